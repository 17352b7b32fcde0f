package api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The errors array is parsed but has no getter. getData returns null when "data" is absent.
 */
public class Response<T> {

    @SerializedName("data")
    private T data;

    @SerializedName("errors")
    private List<Object> errors;

    public final T getData() {
        return this.data;
    }

}
