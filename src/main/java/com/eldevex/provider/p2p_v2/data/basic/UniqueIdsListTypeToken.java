/*
 * Captures List<String> as a runtime type so Gson can decode unique-id arrays.
 */
package com.eldevex.provider.p2p_v2.data.basic;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UniqueIdsListTypeToken extends  TypeToken<List<String>> {
    public UniqueIdsListTypeToken() {}
}
