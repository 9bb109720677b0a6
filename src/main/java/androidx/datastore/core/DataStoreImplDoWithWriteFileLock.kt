/*
 * Holds two arity-1 suspend bodies chosen by classId, each a label state machine. Id 0 runs a
 * captured readDataOrHandleCorruption block with itself as continuation and returns that block's
 * result. Id 1 works on a TextFieldSelectionManager. It first awaits a clipboard entry update, and
 * then, for a non-empty text with a non-collapsed selection, runs a selection block in the
 * platform selection behaviours' coroutine context. It ends by marking the text toolbar as shown
 * through the provider. invoke always builds a fresh instance with create and starts it with Unit.
 */
package androidx.datastore.core

import androidx.compose.foundation.gestures.`ScrollableKt$semanticsScrollBy$2`
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.TextRange
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.flow.`FlowKt__ShareKt$launchSharing$1`

class `DataStoreImpl$doWithWriteFileLock$2`(
    @JvmField val `$block`: Any?,
    `$completion`: Continuation<Any?>?,
    @JvmField val classId: Byte
) : SuspendLambda(1, `$completion`), Function1<Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(completion: Continuation<*>?): Continuation<*> = when (classId) {
        0.toByte() -> `DataStoreImpl$doWithWriteFileLock$2`(`$block`, completion as Continuation<Any?>?, 0)
        else -> `DataStoreImpl$doWithWriteFileLock$2`(`$block`, completion as Continuation<Any?>?, 1)
    }

    /**
     * The single argument is the completion continuation; there is no receiver.
     */
    override operator fun invoke(p1: Any?): Any? = when (classId) {
        0.toByte() -> (create(p1 as Continuation<*>?) as `DataStoreImpl$doWithWriteFileLock$2`).invokeSuspend(Unit)
        else -> (create(p1 as Continuation<*>?) as `DataStoreImpl$doWithWriteFileLock$2`).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (classId) {
            0.toByte() -> when (label) {
                0 -> {
                    ResultKt.throwOnFailure(result)
                    val readBlock = `$block` as `DataStoreImpl$readDataOrHandleCorruption$2$1$2`
                    label = 1
                    // The block's value, or the suspension marker, is returned directly; a later
                    // resume lands at label 1 and returns the resumed value.
                    return readBlock.invoke(this)
                }
                1 -> {
                    ResultKt.throwOnFailure(result)
                    return result
                }
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                val manager = `$block` as TextFieldSelectionManager
                // For id 1, label 0 is the start, 1 follows the clipboard update and 2 follows the
                // selection block.
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        label = 1
                        // Whether or not this suspends, control ends up after the when: directly,
                        // or on a resume at label 1.
                        if (manager.`updateClipboardEntry$foundation`(this) === suspended) return suspended
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    // A resume after the selection block only sets the flag, matching the path
                    // that does not suspend.
                    2 -> {
                        ResultKt.throwOnFailure(result)
                        manager.textToolbarShownViaProvider = true
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                val contextTextAndSelection = manager.getContextTextAndSelection()
                // A missing context pair or missing selection behaviours skip straight to setting
                // the flag.
                if (contextTextAndSelection != null) {
                    val text = contextTextAndSelection.first as String
                    val selection = (contextTextAndSelection.second as TextRange).packedValue
                    val platformSelectionBehaviors = manager.platformSelectionBehaviors
                    if (platformSelectionBehaviors != null) {
                        // Set before the possible suspension so that a resume enters the label 2
                        // branch.
                        label = 2
                        // Nothing to report for empty text or a collapsed selection.
                        val shown: Any? = if (text.length == 0 || TextRange.getCollapsed_impl(selection)) {
                            Unit
                        } else {
                            DelayKt.withContext(
                                platformSelectionBehaviors.coroutineContext,
                                `FlowKt__ShareKt$launchSharing$1`(
                                    platformSelectionBehaviors,
                                    `ScrollableKt$semanticsScrollBy$2`(selection, platformSelectionBehaviors, text, null),
                                    null
                                ),
                                this
                            )
                        }
                        if (shown === suspended) return suspended
                    }
                }
                // Every path of this body that completes ends with the flag set to true.
                manager.textToolbarShownViaProvider = true
                return Unit
            }
        }
    }

}
