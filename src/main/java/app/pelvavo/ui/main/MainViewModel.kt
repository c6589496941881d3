package app.pelvavo.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The passkey manager's state, kept across configuration changes. */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val state = MutableStateFlow<MainUiState>(MainUiState.Locked)
    val uiState: StateFlow<MainUiState> = state
}
