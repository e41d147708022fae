/*
 * Posts request objects as JSON to the configured base URL and turns the reply back into typed
 * objects. requestJson chains postJson, which sends the body and rejects non-success HTTP codes,
 * with parseJson, which rejects empty or non-JSON text before Gson maps it onto the given class.
 * Each request class fixes its reqType string in its constructor and puts its arguments into a
 * content field. The response classes add getters, date and time formatting, and language
 * selection over the raw fields. The shared HTTP client and Gson instance are used for every call.
 */
package app.gettag;

import android.content.Context;

import com.zenlabex.tags.AppConfig;
import com.zenlabex.tags.AppConfig.Language;
import com.zenlabex.tags.R;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {
   /**
    * A single OkHttpClient is shared so its connection pool is reused rather than rebuilt for each
    * request.
    */
   public static final OkHttpClient HTTP_CLIENT = new OkHttpClient();
   public static final Gson GSON = new Gson();

   /**
    * Failures are rethrown unchanged: HTTP errors as HttpFailureException, empty bodies as
    * EmptyResponseException, non-JSON text as JsonSyntaxException, and network errors as
    * IOException.
    */
   public static <T> T requestJson(Object request, Class<T> responseType) throws IOException {
      T result = null;

      try {
         String respStr = postJson(request);
         StringBuilder logBuilder = (new StringBuilder()).append("Response: ");
         logBuilder.append(respStr);
         result = parseJson(respStr, responseType);
      } catch (Exception e) {
         (new StringBuilder()).append("Exception: ").append(e.toString());
         throw e;
      }

      return result;
   }

   /**
    * Returns true when the first non-whitespace character is '[' or '{'. For example, "  {}" skips
    * two spaces and sees '{', while "   " runs off the end and returns false, as null and "" do.
    */
   public static boolean isJsonObjectOrArray(String jsonText) {
      if (jsonText != null && !jsonText.isEmpty()) {
         int nextPos = 0;
         int length;
         // skip leading spaces before looking at the first character
         if (Character.isWhitespace(jsonText.charAt(0))) {
            length = jsonText.length();

            do {
               ++nextPos;
            } while(nextPos < length && Character.isWhitespace(jsonText.charAt(nextPos)));

            if (nextPos == length) {
               return false;
            }
         }

         char ch = jsonText.charAt(nextPos);
         return ch == '[' || ch == '{';
      } else {
         return false;
      }
   }

   /**
    * Blocks the calling thread until the whole response body has been read. The body is read
    * before the status check so that the failure exception can include it.
    */
   public static String postJson(Object request) throws IOException {
      String jsonText = GSON.toJson(request);
      String targetUrl = AppConfig.getBaseUrl();
      StringBuilder logBuilder = (new StringBuilder()).append("Json Request Content: ");
      logBuilder.append(jsonText);
      (new StringBuilder()).append("targetUrl: ").append(targetUrl);
      // Every request type goes to the same URL and is told apart only by its reqType field inside
      // the JSON body.
      Request requestRequest = (new Request.Builder()).url(targetUrl).post(RequestBody.create(MediaType.parse("application/json"), jsonText)).build();
      Response respResponse = HTTP_CLIENT.newCall(requestRequest).execute();
      String respString = respResponse.body().string();
      if (respResponse.isSuccessful()) {
         return respString;
      } else {
         // Any status outside 200–299 becomes an unchecked HttpFailureException that carries the
         // code and the body text.
         throw new HttpFailureException(respResponse.code(), respString);
      }
   }

   /**
    * null passes through as null, "" throws EmptyResponseException, and text that does not start
    * with '[' or '{' after leading whitespace throws JsonSyntaxException before Gson is tried.
    */
   public static <T> T parseJson(String json, Class<T> responseType) {
      if (json == null) {
         return null;
      } else if (json.isEmpty()) {
         throw new EmptyResponseException();
      } else if (!isJsonObjectOrArray(json)) {
         throw new JsonSyntaxException("Data is not a Json!");
      } else {
         return GSON.fromJson(json, responseType);
      }
   }

   /**
    * Holds location descriptions in three languages plus the services listed there; only the
    * service list has a getter.
    */
   public static class LocationEntry {
      @SerializedName("location_desc_en")
      private String locationDescEn;
      @SerializedName("location_desc_zh_cn")
      private String locationDescZhCn;
      @SerializedName("location_desc_zh_hk")
      private String locationDescZhHk;
      @SerializedName("appointments")
      private ServiceEntry[] appointments;

      public ServiceEntry[] getAppointments() {
         return this.appointments;
      }
   }

   public static class TagItemsResponse {
      @SerializedName("items")
      private TagsBlock[] items;

      /**
       * Returns only the first block's tags; a null or empty items array gives null rather than an
       * empty array.
       */
      public TagInfo[] getFirstTags() {
         return this.items != null && this.items.length != 0 ? this.items[0].getTags() : null;
      }
   }

   /**
    * effective_date is filled by Gson but has no accessor.
    */
   public static class TagsBlock {
      @SerializedName("tags")
      private TagInfo[] tags;
      @SerializedName("effective_date")
      private String effectiveDate;

      public TagInfo[] getTags() {
         return this.tags;
      }
   }

   public static class TagInfo {
      @SerializedName("arn")
      private String arn;
      @SerializedName("tag_no")
      private String tagNo;
      @SerializedName("tag_issue_time")
      private String tagIssueTime;
      @SerializedName("service_desc_en")
      private String serviceDescEn;
      @SerializedName("service_desc_zh_cn")
      private String serviceDescZhCn;
      @SerializedName("service_desc_zh_hk")
      private String serviceDescZhHk;
      @SerializedName("location_desc_en")
      private String locationDescEn;
      @SerializedName("location_desc_zh_cn")
      private String locationDescZhCn;
      @SerializedName("location_desc_zh_hk")
      private String locationDescZhHk;
      @SerializedName("url")
      private String url;

      public String getTagNo() {
         return this.tagNo;
      }

      /**
       * Reads the first eight characters as four-two-two digits, so "12345678..." gives
       * "1234-56-78". A value shorter than eight characters throws
       * StringIndexOutOfBoundsException, and null gives "".
       */
      public String getIssueDate() {
         if (this.tagIssueTime == null) {
            return "";
         } else {
            String date = this.tagIssueTime.substring(0, 4);
            date = date + '-' + this.tagIssueTime.substring(4, 6);
            date = date + '-' + this.tagIssueTime.substring(6, 8);
            return date;
         }
      }

      /**
       * Reads characters 8 to 11 as hours and minutes, so a value whose characters at those
       * positions are "0930" gives "09:30". At least twelve characters are needed.
       */
      public String getIssueTime() {
         if (this.tagIssueTime == null) {
            return "";
         } else {
            String time = this.tagIssueTime.substring(8, 10);
            time = time + ':';
            time = time + this.tagIssueTime.substring(10, 12);
            return time;
         }
      }

      /**
       * CN and HK pick the matching field; every other value, null included, falls back to the
       * English field.
       */
      public String getServiceDesc(Language language) {
         if (language == Language.CN) {
            return this.serviceDescZhCn;
         } else {
            return language == Language.HK ? this.serviceDescZhHk : this.serviceDescEn;
         }
      }

      /**
       * Uses the same language fallback as getServiceDesc.
       */
      public String getLocationDesc(Language language) {
         if (language == Language.CN) {
            return this.locationDescZhCn;
         } else {
            return language == Language.HK ? this.locationDescZhHk : this.locationDescEn;
         }
      }

      public String getUrl() {
         return this.url;
      }

      public String getArn() {
         return this.arn;
      }
   }

   public static class Applicant {
      @SerializedName("apmid")
      private long apmid;
      @SerializedName("apmid_type_1")
      private String apmidType1;
      @SerializedName("apmid_code_1")
      private String apmidCode1;
      @SerializedName("apmid_type_2")
      private String apmidType2;
      @SerializedName("apmid_code_2")
      private String apmidCode2;
      @SerializedName("grp_mem_id")
      private String grpMemId;
      @SerializedName("apm_start_time")
      private String apmStartTime;
      @SerializedName("apm_end_time")
      private String apmEndTime;
      @SerializedName("arn")
      private String arn;
      @SerializedName("on_time_status")
      private int onTimeStatus;
      @SerializedName("issued_tag_nos")
      private String[] issuedTagNos;

      public long getApmid() {
         return this.apmid;
      }

      /**
       * Never returns null, so callers can concatenate or compare the result without a null check.
       */
      public String getArnOrEmpty() {
         return this.arn != null && !this.arn.isEmpty() ? this.arn : "";
      }

      // turns an "HHMM" number into "HH:MM", leaving unparsable input unchanged
      public final String formatTime(String timeStr) {
         try {
            // For example, "930" gives 9 hours and 30 minutes, formatted as "09:30", and "1745"
            // gives "17:45". When parseInt throws, the input is returned as it came, null
            // included.
            int rawInt = Integer.parseInt(timeStr);
            int hours = rawInt / 100;
            int minutes = rawInt % 100;
            timeStr = String.format("%02d", hours) + ':';
            timeStr = timeStr + String.format("%02d", minutes);
         } catch (Exception e) {
         }

         return timeStr;
      }

      public String getApmPeriod() {
         // For example, a start of "900" and an end of "1030" give "09:00 - 10:30".
         String period = this.formatTime(this.apmStartTime);
         period = period + " - ";
         period = period + this.formatTime(this.apmEndTime);
         return period;
      }

      public boolean isOnTime() {
         // Only status 0 counts as on time; any other value returns false.
         return this.onTimeStatus == 0;
      }

      /**
       * Builds "<type label> : <code>". A type other than "1" or "2" gives an empty label, so the
       * text then begins with " : ".
       */
      public String getIdDescription(Context context) {
         String idTypeDesc;
         if ("1".equals(this.apmidType1)) {
            idTypeDesc = context.getString(R.string.newtag_gettag_text_hkic);
         } else if ("2".equals(this.apmidType1)) {
            idTypeDesc = context.getString(R.string.newtag_gettag_text_td);
         } else {
            idTypeDesc = "";
         }

         String idCode;
         if (this.apmidCode1 == null) {
            idCode = context.getString(R.string.newtag_text_no_data);
         } else {
            idCode = this.apmidCode1.trim();
            // an HKIC number is shown with its last three characters masked
            if ("1".equals(this.apmidType1)) {
               // The code is trimmed first. "ABCDEFG" becomes "ABCD***", codes shorter than three
               // characters become just "***", and type "2" codes stay unmasked.
               if (idCode.length() < 3) {
                  idCode = "***";
               } else {
                  idCode = idCode.substring(0, idCode.length() - 3) + "***";
               }
            }
         }

         idTypeDesc = idTypeDesc + " : ";
         idTypeDesc = idTypeDesc + idCode;
         return idTypeDesc;
      }

      /**
       * Returns false for both a null array and an empty array.
       */
      public boolean hasIssuedTags() {
         return this.issuedTagNos != null && this.issuedTagNos.length > 0;
      }
   }

   public static class ImageRequest {
      @SerializedName("reqType")
      private final String requestType;
      @SerializedName("content")
      private final String content;

      public ImageRequest(String tagNo, Language language) {
         this.requestType = "GetPics";
         // For example, tag "T1" with HK gives "T1_HK"; any language other than CN or HK, null
         // included, gives the "EN" suffix.
         this.content = tagNo + "_" + (language == Language.CN ? "CN" : (language == Language.HK ? "HK" : "EN"));
      }
   }

   public static class AppointmentInfoRequest {
      @SerializedName("content")
      private String content;
      @SerializedName("reqType")
      private final String requestType;

      public AppointmentInfoRequest() {
         this.requestType = "GetAppointmentInfo";
      }

      /**
       * Each factory prefixes the content with SID and a fixed type digit between underscores, so
       * forHkic("S", "X") sends "S_1_X". forTravelDocument appends two parts after its digit
       * instead of one.
       */
      public static AppointmentInfoRequest forHkic(String SID, String hkic) {
         AppointmentInfoRequest req = new AppointmentInfoRequest();
         req.content = SID + "_1_" + hkic;
         return req;
      }

      public static AppointmentInfoRequest forTravelDocument(String SID, String ides, String sid) {
         AppointmentInfoRequest req = new AppointmentInfoRequest();
         req.content = SID + "_2_" + ides + "_" + sid;
         return req;
      }

      public static AppointmentInfoRequest forArn(String SID, String arn) {
         AppointmentInfoRequest req = new AppointmentInfoRequest();
         req.content = SID + "_3_" + arn;
         return req;
      }

      public static AppointmentInfoRequest forTrn(String SID, String idesOrSid) {
         AppointmentInfoRequest req = new AppointmentInfoRequest();
         req.content = SID + "_5_" + idesOrSid;
         return req;
      }
   }

   public static class MobileNoRequest {
      @SerializedName("reqType")
      private final String requestType;
      @SerializedName("content")
      private String content;

      public MobileNoRequest(TagParser tagValue, int mobile, int sig) {
         this.requestType = "SetMobileNo";
         // Content is "<tag>_<mobile>_<sig>", with both ints written in decimal by string
         // concatenation.
         this.content = tagValue.getTag() + "_" + mobile + "_" + sig;
      }
   }

   public static class ResponseCode {
      @SerializedName("return_code")
      private int returnCode;

      /**
       * Only return_code 0 is success; a reply without the field also leaves the int at 0.
       */
      public boolean isSuccess() {
         return this.returnCode == 0;
      }
   }

   public static class IssueTagRequest {
      @SerializedName("reqType")
      private final String requestType;
      @SerializedName("content")
      private IssueTagEntry[] content;

      public IssueTagRequest(IssueTagEntry[] content) {
         this.requestType = "IssueTag";
         this.content = content;
      }
   }

   /**
    * Public-field shape that callers fill directly. Gson writes each field under its annotated
    * name, so renaming a Java field does not change the JSON key.
    */
   public static class IssueTagEntry {
      @SerializedName("appid")
      public String appid;
      @SerializedName("locationCode")
      public String locationCode;
      @SerializedName("systemCode")
      public String systemCode;
      @SerializedName("serviceType")
      public String serviceType;
      @SerializedName("apmid")
      public long apmid;
      @SerializedName("smsLang")
      public int smsLang;
      @SerializedName("mobileNo")
      public String mobileNo;
   }

   /**
    * Content is the bare mobile number string.
    */
   public static class IssuedMobileTagRequest {
      @SerializedName("reqType")
      private final String requestType;
      @SerializedName("content")
      private String content;

      public IssuedMobileTagRequest(String mobileNo) {
         this.requestType = "GetIssuedMobileTag";
         this.content = mobileNo;
      }
   }

   public static class ServiceEntry {
      @SerializedName("service_code")
      private String serviceCode;
      @SerializedName("system_code")
      private String systemCode;
      @SerializedName("service_desc_en")
      private String serviceDescEn;
      @SerializedName("service_desc_zh_cn")
      private String serviceDescZhCn;
      @SerializedName("service_desc_zh_hk")
      private String serviceDescZhHk;
      @SerializedName("entries")
      private ApmGroup[] entries;

      public String getServiceCode() {
         return this.serviceCode;
      }

      public String getSystemCode() {
         return this.systemCode;
      }

      public String getServiceDesc(Language language) {
         if (language == Language.CN) {
            return this.serviceDescZhCn;
         } else {
            return language == Language.HK ? this.serviceDescZhHk : this.serviceDescEn;
         }
      }

      public ApmGroup[] getEntries() {
         return this.entries;
      }
   }

   /**
    * Only applicants is public; the group number and date are filled by Gson but have no accessor.
    */
   public static class ApmGroup {
      @SerializedName("grp_no")
      private String grpNo;
      @SerializedName("apm_date")
      private String apmDate;
      @SerializedName("applicants")
      public Applicant[] applicants;
   }

   public static class TagQuery {
      @SerializedName("appid")
      public String appid;
      @SerializedName("locationCode")
      public String locationCode;
      @SerializedName("systemCode")
      public String systemCode;
      @SerializedName("serviceType")
      public String serviceType;
      @SerializedName("apmid")
      public long apmid;
      @SerializedName("mobileNo")
      public String mobileNo;
      @SerializedName("isIssued")
      public boolean isIssued;
   }

   /**
    * Unchecked, so it passes through methods that declare only IOException, such as requestJson
    * and postJson.
    */
   public static class HttpFailureException extends RuntimeException {
      public HttpFailureException(int code, String content) {
         super("Http result is failure, actual httpcode : " + code + " , body (if any): " + content);
      }
   }

   /**
    * Thrown by parseJson for a zero-length body.
    */
   public static class EmptyResponseException extends RuntimeException {
      public EmptyResponseException() {
         super("Response string is empty, likely the request is rejected.");
      }
   }
}
