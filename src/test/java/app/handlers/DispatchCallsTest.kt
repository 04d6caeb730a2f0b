package app.handlers

import android.os.Bundle
import androidx.lifecycle.a1_2
import android.os.Looper
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import io.flutter.view.j_2
import io.flutter.view.l_2
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Exercises several DispatchHandler roles, each picked by its constructor arguments: capture-error
 * reporting, spannable text, timeouts, saved state, permission checks, formatted logging, store
 * reads and provider resolution. The shadowed main looper runs posted work only when a test idles
 * it, which puts all timing under the test's control. ShadowLog captures log lines by tag so that
 * the tests can read them back.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchCallsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val main = shadowOf(Looper.getMainLooper())
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun captureErrorIsPostedAndReported() {
        val results = ArrayList<Result<Any?>>()
        val handler = DispatchHandler(null, z8.s0_2 { results.add(it) }, z8.l1_2(), null, 1, false)
        val error = i0.b1_2(3, "closed")
        // Both errors are only posted, so nothing reaches the callback or the log until main.idle
        // runs them.
        handler.reportCaptureError(error)
        handler.reportCaptureError(i0.b1_2(9, null))
        main.idle()
        assertSame(error, results[0].exceptionOrNull())
        val posted = logs("CameraStateMachine")
        assertEquals("Image capture failed due to the camera being closed.", posted[0])
        // The first error logs the closed-camera line; the second, which has no message, logs the
        // unknown-error line.
        assertTrue(posted[1].startsWith("An unknown error"))
    }

    @Test
    fun spansCoverAttributesUrlAndLocale() {
        val attributes = listOf(l_2(0, 5, 1), j_2(6, 11, 2, "fr"))
        val text = DispatchHandler("hello world", attributes, "en", "https://x.test", 1, false).buildSpannableString()!!
        assertEquals("android.type.verbatim", text.getSpans(0, 5, TtsSpan::class.java).single().type)
        val spans = text.getSpans(0, 11, LocaleSpan::class.java).associateBy { it.locale!!.language }
        // The fr locale covers its attribute's range and starts at 6, while the en locale covers
        // the whole text and starts at 0.
        assertEquals(listOf(6, 0), listOf("fr", "en").map { text.getSpanStart(spans[it]) })
        assertEquals("https://x.test", text.getSpans(0, 11, URLSpan::class.java).single().url)
        // All-null input yields no text at all.
        assertNull(DispatchHandler(null, null, null, null, 1, false).buildSpannableString())
    }

    @Test
    fun timeoutFiresAfterNinetyMinutesUnlessCancelled() {
        val limiter = DispatchHandler(k8.i_2(), a4.a_2())
        val (fired, cancelled) = listOf(i4.i_2(), i4.i_2()).onEach(limiter::scheduleTimeout)
        // Cancelling a timeout that was never scheduled must not throw.
        listOf(cancelled, i4.i_2()).forEach(limiter::cancelTimeout)
        main.idleFor(Duration.ofMinutes(89))
        assertFalse(fired.a)
        main.idleFor(Duration.ofMinutes(1))
        // At 90 minutes only the uncancelled timeout fires, and the pending map is left empty.
        assertEquals(true to false, fired.a to cancelled.a)
        assertTrue((limiter.quaternary as Map<*, *>).isEmpty())
    }

    @Test
    fun savedStateAndLibraryFile() {
        val states = DispatchHandler(22)
        val first = Bundle()
        assertNull(states.putSavedState("k", first))
        // putSavedState returns the previous bundle for the key, and passing null removes it, so
        // the repeat returns null.
        assertSame(first, states.putSavedState("k", null))
        assertNull(states.putSavedState("k", null))
        assertEquals(File(app.getDir("lib", 0), "libflutter.so"), states.getFlutterLibraryFile(app))
    }

    @Test
    fun permissionsAreCheckedOnceAndHintLogged() {
        ShadowLog.setLoggable("FirebaseMessaging", 3)
        val checks = DispatchHandler(1, false)
        val (network, wake) = listOf("ACCESS_NETWORK_STATE", "WAKE_LOCK").map { "android.permission.$it" }
        shadowOf(app).grantPermissions(network)
        assertTrue(checks.hasNetworkStatePermission(app))
        shadowOf(app).denyPermissions(network, wake)
        // The answer stays true after the denial because the first result is kept and not checked
        // again.
        assertTrue(checks.hasNetworkStatePermission(app))
        assertFalse(checks.hasWakeLockPermission(app))
        // With debug logging enabled for the tag, the missing wake-lock permission logs exactly
        // one hint.
        assertTrue(logs("FirebaseMessaging").single().startsWith("Missing Permission: $wake"))
    }

    @Test
    fun formattedMessageIsForwardedOnlyWithAContext() {
        val forwarder = DispatchHandler(1, false)
        forwarder.forwardFormatted("%.1f", 1.5)
        forwarder.quaternary = ia.h1_2()
        forwarder.forwardFormatted("%.1f%%", 2.5)
        // Only the second call, made after quaternary is set, reaches the FlutterJNI log, where %%
        // gives a literal percent sign.
        assertEquals(listOf("2.5%"), logs("FlutterJNI"))
    }

    @Test
    fun storeReadRunsOnceAndAgainAfterAFailure() {
        val file = File(app.filesDir, "store")
        val store = n2.b0_2(file)
        val reader = DispatchHandler(store, listOf("init"))
        val run = { runBlocking { reader.runCoroutine() } }
        // There is no file yet, so the first read fails and must not count as done.
        assertThrows(FileNotFoundException::class.java) { run() }
        file.writeBytes(byteArrayOf(1))
        run()
        file.writeBytes(byteArrayOf(2))
        run()
        // The later write of 2 is never read, because a successful read is not repeated by this
        // handler.
        assertArrayEquals(byteArrayOf(1), store.v.a.value!!.a as ByteArray)
        val plain = n2.b0_2(file)
        runBlocking { DispatchHandler(plain, emptyList<Any>()).runCoroutine() }
        // A handler given an empty list reads the current contents, which are 2.
        assertArrayEquals(byteArrayOf(2), plain.v.a.value!!.a as ByteArray)
    }

    @Test
    fun getResolvesEveryProviderOnEachCall() {
        val executor = Executor { it.run() }
        var calls = 0
        val client = i9.a_2 { calls++; m5.f_2() }
        val providers = DispatchHandler(i9.a_2 { executor }, client, a1_2(null, null, null, 0, false), client, 15, false)
        val first = providers.get() as DispatchHandler
        val second = providers.get() as DispatchHandler
        assertEquals(14 to executor, first.kind to first.primary)
        assertNotSame(first.secondary, second.secondary)
        // Each get resolves both client providers, so two calls give four invocations, and each
        // call builds a new secondary.
        assertEquals(4, calls)
    }
}
