/*
 * Contract for a receipt provider: fetch a raw item list or a TokenResponse by app key, or send a
 * TokenRequest and get a TokenResponse back.
 */
package app.provider.api;

import auth.TokenRequest;
import auth.TokenResponse;

import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import java.io.IOException;
import java.util.ArrayList;

public interface ReceiptProvider {
    ArrayList fetchItems(String appKey) throws ConnectionException, ProviderException;
    
    TokenResponse fetchReceipt(String appKey) throws ProviderException, IOException;
    
    TokenResponse sendReceipt(TokenRequest request) throws ProviderException, IOException;
}
