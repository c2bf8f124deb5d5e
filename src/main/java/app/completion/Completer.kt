package app.completion

/** Told once when the work it waits for is done (ItemSourceImpl calls it after storing its items). */
fun interface Completer {
    fun complete()
}
