package com.welsanor.deltapathmobilesdk.network

import android.content.Context
import android.os.Build
import android.util.Base64

import com.welsanor.deltapathmobilesdk.R

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Loads an RSA public key from a raw app resource and uses it to encrypt small byte arrays.
 * `encrypt` calls `getPublicKey`, which reads the resource text through `getKey` and parses it in
 * `getPublicKeyFromString`. It is used to wrap the AES key before that key is sent.
 */
object RsaForNetworkHelper {

    /**
     * Reads the resource line by line and adds a newline after each line. If an IOException
     * occurs, it returns whatever text was read before the error.
     */
    private fun getKey(context: Context): String {
        var str: String? = ""
        val sb = StringBuilder()
        try {
            val `in` = BufferedReader(InputStreamReader(context.resources.openRawResource(R.raw.public_key)))
            while (`in`.readLine().let { str = it; null != str }) {
                sb.append(str + "\n")
            }
            `in`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return sb.toString()

    }

    private fun getPublicKey(context: Context): RSAPublicKey? {

        return getPublicKeyFromString(getKey(context))
    }

    /**
     * Decodes the Base64 text as X.509 key bytes. It returns null, and prints the stack trace, for
     * any of the three caught exceptions.
     */
    private fun getPublicKeyFromString(key: String): RSAPublicKey? {
        var str = key
        val publicKey: PublicKey
        val res = Base64.decode(str, Base64.DEFAULT)

        try {

            // Android P and later use the default provider. Older versions explicitly ask for the
            // "BC" provider.
            val keyFactory: KeyFactory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                KeyFactory.getInstance("RSA")
            } else {
                KeyFactory.getInstance("RSA", "BC")
            }

            publicKey = keyFactory.generatePublic(X509EncodedKeySpec(res))
            return publicKey as RSAPublicKey

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchProviderException) {
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * PKCS#1 v1.5 padding limits the plaintext to the modulus length minus 11 bytes. A 32-byte AES
     * key fits within that limit. The output length equals the modulus length.
     */
    fun encrypt(context: Context, plain: ByteArray): ByteArray {
        try {
            val cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC")

            val secureRandom = SecureRandom()
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(context), secureRandom)

            return cipher.doFinal(plain)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: NoSuchProviderException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }

        // This is reached only after one of the caught exceptions, so callers always get a result
        // or an exception.
        throw IllegalStateException("RSA encryption failed")
    }
}
