/*
 * Supplies package fragments for Java packages, keeping one fragment per package name in the
 * packageFragments cache. Every request goes through getPackageFragment, which looks the Java
 * package up in the components and gives it to the cache's compute step for a name not yet cached.
 * b, c and l all build on that one method, so they see the same fragment for a name.
 */
package app.java.lazy;

import A8.G_2;

import G0.q_2;

import G8.L_2;

import M8.B_2;

import X8.k_2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LazyJavaPackageFragmentProvider implements L_2 {
    public final q_2 context;
    public final z9.a_2<j9.c_2, k_2> packageFragments;

    /**
     * The context combines the shared components, NoResolver as the type-parameter resolver and a
     * new E7.a_2(1); the fragment cache comes from components.a.c().
     */
    public LazyJavaPackageFragmentProvider(W8.a_2 components) {
        E7.a_2 delegate = new E7.a_2(1);
        JavaTypeParameterResolver.NoResolver typeParameterResolver = JavaTypeParameterResolver.NoResolver.EMPTY;
        this.context = new q_2(components, typeParameterResolver, delegate);
        this.packageFragments = components.a.c();
    }

    @Override
    public final boolean a(j9.c_2 fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        W8.a_2 components = (W8.a_2) this.context.s;
        components.b.b(fqName);
        return false;
    }

    @Override
    public final void b(j9.c_2 fqName, ArrayList packageFragments) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Appends exactly one fragment to the caller's list; c instead returns it as a one-item
        // list.
        k_2 packageFragment = getPackageFragment(fqName);
        packageFragments.add(packageFragment);
    }

    @Override
    public final List<k_2> c(j9.c_2 fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return CollectionsKt.listOfNotNull(getPackageFragment(fqName));
    }

    public final k_2 getPackageFragment(j9.c_2 fqName) {
        q_2 resolverContext = this.context;
        // The Java package is looked up on every call, even on a cache hit; the G_2 built from it
        // is used only when fqName has no cached fragment yet.
        B_2 javaPackage = ((W8.a_2) resolverContext.s).b.b(fqName);
        G_2 compute = new G_2(this, 5, javaPackage);
        z9.c_2.j_2 cache = (z9.c_2.b_2) this.packageFragments;
        cache.getClass();
        Object fragment = cache.i(new z9.c_2.e_2<>(fqName, compute));
        if (fragment != null) {
            return (k_2) fragment;
        }
        z9.c_2.b_2.a(3);
        throw null;
    }

    @Override
    public final Collection l(j9.c_2 fqName, q8.l_2 nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // nameFilter is not consulted. A null subpackage list becomes CollectionsKt.emptyList(), so callers never get
        // null.
        k_2 packageFragment = getPackageFragment(fqName);
        List<j9.c_2> subPackages = packageFragment.D.b();
        return subPackages == null ? CollectionsKt.emptyList() : subPackages;
    }

    @Override
    public final String toString() {
        return "LazyJavaPackageFragmentProvider of module " + ((W8.a_2) this.context.s).o;
    }
}
