package resolution

import holders.PendingHolder
import tasks.TaskResult

class ResolutionHolder(@JvmField val gate: ResolutionGate)

// Lock on the gate before touching inProgress or pending.
class ResolutionGate(@JvmField val pending: PendingHolder, @JvmField val callback: ResultSink) {
    @JvmField var inProgress = false
}

fun interface ResultSink {
    fun deliver(result: TaskResult, requestCode: Int)
}
