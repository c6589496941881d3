package app.pelvavo.ui.main

import android.app.Application
import android.content.pm.PackageManager
import androidx.biometric.BiometricManager
import androidx.datastore.core.DataStore
import android.net.Uri
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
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
import app.pelvavo.ui.pxp.ActivityEnabledKt
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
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
import unnamed.CoseAlgorithm
import unnamed.ImportKey
import unnamed.ImportResult
import unnamed.MigrationEntry
import unnamed.TimestampConverter
import app.pelvavo.store.proto.MigrationPlaceholderProto
import app.pelvavo.store.proto.RelyingPartyProto
import java.time.Instant
import unnamed.DeniedAppsRepo
import unnamed.DeniedSnapshot
import app.pelvavo.ui.main.settings.AppException
import unnamed.Installed
import unnamed.InvalidPack
import unnamed.StorageFailure
import unnamed.SvgArchiveLoader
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
    private val settingsStore = component.settingsStore as DataStore<Preferences>

    /** The settings as stored; null until the store is read. */
    val settings: StateFlow<Preferences?> = settingsStore.data.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** A message for the settings screen, such as a failed write. */
    val settingsMessage = MutableStateFlow<String?>(null)

    private val deniedAppsRepo = DeniedAppsRepo(application)

    /** The apps refused or accepted for a site's passkeys; null until the store is read. */
    val deniedApps: StateFlow<DeniedSnapshot?> = deniedAppsRepo.snapshot.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Whether the phone-as-authenticator activity is on. */
    val pxpEnabled = MutableStateFlow(ActivityEnabledKt.isPxpActivityEnabled(application))

    private val packs = iconPackInstaller(application)

    /** The installed icon pack, if there is one. */
    val iconPack = MutableStateFlow<SvgArchiveLoader?>(null)

    @Suppress("UNCHECKED_CAST")
    private val passkeyDeletes = PasskeyDeletes(component.passkeysStore as DataStore<PasskeyRecordsProto>)

    @Suppress("UNCHECKED_CAST")
    private val placeholderDeletes = PlaceholderDeletes(component.placeholdersStore as DataStore<MigrationPlaceholdersProto>, allPlaceholders)

    /** The undo windows of deleted passkeys and placeholders. */
    val passkeyDeleter = PendingDeleteController(passkeyDeletes, viewModelScope)
    val placeholderDeleter = PendingDeleteController(placeholderDeletes, viewModelScope)

    init {
        viewModelScope.launch(Dispatchers.IO) { iconPack.value = packs.loadInstalled() }
        viewModelScope.launch { finishPendingDeletes(pendingDeletes(passkeyDeletes, placeholderDeletes), passkeyDeleter, placeholderDeleter) }
    }

    val uiState: StateFlow<MainUiState> = unlocked.flatMapLatest { open ->
        if (!open) {
            flowOf(MainUiState.Locked)
        } else {
            combine(passkeys, placeholders, warningDismissed, settings, iconPack) { passkeys, placeholders, dismissed, settings, pack ->
                val display = PasskeyRowDisplay(settings?.get(PreferenceKeys.COMPACT_VIEW) ?: false, settings?.get(PreferenceKeys.PREFER_RP_NAME) ?: false, pack)
                MainUiState.Ready(passkeys, placeholders, deviceStatus(), dismissed, display)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MainUiState.Locked)

    private fun deviceStatus(): DeviceStatus {
        val app = getApplication<Application>()
        val features = app.packageManager
        return DeviceStatus(
            secureElement = features.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE),
            tee = features.hasSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE),
            teeMlDsa = mlDsaCapable(),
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
            val method = UnlockMethod.of(settings)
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

    /** Writes a setting at once; a failed write says so on the settings screen. */
    fun updateSetting(change: (MutablePreferences) -> Unit) {
        viewModelScope.launch {
            try {
                settingsStore.edit { change(it) }
            } catch (e: IOException) {
                settingsMessage.value = "Failed to update setting, check device storage."
            }
        }
    }

    /** A migration link's [entries] against the passkeys and placeholders of [state]. */
    internal fun previewImport(entries: List<MigrationEntry>, state: MainUiState.Ready): ImportPreview = importPreview(
        entries,
        ExistingKeys(
            state.passkeys.map { ImportKey(it.rp.id, it.user.name) }.toSet(),
            state.placeholders.map { ImportKey(it.rp.id, it.userName) }.toSet(),
        ),
    )

    /** Stores the queued accounts of [preview] as placeholders, then tells [onDone] how many. */
    internal fun startImport(preview: ImportPreview, onDone: (ImportResult) -> Unit) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (component.placeholdersStore as DataStore<MigrationPlaceholdersProto>).updateData { stored ->
                val placeholders = preview.queued.map { entry ->
                    MigrationPlaceholderProto.newBuilder()
                        .setRp(RelyingPartyProto.newBuilder().setId(entry.rpId).setName(entry.rpName).build())
                        .setUserName(entry.userName)
                        .setDisplayName(entry.displayName)
                        .setOriginalCreatedAt(TimestampConverter.toProtoTimestamp(Instant.ofEpochMilli(entry.createdAt)))
                        .build() as MigrationPlaceholderProto
                }
                (stored.toBuilder() as MigrationPlaceholdersProto.Builder).addAllPlaceholders(placeholders).build() as MigrationPlaceholdersProto
            }
            onDone(ImportResult().also {
                it.imported = preview.queued.size
                it.skipped = preview.skipped.size
            })
        }
    }

    /** Approves or dismisses a refused app, or revokes an accepted one. */
    fun onExceptionAction(action: NativeAppExceptionAction, entry: AppException) {
        viewModelScope.launch {
            when (action) {
                NativeAppExceptionAction.APPROVE -> deniedAppsRepo.approve(entry.denied!!)
                NativeAppExceptionAction.DISMISS -> deniedAppsRepo.dismiss(entry.denied!!)
                NativeAppExceptionAction.REVOKE -> deniedAppsRepo.revoke(entry.rpId, entry.packageName)
            }
        }
    }

    /** Takes back every app's approval; a failed write says so on the settings screen. */
    fun clearAcceptedApps() {
        viewModelScope.launch {
            try {
                deniedAppsRepo.clearAcceptedApps()
            } catch (e: IOException) {
                settingsMessage.value = "Failed to update setting, check device storage."
            }
        }
    }

    /** Turns the phone-as-authenticator activity, and so the FIDO:/ links it handles, on or off. */
    fun setPxpEnabled(enabled: Boolean) {
        ActivityEnabledKt.setPxpActivityEnabled(getApplication(), enabled)
        pxpEnabled.value = ActivityEnabledKt.isPxpActivityEnabled(getApplication())
    }

    /** Whether this device's TEE makes ML-DSA keys, which the ML-DSA setting then offers. */
    fun mlDsaCapable(): Boolean =
        getApplication<Application>().packageManager.hasSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE, ML_DSA_KEYSTORE_VERSION)

    /** The algorithms new keys may use: ML-DSA only where the TEE has it and the setting turns it on. */
    fun supportedAlgorithms(): List<CoseAlgorithm> =
        if (mlDsaCapable() && settings.value?.get(PreferenceKeys.ML_DSA) == true) CoseAlgorithm.entries else listOf(CoseAlgorithm.ES256, CoseAlgorithm.ED25519)

    /** Installs the icon pack zip the person picked, in place of the installed one. */
    fun installIconPack(uri: Uri) {
        viewModelScope.launch {
            val part = File(getApplication<Application>().filesDir, "icons.zip.part")
            val result = withContext(Dispatchers.IO) {
                try {
                    packs.installFromUri(uri, part)
                } finally {
                    part.delete()
                }
            }
            when (result) {
                is Installed -> iconPack.getAndUpdate { result.pack }?.close()
                InvalidPack -> settingsMessage.value = "Couldn't load the installed icon pack."
                StorageFailure -> settingsMessage.value = "Failed to install icon pack, check device storage."
            }
        }
    }

    /** Removes the icon pack; the lists show the default icons again. */
    fun removeIconPack() {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { Files.delete(packs.targetFile.toPath()) }
                iconPack.getAndUpdate { null }?.close()
            } catch (e: IOException) {
                settingsMessage.value = "Failed to remove icon pack, check device storage."
            }
        }
    }

    override fun onCleared() {
        iconPack.value?.close()
        passkeyDeleter.stop()
        placeholderDeleter.stop()
    }

    fun dismissWarning() {
        warningDismissed.value = true
    }

    companion object {
        /** The keystore feature version that brings ML-DSA keys. */
        const val ML_DSA_KEYSTORE_VERSION = 400

        /** The installed icon pack in filesDir. */
        const val ICON_PACK_FILE = "icons.zip"

        /** PasskeyFlowAdapter's modes past RECORDS keep the records not pending deletion. */
        const val VISIBLE_RECORDS: Byte = 6
    }
}
