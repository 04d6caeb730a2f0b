package app.handlers

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import u2.r0_2
import u2.v_2

/**
 * Checks the kind-22 fragment store: added fragments, duplicate adds, active fragment records,
 * recursive lookup through a child store, and clearing retained state on removal.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentStoreTest {
    @Test
    fun storeKeepsAddedAndActiveFragments() {
        val store = DispatchHandler(22)
        val fragment = v_2("who").apply { Q = true }
        store.addFragment(fragment)
        // Adding the fragment sets its y_3 flag.
        assertTrue(fragment.y_3)
        assertEquals(listOf(fragment), store.getAddedFragments())
        val e = assertThrows(IllegalStateException::class.java) { store.addFragment(fragment) }
        assertEquals("Fragment already added: $fragment", e.message)

        val retained = u2.o0_2().apply { a["who"] = fragment }
        store.quaternary = retained
        val child = v_2("child")
        fragment.J.c.addActiveFragment(r0_2(child))
        val first = r0_2(fragment)
        store.addActiveFragment(first)
        store.addActiveFragment(r0_2(fragment))
        // The child was registered in fragment.J.c, so the lookup must descend into it.
        assertSame(child, store.findFragmentRecursively("child"))
        store.removeActiveFragment(r0_2(fragment))
        assertTrue(retained.a.isEmpty())
        // Removing a fresh record for who empties the retained map, yet first is still listed as
        // active.
        assertEquals(listOf(first), store.getActiveFragments())
        store.removeActiveFragment(first)
        assertNull(store.findActiveFragment("who"))
        // After first is removed, lookup by who fails and the list keeps one null slot.
        assertEquals(listOf(null), store.getActiveFragmentList())
    }
}
