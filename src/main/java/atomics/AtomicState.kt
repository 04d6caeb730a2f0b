/*
 * Holds one volatile state reference with a shared field updater, so callers can compare-and-set
 * the state without taking a lock.
 */
package atomics

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicState(@Volatile @JvmField var state: Any?) {
    companion object {
        @JvmField val stateUpdater: AtomicReferenceFieldUpdater<AtomicState, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicState::class.java, Any::class.java, "state")
    }
}
