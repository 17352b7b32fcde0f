/*
 * Entity info reporting open, final and data-class flags and a Modality.
 */
package app.model.meta;

import modifiers.Modality;

public interface Modifiable extends DirectionEntityInfo {
    boolean isOpen();

    boolean isFinal();

    Modality getModality();

    boolean isDataClass();
}
