package server;

/**
 * Method of a request to the printer server.
 */
public enum HttpMethod {
    POST
}
