/*
 * Builds the details page of one PasskeyRecord from the record itself and from the state that
 * viewModel.details publishes. The record gives the fixed rows. The published state adds the
 * authenticators and attestation rows, but only while it is PasskeyDetails.Open; while it is
 * Closed or Loading those rows stay empty or disabled. The relying party name is held in a local
 * optimistic value, so the title and the rename row change as soon as a rename is submitted, in
 * the same step that asks the view model to store it. Plain rows copy their value when tapped, and
 * the attestation row opens AttestationDialog.
 */
package app.pelvavo.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.pelvavo.ui.common.BackButtonKt
import app.pelvavo.ui.common.composableOf
import app.pelvavo.ui.common.composeWith
import app.pelvavo.ui.common.rpLabel
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.KeySecurityLevel
import unnamed.PasskeyRecord

/**
 * One passkey's details: its site (renamable) and account, dates, key, authenticators, PRF key and
 * attestation. The open icon starts the app that made it, or its site.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PasskeyDetailsScreen(record: PasskeyRecord, viewModel: MainViewModel, onBack: () -> Unit) {
    val singletons = `ComposableSingletons$PasskeyDetailsScreenKt`.INSTANCE
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // collectAsState recomposes the page each time the details controller publishes a new state.
    val details by viewModel.details.state.collectAsState()
    // Null while the details are Closed, so every row that reads open stays hidden or disabled
    // until the details open.
    val open = details as? PasskeyDetails.Open
    // Non-null only for Loaded. Loading and Failed both give null, which keeps the attestation row
    // unclickable and the dialog shut.
    val attestation = (open?.attestation as? Loadable.Loaded)?.value
    // Starts from record.rp.name. The title and the rename row read this value rather than the
    // record, so a submitted name shows before the record is read again.
    val (rpName, setRpName) = rememberOptimistic(record.rp.name)
    // rememberSaveable keeps the dialog's open flag when the activity is recreated, for example on
    // rotation.
    var showAttestation by rememberSaveable { mutableStateOf(false) }
    // Remembered so that one formatter, in the default locale's date-time style, serves every
    // recomposition.
    val dates = remember { DateFormat.getDateTimeInstance() }
    fun date(instant: Instant) = dates.format(Date.from(instant))
    // The title shows record.rp with its name replaced by rpName, so a rename shows up there too.
    // The open icon starts the activity from the intent that the details controller builds for
    // this record.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(rpLabel(record.rp.copy(name = rpName), true)) },
                navigationIcon = { BackButtonKt.BackButton(onBack, currentComposer, 0) },
                actions = {
                    IconButton(
                        onClick = { scope.launch { context.startActivity(viewModel.details.openPasskeyCallerIntent(record)) } },
                        content = composableOf(singletons.`getLambda$1742843080$app`()),
                    )
                },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // A fixed item, added only when the record is flagged likelyInvalid.
            if (record.likelyInvalid) item(content = composableOf(singletons.`getLambda$1438370300$app`()))
            // Only a passkey that is not discoverable gets this notice row, whose texts are fixed
            // lambdas.
            if (!record.discoverable) {
                item {
                    ListItem(
                        headlineContent = composableOf(singletons.`getLambda$1649167057$app`()),
                        leadingContent = composableOf(singletons.`getLambda$225874652$app`()),
                    )
                }
            }
            item {
                // Submitting sets the local name first, then asks the view model to rename, then
                // closes the editor. Dismissing only closes it, so rpName keeps its old value.
                // RoundedCornerShape(0) gives square corners.
                EditableDetailRow("Relying party name", rpName, RoundedCornerShape(0)) { cursor, onDone ->
                    RpNameField(rpName, cursor, onSubmit = { name ->
                        setRpName(name)
                        viewModel.rename(record, name)
                        onDone()
                    }, onDismiss = onDone)
                }
            }
            // Each of these rows copies its value to the clipboard when tapped, through DetailRow.
            item { DetailRow("Relying party ID", record.rp.id) }
            item { DetailRow("User name", record.user.name) }
            item { DetailRow("Display name", record.user.displayName) }
            // Both dates go through date(), which turns the Instant into a Date for the formatter.
            item { DetailRow("Created", date(record.createdAt)) }
            item { DetailRow("Last used", date(record.lastUsedAt)) }
            // The key algorithm's label and where the key is held, joined by a comma, for example
            // "<label>, StrongBox".
            item { DetailRow("Key", "${record.keyInfo.algorithm.label}, ${securityLabel(record.keyInfo.securityLevel)}") }
            // A null value (details closed) and Loading add no item. Only Loaded and Failed add a
            // row.
            when (val authenticators = open?.authenticators) {
                is Loadable.Loaded -> item {
                    val value = authenticators.value
                    // The algorithm names of the signer and of the PRF MAC, if there is one. For
                    // example "SHA256withECDSA" and "HmacSHA256" give "SHA256withECDSA,
                    // HmacSHA256"; SigningOnly gives the signer's name alone.
                    DetailRow("Authenticators", listOfNotNull(value.signer.algorithm, (value as? KeyAuthenticators.WithPrf)?.prf?.algorithm).joinToString(", "))
                }
                Loadable.Failed -> item(content = composableOf(singletons.`getLambda$147948856$app`()))
                else -> {}
            }
            // The PRF rows appear only when the key has a PRF security level: one row for that
            // level and one fixed row after it.
            record.keyInfo.prfSecurityLevel?.let { level ->
                item { DetailRow("PRF key", securityLabel(level)) }
                item(content = composableOf(singletons.`getLambda$265435170$app`()))
            }
            // The row is enabled only once the attestation has loaded; tapping it sets the flag
            // that opens the dialog.
            item {
                ListItem(
                    modifier = Modifier.clickable(enabled = attestation != null) { showAttestation = true },
                    headlineContent = composableOf(singletons.`getLambda$1017026235$app`()),
                    trailingContent = composableOf(singletons.`getLambda$1305258727$app`()),
                )
            }
            // An extra fixed row appears only when loading the attestation failed; Loading adds
            // nothing.
            if (open?.attestation == Loadable.Failed) item(content = composableOf(singletons.`getLambda$1509161483$app`()))
        }
    }
    // Both checks are needed. The saved flag can outlive the loaded value, so after recreation the
    // dialog waits until the attestation is Loaded again.
    if (showAttestation && attestation != null) {
        // The file name for the dialog comes from the relying party ID, for example
        // "example.com.pem".
        AttestationDialog(attestation, "${record.rp.id}.pem") { showAttestation = false }
    }
}

/**
 * The when has no else branch, so a new KeySecurityLevel value needs a label here before this
 * compiles.
 */
private fun securityLabel(level: KeySecurityLevel) = when (level) {
    KeySecurityLevel.StrongBox -> "StrongBox"
    KeySecurityLevel.TrustedEnvironment -> "Trusted execution environment"
}

/** A detail's label and value; tapping it copies the value. */
@Composable
internal fun DetailRow(label: String, value: String) {
    // Read during composition because the click lambda cannot read a CompositionLocal itself.
    val context = LocalContext.current
    ListItem(
        modifier = Modifier.clickable { copyToClipboard(context, label, value) },
        headlineContent = { Text(label) },
        supportingContent = { Text(value) },
    )
}

// DetailRow as the ComposableSingletons of the details page call it, in a lazy item's scope.
@Suppress("UNUSED_PARAMETER")
fun DetailRow(
    label: String, value: String, scope: LazyItemScope, modifier: Modifier?, onClick: (() -> Unit)?,
    composer: Composer, changed: Int, defaults: Int,
) = composeWith(composer) { DetailRow(label, value) }

/**
 * The rename field for the relying party's name: Done submits the trimmed name, "Cancel rename" or
 * losing focus keeps the old one. [cursor] is where the person tapped, else the end.
 */
@Composable
internal fun RpNameField(name: String, cursor: Int?, onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    // remember has no keys, so the state is built once. Later changes to name or cursor do not
    // reset text the person is editing. With a null cursor and the name "Example", the cursor goes
    // to 7, the end.
    val state = remember { TextFieldState(name, androidx.compose.ui.text.TextRange(cursor ?: name.length)) }
    // maxLength rejects input past the limit, and clampOffset keeps offsets within the current
    // text. The submitted name is trimmed, so "  Foo " submits "Foo", and a name of only spaces
    // submits "".
    InlineTextField(
        state = state,
        inputTransformation = InputTransformation.maxLength(MAX_RP_NAME_LENGTH),
        clampOffset = { it.coerceIn(0, state.text.length) },
        onSubmit = { onSubmit(state.text.toString().trim()) },
        onDismiss = onDismiss,
    )
}

/**
 * The cap applies to typed input; trimming only shortens the text, so a submitted name never
 * exceeds it.
 */
private const val MAX_RP_NAME_LENGTH = 64
