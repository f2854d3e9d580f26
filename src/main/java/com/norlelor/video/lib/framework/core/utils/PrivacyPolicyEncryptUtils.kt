/*
 * Encrypts plain strings, single key=value pairs or parameter maps with AES/CBC/PKCS5Padding and
 * returns lowercase hex. Each doEncrypt helper builds the plaintext and passes it to encrypt
 * together with the file's key and IV constants. encrypt decodes both from hex with
 * hexStringToBytes and encodes the ciphertext with bytesToHexString, and any of the crypto
 * exceptions it catches gives null.
 */
package com.norlelor.video.lib.framework.core.utils

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

const val ENCRYPT_KEY: String = "YOUR_ENCRYPT_KEY"
const val ENCRYPT_IV: String = "YOUR_ENCRYPT_IV"


/**
 * Each byte is masked to 0..255 and padded to two hex digits, so 0x0A becomes "0a" and -1 becomes
 * "ff". Null or empty input returns null, not "".
 */
fun bytesToHexString(src: ByteArray?): String? {
    val stringBuilder = StringBuilder("")
    if (src == null || src.isEmpty()) {
        return null
    }
    for (i in src.indices) {
        val v = src[i].toInt() and 0xFF
        val hv = Integer.toHexString(v)
        if (hv.length < 2) {
            stringBuilder.append(0)
        }
        stringBuilder.append(hv)
    }
    return stringBuilder.toString()
}

/**
 * Maps an uppercase hex digit to its value, so 'B' gives 11.
 */
fun charToByte(c: Char): Byte {
    return "0123456789ABCDEF".indexOf(c).toByte()
}



fun doEncrypt(paramKey: String, paramValue: String): String? {
    return encrypt("${paramKey}=${paramValue}", ENCRYPT_KEY, ENCRYPT_IV)
}

fun doEncryptParams(params: Map<String, String>): String? {
    var content = ""
    for ((key, value) in params) {
        // Entries are joined in the map's iteration order as k1=v1&k2=v2, with no URL encoding.
        content = if (content == "") "${key}=${value}" else "${content}&${key}=${value}"
    }
    return encrypt(content, ENCRYPT_KEY, ENCRYPT_IV)
}

fun doEncrypt(content: String): String? {
    return encrypt(content, ENCRYPT_KEY, ENCRYPT_IV)
}

fun hexStringToBytes(hexString: String?): ByteArray? {
    if (hexString == null || hexString == "") {
        return null
    } else {
        // Each pair of characters forms one byte with the high digit first, so "1f" gives 0x1F. An
        // odd trailing character is dropped.
        val upperCase = hexString.uppercase()
        val length: Int = upperCase.length / 2
        val hexChars: CharArray = upperCase.toCharArray()
        val d = ByteArray(length)

        for (i in 0..<length) {
            val pos: Int = i * 2
            d[i] = (charToByte(hexChars[pos]).toInt() shl 4 or (charToByte(hexChars[pos + 1]).toInt() and 0xFF)).toByte()
        }

        return d
    }
}

fun encrypt(data: String, key: String, param: String): String? {
    return try {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val kb: ByteArray? = hexStringToBytes(key)
        val key2 = SecretKeySpec(kb, "AES")
        val iv: ByteArray? = hexStringToBytes(param)
        // Mode 1 is Cipher.ENCRYPT_MODE. The key must decode to 16, 24 or 32 bytes and the IV to
        // 16 bytes, or init throws and null is returned.
        cipher.init(1, key2, IvParameterSpec(iv))
        // Kotlin's toByteArray encodes the text as UTF-8.
        val bytes: ByteArray = cipher.doFinal(data.toByteArray())
        bytesToHexString(bytes)
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        null
    } catch (e2: InvalidKeyException) {
        e2.printStackTrace()
        null
    } catch (e3: InvalidAlgorithmParameterException) {
        e3.printStackTrace()
        null
    } catch (e4: NoSuchPaddingException) {
        e4.printStackTrace()
        null
    } catch (e5: BadPaddingException) {
        e5.printStackTrace()
        null
    } catch (e6: IllegalBlockSizeException) {
        e6.printStackTrace()
        null
    }
}
