package com.eldevex.provider.p2p_v1.data.server;

import app.model.order.OrderRecord;

import typeref.TypeReference;

import java.util.List;

class BillListToken extends TypeReference<List<OrderRecord>> {
}
