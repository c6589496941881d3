package unnamed

/**
 * An icon pack's pack.json: the pack's name, its size limit and its icons. Each icon names the
 * zip entry of its SVG, the names it is found by, and optionally a group of more names.
 */
class ArchiveConfig(
    val name: String,
    val sizeLimit: Int,
    val entries: List<Entry>,
) {
    class Entry(
        val entryName: String,
        val names: List<String>,
        val group: String?,
    )
}
