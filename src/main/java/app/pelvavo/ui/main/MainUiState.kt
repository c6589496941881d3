package app.pelvavo.ui.main

/** What the main screen shows: the lock screen until the person unlocks, then their passkeys. */
sealed interface MainUiState {
    data object Locked : MainUiState

    class Ready : MainUiState
}
