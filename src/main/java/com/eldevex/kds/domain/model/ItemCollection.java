package com.eldevex.kds.domain.model;

import java.util.List;

public final class ItemCollection {

    public List<OrganizationConfig> entries;

    // Not meant to be called; always throws.
    public ItemCollection() {
        throw null;
    }

    /**
     * The int argument is ignored, and entries stays null until it is assigned.
     */
    public ItemCollection(int i) {}

}
