// Stand-in for the bundled coroutines library's completion flag and a context marker.
package ia

import kotlinx.coroutines.CompletableDeferred

class r {
    private val done = CompletableDeferred<Unit>()
    fun P() = done.isCompleted
    fun S(value: Unit) = done.complete(value)
}

class h1_2
