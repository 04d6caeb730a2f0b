/*
 * Exercises a kind-0 PlatformHandler over d_2 built on an activity: haptic feedback, system UI
 * modes, back presses and clipboard reads. Results are read back from the decor view, window,
 * clipboard or activity state, so the expected numbers fix a mapping rather than derive it.
 */
package app.platform

import activity.BackCallback
import activity.BackPressActivity
import activity.HostFragment
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import channels.ClipboardFormat
import channels.SystemStyle
import channels.UiOverlay
import io.flutter.plugin.platform.d_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlatformPluginTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val plugin = d_2(activity, null)
    private val handler = PlatformHandler(0, plugin)

    @Test
    fun hapticFeedbackFollowsTheOrdinal() {
        val decor = shadowOf(activity.window.decorView)
        // Request type paired with the feedback the decor view should record; 3 and 7 share a
        // value, as do 8 and 9.
        for ((type, feedback) in listOf(1 to 0, 2 to 1, 3 to 3, 4 to 6, 5 to 4, 6 to 16, 7 to 3, 8 to 17, 9 to 17)) {
            handler.performHaptic(type)
            assertEquals(feedback, decor.lastHapticFeedbackPerformed())
        }
    }

    @Test
    fun systemUiModesSetAndApplyFlags() {
        val window = activity.window
        fun flags() = window.decorView.systemUiVisibility
        plugin.f = true
        window.setDecorFitsSystemWindows(false)
        handler.applySystemUiModes(arrayListOf(UiOverlay.TOP_OVERLAYS))
        // Applying overlays turns decor fitting back on although it was switched off just above.
        assertTrue(window.decorFitsSystemWindows())
        assertEquals(1794, flags())
        handler.applySystemUiModes(arrayListOf(UiOverlay.BOTTOM_OVERLAYS))
        assertEquals(1284, plugin.e)
        handler.applySystemUiModes(ArrayList<Any>())
        assertEquals(5894, flags())
        handler.setSystemUiMode(2)
        assertEquals(3846, flags())
        plugin.d = SystemStyle(1, 2)
        handler.setSystemUiMode(4)
        // Mode 4 with a SystemStyle set lets content draw behind the system bars, clears the flags
        // and takes the navigation bar colour from the style's second value.
        assertFalse(window.decorFitsSystemWindows())
        assertEquals(0, flags())
        assertEquals(2, window.navigationBarColor)
        handler.setSystemUiMode(9)
        // Mode 9 records in plugin.e the same value mode 2 put in the flags.
        assertEquals(3846, plugin.e)
    }

    @Test
    fun backPressGoesThroughTheHostOrFinishes() {
        val host = Robolectric.buildActivity(BackPressActivity::class.java).setup().get()
        var presses = 0
        val own = object : BackCallback(true) {
            override fun handleOnBackPressed() { presses++ }
        }
        host.dispatcher().callbacks.add(own)
        val args = Bundle().apply { putBoolean("should_automatically_handle_on_back_pressed", true) }
        // The fragment's callback sits out, so the host finishes.
        PlatformHandler(0, d_2(host, HostFragment(args, own, host))).handleBackPress()
        assertEquals(0, presses)
        // The fragment's callback is still enabled after the press, as it was before.
        assertTrue(own.enabled)
        assertTrue(host.isFinishing)
        val other = Robolectric.buildActivity(BackPressActivity::class.java).setup().get()
        other.dispatcher().callbacks.add(own)
        // Without a fragment the press reaches the activity's dispatcher, where the registered
        // callback takes it.
        PlatformHandler(0, d_2(other, null)).handleBackPress()
        assertEquals(1, presses)
        handler.handleBackPress()
        // The plain activity has nothing to take the press, so it finishes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clipboardGivesTheFirstItemsText() {
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        assertNull(handler.getClipboardData(ClipboardFormat.PLAIN_TEXT))
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "hi"))
        // A null format still yields the text of the first clip item.
        assertEquals("hi", handler.getClipboardData(null).toString())
        // A content URI without a provider cannot be opened as text: null.
        clipboard.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("content://none/a")))
        assertNull(handler.getClipboardData(null))
    }
}
