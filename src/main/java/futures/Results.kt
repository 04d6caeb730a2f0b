package futures

import concurrent.PendingResult

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(t: Throwable)
}

object CompletedResult {
    @JvmField val empty = PendingResult().apply { complete(null) }
}
