@file:JvmName("AppBarKt")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Material 3's TopAppBar in the compiled form the first commit's Java calls it (its JVM name is
 * mangled by the height): the title and the navigation icon, the rest at their defaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun TopAppBar(
    title: Any, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?, colors: Any?,
    scrollBehavior: Any?, composer: Composer, changed: Int, defaults: Int,
) {
    val bar: @Composable () -> Unit = {
        TopAppBar(title = title as @Composable () -> Unit, navigationIcon = (navigationIcon as (@Composable () -> Unit)?) ?: {})
    }
    (bar as (Composer, Int) -> Unit)(composer, changed and 1)
}
