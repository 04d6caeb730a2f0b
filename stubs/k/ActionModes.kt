// Stand-in for the bundled app-compat library's action mode and its platform wrapper.
package k

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.View

// The library's action mode has the platform mode's members.
abstract class a_2 : ActionMode()

// A platform ActionMode forwarding to the library's mode b.
class e_2(@JvmField val a: Context, @JvmField val b: a_2) : ActionMode() {
    override fun setTitle(title: CharSequence?) = b.setTitle(title)
    override fun setTitle(resId: Int) = b.setTitle(resId)
    override fun setSubtitle(subtitle: CharSequence?) = b.setSubtitle(subtitle)
    override fun setSubtitle(resId: Int) = b.setSubtitle(resId)
    override fun setCustomView(view: View?) = b.setCustomView(view)
    override fun invalidate() = b.invalidate()
    override fun finish() = b.finish()
    override fun getMenu(): Menu = l.c0_2(a, b.menu as l.n_2)
    override fun getTitle(): CharSequence? = b.title
    override fun getSubtitle(): CharSequence? = b.subtitle
    override fun getCustomView(): View? = b.customView
    override fun getMenuInflater() = b.menuInflater
}
