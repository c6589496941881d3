package app.pelvavo.ui.main

import unnamed.MigrationPlaceholder

/** The callbacks of a migration placeholder's row. */
data class PlaceholderRowActions(val onDelete: (MigrationPlaceholder) -> Unit)
