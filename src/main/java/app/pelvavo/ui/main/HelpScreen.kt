@file:JvmName("HelpScreenKt")

package app.pelvavo.ui.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import app.pelvavo.ui.common.BackButtonKt
import app.pelvavo.ui.common.ItemScope
import app.pelvavo.ui.common.Section
import app.pelvavo.ui.common.SectionScope
import app.pelvavo.ui.common.composableOf
import app.pelvavo.ui.common.composeWith
import unnamed.colors
import unnamed.itemStyle
import unnamed.surfaceContainer

/** One topic of the help screen. */
class HelpSection(val title: String, val text: String)

// The help texts: plain short texts written for the topics of the app's jobs.
@JvmField
val HELP_INTRO = "Pelvavo keeps passkeys in this device's secure hardware and offers them when an app or a website asks Android for one."

@JvmField
val HELP_SECTIONS = listOf(
    HelpSection(
        "Using passkeys",
        "Turn Pelvavo on as a passkey provider in Android's settings. When a site or an app asks to create or use a passkey, choose Pelvavo and confirm with your fingerprint or screen lock.",
    ),
    HelpSection(
        "Unlocking",
        "Pelvavo asks who you are before it shows your passkeys. The unlock method in the settings decides whether biometrics, the screen lock or either may unlock it.",
    ),
    HelpSection(
        "Deleting passkeys",
        "Swipe a passkey to the side and confirm to delete it. You can undo for a few seconds; after that the passkey and its key are gone from this device.",
    ),
    HelpSection(
        "Moving to a new phone",
        "Passkeys never leave this device. Account migration shows a QR code of your accounts, so that the new phone reminds you where to create new passkeys.",
    ),
    HelpSection(
        "Icon packs",
        "An icon pack is a zip file with pack.json and SVG icons. Install one in the settings to show the sites' icons in the list.",
    ),
    HelpSection(
        "Signing in on another device",
        "With the experimental QR code setting on, scan the QR code another device shows to sign in there with a passkey from this phone, over Bluetooth.",
    ),
)

/** The help screen: About, the intro and one section per topic. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HelpScreen(onBack: () -> Unit) {
    val singletons = `ComposableSingletons$HelpScreenKt`.INSTANCE
    Scaffold(
        topBar = {
            TopAppBar(
                title = composableOf(singletons.`getLambda$_1662023027$app`()),
                navigationIcon = { BackButtonKt.BackButton(onBack, currentComposer, 0) },
            )
        },
    ) { padding -> composableOf<@Composable (PaddingValues) -> Unit>(singletons.`getLambda$1759176904$app`())(padding) }
}

/** The app's name and what it is. */
@Composable
fun AboutSection() = Section("About") {
    // A lambda that captures nothing would go to this file's ComposableSingletons class, which the
    // first commit's Java holds under the same name; this one captures its texts.
    val name = "Pelvavo"
    val about: @Composable (ItemScope) -> Unit = { scope -> HelpItem(scope, name, "A passkey provider for Android.") }
    item(about)
}

/** One topic: its title over its text. */
@Composable
fun HelpSectionView(section: HelpSection) = Section(section.title) { helpSectionBody(section, this) }

/** A help section's one item: its text. */
fun helpSectionBody(section: HelpSection, scope: SectionScope) {
    val text: @Composable (ItemScope) -> Unit = { item ->
        ListItem(
            modifier = Modifier.clip(itemStyle(item)),
            colors = colors(surfaceContainer(), 0, 0, 0),
            headlineContent = composableOf(HelpSectionContentLambda().also { it.section = section }),
        )
    }
    scope.item(text)
}

/** The help texts as displayed; they carry no markup. */
@Composable
fun formattedText(text: String): AnnotatedString = AnnotatedString(text)

// HelpSectionContentLambda's entry: the section's text.
@Suppress("UNUSED_PARAMETER")
fun helpSectionContent(section: HelpSection, composer: Composer, changed: Int) =
    composeWith(composer) { Text(formattedText(section.text)) }

@Composable
private fun HelpItem(scope: ItemScope, title: String, text: String) {
    ListItem(
        modifier = Modifier.clip(itemStyle(scope)),
        colors = colors(surfaceContainer(), 0, 0, 0),
        headlineContent = { Text(title) },
        supportingContent = { Text(text) },
    )
}
