/*
 * A mutable holder for one nullable value, null until set.
 */
package holders

class PendingHolder {
    @JvmField var value: Any? = null
}
