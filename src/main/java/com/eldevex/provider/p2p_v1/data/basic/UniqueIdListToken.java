package com.eldevex.provider.p2p_v1.data.basic;

import typeref.TypeReference;

import java.util.List;

class UniqueIdListToken extends TypeReference<List<String>> {
}
