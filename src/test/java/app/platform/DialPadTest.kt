/*
 * Checks that isDialPadChar accepts digit, '#' and '*' codes and rejects '/', ':', letters, '+'
 * and space.
 */
package app.platform

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialPadTest {
    @Test
    fun digitsHashAndStarOnly() {
        assertTrue("0123456789#*".all { PlatformHandler.isDialPadChar(it.code) })
        assertFalse("/:a+ ".any { PlatformHandler.isDialPadChar(it.code) })
    }
}
