package com.eldevex.provider.p2p_v2.data.server;

import com.google.gson.reflect.TypeToken;

import preparation.PreparationRequest;

import java.util.List;

class PreparationListType extends TypeToken<List<PreparationRequest>> {
    public PreparationListType() {}
}
