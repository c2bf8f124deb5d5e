package range

infix fun Int.until(to: Int): IntRange {
    return when {
        // For Int.MIN_VALUE, to - 1 would overflow.
        to <= Int.MIN_VALUE -> IntRange.EMPTY
        else -> IntRange(this, to - 1)
    }
}

// Keeps the receiver's direction and replaces the magnitude of its step.
fun IntProgression.step(step: Int): IntProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // For example, step(3) on a step -1 progression gives step -3, with first and last unchanged.
    return IntProgression(first, last, if (this.step > 0) step else -step)
}

infix fun Long.coerceAtMost(maximum: Long): Long {
    return if (this > maximum) maximum else this
}
