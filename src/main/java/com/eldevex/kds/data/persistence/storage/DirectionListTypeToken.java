/*
 * Gives Gson the ArrayList-of-String type used to parse direction lists.
 */
package com.eldevex.kds.data.persistence.storage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DirectionListTypeToken extends TypeToken<ArrayList<String>> {
}
