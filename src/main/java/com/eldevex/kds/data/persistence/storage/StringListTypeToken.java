/*
 * Gives Gson the List-of-String type used by string-list settings.
 */
package com.eldevex.kds.data.persistence.storage;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
}
