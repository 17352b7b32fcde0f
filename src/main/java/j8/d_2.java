/*
 * Subclass of g_2 built from a Kotlin Continuation; its r passes the argument to i_2.b and returns
 * it unchanged.
 */
package j8;

import e8.i_2;

import k8.g_2;

public final class d_2 extends g_2 {
    @Override
    public final Object r(Object o) {
        i_2.b(o);
        return o;
    }

    public d_2(kotlin.coroutines.Continuation e_) {
        super(e_);
    }
}
