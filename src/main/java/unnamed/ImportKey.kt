package unnamed

/** An account to import, and so a placeholder, by its site's host and its user name. */
data class ImportKey(val host: String, val username: String)
