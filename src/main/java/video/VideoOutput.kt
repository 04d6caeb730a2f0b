/*
 * Settings for a file output target, and an encoder session whose release only sets a flag.
 */
package video

import java.io.File

class FileOutputTarget(@JvmField val settings: Settings) {
    class Settings(@JvmField val file: File)
}

class EncoderSession {
    @JvmField var released = false

    fun release() {
        released = true
    }
}
