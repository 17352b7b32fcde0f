package com.eldevex.provider.p2p_v1.data;

import bill.Bill2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic element type Bill2 so Gson can build a typed list.
 */
class BillListType extends TypeToken<List<Bill2>> {
    public BillListType() {
    }
}
