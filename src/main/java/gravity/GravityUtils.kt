package gravity

/** Ordinals of the constants kept as ints numbered from 1 (CheckBoxGravity, OtpAlignment, placements). */
object GravityUtils {
    fun ordinal(value: Int): Int = value - 1

    fun ordinalOf(value: Int): Int = value - 1
}
