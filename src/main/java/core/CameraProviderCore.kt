/*
 * Holds a camera provider's state: the camera system and context that bindInstance sets together,
 * a lock, the initialize and shutdown futures, cached camera infos and ids, and the use cases
 * bound through it.
 */
package core

import android.content.Context
import camera.CameraSystem
import concurrent.PendingResult

class CreationSource

enum class CreationState { PENDING, CREATING, CREATED }

class CameraProviderCore {
    @JvmField var cameraSystem: CameraSystem? = null
    @JvmField var context: Context? = null
    @JvmField val lock = Any()
    @JvmField var initializeFuture: PendingResult? = null
    @JvmField var shutdownFuture: PendingResult? = null
    @JvmField val cachedInfos = HashMap<Any?, Any?>()
    @JvmField val cachedIds = HashSet<Any?>()
    // Use cases bound through this provider; shutdown unbinds them on the main thread.
    @JvmField val boundUseCases = ArrayList<Any?>()

    fun bindInstance(system: CameraSystem?, context: Context?) {
        cameraSystem = system
        this.context = context
    }
}
