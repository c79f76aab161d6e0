/*
 * Keeps the suspended state of a call to outer.emit; on resume it stores the result and calls emit
 * again with itself, so emit can continue from label.
 */
package online.calsarex.client.android.main.nazarlink

import io.ktor.serialization.kotlinx.`KotlinxSerializationConverter$serialize$$inlined$map$1$2`

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import online.calsarex.client.android.main.presentation.base.ConnectionState

class EmitContinuation(
    val outer: `KotlinxSerializationConverter$serialize$$inlined$map$1$2`,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    var connectionState: ConnectionState? = null

    public override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        // Setting the sign bit is the resume marker that a suspend function checks before it
        // reuses an existing continuation.
        label = label or Integer.MIN_VALUE
        this.result = result
        return outer.emit(null, this)
    }
}
