/*
 * Builds JSON request objects for a tag service, posts them to the configured API URL and maps the
 * replies onto typed response classes. Each high-level call (getTagInfo, getIssuedTag,
 * getTagStatus) first gets a ticketId from fetchTicketId, which reads it from the Location header
 * of a 307 redirect. It then stores that value on the request and hands the request to
 * postAndParse. postAndParse runs postJson, which turns non-2xx replies into HttpFailureException,
 * and then parseResponse, which rejects empty or non-JSON bodies before Gson fills the response
 * class. The static OkHttpClient and Gson are shared by these calls, and the callback classes in
 * the package reuse the same Gson.
 */
package com.zenlabex.tags.utils;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class ApiRequestHelper {
    /**
     * Gson serializes the private fields by name, so the field names are the JSON keys and reqType
     * "GetTagInfo" is sent with every request. ticketId stays null until getTagInfo sets it.
     */
    public static class GetTagInfoRequest {
        private String reqType = "GetTagInfo";
        private String tagNo;
        private String appId;
        private String locId;
        private String serviceType;
        private String ticketId;

        /**
         * The parameter order (tagNo, appId, locId, serviceType) differs from the field order, so
         * callers must follow this signature.
         */
        public GetTagInfoRequest(String tagNo, String appId, String locId, String serviceType) {
            this.appId = appId;
            this.tagNo = tagNo;
            this.locId = locId;
            this.serviceType = serviceType;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }
    }

    /**
     * Gson fills this from the reply. A key that is missing from the JSON leaves its field null,
     * including the Integer flags, which stay null rather than 0.
     */
    public static class GetTagInfoResponse implements Serializable {
        private String tagId;
        private String tagNo;
        private String serviceDesc;
        private String serviceDescEn;
        private String serviceDescCn;
        private String serviceDescHk;
        private String locationDescEn;
        private String locationDescCn;
        private String locationDescHk;
        private String issueDate;
        private String issueTime;
        private String contactAddressEn;
        private String contactAddressCn;
        private String contactAddressHk;
        private Integer isCollection;
        private Integer isWalkIn;

        /**
         * Returns the plain serviceDesc key, which is separate from the three language-specific
         * fields picked by the overload below.
         */
        public String getServiceDesc() {
            return serviceDesc;
        }

        /**
         * CN returns the Cn field, HK returns the Hk field, and every other Language value falls
         * back to English. A null env throws NullPointerException from the enum switch.
         */
        public String getServiceDesc(config.ServerConfig.Language env) {
            switch (env) {
                case CN:
                    return serviceDescCn;
                case HK:
                    return serviceDescHk;
                default:
                    return serviceDescEn;
            }
        }

        public String getContactAddress(config.ServerConfig.Language env) {
            switch (env) {
                case CN:
                    return contactAddressCn;
                case HK:
                    return contactAddressHk;
                default:
                    return contactAddressEn;
            }
        }

        public Integer getIsCollection() {
            return isCollection;
        }

        public Integer getIsWalkIn() {
            return isWalkIn;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public String getLocationDesc(config.ServerConfig.Language env) {
            switch (env) {
                case CN:
                    return locationDescCn;
                case HK:
                    return locationDescHk;
                default:
                    return locationDescEn;
            }
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagNo() {
            return tagNo;
        }

    }

    /**
     * @noinspection ClassCanBeRecord
     */
    public static class TicketRequest {
        /**
         * Gson still serializes the final reqType, so the JSON carries "GetTicket" alongside the
         * ticketId passed in.
         */
        private String ticketId;
        private final String reqType = "GetTicket";

        public TicketRequest(String ticketId) {
            this.ticketId = ticketId;
        }
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static class GetIssuedTagRequest {
        private String content;
        private String ticketId;
        private final String reqType = "GetIssuedTag";

        public GetIssuedTagRequest() {
        }

        // The content is a numeric prefix plus the raw input, for example fromHKID("A1234") gives
        // "1_A1234". The input is not validated or escaped.
        public static GetIssuedTagRequest fromHKID(String hkid) {
            GetIssuedTagRequest r = new GetIssuedTagRequest();
            r.content = "1_" + hkid;
            return r;
        }

        // Joins both parts with underscores, so fromTD("T1", "D9") gives "2_T1_D9".
        public static GetIssuedTagRequest fromTD(String td, String docNo) {
            GetIssuedTagRequest r = new GetIssuedTagRequest();
            r.content = "2_" + td + "_" + docNo;
            return r;
        }

        public static GetIssuedTagRequest fromARN(String arn) {
            GetIssuedTagRequest r = new GetIssuedTagRequest();
            r.content = "3_" + arn;
            return r;
        }

        public static GetIssuedTagRequest fromTRN(String trn) {
            GetIssuedTagRequest r = new GetIssuedTagRequest();
            r.content = "5_" + trn;
            return r;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }
    }

    /**
     * One entry of an issued-tag reply. It uses the same CN/HK/English selection rule as
     * GetTagInfoResponse, and any key absent from the JSON stays null.
     */
    public static class GetIssuedTagItem implements Serializable {
        private String tagId;
        private String locId;
        private String serviceType;
        private String tagNo;
        private String issueDate;
        private String issueTime;
        private Integer isWalkIn;
        private Integer isCollection;
        private String serviceDescEn;
        private String serviceDescCn;
        private String serviceDescHk;
        private String locationDescEn;
        private String locationDescCn;
        private String locationDescHk;
        private String contactAddressEn;
        private String contactAddressCn;
        private String contactAddressHk;

        public String getContactAddress(config.ServerConfig.Language env) {
            switch (env) {
                case CN:
                    return contactAddressCn;
                case HK:
                    return contactAddressHk;
                default:
                    return contactAddressEn;
            }
        }

        public Integer getIsCollection() {
            return isCollection;
        }

        public Integer getIsWalkIn() {
            return isWalkIn;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public String getLocId() {
            return locId;
        }

        public String getLocationDesc(config.ServerConfig.Language env) {
            switch (env) {
                case CN:
                    return locationDescCn;
                case HK:
                    return locationDescHk;
                default:
                    return locationDescEn;
            }
        }

        public String getServiceDesc(config.ServerConfig.Language env) {
            switch (env) {
                case CN:
                    return serviceDescCn;
                case HK:
                    return serviceDescHk;
                default:
                    return serviceDescEn;
            }
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagNo() {
            return tagNo;
        }

    }

    public static class GetIssuedTagResponse implements Serializable {
        /**
         * Filled from a JSON array under the key issuedTagItems. If the reply has no such key,
         * this stays null rather than becoming an empty array.
         */
        GetIssuedTagItem[] issuedTagItems;

        public GetIssuedTagItem[] getIssuedTagItems() {
            return issuedTagItems;
        }

        public void setIssuedTagItems(GetIssuedTagItem[] issuedTagItems) {
            this.issuedTagItems = issuedTagItems;
        }
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static class GetTagStatusRequest {
        private String reqType = "GetTagStatus";
        // The request carries locationCode, while the replies use locId for what the caller passes
        // here.
        private String tagId;
        private String locationCode;
        private String serviceType;
        private Integer isCollection;
        private Integer isWalkIn;
        private String appId;
        private String ticketId; // will be autofilled

        public GetTagStatusRequest(String tagId, String locationCode, String serviceType, Integer isCollection, Integer isWalkIn, String appId) {
            this.tagId = tagId;
            this.locationCode = locationCode;
            this.serviceType = serviceType;
            this.isCollection = isCollection;
            this.isWalkIn = isWalkIn;
            this.appId = appId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }
    }

    /**
     * Its JSON keys differ from the other reply types: CN maps to serviceDescSc and
     * locationDescZhCn, and HK maps to the ZhHk fields. tagStatus can be set but has no getter
     * here.
     */
    public static class TagStatusDetail {
        private String tagNo;
        private String serviceType;
        private String locId;
        private String serviceDescEn;
        private String serviceDescSc;
        private String serviceDescZhHk;
        private String tagStatus;
        private String lastCalledTagNo;
        private String lastUpdateTime;
        private String locationDescEn;
        private String locationDescZhCn;
        private String locationDescZhHk;

        public String getLastCalledTagNo() {
            return lastCalledTagNo;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getLocId() {
            return locId;
        }

        public String getLocationDesc(config.ServerConfig.Language env) {
            switch (env) {
                case CN:
                    return locationDescZhCn;
                case HK:
                    return locationDescZhHk;
                default:
                    return locationDescEn;
            }
        }

        public String getServiceDesc(config.ServerConfig.Language env) {
            switch (env) {
                case CN:
                    return serviceDescSc;
                case HK:
                    return serviceDescZhHk;
                default:
                    return serviceDescEn;
            }
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getTagNo() {
            return tagNo;
        }

        public void setLastCalledTagNo(String lastCalledTagNo) {
            this.lastCalledTagNo = lastCalledTagNo;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setLocId(String locId) {
            this.locId = locId;
        }

        public void setLocationDescEn(String locationDescEn) {
            this.locationDescEn = locationDescEn;
        }

        public void setLocationDescZhCn(String locationDescZhCn) {
            this.locationDescZhCn = locationDescZhCn;
        }

        public void setLocationDescZhHk(String locationDescZhHk) {
            this.locationDescZhHk = locationDescZhHk;
        }

        public void setServiceDescEn(String serviceDescEn) {
            this.serviceDescEn = serviceDescEn;
        }

        public void setServiceDescSc(String serviceDescSc) {
            this.serviceDescSc = serviceDescSc;
        }

        public void setServiceDescZhHk(String serviceDescZhHk) {
            this.serviceDescZhHk = serviceDescZhHk;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setTagNo(String tagNo) {
            this.tagNo = tagNo;
        }

        public void setTagStatus(String tagStatus) {
            this.tagStatus = tagStatus;
        }
    }

    public static class GetTagStatusResponse {
        /**
         * Gson builds this object through the default constructor, so a reply without this key
         * yields an empty list. A key that is explicitly null still overwrites the list with null.
         */
        private List<TagStatusDetail> tagStatusDetails = new ArrayList<>();

        public List<TagStatusDetail> getTagStatusDetails() {
            return tagStatusDetails;
        }

        public void setTagStatusDetails(List<TagStatusDetail> tagStatusDetails) {
            this.tagStatusDetails = tagStatusDetails;
        }
    }

    /**
     * Unchecked, so postJson and the callbacks can throw it without declaring it. The message
     * combines the HTTP status with errorMessage, and errorCode comes from the parsed error body.
     */
    public static class HttpFailureException extends RuntimeException {
        private int httpStatusCode;
        private int errorCode;
        private String errorMessage;

        public HttpFailureException(int httpStatusCode, int errorCode, String errorMessage) {
            super("Http result is failure, actual httpcode : " + httpStatusCode + " , body (if any): " + errorMessage);
            this.httpStatusCode = httpStatusCode;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public int getHttpStatusCode() {
            return httpStatusCode;
        }
    }

    public static class DeepLinkData {
        private String tagNo;
        private String locId;
        private String serviceType;

        public String getLocId() {
            return locId;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getTagNo() {
            return tagNo;
        }

        public void setLocId(String locId) {
            this.locId = locId;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setTagNo(String tagNo) {
            this.tagNo = tagNo;
        }
    }

    /**
     * parseResponse throws this only for a zero-length string. A null string makes it return null
     * instead.
     */
    public static class EmptyResponseStringException extends RuntimeException {
        public EmptyResponseStringException() {
            super("Response string is empty, likely the request is rejected.");
        }
    }

    /**
     * A single client instance. fetchTicketId derives a no-redirect variant from it through
     * newBuilder, which shares this client's connection pool and dispatcher.
     */
    static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Public so that the callback classes in this package parse error bodies with the same
     * instance.
     */
    public static final Gson gson = new Gson();

    // ============================================================
    // HIGH LEVEL SDK API
    // ============================================================

    public static GetTagInfoResponse getTagInfo(GetTagInfoRequest request) throws Exception {
        // Fetch ticket ID dynamically
        String ticketId = fetchTicketId("926", "926", "en", "US");
        // An empty query value such as "ticketId=" comes back from extractTicketId as an empty
        // string and passes fetchTicketId's null check. This check rejects it before the request
        // is sent.
        if (ticketId == null || ticketId.isEmpty()) {
            throw new Exception("Failed to obtain ticket ID");
        }
        request.setTicketId(ticketId);
        // postAndParse returns Object, and the cast matches the class passed as its second
        // argument.
        return (GetTagInfoResponse) postAndParse(request, GetTagInfoResponse.class);
    }

    /**
     * Extract ticketId from the redirect Location header
     */
    private static String extractTicketId(String rawUrl) {
        try {
            Log.i("@@>> ApiRequestHelper", "Extracting ticketId from URL: " + rawUrl);
            Uri uri = Uri.parse(rawUrl);
            String ticketId = uri.getQueryParameter("ticketId");
            Log.i("@@>> ApiRequestHelper", "Extracted ticketId: " + ticketId);
            return ticketId;
        } catch (Exception e) {
            Log.i("@@>> ApiRequestHelper", "Error extracting ticketId", e);
            return null;
        }
    }

    /**
     * Fetch the ticket ID from the surgecontrolgate ticket endpoint
     * Uses the utility methods from config.ServerConfig to get the domain
     */
    public static String fetchTicketId(String svcId, String applicationId, String language, String country) throws Exception {
        // Create a custom OkHttpClient instance that doesn't follow redirects
        OkHttpClient noRedirectClient = getHttpClient().newBuilder()
                .followRedirects(false)
                .build();

        // The configuration is initialized again on every fetch, before the domain is read from
        // it.
        config.ServerConfig.initialize();
        String domain = config.ServerConfig.getDomain();
        // With the arguments used in this class, the query becomes
        // ?svcId=926&applicationId=926&language=en&country=US. The values are inserted without URL
        // encoding.
        String ticketUrl = "https://" + domain + String.format("/surgecontrolgate/ticket/getTicketGet?svcId=%s&applicationId=%s&language=%s&country=%s", svcId, applicationId, language, country);

        Log.i("@@>> ApiRequestHelper", "Getting ticket ID - URL: " + ticketUrl);

        Request request = new Request.Builder()
                .url(ticketUrl)
                .OooO00o("User-Agent", "Mozilla/5.0")
                .OooO00o("Accept", "application/json")
                .build();

        // Try-with-resources closes the Response on every path, including the throws below.
        try (Response response = noRedirectClient.newCall(request).execute()) {
            Log.i("@@>> ApiRequestHelper", "Response code: " + response.code());
            Objects.toString(response.OooOo0());
            // Redirects are disabled, so the 307 and its Location header reach this code. Any
            // other status, including 200 or 302, falls to the else branch and throws.
            if (response.code() == 307) {
                String location = response.header("Location");
                Log.i("@@>> ApiRequestHelper", "Redirect Location: " + location);
                if (location != null) {
                    String ticketId = extractTicketId(location);
                    if (ticketId != null) {
                        Log.i("@@>> ApiRequestHelper", "Successfully extracted ticketId: " + ticketId);
                        return ticketId;
                    } else {
                        Log.i("@@>> ApiRequestHelper", "Failed to extract ticketId from Location: " + location);
                        throw new Exception("Failed to extract ticketId from Location header");
                    }
                } else {
                    Log.i("@@>> ApiRequestHelper", "Location header not found in response");
                    throw new Exception("Location header not found");
                }
            } else {
                Log.i("@@>> ApiRequestHelper", "Unexpected response code: " + response.code());
                // The error body is read only so that it can be logged before the exception is
                // thrown.
                Log.i("@@>> ApiRequestHelper", "Response body: " + response.body().string());
                throw new Exception("Unexpected response code: " + response.code());
            }
        } catch (IOException e) {
            Log.i("@@>> ApiRequestHelper", "Network error occurred", e);
            throw new Exception("Network error: " + e.getMessage());
        } catch (Exception e) {
            Log.i("@@>> ApiRequestHelper", "Error getting ticket ID", e);
            throw e;
        }
    }

    /**
     * postJson and the callback classes report results through this interface. The raw classes
     * deliver the body String, and the parsed classes deliver the mapped object.
     */
    public interface ApiCallback<T> {
        void onSuccess(T data);

        void onFailure(Exception e);
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Any exception from posting or parsing is logged and rethrown unchanged. Precise rethrow lets
     * the clause declare only IOException, because everything else that can escape is unchecked.
     */
    private static Object postAndParse(Object request, Class responseClass) throws IOException {
        try {
            String responseString = postJson(request);
            Log.i("@@>> ApiRequestHelper", "Response: " + responseString);
            return parseResponse(responseString, responseClass);
        } catch (Exception e) {
            Log.i("@@>> ApiRequestHelper", "Exception: " + e);
            throw e;
        }
    }

    /**
     * Checks run in order: a null body returns null, an empty body throws
     * EmptyResponseStringException, and a body not starting with '{' or '[' throws
     * JsonSyntaxException. Otherwise Gson maps the body, and a null result raises
     * JsonParseException.
     */
    public static Object parseResponse(String responseString, Class responseClass) {
        if (responseString == null) {
            return null;
        }
        if (responseString.isEmpty()) {
            throw new EmptyResponseStringException();
        }
        if (!isJsonPayload(responseString)) {
            throw new JsonSyntaxException("Data is not a Json!");
        }
        try {
            Object resultObject = gson.fromJson(responseString, responseClass);
            if (resultObject == null) {
                throw new JsonParseException("Failed to parse JSON: Parsed object is null");
            }
            return resultObject;
        } catch (JsonSyntaxException e) {
            Log.e("@@>> ApiRequestHelper", "JsonSyntaxException parsing: " + responseString, e);
            throw e;
        }
    }

    public static String postJson(Object requestObject) throws IOException {

        OkHttpClient client = getHttpClient();
        // The request object's field names become the JSON keys, which is why the request classes
        // hold their reqType as a field.
        String sJson = gson.toJson(requestObject);
        String sApiUrl = config.ServerConfig.getApiUrl();
        Log.i("@@>> ApiRequestHelper", "Json Request Type: " + requestObject.getClass().getSimpleName());
        Log.i("@@>> ApiRequestHelper", "targetUrl: " + sApiUrl);
        // The serialized request goes into a RequestBody with media type application/json,
        // addressed to the configured API URL.
        Request request = new Request.Builder()
                .url(sApiUrl)
                .OooO0o(RequestBody.create(MediaType.OooO0OO("application/json"), sJson))
                .build();

        // The call blocks until the reply arrives, so on Android it must run off the main thread
        // or NetworkOnMainThreadException is thrown.
        Response response = client.newCall(request).execute();
        String jsonAnswer = response.body().string();
        if (!response.isSuccessful()) {
            // Gson returns null for an empty error body, so the "{}" fallback gives an ErrorData
            // with default field values. A non-JSON error body makes fromJson throw
            // JsonSyntaxException instead of HttpFailureException.
            model.ErrorData sgrErrorData = gson.fromJson(jsonAnswer, model.ErrorData.class);
            if (sgrErrorData == null) {
                sgrErrorData = gson.fromJson("{}", model.ErrorData.class);
            }
            throw new HttpFailureException(response.code(), sgrErrorData.getErrorCode(), sgrErrorData.getErrorDesc());
        }
        return jsonAnswer;
    }

    /**
     * Only the first non-whitespace character is inspected. "  {\"a\":1}" and "{oops" both return
     * true, while "\n\t" and "null" return false, so malformed JSON is left for Gson to reject.
     */
    public static boolean isJsonPayload(String input) {
        if (input == null || input.isEmpty()) {
            return false;
        }
        // Skip leading whitespace
        int c = 0, len;
        if (Character.isWhitespace(input.charAt(c))) {
            len = input.length();
            do {
                ++c;
            } while (c < len && Character.isWhitespace(input.charAt(c)));
            // A string that is all whitespace returns false here, so charAt is never called with
            // an index equal to the length.
            if (c == len) return false;
        }
        char firstChar = input.charAt(c);
        // A JSON payload starts with '[' or '{'.
        return (firstChar == '[' || firstChar == '{');
    }

    /**
     * Follows the same flow as getTagInfo, but the fetched value goes onto the request without the
     * null or empty check.
     */
    public static GetIssuedTagResponse getIssuedTag(GetIssuedTagRequest request) throws Exception {
        String ticketId = fetchTicketId("926", "926", "en", "US");
        request.setTicketId(ticketId);
        return (GetIssuedTagResponse) postAndParse(request, GetIssuedTagResponse.class);
    }

    /**
     * Same sequence as getTagInfo: fetch a ticketId, reject a null or empty value, then post the
     * request and parse a GetTagStatusResponse.
     */
    public static GetTagStatusResponse getTagStatus(GetTagStatusRequest request) throws Exception {
        // Fetch ticket ID dynamically
        String ticketId = fetchTicketId("926", "926", "en", "US");
        if (ticketId == null || ticketId.isEmpty()) {
            throw new Exception("Failed to obtain ticket ID");
        }
        request.setTicketId(ticketId);
        return (GetTagStatusResponse) postAndParse(request, GetTagStatusResponse.class);
    }
}
