package api;

import auth.TokenHolder;

import config.RemoteConfig;

import app.devices.DeviceResponse;

import direction.model.Direction2;

import discount.Discount;

import employee.ConfigItem;

import kds.order.model.Order;

import release.OrdersToRelease;

import order.status.OrderItemStatus;

import app.menu.Item2;

import app.terminal.model.Terminal;
import app.terminal.model.TerminalAssignment;

import com.eldevex.provider.internal.domain.include.DeviceInclude;
import com.eldevex.provider.internal.domain.include.Include;
import com.eldevex.provider.internal.domain.include.ModifierFilter;
import com.eldevex.provider.internal.domain.include.OrderInclude;
import com.eldevex.provider.internal.domain.include.ParameterType;
import com.eldevex.provider.internal.domain.include.PlaceInclude;
import com.eldevex.provider.internal.domain.include.ProductInclude;
import com.eldevex.provider.internal.domain.include.StationFilter;
import com.eldevex.provider.internal.domain.include.UserInclude;
import com.eldevex.provider.internal.model.organization.Organization;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The V2 internal REST API of the remote server (kds.remote.RemoteApiClient). Every call carries
 * the access token as the access_token query parameter; bodies are JSON built by the caller, and
 * results come wrapped in {"data": ...} (Response) or {"data": [...]} (ListResponse).
 */
public interface ApiService {

    /** Employee call: the employee is called to the terminal named in the body. */
    @POST("internal/v1/employees/{employee_uid}/call")
    Call<Response<Object>> setCredentials(@Path("employee_uid") String employeeUid, @Query("access_token") String accessToken, @Body RequestBody body);

    /** What changed at the location since date_from (with the orders to release). */
    @GET("internal/v1/changes")
    Call<Response<OrdersToRelease>> getDailyReport(@Query("access_token") String accessToken, @Query("date_from") String dateFrom, @Query("location_id") String locationId, @Query("include") List<String> include);

    @GET("internal/v1/token")
    Call<Response<TokenHolder>> getProviderName(@Query("access_token") String accessToken);

    @GET("internal/v1/orders")
    Call<ListResponse<Order>> getProducts(@Query("access_token") String accessToken, @QueryMap Map<String, String> filter, @Query("status") List<String> statuses, @Query("uid") List<String> uids, @Query("include") List<OrderInclude> include);

    @GET("internal/v1/devices")
    Call<ListResponse<DeviceResponse>> getVouchers(@Query("access_token") String accessToken, @QueryMap Map<String, String> filter, @Query("include") List<ParameterType> include);

    /** Upload of employee activities. */
    @POST("internal/v1/employees/activities")
    Call<Response<Object>> submitOrder(@Query("access_token") String accessToken, @Body RequestBody body);

    @GET("internal/v1/terminals")
    Call<ListResponse<Terminal>> getOrderUpdates(@Query("access_token") String accessToken, @QueryMap Map<String, String> filter, @Query("include") List<Include> include);

    /** KDS settings: the KDS directions and the setting parameters. */
    @GET("internal/v1/settings")
    Call<Response<RemoteConfig>> getSession(@Query("access_token") String accessToken);

    @GET("internal/v1/employees")
    Call<ListResponse<ConfigItem>> getTerminals(@Query("access_token") String accessToken, @QueryMap Map<String, String> filter, @Query("include") List<UserInclude> include);

    /** Creates or updates a device (printer) under its uid. */
    @PUT("internal/v1/devices/{uid}")
    Call<Response<DeviceResponse>> createTransaction(@Path("uid") String uid, @Query("access_token") String accessToken, @Body RequestBody body, @Query("include") List<ParameterType> include);

    /** Terminal info by its uid. */
    @GET("internal/v1/terminals/{uid}")
    Call<Response<Terminal>> createOrder(@Path("uid") String uid, @Query("access_token") String accessToken, @QueryMap Map<String, String> filter, @Query("include") List<Include> include);

    /** Terminal install for the logged-in user. */
    @POST("internal/v1/users/{user_uid}/terminals/install")
    Call<Response<Terminal>> updateOrder(@Path("user_uid") String userUid, @Query("access_token") String accessToken, @Body RequestBody body, @Query("include") List<Include> include);

    /** Terminal install. */
    @POST("internal/v1/terminals/install")
    Call<Response<Terminal>> cancelOrder(@Query("access_token") String accessToken, @Body RequestBody body, @Query("include") List<Include> include);

    @GET("internal/v1/points_of_sale")
    Call<ListResponse<Discount>> getPaymentMethods(@Query("access_token") String accessToken, @QueryMap Map<String, String> filter, @Query("include") List<ModifierFilter> include);

    /** Terminal reinstall (update of an installed terminal). */
    @PUT("internal/v1/terminals/{uid}/reinstall")
    Call<Response<Terminal>> updateOrderItems(@Path("uid") String uid, @Query("access_token") String accessToken, @Query("include") List<Include> include, @Body RequestBody body);

    /** Notification upload. */
    @PUT("internal/v1/notifications/{id}")
    Call<Response<Object>> closeReport(@Path("id") Long id, @Query("access_token") String accessToken, @Body RequestBody body);

    @GET("internal/v1/status_preparations")
    Call<ListResponse<OrderItemStatus>> getReports(@Query("access_token") String accessToken, @QueryMap Map<String, String> filter);

    @GET("internal/v1/directions")
    Call<ListResponse<Direction2>> getPromotions(@Query("access_token") String accessToken, @QueryMap Map<String, String> filter, @Query("include") List<DeviceInclude> include);

    @GET("internal/v1/notifications")
    Call<ListResponse<TerminalAssignment>> getDeliveries(@Query("access_token") String accessToken, @QueryMap Map<String, String> filter, @Query("include") List<StationFilter> include);

    @GET("internal/v1/organization")
    Call<Response<Organization>> getOrganizationInfo(@Query("access_token") String accessToken, @Query("include") List<PlaceInclude> include);

    /** Status preparation upload. */
    @POST("internal/v1/status_preparations")
    Call<Response<Object>> updateReports(@Query("access_token") String accessToken, @Body RequestBody body);

    @GET("internal/v1/items")
    Call<ListResponse<Item2>> getWalletItems(@Query("access_token") String accessToken, @QueryMap Map<String, String> filter, @Query("include") List<ProductInclude> include);
}
