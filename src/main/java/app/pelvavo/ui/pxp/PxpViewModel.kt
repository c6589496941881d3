/*
 * The phone-as-authenticator session behind the pxp activity: its status (phase and error), the
 * CTAP requests' prompts, choices and failures (ui), and the icon pack the account picker draws
 * sites' icons from. The activity starts a session once a QR code decoded and Bluetooth is ready,
 * or reports why it couldn't.
 */
package app.pelvavo.ui.pxp

import app.pelvavo.provider.settings
import app.pelvavo.ui.common.PromptRequest
import com.upokecenter.cbor.CBORObject
import unnamed.FailureCause
import unnamed.PreferenceKeys
import unnamed.PxpException
import unnamed.RelyingParty
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.pelvavo.ui.main.iconPackInstaller
import app.pelvavo.ui.main.loadInstalled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.PxpError
import unnamed.PxpPhase
import unnamed.PxpSessionState
import unnamed.QrPayload
import unnamed.SvgArchiveLoader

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

    /**
     * Advertises to the client of [payload], takes its connection (opening the channel) and
     * handshake, sends getInfo as the initial message, then answers its CTAP messages until it
     * closes or shuts the channel.
     */
    private suspend fun runSession(payload: QrPayload) {
        val app = getApplication<Application>()
        val channel = PxpChannel(app, payload.secret, payload.clientPublicKey)
        val requests = CtapRequests(
            app,
            chooseCreation = { ui.choices.creationOptions.request(it) },
            chooseAccount = { rpId, passkeys ->
                val preferRpName = settings(app)[PreferenceKeys.PREFER_RP_NAME] ?: false
                ui.choices.accountChoice.request(AccountChoicePrompt(passkeys.first().rp.takeIf { it.id == rpId } ?: RelyingParty(rpId, ""), passkeys, preferRpName))
            },
            authenticate = { title, crypto, authenticators, content -> ui.prompts.authenticate(PromptRequest(title, crypto, authenticators, content)) },
            report = { ui.report(FailureCause.Message(it)) },
        )
        try {
            channel.open { phase(PxpPhase.OpeningChannel) }
            state.value = PxpSessionState(PxpPhase.HandlingRequests, null)
            // The initial message: {1: getInfo's answer}, as the hybrid transport opens.
            val info = requests.handle(byteArrayOf(CTAP_GET_INFO))
            channel.send(CBORObject.NewMap().Add(1, info.copyOfRange(1, info.size)).EncodeToBytes())
            while (true) {
                val message = channel.receive() ?: return phase(PxpPhase.ChannelClosed)
                when (message[0]) {
                    MESSAGE_SHUTDOWN -> return phase(PxpPhase.ClientShutdown)
                    MESSAGE_CTAP -> channel.send(byteArrayOf(MESSAGE_CTAP) + requests.handle(message.copyOfRange(1, message.size)))
                }
            }
        } catch (e: PxpException) {
            state.value = PxpSessionState(state.value?.phase ?: PxpPhase.EstablishingProximity, e.error)
        } finally {
            channel.close()
        }
    }

    private fun phase(phase: PxpPhase) {
        state.value = PxpSessionState(phase, null)
    }

    private companion object {
        const val CTAP_GET_INFO: Byte = 0x04

        /** The hybrid transport's message types: the first byte of each decrypted message. */
        const val MESSAGE_SHUTDOWN: Byte = 0
        const val MESSAGE_CTAP: Byte = 1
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

    init {
        scope.launch(Dispatchers.IO) { pack.value = iconPackInstaller(context).loadInstalled() }
    }
}
