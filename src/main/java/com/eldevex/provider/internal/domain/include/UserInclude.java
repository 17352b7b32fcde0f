package com.eldevex.provider.internal.domain.include;

/**
 * User include keys mapped to wire strings by toString. The dotted entries extend a parent key:
 * "workplaces.workplace" extends "workplaces", and "role.permissions" extends "role".
 */
public enum UserInclude {
    AVATAR("avatar"),
    ROLE("role"),
    ROLE_PERMISSION("role.permissions"),
    WORKPLACE("workplace"),
    WORKPLACES("workplaces"),
    WORKPLACES_WORKPLACE("workplaces.workplace"),
    ADDRESS("address"),
    CONTACT("contact"),
    CUSTOM_FIELDS("custom_fields");

    String includeValue;

    UserInclude(String includeValue) {
        this.includeValue = includeValue;
    }

    @Override
    public final String toString() {
        return includeValue;
    }

}
