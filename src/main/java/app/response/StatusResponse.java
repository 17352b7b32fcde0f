package app.response;

import java.util.List;

/**
 * The answer of a V1 write, and the body of a V1 error: {"success": false, "code": 422, "errors": ["..."]}.
 */
public final class StatusResponse {
    public boolean success;
    public int code;
    public List<String> errors;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public List<String> getErrors() {
        return errors;
    }
}
