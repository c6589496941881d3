/*
 * Builds the settings screen as a searchable, sectioned list. SettingsScreen collects the view
 * model's preferences, pxp flag, icon pack and message flows, then settings() turns them into
 * Setting entries. Each entry pairs the texts the search checks with a composable row. The screen
 * filters the entries by the query and groups them under section headers in a LazyColumn. Rows
 * write changes through viewModel.updateSetting, and the next preferences emission redraws them; a
 * view model message shows once as a snackbar and is then cleared.
 */
package app.pelvavo.ui.main.settings

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import app.pelvavo.ui.common.BackButtonKt
import app.pelvavo.ui.main.MainViewModel
import kotlinx.coroutines.launch
import unnamed.AccessPolicy
import unnamed.AlgorithmSelectionMode
import unnamed.CoseAlgorithm
import unnamed.FeatureToggle
import unnamed.PreferenceKeys
import unnamed.UnlockMethod

/** One setting: its section, the texts the search looks at, and its row. */
private class Setting(val section: String, val label: String, val description: String, val row: @Composable () -> Unit)

/**
 * The settings: security, key creation, algorithms, interface and experimental, each stored at
 * once in the preferences store. The search bar leaves the settings whose texts match.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(viewModel: MainViewModel, onBack: () -> Unit, onHelp: () -> Unit, onExceptions: () -> Unit) {
    val preferences by viewModel.settings.collectAsState()
    val pxpEnabled by viewModel.pxpEnabled.collectAsState()
    val iconPack by viewModel.iconPack.collectAsState()
    val message by viewModel.settingsMessage.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    /**
     * The effect runs again whenever message changes. The snackbar runs in the outer scope, so
     * clearing message right away restarts this effect without cancelling the snackbar, and the
     * same text is not shown twice.
     */
    LaunchedEffect(message) {
        message?.let {
            scope.launch { snackbarHostState.showSnackbar(it) }
            viewModel.settingsMessage.value = null
        }
    }
    /**
     * Both values survive configuration changes, so the search text and an open migration screen
     * stay after rotation.
     */
    var query by rememberSaveable { mutableStateOf("") }
    var migrating by rememberSaveable { mutableStateOf(false) }
    /**
     * While migrating, the migration screen takes over: a back press or its own close clears the
     * flag. Returning early skips the launcher and the list until then.
     */
    if (migrating) {
        BackHandler { migrating = false }
        AccountMigrationScreen(viewModel) { migrating = false }
        return
    }
    /**
     * OpenDocument gives a null uri when the picker is cancelled; that case installs nothing.
     */
    val pickPack = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.installIconPack(uri)
    }
    /**
     * The trimmed query is matched case-insensitively against section, label and description. An
     * empty query keeps every setting, because every string contains "". For example, " icon "
     * becomes "icon" and keeps both icon pack rows.
     */
    val settings = settings(preferences, viewModel, pxpEnabled, iconPack != null, onHelp, onExceptions, { migrating = true }) { pickPack.launch(arrayOf("application/zip")) }
        .filter { setting -> listOf(setting.section, setting.label, setting.description).any { it.contains(query.trim(), ignoreCase = true) } }
    Scaffold(
        topBar = { TopAppBar(title = { Text("Settings") }, navigationIcon = { BackButtonKt.BackButton(onBack, currentComposer, 0) }) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // The search bar is the first item, so it stays visible even when no setting matches.
            item { SettingsSearchBar(query) { query = it } }
            // groupBy keeps the order in which sections first appear, so the list follows the
            // declaration order in settings(). A section with no matching setting gets no header.
            for ((section, rows) in settings.groupBy { it.section }) {
                item { Text(section, Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp), color = MaterialTheme.colorScheme.primary) }
                items(rows) { it.row() }
            }
        }
    }
}

/** The search field above the settings. */
@Composable
fun SettingsSearchBar(query: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = query,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp),
        placeholder = { Text("Search settings") },
        singleLine = true,
    )
}

/**
 * Returns every setting in display order. Entries that don't apply come back as null and are
 * dropped by listOfNotNull: ML-DSA on devices without it, icon pack removal with no pack
 * installed, and the preferred algorithm when the selection can't choose. The rows read
 * preferences when they compose.
 */
private fun settings(
    preferences: Preferences?,
    viewModel: MainViewModel,
    pxpEnabled: Boolean,
    packInstalled: Boolean,
    onHelp: () -> Unit,
    onExceptions: () -> Unit,
    onMigration: () -> Unit,
    pickPack: () -> Unit,
): List<Setting> {
    // Stores an enum option by its name under a string key. The search text is the description
    // followed by the option texts, so searching "Strongest" finds Algorithm selection.
    fun <T : Enum<T>> choice(section: String, label: String, description: String, key: Preferences.Key<String>, options: List<Pair<T, String>>, default: T) =
        Setting(section, label, description + options.joinToString(" ") { it.second }) {
            // When preferences are not loaded yet or the key is absent, the default's name counts
            // as selected. For example, with no unlock method stored, "EITHER" selects the third
            // radio.
            val selected = preferences?.get(key) ?: default.name
            // Each option becomes a (text, selected) pair, and the tapped index maps back to its
            // enum. A stored name that matches no option leaves every radio unselected.
            ChoiceRow(label, description, options.map { (value, text) -> text to (value.name == selected) }) { index ->
                viewModel.updateSetting { it[key] = options[index].first.name }
            }
        }
    // A toggle stored under a boolean key.
    fun toggle(section: String, label: String, description: String, key: Preferences.Key<Boolean>) =
        Setting(section, label, description) {
            // Reads as off until preferences load or when the key was never written.
            SwitchRow(label, description, preferences?.get(key) ?: false) { checked -> viewModel.updateSetting { it[key] = checked } }
        }
    // With no stored preference, the first supported algorithm is shown as the preference.
    val algorithms = viewModel.supportedAlgorithms()
    return listOfNotNull(
        choice(
            "Security", "Unlock method", "What unlocks Pelvavo and confirms the use of its keys.", PreferenceKeys.UNLOCK_METHOD,
            listOf(UnlockMethod.BIOMETRIC to "Biometrics only", UnlockMethod.DEVICE_CREDENTIAL to "Screen lock only", UnlockMethod.EITHER to "Biometrics or screen lock"),
            UnlockMethod.EITHER,
        ),
        choice(
            "Security", "Attestation", "Whether new passkeys prove to the site which keystore made them.", PreferenceKeys.FEATURE_TOGGLE,
            listOf(FeatureToggle.ENABLED to "Always include", FeatureToggle.DISABLED to "Never include", FeatureToggle.ALWAYS_ASK to "Ask each time"),
            FeatureToggle.ALWAYS_ASK,
        ),
        choice(
            "Security", "Identity", "Whether new passkeys tell the site they were made by Pelvavo.", PreferenceKeys.IDENTITY,
            listOf(FeatureToggle.ENABLED to "Identify as Pelvavo", FeatureToggle.DISABLED to "Stay anonymous", FeatureToggle.ALWAYS_ASK to "Ask each time"),
            FeatureToggle.ALWAYS_ASK,
        ),
        choice(
            "Security", "App access", "Which apps on this device may use passkeys made for a website.", PreferenceKeys.ACCESS_POLICY,
            listOf(AccessPolicy.DENY_ALL to "Ask for each app", AccessPolicy.ALLOW_ALL to "Allow all apps", AccessPolicy.COMMUNITY to "Apps the community lists"),
            AccessPolicy.DENY_ALL,
        ),
        Setting("Security", "Exceptions", "The apps refused or accepted for a website's passkeys.") {
            ActionRow("Exceptions", "The apps refused or accepted for a website's passkeys.", onExceptions)
        },
        Setting("Security", "Clear accepted apps", "Takes back every app's approval.") {
            ActionRow("Clear accepted apps", "Takes back every app's approval.", viewModel::clearAcceptedApps)
        },
        toggle(
            "Key creation", "Invalidate on new biometrics",
            "Enrolling a new fingerprint or face makes passkeys created afterwards unusable.", PreferenceKeys.INVALIDATE_ON_ENROLLMENT,
        ),
        choice(
            "Algorithms", "Algorithm selection", "How a new passkey's algorithm is picked among those the site accepts.", PreferenceKeys.selectionMode,
            listOf(
                AlgorithmSelectionMode.OFF to "Off", AlgorithmSelectionMode.STRONGEST_ONLY to "Strongest only",
                AlgorithmSelectionMode.PREFER_STRONGEST to "Prefer strongest", AlgorithmSelectionMode.FIRST_OFFERED to "First offered",
            ),
            AlgorithmSelectionMode.FIRST_OFFERED,
        ),
        AlgorithmSelection(
            preferences?.get(PreferenceKeys.PREFERRED_ALGORITHM)?.let(CoseAlgorithm::valueOf) ?: algorithms.first(),
            algorithms,
        ) { algorithm -> viewModel.updateSetting { it[PreferenceKeys.PREFERRED_ALGORITHM] = algorithm.name } }.takeIf { it.canChoose }?.let { selection ->
            Setting("Algorithms", "Preferred algorithm", "The algorithm new passkeys use when the site accepts it." + algorithms.joinToString(" ") { it.label }) {
                // The row lists the selection's options and marks the one equal to its preference.
                // The search text is built from the full supported list.
                ChoiceRow("Preferred algorithm", "The algorithm new passkeys use when the site accepts it.", selection.options.map { it.label to (it == selection.preference) }) {
                    // The tapped index picks the algorithm, and the selection's callback stores
                    // its name.
                    selection.onSelect(selection.options[it])
                }
            }
        },
        if (viewModel.mlDsaCapable()) {
            // Listed only when the view model reports ML-DSA support.
            toggle("Algorithms", "ML-DSA keys", "Offers the post-quantum ML-DSA-65 and ML-DSA-87 keys that this device's TEE can make.", PreferenceKeys.ML_DSA)
        } else {
            null
        },
        toggle("Interface", "Compact view", "Shows only the site in the passkey list.", PreferenceKeys.COMPACT_VIEW),
        toggle("Interface", "Prefer site names", "Shows the name the site gave instead of its address.", PreferenceKeys.PREFER_RP_NAME),
        Setting("Interface", "Install icon pack", "A zip file with pack.json and SVG icons for the passkey list.") {
            // The picker opens filtered to application/zip.
            ActionRow("Install icon pack", "A zip file with pack.json and SVG icons for the passkey list.", pickPack)
        },
        if (packInstalled) {
            // Shown only while an icon pack is loaded, meaning the caller saw a non-null iconPack.
            Setting("Interface", "Remove icon pack", "Brings back the default icons.") {
                ActionRow("Remove icon pack", "Brings back the default icons.", viewModel::removeIconPack)
            }
        } else {
            null
        },
        Setting("Account migration", "Account migration", "A QR code of your accounts for your new phone.") {
            // Sets the migrating flag, which replaces the whole screen on the next composition.
            ActionRow("Account migration", "A QR code of your accounts for your new phone.", onMigration)
        },
        Setting("About", "Help", "How Pelvavo works.") { ActionRow("Help", "How Pelvavo works.", onHelp) },
        Setting("Experimental ⚠️", EXPERIMENTAL_LABEL, EXPERIMENTAL_DESCRIPTION) {
            // The switch shows pxpEnabled from the view model's own flow, not the preferences
            // store. Toggling passes the new value to PxpEnabledReference(viewModel), called as a
            // (Boolean) -> Unit.
            @Suppress("UNCHECKED_CAST")
            SwitchRow(EXPERIMENTAL_LABEL, EXPERIMENTAL_DESCRIPTION, pxpEnabled, PxpEnabledReference(viewModel) as (Boolean) -> Unit)
        },
    )
}

/**
 * Shared by the experimental setting's search texts and its row.
 */
private const val EXPERIMENTAL_LABEL = "Scan QR code to login"
private const val EXPERIMENTAL_DESCRIPTION =
    "Support using Pelvavo with a different client device by scanning a QR code with your camera app. The BLE transport may not be supported by all clients."

/** A setting with one of several options, each a radio row. */
@Composable
private fun ChoiceRow(label: String, description: String, options: List<Pair<String, Boolean>>, onSelect: (Int) -> Unit) {
    // A header item with the label and description, then one item per option.
    ListItem(headlineContent = { Text(label) }, supportingContent = { Text(description) })
    // The whole row is selectable with the radio button role. The RadioButton has no click
    // handler, so a tap anywhere reaches onSelect with that option's index.
    options.forEachIndexed { index, (text, selected) ->
        ListItem(
            modifier = Modifier.selectable(selected, role = Role.RadioButton) { onSelect(index) },
            leadingContent = { RadioButton(selected, onClick = null) },
            headlineContent = { Text(text) },
        )
    }
}

/** A setting that is on or off. */
@Composable
private fun SwitchRow(label: String, description: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The row itself is toggleable and gives onChange the negated state. The Switch has no
    // handler, so each tap toggles only once.
    ListItem(
        modifier = Modifier.toggleable(checked, role = Role.Switch, onValueChange = onChange),
        headlineContent = { Text(label) },
        supportingContent = { Text(description) },
        trailingContent = { Switch(checked, onCheckedChange = null) },
    )
}

/**
 * A stateless tappable row that runs onClick and shows no value.
 */
@Composable
private fun ActionRow(label: String, description: String, onClick: () -> Unit) {
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = { Text(label) },
        supportingContent = { Text(description) },
    )
}
