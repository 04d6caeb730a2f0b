/*
 * Receives each value of type T through onLocation.
 */
package tasks

interface ResultListener<T> {
    fun onLocation(value: T)
}
