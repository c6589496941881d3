/*
 * Chooses one of two fixed Material colour schemes by the dark-theme flag, which defaults to the
 * system setting, and passes it with the content to MaterialTheme; scheme colours not given here
 * keep Material's defaults.
 */
package app.pelvavo.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColors = lightColorScheme(primary = Color(0xFF1E5AA8), secondary = Color(0xFF4A6283))
private val DarkColors = darkColorScheme(primary = Color(0xFFA8C8FF), secondary = Color(0xFFB9C7E4))

/** The app's Material theme, light or dark after the system setting. */
@Composable
fun PelvavoTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}
