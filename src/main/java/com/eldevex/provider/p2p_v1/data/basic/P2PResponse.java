package com.eldevex.provider.p2p_v1.data.basic;

import app.net.ResponseMessage;

import com.eldevex.provider.p2p_v2.data.basic.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class P2PResponse implements ResponseMessage {

    @SerializedName("status")
    public ResponseStatus status;

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("content")
    public String content;

    @Override
    public final String toString() {
        return "STATUS:" + status + " Content:" + content + " statusCode:" + statusCode;
    }
}
