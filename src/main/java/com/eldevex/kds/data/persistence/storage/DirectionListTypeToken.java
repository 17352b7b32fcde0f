package com.eldevex.kds.data.persistence.storage;

import reflect.TypeReference;

import java.util.ArrayList;

/**
 * Gson type token for parsing the direction list into an ArrayList.
 */
class DirectionListTypeToken extends TypeReference<ArrayList<String>> {
}
