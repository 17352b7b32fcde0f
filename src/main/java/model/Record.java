/*
 * Holds seven values that are set once in the constructor and never changed. It can be serialized,
 * and it takes part in Dated while giving no date and no id.
 */
package model;

import app.dto.Dated;

import java.io.Serializable;
import java.util.Date;

import app.value.LabeledAmount;

public final class Record implements Serializable, Dated {
    public final Integer count;
    public final String name;
    public final String url;
    public final String hash;
    public final Boolean flag;
    public final String label;
    /**
     * Fields are not transient, so serializing a Record fails with NotSerializableException unless
     * the LabeledAmount here is serializable or null.
     */
    public final LabeledAmount config;

    public Record(Integer count, String name, String url, String hash, Boolean flag, String label, LabeledAmount config) {
        this.count = count;
        this.name = name;
        this.url = url;
        this.hash = hash;
        this.flag = flag;
        this.label = label;
        this.config = config;
    }

    /**
     * Both Dated accessors always return null, so callers of getUpdatedAt() and getUniqueId() must cope with null.
     */
    @Override
    public final Date getUpdatedAt() {
        return null;
    }

    @Override
    public final String getUniqueId() {
        return null;
    }
}
