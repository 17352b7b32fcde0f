/*
 * Type parameter entity giving its Name, its owning Container and a reified flag.
 */
package app.model.meta;

import names.Name;

public interface TypeParameter extends DeclarationContainer {
    Container getTypeContainer();

    boolean isReified();

    Name getName();
}
