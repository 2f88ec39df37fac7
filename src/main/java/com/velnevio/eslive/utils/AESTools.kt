/*
 * Encrypts and decrypts bytes with AES in CBC mode with PKCS5 padding, using the key's encoded
 * bytes and an IV passed in by the caller. Decrypting needs the same key and IV, and returns the
 * UTF-8 text or null on any failure, while encrypting lets exceptions propagate.
 */
package com.velnevio.eslive.utils

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESTools {
    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

        fun encrypt(plaintext: ByteArray, key: SecretKey, iv: ByteArray): ByteArray {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val keySpec = SecretKeySpec(key.encoded, "AES")
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            // Output is padded to the next whole 16-byte block, so 20 bytes become 32, and 16
            // bytes also become 32.
            return cipher.doFinal(plaintext)
        }

        fun decrypt(cipherText: ByteArray, key: SecretKey, iv: ByteArray): String? {
            var plainString: String? = null
            try {
                val cipher = Cipher.getInstance(TRANSFORMATION)
                val keySpec = SecretKeySpec(key.encoded, "AES")
                val ivSpec = IvParameterSpec(iv)
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                plainString = String(cipher.doFinal(cipherText), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return plainString
        }
    }
}
