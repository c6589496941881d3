package unnamed

/** What the launcher activity found in its intent: no migration link, a malformed one, or entries. */
object NoMigration

object MalformedLink

class MigrationList {
    @JvmField var entries: List<MigrationEntry> = emptyList()
}
