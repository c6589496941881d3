package app.pelvavo.ui.main

import unnamed.ImportKey

/** Passkeys and placeholders that already exist. */
internal data class ExistingKeys(val passkeys: Set<ImportKey>, val placeholders: Set<ImportKey>) {
    /**
     * A key counts as existing if either set holds an equal entry.
     */
    fun contains(key: ImportKey): Boolean = passkeys.contains(key) || placeholders.contains(key)
}
