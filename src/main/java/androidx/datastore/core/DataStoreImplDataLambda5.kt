/*
 * Holds two arity-3 suspend bodies chosen by classId, each driven by a label state machine that
 * can suspend once. Id 0 calls decrementCollector on a DataStoreImpl and returns Unit. Id 1 takes
 * a FileReadScope from invoke's first argument and refuses to run if the scope is closed.
 * Otherwise it runs the scope's read block through runFileDiagnosticsIfNotCorruption and returns
 * that block's result. invoke always builds a fresh instance and starts it with Unit.
 */
package androidx.datastore.core

import androidx.core.os.BundleKt
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

class `DataStoreImpl$data$1$5` : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 before the first step and 1 after the single suspension point; any other value throws.
     */
    @JvmField var label: Int = 0
    @JvmField val classId: Byte
    /**
     * Holds the DataStoreImpl for id 0, or the FileReadScope that invoke supplies for id 1.
     */
    @JvmField var `this$0`: Any?

    constructor(impl: DataStoreImpl<*>, completion: Continuation<Any?>?) : super(3, completion) {
        classId = 0
        `this$0` = impl
    }

    /**
     * Always builds the id 1 body; invoke passes 3 as the arity.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        classId = 1
        `this$0` = null
    }

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
        // The first two arguments are ignored here; only the continuation in the third is used.
        0.toByte() -> `DataStoreImpl$data$1$5`(`this$0` as DataStoreImpl<*>, p3 as Continuation<Any?>?).invokeSuspend(Unit)
        else -> {
            val lambda = `DataStoreImpl$data$1$5`(3, p3 as Continuation<Any?>?)
            lambda.`this$0` = p1
            lambda.invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (classId) {
            0.toByte() -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val impl = `this$0` as DataStoreImpl<*>
                        this.label = 1
                        // When this suspends, the marker goes up to the caller, and the later
                        // resume enters at label 1 and ends with Unit.
                        if (impl.decrementCollector(this) === suspended) return suspended
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
            else -> {
                val fileReadScope = `this$0` as FileReadScope<*>?
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // The field is cleared before the read so this object no longer holds the
                        // scope; a resume at label 1 does not read it.
                        `this$0` = null
                        this.label = 1
                        // The label is already 1, so if the read suspends, the resume lands in the
                        // branch below and returns the read's value.
                        if (!fileReadScope!!.closed.get()) return BundleKt.runFileDiagnosticsIfNotCorruption(
                            fileReadScope.file,
                            `FileReadScope$readData$2`(fileReadScope, null),
                            this
                        )
                        throw IllegalStateException("This scope has already been closed.")
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        // The resumed value is the read's result and is returned unchanged.
                        return result
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
        }
    }

}
