/*
 * Encrypts payloads with AES-256 in CBC mode and wraps the AES key with RSA. The key and IV are
 * kept in shared fields that are filled lazily. `encrypt` makes a fresh IV on each call but keeps
 * using the same key. `decrypt` reads whatever key and IV the fields hold at that moment.
 */
package com.welsanor.deltapathmobilesdk.network

import android.content.Context
import android.util.Base64

import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesHelper {
    var AES_KEY = ByteArray(0)
    var AES_IV = ByteArray(0)

    @JvmStatic
    @Throws(Exception::class)
    fun decrypt(encrypted: String): String {
        // The input must be Base64 text. Decryption works only if the fields still hold the key
        // and IV that encrypted it.
        val secretKeySpec = SecretKeySpec(getKey(), "AES")

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

        cipher.init(Cipher.DECRYPT_MODE,
                secretKeySpec, IvParameterSpec(getIv()))

        return String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)))
    }

    @JvmStatic
    @Throws(Exception::class)
    fun encrypt(context: Context, data: ByteArray): ByteArray {
        "Encrypting $data"
        val secretKeySpec = SecretKeySpec(getKey(), "AES")

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

        // Clearing the IV makes `getIv` generate 16 new random bytes for this call.
        AES_IV = ByteArray(0)
        cipher.init(Cipher.ENCRYPT_MODE,
                secretKeySpec, IvParameterSpec(getIv()))

        val encryptedData = cipher.doFinal(data)
        "Encrypted: $encryptedData"

        // The output is the RSA-wrapped key, then the 16-byte IV, then the ciphertext. With PKCS5
        // padding, 20 input bytes become 32 ciphertext bytes.
        return RsaForNetworkHelper.encrypt(context, AES_KEY) + AES_IV + encryptedData
    }

    private fun getIv(): ByteArray {
        if (AES_IV.isEmpty()) {
            AES_IV = ByteArray(16)
            val random = SecureRandom()
            random.nextBytes(AES_IV)
        }
        return AES_IV
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun getKey(): ByteArray {
        // The key is generated once and reused until the field is replaced.
        if (AES_KEY.isEmpty()) {
            val keyGenerator = KeyGenerator.getInstance("AES")
            keyGenerator.init(256) // generate a symmetric 256 bit AES key

            AES_KEY = keyGenerator.generateKey().encoded
            "encrypted key = $AES_KEY"
            return AES_KEY
        } else {
            "AES KEY = $AES_KEY"

            return AES_KEY
        }
    }
}
