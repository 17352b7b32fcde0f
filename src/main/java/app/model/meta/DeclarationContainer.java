/*
 * Lists annotations as class descriptors and looks up a class descriptor by qualified name.
 */
package app.model.meta;

import names.QualifiedName;

import java.util.Collection;

public interface DeclarationContainer extends DirectionEntityInfo {
    Collection<ClassDescriptor> getAnnotations();

    ClassDescriptor findClass(QualifiedName classId);
}
