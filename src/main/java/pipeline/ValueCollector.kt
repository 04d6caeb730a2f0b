/*
 * A FlowCollector of nullable values that can be written as a lambda.
 */
package pipeline

import kotlinx.coroutines.flow.FlowCollector

fun interface ValueCollector : FlowCollector<Any?>
