package com.eldevex.provider.p2p_v1.data;

import app.target.TargetRecord;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic element type TargetRecord so Gson can build a typed list.
 */
class BillListType extends TypeToken<List<TargetRecord>> {
    public BillListType() {
    }
}
