package activity

import android.app.Activity
import android.os.Bundle

// An activity whose back presses go to the newest enabled callback, else finish it.
open class BackPressActivity : Activity() {
    private val dispatcher = BackDispatcher { finish() }

    // The activity is its own back navigation owner.
    fun backNavigation() = this

    fun dispatcher() = dispatcher
}

class BackDispatcher(private val fallback: () -> Unit) {
    @JvmField
    val callbacks = ArrayList<BackCallback>()

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.enabled }
        if (callback != null) callback.handleOnBackPressed() else fallback()
    }
}

abstract class BackCallback(@JvmField var enabled: Boolean) {
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    abstract fun handleOnBackPressed()
}

// A fragment hosted by an activity; args and its back callback come from its creator.
class HostFragment(@JvmField val args: Bundle, @JvmField val backCallback: BackCallback, private val host: BackPressActivity?) {
    fun hostActivity() = host
}
