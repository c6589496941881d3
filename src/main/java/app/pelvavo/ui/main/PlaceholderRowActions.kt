package app.pelvavo.ui.main

import unnamed.MigrationPlaceholder

/** The callbacks of a migration placeholder's row. */
data class PlaceholderRowActions(val onOpen: () -> Unit, val onDelete: (MigrationPlaceholder) -> Unit)

/** Display settings of the placeholder rows, taken from the passkey rows' settings. */
data class PlaceholderRowDisplay(val compactView: Boolean, val preferRpName: Boolean)
