package util.bytes

/** The byte's bits, as an int, masked by [other]. */
infix fun Byte.and(other: Int): Int = toInt() and other
