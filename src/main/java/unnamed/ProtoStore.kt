/*
 * Keeps a DataStore's file encrypted: StoreBuilder.build wraps the given serializer so each write
 * serializes then encrypts and each read decrypts then parses, with the store name as associated
 * data. The wrapped serializer goes to DataStoreFactory on a scope of its own, and ProtoStore
 * forwards every DataStore call to that store while exposing the scope. The AEAD is loaded once,
 * on the first read or write.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.google.crypto.tink.Aead
import com.google.crypto.tink.aead.AeadConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** An encrypted proto store: its file holds the message sealed with the device keyset's AEAD. */
class ProtoStore<T>(private val delegate: DataStore<T>, @JvmField val scope: CoroutineScope) : DataStore<T> by delegate

object StoreBuilder {
    /**
     * The store of [name] under filesDir/encrypted, sealed with the AEAD of the keyset that
     * [keys] keeps; the file name is the associated data, so files can't be swapped.
     */
    @JvmStatic
    fun <T> build(
        context: Context,
        name: String,
        serializer: Serializer<T>,
        keys: DeviceKeysetManager,
        dispatcher: CoroutineDispatcher,
    ): ProtoStore<T> {
        val lock = Mutex()
        var aead: Aead? = null
        // The first read or write registers Tink's AEAD types and loads the keyset; the mutex
        // keeps concurrent first calls from loading it twice, and later calls reuse the cached
        // primitive.
        suspend fun aead(): Aead = lock.withLock {
            aead ?: run {
                AeadConfig.register()
                keys.loadKeyset().getPrimitive(Aead::class.java).also { aead = it }
            }
        }
        val associatedData = name.toByteArray()
        val sealed = object : Serializer<T> {
            override val defaultValue: T = serializer.defaultValue

            override suspend fun readFrom(input: InputStream): T {
                val bytes = input.readBytes()
                // An empty file reads as the default value without loading the keyset.
                if (bytes.isEmpty()) return defaultValue
                val plain = try {
                    aead().decrypt(bytes, associatedData)
                } catch (e: GeneralSecurityException) {
                    // A wrong keyset, altered bytes or a file written under another store name
                    // fails here, and DataStore receives a CorruptionException.
                    throw CorruptionException("$name can't be decrypted", e)
                }
                return serializer.readFrom(plain.inputStream())
            }

            override suspend fun writeTo(t: T, output: OutputStream) {
                val plain = ByteArrayOutputStream()
                serializer.writeTo(t, plain)
                output.write(aead().encrypt(plain.toByteArray(), associatedData))
            }
        }
        // SupervisorJob keeps one failed child from cancelling the scope the store runs on.
        val scope = CoroutineScope(dispatcher + SupervisorJob())
        val store = DataStoreFactory.create(sealed, scope = scope) { File(context.filesDir, "encrypted/$name") }
        return ProtoStore(store, scope)
    }
}
