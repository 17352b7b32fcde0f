package app.coroutine.context

import kotlinx.coroutines.ThreadContextElement
import R9.y_2
import kotlin.coroutines.CoroutineContext

// Used when thread-context contains no elements to avoid state allocation
@JvmField
val NO_THREAD_ELEMENTS = A0.k_2(3, "NO_THREAD_ELEMENTS")

// Fold operation used to count the thread-context elements of a context
@JvmField
val elementCounter = M9.u_2(1)

// Fold operation used to pick the thread-context element of a context
@JvmField
val findElement = Q9.m_2(1)

// Fold operation used to fill the state holder from each element
@JvmField
val stateUpdater = R9.u_2()

// Counts the number of elements in the context
internal fun threadContextElementCount(context: CoroutineContext): Any =
    context.fold(0, elementCounter)!!

// Updates context of all thread-context elements
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A null oldState means the elements are counted now; a non-null one is reused as the state.
    val state = oldState ?: threadContextElementCount(context)
    // Zero elements return the shared marker, which restoreThreadContext treats as nothing to
    // restore.
    if (state === 0) return NO_THREAD_ELEMENTS
    // An Int count is filled into a new y_2 holder by the stateUpdater fold; any other state is a
    // single ThreadContextElement element.
    return if (state is Int) {
        context.fold(y_2(state, context), stateUpdater)
    } else {
        (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

// Restores context of all thread-context elements
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is y_2) {
        // Restore in reverse order
        val elements = oldState.c
        // Walks backwards so the last element updated is the first restored.
        for (i in elements.indices.reversed()) {
            elements[i]!!.P(oldState.b[i])
        }
    } else {
        val element = context.fold(null, findElement) as ThreadContextElement<Any?>
        element.P(oldState)
    }
}
