/*
 * Sends requests to one target URL and turns the reply text into typed response objects.
 * getIssuedMobileTags, registerSms and issueNewTags each go through requestAndParse, which calls
 * postJson and then parseJsonResponse; getPics stops after postJson and returns the raw text.
 * Every request class pairs a fixed reqType with a content value built from its arguments, and all
 * calls share the static gson and httpClient. A failed reply raises HttpFailureException and an
 * empty one raises EmptyResponseStringException, so callers can tell them apart. The response
 * classes keep reply fields private behind accessors that pick a language, format times or mask
 * numbers.
 */
package com.zenlabex.tags;

import android.content.Context;

import c.a.c.r;

import g.a0;
import g.u;
import g.v;
import g.y;
import g.z;

class ApiHelper {
    /**
     * Shared by every call: postJson passes each request through gson.r, and parseJsonResponse
     * passes reply text to gson.i.
     */
    static final c.a.c.e_2 gson = new c.a.c.e_2();
    /**
     * One client instance is reused for every postJson call.
     */
    static final v httpClient = new v();

    /**
     * Raised by postJson when result.D0() is false; the message carries result.L() and the body
     * text.
     */
    public static class HttpFailureException extends RuntimeException {
        public HttpFailureException(int code, String data) {
            super("Http result is failure, actual httpcode : " + code + " , body (if any): " + data);
        }
    }

    /**
     * Raised by parseJsonResponse for reply text that is not null but has zero length;
     * isEmptyResponseException lets callers test for it.
     */
    public static class EmptyResponseStringException extends RuntimeException {
        public EmptyResponseStringException() {
            super("Response string is empty, likely the request is rejected.");
        }
    }

    public static boolean isEmptyResponseException(Exception e) {
        return e instanceof EmptyResponseStringException;
    }

    /**
     * Posts the request, then parses the reply into responseType; any exception, including the two
     * above, is rethrown unchanged.
     */
    private static <RequestType, ResponseType> ResponseType requestAndParse(RequestType request, Class<ResponseType> responseType
    ) throws Exception {
        try {
            String response = postJson(request);
            String s = "Response: " + response;
            return parseJsonResponse(response, responseType);
        } catch (Exception e) {
            String s = "Exception: " + e.toString();
            throw e;
        }
    }

    public static String postJson(Object obj) throws Exception{
        // The text from gson.r becomes the request content, sent with the "application/json" media
        // string to the URL from LocaleHelper.getTargetUrl().
        String content = gson.r(obj);
        String targetUrl = LocaleHelper.getTargetUrl();
        String s = "Json Request Content: " + content;
        String s2 = "targetUrl: " + targetUrl;

        y request = new y.a_2().g(targetUrl).e(
                z.c(u.d("application/json"), content)).a();

        a0 result = httpClient.q(request).D();
        // The body text is read before the status check so that HttpFailureException can include
        // it.
        String data = result.d().C0();

        if (!result.D0()) {
            throw new HttpFailureException(result.L(), data);
        }

        return data;
    }

    /**
     * Null text yields null, and empty text throws EmptyResponseStringException. Text whose first
     * non-whitespace character is neither '[' nor '{' throws r. Only then is gson.i asked to build
     * the type.
     */
    public static <T> T parseJsonResponse(String data, Class<T> type) throws Exception {
        if (data == null) {
            return null;
        }
        if (data.isEmpty()) {
            throw new EmptyResponseStringException();
        }

        if (!isJsonString(data)) {
            throw new r("Data is not a Json!");
        }
        return gson.i(data, type);
    }

    /**
     * Checks only the first non-whitespace character, not the rest of the text. For example, "  {"
     * skips 2 spaces, sees '{' and returns true, "   " reaches the end and returns false, and "x{"
     * returns false.
     */
    public static boolean isJsonString(String data) {
        boolean r = false;
        if ((data == null) || (data.isEmpty())) {
            return r;
        }

        int leadingSpaceCount = 0;
        if (Character.isWhitespace(data.charAt(0))) {
            int strLen = data.length();
            // The do-while counts the first whitespace already found, then stops at the first
            // non-whitespace index or at the end of the string.
            do {
                leadingSpaceCount++;
            } while ((leadingSpaceCount < strLen) && Character.isWhitespace(data.charAt(leadingSpaceCount)));

            if (leadingSpaceCount == strLen) {
                //all spaces
                return false;
            }
        }

        char firstCharacter = data.charAt(leadingSpaceCount);

        return ((firstCharacter == '[') || (firstCharacter == '{'));
    }

    /**
     * reqType is fixed for this request class and content carries the mobile number exactly as
     * given.
     */
    public static class GetIssuedMobileTagRequest {
        private final String reqType = "GetIssuedMobileTag";
        private String content;

        public GetIssuedMobileTagRequest(String mobileNo) {
            this.content = mobileNo;
        }
    }

    public static class GetIssuedMobileTagResponseItem {
        private String tag_issue_time; //yyyymmddHHMM
        private String url;
        private String arn;
        private String tag_no;
        private String location_desc_en;
        private String location_desc_zh_hk;
        private String location_desc_zh_cn;
        private String service_desc_en;
        private String service_desc_zh_cn;
        private String service_desc_zh_hk;

        public String getDocRefNumber() { return arn; }
        public String getTagEnquiryUrl() { return url; }
        /**
         * Needs at least 8 characters: "123456789012" gives "1234-56-78". A null time gives "",
         * and a shorter one throws StringIndexOutOfBoundsException.
         */
        public String getDate() {
            if (tag_issue_time == null)
                return "";
            return tag_issue_time.substring(0, 4) + "-" + tag_issue_time.substring(4, 6) + "-" + tag_issue_time.substring(6, 8);
        }
        /**
         * Reads characters 8 to 11, so the same "123456789012" gives "90:12".
         */
        public String getTime() {
            if (tag_issue_time == null)
                return "";
            return tag_issue_time.substring(8, 10) + ":" + tag_issue_time.substring(10, 12);
        }

        public String getTagNumber() {
            return tag_no;
        }
        /**
         * CN and HK pick the matching field; any other value, including null, falls back to
         * English.
         */
        public String getLocationDesc(LocaleHelper.Language2 language) {
            if (language == LocaleHelper.Language2.CN) {
                return location_desc_zh_cn;
            } else if (language == LocaleHelper.Language2.HK) {
                return location_desc_zh_hk;
            } else {
                return location_desc_en;
            }
        }

        /**
         * Uses the same language choice as getLocationDesc.
         */
        public String getServiceDesc(LocaleHelper.Language2 language) {
            if (language == LocaleHelper.Language2.CN) {
                return service_desc_zh_cn;
            } else if (language == LocaleHelper.Language2.HK) {
                return service_desc_zh_hk;
            } else {
                return service_desc_en;
            }
        }
    }
    public static class GetIssuedMobileTagLayer1 {
        private GetIssuedMobileTagResponseItem[] tags;
        private String effective_date;
        public GetIssuedMobileTagResponseItem[] getTags() { return tags; }
    }
    public static class GetIssuedMobileTagResponse {
        private GetIssuedMobileTagLayer1[] items;

        /**
         * Only the first layer's tags are returned; a missing or empty items array gives null, not
         * an empty array.
         */
        public GetIssuedMobileTagResponseItem[] getTags() {
            if ((items == null) || (items.length == 0)) {
                return null;
            }
            return items[0].getTags();
        }
    }
    public static GetIssuedMobileTagResponse getIssuedMobileTags(GetIssuedMobileTagRequest request) throws Exception{
        return requestAndParse(request, GetIssuedMobileTagResponse.class);
    }

    public static class SmsRegisterRequest {

        private final String reqType = "SetMobileNo";
        private String content;

        /**
         * content joins the number and both flags with underscores, so isEnReg 1 and smsLang 2
         * give "<mobileNo>_1_2".
         */
        public SmsRegisterRequest(MobileNumberInfo info, int isEnReg, int smsLang) {
            content = info.getMobileNo() + "_" + isEnReg + "_" + smsLang;
        }
    }

    public static class SmsRegisterResponse {
        private int return_code;
        /**
         * Only a return_code of 0 counts as success.
         */
        public boolean isOk() { return return_code == 0; }
    }
    public static SmsRegisterResponse registerSms(SmsRegisterRequest request) throws Exception {
        return requestAndParse(request, SmsRegisterResponse.class);
    }

    public static class GetPicsRequest {
        private final String reqType = "GetPics";
        private final String content;

        public GetPicsRequest(String locationCode, LocaleHelper.Language2 languageType) {
            // Location "L01" with HK gives "L01_HK"; any language other than CN or HK, including
            // null, gives the "EN" suffix.
            content = locationCode + "_" + ((languageType == LocaleHelper.Language2.CN) ? "CN" : ((languageType == LocaleHelper.Language2.HK) ? "HK" : "EN"));
        }
    }

    /**
     * Returns the reply body text without parseJsonResponse, so an empty body comes back as ""
     * rather than as an exception.
     */
    public static String getPics(GetPicsRequest request) throws Exception {
        return postJson(request);
    }

    public static class IssueNewTagRequestElement {
        public long apmid;
        public String appid;
        public String locationCode;
        public String mobileNo;
        public String serviceType;
        public int smsLang;
        public String systemCode;
    }

    public static class IssueNewTagRequest {

        private final String reqType = "IssueTag";

        /**
         * The whole array is sent as content in a single request.
         */
        private IssueNewTagRequestElement[] content;

        public IssueNewTagRequest(IssueNewTagRequestElement[] content) {
            this.content = content;
        }
    }

    public static class IssueNewTagResponseElement {
        public boolean isIssued;
        public String locationCode;
        public String mobileNo;
        public String systemCode;
        public String serviceType;
        public long apmid;
        public String appid;
    }

    public static IssueNewTagResponseElement[] issueNewTags(IssueNewTagRequest request) throws Exception {
        return requestAndParse(request, IssueNewTagResponseElement [].class);
    }

    public static class GetAppointmentRequest {

        private final String reqType = "GetAppointmentInfo";
        private String content;

        public GetAppointmentRequest() {
        }

        /**
         * Each factory writes content as value, type digit, then extra parts joined by
         * underscores. fromTD adds a fourth part: td "T", docRef "D" and birthDate "B" give
         * "T_2_D_B".
         */
        public static GetAppointmentRequest fromHKID(String hkid, String birthDate) {
            GetAppointmentRequest r = new GetAppointmentRequest();
            r.content = hkid + "_1_" + birthDate; // 1 means hkid
            return r;
        }

        public static GetAppointmentRequest fromTD(String td, String docRef, String birthDate) {
            GetAppointmentRequest r = new GetAppointmentRequest();
            r.content = td + "_2_" + docRef + "_" + birthDate; // 2 means travel doc
            return r;
        }

        public static GetAppointmentRequest fromTRN(String trn, String birthDate) {
            GetAppointmentRequest r = new GetAppointmentRequest();
            r.content = trn + "_5_" + birthDate; // 5 means trn
            return r;
        }

        public static GetAppointmentRequest fromARN(String arn, String hkid) {
            GetAppointmentRequest r = new GetAppointmentRequest();
            r.content = arn + "_3_" + hkid; // 3 means arn
            return r;
        }
    }
    public static class GetAppointmentResponseApplicant {
        private String apmid_type_1;
        private String apmid_code_1;
        private String apmid_type_2;
        private String apmid_code_2;
        private long   apmid;
        private int    on_time_status;
        private String apm_start_time;
        private String apm_end_time;
        private String[] issued_tag_nos;
        private String arn;
        private String grp_mem_id;

        /**
         * Splits an hhmm number: "930" gives 9 and 30, so "09:30", and "1415" gives "14:15". Text
         * that parseInt rejects, including null, is returned unchanged.
         */
        private String convertTimeStr(String s) {
            try {
                int intTime = Integer.parseInt(s);
                int h = intTime / 100;
                int m = intTime % 100;
                return (String.format("%02d", h) + ":" + String.format("%02d", m));
            }
            catch (Exception e) {

            }
            return s;
        }
        /**
         * Types "1" and "2" map to string resources; any other value, including null, gives an
         * empty label.
         */
        private String getApplicantTypeDesc(Context context, String apmidTypeStr) {
            if ("1".equals(apmidTypeStr)) {
                return context.getString(R.string.hkid);
            }
            if ("2".equals(apmidTypeStr)) {
                return context.getString(R.string.hktd);
            }
            return "";
        }
        /**
         * Only type "1" numbers are masked: the trimmed text keeps all but its last 3 characters,
         * so "AB12345" becomes "AB12***", and text under 3 characters becomes "***". Other types
         * return the trimmed text, and a null number gives the not-available text.
         */
        private String maskPrivateData(Context context, String applicantType, String noStr) {
            if (noStr == null) {
                return context.getString(R.string.apmInfoDataNotAvailable);
            }
            String s = noStr.trim();
            if ("1".equals(applicantType)) {
                if (s.length() < 3) {
                    return "***";
                }
                s = s.substring(0, s.length() - 3) + "***";
            }
            return s;
        }
        public String getApplicant1Desc(Context context) {
            return getApplicantTypeDesc(context, apmid_type_1) + " : " + maskPrivateData(context, apmid_type_1, apmid_code_1);
        }
        public String getApplicant2Desc(Context context) {
            return getApplicantTypeDesc(context, apmid_type_2) + " : " + maskPrivateData(context, apmid_type_2, apmid_code_2);
        }
        /**
         * Each end goes through convertTimeStr, so "900" and "1030" give "09:00 - 10:30".
         */
        public String getTimeSlotDesc() {
            return convertTimeStr(apm_start_time) + " - " + convertTimeStr(apm_end_time);
        }
        /**
         * Both null and empty give "".
         */
        public String getDocRefDesc() {return ((arn == null) || arn.isEmpty()) ? "" : arn; }
        /**
         * True only when issued_tag_nos has at least one entry.
         */
        public boolean isTagIssuedBefore() { return (issued_tag_nos != null) && (issued_tag_nos.length > 0); }
        /**
         * Only an on_time_status of 0 returns true.
         */
        public boolean isOnTime() { return on_time_status == 0; }
        public long getApmId() { return apmid; }
    }

    public static class GetAppointmentResponseEntry {
        private String apm_date;
        GetAppointmentResponseApplicant[] applicants;
        private String grp_no;

        public GetAppointmentResponseApplicant[] getApplicants() {
            return applicants;
        }
    }

    public static class GetAppointmentResponseItem {
        private String service_code;
        private String service_desc_en;
        private String service_desc_zh_cn;
        private String service_desc_zh_hk;
        private String system_code;

        private GetAppointmentResponseEntry[] entries;

        public GetAppointmentResponseEntry[] getEntries() {
            return entries;
        }

        public String getServiceCode() { return service_code;}
        public String getSystemCode() { return system_code;}
        /**
         * Uses the same language choice as the other description getters: CN, HK, otherwise
         * English.
         */
        public String getServiceDesc(LocaleHelper.Language2 language) {
            if (language == LocaleHelper.Language2.CN) {
                return service_desc_zh_cn;
            } else if (language == LocaleHelper.Language2.HK) {
                return service_desc_zh_hk;
            } else {
                return service_desc_en;
            }
        }
    }

    public static class GetAppointmentResponse {
        private String location_desc_en;
        private String location_desc_zh_hk;
        private String location_desc_zh_cn;

        private GetAppointmentResponseItem[] appointments;

        /**
         * CN and HK pick their own field; any other value, including null, gives the English
         * description.
         */
        public String getLocationDesc(LocaleHelper.Language2 language) {
            if (language == LocaleHelper.Language2.CN) {
                return location_desc_zh_cn;
            } else if (language == LocaleHelper.Language2.HK) {
                return location_desc_zh_hk;
            } else {
                return location_desc_en;
            }
        }

        public GetAppointmentResponseItem[] getAppointments() {
            return appointments;
        }
    }
}
