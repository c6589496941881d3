package app.pelvavo.ui.createpasskey

/** A single toggle in [CreationToggles]. */
internal data class CreationToggle(
    val checked: Boolean,
    val enabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
)
