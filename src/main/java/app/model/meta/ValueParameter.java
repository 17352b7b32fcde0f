/*
 * Container describing a parameter: its declaration, source and debug names, vararg flag and type
 * arguments.
 */
package app.model.meta;

import java.util.ArrayList;

public interface ValueParameter extends Container {
    ArrayList getTypeArguments();

    Declaration getContainingDeclaration();

    String getSourceName();

    boolean isVararg();

    String getDebugName();
}
