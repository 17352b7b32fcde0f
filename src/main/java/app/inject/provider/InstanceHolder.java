/*
 * Wraps an already built instance as an InstanceFactory. get returns that same reference on every
 * call.
 */
package app.inject.provider;

import memo.Memoized;

public final class InstanceHolder<T> implements InstanceFactory<T>, Memoized<T>{
    public final T instance;
    public InstanceHolder(T instance) {
        this.instance = instance;
    }
    @Override
    public T get() {
        return instance;
    }


    /**
     * Rejects null up front with a NullPointerException. The constructor itself does no such
     * check, so it accepts null.
     */
    public static InstanceHolder of(Object instance) {
        if(instance==null){
            throw new NullPointerException("instance cannot be null");
        }else{
            return new InstanceHolder<>(instance);
        }
    }
}
