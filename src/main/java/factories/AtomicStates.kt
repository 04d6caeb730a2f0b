/*
 * Builds an AtomicState that holds the given initial value.
 */
package factories

import atomics.AtomicState

object AtomicStates {
    @JvmStatic fun create(initial: Any?) = AtomicState(initial)
}
