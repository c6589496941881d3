/*
 * The phone-as-authenticator session behind the pxp activity: its status (phase and error), the
 * CTAP requests' prompts, choices and failures (ui), and the icon pack the account picker draws
 * sites' icons from. The activity starts a session once a QR code decoded and Bluetooth is ready,
 * or reports why it couldn't.
 */
package app.pelvavo.ui.pxp

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.pelvavo.ui.main.MainViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.PackInstaller
import unnamed.PxpError
import unnamed.PxpPhase
import unnamed.PxpSessionState
import unnamed.QrPayload
import unnamed.SourceData
import unnamed.SvgArchiveLoader
import unnamed.loggerFor

class PxpViewModel(application: Application) : AndroidViewModel(application) {
    /** Whether the activity has handled its intent, so a recreated activity keeps the session. */
    var intentHandled = false

    private val state = MutableStateFlow<PxpSessionState?>(null)

    /** The session's phase and error; null before the activity started one or reported a failure. */
    val status: StateFlow<PxpSessionState?> = state.asStateFlow()

    /** The CTAP requests' prompts, choices and failure. */
    val ui = CtapUi()

    /** The installed icon pack. */
    val iconPacks = IconPacks(application, viewModelScope)

    private var session: Job? = null

    /** Starts a session with the client of [payload], after stopping any running one. */
    fun start(payload: QrPayload) {
        stop()
        ui.clear()
        state.value = PxpSessionState(PxpPhase.EstablishingProximity, null)
        session = viewModelScope.launch { runSession(payload) }
    }

    /** Stops the running session, if there is one. */
    fun stop() {
        session?.cancel()
        session = null
    }

    /** The session could not start because of [error]. */
    fun setupFailed(error: PxpError) {
        state.value = PxpSessionState(PxpPhase.EstablishingProximity, error)
    }

    @Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
    private suspend fun runSession(payload: QrPayload) {
        // The BLE channel session goes here: advertising, L2CAP, the handshake and the frames.
    }

    override fun onCleared() {
        iconPacks.selected.value?.close()
    }
}

/** The icon pack the manager installed, read as MainViewModel reads it. */
class IconPacks(context: Context, scope: CoroutineScope) {
    private val pack = MutableStateFlow<SvgArchiveLoader?>(null)

    /** The installed pack; null while it is read, or when there is none. */
    val selected: StateFlow<SvgArchiveLoader?> = pack.asStateFlow()

    private val packs = PackInstaller().also {
        it.ioDispatcher = Dispatchers.IO
        it.computeDispatcher = Dispatchers.Default
        it.logger = loggerFor(it)
        it.targetFile = File(context.filesDir, MainViewModel.ICON_PACK_FILE)
        it.context = context
        it.packManager = SourceData()
    }

    init {
        scope.launch(Dispatchers.IO) {
            if (packs.targetFile.exists()) {
                val archive = packs.openZip(packs.targetFile) ?: return@launch
                val config = packs.readPackJson(archive) ?: return@launch archive.close()
                pack.value = SvgArchiveLoader(config, archive, packs.packManager, packs.ioDispatcher, packs.computeDispatcher)
            }
        }
    }
}
