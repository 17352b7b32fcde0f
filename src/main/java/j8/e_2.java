/*
 * Subclass of k8.c_2 built from a Kotlin Continuation and a CoroutineContext; its r passes the
 * argument to i_2.b and returns it unchanged.
 */
package j8;

import e8.i_2;

import kotlin.coroutines.CoroutineContext;

public final class e_2 extends k8.c_2 {
    @Override
    public final Object r(Object o) {
        i_2.b(o);
        return o;
    }

    public e_2(kotlin.coroutines.Continuation e_, CoroutineContext g_) {
        super(e_, g_);
    }
}
