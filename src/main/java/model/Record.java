package model;

import T5.d_2;

import java.io.Serializable;
import java.util.Date;

import app.value.b_2;

public final class Record implements Serializable, d_2 {
    public final Integer count;
    public final String name;
    public final String url;
    public final String hash;
    public final Boolean flag;
    public final String label;
    public final b_2 config;

    public Record(Integer count, String name, String url, String hash, Boolean flag, String label, b_2 config) {
        this.count = count;
        this.name = name;
        this.url = url;
        this.hash = hash;
        this.flag = flag;
        this.label = label;
        this.config = config;
    }

    /**
     * Both d_2 accessors always return null, so callers of b() and f() must cope with null.
     */
    @Override
    public final Date b() {
        return null;
    }

    @Override
    public final String f() {
        return null;
    }
}
