package alias.viewmodels

/**
 * A value that is handled once: [getContentIfNotHandled] returns the content the first time and
 * null after that, so an event is not replayed to an observer that comes back.
 */
open class ViewEvent<T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
