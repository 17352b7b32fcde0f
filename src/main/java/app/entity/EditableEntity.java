/*
 * Serializable, labelled entity that exposes a last edit date and a nullable Long remote id that
 * can be set.
 */
package app.entity;

import app.convert.Labeled;

import java.io.Serializable;
import java.util.Date;

public interface EditableEntity extends Serializable, Labeled {
    Date getLastEditDate();

    void setRemoteId(Long value);

    Long getRemoteId();

    @Override
    String getLabel();
}
