package j8;

import e8.i_2;

import i8.g_2;

public final class e_2 extends k8.c_2 {
    /**
     * As in d_2.r, the argument is passed to i_2.b and the same reference is returned.
     */
    @Override
    public final Object r(Object o) {
        i_2.b(o);
        return o;
    }

    public e_2(i8.e_2 e_, g_2 g_) {
        super(e_, g_);
    }
}
