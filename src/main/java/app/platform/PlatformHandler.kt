/*
 * Routes many unrelated platform, camera, location and storage callbacks through one class, where
 * the integer kind picks the branch in onError, onLocation and get, and the untyped target holds
 * the object each method works on. Each constructor fixes kind and sets or builds target, and
 * every method then casts target to the one type it expects, so a method called on an instance
 * built for a different purpose fails with a ClassCastException. The platform-view methods share
 * one pattern: if target.j(viewId) is true they act on the view in w, if y has no entry for the id
 * they log and return, and otherwise they call Failures.unsupported(). The renderer methods and
 * the system UI methods also share state: the stored renderer in SurfaceState, and the f flag and
 * e flags on d_2.
 */
package app.platform

import activity.BackPressActivity
import android.content.ClipboardManager
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.i0_2
import atomics.AtomicState
import callbacks.ResizeCallback
import camera.AsyncSupport
import camera.CameraSystem
import camera.ConfigSource
import camera.IntEnums
import camera.SessionHandle
import camera.UseCaseState
import channels.ClipboardFormat
import channels.ResizeRequest
import channels.TouchRequest
import channels.UiOverlay
import channels.ViewsRequestHandler
import checks.Checks
import collections.EmptyValues
import com.google.android.gms.location.LocationResult
import compat.SystemWindows
import concurrent.PendingResult
import core.CameraProviderCore
import core.CreationSource
import core.CreationState
import embedding.SurfaceHost
import embedding.SurfaceState
import errors.WrappedException
import events.EventListener
import factories.AtomicStates
import faults.Failures
import flows.SharedSource
import flows.SharedState
import futures.CompletedResult
import futures.ResultCallback
import geolocation.LocationRequestState
import io.flutter.plugin.platform.d_2
import io.flutter.plugin.platform.j_2
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import pipeline.ValueCollector
import providers.ShutdownListener
import requests.ViewCreationRequest
import resolution.ResolutionHolder
import runtime.PostedTask
import runtime.UptimeClock
import runtime.WallTimeClock
import selection.LensFacingFilter
import selection.MutableOptions
import support.RuntimeSupport
import tasks.ResultListener
import tasks.TaskResult
import util.Texts
import util.ThreadUtil
import video.EncoderSession
import video.FileOutputTarget

class PlatformHandler : ConfigSource, ResultCallback<Any?>, ShutdownListener<Any?>, ResultListener<Any?>, ViewsRequestHandler, HybridViewHandler, SurfaceHost {
    /**
     * Fixed at construction; onError, onLocation and get compare it against constants to pick a
     * branch, and any value they do not list falls through to their default branch.
     */
    val kind: Int
    /**
     * Set once by most constructors and cast on every use, so it must already hold the type the
     * called method expects; the Char constructor leaves it null.
     */
    var target: Any? = null

    /**
     * The marker argument is never read and only tells this overload apart from the others. Kind 1
     * gives a MutableOptions for config, 16 gives the insertion-ordered set that addLensFacing
     * fills, 9 a list with initial capacity 9 for addContribution, 20 a handler on the main
     * looper, and every other kind an empty HashMap.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            1 -> target = MutableOptions.create()
            2 -> target = EmptyValues.instance
            9 -> target = ArrayList<Any?>(9)
            16 -> target = LinkedHashSet<Any>()
            20 -> target = AsyncSupport.createHandler(Looper.getMainLooper())
            else -> {
                target = HashMap<Any, Any>()
            }
        }
    }


    /**
     * Keeps the given object as target exactly as passed, so the caller decides which methods the
     * instance can serve.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The Char argument is ignored and code becomes kind; target stays null, so get returns null
     * for any code other than 11.
     */
    constructor(kind: Char, code: Int) {
        this.kind = code
    }

    /**
     * Kind 12; getAvailableBytes2 reads this output target to find the directory whose free space
     * it reports.
     */
    constructor(outputTarget: FileOutputTarget) {
        this.kind = 12
        this.target = outputTarget
    }


    /**
     * The source argument is not read; the atomic state begins at PENDING and markCreated later
     * moves it to CREATED.
     */
    constructor(source: CreationSource) {
        kind = 3
        this.target = AtomicStates.create(CreationState.PENDING)
    }

    /**
     * Kind 19; the shared state wraps a fresh IntArray of the given length, with every element
     * starting at zero.
     */
    constructor(size: Int) {
        kind = 19
        this.target = SharedState.of(IntArray(size))
    }



    suspend fun invokeSuspend() {
        throw NullPointerException()
    }

    /**
     * getAndSet stores CREATED and returns the previous state in one atomic step, so two threads
     * racing here each see a different previous value rather than both seeing the same one.
     */
    fun markCreated() {
        val state = target as AtomicState
        if (AtomicState.stateUpdater.getAndSet(state, CreationState.CREATED) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    /**
     * An argument of -1 fails checkCondition with the message shown before anything is added;
     * every other value is wrapped in a LensFacingFilter and appended, and the set keeps insertion
     * order.
     */
    fun addLensFacing(lensFacing: Int) {
        Checks.checkCondition("The specified lens facing is invalid.", lensFacing != -1)
        (target as LinkedHashSet<Any?>).add(LensFacingFilter(lensFacing))
    }

    /**
     * Holding the pendingRotation monitor makes the take-and-clear and the comparison one step
     * against other code that locks the same object. getAndSet(null) consumes the pending value,
     * so a second call does nothing. Example: pending 90 with target 0 calls updateRotation, while
     * pending 90 with target 90 only clears the pending value.
     */
    fun applyPendingRotation() {
        val state = target as UseCaseState
        synchronized(state.pendingRotation) {
            val rotation = state.pendingRotation.getAndSet(null)
            if (rotation != null) {
                if (rotation != state.targetRotation()) {
                    state.updateRotation()
                }
                return
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // Success needs no further handling.
    }

    /**
     * Only valid when target is a MutableOptions, that is kind 1 or one passed through the
     * two-argument constructor.
     */
    override fun config(): MutableOptions {
        return target as MutableOptions
    }

    /**
     * Kind 7 shuts down the camera provider held in target, kind 10 logs and releases an encoder
     * session, and every other kind closes target as a SessionHandle.
     */
    override fun onError(error: Throwable) {
        when (kind) {
            7 -> {
                val provider = this.target as CameraProviderCore
                // The shutdown task runs on the main thread. On the main thread it runs inline;
                // from any other thread it is posted to the main looper and the caller blocks on
                // the latch.
                val shutdownTask = i0_2(9, provider)
                if (ThreadUtil.isMainThread()) {
                    shutdownTask.run()
                } else {
                    val latch = CountDownLatch(1)
                    val postResult =
                        Handler(Looper.getMainLooper()).post(PostedTask(27, shutdownTask, latch))
                    // Handler.post returns false when the message could not be queued, for example
                    // when the main looper is quitting, and in that case the check fails here
                    // instead of the caller waiting the full timeout.
                    Checks.checkCondition("Unable to post to main thread", postResult)
                    try {
                        // The caller waits at most 30000 ms. A timeout becomes an
                        // IllegalStateException, and an interrupt while waiting is rethrown
                        // wrapped in WrappedException.
                        if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw IllegalStateException("Timeout to wait main thread execution")
                        }
                    } catch (e: InterruptedException) {
                        throw WrappedException(e)
                    }
                }
                val cameraSystem = provider.cameraSystem
                val shutdownFuture: PendingResult
                if (cameraSystem != null) {
                    // Drops every observer entry registered by this provider before the camera
                    // system changes state.
                    cameraSystem.observers.entries.removeAll { it.owner == provider }

                    // Under the camera system lock, callbacks and messages queued with the token
                    // "retry_token" are removed first, so none of them runs after this point. Then
                    // the state ordinal decides the future: 0 sets state 5 and uses an already
                    // completed result, 1 throws, 2 and 3 set state 5, shut down the init executor
                    // and create a new shutdown future, and any higher ordinal returns the stored
                    // shutdownFuture unchanged.
                    shutdownFuture = synchronized(cameraSystem.lock) {
                        cameraSystem.handler.removeCallbacksAndMessages("retry_token")
                        val ordinal = IntEnums.ordinal(cameraSystem.state)
                        if (ordinal == 0) {
                            cameraSystem.state = 5
                            CompletedResult.empty
                        } else {
                            if (ordinal == 1) {
                                throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                            }
                            if (ordinal == 2 || ordinal == 3) {
                                cameraSystem.state = 5
                                CameraSystem.shutdownExecutor(cameraSystem.initExecutor)
                                cameraSystem.shutdownFuture = AsyncSupport.futureOf(EventListener(
                                    9,
                                    cameraSystem
                                ))
                            }
                            cameraSystem.shutdownFuture
                        }
                    }
                } else {
                    // With no camera system there is nothing to wait for, so the provider records
                    // an already completed result.
                    shutdownFuture = CompletedResult.empty
                }

                // The provider fields are reset together under the provider lock, so code that
                // takes the same lock never sees the new shutdown future alongside stale cached
                // infos or ids.
                synchronized(provider.lock) {
                    provider.initializeFuture = null
                    provider.shutdownFuture = shutdownFuture
                    provider.cachedInfos.clear()
                    provider.cachedIds.clear()
                }
                provider.bindInstance(null, null)
                return
            }
            10 -> {
                RuntimeSupport.warn("VideoEncoderSession", "VideoEncoder configuration failed.", error)
                (target as EncoderSession).release()
                return
            }
        }
        (target as SessionHandle).close()
    }

    /**
     * Maps the ordinal of type onto a HapticFeedbackConstants value performed on the window decor
     * view. Ordinals 5 to 7 act only on API 30 (R) and newer and do nothing on older devices, and
     * any ordinal above 7 does nothing.
     */
    fun performHaptic(type: Int) {
        val decorView = (target as d_2).a_3.window.decorView
        when (IntEnums.ordinal(type)) {
            0 -> {
                decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                return
            }

            1 -> {
                decorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                return
            }

            2 -> {
                decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                return
            }

            3 -> {
                decorView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                return
            }

            4 -> {
                decorView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                return
            }

            5 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            }

            6 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                return
            }

            7 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.performHapticFeedback(HapticFeedbackConstants.REJECT)
                return
            }

            else -> {}
        }
    }

    /**
     * Only an id missing from y is handled here, with an error log; any id present in y goes to
     * Failures.unsupported().
     */
    override fun dispose(viewId: Int) {
        if ((target as j_2).y[viewId] == null) {
            Log.e("PlatformViewsController", "Disposing unknown platform view with id: $viewId")
            return
        }
        Failures.unsupported()
    }

    /**
     * Returns without changes when j(viewId) is true, and logs and returns when B has no wrapper
     * for the id.
     */
    override fun setOffset(viewId: Int, top: Double, left: Double) {
        val plugin = target as j_2
        if (plugin.j(viewId)) {
            return
        }
        val viewWrapper = plugin.B[viewId]
        if (viewWrapper == null) {
            Log.e("PlatformViewsController", "Setting offset for unknown platform view with id: $viewId")
            return
        }
        val layoutParams = viewWrapper.layoutParams as FrameLayout.LayoutParams
        // Both margins are the values e returns for the given top and left offsets.
        layoutParams.topMargin = plugin.e(top)
        layoutParams.leftMargin = plugin.e(left)
        // Assigning the params back is what makes the view request a new layout; changing the
        // margins on the existing object alone would not.
        viewWrapper.layoutParams = layoutParams
    }

    override fun resize(request: ResizeRequest, callback: ResizeCallback) {

        val plugin = target as j_2
        val newWidth = plugin.e(request.width)
        val newHeight = plugin.e(request.height)
        val viewId = request.viewId
        if (plugin.j(viewId)) {
            val view = plugin.w[viewId]
            val textInput = plugin.t
            if (textInput != null) {
                if (textInput.e.a == 3) {
                    textInput.p = true
                }
                view!!
            }
            view!!
            if (newWidth == 0 && newHeight == 0) {
                throw NullPointerException()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        // Reached only when j(viewId) is false; an id missing from y is logged and ignored.
        if (plugin.y[viewId] == null) {
            Log.e("PlatformViewsController", "Resizing unknown platform view with id: $viewId")
            return
        }
        Failures.unsupported()
    }

    override fun setDirection(viewId: Int, direction: Int) {
        val plugin = target as j_2
        // The value is checked before any lookup, so an out-of-range direction throws even for an
        // unknown id. It is later written straight to layoutDirection, where 0 is
        // LAYOUT_DIRECTION_LTR and 1 is LAYOUT_DIRECTION_RTL.
        if (direction != 0 && direction != 1) {
            throw IllegalStateException("Trying to set unknown direction value: " + direction + "(view id: " + viewId + ")")
        }
        if (plugin.j(viewId)) {
            // When j is true, w must hold an entry for the id or the !! throws; an entry whose
            // view is null is only logged.
            val view = plugin.w[viewId]!!.view
            if (view == null) {
                Log.e(
                    "PlatformViewsController",
                    "Setting direction to a null view with id: $viewId"
                )
                return
            }
            view.layoutDirection = direction
            return
        }
        if (plugin.y[viewId] == null) {
            Log.e(
                "PlatformViewsController",
                "Setting direction to an unknown view with id: $viewId"
            )
            return
        }
        Failures.unsupported()
    }

    override fun clearFocus(viewId: Int) {
        val plugin = target as j_2
        if (plugin.j(viewId)) {
            // Same lookup rule as setDirection: w must contain the id, and a null view inside the
            // entry is logged and skipped.
            val view = plugin.w[viewId]!!.view
            if (view == null) {
                Log.e("PlatformViewsController", "Clearing focus on a null view with id: $viewId")
                return
            }
            view.clearFocus()
            return
        }
        if (plugin.y[viewId] == null) {
            Log.e("PlatformViewsController", "Clearing focus on an unknown view with id: $viewId")
            return
        }
        Failures.unsupported()
    }

    /**
     * Stores the value in E and does nothing else; no view is touched here.
     */
    override fun setVisibleFlag(visible: Boolean) {
        (target as j_2).E = visible
    }

    override fun createPlatformView(request: ViewCreationRequest) {
        val plugin = target as j_2
        // j_2.a receives the request before any check runs, so it is called even for requests that
        // are rejected below.
        j_2.a(plugin, request)
        if (plugin.r.IsSurfaceControlEnabled()) {
            throw IllegalStateException("Trying to create a Hybrid Composition view with HC++ enabled.")
        }
        val viewType = request.viewType
        val factory = plugin.o.a[viewType]
        if (factory == null) {
            throw IllegalStateException(Texts.concat("Trying to create a platform view of unregistered type: ", viewType))
        }
        throw ClassCastException()
    }

    /**
     * The checks run in a fixed order, and the first one that fails decides the message. Example:
     * a duplicate view id is reported even when s and q are also null.
     */
    override fun createHybridView(request: ViewCreationRequest): Long {
        val target = target as j_2
        j_2.a(target, request)
        val viewId = request.viewId
        if (target.B[viewId] != null) {
            throw IllegalStateException(Texts.concatNumber("Trying to create an already created platform view, view id: ", viewId))
        }
        if (target.s == null) {
            throw IllegalStateException(Texts.concatNumber("Texture registry is null. This means that platform views controller was detached, view id: ", viewId))
        }
        if (target.q == null) {
            throw IllegalStateException(Texts.concatNumber("Flutter view is null. This means the platform views controller doesn't have an attached view, view id: ", viewId))
        }
        val viewType = request.viewType
        val viewFactory = target.o.a[viewType]
        if (viewFactory == null) {
            throw IllegalStateException(Texts.concat("Trying to create a platform view of unregistered type: ", viewType))
        }
        throw ClassCastException()
    }

    /**
     * Always throws, and includes the whole request in the message.
     */
    override fun rejectHybridCreate(request: ViewCreationRequest) {
        throw IllegalStateException("Trying to create an HC++ platform view from within PlatformViewsController1. Request: $request")
    }

    override fun isSupported(): Boolean {
        return false
    }

    /**
     * Sets the view alpha to zero first, then calls e with the listener on the current renderer if
     * there is one. Clearing the reference means a later pause or attach never calls the old
     * renderer again.
     */
    override fun detachFromRenderer() {
        val surface = target as SurfaceState
        surface.view.setAlpha(0.0f)
        val renderer = surface.renderer
        if (renderer != null) {
            renderer.e(surface.renderListener)
        }
        surface.renderer = null
    }

    /**
     * Calls a with the listener on the current renderer but keeps the reference, unlike
     * detachFromRenderer.
     */
    override fun pause() {
        val surface = target as SurfaceState
        val renderer = surface.renderer
        if (renderer != null) {
            renderer.a(surface.renderListener)
        }
    }

    /**
     * The previous renderer, if any, gets the same e call that detachFromRenderer makes, and then
     * the new one is stored. The new renderer receives no call here.
     */
    override fun attachToRenderer(renderer: io.flutter.embedding.engine.renderer.k_2) {
        val surface = target as SurfaceState
        val previous = surface.renderer
        if (previous != null) {
            previous.e(surface.renderListener)
        }
        surface.renderer = renderer
    }

    /**
     * When f is set, it is cleared and the window is made to fit system windows again before the
     * new flags are built.
     */
    fun applySystemUiModes(list: ArrayList<*>) {
        val target = target as d_2
        val wasEdgeToEdge = target.f
        if (wasEdgeToEdge) {
            target.f = false
            SystemWindows.setFitsSystemWindows(target.a_3.window, true)
        }
        // System UI visibility flag combinations; each listed overlay clears its hide flags.
        var flags = if (list.isEmpty()) 5894 else 1798
        // Example: starting from 1798, ordinal 0 alone gives 1798 and ~4 = 1794, ordinal 1 alone
        // gives 1798 and ~0x202 = 1284, and both together give 1280. Other ordinals leave the
        // flags unchanged.
        for (i in list.indices) {
            when ((list[i] as UiOverlay).ordinal) {
                0 -> flags = flags and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
                1 -> flags = flags and 0x202.inv()
            }
        }
        // The flags take effect only through b(), so e must be stored before b() is called.
        target.e = flags
        target.b()
    }

    /**
     * Modes 1, 2 and 3 select 1798, 3846 and 5894. Any mode other than 4 first clears f and
     * restores window fitting if f was set.
     */
    fun setSystemUiMode(mode: Int) {
        val plugin = target as d_2
        val activity = plugin.a_3
        if (mode != 4 && plugin.f) {
            plugin.f = false
            SystemWindows.setFitsSystemWindows(activity.window, true)
        }
        val flags: Int
        if (mode == 1) {
            flags = 1798
        } else if (mode == 2) {
            flags = 3846
        } else if (mode == 3) {
            flags = 5894
        } else {
            // Mode 4 on API 29 (Q) and newer sets f, clears every visibility flag, stops the
            // window from fitting system windows and reapplies the stored style d through a. Mode
            // 4 on older devices, or any mode outside 1 to 4, returns without changing e.
            if (mode == 4 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                plugin.f = true
                activity.window.decorView.systemUiVisibility = 0
                SystemWindows.setFitsSystemWindows(activity.window, false)
                val style = plugin.d
                if (style != null) {
                    plugin.a(style)
                }
            }
            return
        }
        plugin.e = flags
        plugin.b()
    }

    /**
     * A non-null value is appended in call order; null is passed to u_2.o with the message and
     * nothing is added.
     */
    fun addContribution(contribution: Any?) {
        val contributions = target as ArrayList<Any?>
        if (contribution != null) {
            contributions.add(contribution)
            return
        }
        androidx.lifecycle.u_2.o("Set contributions cannot be null")
    }

    /**
     * Kind 14 handles a location result, with value as the request state; every other kind treats
     * target as a resolution holder and ignores value.
     */
    override fun onLocation(value: Any?) {
        when (this.kind) {
            14 -> {
                val requestState = value as LocationRequestState
                val result = target as LocationResult
                // Locking the request state keeps this check and the delivery in one step against
                // any other code that locks the same object.
                synchronized(requestState) {
                    // With no position callback registered, location updates are stopped and the
                    // error callback, if present, receives code 2.
                    if (requestState.service.positionCallback == null) {
                        Log.e(
                            "FlutterGeolocator",
                            "LocationCallback was called with empty locationResult or no positionChangedCallback was registered."
                        )
                        val service = requestState.service
                        service.client.removeLocationUpdates(service.locationCallback)
                        val errorCallback = requestState.service.errorCallback
                        if (errorCallback != null) {
                            errorCallback.onError(2)
                        }
                    } else {
                        val locations = result.o
                        val size = locations.size
                        // Only the last element of o is delivered; an empty list gives null and
                        // nothing is processed or delivered.
                        val location: Location? = if (size == 0) {
                            null
                        } else {
                            locations[size - 1]
                        }
                        if (location != null) {
                            if (location.extras == null) {
                                location.extras = Bundle.EMPTY
                            }
                            // When options are present, useMslAltitude is stored in the extras
                            // under "geolocator_use_mslAltitude" before the processor and the
                            // callback run, in that order.
                            if (requestState.options != null) {
                                location.extras!!
                                    .putBoolean(
                                        "geolocator_use_mslAltitude",
                                        requestState.options.useMslAltitude
                                    )
                            }
                            requestState.service.locationProcessor.process(location)
                            requestState.service.positionCallback.onPosition(location)
                        }
                    }
                }
                return
            }

            else -> {
                val gate = (target as ResolutionHolder).gate
                // inProgress is cleared and the pending result is read inside one lock, but
                // delivery happens after the lock is released, so the callback never runs while
                // holding gate.
                val pendingResult = synchronized(gate) {
                    gate.inProgress = false
                    gate.pending.value as TaskResult?
                }
                // A null pending value means there is nothing to deliver; otherwise the result
                // goes out with code 2441.
                if (pendingResult != null) {
                    gate.callback.deliver(pendingResult, 2441)
                }
                return
            }
        }
    }

    /**
     * The fragment path applies only when c exists, its arguments set
     * "should_automatically_handle_on_back_pressed" and it has a host activity; otherwise the
     * activity dispatches the back press or, if it is not a BackPressActivity, finishes.
     */
    fun handleBackPress() {
        val target = target as d_2
        val fragment = target.c
        if (fragment != null) {
            val backCallback = fragment.backCallback
            if (fragment.args.getBoolean("should_automatically_handle_on_back_pressed", false)) {
                val activity = fragment.hostActivity()
                if (activity != null) {
                    // The fragment's own back callback is turned off while dispatching, so the
                    // dispatcher does not route the press straight back to it. It is turned on
                    // again only if it was enabled before.
                    val enabled = backCallback.enabled
                    if (enabled) {
                        backCallback.setEnabled(false)
                    }
                    activity.backNavigation().dispatcher().onBackPressed()
                    if (enabled) {
                        backCallback.setEnabled(true)
                    }
                    return
                }
            }
        }
        val activity = target.a_3
        if (activity is BackPressActivity) {
            activity.backNavigation().dispatcher().onBackPressed()
            return
        }
        activity.finish()
    }

    /**
     * Every kind except 11 returns target as it is. For kind 11, target must be another
     * PlatformHandler whose own target is the Context, and that Context is passed into a new a1_2
     * with fresh wall and uptime clocks on each call.
     */
    override fun get(): Any? {
        if (kind != 11) {
            return target
        }
        val context = (target as PlatformHandler).target as Context?
        val wallClock = WallTimeClock(7)
        val uptimeClock = UptimeClock(7)
        return androidx.lifecycle.a1_2(context, wallClock, uptimeClock, 19, false)
    }


    /**
     * Reports free space with StatFs on the parent directory of the output file. A target that is
     * not a FileOutputTarget, including null, throws an AssertionError that escapes, because only
     * RuntimeException is caught.
     */
    fun getAvailableBytes2(): Long {
        val outputOptions = target as FileOutputTarget?
        try {
            if (outputOptions !is FileOutputTarget) {
                throw AssertionError("Unknown OutputOptions: $outputOptions")
            }
            val parentFile = outputOptions.settings.file.parentFile!!
            val path = parentFile.path!!
            return StatFs(path).availableBytes
        } catch (e: RuntimeException) {
            RuntimeSupport.warn("OutputStorageImpl", "Fail to access the available bytes.", e)
            return Long.MAX_VALUE
        }
    }

    fun getClipboardData(format: ClipboardFormat?): CharSequence? {
        val activity = (target as d_2).a_3
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        val hasPrimaryClip = clipboard.hasPrimaryClip()
        var sequence: CharSequence? = null
        try {
            if (!hasPrimaryClip) {
                return null
            }
            val primaryClip = clipboard.primaryClip
            // A null format is accepted as plain text; any other format, or a missing clip, gives
            // null. Only the first item is read.
            if (primaryClip == null || format != null && format != ClipboardFormat.PLAIN_TEXT) {
                return null
            }
            val itemAt = primaryClip.getItemAt(0)
            val text = itemAt.text
            if (text != null) {
                return text
            }
            // The URI is used only when the item has no direct text.
            val uri = itemAt.uri
            if (uri == null) {
                Log.w(
                    "PlatformPlugin",
                    "Clipboard item contained no textual content nor a URI to retrieve it from."
                )
                return null
            }
            val scheme = uri.scheme
            if (scheme!! != "content") {
                Log.w(
                    "PlatformPlugin",
                    "Clipboard item contains a Uri with scheme '" + scheme + "'that is unhandled."
                )
                return null
            }
            // The typed descriptor opens a text stream from the content provider; coerceToText
            // then produces the text that is returned, and the descriptor is only closed.
            val descriptor = activity.contentResolver.openTypedAssetFileDescriptor(uri, "text/*", null)
            val coerced = itemAt.coerceToText(activity)
            if (descriptor == null) {
                return coerced
            }
            // sequence is assigned before close, so if close throws an IOException the catch below
            // still returns the coerced text.
            sequence = coerced
            descriptor.close()
            return coerced
        } catch (e: SecurityException) {
            Log.w(
                "PlatformPlugin",
                "Attempted to get clipboard data that requires additional permission(s).\nSee the exception details for which permission(s) are required, and consider adding them to your Android Manifest as described in:\nhttps://developer.android.com/guide/topics/permissions/overview",
                e
            )
            return null
        } catch (e: FileNotFoundException) {
            Log.w("PlatformPlugin", "Clipboard text was unable to be received from content URI.")
            return null
        } catch (e: IOException) {
            Log.w("PlatformPlugin", "Failed to close AssetFileDescriptor while trying to read text from URI.", e)
            return sequence
        }
    }

    suspend fun awaitSend(collector: ValueCollector) {
        val source = target as SharedSource
        source.collectInto(collector)
        throw WrappedException()
    }





    override fun sendTouchEvent(touch: TouchRequest) {
        val viewId = touch.viewId
        val target = target as j_2
        // The density comes from the resources of p and scales every length in the incoming
        // pointer data to pixels.
        val density = target.p.resources.displayMetrics.density
        if (target.j(viewId)) {
            val view = target.w[viewId]
            val motionEventId = touch.motionEventId
            val pointerCount = touch.pointerCount
            val history = target.H
            val events = history.eventsById
            val ids = history.pendingIds
            // Discard tracked events older than the requested one.
            while (!ids.isEmpty() && ids.peek() < motionEventId) {
                events.remove(ids.poll())
            }
            if (!ids.isEmpty() && ids.peek() == motionEventId) {
                ids.poll()
            }
            events.remove(motionEventId)

            // Account for device pixel density
            val coordsList = ArrayList<MotionEvent.PointerCoords>()
            // Each entry is read by position: indexes 0 to 2 (orientation, pressure, size) are
            // copied as they are, and indexes 3 to 8 are multiplied by the density. Example: with
            // density 2.625, an x of 100.0 becomes 262.5.
            for (item in touch.pointerCoords as List<List<*>>) {
                val pointerCoords = MotionEvent.PointerCoords()
                pointerCoords.orientation = (item[0] as Double).toFloat()
                pointerCoords.pressure = (item[1] as Double).toFloat()
                pointerCoords.size = (item[2] as Double).toFloat()
                val scale = density.toDouble()
                pointerCoords.toolMajor = ((item[3] as Double) * scale).toFloat()
                pointerCoords.toolMinor = ((item[4] as Double) * scale).toFloat()
                pointerCoords.touchMajor = ((item[5] as Double) * scale).toFloat()
                pointerCoords.touchMinor = ((item[6] as Double) * scale).toFloat()
                pointerCoords.x = ((item[7] as Double) * scale).toFloat()
                pointerCoords.y = ((item[8] as Double) * scale).toFloat()
                coordsList.add(pointerCoords)
            }
            // toArray fills the pointerCount-sized array when the list fits. A longer list gets a
            // new, larger array, and a shorter one has a null written after the last element.
            val coords = coordsList.toArray(arrayOfNulls<MotionEvent.PointerCoords>(pointerCount))
            val propertiesList = ArrayList<MotionEvent.PointerProperties>()
            // Each entry holds the pointer id at index 0 and the tool type at index 1, both cast
            // straight to Int.
            for (item in touch.pointerProperties as List<List<*>>) {
                val pointerProperties = MotionEvent.PointerProperties()
                pointerProperties.id = item[0] as Int
                pointerProperties.toolType = item[1] as Int
                propertiesList.add(pointerProperties)
            }
            val properties = propertiesList.toArray(arrayOfNulls<MotionEvent.PointerProperties>(pointerCount))
            // The event is dispatched directly to the view held in w, which must be non-null for
            // this id.
            view!!.dispatchTouchEvent(MotionEvent.obtain(
                touch.downTime.toLong(), touch.eventTime.toLong(), touch.action, touch.pointerCount, properties, coords,
                touch.metaState, touch.buttonState, touch.xPrecision, touch.yPrecision, touch.deviceId,
                touch.edgeFlags, touch.source, touch.flags
            ))

            return
        }
        // Reached only when j is false; an id missing from y is logged and ignored.
        if (target.y[viewId] == null) {
            Log.e("PlatformViewsController", "Sending touch to an unknown view with id: $viewId")
            return
        }
        Failures.unsupported()
    }

    companion object {
        /**
         * Volatile, so a read on any thread sees the latest instance written by another thread.
         */
        @JvmField
        @Volatile
        var instance: PlatformHandler? = null

        // Digits, '#' and '*'.
        @JvmStatic
        fun isDialPadChar(code: Int): Boolean {
            // Example: code 55 gives true, and 43 gives false because it is neither a digit, 35
            // nor 42.
            return 48 <= code && code <= 57 || code == 35 || code == 42
        }
    }


}
