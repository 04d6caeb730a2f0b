/*
 * A CompletableFuture of any value that callers complete or await.
 */
package concurrent

import java.util.concurrent.CompletableFuture

class PendingResult : CompletableFuture<Any?>()
