// Stand-in for the bundled secure-storage plug-in's cipher: AES-GCM under a key it generates.
package d8

import javax.crypto.Cipher
import javax.crypto.KeyGenerator

class e_2 {
    private val key = KeyGenerator.getInstance("AES").generateKey()

    // The fresh IV goes in front of the ciphertext, where decryption reads it.
    fun c(input: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.iv + cipher.doFinal(input)
    }
}
