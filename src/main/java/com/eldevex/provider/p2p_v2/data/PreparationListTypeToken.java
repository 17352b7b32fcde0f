/*
 * Captures List<OrderItemStatus> as a runtime type so Gson can parse preparation-status arrays.
 */
package com.eldevex.provider.p2p_v2.data;

import order.status.OrderItemStatus;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PreparationListTypeToken extends TypeToken<List<OrderItemStatus>> {
    public PreparationListTypeToken() {}
}
