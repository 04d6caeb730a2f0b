/*
 * Gives one class many unrelated roles, picked by the integer kind set in its constructors, with
 * each role's state kept in four untyped slots. Every method casts the slots to the types its role
 * needs, so a method called on an instance built for another kind fails at the first cast. The
 * roles include a message channel wrapper, encrypted-write and migration callbacks, a fragment
 * store with saved state, back-gesture dispatch, action mode and menu wrapping, surface transform
 * wiring, delayed timeouts, cached permission checks, accessibility text spans and a one-time
 * store initialization. Some roles rely on call order, such as transformSurfaces filling
 * quaternary before other surface work, or runCoroutine completing its deferred only after
 * launchCollection succeeds.
 */
package app.handlers

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.util.Base64
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.window.BackEvent
import androidx.lifecycle.a1_2
import c0.i1_2
import faults.Failures
import f1.k0_2
import i0.b1_2
import i0.y1_2
import ia.h1_2
import io.flutter.embedding.engine.FlutterJNI
import java.io.File
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import n2.p0
import u2.l0_2
import u2.o0_2
import u2.r0_2
import z8.k1_2
import z8.l1_2
import z8.s0_2

// The meaning of the four state slots depends on kind.
@Suppress("UNCHECKED_CAST")
class DispatchHandler : c8.p_2, m1.k_2, h5.b_2 {
  /**
   * Fixed at construction; a and o branch on it to tell the migration role (4) from the
   * encrypted-write role.
   */
  @JvmField val kind: Int
  /**
   * The slots are cast with unchecked casts, so a slot holding the wrong type surfaces as a
   * ClassCastException only when a method reads it.
   */
  @JvmField var primary: Any? = null
  @JvmField var secondary: Any? = null
  @JvmField var tertiary: Any? = null
  @JvmField var quaternary: Any? = null

  companion object {
    /**
     * Public and mutable, so any code can replace the shared instance that getInstance hands out.
     */
    @JvmField var instance: DispatchHandler? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): DispatchHandler {
        if (instance == null) {
            instance = DispatchHandler(0)
        }
        return instance!!
    }
  }

  constructor(kind: Int) {
    this.kind = kind
    // Kind 22 gives the fragment store its added-fragment list, its active-state map keyed by
    // fragment id, and the saved-state map used by putSavedState; kinds other than 2 and 22 get
    // only an empty ArrayDeque.
    when (kind) {
        2 -> {
            val resolver = h7.f_2(2)
            val settings = w4.g_2(1)
            primary = HashSet<Any?>()
            secondary = resolver
            tertiary = settings
        }
        22 -> {
            primary = ArrayList<Any?>()
            secondary = HashMap<Any?, Any?>()
            tertiary = HashMap<Any?, Any?>()
        }
        else -> {
            primary = null
            secondary = null
            tertiary = null
            quaternary = ArrayDeque<Any?>()
        }
    }
  }

  /**
   * The first argument goes to quaternary, so the order here is quaternary, primary, secondary,
   * tertiary.
   */
  constructor(fourth: Any?, first: Any?, second: Any?, third: Any?, kind: Int) {
    this.kind = kind
    quaternary = fourth
    primary = first
    secondary = second
    tertiary = third
  }

  /**
   * marker only tells this overload apart from the one above; here the arguments land in slot
   * order, as get() relies on when it builds kind 14.
   */
  constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int, marker: Boolean) {
    this.kind = kind
    primary = first
    secondary = second
    tertiary = third
    quaternary = fourth
  }

  /**
   * Kind 12: tertiary is a plain lock object that guards the pending-timeout map in quaternary
   * (see scheduleTimeout and cancelTimeout).
   */
  constructor(host: k8.i_2, config: a4.a_2) {
    kind = 12
    primary = host
    secondary = config
    tertiary = Any()
    quaternary = LinkedHashMap<Any?, Any?>()
  }

  constructor(handler: Handler, callback: i1_2) {
    kind = 8
    primary = handler
    secondary = callback
    tertiary = AtomicBoolean(false)
    quaternary = androidx.lifecycle.i0_2(16, this)
  }

  /**
   * Kind 17: the UNLIMITED channel never suspends a sender, and a completion handler is attached
   * only when the scope's context holds a Job.
   */
  constructor(scope: CoroutineScope, onCompletion: n2.y_2, consumer: a7.c_2) {
    kind = 17
    primary = scope
    secondary = consumer
    tertiary = Channel<Any?>(Channel.UNLIMITED)
    quaternary = l3.e_2(6)
    val job = scope.coroutineContext[Job]
    if (job != null) {
        val completionHandler = p0(onCompletion, this)
        job.invokeOnCompletion(completionHandler)
    }
  }

  /**
   * Kind 20: the same executor object backs both execute2 and the coroutine dispatcher in
   * secondary.
   */
  constructor(service: ExecutorService) {
    kind = 20
    tertiary = Handler(Looper.getMainLooper())
    quaternary = s0.a_2(4, this)
    val serialExecutor = i3.d0_2(service, 1)
    primary = serialExecutor
    secondary = serialExecutor.asCoroutineDispatcher()
  }

  /**
   * Kind 6: quaternary holds the callbacks already registered, so addCallback can drop duplicates
   * before they reach the dispatcher in secondary.
   */
  constructor(owner: a9.p_2) {
    kind = 6
    primary = owner
    secondary = d3.e_2()
    tertiary = LinkedHashSet<Any?>()
    quaternary = LinkedHashSet<Any?>()
  }

  /**
   * Kind 23: the channel name goes to primary and the messenger to secondary, which is not the
   * parameter order.
   */
  constructor(messenger: u8.f_2, channel: String, codec: u8.l_2, taskQueue: h7.f_2?) {
    kind = 23
    secondary = messenger
    primary = channel
    tertiary = codec
    quaternary = taskQueue
  }

  constructor(source: o0.l0_2, config: t.e_2, state: t.r, callback: k7.b_2) {
    kind = 9
    primary = source
    secondary = config
    tertiary = state
    quaternary = callback
  }

  /**
   * quaternary stays null until transformSurfaces stores its output map there.
   */
  constructor(cameraInternal: o0.d0_2?, processor: y0.e_2?, name: String?) {
    kind = 24
    tertiary = cameraInternal
    secondary = processor
    primary = name
  }

  /**
   * All four slots start null, and hasNetworkStatePermission and hasWakeLockPermission read a null
   * slot as "not yet checked".
   */
  constructor(kind: Int, marker: Boolean) {
    this.kind = kind
  }

  /**
   * The flow is cold, so the block built from this runs only when quaternary is collected.
   */
  constructor(provider: i9.a_2, config: e0.p_2, job: Job) {
    kind = 3
    primary = provider
    secondary = config
    tertiary = job
    quaternary = flow(a7.c_2(this, null, 1))
  }

  /**
   * Kind 13: tertiary caches wrapped action modes and quaternary caches wrapped menus.
   */
  constructor(context: Context, callback: ActionMode.Callback) {
    kind = 13
    secondary = context
    primary = callback
    tertiary = ArrayList<Any?>()
    quaternary = q1.j_2<Any?, Any?>(0)
  }

  constructor(cipher: Cipher?) {
    kind = 18
    primary = null
    secondary = cipher
    tertiary = null
    quaternary = null
  }

  /**
   * toList takes a copy, so later changes to the caller's list do not change the init tasks
   * launchCollection sees.
   */
  constructor(store: n2.b0_2, list: List<*>) {
    kind = 16
    quaternary = store
    primary = Mutex()
    secondary = CompletableDeferred<Unit>()
    tertiary = list.toList()
  }

  constructor(name: String?, values: Array<String>?, extra: String?, handler: t8.m_2?) {
    kind = 21
    primary = name
    secondary = values
    quaternary = extra
    tertiary = handler
  }

  /**
   * The algorithm string in primary is only quoted in the migration-failure message in o.
   */
  constructor(secureStorage: c8.i_2, callback: c8.p_2, options: a4.a_2, algorithm: String?) {
    kind = 4
    quaternary = secureStorage
    secondary = callback
    tertiary = options
    primary = algorithm
  }

  /**
   * Only valid for kind 20, where primary holds the executor.
   */
  fun execute2(command: Runnable?) { (primary as i3.d0_2).execute(command) }

  fun sendEncodedMessage(message: Any?, callback: u8.c_2?) {
    val channel = primary as String?
    val codec = tertiary as u8.l_2
    val messenger = secondary as u8.f_2
    // The codec turns the message into the wire form; a reply wrapper is built only when a
    // callback is given, otherwise null is passed.
    messenger.e(channel, codec.a(message), if (callback == null) null else u8.a_2(0, this, callback))
  }

  fun setMessageHandler(handler: u8.b_2?) {
    val channel = primary as String?
    val taskQueue = quaternary as h7.f_2?
    val messenger = secondary as u8.f_2
    // With a task queue the handler is registered through the queue-taking overload; a null
    // handler is passed through as null on either path.
    if (taskQueue != null) {
        messenger.i(channel, if (handler != null) k7.b_2(this, handler, 25, false) else null, taskQueue)
        return
    }
    messenger.k(channel, if (handler != null) k7.b_2(this, handler, 25, false) else null)
  }

  /**
   * Handles one encoded audio buffer; every path closes encodedData once, including when Q throws.
   */
  override fun p(encodedData: m1.h_2) {
    val recordingSink = tertiary as f1.g_2
    val recorder = quaternary as k0_2

    // l0 == 3 skips straight to closing the buffer and failing, since audio data is not expected
    // in that state.
    if (recorder.l0 != 3) {
        if (recorder.D == null) {
            if (!recorder.s) {
                // While D is null and s is unset, the buffer is wrapped and handed to X; the muxer
                // is started with J only once W is non-null.
                recorder.X.b(m1.f_2(encodedData))
                if (recorder.W != null) {
                    y.u_2.k("Recorder", "Received audio data. Starting muxer...")
                    recorder.J(recordingSink)
                } else {
                    y.u_2.k("Recorder", "Cached audio data while we wait for video keyframe before starting muxer.")
                }
            } else {
                y.u_2.k("Recorder", "Drop audio data since recording is stopping.")
            }
            encodedData.close()
            return
        }
        try {
            recorder.Q(encodedData, recordingSink)
        } catch (error: Throwable) {
            // The close error is attached as suppressed, so the original Q error is the one
            // rethrown.
            try {
                encodedData.close()
            } catch (closeError: Throwable) {
                error.addSuppressed(closeError)
            }
            throw error
        }
        encodedData.close()
        return
    }
    encodedData.close()
    Failures.fail("Audio is not enabled but audio encoded data is being produced.")
  }

  override fun q(surface: a9.p_2?) {
    val recorder = quaternary as k0_2
    recorder.J = surface
  }

  /**
   * Status updates reach the consumer in secondary only while Y is null.
   */
  override fun e(status: m1.g_2?) {
    val recorder = quaternary as k0_2
    if (recorder.Y == null) {
        (secondary as e4.h_2).accept(status)
    }
  }

  override fun l() {
    val cameraUseCaseAdapter = primary as s1.i_2
    cameraUseCaseAdapter.b(null)
  }

  /**
   * Kind 4 reports migration success with a null result; other kinds treat result as the cipher
   * for a pending encrypted write.
   */
  override fun a(result: Any?) {
    when (kind) {
      4 -> {
          Log.i("FlutterSecureStorage", "Data migration completed successfully!")
          (secondary as c8.p_2).a(null)
      }
      else -> {
        val cipher = result as d8.e_2
        val value = secondary as String
        val key = primary as String?
        val secureStorage = quaternary as c8.i_2
        val callback = tertiary as c8.m_2
        // Kept in a lambda so the retry repeats the same encrypt, Base64 encode and store; the
        // value is encoded to bytes with the charset c8.i_2.f before encryption.
        val writeString = {
            val editor = secureStorage.c.edit()
            editor.putString(key, Base64.encodeToString(cipher.c(value.toByteArray(c8.i_2.f)), Base64.DEFAULT))
            editor.apply()
        }

        try {
            writeString()
            callback.a(null)
        } catch (e: Exception) {
            // When c8.i_2.a returns true the write is retried exactly once; a second failure, or a
            // false result, goes to callback.o, and callback.a runs only after a write succeeds.
            if (c8.i_2.a(secureStorage, "write", key, e)) {
                try {
                    writeString()
                    callback.a(null)
                } catch (retryError: Exception) {
                    callback.o(retryError)
                }
            } else {
                callback.o(e)
            }
        }
      }
    }
  }

  /**
   * Kind 4 handles a failed migration; other kinds just forward the error to the callback in
   * tertiary.
   */
  override fun o(cause: Exception) {
    when (kind) {
      4 -> {
        val callback = secondary as c8.p_2
        Log.e("FlutterSecureStorage", "Data migration failed: ${cause.message}", cause)
        val secureStorage = quaternary as c8.i_2
        val options = secureStorage.a
        // When options.d is set, all data is deleted through g with the same callback, so that
        // callback gets g's outcome rather than the migration error.
        if (options.d) {
            Log.w("FlutterSecureStorage", "resetOnError is enabled. Deleting all data as fallback...")
            secureStorage.g(tertiary as a4.a_2, callback)
        } else {
            Log.e(
                "FlutterSecureStorage",
                "Set resetOnError=true to automatically delete data after migration failure."
                )
            val msg = "Migration failed after algorithm change (${primary as String?}). " +
               "Enable resetOnError=true or call deleteAll()."
            callback.o(Exception(msg, cause))
        }
      }
      else -> (tertiary as c8.m_2).o(cause)
    }
  }

  /**
   * The empty check runs without the lock and returns a shared immutable list; otherwise callers
   * get a copy taken under the lock, so they never iterate the live list.
   */
  fun getAddedFragments(): List<u2.v_2> {
    val fragmentList = primary as ArrayList<u2.v_2>
    if (fragmentList.isEmpty()) {
        return Collections.emptyList()
    }
    synchronized(fragmentList) {
        return ArrayList(fragmentList)
    }
  }

  /**
   * A duplicate is reported through Failures.failWith instead of being added; the contains check
   * runs outside the lock and only the add is synchronized.
   */
  fun addFragment(fragment: u2.v_2) {
    val fragmentList = primary as ArrayList<u2.v_2>
    if (!fragmentList.contains(fragment)) {
        synchronized(fragmentList) {
            fragmentList.add(fragment)
        }
        fragment.y_3 = true
        return
    }
    Failures.failWith(fragment, "Fragment already added: ")
  }

  /**
   * Null values are skipped because removeActiveFragment sets entries to null instead of removing
   * keys.
   */
  fun getActiveFragments(): ArrayList<r0_2?> {
    val result = ArrayList<r0_2?>()
    val activeFragmentsMap = secondary as HashMap<String?, r0_2?>
    for (value in activeFragmentsMap.values) {
        if (value != null) {
            result.add(value)
        }
    }
    return result
  }

  fun addActiveFragment(fragmentState: r0_2) {
    val fragment = fragmentState.c
    val fragmentTag = fragment.s

    val activeFragmentsMap = secondary as HashMap<String?, r0_2?>
    // An existing non-null state under the same id is kept, so a second add for that id changes
    // nothing.
    if (activeFragmentsMap[fragmentTag] == null) {
        activeFragmentsMap[fragment.s] = fragmentState
        if (l0_2.K(Log.VERBOSE)) {
            Log.v("FragmentManager", "Added fragment to active set $fragment")
        }
    }
  }

  fun removeActiveFragment(fragmentState: r0_2) {
    val activeFragmentsMap = secondary as HashMap<String?, r0_2?>
    val fragment: u2.v_2 = fragmentState.c

    // When Q is set, the fragment is also passed to f on the object in quaternary before leaving
    // the active set.
    if (fragment.Q) {
        val uidProvider = quaternary as o0_2
        uidProvider.f(fragment)
    }
    // The identity check means a newer state stored under the same id is left alone; the key stays
    // mapped to null, and the log line appears only if a non-null value was replaced.
    if (activeFragmentsMap[fragment.s] === fragmentState &&
        activeFragmentsMap.put(fragment.s, null) != null && l0_2.K(Log.VERBOSE)) {
        Log.v("FragmentManager", "Removed fragment from active set $fragment")
    }
  }

  /**
   * Returns null both for an unknown id and for one whose entry was nulled by
   * removeActiveFragment.
   */
  fun findActiveFragment(who: String?): u2.v_2? {
    val activeFragmentsMap = secondary as HashMap<String?, r0_2?>
    val fragmentState = activeFragmentsMap[who]
    return if (fragmentState != null) fragmentState.c else null
  }

  /**
   * Depth first: each active fragment is matched on s, then its child store at J.c is searched;
   * the first hit in HashMap order wins, and that order is unspecified.
   */
  fun findFragmentRecursively(tag: String): u2.v_2? {
    val activeFragmentsMap = secondary as HashMap<String?, r0_2?>
    for (value in activeFragmentsMap.values) {
        if (value != null) {
            val baseFragment = value.c
            val foundFragment = if (tag.equals(baseFragment.s)) baseFragment else baseFragment.J.c.findFragmentRecursively(tag)
            if (foundFragment != null) {
                return foundFragment
            }
        }
    }
    return null
  }

  /**
   * Unlike getActiveFragments, null entries for removed ids are kept in the result.
   */
  fun getActiveFragmentList(): ArrayList<u2.v_2?> {
    val result = ArrayList<u2.v_2?>()
    val activeFragmentsMap = secondary as HashMap<String?, r0_2?>
    for (value in activeFragmentsMap.values) {
        result.add(value?.c)
    }
    return result
  }

  fun addCallback(callback: d3.d_2) {
    val callbacks = quaternary as LinkedHashSet<Any?>
    // add returns false for a callback already in the set, so each callback is registered with the
    // dispatcher once, with priority -1.
    if (callbacks.add(callback)) {
        val dispatcher = secondary as d3.e_2
        dispatcher.a(this, callback, -1)
    }
  }

  fun addCallbackWithPriority(callback: d3.l_2, priority: Int) {
    // Only 0 and 1 are accepted; any other value is reported through f1.a0_2.d and the callback is
    // not registered.
    if (priority != 1 && priority != 0) {
        f1.a0_2.d(t.v_2.h("Unsupported priority value: ", priority))
        return
    }
    val callbacks = quaternary as LinkedHashSet<Any?>
    if (callbacks.add(callback)) {
        val dispatcher = secondary as d3.e_2
        dispatcher.a(this, callback, priority)
    }
  }

  /**
   * Acts only while dispatcher.g is 0; it sets g to -1, so later calls do nothing while g stays
   * -1. The callback is chosen with c(-1) and recorded in f.
   */
  fun dispatchBackStarted(callback: d3.d_2, backEvent: d3.b_2?) {
    val dispatcher = secondary as d3.e_2
    if (dispatcher.g == 0) {
        val backCallback = dispatcher.c(-1)
        dispatcher.f = backCallback
        dispatcher.g = -1
        dispatcher.h = callback
        // With a null backEvent the dispatcher state is still updated, but no owner is notified
        // and no event is emitted.
        if (backEvent != null) {
            if (backCallback != null) {
                val callbackOwner = backCallback.d
                val compatEvent = d.c_2(backEvent)
                // Owner type 0 forwards startBackGesture over the engine channel when an engine is
                // attached, otherwise it logs a warning; type 2 lets the fragment manager prepare;
                // other types do nothing.
                when (callbackOwner.d) {
                    0 -> {
                        val host = callbackOwner.e as j8.j_2
                        if (host.W("startBackGesture")) {
                            val delegate = host.l0
                            val event: BackEvent = compatEvent.a()
                            delegate.c()
                            val engine = delegate.b
                            if (engine != null) {
                                engine.j.a.a("startBackGesture", t8.a_2.a(event), null)
                            } else {
                                Log.w("FlutterActivityAndFragmentDelegate",
                                        "Invoked startBackGesture() before FlutterFragment was attached to an Activity.")
                            }
                        }
                    }
                    2 -> {
                        val fragmentManager = callbackOwner.e as l0_2
                        if (l0_2.K(Log.DEBUG)) {
                            Log.d("FragmentManager",
                                    "handleOnBackStarted. PREDICTIVE_BACK = true fragment manager $fragmentManager")
                        }
                        fragmentManager.x()
                        fragmentManager.y(u2.k0_2(fragmentManager), false)
                    }
                    else -> {}
                }
            }
            // The started event is emitted even when no back callback was found.
            val eventFlow = dispatcher.a
            val startedEvent = d3.g_2(backEvent)
            eventFlow.k(null, startedEvent)
        }
    }
  }

  fun onCreateActionMode(mode: k.a_2, menu: Menu): Boolean {
    val callback = primary as ActionMode.Callback
    val actionMode = getOrCreateActionMode(mode)
    val menus = quaternary as q1.j_2<Any?, Any?>
    // Wrapped menus are cached per original menu, so repeated calls pass the same wrapper to the
    // user callback.
    var wrappedMenu = menus.get(menu) as Menu?
    if (wrappedMenu == null) {
        wrappedMenu = l.c0_2(secondary as Context, menu as l.n_2)
        menus.put(menu, wrappedMenu)
    }
    return callback.onCreateActionMode(actionMode, wrappedMenu)
  }

  fun onActionItemClicked2(mode: k.a_2, item: MenuItem): Boolean {
    val userCallback = primary as ActionMode.Callback
    // Unlike menus, the item wrapper is built fresh on every call.
    return userCallback.onActionItemClicked(getOrCreateActionMode(mode),
        l.u_2(secondary as Context, item as b2.a_2))
  }

  /**
   * Linear scan by identity on b; a new wrapper is created and cached on a miss, and nothing in
   * this class removes entries.
   */
  fun getOrCreateActionMode(mode: k.a_2): k.e_2 {
    val actionModes = tertiary as ArrayList<k.e_2?>
    val count = actionModes.size
    var i = 0
    while (i < count) {
        val candidateMode = actionModes[i]
        if (candidateMode != null && candidateMode.b === mode) {
            return candidateMode
        }
        i++
    }
    val outputMode = k.e_2(secondary as Context, mode)
    actionModes.add(outputMode)
    return outputMode
  }

  fun reportCaptureError(exception: b1_2) {
    val stateMachine = tertiary as l1_2
    val error = exception.o
    // Codes 1 to 4 get specific messages; any other code, such as 0 or 5, gets the generic
    // message.
    val description = when (error) {
        1 -> "An error occurred while attempting to save the captured image to a file."
        2 -> "The camera framework failed to fulfill the image capture request."
        3 -> "Image capture failed due to the camera being closed."
        4 -> "The ImageCapture use case was bound to an invalid camera by the Flutter camera plugin. If you see this error, please file an issue if you cannot find one that already exists: https://github.com/flutter/flutter/issues/."
        else -> "An unknown error has occurred while attempting to take a picture. Check the logs for more details."
    }
    // The message is posted through the state machine before the exception is also reported with
    // the object in secondary.
    stateMachine.b.a.z(z8.a_2(2, stateMachine, description))
    k1_2.a(exception, secondary as s0_2)
  }

  /**
   * Returns null when there is no text; otherwise spans are added with flags 0 and the original
   * text is never changed.
   */
  fun buildSpannableString(): SpannableString? {
    val str = primary as String?
    if (str == null) return null
    val spannableString = SpannableString(str)

    val attributes = secondary as List<io.flutter.view.l_2>?
    if (attributes != null) {
        for (attribute in attributes) {
            // Ordinal 0 adds a verbatim TtsSpan and ordinal 1 a LocaleSpan over [a, b); any other
            // ordinal adds nothing.
            val type = camera.IntEnums.ordinal(attribute.c)
            when (type) {
                0 -> {
                    val ttsBuilder = TtsSpan.Builder<TtsSpan.Builder<*>>("android.type.verbatim")
                    spannableString.setSpan(
                        ttsBuilder.build(),
                        attribute.a,
                        attribute.b,
                        0
                    )
                }
                1 -> {
                    val localeAttribute = attribute as io.flutter.view.j_2
                    val locale = Locale.forLanguageTag(localeAttribute.d)
                    spannableString.setSpan(
                        LocaleSpan(locale),
                        attribute.a,
                        attribute.b,
                        0
                    )
                }
            }
        }
    }

    val contentUri = quaternary as String?
    if (contentUri != null && !contentUri.isEmpty()) {
        val urlSpan = URLSpan(contentUri)
        val length = str.length
        spannableString.setSpan(urlSpan, 0, length, 0)
    }

    val locale = tertiary as String?
    if (locale != null && !locale.isEmpty()) {
        val spanLocale = Locale.forLanguageTag(locale)
        spannableString.setSpan(
            LocaleSpan(spanLocale),
            0,
            str.length,
            0
        )
    }

    return spannableString
  }

  // Runs launchCollection at most once, guarded by the lock in primary and the completion flag in secondary.
  suspend fun runCoroutine() {
    // Fast path: once completed, callers return without taking the lock.
    if ((secondary as CompletableDeferred<Unit>).isCompleted) {
        return
    }
    val mutex = primary as Mutex
    mutex.lock()
    try {
        // Checked again under the lock, so of two callers that passed the first check only one
        // runs launchCollection; if it throws, the deferred stays incomplete and a later call
        // retries.
        if (!(secondary as CompletableDeferred<Unit>).isCompleted) {
            launchCollection()
            (secondary as CompletableDeferred<Unit>).complete(Unit)
        }
    } finally {
        // null owner matches the lock() call above, which passed no owner.
        mutex.unlock(null)
    }
  }

  suspend fun launchCollection() {
    val store = quaternary as n2.b0_2
    val initTasks = tertiary as List<*>?
    val data: n2.d_2
    // Non-empty init tasks make the read go through the lock from store.g() with n2.k_2; otherwise
    // n2.b0_2.e reads directly, and either result is passed to store.v.l.
    if (initTasks != null && !initTasks.isEmpty()) {
        val processLock = store.g()
        val read = n2.k_2(
            store,
            this,
            null
        )
        data = processLock.b(read)
    } else {
        data = n2.b0_2.e(store, false)
    }
    store.v.l(data)
  }

  /**
   * Each call resolves all four providers and builds a new kind-14 instance; nothing is cached
   * between calls.
   */
  override fun get(): Any {
    val executor = (primary as i9.a_2).get() as Executor
    val restClient = (secondary as i9.a_2).get() as m5.f_2
    val transcoder = (tertiary as a1_2).get() as a1_2
    val restClient2 = (quaternary as i9.a_2).get() as m5.f_2
    return DispatchHandler(executor, restClient, transcoder, restClient2, 14, false)
  }

  fun closeSurfaces() {
    (secondary as y0.e_2).f()
    // Calls f on the processor before scheduling DispatchTask(8) through t.b_2.K.
    t.b_2.K(DispatchTask(8, this))
  }

  /**
   * For each output config, the input matrix is copied and post-multiplied by a map from the crop
   * rect to the output size with that rotation and mirroring, then the input surface request goes
   * to the processor.
   */
  fun transformSurfaces(inputSurfaceEdge: y0.c_2): b9.d_2 {
    val processor = secondary as y0.e_2
    t.b_2.n()
    val logTag = "[${primary as String?}] "
    val inputEdge = inputSurfaceEdge.a
    val outputConfigs = inputSurfaceEdge.b as List<a1.b_2>
    y.u_2.k(
        "SurfaceProcessorNode",
        "${logTag}SurfaceProcessorNode Transform (Processor=$processor\n   inputEdge = $inputEdge")
    for (outputConfig in outputConfigs) {
        y.u_2.k("SurfaceProcessorNode", "   outputConfig = $outputConfig")
    }

    // Replaced on every call, so only the latest output map is kept and returned.
    quaternary = b9.d_2(0)
    for (outputConfig in outputConfigs) {
        val outputSurfaceHolderMap = quaternary as MutableMap<Any?, Any?>
        val cropRect = outputConfig.d
        val rotationDegrees = outputConfig.f
        val mirroring = outputConfig.g

        val inputOrientedCoords = Matrix(inputEdge.b)
        val rotationCoords = RectF(cropRect)
        val outputSize = outputConfig.e

        inputOrientedCoords.postConcat(r0.q_2.a(rotationCoords, r0.q_2.j(outputSize), rotationDegrees, mirroring))
        g2.d_2.b(r0.q_2.e(r0.q_2.i(rotationDegrees, r0.q_2.g(cropRect)), outputSize))
        // Outputs are already cropped, so their crop rect is the full output size, such as
        // 0,0,1280,720.
        val outputCropRect = Rect(0, 0, outputSize.getWidth(), outputSize.getHeight())
        val streamSpecBuilder = inputEdge.g.b()
        streamSpecBuilder.p = outputSize
        val streamSpec = streamSpecBuilder.d()
        outputSurfaceHolderMap[outputConfig] = y0.m_2(
                outputConfig.b, outputConfig.c,
                streamSpec,
                inputOrientedCoords,
                false,
                outputCropRect,
                inputEdge.i - rotationDegrees,
                -1,
                inputEdge.e != mirroring
        )
    }

    val surfaceRequest = inputEdge.d(tertiary as o0.d0_2?, true)
    // When processor.e is already set, the request is handed to c() instead of the processor.
    if (processor.e.get()) {
        surfaceRequest.c()
    } else {
        processor.b(y.e_2(6, processor, surfaceRequest), y1_2(surfaceRequest, 1))
    }

    for (entry in (quaternary as MutableMap<Any?, Any?>).entries) {
        linkOutputEdge(inputEdge, entry)

        val surfaceEdge = entry.value as y0.m_2
        val closeSurfaceEdge = b9.k_2(
                this, inputEdge, entry, 20
        )
        surfaceEdge.a(closeSurfaceEdge)
    }
    val outputSurfaceHolderMap = quaternary as b9.d_2
    // The listener on the input edge's o list gets the same map that is returned.
    val edgeCloseListener = b4.i_2(4, outputSurfaceHolderMap)
    inputEdge.o.add(edgeCloseListener)
    return outputSurfaceHolderMap
  }

  fun linkOutputEdge(
    inputSurfaceEdge: y0.m_2,
    outputConfigToSurfaceEdgeEntry: Map.Entry<*, *>
  ) {
    val surfaceEdge = outputConfigToSurfaceEdgeEntry.value as y0.m_2
    y.u_2.k("SurfaceProcessorNode", "     -> outputEdge = $surfaceEdge")
    val inputSize = inputSurfaceEdge.g.a
    val surfaceOutputConfig = outputConfigToSurfaceEdgeEntry.key as a1.b_2
    val cropRect = surfaceOutputConfig.d

    // Camera info is used for the transformation only when the input edge's c flag is set.
    val cameraInternal = if (inputSurfaceEdge.c) {
        tertiary as o0.d0_2?
    } else {
        null
    }

    val rotationDegrees = surfaceOutputConfig.f
    val mirroring = surfaceOutputConfig.g
    val transformation = i0.i_2(inputSize, cropRect, cameraInternal, rotationDegrees, mirroring)
    val format = surfaceOutputConfig.c
    t.b_2.n()
    surfaceEdge.b()
    // An edge can be linked once; a second link fails this check before j is set.
    g2.d_2.g("Consumer can only be linked once.", !surfaceEdge.j)
    surfaceEdge.j = true

    val settableSurface = surfaceEdge.l
    // The surface future is transformed with y0.k_2 and then given the v7.c_2 callback, both on
    // the executor from a_2.u().
    t0.f_2.a(
        t0.f_2.g(
            settableSurface.c(),
            y0.k_2(surfaceEdge, settableSurface, format, transformation, null),
            android.support.v4.media.session.a_2.u()
        ),
        v7.c_2(this, surfaceEdge, 9),
        android.support.v4.media.session.a_2.u()
    )
  }

  fun scheduleTimeout(token: i4.i_2) {
    val timeoutRunnable = a9.k_2(24, this, token)

    // The map is changed only under the lock in tertiary; 5,400,000 ms is 90 minutes.
    synchronized(tertiary!!) {
        (quaternary as LinkedHashMap<Any?, Any?>).put(token, timeoutRunnable)
    }

    val handler = (primary as k8.i_2).p
    handler.postDelayed(timeoutRunnable, 5400000L)
  }

  fun cancelTimeout(token: i4.i_2) {
    val map = quaternary as LinkedHashMap<Any?, Any?>

    // The map entry is removed under the lock, and the runnable is unposted outside it; an unknown
    // token does nothing.
    val removedRunnable = synchronized(tertiary!!) {
        map.remove(token) as Runnable?
    }

    if (removedRunnable != null) {
        val handler = (primary as k8.i_2).p

        handler.removeCallbacks(removedRunnable)
    }
  }

  /**
   * Non-null data stores the bundle and returns the previous one; null data removes the entry and
   * returns the bundle that was removed.
   */
  fun putSavedState(cacheUrl: String?, data: Bundle?): Bundle? {
    val map = tertiary as HashMap<String?, Bundle?>
    if (data != null) {
        return map.put(cacheUrl, data)
    }
    return map.remove(cacheUrl)
  }

  fun getFlutterLibraryFile(context: Context): File {
    // mapLibraryName gives "libflutter.so" on Android.
    val libraryName = System.mapLibraryName("flutter")
    // getDir creates the app-private "lib" directory if it is missing.
    return File(context.getDir("lib", Context.MODE_PRIVATE), libraryName)
  }

  fun hasNetworkStatePermission(context: Context): Boolean {
    // The check runs once and its result is cached in tertiary. This assumes tertiary starts out
    // null.
    if (tertiary == null) {
        tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED
    }
    // The hint is logged only when debug logging is enabled for the tag.
    if (!(tertiary as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
        Log.d("FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
    }
    return tertiary as Boolean
  }

  fun hasWakeLockPermission(context: Context): Boolean {
    // Same caching as hasNetworkStatePermission, but kept in secondary; a permission change after
    // the first check is not seen.
    if (secondary == null) {
        secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED
    }
    if (!(secondary as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
        Log.d("FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
    }
    return secondary as Boolean
  }

  fun forwardFormatted(format: String, vararg args: Any?) {
    // Locale.US keeps digits and separators the same on every device; when quaternary is null the
    // formatted message is dropped.
    val message = String.format(Locale.US, format, *args)
    if ((quaternary as h1_2?) != null) {
        FlutterJNI.a(message)
    }
  }
}
