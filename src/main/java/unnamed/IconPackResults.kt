package unnamed

/** How PackInstaller.copyStream ended: copied, or a read or a write failed. */
sealed interface CopyResult

data object CopySuccess : CopyResult

class CopyFailure(val cause: Throwable) : CopyResult

class CopyWriteFailure(val cause: Throwable) : CopyResult

/** How PackInstaller.installFromUri ended. */
sealed interface InstallResult

/** The zip was copied and its pack.json read: [pack] serves its icons. */
class Installed(val pack: SvgArchiveLoader) : InstallResult

/** The document couldn't be read, or isn't a zip with a readable pack.json. */
data object InvalidPack : InstallResult

/** The pack couldn't be written to the app's storage. */
data object StorageFailure : InstallResult
