package com.eldevex.kds.data.persistence.storage;

import reflect.TypeReference;

import java.util.List;

/**
 * Gson type token for parsing JSON string-array settings into a List.
 */
class StringListTypeToken extends TypeReference<List<String>> {
}
