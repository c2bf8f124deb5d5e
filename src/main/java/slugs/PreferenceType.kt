package slugs

import preferences.PreferenceMapper

/** The preference screen's name for the category slugs of [PreferenceMapper]. */
object PreferenceType {
    fun getSlug(category: Int): String = PreferenceMapper.slug(category)
}
