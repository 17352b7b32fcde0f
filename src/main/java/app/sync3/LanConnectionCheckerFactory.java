package app.sync3;

import android.content.Context;

/**
 * get() builds a new checker on each call; nothing is cached.
 */
public final class LanConnectionCheckerFactory implements z7.b_2 {
    public final z7.c_2<Context> contextProvider;

    public LanConnectionCheckerFactory(z7.c_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LanConnectionCheckerFactory create(z7.c_2<Context> contextProvider) {
        return new LanConnectionCheckerFactory(contextProvider);
    }

    public static LanConnectionChecker newInstance(Context context) {
        return new LanConnectionChecker(context);
    }


    @Override
    public Object get() {
        return newInstance(contextProvider.get());
    }



}
