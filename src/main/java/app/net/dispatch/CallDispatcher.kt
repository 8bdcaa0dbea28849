/*
 * Each constructor gives the untyped fields different kinds of data, and each method casts them
 * back to what it expects. So a method only works on an instance built by the matching
 * constructor; otherwise its casts throw ClassCastException. The first constructor stores
 * install-progress values that mergeWith combines with a PlayCoreUpdate. The Class and Qualified
 * constructors collect provided interfaces, which addDependency extends with dependencies and
 * build copies into a Component2. With variant 3, the fields hold AsyncCall queues with limits of
 * 64 calls in total and 5 per host. promoteCalls moves ready calls into the running queue under
 * the lock and hands them to a lazily created thread pool. finishCall/finish then remove a
 * completed call, promote more, and run the idle callback when nothing is left running.
 */
package app.net.dispatch

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.dispatch2.SwitchedFunction
import app.spotlight.SpotlightActions
import app.ui.state.ErrorState
import components.Component2
import components.ComponentFactory
import components.Dependency
import components.Qualified
import httputil.ColorFormat
import httputil.NamedThreadFactory
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import splitinstall.PlayCoreState
import splitinstall.PlayCoreUpdate
import ui.AsyncCall

class CallDispatcher : CallResult {

    /**
     * Fields are filled crosswise: sessionId goes into idleCallback, status into maxRequests,
     * errorCode into maxRequestsPerHost, the byte counts into executorService and readyAsyncCalls,
     * and the lists into the running fields; mergeWith reads them back from the same places.
     */
    constructor(
        status: Int,
        errorCode: Int,
        sessionId: Int?,
        bytesDownloaded: Long?,
        totalBytes: Long?,
        installed: List<*>?,
        failed: ArrayList<*>?,
    ) {
        this.idleCallback = sessionId
        this.maxRequests = status
        this.maxRequestsPerHost = errorCode
        this.executorService = bytesDownloaded
        this.readyAsyncCalls = totalBytes
        this.runningAsyncCalls = installed
        this.runningSyncCalls = failed
    }

    private var idleCallback: Any? = null
    private var executorService: Any? = null
    private var readyAsyncCalls: Any? = null

    constructor(
        type: Class<*>,
        extraInterfaces: Array<Class<*>?>
    ) {
        idleCallback = null

        // For this constructor, executorService holds the set of provided interfaces and
        // readyAsyncCalls holds the dependency set.
        executorService = HashSet<Qualified>()

        readyAsyncCalls = HashSet<Dependency>()

        maxRequests = 0
        maxRequestsPerHost = 0
        runningSyncCalls = HashSet<Class<*>>()

        (executorService as MutableSet<Qualified>).add(
            Qualified.of(
                type
            )
        )
        // The primary type is already in the set, so a null extra throws after a partial fill.
        for (c in extraInterfaces) {
            // Check if extra interface is null.
            if (c == null) throw NullPointerException("Null interface")
            (executorService as MutableSet<Qualified>).add(
                Qualified.of(
                    c
                )
            )
        }
    }

    constructor(primaryInterface: Qualified, extraInterfaces: Array<Qualified?>) {

        idleCallback = null
        executorService = HashSet<Qualified>()
        readyAsyncCalls = HashSet<Dependency>()
        maxRequests = 0
        maxRequestsPerHost = 0
        runningSyncCalls = HashSet<Class<*>>()

        @Suppress("UNCHECKED_CAST")
        (this.executorService as MutableSet<Qualified>).add(primaryInterface)
        // All extras are checked before addAll, so a null throws before any extra is added; only
        // the primary is already present.
        for (extra in extraInterfaces) {
            if (extra == null) throw NullPointerException("Null interface")
        }
        (executorService as MutableSet<Qualified?>)
                .addAll(extraInterfaces)
    }

    /**
     * Throws IllegalArgumentException when the dependency points at an interface in the provided
     * set. For example, providing A and depending on A is rejected, while depending on B is kept.
     */
    fun addDependency(dependency: Dependency) {
        require(!(executorService as Set<*>).contains(dependency.qualified)) {
            "Components are not allowed to depend on interfaces they themselves provide."
        }
        (readyAsyncCalls as MutableSet<Dependency>).add(dependency)
    }

    /**
     * Throws IllegalStateException without a factory. The provided and dependency sets are copied
     * into new HashSets, so dependencies added after build do not reach the built component;
     * runningSyncCalls is passed without a copy.
     */
    fun build(): Component2 {
        check(runningAsyncCalls != null) { "Missing required property: factory." }
        return Component2(
            idleCallback as String?,
            HashSet(executorService as Set<Qualified>),
            HashSet(readyAsyncCalls as Set<Dependency>),
            maxRequests,
            maxRequestsPerHost,
            runningAsyncCalls as ComponentFactory,
            runningSyncCalls as Set<*>,
        )
    }

    private var runningSyncCalls: Any? = null
    private var runningAsyncCalls: Any? = null
    private var maxRequests: Int = 0
    private var maxRequestsPerHost: Int = 0

    // Only variant 3 sets up the call queues and the request limits.
    constructor(variant: Int) {
        if (variant == 3) {
            maxRequests = 64
            maxRequestsPerHost = 5
            readyAsyncCalls = ArrayDeque<AsyncCall>()
            runningAsyncCalls = ArrayDeque<AsyncCall>()
            runningSyncCalls = ArrayDeque<AsyncCall>()
        }
    }

    /**
     * Synchronized so that concurrent first callers share one pool. With zero core threads, no
     * thread cap, a SynchronousQueue and a 60-second keep-alive, each task runs on an idle thread
     * or a new one, and idle threads end after 60 seconds.
     */
    @Synchronized
    fun getExecutorService(): ExecutorService {
        if (executorService == null) {
            executorService = ThreadPoolExecutor(
                0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
                SynchronousQueue(), NamedThreadFactory(
                    " Dispatcher${ColorFormat.name}", false
                )
            )
        }
        return (executorService as ExecutorService?)!!
    }

    /**
     * Running calls are searched before ready ones, and the first call whose URL host matches is
     * returned, or null when there is none.
     */
    fun findCallByHost(host: String): AsyncCall? {
        for (existingCall in (runningAsyncCalls as ArrayDeque<AsyncCall> )) {
            if (existingCall.adCall.path.url.host == host) return existingCall
        }
        for (existingCall in (readyAsyncCalls as ArrayDeque<AsyncCall>)) {
            if (existingCall.adCall.path.url.host == host) return existingCall
        }
        return null
    }

    /**
     * Removal and the callback read happen under the lock, while promotion and the callback run
     * outside it. The callback runs only when promoteCalls reports no running calls; a call
     * missing from the queue raises AssertionError.
     */
    fun <T> finish(calls: ArrayDeque<T>, call: T) {
        val idleCallback: Runnable?
        synchronized(this) {
            if (!calls.remove(call)) throw AssertionError("Call wasn't in-flight!")
            idleCallback = this.idleCallback()
        }

        if (!promoteCalls() && idleCallback != null) {
            idleCallback.run()
        }
    }

    fun finishCall(call: AsyncCall) {
        // The per-host count drops before promotion, so a waiting call for the same host can be
        // admitted in this same pass.
        call.callsPerHost.decrementAndGet()
        finish(runningAsyncCalls as ArrayDeque<AsyncCall>, call)
    }

    @Synchronized
    fun idleCallback(): Runnable? {
        return (idleCallback as Runnable?)
    }

    @Synchronized
    fun getMaxRequests(): Int {
        return maxRequests
    }

    @Synchronized
    fun getMaxRequestsPerHost(): Int {
        return maxRequestsPerHost
    }

    /**
     * Returns whether any async or sync call is running after promotion. For example, with 64
     * calls running nothing moves, and a call whose host already has 5 stays in the ready queue
     * while later calls for other hosts still move.
     */
    fun promoteCalls(): Boolean {
        val executableCalls = ArrayList<AsyncCall>()
        val isRunning: Boolean
        synchronized(this) {
            val i = (readyAsyncCalls as ArrayDeque<AsyncCall?>).iterator()
            while (i.hasNext()) {
                val asyncCall = i.next()
                // break rather than continue: the limit is global, so no later call could fit
                // either.
                if ((runningAsyncCalls as ArrayDeque<AsyncCall>).size >= getMaxRequests()) break  // Max capacity.
                if (asyncCall!!.callsPerHost.get() >= getMaxRequestsPerHost()) continue
                i.remove()
                asyncCall.callsPerHost.incrementAndGet()
                executableCalls.add(asyncCall)
                (runningAsyncCalls as ArrayDeque<AsyncCall>).add(asyncCall)
            }
            // Counted under the lock, before any of the new calls reaches the executor.
            isRunning = this.runningCallsCount > 0
        }
        var i = 0
        val size = executableCalls.size
        // Calls are started outside the synchronized block, after the queues are already updated.
        while (i < size) {
            val asyncCall = executableCalls[i]
            val executorService = getExecutorService()
            var success = false
            try {
                executorService.execute(asyncCall)
                success = true
            } catch (e: RejectedExecutionException) {
                // A rejected call fails with an InterruptedIOException that carries the rejection
                // as its cause, and its callback gets onFailure.
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                asyncCall.adCall.fail(ioException)
                asyncCall.callback.onFailure(asyncCall.adCall, ioException)
            } finally {
                // A call that was handed to the executor finishes on its own.
                if (!success) asyncCall.adCall.client.dispatcher.finishCall(asyncCall)
            }
            ++i
        }
        return isRunning
    }

    /**
     * Values stored by the first constructor win; a null one is taken from the update, or from an
     * all-zero, empty-list update when none is given. Status and error code always come from this
     * instance, so a null sessionId with an update sessionId of 7 yields 7.
     */
    override fun mergeWith(update: PlayCoreUpdate?): PlayCoreUpdate {
        val idleCallback = this.idleCallback as Int?
        val executorService = this.executorService as Long?
        val readyAsyncCalls = this.readyAsyncCalls as Long?
        val runningAsyncCalls = this.runningAsyncCalls as List<*>?
        val runningSyncCalls = this.runningSyncCalls as List<*>?
        val current = update ?: PlayCoreUpdate.of(0, 0, 0, 0, 0, ArrayList(), ArrayList())
        return PlayCoreUpdate.of(
            idleCallback ?: (current as PlayCoreState).sessionId,
            maxRequests,
            maxRequestsPerHost,
            executorService ?: (current as PlayCoreState).bytesDownloaded,
            readyAsyncCalls ?: (current as PlayCoreState).totalBytes,
            runningAsyncCalls ?: current.installed(),
            runningSyncCalls ?: current.failed()
        )
    }

    /**
     * Sum of the async and sync running queues, read under the lock; it needs the deques set by
     * variant 3.
     */
    @get:Synchronized
    val runningCallsCount: Int
        get() = (runningAsyncCalls as ArrayDeque<*>).size + (runningSyncCalls as ArrayDeque<*>).size

    /**
     * The margin is kept in maxRequests. When runningAsyncCalls holds a View, the margin is
     * written into its MarginLayoutParams, and the params are assigned back so the view picks up
     * the change.
     */
    fun setTopMargin(topMargin: Int) {
        this.maxRequests = topMargin
        (runningAsyncCalls as View?)?.let { cl ->
            val params = cl.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = topMargin
            cl.layoutParams = params
        }
    }

    fun setInstantiationType(instantiationType: Int) {
        // Throws IllegalStateException once maxRequests is nonzero. Setting 0 leaves the check
        // open, so a later call is still allowed.
        check(maxRequests == 0) { "Instantiation type has already been set." }
        this.maxRequests = instantiationType
    }

    /**
     * Does nothing when executorService holds no scope; otherwise reportError runs on the main
     * dispatcher within that lifecycle scope.
     */
    fun notifyError(
        errorType: ErrorState,
        paneActions: SpotlightActions? = null,
        attrs: SwitchedFunction? = null
    ) {
        (executorService as LifecycleCoroutineScope?)?.launch(
            Dispatchers.Main) {
            reportError(
                messageFilterErrorState = errorType,
                lazyActions = paneActions,
                occurredFunction = attrs,
            )

        }

    }
}
