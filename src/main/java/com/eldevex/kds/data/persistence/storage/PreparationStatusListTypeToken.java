package com.eldevex.kds.data.persistence.storage;

import reflect.TypeReference;

import java.util.List;

/**
 * Gson type token for status name arrays, converted to OrderStatus afterwards.
 */
class PreparationStatusListTypeToken extends TypeReference<List<String>> {
}
