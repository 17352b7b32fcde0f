/*
 * Defines how a Java type parameter maps to a resolved descriptor. NoResolver, shared as EMPTY,
 * rejects a null argument with an exception and otherwise returns null, so it resolves nothing.
 */
package app.java.lazy;

import G8.c0_2;

import app.model.meta.w_2;

import kotlin.jvm.internal.Intrinsics;

public interface JavaTypeParameterResolver {
    final class NoResolver implements JavaTypeParameterResolver {
        public static final NoResolver EMPTY = new NoResolver();

        @Override
        public final c0_2 resolveTypeParameter(w_2 javaTypeParameter) {
            Intrinsics.checkNotNullParameter(javaTypeParameter, "javaTypeParameter");
            return null;
        }
    }

    c0_2 resolveTypeParameter(w_2 javaTypeParameter);
}
