// Stand-in for the bundled lifecycle library's tagged task: a Runnable whose kind picks its work.
package androidx.lifecycle

import core.CameraProviderCore

class i0_2(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        // Kind 9 is a camera provider's main-thread shutdown work: unbind all its use cases.
        if (kind == 9) (target as CameraProviderCore).boundUseCases.clear()
    }
}
