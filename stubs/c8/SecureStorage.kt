// Stand-in for the bundled secure-storage plug-in's callbacks and its preferences-backed storage.
package c8

import android.content.SharedPreferences
import java.nio.charset.Charset

interface p_2 {
    fun a(result: Any?)
    fun o(cause: Exception)
}

// The write callback: success through a, failure through o.
interface m_2 : p_2

class i_2(@JvmField val c: SharedPreferences, @JvmField val a: a4.a_2) {
    // Deletes all stored data, then reports success.
    fun g(options: a4.a_2, callback: p_2) {
        c.edit().clear().commit()
        callback.a(null)
    }

    companion object {
        @JvmField val f: Charset = Charsets.UTF_8

        // With resetOnError the stored data is wiped, so the failed operation gets one retry on clean storage.
        @JvmStatic
        fun a(storage: i_2, operation: String, key: String?, e: Exception): Boolean {
            if (storage.a.d) storage.c.edit().clear().commit()
            return storage.a.d
        }
    }
}
