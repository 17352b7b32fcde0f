package app.response;

import java.util.List;

/**
 * A V1 error body whose errors carry a message each: {"errors": [{"message": "..."}]}.
 */
public final class TerminalsResponse {
    public List<ResponseError> errors;

    public List<ResponseError> getErrors() {
        return errors;
    }
}
