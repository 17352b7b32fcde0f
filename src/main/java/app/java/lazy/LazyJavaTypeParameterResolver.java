/*
 * Resolves the type parameters declared by one owner and hands any other parameter to the resolver
 * held in the context. Parameter positions are recorded once at construction, and results are kept
 * in typeParameterCache, created from the components' storage, so each parameter is worked out
 * once per instance.
 */
package app.java.lazy;

import G0.q_2;

import G8.J;
import G8.c0_2;
import G8.l_2;

import app.model.meta.w_2;
import app.model.meta.x_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import z9.h_2;

public final class LazyJavaTypeParameterResolver implements JavaTypeParameterResolver {
    public final q_2 context;
    public final l_2 containingDeclaration;
    public final int typeParametersIndexOffset;
    public final LinkedHashMap typeParameterIndices;
    public final h_2<w_2, X8.w_2> typeParameterCache;

    public LazyJavaTypeParameterResolver(q_2 c, l_2 containingDeclaration, x_2 typeParameterOwner, int typeParametersIndexOffset) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(typeParameterOwner, "typeParameterOwner");
        this.context = c;
        this.containingDeclaration = containingDeclaration;
        this.typeParametersIndexOffset = typeParametersIndexOffset;
        ArrayList typeParameters = typeParameterOwner.getTypeParameters();
        // Maps each parameter to its position in getTypeParameters order, counting from zero: for
        // <K, V> it holds K→0 and V→1; typeParametersIndexOffset is kept separately.
        LinkedHashMap typeParameterIndices = new LinkedHashMap();
        Iterator iterator = typeParameters.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            typeParameterIndices.put(next, Integer.valueOf(index));
            index++;
        }
        this.typeParameterIndices = typeParameterIndices;
        this.typeParameterCache = ((W8.a_2) c.s).a.g(new J(5, this));
    }

    @Override
    public final c0_2 resolveTypeParameter(w_2 javaTypeParameter) {
        Intrinsics.checkNotNullParameter(javaTypeParameter, "javaTypeParameter");
        // A null from the cache sends the lookup on to context.t, so nested resolvers can form a
        // chain.
        X8.w_2 resolved = this.typeParameterCache.i(javaTypeParameter);
        return resolved != null ? resolved : ((JavaTypeParameterResolver) this.context.t).resolveTypeParameter(javaTypeParameter);
    }
}
