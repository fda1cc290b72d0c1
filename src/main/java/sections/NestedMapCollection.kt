package sections

/**
 * The sections of a server-driven screen (home, dashboard, other options), as section models in
 * the order the server sends them.
 */
data class NestedMapCollection(
    val items: List<Any>
)
