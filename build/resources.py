#!/usr/bin/env python3
"""Compiles the app's resources with the AARs' res/ through Debian's aapt (API 29 framework).

Writes target/resources.ap_ (the resource package Robolectric reads), an R.java for the app,
for sg.dallatix.tangram and for each AAR that reads its own resources (into the joined sources),
and test_config.properties on the test class path. Each AAR's res/ is copied and rewritten
where this aapt rejects what newer tools accept.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["sg.dallatix.tangram"]
TEST_ONLY_AARS = {"monitor"}  # Robolectric's androidx.test:monitor goes to the test classes
# resource qualifiers past API 29 name attributes that framework-res.apk lacks
NEWER_API = re.compile(r"-v(3\d)\b")


def rewrite(res_src, res_dst):
    for dirpath, _, files in os.walk(res_src):
        rel = os.path.relpath(dirpath, res_src)
        if NEWER_API.search(rel):
            continue
        out_dir = os.path.join(res_dst, rel)
        os.makedirs(out_dir, exist_ok=True)
        for name in files:
            src, dst = os.path.join(dirpath, name), os.path.join(out_dir, name)
            if not name.endswith(".xml"):
                shutil.copyfile(src, dst)
                continue
            with open(src, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
            text = re.sub(r'\s+(android|app):lStar="[^"]*"', "", text)
            if rel.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            with open(dst, "w", encoding="utf-8") as f:
                f.write(text)


def unpack_aars():
    """Each target/aar/NAME.aar into target/aar/NAME/, the classes of its classes.jar into target/classes."""
    for name in sorted(os.listdir(AARS)):
        if not name.endswith(".aar"):
            continue
        out = os.path.join(AARS, name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(AARS, name)) as aar:
                aar.extractall(out)
            jar = os.path.join(out, "classes.jar")
            classes = os.path.join(TARGET, "test-classes" if name[:-4] in TEST_ONLY_AARS else "classes")
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as j:
                    j.extractall(classes, [n for n in j.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])


def main():
    joined = sys.argv[1]
    unpack_aars()
    rewritten = os.path.join(TARGET, "aar-res")
    shutil.rmtree(rewritten, ignore_errors=True)
    res_dirs, packages = [os.path.join(ROOT, "src/main/res")], list(APP_PACKAGES)
    for aar in sorted(os.listdir(AARS)):
        if aar.endswith(".aar"):
            continue
        res = os.path.join(AARS, aar, "res")
        r_txt = os.path.join(AARS, aar, "R.txt")
        if not os.path.isdir(res) or not os.path.isfile(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        dst = os.path.join(rewritten, aar)
        rewrite(res, dst)
        res_dirs.append(dst)
        with open(os.path.join(AARS, aar, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package not in packages:
            packages.append(package)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", joined, "-F", apk, "--extra-packages", ":".join(packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")  # files shipped with the app (the feature-flag file)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    # android:lStar (dropped above) is read by androidx.core when it inflates a colour state list:
    # its index names the library's own lStar attr, which stands in for it on this framework
    for dirpath, _, files in os.walk(joined):
        if "R.java" in files:
            r_java = os.path.join(dirpath, "R.java")
            with open(r_java, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"(public static final int ColorStateListItem_)lStar = (\d+);",
                          r"\g<0> \1android_lStar = \2;", text)
            with open(r_java, "w", encoding="utf-8") as f:
                f.write(text)
    config_dir = os.path.join(TARGET, "test-classes/com/android/tools")  # where Robolectric looks
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={apk}\n"
                f"android_custom_package=sg.lanteto.alias\n")


if __name__ == "__main__":
    main()
