package app.api;

import http.ErrorBody;
import http.MultipartPayload;
import http.RequestBody;

import java.util.Map;

import rest.ApiCall;
import rest.annotations.FormFieldMap;
import rest.annotations.MultipartRequest;
import rest.annotations.PartMapParam;
import rest.annotations.PartParam;
import rest.annotations.PostPath;
import rest.annotations.UrlEncodedForm;

public interface CrashReportApi {

    /**
     * Both methods post to the same path: this one sends plain form fields, and sendReport sends
     * multipart parts plus a file.
     */
    @UrlEncodedForm
    @PostPath("api/crashReporter")
    ApiCall<ErrorBody> sendReportUrlEncoded(@FormFieldMap Map<String, String> map);

    @MultipartRequest
    @PostPath("api/crashReporter")
    ApiCall<ErrorBody> sendReport(@PartMapParam Map<String, RequestBody> data, @PartParam MultipartPayload.Part file);

}
