package authapi;

import auth.TokenRequest;
import auth.TokenResponse;

import app.auth.AuthToken;

import api.ListResponse;

import com.eldevex.provider.internal.domain.include.PlaceInclude;
import com.eldevex.provider.internal.model.organization.Organization;

import java.util.List;
import java.util.Map;

import organizations.OrganizationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The account endpoints of the auth server: the V1 login and organization list (AuthService) and
 * the V2 OAuth token and organization list (kds.remote.ProviderApiClient).
 */
public interface AuthApi {

    @POST("api/v1/auth/login")
    Call<TokenResponse> login(@Body TokenRequest request);

    @GET("api/v1/organizations")
    Call<List<OrganizationResponse>> getOrganizationList(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("oauth/token")
    Call<AuthToken> requestToken(@FieldMap Map<String, String> params);

    @GET("api/v3/organizations")
    Call<ListResponse<Organization>> fetchOrganizations(@QueryMap Map<String, String> params, @Query("include") List<PlaceInclude> include);
}
