/*
 * Entity info that exposes its type parameters as a raw ArrayList.
 */
package app.model.meta;

import java.util.ArrayList;

public interface HasTypeParameters extends DirectionEntityInfo {
    ArrayList getTypeParameters();
}
