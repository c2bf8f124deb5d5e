package preferences

import androidx.annotation.StringRes

/** The notifications tab's names for [PreferenceMapper]. */
object PreferenceKeys {
    fun key(category: Int): String = PreferenceMapper.slug(category)

    @StringRes
    fun title(category: Int): Int = PreferenceMapper.titleRes(category)
}
