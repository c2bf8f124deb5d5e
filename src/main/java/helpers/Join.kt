package helpers

import app.featureflags.StyleableAttrs

/**
 * The names joined for reading: "a", "a and b", "a, b, and c". Joins a copy, because joinWithAnd
 * rewrites the last element of the list it is given.
 */
fun List<String>.join(): String = StyleableAttrs.joinWithAnd(toMutableList())
