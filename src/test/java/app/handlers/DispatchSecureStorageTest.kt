package app.handlers

import android.util.Base64
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Checks the kind-5 write handler and the migration handler over shared-preferences storage. It
 * covers what each one passes to the result callback, and when a failed migration wipes the store.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchSecureStorageTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("secure", 0)
    private val storage = c8.i_2(prefs, a4.a_2())
    private val results = ArrayList<Any?>()
    private val callback = object : c8.m_2 {
        override fun a(result: Any?) { results.add("ok") }
        override fun o(cause: Exception) { results.add(cause) }
    }
    private fun migration() = DispatchHandler(storage, callback, a4.a_2(), "AES")

    @Test fun writeStoresEncryptedValue() {
        // Calling a(...) completes the write, so the value lands under k and the callback records
        // ok.
        DispatchHandler("k", "secret", callback, storage, 5, false).a(d8.e_2())
        val stored = Base64.decode(prefs.getString("k", null), 0)
        // IV, ciphertext and tag, not the plain bytes.
        assertEquals(12 + 6 + 16, stored.size)
        assertEquals(listOf("ok"), results)
    }

    @Test fun writeFailureGoesToCallback() {
        val cause = Exception()
        DispatchHandler("k", "v", callback, storage, 5, false).o(cause)
        // Calling o(cause) passes the same exception straight to the callback.
        assertSame(cause, results.single())
    }

    @Test fun migrationSuccess() {
        // A successful migration reports ok.
        migration().a(null)
        assertEquals(listOf("ok"), results)
    }

    @Test fun migrationFailureDeletesAllWhenResetOnError() {
        prefs.edit().putString("old", "v").commit()
        // With storage.a.d true, a failed migration deletes every key and then reports success.
        storage.a.d = true
        migration().o(Exception())
        assertTrue(prefs.all.isEmpty())
        assertEquals(listOf("ok"), results)
    }

    @Test fun migrationFailureReported() {
        val cause = Exception()
        migration().o(cause)
        val error = results.single() as Exception
        // Without that flag, the callback gets a new exception that names the algorithm and keeps
        // the original as its cause.
        assertEquals("Migration failed after algorithm change (AES). Enable resetOnError=true or call deleteAll().", error.message)
        assertSame(cause, error.cause)
    }
}
