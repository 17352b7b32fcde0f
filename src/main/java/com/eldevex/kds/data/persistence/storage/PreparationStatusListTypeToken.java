/*
 * Gives Gson the List-of-String type used to parse preparation status names.
 */
package com.eldevex.kds.data.persistence.storage;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PreparationStatusListTypeToken extends TypeToken<List<String>> {
}
