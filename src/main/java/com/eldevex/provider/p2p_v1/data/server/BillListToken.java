package com.eldevex.provider.p2p_v1.data.server;

import app.model.order.OrderRecord;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BillListToken extends TypeToken<List<OrderRecord>> {
}
