package com.eldevex.provider.p2p_v1.data.basic;

import app.net.ResponseMessage;

import json.JsonName;

public class P2PResponse implements ResponseMessage {

    @JsonName("status")
    public ResponseStatus status;

    @JsonName("statusCode")
    public int statusCode;

    @JsonName("content")
    public String content;

    @Override
    public final String toString() {
        return "STATUS:" + status + " Content:" + content + " statusCode:" + statusCode;
    }
}
