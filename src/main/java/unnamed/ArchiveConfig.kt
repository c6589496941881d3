package unnamed

import org.json.JSONObject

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

    companion object {
        /**
         * Reads pack.json: {"name": ..., "sizeLimit": ..., "entries": [{"entryName": ...,
         * "names": [...], "group": ...}]}; a missing entry list is empty, a missing group none.
         */
        fun decode(text: String): ArchiveConfig {
            val json = JSONObject(text)
            val entries = json.optJSONArray("entries")
            return ArchiveConfig(
                json.getString("name"),
                json.optInt("sizeLimit"),
                List(entries?.length() ?: 0) { i ->
                    val entry = entries!!.getJSONObject(i)
                    val names = entry.optJSONArray("names")
                    Entry(
                        entry.getString("entryName"),
                        List(names?.length() ?: 0) { names!!.getString(it) },
                        if (entry.isNull("group")) null else entry.getString("group"),
                    )
                },
            )
        }
    }
}
