/*
 * Captures List<Order> as a runtime type so Gson can parse order arrays.
 */
package com.eldevex.provider.p2p_v2.data;

import app.remote.model.Order;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrdersListTypeToken extends TypeToken<List<Order>> {
    public OrdersListTypeToken() {}
}
