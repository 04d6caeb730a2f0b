package compat

import android.os.Build
import android.view.View
import android.view.Window

object SystemWindows {
    fun setFitsSystemWindows(window: Window, fits: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits)
            return
        }
        // Older releases lay the content out behind the bars through the layout flags.
        val decor = window.decorView
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decor.systemUiVisibility = if (fits) decor.systemUiVisibility and flags.inv() else decor.systemUiVisibility or flags
    }
}
