/*
 * Exposes four lazily built singletons as LazyValue fields. Each provider's call reads a static
 * field of a nested holder class, and the JVM runs a holder's initializer only on first use of
 * that class, so each instance is created on the first call and the same object is returned after
 * that. Static fields initialize in text order: first, second and third are wrapped, then the
 * static block runs and the fourth is wrapped.
 */
package app.lazy;

import instances.FifthInstance;
import instances.FirstInstance;
import instances.FourthInstance;
import instances.SecondInstance;
import instances.ThirdInstance;

import lazyfactory.LazyFactory;

import lazyvalue.LazyValue;

import java.util.concurrent.Callable;

public final class LazyHolders {
    public static final LazyValue firstLazy = LazyFactory.wrap(new FirstProvider());
    public static final LazyValue secondLazy = LazyFactory.wrap(new SecondProvider());
    public static final LazyValue thirdLazy = LazyFactory.wrap(new ThirdProvider());
    /**
     * Assigned in the static block rather than inline so that FifthInstance is loaded before this
     * value is wrapped.
     */
    public static final LazyValue fourthLazy;

    static {
        // Reading the field makes sure FifthInstance is initialized first.
        int initTrigger = FifthInstance.value;
        fourthLazy = LazyFactory.wrap(new FourthProvider());
    }

    public static final class SecondProvider implements Callable {
        @Override
        public final Object call() {
            return SecondHolder.instance;
        }
    }

    public static final class FirstProvider implements Callable {
        @Override
        public final Object call() {
            return FirstHolder.instance;
        }
    }

    public static final class FourthProvider implements Callable {
        @Override
        public final Object call() {
            return FourthHolder.instance;
        }
    }

    public static final class ThirdProvider implements Callable {
        @Override
        public final Object call() {
            return ThirdHolder.instance;
        }
    }

    public static final class FourthHolder {
        public static final FourthInstance instance = new FourthInstance();
    }

    public static final class ThirdHolder {
        public static final ThirdInstance instance = new ThirdInstance();
    }

    public static final class SecondHolder {
        public static final SecondInstance instance = new SecondInstance();
    }

    public static final class FirstHolder {
        public static final FirstInstance instance = new FirstInstance();
    }
}
