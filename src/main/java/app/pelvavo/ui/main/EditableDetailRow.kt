/*
 * Shows a labelled value in a list row that copies the value when tapped and can switch to an
 * inline editor the caller supplies, along with helpers for such editors. EditableDetailRow keeps
 * an editing flag and a cursor offset. A tap on the text turns the tap position into a character
 * offset and hands it to the editor, and the editor's onDone callback switches the row back to
 * plain text. InlineTextField is a one-line field that takes focus on entry, keeps its selection
 * inside clampOffset, and calls onDismiss on back press or when it loses focus. rememberOptimistic
 * shows a locally set value until the upstream value changes, and showUndoSnackbar replaces any
 * visible snackbar with one that offers Undo.
 */
package app.pelvavo.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import app.pelvavo.ui.common.composableOf

@Composable
fun EditableDetailRow(
    label: String,
    value: String,
    icon: Shape,
    leadingContent: (@Composable () -> Unit)? = null,
    editor: @Composable (cursor: Int?, onDone: () -> Unit) -> Unit,
) {
    val context = LocalContext.current
    // The editing flag survives configuration changes through rememberSaveable, but cursor and
    // layout use remember, so after recreation the editor opens with a null cursor.
    var editing by rememberSaveable { mutableStateOf(false) }
    // Null means no tapped position, and it is passed to the editor unchanged.
    var cursor by remember { mutableStateOf<Int?>(null) }
    // The last layout of the displayed value, used to map tap coordinates to a character offset.
    // Before the first layout it is null, so a tap gives a null cursor.
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
    val colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceContainer)
    val shapes = icon
    val singletons = `ComposableSingletons$EditableDetailRowKt`.INSTANCE
    // The row is clipped before clickable is applied, so the click ripple stays inside the shape
    // passed as icon.
    ListItem(
        modifier = Modifier.clip(shapes).clickable {
            // Tapping the row copies the value unless it is being edited
            if (!editing) {
                copyToClipboard(context, label, value)
            }
        },
        leadingContent = leadingContent,
        trailingContent = {
            if (editing) {
                // While editing, this button only clears the flag and calls nothing on the editor.
                IconButton(
                    onClick = { editing = false },
                    content = composableOf(singletons.`getLambda$1956532484$app`()),
                )
            } else {
                // The cursor is reset so an offset from an earlier tap is not reused when editing
                // starts from the button.
                IconButton(
                    onClick = {
                        cursor = null
                        editing = true
                    },
                    content = composableOf(singletons.`getLambda$_600985125$app`()),
                )
            }
        },
        supportingContent = {
            ProvideTextStyle(MaterialTheme.typography.bodyLarge) {
                if (editing) {
                    editor(cursor) { editing = false }
                } else {
                    Text(
                        text = value,
                        modifier = Modifier.pointerInput(Unit) {
                            // Start editing with the cursor at the tapped character
                            detectTapGestures(onTap = { offset ->
                                cursor = layout?.getOffsetForPosition(offset)
                                editing = true
                            })
                        },
                        onTextLayout = { layout = it },
                    )
                }
            }
        },
        colors = colors,
        headlineContent = { Text(label) },
    )
}

/** Puts [value] on the clipboard, named [label]. */
fun copyToClipboard(context: Context, label: String, value: String) {
    // The !! throws if the clipboard service is unavailable. The label becomes the clip's
    // description, not part of the copied text.
    context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(label, value))
}

@Composable
fun InlineTextField(
    state: TextFieldState,
    inputTransformation: InputTransformation,
    clampOffset: (Int) -> Int,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // This flag records whether the field has gained focus yet, so its unfocused state before
    // requestFocus takes effect does not trigger onDismiss.
    var isFocused by remember { mutableStateOf(false) }

    // With a Unit key, this runs once when the field enters composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Keeps the selection inside the offsets allowed by clampOffset
    LaunchedEffect(state) {
        // snapshotFlow emits again whenever the selection read here changes, pairing the actual
        // selection with its clamped form.
        snapshotFlow {
            val selection = state.selection
            Pair(selection, TextRange(clampOffset(selection.start), clampOffset(selection.end)))
        }.collect { (selection, clamped) ->
            if (clamped != selection) {
                state.edit {
                    this.selection = clamped
                }
            }
        }
    }

    // While the field is in composition, back presses call onDismiss instead of being passed on.
    BackHandler(true, onDismiss)

    BasicTextField(
        state = state,
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                if (it.isFocused) {
                    isFocused = true
                } else if (isFocused) {
                    isFocused = false
                    onDismiss()
                }
            },
        inputTransformation = inputTransformation,
        textStyle = LocalTextStyle.current.copy(color = LocalContentColor.current),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        onKeyboardAction = { onSubmit() },
        lineLimits = TextFieldLineLimits.SingleLine,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
    )
}

/**
 * Returns the locally set value until [value] changes, together with a setter for it.
 */
@Composable
fun <T> rememberOptimistic(value: T): Pair<T, (T) -> Unit> {
    // Null means there is no local override. Because of this, a locally set null cannot override a
    // non-null value.
    var saved by remember { mutableStateOf<T?>(null) }
    // Any change to value clears the override. For example, with value "a", setting "b" shows "b";
    // when value later becomes "b", the override is dropped and "b" still shows.
    LaunchedEffect(value) {
        saved = null
    }
    val current = saved ?: value
    return Pair(current, { it: T -> saved = it })
}

fun showUndoSnackbar(
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    message: String,
    onUndo: () -> Unit,
) {
    // Dismissing the current snackbar lets the new one show at once instead of queueing behind it.
    snackbarHostState.currentSnackbarData?.dismiss()
    coroutineScope.launch {
        val result = snackbarHostState.showSnackbar(message = message, actionLabel = "Undo", duration = SnackbarDuration.Short)
        // A dismissed result, whether from timeout, a swipe or replacement by the next call, does
        // not undo.
        if (result == SnackbarResult.ActionPerformed) {
            onUndo()
        }
    }
}
