/*
 * Type constructor for a captured TypeProjection. It reports no type parameters and no classifier,
 * and its supertypes are a single type derived from the projection. For an out-variant projection
 * that type is the projection's own type. In every other case it is the default supertype of the
 * built-ins reached through that projected type.
 */
package types.captured;

import capture.NewCapturedConstructor;

import builtins.BuiltInTypes;

import descriptors.TypeParameter;
import descriptors.Classifier;

import lists.DefaultPageSize;
import lists.ListFactory;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import app.kotlin.KotlinArrays;

public final class CapturedTypeConstructor implements CapturedType {

  public final TypeProjection projection;
  /**
   * The constructor leaves this null, and no method here assigns it.
   */
  public NewCapturedConstructor supertype;


  //region constructor

  public CapturedTypeConstructor(final TypeProjection projection) {
    KotlinArrays.checkParameter(projection, "projection");
    this.projection = projection;
    // the projection kind is read here but not checked
    projection.c();
  }

  //endregion


  @Override
  public final List<TypeParameter> a() {
    // A captured type takes no type parameters, so the shared empty list is returned.
    return DefaultPageSize.EMPTY;
  }

  @Override
  public final Collection<KotlinType> b() {
    final TypeProjection projection = this.projection;
    KotlinType result;
    // Example: a projection of variance OUT_VARIANCE yields its own type from a(). An invariant or
    // in-variant projection instead yields p().getDefaultSupertype().
    if (projection.c() == Variance.OUT_VARIANCE) {
      result = projection.a();
    } else {
      result = p().getDefaultSupertype();
    }
    // The check runs before wrapping, so a null type fails here rather than being placed in the
    // one-element list.
    KotlinArrays.checkNonNull(result);
    return ListFactory.singletonOf(result);
  }

  @Override
  public final Classifier c() {
    return null;
  }

  @Override
  public final boolean e() {
    return false;
  }

  @Override
  public final TypeProjection getProjection() {
    return this.projection;
  }

  @Override
  public final BuiltInTypes p() {
    // Built-ins are looked up through the projected type, so both b() and p() depend on
    // projection.a() returning a type.
    final BuiltInTypes builtIns = this.projection.a().T0().p();
    KotlinArrays.checkExpression(builtIns, "getBuiltIns(...)");
    return builtIns;
  }

  @Override
  public final String toString() {
    return "CapturedTypeConstructor(" + this.projection + ')';
  }
}
