package app.net;

import com.eldevex.provider.common.exception.ConnectionException;

/**
 * Sends one request to a peer terminal and waits for its response.
 */
public interface RequestSender<R, Q> {

    R send(Q request, int timeoutMs) throws ConnectionException;
}
