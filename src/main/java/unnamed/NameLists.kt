package unnamed

/** Name lists written in pack.json as one string. */
object NameLists {
    /** The names of a comma-separated list, trimmed, blanks left out. */
    @JvmStatic
    fun parse(list: String): List<String> =
        list.split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
