package com.eldevex.provider.p2p_v1.data;

import app.model.order.OrderRecord;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic element type OrderRecord so Gson can build a typed list.
 */
class StatusPreparationListType extends TypeToken<List<OrderRecord>> {
    public StatusPreparationListType() {
    }
}
