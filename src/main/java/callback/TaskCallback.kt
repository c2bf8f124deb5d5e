package callback

/** The result of an asynchronous request: one of the two is called once. */
interface TaskCallback<T, E> {
    fun onSuccess(result: T)

    fun onFailure(error: E?)
}
