/*
 * Wraps a string map so that Gson writes it under one parameters key; the given map is stored by
 * reference.
 */
package app.terminal.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ParametersHolder {
    @SerializedName("parameters")
    private final Map<String, String> parameters;

    public ParametersHolder(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}
