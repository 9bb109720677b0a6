/*
 * Runs one of five small coroutine bodies, chosen by classId, in a single suspend-lambda class. Id
 * 0 checks whether a new DataStore state is Data no newer than a start state. Id 1 installs a
 * cursor animation job. Id 2 pushes a maximum lifecycle state into a ComposeLifecycleOwner. Id 3
 * adds dialog scenes whose keys are not yet shown, and id 4 calls a callback once a Boolean
 * transition has settled at false. Each call goes through invoke, which builds a fresh instance
 * with create and runs invokeSuspend at once; no body suspends.
 */
package androidx.datastore.core

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material3.`SnackbarHostKt$SnackbarHost$1$1`
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.ComposeLifecycleOwner
import androidx.navigation3.scene.DialogScene
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.Job
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class `DataStoreImpl$data$1$3` : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Picks the body that invokeSuspend runs; create passes the same id to the new instance, so a
     * copy runs the same body.
     */
    @JvmField val classId: Byte
    /**
     * For ids 0 and 1, create sets this to invoke's first argument. For ids 2 to 4, it is captured
     * at construction and carried into every copy.
     */
    @JvmField var `L$0`: Any? = null
    @JvmField val `$startState`: Any?

    constructor(receiver: Any?, startState: Any?, completion: Continuation<Any?>?, classId: Byte) : super(2, completion) {
        this.classId = classId
        this.`L$0` = receiver
        this.`$startState` = startState
    }

    /**
     * Used for ids 0 and 1; L$0 stays null until create sets it from invoke's argument.
     */
    constructor(startState: Any?, completion: Continuation<Any?>?, classId: Byte) : super(2, completion) {
        this.classId = classId
        this.`$startState` = startState
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> = when (classId) {
        0.toByte() -> `DataStoreImpl$data$1$3`(`$startState`, completion as Continuation<Any?>?, 0).also { it.`L$0` = value }
        1.toByte() -> `DataStoreImpl$data$1$3`(`$startState`, completion as Continuation<Any?>?, 1).also { it.`L$0` = value }
        2.toByte() -> `DataStoreImpl$data$1$3`(`L$0`, `$startState`, completion as Continuation<Any?>?, 2)
        3.toByte() -> `DataStoreImpl$data$1$3`(`L$0`, `$startState`, completion as Continuation<Any?>?, 3)
        4.toByte() -> `DataStoreImpl$data$1$3`(`L$0`, `$startState`, completion as Continuation<Any?>?, 4)
        else -> `DataStoreImpl$data$1$3`(`L$0`, `$startState`, completion as Continuation<Any?>?, 5)
    }

    /**
     * A new instance per call keeps concurrent invocations from sharing L$0. Unit is passed as the
     * resume result, so throwOnFailure in each body does not throw. For ids 2 to 4, the body's
     * result is discarded and Unit is returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        0.toByte() -> (create(p1, p2 as Continuation<*>?) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
        1.toByte() -> (create(p1, p2 as Continuation<*>?) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
        2.toByte() -> {
            (create(p1, p2 as Continuation<*>?) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
            Unit
        }

        3.toByte() -> {
            (create(p1, p2 as Continuation<*>?) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
            Unit
        }

        4.toByte() -> {
            (create(p1, p2 as Continuation<*>?) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
            Unit
        }
        else -> (create(p1, p2 as Continuation<*>?) as `DataStoreImpl$data$1$3`).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (classId) {
            0.toByte() -> {
                val newState = `L$0` as State<*>
                ResultKt.throwOnFailure(result)
                // True only for data that is not newer than the start state.
                if (newState !is Data<*>) return false
                // For example, with a start version of 3, a new Data at version 3 gives true,
                // version 4 gives false, and any non-Data state gives false.
                if (newState.version > (`$startState` as Data<*>).version) return false
                return true
            }
            1.toByte() -> {
                ResultKt.throwOnFailure(result)
                val coroutineScope = `L$0` as CoroutineScope
                val cursorAnimationState = `$startState` as CursorAnimationState
                // Takes the old job out of the holder, leaving it null, and hands it to the new
                // coroutine's block, so the slot is free before the new job is offered.
                val previousJob = cursorAnimationState.animationJob.getAndSet(null) as Job?
                val localAnimationJob = cursorAnimationState.animationJob
                val coroutine = DelayKt.`launch$default`(
                    coroutineScope,
                    null,
                    `SnackbarHostKt$SnackbarHost$1$1`(previousJob, cursorAnimationState, null, 16),
                    3
                )
                // Stays true only if the compare-and-set below installs this coroutine.
                var started = true
                // Only one animation job may be installed at a time.
                while (!localAnimationJob.compareAndSet(null, coroutine)) {
                    // A failed compare-and-set with a non-null holder means another job got in
                    // first, so the result becomes false. If the holder reads null again, the loop
                    // retries.
                    if (localAnimationJob.get() != null) {
                        started = false
                        break
                    }
                }
                return started
            }
            2.toByte() -> {
                ResultKt.throwOnFailure(result)
                val owner = `L$0` as ComposeLifecycleOwner
                owner.maxLifecycleState = `$startState` as Lifecycle.State
                // The new maximum is stored first so that the update step sees it.
                owner.updateLifecycleState()
                return Unit
            }
            3.toByte() -> {
                ResultKt.throwOnFailure(result)
                val scenes = `L$0` as ArrayList<*>
                val shownScenes = `$startState` as SnapshotStateList<Any?>
                val size = scenes.size
                // Adds each scene whose key is not shown yet.
                for (i in 0 until size) {
                    val scene = scenes[i] as DialogScene<*>
                    // The key list is rebuilt for each scene, so a scene added earlier in the same
                    // pass counts. For example, if scenes A and B share a key and neither is
                    // shown, A is added and B is skipped.
                    val keys = ArrayList<Any?>(shownScenes.size)
                    val shownSize = shownScenes.size
                    for (j in 0 until shownSize) {
                        keys.add((shownScenes[j] as DialogScene<*>).key)
                    }
                    if (!keys.contains(scene.key)) {
                        shownScenes.add(scene)
                    }
                }
                return Unit
            }
            4.toByte() -> {
                ResultKt.throwOnFailure(result)
                val transitionState = `L$0` as MutableTransitionState<Boolean>
                // Nothing happens while the transition is running, or when it has settled at true.
                if (transitionState.isIdle && !transitionState.currentState) {
                    (`$startState` as Function0<*>).invoke()
                }
                return Unit
            }
        }
    }
}
