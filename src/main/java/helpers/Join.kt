package helpers

import app.featureflags.StyleableAttrs

/**
 * The names joined for reading: "a", "a and b", "a, b, and c". joinWithAnd takes a MutableList.
 */
fun List<String>.join(): String = StyleableAttrs.joinWithAnd(toMutableList())
