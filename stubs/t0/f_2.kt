// Stand-in for the bundled futures utilities.
package t0

import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import java.util.concurrent.Executor
import java.util.function.BiConsumer
import java.util.function.Function

/**
 * Attaches executor-run completion callbacks and compositions to futures.
 */
object f_2 {
    @JvmStatic fun a(future: CompletableFuture<Any?>, callback: BiConsumer<Any?, Throwable?>, executor: Executor) {
        future.whenCompleteAsync(callback, executor)
    }

    @JvmStatic fun g(future: CompletableFuture<Any?>, function: Function<Any?, CompletionStage<Any?>>, executor: Executor) =
        future.thenComposeAsync(function, executor)
}
