/*
 * The creation options sheet: the site and the account, the algorithm, the options the user is
 * asked about (attestation, device properties, identity) and Continue. The first commit's Java
 * lambdas (Creation*Lambda, CreationToggleThunk, CreationSectionAction) call the functions below
 * that take a Composer; several of them are one function under two names, one for each twin class.
 *
 * Every composable lambda in this file captures a value. A lambda that captures nothing would go to
 * a generated ComposableSingletons$CreationOptionsSheetKt, the name of the first commit's Java class
 * that holds the "Continue" label.
 */
@file:JvmName("CreationOptionsSheetKt")

package app.pelvavo.ui.createpasskey

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.pelvavo.ui.common.ItemScope
import app.pelvavo.ui.common.Section
import app.pelvavo.ui.common.SectionScope
import app.pelvavo.ui.common.composableOf
import app.pelvavo.ui.common.composeWith
import unnamed.CoseAlgorithm
import unnamed.colors
import unnamed.itemStyle
import unnamed.surfaceContainer

private const val SHEET_TITLE = "Create a passkey"

// The toggle rows' texts.
private const val ATTESTATION_LABEL = "Attestation"
private const val ATTESTATION_DESCRIPTION = "Prove to the site which keystore made this passkey."
private const val DEVICE_PROPERTIES_LABEL = "Device properties"
private const val DEVICE_PROPERTIES_DESCRIPTION = "Add this device's make and model to the attestation."
private const val IDENTITY_LABEL = "Identify as Pelvavo"
private const val IDENTITY_DESCRIPTION = "Tell the site that Pelvavo made this passkey."

/**
 * Asks how to create a passkey for [prompt]: Continue hands the choice to [onContinue], and
 * dismissing the sheet calls [onDismiss]. An option the prompt fixes is not shown; device
 * properties are offered only while attestation is on, and start off.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreationOptionsSheet(prompt: CreationOptionsPrompt, onContinue: (CreationChoice) -> Unit, onDismiss: () -> Unit) {
    var attestation by remember(prompt) { mutableStateOf(prompt.attestation.initial) }
    var deviceProperties by remember(prompt) { mutableStateOf(false) }
    var identity by remember(prompt) { mutableStateOf(prompt.identity.initial) }
    val toggles = CreationToggles(
        attestation = askedToggle(prompt.attestation, attestation) { attestation = it },
        deviceProperties = if (attestation && prompt.devicePropertiesAvailable) {
            CreationToggle(deviceProperties, true) { deviceProperties = it }
        } else {
            null
        },
        identity = askedToggle(prompt.identity, identity) { identity = it },
    )
    val content = CreationSheetContentLambda(1).also {
        it.first = prompt
        it.text = SHEET_TITLE
        it.second = toggles
        it.third = onContinue
    }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        composableOf<@Composable () -> Unit>(content)()
    }
}

/** The toggle of an option the user is asked about; none for an option the prompt fixes. */
private fun askedToggle(choice: OptionChoice, checked: Boolean, onCheckedChange: (Boolean) -> Unit): CreationToggle? =
    if (choice is OptionChoice.Ask) CreationToggle(checked, true, onCheckedChange) else null

/** The user's choice: [algorithm], and each option as its toggle shows it, or as the prompt fixes it. */
internal fun creationChoice(prompt: CreationOptionsPrompt, algorithm: CoseAlgorithm, toggles: CreationToggles) = CreationChoice(
    algorithm = algorithm,
    includeAttestation = toggles.attestation?.checked ?: prompt.attestation.initial,
    includeDeviceProperties = toggles.deviceProperties?.checked ?: false,
    identifyAsPelvavo = toggles.identity?.checked ?: prompt.identity.initial,
)

/**
 * The sheet's content (CreationSheetContentLambda kind 1): [title], the site and the account, the
 * algorithm, the toggles and Continue, which hands the choice to [onContinue].
 */
@Suppress("UNUSED_PARAMETER")
internal fun optionsSheetContent(
    prompt: CreationOptionsPrompt, title: String, toggles: CreationToggles, onContinue: (CreationChoice) -> Unit,
    flags: Int, composer: Composer, changed: Int,
): Any = composeWith(composer) {
    var algorithm by remember(prompt) { mutableStateOf(prompt.algorithms.firstOrNull()) }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(bottom = 16.dp)) {
        Text(title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleLarge)
        Text(prompt.rpId, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), style = MaterialTheme.typography.titleMedium)
        Text(prompt.userName, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyMedium)
        AlgorithmSection(prompt.algorithms, algorithm) { algorithm = it }
        composableOf<@Composable () -> Unit>(CreationTogglesFlagsLambda().also { it.toggles = toggles; it.flags = flags })()
        Button(
            onClick = { algorithm?.let { onContinue(creationChoice(prompt, it, toggles)) } },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            enabled = algorithm != null,
            content = composableOf(`ComposableSingletons$CreationOptionsSheetKt`.INSTANCE.`getLambda$_726746369$app`()),
        )
    }
}

/** [optionsSheetContent] for CreationPromptLambda, its twin class. */
internal fun promptSheet(
    prompt: CreationOptionsPrompt, title: String, toggles: CreationToggles, onContinue: (CreationChoice) -> Unit,
    index: Int, composer: Composer, changed: Int,
): Any = optionsSheetContent(prompt, title, toggles, onContinue, index, composer, changed)

/** The algorithms to choose from, one radio row each. */
@Composable
private fun AlgorithmSection(algorithms: List<CoseAlgorithm>, selected: CoseAlgorithm?, onSelect: (CoseAlgorithm) -> Unit) =
    Section("Algorithm") {
        algorithms.forEach { algorithm ->
            val row: @Composable (ItemScope) -> Unit = { item -> AlgorithmRow(item, algorithm, algorithm == selected, onSelect) }
            item(row)
        }
    }

@Composable
private fun AlgorithmRow(item: ItemScope, algorithm: CoseAlgorithm, selected: Boolean, onSelect: (CoseAlgorithm) -> Unit) =
    ListItem(
        modifier = Modifier.clip(itemStyle(item)).selectable(selected, role = Role.RadioButton) { onSelect(algorithm) },
        colors = colors(surfaceContainer(), 0, 0, 0),
        leadingContent = { RadioButton(selected, onClick = null) },
        headlineContent = { Text(algorithm.label) },
    )

/** The offered toggles as one section (CreationTogglesFlagsLambda); nothing when none is offered. */
@Suppress("UNUSED_PARAMETER")
internal fun togglesList(toggles: CreationToggles, flags: Int, composer: Composer, changed: Int): Any = composeWith(composer) {
    if (toggles.attestation != null || toggles.deviceProperties != null || toggles.identity != null) {
        Section("Options", composableOf<SectionScope.() -> Unit>(CreationSectionLambda().also { it.toggles = toggles }))
    }
}

/** [togglesList] for CreationToggleIndexedLambda, its twin class. */
internal fun togglesListContent(toggles: CreationToggles, flags: Int, composer: Composer, changed: Int): Any =
    togglesList(toggles, flags, composer, changed)

/**
 * The toggles section's items (CreationSectionLambda, CreationSectionAction): one per offered
 * toggle, each drawn by a CreationOptionsSheetLambda kind, 1 attestation, 0 device properties and
 * 2 identity.
 */
internal fun togglesSection(toggles: CreationToggles, scope: SectionScope): Any {
    listOf(1 to toggles.attestation, 0 to toggles.deviceProperties, 2 to toggles.identity).forEach { (kind, toggle) ->
        if (toggle != null) {
            val part = CreationOptionsSheetLambda(kind.toByte()).also { it.toggles = toggles }
            val item: @Composable (ItemScope) -> Unit = { item -> ToggleItem(item, part) }
            scope.item(item)
        }
    }
    return Unit
}

/** A section item shaped by its place, holding [part], a toggle row over a ColumnScope. */
@Composable
private fun ToggleItem(item: ItemScope, part: Any) =
    Column(Modifier.clip(itemStyle(item))) { composableOf<@Composable ColumnScope.() -> Unit>(part)(this) }

/** The attestation row (CreationOptionsSheetLambda kind 1). */
internal fun togglesColumnHeader(toggles: CreationToggles, scope: ColumnScope, composer: Composer, changed: Int): Any =
    toggleRowIn(scope, ATTESTATION_LABEL, ATTESTATION_DESCRIPTION, toggles.attestation, composer)

/** The device properties row (CreationOptionsSheetLambda kind 0). */
internal fun togglesColumnContent(toggles: CreationToggles, scope: ColumnScope, composer: Composer, changed: Int): Any =
    toggleRowIn(scope, DEVICE_PROPERTIES_LABEL, DEVICE_PROPERTIES_DESCRIPTION, toggles.deviceProperties, composer)

/** The identity row (CreationOptionsSheetLambda, any other kind). */
internal fun togglesColumnFooter(toggles: CreationToggles, scope: ColumnScope, composer: Composer, changed: Int): Any =
    toggleRowIn(scope, IDENTITY_LABEL, IDENTITY_DESCRIPTION, toggles.identity, composer)

// CreationSheetLambda, the twin class of CreationOptionsSheetLambda, takes kotlin.Unit: a nullable
// Unit is compiled as that type, where a plain Unit would be void.

/** [togglesColumnContent] for CreationSheetLambda kind 0. */
internal fun togglesBody(toggles: CreationToggles, scope: ColumnScope, composer: Composer, changed: Int): Unit? {
    togglesColumnContent(toggles, scope, composer, changed)
    return Unit
}

/** [togglesColumnHeader] for CreationSheetLambda kind 1. */
internal fun togglesHeader(toggles: CreationToggles, scope: ColumnScope, composer: Composer, changed: Int): Unit? {
    togglesColumnHeader(toggles, scope, composer, changed)
    return Unit
}

/** [togglesColumnFooter] for CreationSheetLambda's other kinds. */
internal fun togglesFooter(toggles: CreationToggles, scope: ColumnScope, composer: Composer, changed: Int): Unit? {
    togglesColumnFooter(toggles, scope, composer, changed)
    return Unit
}

/** [toggle]'s row in [scope], through CreationSheetContentLambda kind 0; nothing when it is not offered. */
private fun toggleRowIn(scope: ColumnScope, label: String, description: String, toggle: CreationToggle?, composer: Composer): Any =
    composeWith(composer) {
        if (toggle != null) {
            val row = CreationSheetContentLambda(0).also {
                it.text = label
                it.first = description
                it.second = toggle
                it.third = scope
            }
            composableOf<@Composable () -> Unit>(row)()
        }
    }

/**
 * One toggle row (CreationSheetContentLambda kind 0): [label] over [description], with the switch
 * (CreationToggleRowLambda) at its end; the whole row toggles (CreationToggleLambda).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun toggleRowContent(
    label: String, description: String, toggle: CreationToggle, scope: ColumnScope,
    flags: Int, composer: Composer, changed: Int,
): Any = composeWith(composer) {
    val click = CreationToggleLambda().also { it.toggle = toggle } as () -> Unit
    ListItem(
        modifier = Modifier.toggleable(value = toggle.checked, enabled = toggle.enabled, role = Role.Switch) { click() },
        colors = colors(surfaceContainer(), 0, 0, 0),
        headlineContent = { Text(label) },
        supportingContent = { Text(description) },
        trailingContent = composableOf(CreationToggleRowLambda().also { it.toggle = toggle }),
    )
}

/** [toggleRowContent] for CreationPromptLambda kind 0, its twin class. */
internal fun toggleItem(
    label: String, description: String, toggle: CreationToggle, scope: ColumnScope,
    index: Int, composer: Composer, changed: Int,
): Any = toggleRowContent(label, description, toggle, scope, index, composer, changed)

/** A toggle row's switch (CreationToggleRowLambda); the row takes the clicks. */
@Suppress("UNUSED_PARAMETER")
internal fun toggleContent(toggle: CreationToggle, composer: Composer, changed: Int): Any =
    composeWith(composer) { Switch(toggle.checked, onCheckedChange = null, enabled = toggle.enabled) }

/** [toggleContent] for CreationToggleIndexLambda, its twin class. */
internal fun toggleRow(toggle: CreationToggle, composer: Composer, changed: Int): Any = toggleContent(toggle, composer, changed)

/** A click on a toggle row (CreationToggleLambda): flips an enabled toggle. */
internal fun onToggleClick(toggle: CreationToggle): Any {
    if (toggle.enabled) toggle.onCheckedChange(!toggle.checked)
    return Unit
}

/** [onToggleClick] for CreationToggleThunk, its twin class. */
internal fun toggleClicked(toggle: CreationToggle): Any = onToggleClick(toggle)
