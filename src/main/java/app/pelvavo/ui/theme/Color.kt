package app.pelvavo.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The colour of the app's title on the main and lock screens. */
val titleColor: Color
    @Composable @ReadOnlyComposable @JvmName("getTitleColor")
    get() = MaterialTheme.colorScheme.primary
