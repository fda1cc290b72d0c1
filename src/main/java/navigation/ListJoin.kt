package navigation

/** The names as one label, e.g. "SWING, NORMAL". */
fun List<String>.join(): String = joinToString(", ")
