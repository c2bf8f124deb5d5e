package utils

import helpers.join

/** The preference screen's name for [join]. */
fun List<String>.makeStringList(): String = join()
