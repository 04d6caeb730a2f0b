package flows

import kotlinx.coroutines.flow.MutableSharedFlow
import pipeline.ValueCollector

class SharedSource(@JvmField val flow: MutableSharedFlow<Any?>) {
    // A shared flow never completes, so this returns only by cancellation.
    suspend fun collectInto(collector: ValueCollector) {
        flow.collect(collector)
    }
}
