/*
 * Declaration describing a function: suspend, inline, external, operator and infix flags, plus its
 * qualified name, visibility, value parameters, context receivers, return types and modifiers.
 * Modality comes from Modifiable and type parameters come from HasTypeParameters.
 */
package app.model.meta;

import descriptors.TypeInfo;

import names.QualifiedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface FunctionDescriptor extends Declaration, Modifiable, HasTypeParameters {
    boolean isSuspend();

    boolean isInline();

    List getValueParameters();

    Collection<ValueParameter> getTypes();

    QualifiedName getFqName();

    List getContextReceivers();

    ArrayList getNestedList();

    boolean isExternal();

    TypeInfo getVisibility();

    List getReturnTypes();

    boolean isOperator();

    List getModifiers();

    boolean isInfix();
}
