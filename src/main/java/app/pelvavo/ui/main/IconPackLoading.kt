package app.pelvavo.ui.main

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import unnamed.PackInstaller
import unnamed.SourceData
import unnamed.SvgArchiveLoader
import unnamed.loggerFor

/** The installer of the manager's icon pack, kept as MainViewModel.ICON_PACK_FILE in filesDir. */
fun iconPackInstaller(context: Context): PackInstaller = PackInstaller().also {
    it.ioDispatcher = Dispatchers.IO
    it.computeDispatcher = Dispatchers.Default
    it.logger = loggerFor(it)
    it.targetFile = File(context.filesDir, MainViewModel.ICON_PACK_FILE)
    it.context = context
    it.packManager = SourceData()
}

/** The installed pack, read from its file; null when there is none or it can't be read. Blocks on I/O. */
fun PackInstaller.loadInstalled(): SvgArchiveLoader? {
    if (!targetFile.exists()) return null
    val archive = openZip(targetFile) ?: return null
    val config = readPackJson(archive) ?: return null.also { archive.close() }
    return SvgArchiveLoader(config, archive, packManager, ioDispatcher, computeDispatcher)
}
