/*
 * Serializable value holding a name, two labeled amounts, a string triple, an item list and a
 * timestamp, all set once in the constructor; getName serves the Dated interface.
 */
package model3;

import app.dto.Dated;
import app.dto.StringTriple;
import app.value.LabeledAmount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class ResultInfo implements Serializable, Dated {
    public final String name;
    public final LabeledAmount first, second;
    public final StringTriple third;
    /**
     * Raw ArrayList, stored as passed without a copy, so later changes by the caller show here.
     */
    public final ArrayList items;
    public final Date timestamp;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Date getTimestamp() {
        return null;
    }

    public ResultInfo(String name, LabeledAmount first, LabeledAmount second, StringTriple third, ArrayList items, Date timestamp) {
        this.name = name;
        this.first = first;
        this.second = second;
        this.third = third;
        this.items = items;
        this.timestamp = timestamp;
    }


}
