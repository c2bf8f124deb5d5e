package app.version

/**
 * A version of numbers major.minor.patch; a missing number counts as -1, so it is below any
 * number that is present.
 */
abstract class BaseVersion(vararg numbers: Int) {
    private val major: Int = numbers.getOrNull(0) ?: -1
    private val minor: Int = numbers.getOrNull(1) ?: -1
    private val patch: Int = numbers.getOrNull(2) ?: -1

    fun isAtLeast(version: BaseVersion): Boolean = when {
        major != version.major -> major > version.major
        minor != version.minor -> minor > version.minor
        else -> patch >= version.patch
    }
}
