package app.response;

/**
 * One error of a V1 error body read as a TerminalsResponse.
 */
public final class ResponseError {
    public String message;

    public String getMessage() {
        return message;
    }
}
