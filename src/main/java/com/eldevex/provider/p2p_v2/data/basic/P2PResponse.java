package com.eldevex.provider.p2p_v2.data.basic;

import annotations.JsonName;

import net.ResponsePayload;

public class P2PResponse implements ResponsePayload {
    @JsonName("status") public ResponseStatus status;
    @JsonName("content") public String content;
    @JsonName("statusCode") public int statusCode;

    @Override
    public final String toString() {
        return "STATUS:" + status + " Content:" + content + " statusCode:" + statusCode;
    }
}
