package com.eldevex.provider.p2p_v1.data;

import dto.OrderRecordDto;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic element type OrderRecordDto so Gson can build a typed list.
 */
class StatusPreparationListType extends TypeToken<List<OrderRecordDto>> {
    public StatusPreparationListType() {
    }
}
