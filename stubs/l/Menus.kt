// Stand-in for the bundled app-compat library's menu, and its platform menu and item wrappers.
package l

import android.content.Context
import android.view.Menu
import android.view.MenuItem

// The library's menu.
interface n_2 : Menu

class c0_2(@JvmField val a: Context, @JvmField val b: n_2) : Menu by b

class u_2(@JvmField val a: Context, @JvmField val b: b2.a_2) : MenuItem by b
