/*
 * Hands back a value of type T on each get call.
 */
package providers

interface ShutdownListener<T> {
    fun get(): T
}
