// Stand-in for the bundled coroutine library's flow builder.
package la

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object k0_2 {
    @JvmStatic fun f(block: a7.c_2): Flow<Any?> = flow { block.d(this) }
}
