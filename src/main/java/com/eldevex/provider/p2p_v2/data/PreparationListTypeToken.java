package com.eldevex.provider.p2p_v2.data;

import preparation.PreparationRequest;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PreparationListTypeToken extends TypeToken<List<PreparationRequest>> {
    public PreparationListTypeToken() {}
}
