/*
 * Generic JSON envelope that pairs a data payload of type T with a list of error entries, both
 * bound by Gson.
 */
package api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import response.ErrorEntry;

public class Response<T> {

    @SerializedName("data")
    private T data;

    @SerializedName("errors")
    private List<ErrorEntry> errors;

    public final T getData() {
        return this.data;
    }

    public final List<ErrorEntry> getErrors() {
        return this.errors;
    }

}
