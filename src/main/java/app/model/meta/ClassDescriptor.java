/*
 * Entity info giving a class's ClassId, type table and declarations.
 */
package app.model.meta;

import descriptors.TypeInfo;

import names.ClassId;

import java.util.ArrayList;

public interface ClassDescriptor extends DirectionEntityInfo {
    ArrayList getDeclarations();

    ClassId getClassId();

    TypeInfo getTypeTable();
}
