/*
 * Checks under Robolectric how DispatchHandler, built with a context and an ActionMode.Callback,
 * presents library action modes, menus and items to that callback. The test records every argument
 * the callback receives in one list and then compares identities: a repeated call with the same
 * mode and menu must reuse the objects passed before, while a different mode must get a new one.
 */
package app.handlers

import android.view.*
import android.widget.PopupMenu
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActionModeTest {
    // What the library hands in: its own mode, menu and item.
    class Mode : k.a_2() {
        override fun setTitle(title: CharSequence?) {}
        override fun setTitle(resId: Int) {}
        override fun setSubtitle(subtitle: CharSequence?) {}
        override fun setSubtitle(resId: Int) {}
        override fun setCustomView(view: View?) {}
        override fun invalidate() {}
        override fun finish() {}
        override fun getMenu() = null
        override fun getTitle() = null
        override fun getSubtitle() = null
        override fun getCustomView() = null
        override fun getMenuInflater() = null
    }

    @Test
    fun callbackGetsOneWrapperPerModeAndMenu() {
        val context = RuntimeEnvironment.getApplication()
        val native = PopupMenu(context, View(context)).menu
        val calls = ArrayList<Any?>()
        val handler = DispatchHandler(context, object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = calls.addAll(listOf(mode, menu))
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = calls.addAll(listOf(mode, item))
            override fun onDestroyActionMode(mode: ActionMode) {}
        })
        val mode = Mode()
        val menu = object : l.n_2, Menu by native {}
        assertTrue(handler.onCreateActionMode(mode, menu))
        // A second create call appends entries 2 and 3, which must be the same objects as entries
        // 0 and 1.
        handler.onCreateActionMode(mode, menu)
        val wrapped = calls[0] as k.e_2
        assertSame(mode, wrapped.b)
        assertSame(wrapped, calls[2])
        assertSame(calls[1], calls[3])
        (calls[1] as Menu).add("Copy")
        assertEquals("Copy", native.getItem(0).title)
        assertNotSame(wrapped, handler.getOrCreateActionMode(Mode()))

        // The clicked item delegates to native item 0, so its title is the Copy text added above.
        assertTrue(handler.onActionItemClicked2(mode, object : b2.a_2, MenuItem by native.getItem(0) {}))
        assertSame(wrapped, calls[4])
        assertEquals("Copy", (calls[5] as MenuItem).title)
    }
}
