package app.pelvavo.ui.main

import unnamed.MigrationPlaceholder
import unnamed.PasskeyRecord

/** What the main screen shows: the lock screen until the person unlocks, then their passkeys. */
sealed interface MainUiState {
    data object Locked : MainUiState

    class Ready(
        val passkeys: List<PasskeyRecord>,
        val placeholders: List<MigrationPlaceholder>,
        val deviceStatus: DeviceStatus,
        val warningDismissed: Boolean,
        val rowDisplay: PasskeyRowDisplay,
    ) : MainUiState
}
