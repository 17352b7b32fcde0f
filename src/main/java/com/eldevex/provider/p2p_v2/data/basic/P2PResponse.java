/*
 * The reply envelope: status decides success, content carries JSON data or an error message, and
 * statusCode marks particular failures such as 7115 and 7116.
 */
package com.eldevex.provider.p2p_v2.data.basic;

import com.google.gson.annotations.SerializedName;

import app.net.ResponseMessage;

public class P2PResponse implements ResponseMessage {
    @SerializedName("status") public ResponseStatus status;
    @SerializedName("content") public String content;
    @SerializedName("statusCode") public int statusCode;

    @Override
    public final String toString() {
        return "STATUS:" + status + " Content:" + content + " statusCode:" + statusCode;
    }
}
