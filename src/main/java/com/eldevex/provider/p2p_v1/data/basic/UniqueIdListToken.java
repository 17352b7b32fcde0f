package com.eldevex.provider.p2p_v1.data.basic;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UniqueIdListToken extends TypeToken<List<String>> {
}
