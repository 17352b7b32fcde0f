package factory;

import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.p2p_v2.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.basic.ResponseStatus;

/**
 * Builds the responses of the P2P server.
 */
public final class ObjectFactory {

    /**
     * An ERROR response carrying the error's message; a ProviderException also passes on its code,
     * which the client turns back into the same exception.
     */
    public static P2PResponse errorOf(Throwable error) {
        P2PResponse response = new P2PResponse();
        response.status = ResponseStatus.ERROR;
        response.content = error.getMessage();
        if (error instanceof ProviderException) {
            response.statusCode = ((ProviderException) error).errorCode;
        }
        return response;
    }
}
