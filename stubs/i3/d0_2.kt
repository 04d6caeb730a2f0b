// Stand-in for the bundled work library's serial executor: at most the given number of tasks run at once on the service, in order.
package i3

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.asExecutor

class d0_2(service: ExecutorService, parallelism: Int) :
    Executor by service.asCoroutineDispatcher().limitedParallelism(parallelism).asExecutor()
