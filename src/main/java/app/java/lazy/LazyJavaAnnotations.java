/*
 * Exposes the annotations of one Java declaration, annotationOwner, as an annotation collection
 * that converts entries only when asked. Each raw annotation is converted through descriptorCache,
 * created once from the storage in the context's components, so repeated lookups reuse earlier
 * results. Iteration, isEmpty and lookup by name also consult U8.c_2.a, which can supply an
 * annotation beyond the owner's raw ones.
 */
package app.java.lazy;

import D8.n_2;

import G0.q_2;

import K9.e_2$a;
import K9.p_2;
import K9.s_2;
import K9.u_2;

import V8.g_2;

import kotlin.collections.ArraysKt;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import z9.h_2;

public final class LazyJavaAnnotations implements H8.f {
    public final q_2 context;
    public final a9.d_2 annotationOwner;
    public final boolean includeByDefault;
    /**
     * Keyed by the raw annotation and computed through D8.j_2(5, this); iterator and j share it,
     * so both hand back the same converted object for a given annotation.
     */
    public final h_2<a9.a_2, H8.b_2> descriptorCache;

    public LazyJavaAnnotations(q_2 c, a9.d_2 annotationOwner, boolean includeByDefault) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(annotationOwner, "annotationOwner");
        this.context = c;
        this.annotationOwner = annotationOwner;
        this.includeByDefault = includeByDefault;
        this.descriptorCache = ((W8.a_2) c.s).a.g(new D8.j_2(5, this));
    }

    @Override
    public final boolean isEmpty() {
        // Checks the owner's raw annotations without resolving any of them, then whether the
        // appended annotation built in iterator would be present.
        return this.annotationOwner.getAnnotations().isEmpty()
                && U8.c_2.a(n_2.a_2.m, this.annotationOwner, this.context) == null;
    }

    @Override
    public final Iterator<H8.b_2> iterator() {
        a9.d_2 declarationContainer = this.annotationOwner;
        u_2 mappedJavaAnnotations = s_2.x(kotlin.collections.CollectionsKt.asSequence(declarationContainer.getAnnotations()), this.descriptorCache);
        j9.f name = U8.c_2.a;
        g_2 finalArray = U8.c_2.a(n_2.a_2.m, declarationContainer, this.context);
        // Joins the sequence built from the owner's annotations with the one built from
        // finalArray, in that order, and filters the result before wrapping it in an iterator.
        K9.f c = p_2.t(ArraysKt.asSequence(new K9.h_2[]{mappedJavaAnnotations, new K9.n_2(finalArray)}));
        K9.k_2 predicate = new K9.k_2(1);
        K9.e_2 filtered = new K9.e_2<>(c, false, predicate);
        return new e_2$a(filtered);
    }

    @Override
    public final H8.b_2 j(j9.c_2 fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        a9.d_2 declarationContainer = this.annotationOwner;
        a9.a_2 classDescriptor = declarationContainer.j(fqName);
        // A raw annotation with this name is converted through the shared cache; if there is none,
        // or conversion gives null, U8.c_2.a is asked for fqName instead.
        if (classDescriptor != null) {
            H8.b_2 descriptor = this.descriptorCache.i(classDescriptor);
            if (descriptor != null) {
                return descriptor;
            }
        }
        j9.f name = U8.c_2.a;
        return U8.c_2.a(fqName, declarationContainer, this.context);
    }

    @Override
    public final boolean x(j9.c_2 fqName) {
        return H8.f.b_2.b(this, fqName);
    }
}
