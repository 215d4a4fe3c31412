/*
 * Encrypts strings with AES under a key string from CipherUtil.getSignatureKey and returns Base64
 * text, and decrypts such text back. Each call builds a new Cipher and key spec, so the two
 * methods share no state between calls.
 */
package app.util2

import android.util.Base64
import com.qb.secret.CipherUtil
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    /**
     * PKCS5 padding accepts any input length and pads to the next 16-byte block, e.g. a 5-byte
     * input gives 16 bytes, which is 24 Base64 characters.
     */
    const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    fun encrypt(input: String): String {
        try {

            val cipher = Cipher.getInstance(TRANSFORMATION)
            val SECRET_KEY = getSecretKey()
            val secretKeySpec = SecretKeySpec(SECRET_KEY.toByteArray(), "AES")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            val inputByte = input.toByteArray()
            val outputByte = cipher.doFinal(inputByte)
            val output = Base64.encodeToString(outputByte, Base64.NO_WRAP)
            return output
        } catch (e: java.lang.Exception) {
            // Any failure, including a key whose UTF-8 byte length is not 16, 24 or 32, ends here
            // and the caller gets an empty string.
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 解密
     *
     * @return String 解密后的原文字符串
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Reverses encrypt: Base64 without line wrapping, then AES, then UTF-8 text. Unlike encrypt,
     * it lets crypto and Base64 errors reach the caller.
     */
    fun decrypt(input: String): String {
        val cipher = Cipher.getInstance("AES")
        val SECRET_KEY = getSecretKey()
        val secretKeySpec = SecretKeySpec(SECRET_KEY.toByteArray(), "AES")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
        val outputByte = cipher.doFinal(Base64.decode(input, Base64.NO_WRAP))
        return String(outputByte)
    }

    private fun getSecretKey() = CipherUtil.getSignatureKey("YOUR_QB_APP_ID")

}
