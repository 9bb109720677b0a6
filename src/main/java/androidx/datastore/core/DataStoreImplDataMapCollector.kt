/*
 * Acts as the downstream FlowCollector inside map or filter operators, transforming each value and
 * forwarding it to $this_unsafeFlow. classId picks the transform. Id 0 unwraps a DataStore state
 * into its value, rethrowing read errors and rejecting states that hold no data. Id 1 keeps only
 * HardwareFoldingFeature entries from a WindowLayoutInfo. Id 2 drops true values and forwards
 * false. Each emit reuses or creates a continuation object whose label records whether the
 * downstream emit has already run.
 */
package androidx.datastore.core

import androidx.compose.material3.adaptive.`AndroidWindowAdaptiveInfo_androidKt$collectFoldingFeaturesAsState$lambda$0$$inlined$map$1$2$1`
import androidx.navigation3.ui.`NavDisplayKt__NavDisplayKt$NavDisplay$15$1$invokeSuspend$$inlined$filter$1$2$1`
import androidx.window.layout.HardwareFoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlinx.coroutines.flow.FlowCollector

class `DataStoreImpl$data$1$invokeSuspend$$inlined$map$1$2`(
    @JvmField val `$this_unsafeFlow`: FlowCollector<Any?>,
    @JvmField val classId: Byte
) : FlowCollector<Any?> {

    override fun emit(value: Any?, completion: Continuation<*>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (classId) {
            0.toByte() -> {
                // Reuses the caller's continuation when it is being resumed.
                val continuation: `DataStoreImpl$data$1$invokeSuspend$$inlined$map$1$2$1`
                if (completion is `DataStoreImpl$data$1$invokeSuspend$$inlined$map$1$2$1` && (completion.label and Int.MIN_VALUE) != 0) {
                    // The sign bit marks a resumed continuation. Subtracting Int.MIN_VALUE clears
                    // it and restores the stored label, so a stored value of 1 + Int.MIN_VALUE
                    // becomes label 1.
                    completion.label -= Int.MIN_VALUE
                    continuation = completion
                } else {
                    continuation = `DataStoreImpl$data$1$invokeSuspend$$inlined$map$1$2$1`(this, completion)
                }
                // Carries the downstream emit's outcome on resume; throwOnFailure rethrows a
                // failure from it.
                val `$result` = continuation.result
                when (continuation.label) {
                    0 -> {
                        ResultKt.throwOnFailure(`$result`)
                        val state = value as State<*>
                        // A failed read reaches the collector as its exception instead of as a
                        // value.
                        if (state is ReadException<*>) throw state.readException
                        if (state is Data<*>) {
                            // The label is set before emitting so that a suspended emit resumes
                            // into the finishing branch.
                            continuation.label = 1
                            if (`$this_unsafeFlow`.emit(state.value, continuation) === suspended) return suspended
                            return Unit
                        }
                        // Final, UnInitialized and NoValueDataState fall through to the
                        // IllegalStateException below. Any other state type throws
                        // NoWhenBranchMatchedException instead.
                        if ((state !is Final<*>) && (state !is UnInitialized) && (state !is NoValueDataState<*>)) {
                            throw NoWhenBranchMatchedException()
                        }
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    1 -> {
                        ResultKt.throwOnFailure(`$result`)
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            1.toByte() -> {
                val continuation: `AndroidWindowAdaptiveInfo_androidKt$collectFoldingFeaturesAsState$lambda$0$$inlined$map$1$2$1`
                if (completion is `AndroidWindowAdaptiveInfo_androidKt$collectFoldingFeaturesAsState$lambda$0$$inlined$map$1$2$1` && (completion.label and Int.MIN_VALUE) != 0) {
                    completion.label -= Int.MIN_VALUE
                    continuation = completion
                } else {
                    continuation = `AndroidWindowAdaptiveInfo_androidKt$collectFoldingFeaturesAsState$lambda$0$$inlined$map$1$2$1`(this, completion)
                }
                val `$result` = continuation.result
                when (continuation.label) {
                    0 -> {
                        ResultKt.throwOnFailure(`$result`)
                        val displayFeatures = (value as WindowLayoutInfo).displayFeatures
                        // A new list is built on every emission. For example, features [fold,
                        // other] give [fold], and no features give an empty list, which is still
                        // emitted.
                        val destination = ArrayList<Any?>()
                        for (feature in displayFeatures) {
                            if (feature is HardwareFoldingFeature) destination.add(feature)
                        }
                        continuation.label = 1
                        // Resuming after suspension enters label 1 and returns Unit.
                        if (`$this_unsafeFlow`.emit(destination, continuation) === suspended) return suspended
                        return Unit
                    }
                    1 -> {
                        ResultKt.throwOnFailure(`$result`)
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            else -> {
                val continuation: `NavDisplayKt__NavDisplayKt$NavDisplay$15$1$invokeSuspend$$inlined$filter$1$2$1`
                if (completion is `NavDisplayKt__NavDisplayKt$NavDisplay$15$1$invokeSuspend$$inlined$filter$1$2$1` && (completion.label and Int.MIN_VALUE) != 0) {
                    completion.label -= Int.MIN_VALUE
                    continuation = completion
                } else {
                    continuation = `NavDisplayKt__NavDisplayKt$NavDisplay$15$1$invokeSuspend$$inlined$filter$1$2$1`(this, completion)
                }
                val `$result` = continuation.result
                when (continuation.label) {
                    0 -> {
                        ResultKt.throwOnFailure(`$result`)
                        // Only false passes. For example, the inputs true, false, true reach
                        // downstream as a single false.
                        if (value as Boolean) return Unit
                        continuation.label = 1
                        if (`$this_unsafeFlow`.emit(value, continuation) === suspended) return suspended
                        return Unit
                    }
                    1 -> {
                        ResultKt.throwOnFailure(`$result`)
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
        }
    }
}
