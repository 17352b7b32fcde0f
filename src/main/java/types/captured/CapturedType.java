/*
 * Type-constructor contract for captured types that also gives access to the captured
 * TypeProjection.
 */
package types.captured;

import typemodel.CapturedConstructorMarker;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public interface CapturedType extends TypeConstructor, CapturedConstructorMarker {

  TypeProjection getProjection();
}
