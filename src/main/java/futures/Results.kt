/*
 * A success-or-error callback, and one shared future already completed with null.
 */
package futures

import concurrent.PendingResult

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(error: Throwable)
}

object CompletedResult {
    @JvmField val empty = PendingResult().apply { complete(null) }
}
