package com.eldevex.provider.p2p_v1.data;

import app.dto.preparation.SessionRecord;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic element type SessionRecord so Gson can build a typed list.
 */
class StatusPreparationListType extends TypeToken<List<SessionRecord>> {
    public StatusPreparationListType() {
    }
}
