// Stand-in for a bundled suspend block: it hands the value it carries to its collector.
package a7

import kotlinx.coroutines.flow.FlowCollector

class c_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(b)
}
