/*
 * Captures the generic type List<OrderItemStatus> so Gson can deserialize JSON arrays into typed
 * lists.
 */
package com.eldevex.provider.p2p_v2.data.server;

import com.google.gson.reflect.TypeToken;

import order.status.OrderItemStatus;

import java.util.List;

class PreparationListType extends TypeToken<List<OrderItemStatus>> {
    public PreparationListType() {}
}
