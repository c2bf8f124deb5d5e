package formvalidation

import android.util.Patterns

/**
 * Format checks of a validated field, by format type. Except [required], each accepts empty text:
 * whether a field may stay empty is the required check's business.
 */
class ValidatorFactory {
    fun required(): (CharSequence?) -> Boolean = { !it.isNullOrBlank() }

    /** The check of a pattern format whose pattern is empty: nothing to match. */
    fun empty(): (CharSequence?) -> Boolean = { true }

    fun pattern(pattern: String): (CharSequence?) -> Boolean {
        val regex = Regex(pattern)
        return { it.isNullOrEmpty() || regex.matches(it) }
    }

    fun email(): (CharSequence?) -> Boolean = { it.isNullOrEmpty() || Patterns.EMAIL_ADDRESS.matcher(it).matches() }

    fun numeric(): (CharSequence?) -> Boolean = { it.isNullOrEmpty() || it.all(Char::isDigit) }

    fun phone(): (CharSequence?) -> Boolean = { it.isNullOrEmpty() || Patterns.PHONE.matcher(it).matches() }

    fun url(): (CharSequence?) -> Boolean = { it.isNullOrEmpty() || Patterns.WEB_URL.matcher(it).matches() }

    fun prefix(prefix: String): (CharSequence?) -> Boolean = { it.isNullOrEmpty() || it.startsWith(prefix) }
}
