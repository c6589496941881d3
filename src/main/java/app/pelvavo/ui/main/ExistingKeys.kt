package app.pelvavo.ui.main

import unnamed.ImportKey as Success

/** Passkeys and placeholders that already exist. */
internal data class ExistingKeys(val passkeys: Set<Success>, val placeholders: Set<Success>) {
    /**
     * A key counts as existing if either set holds an equal entry.
     */
    fun contains(key: Success): Boolean = passkeys.contains(key) || placeholders.contains(key)
}
