/*
 * Serializable value holding a name, four labeled amounts, a label, a mode, a code, a date and a
 * description, all set once in the constructor and readable through public final fields.
 */
package model3;

import app.value.LabeledAmount;

import java.io.Serializable;
import java.util.Date;

public final class ConfigData implements Serializable {
    public final String name;
    public final LabeledAmount primary;
    public final LabeledAmount secondary;
    public final LabeledAmount tertiary;
    public final LabeledAmount quaternary;
    public final String label;
    public final ProfileAddressDto mode;
    public final String code;
    public final Date date;
    public final String description;

    /**
     * The parameters first to fourth fill primary to quaternary in that order, and fifth fills
     * label.
     */
    public ConfigData(String name, LabeledAmount first, LabeledAmount second, LabeledAmount third, LabeledAmount fourth, String fifth, ProfileAddressDto mode, String code, Date date, String description) {
        this.name = name;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.quaternary = fourth;
        this.label = fifth;
        this.mode = mode;
        this.code = code;
        this.date = date;
        this.description = description;
    }
}
