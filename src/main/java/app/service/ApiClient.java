package app.service;

import app.dto.UserInfo;
import app.dto.notification.NotificationRecord;
import app.model.order.OrderRecord;
import app.item.EmployeeRecord;
import app.model.TerminalResult;
import app.response.DataResponse;
import app.response.StatusResponse;

import app.target.TargetRecord;
import app.user.UserDto;

import common.ReportResult;

import details.DetailsModel;

import entities.TimestampedEntry;
import entities.TimestampedRecord;

import orders.OrderSnapshot;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The V1 REST API of the venue's server (app.provider.client.ProviderClient). Every call carries the
 * API key (the V1 login's access token) in the Api-Key header; bodies are JSON built by
 * the caller; lists come as {"items": [...]} and writes answer {"success": true}.
 */
public interface ApiClient {

    /** The names of the data types changed since dateFrom at the venue. */
    @GET("v1/changes")
    Call<ReportResult> getReport(@Header("Api-Key") String apiKey, @Query("dateFrom") String dateFrom, @Query("venue") String venueId, @Query("dateZoneUTC") boolean utc);

    /** Upload of employee activities. */
    @POST("v1/employees/activities")
    Call<StatusResponse> postItems(@Header("Api-Key") String apiKey, @Body RequestBody body);

    /** The venue's KDS directions. */
    @GET("v1/venues/{venue}/kds-directions")
    Call<DataResponse<OrderSnapshot>> getStatus(@Header("Api-Key") String apiKey, @Path("venue") String venueId, @QueryMap Map<String, String> filter);

    @GET("v1/status-preparations")
    Call<DataResponse<OrderRecord>> getTerminals(@Header("Api-Key") String apiKey, @Query("uid") List<String> uids, @QueryMap Map<String, String> filter);

    @GET("v1/terminals")
    Call<DataResponse<DetailsModel>> getProducts(@Header("Api-Key") String apiKey, @Query("uid") List<String> uids, @QueryMap Map<String, String> filter);

    /** Employee call: the employee is called to the terminal. */
    @POST("v1/employees/{uid}/call")
    Call<StatusResponse> deleteItem(@Header("Api-Key") String apiKey, @Path("uid") String employeeUid);

    @GET("v1/applications")
    Call<DataResponse<UserDto>> getOrders(@Header("Api-Key") String apiKey, @QueryMap Map<String, String> filter);

    @GET("v1/employees")
    Call<DataResponse<EmployeeRecord>> getTaxRates(@Header("Api-Key") String apiKey, @QueryMap Map<String, String> filter);

    /** Upload of a line's status preparation. */
    @POST("v1/status-preparations")
    Call<StatusResponse> postReport(@Header("Api-Key") String apiKey, @Body RequestBody body);

    /** The terminal install: the terminal as the server stores it. */
    @POST("v1/terminals")
    Call<TerminalResult> postTerminal(@Header("Api-Key") String apiKey, @Body RequestBody body);

    @GET("v1/notifications")
    Call<DataResponse<NotificationRecord>> getConfiguration(@Header("Api-Key") String apiKey, @QueryMap Map<String, String> filter, @Query("uid") List<String> uids);

    @PUT("v1/notifications/{id}")
    Call<StatusResponse> updateTerminal(@Header("Api-Key") String apiKey, @Path("id") Long id, @Body RequestBody body);

    @GET("v1/points-of-sale")
    Call<DataResponse<TimestampedEntry>> getPayments(@Header("Api-Key") String apiKey, @QueryMap Map<String, String> filter);

    @GET("v1/directions")
    Call<DataResponse<TimestampedRecord>> getDiscounts(@Header("Api-Key") String apiKey, @QueryMap Map<String, String> filter);

    @GET("v1/orders")
    Call<DataResponse<TargetRecord>> getVouchers(@Header("Api-Key") String apiKey, @QueryMap Map<String, String> filter, @Query("status") List<String> statuses, @Query("uid") List<String> uids);

    @GET("v1/terminal")
    Call<UserInfo> getTerminalInfo(@Header("Api-Key") String apiKey);
}
