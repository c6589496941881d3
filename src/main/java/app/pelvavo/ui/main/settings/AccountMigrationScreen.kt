/*
 * Shows one QR code holding a migration link for the accounts of the passkeys currently listed.
 * Each passkey gives a MigrationEntry with its relying party ID and name, its user's name and
 * display name, and its creation time in epoch milliseconds. MigrationCodec turns the entries into
 * a link, and migrationQr draws that link one pixel per module. The image is then scaled up with
 * no filtering so the modules stay sharp. The JvmName keeps this file's class named
 * AccountMigrationScreenKt.
 */
@file:JvmName("AccountMigrationScreenKt")

package app.pelvavo.ui.main.settings

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.pelvavo.ui.common.BackButtonKt
import app.pelvavo.ui.main.MainUiState
import app.pelvavo.ui.main.MainViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import unnamed.MigrationCodec
import unnamed.MigrationEntry

/** The account migration: a QR code of this device's passkeys' accounts, for the new phone to scan. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountMigrationScreen(viewModel: MainViewModel, onBack: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // The list is empty unless the state is Ready, so a loading state still encodes a link with no
    // entries.
    val passkeys = (state as? MainUiState.Ready)?.passkeys.orEmpty()
    // Keyed on the passkey list, so the link and bitmap are rebuilt only when the list changes.
    val qr = remember(passkeys) {
        migrationQr(MigrationCodec.link(passkeys.map { MigrationEntry(it.rp.id, it.rp.name, it.user.name, it.user.displayName, it.createdAt.toEpochMilli()) }))
    }
    Scaffold(
        topBar = { TopAppBar(title = { Text("Account migration") }, navigationIcon = { BackButtonKt.BackButton(onBack, currentComposer, 0) }) },
    ) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Scan this code with the camera of your new phone. It lists your accounts, so that Pelvavo there reminds you to create their passkeys again; the keys stay on this device.")
            // FilterQuality.None keeps the module edges hard when the small bitmap is stretched to
            // the full width.
            Image(qr.asImageBitmap(), "Migration QR code", Modifier.fillMaxWidth().aspectRatio(1f), filterQuality = FilterQuality.None)
        }
    }
}

/** [link] as a QR code, one pixel a module, with its quiet zone. */
fun migrationQr(link: String): Bitmap {
    // A width and height of 0 ask for the smallest size, one pixel per module. MARGIN 4 adds a
    // four-module quiet zone, so a 21-module code becomes 29 × 29 pixels.
    val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 4))
    val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    // A set matrix bit is a dark module and becomes black; every other pixel is white.
    for (y in 0 until matrix.height) for (x in 0 until matrix.width) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
    return bitmap
}
