// Stand-in for the bundled core library's menu item.
package b2

interface a_2 : android.view.MenuItem
