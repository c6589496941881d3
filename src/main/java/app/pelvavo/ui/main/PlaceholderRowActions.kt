package app.pelvavo.ui.main

/** The callbacks of a migration placeholder's row. */
data class PlaceholderRowActions(val onOpen: () -> Unit)

/** Display settings of the placeholder rows, taken from the passkey rows' settings. */
data class PlaceholderRowDisplay(val compactView: Boolean, val preferRpName: Boolean)
