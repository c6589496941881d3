package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.google.protobuf.ByteString
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The store's key-encryption side, built by SwitchInvoker kind 6 in two kinds: 16 holds the
 * logger (dependency) and the lazily loaded Android keystore (getRandom); 10 holds kind 16
 * (dependency) and the SecureRandom for salts (getRandom).
 */
class KeyStoreHelper(@JvmField val kind: Byte) {
    @JvmField var dependency: Any? = null
    @JvmField var getRandom: Any? = null

    /**
     * The key that wraps the store keyset: HMAC-SHA256 of the salt under the keystore's store
     * key, so only this device's keystore can derive it again from the stored salt.
     */
    fun fetchKekKey(salt: ByteString): SecretKey {
        val keys = dependency as KeyStoreHelper
        val keyStore = (keys.getRandom as Lazy<*>).value as KeyStore
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(keyStore.getKey(STORE_KEY_ALIAS, null))
        return SecretKeySpec(mac.doFinal(salt.toByteArray()), "AES")
    }

    companion object {
        const val STORE_KEY_ALIAS = "store_key"

        /** A new store key in the Android keystore, in StrongBox when [strongBox] is set. */
        @JvmStatic
        fun generateStoreKey(strongBox: Boolean) {
            val spec = KeyGenParameterSpec.Builder(STORE_KEY_ALIAS, KeyProperties.PURPOSE_SIGN)
                .setIsStrongBoxBacked(strongBox)
                .build()
            val generator = KeyGenerator.getInstance("HmacSHA256", "AndroidKeyStore")
            generator.init(spec)
            generator.generateKey()
        }
    }
}
