package app.pelvavo.ui.main

import android.app.Application
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.pelvavo.provider.ProviderStateKt
import app.pelvavo.ui.common.AuthenticatorsResolution
import app.pelvavo.ui.common.CryptoPrompt
import app.pelvavo.ui.common.AuthenticatorsResolutionKt
import app.pelvavo.store.proto.MigrationPlaceholdersProto
import app.pelvavo.store.proto.PasskeyRecordsProto
import app.pelvavo.ui.common.PromptContent
import app.pelvavo.ui.common.userLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AllowedAuthenticators
import unnamed.MigrationPlaceholder
import unnamed.NoPendingDelete
import unnamed.PasskeyFlowAdapter
import unnamed.PasskeyRecord
import unnamed.PreferenceKeys
import unnamed.UnlockMethod

/** The passkey manager's state, kept across configuration changes. */
@OptIn(ExperimentalCoroutinesApi::class)
class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val component = (application as app.pelvavo.Application).component
    private val unlocked = MutableStateFlow(false)
    private val warningDismissed = MutableStateFlow(false)
    private val unlockErrors = MutableStateFlow<String?>(null)

    /** Why the last unlock could not prompt, if it could not. */
    val unlockError: StateFlow<String?> = unlockErrors

    @Suppress("UNCHECKED_CAST")
    private fun <T> adapted(mode: Byte, upstream: Flow<*>): Flow<T> =
        PasskeyFlowAdapter(mode).also { it.upstream = upstream as Flow<Any> } as Flow<T>

    /** The stored passkeys, less those waiting out their undo window. */
    private val passkeys: Flow<List<PasskeyRecord>> =
        adapted(VISIBLE_RECORDS, adapted<Any>(PasskeyFlowAdapter.RECORDS, component.passkeysStore.data))

    private val allPlaceholders: Flow<List<MigrationPlaceholder>> =
        adapted(PasskeyFlowAdapter.SUBMISSION, component.placeholdersStore.data)

    /** The placeholders, less those waiting out their undo window. */
    private val placeholders = allPlaceholders.map { list -> list.filter { it.pendingDeleteAt == NoPendingDelete } }

    @Suppress("UNCHECKED_CAST")
    private val passkeyDeletes = PasskeyDeletes(component.passkeysStore as DataStore<PasskeyRecordsProto>)

    @Suppress("UNCHECKED_CAST")
    private val placeholderDeletes = PlaceholderDeletes(component.placeholdersStore as DataStore<MigrationPlaceholdersProto>, allPlaceholders)

    /** The undo windows of deleted passkeys and placeholders. */
    val passkeyDeleter = PendingDeleteController(passkeyDeletes, viewModelScope)
    val placeholderDeleter = PendingDeleteController(placeholderDeletes, viewModelScope)

    init {
        viewModelScope.launch { finishPendingDeletes(pendingDeletes(passkeyDeletes, placeholderDeletes), passkeyDeleter, placeholderDeleter) }
    }

    val uiState: StateFlow<MainUiState> = unlocked.flatMapLatest { open ->
        if (!open) {
            flowOf(MainUiState.Locked)
        } else {
            combine(passkeys, placeholders, warningDismissed) { passkeys, placeholders, dismissed ->
                MainUiState.Ready(passkeys, placeholders, deviceStatus(), dismissed, PasskeyRowDisplay(false, false, null))
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MainUiState.Locked)

    private fun deviceStatus(): DeviceStatus {
        val app = getApplication<Application>()
        val features = app.packageManager
        return DeviceStatus(
            secureElement = features.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE),
            tee = features.hasSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE),
            teeMlDsa = features.hasSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE, ML_DSA_KEYSTORE_VERSION),
            providerEnabled = ProviderStateKt.isCredentialProviderEnabled(app),
            biometricsEnrolled = BiometricManager.from(app).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS,
        )
    }

    /** Asks the person to confirm who they are with the unlock method the settings name. */
    fun unlock(prompt: CryptoPrompt) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val settings = (component.settingsStore as DataStore<Preferences>).data.first()
            val method = settings[PreferenceKeys.UNLOCK_METHOD]?.let(UnlockMethod::valueOf) ?: UnlockMethod.EITHER
            when (val resolution = AuthenticatorsResolutionKt.resolveCreateAuthenticators(getApplication(), AllowedAuthenticators(method.authenticators))) {
                is AuthenticatorsResolution.Unavailable -> unlockErrors.value = resolution.message
                is AuthenticatorsResolution.Ready -> {
                    unlockErrors.value = null
                    if (prompt.confirm("Unlock Pelvavo", resolution.options.authenticators)) unlocked.value = true
                }
            }
        }
    }

    /** The open passkey's attestation chain and key authenticators. */
    val details = PasskeyDetailsController(application, viewModelScope, Dispatchers.IO)

    /** Stores [name] as the relying party's name of [record]; its id stays. */
    fun rename(record: PasskeyRecord, name: String) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (component.passkeysStore as DataStore<PasskeyRecordsProto>).updateData { records ->
                val index = records.recordsList.indexOfFirst { it.credentialId == record.credentialId }
                if (index < 0) return@updateData records
                val stored = records.getRecords(index)
                records.toBuilder().setRecords(index, stored.toBuilder().setRp(stored.rp.toBuilder().setName(name))).build()
            }
        }
    }

    /** What confirming [record]'s delete takes: its plan, and the delete with its undo window once confirmed. */
    @Suppress("UNCHECKED_CAST")
    fun deleteRequest(record: PasskeyRecord, onConfirmed: () -> Unit) = DeleteConfirmationRequest(
        "Delete passkey",
        PromptContent("The passkey is deleted from this device.", record.rp, false, userLabel(record.user.name, record.user.displayName)),
        suspend { passkeyDeleter.plan(record) } as Function1<Any?, Any?>,
        {
            passkeyDeleter.delete(record)
            onConfirmed()
        },
        {},
    )

    /** The same for a placeholder, whose plan is to delete without a prompt. */
    @Suppress("UNCHECKED_CAST")
    fun deleteRequest(placeholder: MigrationPlaceholder, onConfirmed: () -> Unit) = DeleteConfirmationRequest(
        "Delete placeholder",
        PromptContent(null, placeholder.rp, false, userLabel(placeholder.userName, placeholder.displayName)),
        suspend { placeholderDeleter.plan(placeholder) } as Function1<Any?, Any?>,
        {
            placeholderDeleter.delete(placeholder)
            onConfirmed()
        },
        {},
    )

    override fun onCleared() {
        passkeyDeleter.stop()
        placeholderDeleter.stop()
    }

    fun dismissWarning() {
        warningDismissed.value = true
    }

    private companion object {
        /** The keystore feature version that brings ML-DSA keys. */
        const val ML_DSA_KEYSTORE_VERSION = 400

        /** PasskeyFlowAdapter's modes past RECORDS keep the records not pending deletion. */
        const val VISIBLE_RECORDS: Byte = 6
    }
}
