package app.zalnonex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valneren.immdlibevisa.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Captcha page between the scanner or manual input and the e-Visa result. It fetches a captcha,
 * lets the user pick its characters on a nine-key pad, has the server validate the answer and then
 * sends the enquiry by QR code (PAREnquiryScanOrInput 0) or by manual input (1). A reply saying the
 * session is gone checks the service in again and starts over from a new captcha; leaving the page
 * by the back key or the timeout checks the service out.
 */
public class ZalnoNexCaptchaFragment extends BaseFragment implements JsonTaskProgressListener<String>, CaptchaCallback<String>,
        JsonTaskListener<String>, ServiceCheckListener<String>, CheckInAgainListener<String>, CheckOutCallback<String> {

    View rootView;
    TextView titleText;
    ImageView captchaImage;
    ImageButton regenerateButton, submitButton;
    /**
     * Button n shows character n of captchaKeys, and its flag keyNSelected records whether it is
     * part of the answer.
     */
    Button keyButton1, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9;
    boolean key1Selected = false, key2Selected = false, key3Selected = false, key4Selected = false, key5Selected = false,
            key6Selected = false, key7Selected = false, key8Selected = false, key9Selected = false;
    /**
     * Filled from the flags just before validation and emptied with each new captcha.
     */
    String enteredAnswer = "";
    /**
     * One character per key, in key order. It is replaced by each captcha reply and by a
     * replacement captcha after a wrong answer.
     */
    String captchaKeys = "";

    /**
     * One dialog, created in onCreateView, serves every request of this page.
     */
    ProgressDialog progressDialog;
    AlertDialog.Builder alertBuilder;
    /**
     * Set by the progress dialog's cancel button and cleared when a task starts. While it is true,
     * replies show nothing and do not navigate.
     */
    boolean cancelled = false;

    /**
     * One retry counter per request, each compared with its own limit (mode1 to mode4).
     */
    private int captchaRetryCount = 0, validateRetryCount = 0, qrRetryCount = 0, inputRetryCount = 0;
    /**
     * Each reply must carry the uuid of the latest request of its kind, or it is rejected. The
     * enquiry and check-in uuids are kept in AppConfig instead.
     */
    private String getCaptchaUuid, validateCaptchaUuid, checkOutUuid;

    /**
     * 0 is the QR enquiry; any other value is the manual one.
     */
    int enquiryMode;
    String qrCode;
    String arn;
    /**
     * Joined, they form the reference shown on the manual result.
     */
    String arnPart1, arnPart2, arnPart3;
    String dob;
    String dobDay, dobMonth, dobYear;

    // Session headers sent with every request after check-in
    private JSONObject buildHeaders() throws JSONException {
        // Values are whatever AppConfig holds at the time. Right after a check-in the ticket
        // equals the token, and the other three are empty until a captcha reply fills them.
        JSONObject headers = new JSONObject();
        headers.put(AppConfig.ticketIdKey, AppConfig.ticketId);
        headers.put(AppConfig.egisRidKey, AppConfig.egisRid);
        headers.put(AppConfig.immdRidKey, AppConfig.immdRid);
        headers.put(AppConfig.sessionCookieKey, AppConfig.sessionCookie);
        return headers;
    }

    private String newUuid() {
        // Check-in timestamp plus the current time. Example: uuidTimestamp "1000" at time 2500
        // gives "android_1000_2500". Two calls in the same millisecond give the same uuid.
        return "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(System.currentTimeMillis());
    }

    private void requestCaptcha() {
        try {
            // No session headers are sent; the body holds the uuid and the token. A failure while
            // building is only logged, and no request is made.
            String url = ZalnoNexUtils.buildApiUrl(getActivity(), getResources().getString(R.string.zalnonex_captcha_get));
            getCaptchaUuid = newUuid();
            ZalnoNexUtils.logInfo("ZalnoNexCaptcha.getCaptcha", "GetCaptchaUUID: " + getCaptchaUuid);

            String body = ZalnoNexUtils.buildJsonKeyValues("uuid", getCaptchaUuid, AppConfig.tokenIdKey, AppConfig.tokenId).toString();
            new CaptchaLoadTask(getActivity(), this).execute(url, body);
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.getCaptcha", e.getMessage());
        }
    }

    /**
     * getNewCaptcha asks the server to send a replacement captcha with a wrong answer, which
     * onCaptchaChecked shows without a second request.
     */
    private void validateCaptcha() {
        // The answer is taken from the key flags now, just before the request.
        enteredAnswer = getEnteredText();
        try {
            String url = ZalnoNexUtils.buildApiUrlAlt(getActivity(), getResources().getString(R.string.zalnonex_captcha_validate));
            validateCaptchaUuid = newUuid();
            ZalnoNexUtils.logInfo("ZalnoNexCaptcha.validateCaptcha", "ValidateCaptchaUUID: " + validateCaptchaUuid);

            String body = ZalnoNexUtils.buildJsonWithBoolean("uuid", validateCaptchaUuid, AppConfig.tokenIdKey, AppConfig.tokenId,
                    "answer", enteredAnswer, "getNewCaptcha", true).toString();
            // Unlike the captcha request, this one carries the session headers.
            new CaptchaTask(getActivity(), this).execute(url, buildHeaders().toString(), body);
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.validateCaptcha", e.getMessage());
        }
    }

    private void startEnquiry() {
        // Each new enquiry starts its own retry counter from zero.
        if (enquiryMode == 0) {
            qrRetryCount = 0;
            enquireByQr();
        } else {
            inputRetryCount = 0;
            enquireByInput();
        }
    }

    // Same request as the scanner's enquiry by QR code
    private void enquireByQr() {
        try {
            String url = ZalnoNexUtils.buildServiceUrl(getActivity(), getResources().getString(R.string.zalnonex_check_status_by_qr_path));
            // Kept in AppConfig, where onQrCheckResult compares it with the reply.
            AppConfig.qrCheckUuid = newUuid();
            ZalnoNexUtils.logInfo("ZalnoNexCaptcha.enquireByQr", "PARCheckByQRUUID: " + AppConfig.qrCheckUuid);

            String body = ZalnoNexUtils.buildJsonThreeFields(AppConfig.qrCheckUuid, AppConfig.tokenId, qrCode).toString();
            new ZalnoNexQrValidityTask(getActivity(), this).execute(url, buildHeaders().toString(), body);
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.enquireByQr", e.getMessage());
        }
    }

    // Same request as the manual input page's enquiry
    private void enquireByInput() {
        try {
            String url = ZalnoNexUtils.buildServiceUrl(getActivity(), getResources().getString(R.string.zalnonex_check_status_by_input_path));
            AppConfig.inputCheckUuid = newUuid();
            ZalnoNexUtils.logInfo("ZalnoNexCaptcha.enquireByInput", "PARCheckByManualUUID: " + AppConfig.inputCheckUuid);

            // The date goes as three parts. The joined dob is not sent and serves only as a
            // fallback on the result.
            String body = ZalnoNexUtils.buildJsonSixFields(AppConfig.inputCheckUuid, AppConfig.tokenId, arn, dobDay, dobMonth, dobYear).toString();
            new ZalnoNexInputValidityTask(getActivity(), this).execute(url, buildHeaders().toString(), body);
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.enquireByInput", e.getMessage());
        }
    }

    /**
     * A new check-in replaces the token and the URL heads; onPostExecute then starts over from a
     * new captcha, whichever request was in flight.
     */
    private void checkInAgain() {
        try {
            String url = ZalnoNexUtils.getServiceCheckInUrl(getActivity());
            // The new timestamp is set first, so the check-in uuid and every later one carry it.
            AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
            AppConfig.checkInUuid = newUuid();
            ZalnoNexUtils.logInfo("ZalnoNexCaptcha.checkInAgain", "ServiceCheckInAgainUUID: " + AppConfig.checkInUuid);

            // No session headers are sent, because the old session is the one the server rejected.
            String body = ZalnoNexUtils.buildJsonFourFields("uuid", AppConfig.checkInUuid, AppConfig.serviceIdKey, AppConfig.appEnquiryId).toString();
            new CheckInAgainTask(getActivity(), this).execute(url, body);
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.checkInAgain", e.getMessage());
        }
    }

    // Releases the session; onResult then drops the token, so the next enquiry checks in again
    private void checkOut() {
        // No request is sent unless a token is present.
        if (!ZalnoNexUtils.isNotBlankString(AppConfig.tokenId)) {
            return;
        }
        try {
            String url = ZalnoNexUtils.buildApiUrlPath(getActivity(), getResources().getString(R.string.zalnonex_ServiceCheckOut));
            checkOutUuid = newUuid();
            ZalnoNexUtils.logInfo("ZalnoNexCaptcha.checkOut", "CheckOutUUID: " + checkOutUuid);

            String body = ZalnoNexUtils.buildJsonSinglePair(AppConfig.tokenIdKey, AppConfig.tokenId).toString();
            new CheckOutTask(getActivity(), this).execute(url, buildHeaders().toString(), body);
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.checkOut", e.getMessage());
        }
    }

    /**
     * RESULT_CODE -1 (from the scanner) returns to the start page, as CaptchaRouter does; any
     * other value goes back one step.
     */
    private void leavePage() {
        if (AppConfig.retryCount == -1) {
            // Without a camera nothing is replaced and the page stays.
            if (ZalnoNexUtils.hasCamera(getActivity())) {
                replaceFragment(AppConfig.appSettings.createStartPageFragment());
            }
        } else {
            goBack();
        }
    }

    /**
     * Builds the timeout alert and stores the runnable that shows it; restartCaptchaTimer posts
     * it. It must run before any restartCaptchaTimer call, because it creates the Handler.
     */
    private void prepareTimeoutAlert(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.zalnonex_AlertDialogStyle);
        // Not cancelable: only OK closes it, so check-out and leaving always follow.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(requireContext().getString(R.string.zalnonex_txtBtnOK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                checkOut();
                leavePage();
            }
        });
        // The Handler binds to the thread that runs this, the main thread in onCreateView. Every
        // new view replaces the shared handler and runnable in AppConfig.
        AppConfig.timerHandler = new Handler();
        AppConfig.timerRunnable = new Runnable() {
            public void run() {
                // A new dialog is built from the same builder each time the timer fires.
                AlertDialog dialog = builder.create();
                dialog.show();
                // The button exists only once the dialog is shown, so the colour is set after
                // show.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            }
        };
    }

    private void restartCaptchaTimer() {
        // Removing first keeps at most one pending alert.
        AppConfig.timerHandler.removeCallbacks(AppConfig.timerRunnable);
        // Seconds become milliseconds: a timeoutSeconds of 120 posts the alert after 120000 ms.
        AppConfig.timerHandler.postDelayed(AppConfig.timerRunnable, AppConfig.timeoutSeconds * 1000);
    }

    /**
     * Every error ends here: the timer stops and OK leaves the page.
     */
    private void showErrorMessage(String message) {
        AppConfig.timerHandler.removeCallbacks(AppConfig.timerRunnable);
        Runnable onOk = new Runnable() {
            @Override
            public void run() {
                // A failure while leaving is only logged.
                try {
                    leavePage();
                } catch (Exception e) {
                    e.printStackTrace();
                    ZalnoNexUtils.logError("ZalnoNexCaptcha.showErrorMessage", e.getMessage());
                }
            }
        };
        ZalnoNexUtils.showAlertWithAction(getActivity(), message, onOk);
    }

    /**
     * A wrong answer: OK restarts the timer and shows the replacement captcha, or asks for a new
     * one when the reply carried none.
     */
    private void showCaptchaPrompt(final boolean fetchNewCaptcha, final Bitmap newCaptcha) {
        AppConfig.timerHandler.removeCallbacks(AppConfig.timerRunnable);
        Runnable onOk = new Runnable() {
            @Override
            public void run() {
                try {
                    // The timer restarts before the new captcha appears, so the user gets the full
                    // timeout for it.
                    restartCaptchaTimer();
                    if (fetchNewCaptcha) {
                        // This is a new captcha request, not a session retry, so its counter
                        // starts from zero.
                        captchaRetryCount = 0;
                        requestCaptcha();
                    } else {
                        // captchaKeys was already set from the same reply in onCaptchaChecked.
                        AppConfig.captchaBitmap = newCaptcha;
                        showCaptchaImage(captchaKeys, AppConfig.captchaBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ZalnoNexUtils.logError("ZalnoNexCaptcha.showCaptchaPrompt", e.getMessage());
                }
            }
        };
        ZalnoNexUtils.showAlertWithAction(getActivity(), requireContext().getString(R.string.zalnonex_txtCaptchaBoxMessage), onOk);
    }

    /**
     * Fewer than nine key characters leave the remaining keys unchanged; the image is shown and
     * the selection cleared in any case.
     */
    private void showCaptchaImage(String keys, Bitmap captcha) {
        try {
            // Example: keys "ABCDEFG" fill keys 1 to 7. chars[7] then throws, and keys 8 and 9
            // keep their old text.
            char[] chars = keys.toCharArray();
            keyButton1.setText(String.valueOf(chars[0]));
            keyButton2.setText(String.valueOf(chars[1]));
            keyButton3.setText(String.valueOf(chars[2]));
            keyButton4.setText(String.valueOf(chars[3]));
            keyButton5.setText(String.valueOf(chars[4]));
            keyButton6.setText(String.valueOf(chars[5]));
            keyButton7.setText(String.valueOf(chars[6]));
            keyButton8.setText(String.valueOf(chars[7]));
            keyButton9.setText(String.valueOf(chars[8]));
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.showCaptchaImage", e.getMessage());
        }

        captchaImage.setImageBitmap(captcha);
        captchaImage.invalidate();
        // Flags from the previous captcha must not carry into the new answer.
        clearKeySelection();
    }

    /**
     * Flags, colours and the answer are reset together so the pad matches what would be sent.
     */
    private void clearKeySelection() {
        key1Selected = false;
        key2Selected = false;
        key3Selected = false;
        key4Selected = false;
        key5Selected = false;
        key6Selected = false;
        key7Selected = false;
        key8Selected = false;
        key9Selected = false;

        // Light grey is also the unselected colour in toggleKey.
        int grey = ContextCompat.getColor(getActivity(), R.color.LightGrey);
        keyButton1.setBackgroundColor(grey);
        keyButton2.setBackgroundColor(grey);
        keyButton3.setBackgroundColor(grey);
        keyButton4.setBackgroundColor(grey);
        keyButton5.setBackgroundColor(grey);
        keyButton6.setBackgroundColor(grey);
        keyButton7.setBackgroundColor(grey);
        keyButton8.setBackgroundColor(grey);
        keyButton9.setBackgroundColor(grey);

        enteredAnswer = "";
    }

    /**
     * Characters are joined in key order 1 to 9, not in the order they were picked.
     */
    private String getEnteredText() {
        // Example: picking key 7 and then key 2 sends the text of key 2 followed by key 7. With no
        // key picked the answer is empty, and it is still sent.
        String text = "";
        if (key1Selected) text += keyButton1.getText();
        if (key2Selected) text += keyButton2.getText();
        if (key3Selected) text += keyButton3.getText();
        if (key4Selected) text += keyButton4.getText();
        if (key5Selected) text += keyButton5.getText();
        if (key6Selected) text += keyButton6.getText();
        if (key7Selected) text += keyButton7.getText();
        if (key8Selected) text += keyButton8.getText();
        if (key9Selected) text += keyButton9.getText();
        return text;
    }

    // Each key toggles between orange (selected) and light grey; the flag is what counts
    private boolean toggleKey(Button key, boolean selected) {
        // The colour is for the new state, so a selected key turns grey. The caller stores the
        // returned flag.
        key.setBackgroundColor(ContextCompat.getColor(getActivity(), selected ? R.color.LightGrey : R.color.Orange));
        return !selected;
    }

    /**
     * The session headers arrive as cookie strings such as "JSESSIONID=abc; Path=/"; only the
     * value is kept.
     */
    private String cookieValue(JSONObject headers, String key, String current) throws JSONException {
        // An absent header keeps the value already held.
        if (!headers.has(key)) {
            return current;
        }
        String cookie = headers.getString(key);
        // Example: key "JSESSIONID" in "JSESSIONID=abc; Path=/". Start is 0 plus 11, giving 11;
        // the ";" is at 14, so the value is "abc". Without a ";" the value runs to the end.
        int start = cookie.indexOf(key + "=");
        if (start < 0) {
            return current;
        }
        start += (key + "=").length();
        int end = cookie.indexOf(";", start);
        return end < 0 ? cookie.substring(start) : cookie.substring(start, end);
    }

    private void applyFontColor(String color) {
        try {
            // A colour that cannot be parsed throws on the first call, so nothing changes colour.
            // The error is only logged and setup goes on.
            titleText.setTextColor(Color.parseColor(color));
            keyButton1.setTextColor(Color.parseColor(color));
            keyButton2.setTextColor(Color.parseColor(color));
            keyButton3.setTextColor(Color.parseColor(color));
            keyButton4.setTextColor(Color.parseColor(color));
            keyButton5.setTextColor(Color.parseColor(color));
            keyButton6.setTextColor(Color.parseColor(color));
            keyButton7.setTextColor(Color.parseColor(color));
            keyButton8.setTextColor(Color.parseColor(color));
            keyButton9.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            ZalnoNexUtils.logError("ZalnoNexCaptcha.setFontColorForThisPage", e.getMessage());
        }
    }

    private boolean isHttpOk(JSONObject reply) throws JSONException {
        // A missing code counts as a failure; the match ignores case.
        return reply.has(AppConfig.errorCodeLabel) && reply.getString(AppConfig.errorCodeLabel).equalsIgnoreCase(AppConfig.httpOkKey);
    }

    private boolean isSessionError(String errorCode) {
        // These three codes lead to a new check-in instead of an error alert.
        return errorCode.equalsIgnoreCase(AppConfig.errorE1000) || errorCode.equalsIgnoreCase(AppConfig.errorE1003)
                || errorCode.equalsIgnoreCase(AppConfig.errorE1006);
    }

    private String busyMessage(String errorCode) {
        // Used for any server code the handlers do not treat on their own.
        return ZalnoNexUtils.formatWithParenthesis(getActivity(),
                ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY), errorCode);
    }

    private String maMessage(ZalnoNexUtils.MaErrorCode code) {
        // Each failing step passes its own MA code.
        return ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, code);
    }

    private void dismissProgress() {
        // Called in every handler's finally, even after the cancel button or onPause has closed
        // the dialog.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        // Clearing the flag here means a cancel only silences replies that arrive before the next
        // task starts.
        cancelled = false;
        progressDialog.show();
    }

    private void showProgressMessage(String... values) {
        if (!cancelled) {
            // values[0] must exist, so a progress call with no values throws. Each message shows a
            // new alert from the shared builder.
            AppConfig.appSettings.configureDialog(alertBuilder, "", values[0], null, requireContext().getString(R.string.zalnonex_txtMsgOK));
            alertBuilder.show();
        }
    }

    // get captcha response
    @Override
    public void onCaptchaLoaded(JSONArray result) {
        try {
            // Index 1 of the task result holds the reply.
            JSONObject reply = (JSONObject) result.get(1);

            // Checks run in order: HTTP status, then uuid, then the server code, and only the
            // first failure is reported. Failures are logged even after a cancel; only the alert
            // is held back.
            if (!isHttpOk(reply)) {
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9203);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onGetCaptchaComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else if (!((String) reply.get(AppConfig.uuidKey2)).equalsIgnoreCase(getCaptchaUuid)) {
                // A reply to an earlier request is refused here.
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9403);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onGetCaptchaComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else {
                String errorCode = (String) reply.get(AppConfig.errorCodeKey);
                if (isSessionError(errorCode)) {
                    if (!cancelled) {
                        // Example: with mode1 at 3, the first two session errors each check in
                        // again and the third shows MA9701. The counter then starts over.
                        captchaRetryCount++;
                        if (captchaRetryCount < AppConfig.mode1) {
                            checkInAgain();
                        } else {
                            captchaRetryCount = 0;
                            showErrorMessage(maMessage(ZalnoNexUtils.MaErrorCode.MA9701));
                        }
                    }
                } else if (!errorCode.isEmpty()) {
                    String errorMsg = busyMessage(errorCode);
                    ZalnoNexUtils.logError("ZalnoNexCaptcha.onGetCaptchaComplete", errorMsg);
                    if (!cancelled) showErrorMessage(errorMsg);
                } else if (!cancelled) {
                    // An empty code means success.
                    JSONObject captchaInfo = reply.getJSONObject(AppConfig.captchaInfoKey);
                    captchaKeys = captchaInfo.getString(AppConfig.charactersKey);
                    // Here the reply already holds a decoded Bitmap, unlike the validate reply,
                    // which carries base64 text.
                    AppConfig.captchaBitmap = (Bitmap) reply.get(AppConfig.captchaBitmapName);

                    // The response headers come as a JSON string. Each session value keeps its old
                    // content when its header is absent.
                    JSONObject headers = new JSONObject(reply.getString(AppConfig.responseHeaderKey));
                    AppConfig.sessionCookie = cookieValue(headers, AppConfig.sessionCookieKey, AppConfig.sessionCookie);
                    AppConfig.ticketId = cookieValue(headers, AppConfig.ticketIdKey, AppConfig.ticketId);
                    AppConfig.egisRid = cookieValue(headers, AppConfig.egisRidKey, AppConfig.egisRid);
                    AppConfig.immdRid = cookieValue(headers, AppConfig.immdRidKey, AppConfig.immdRid);

                    // The session values are stored before the captcha is shown, so any later
                    // request carries them.
                    showCaptchaImage(captchaKeys, AppConfig.captchaBitmap);
                    // The timeout counts from the moment the captcha is on screen.
                    restartCaptchaTimer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.onGetCaptchaComplete", e.getMessage());
        } finally {
            // Runs on every path, including the exception one.
            dismissProgress();
        }
    }

    @Override
    public void onCaptchaLoadStart() {
        showProgress();
    }

    @Override
    public void onCaptchaLoadProgress(String... progress) {
        showProgressMessage(progress);
    }

    // validate captcha response
    @Override
    public void onCaptchaChecked(JSONArray result) {
        try {
            // Same order of checks as onCaptchaLoaded, with mode2 as the retry limit.
            JSONObject reply = (JSONObject) result.get(1);

            if (!isHttpOk(reply)) {
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9204);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onValidateCaptchaComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else if (!((String) reply.get(AppConfig.uuidKey3)).equalsIgnoreCase(validateCaptchaUuid)) {
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9404);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onValidateCaptchaComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else {
                String errorCode = (String) reply.get(AppConfig.errorCodeKey);
                if (isSessionError(errorCode)) {
                    if (!cancelled) {
                        validateRetryCount++;
                        if (validateRetryCount < AppConfig.mode2) {
                            checkInAgain();
                        } else {
                            validateRetryCount = 0;
                            showErrorMessage(maMessage(ZalnoNexUtils.MaErrorCode.MA9701));
                        }
                    }
                } else if (!errorCode.isEmpty()) {
                    String errorMsg = busyMessage(errorCode);
                    ZalnoNexUtils.logError("ZalnoNexCaptcha.onValidateCaptchaComplete", errorMsg);
                    if (!cancelled) showErrorMessage(errorMsg);
                } else if (!cancelled) {
                    // A success without the result object throws and is only logged.
                    boolean correct = reply.getJSONObject(AppConfig.captchaResultKey).getBoolean(AppConfig.correctKey);
                    if (correct) {
                        startEnquiry();
                    } else {
                        // A wrong answer comes back with a new captcha; without a usable one a
                        // fresh captcha is requested.
                        Bitmap newCaptcha = null;
                        if (reply.has(AppConfig.captchaInfoKey)) {
                            JSONObject captchaInfo = reply.getJSONObject(AppConfig.captchaInfoKey);
                            captchaKeys = captchaInfo.getString(AppConfig.charactersKey);
                            // URL-safe base64 uses "-" and "_" in place of "+" and "/".
                            byte[] image = Base64.decode(captchaInfo.getString(AppConfig.base64ImageKey), Base64.URL_SAFE);
                            // decodeByteArray returns null for bytes it cannot decode, which leads
                            // to a fresh captcha below.
                            newCaptcha = BitmapFactory.decodeByteArray(image, 0, image.length);
                        }
                        // Example: eight key characters after trimming, or no image, ask for a new
                        // captcha. Nine or more show the replacement.
                        showCaptchaPrompt(newCaptcha == null || captchaKeys.trim().length() < 9, newCaptcha);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.onValidateCaptchaComplete", e.getMessage());
        } finally {
            dismissProgress();
        }
    }

    @Override
    public void onTaskStarted() {
        showProgress();
    }

    @Override
    public void onProgress(String... progress) {
        showProgressMessage(progress);
    }

    // zalnoNex enquiry by QR code response
    @Override
    public void onQrCheckResult(JSONArray result) {
        try {
            // Same order of checks, with mode3 as the retry limit.
            JSONObject reply = (JSONObject) result.get(1);

            if (!isHttpOk(reply)) {
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9205);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onEnquireZalnoNexByQRCodeComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else if (!((String) reply.get(AppConfig.uuidKey4)).equalsIgnoreCase(AppConfig.qrCheckUuid)) {
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9405);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onEnquireZalnoNexByQRCodeComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else {
                String errorCode = (String) reply.get(AppConfig.errorCodeKey);
                if (isSessionError(errorCode)) {
                    if (!cancelled) {
                        qrRetryCount++;
                        if (qrRetryCount < AppConfig.mode3) {
                            checkInAgain();
                        } else {
                            qrRetryCount = 0;
                            showErrorMessage(maMessage(ZalnoNexUtils.MaErrorCode.MA9701));
                        }
                    }
                } else if (!errorCode.isEmpty()) {
                    String errorMsg = busyMessage(errorCode);
                    ZalnoNexUtils.logError("ZalnoNexCaptcha.onEnquireZalnoNexByQRCodeComplete", errorMsg);
                    if (!cancelled) showErrorMessage(errorMsg);
                } else if (reply.has(AppConfig.visaStatusVoKey)) {
                    // Reached only when the reply holds a visa status object. A success without
                    // one leaves the page as it is once the progress closes.
                    long issueDateTime = ZalnoNexUtils.optLong(reply, AppConfig.issueDateTimeKey);
                    JSONObject vo = reply.getJSONObject(AppConfig.visaStatusVoKey);

                    if (!cancelled) {
                        // Records this page as the confirmation screen before the result replaces
                        // it.
                        AppConfig.settingsCallback = ZalnoNexUtils.ZalnoNexConfirmationScreen.ZalnoNexCaptcha;
                        // Arguments are positional: mode 0, the issue time, an empty third value,
                        // then the reference numbers from the reply.
                        replaceFragment(AppConfig.appSettings.createResultFragment(
                                0,
                                issueDateTime,
                                "",
                                ZalnoNexUtils.getJsonString(vo, AppConfig.arnKey4),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.ernKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.appIdKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.statusKey2),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.journeyCompletedKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.applicantNameKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.chnNameKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.genderKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.mainContentKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.warningKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.previousStateKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.dobKey2),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.mainContentKey2),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.warningKey2),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.previousStateKey2),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.journeyCompletedKey2)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.onEnquireZalnoNexByQRCodeComplete", e.getMessage());
        } finally {
            dismissProgress();
        }
    }

    @Override
    public void onQrCheckStart() {
        showProgress();
    }

    @Override
    public void onQrCheckProgress(String... progress) {
        showProgressMessage(progress);
    }

    // zalnoNex enquiry by manual input response
    @Override
    public void onInputCheckResult(JSONArray result) {
        try {
            // Same order of checks, with mode4 as the retry limit.
            JSONObject reply = (JSONObject) result.get(1);

            if (!isHttpOk(reply)) {
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9206);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onEnquireZalnoNexByManualInputComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else if (!((String) reply.get(AppConfig.uuidKey5)).equalsIgnoreCase(AppConfig.inputCheckUuid)) {
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9406);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onEnquireZalnoNexByManualInputComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else {
                String errorCode = (String) reply.get(AppConfig.errorCodeKey);
                if (isSessionError(errorCode)) {
                    if (!cancelled) {
                        inputRetryCount++;
                        if (inputRetryCount < AppConfig.mode4) {
                            checkInAgain();
                        } else {
                            inputRetryCount = 0;
                            showErrorMessage(maMessage(ZalnoNexUtils.MaErrorCode.MA9701));
                        }
                    }
                } else if (!errorCode.isEmpty()) {
                    String errorMsg = busyMessage(errorCode);
                    ZalnoNexUtils.logError("ZalnoNexCaptcha.onEnquireZalnoNexByManualInputComplete", errorMsg);
                    if (!cancelled) showErrorMessage(errorMsg);
                } else if (reply.has(AppConfig.visaStatusVoKey)) {
                    long issueDateTime = ZalnoNexUtils.optLong(reply, AppConfig.issueDateTimeKey);
                    JSONObject vo = reply.getJSONObject(AppConfig.visaStatusVoKey);
                    // An all-zero date from the server is replaced by the date the user entered.
                    String dobValue = ZalnoNexUtils.getJsonString(vo, AppConfig.dobKey2);
                    if (dobValue.equals("00000000")) {
                        dobValue = dob;
                    }

                    if (!cancelled) {
                        AppConfig.settingsCallback = ZalnoNexUtils.ZalnoNexConfirmationScreen.ZalnoNexCaptcha;
                        // Mode 1: the reference is the three parts the user entered, not one from
                        // the reply. The registrant value takes the place of the QR result's ern.
                        replaceFragment(AppConfig.appSettings.createResultFragment(
                                1,
                                issueDateTime,
                                "",
                                arnPart1 + arnPart2 + arnPart3,
                                ZalnoNexUtils.getJsonString(vo, AppConfig.registrantKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.appIdKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.statusKey2),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.journeyCompletedKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.applicantNameKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.chnNameKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.genderKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.mainContentKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.warningKey),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.previousStateKey),
                                dobValue,
                                ZalnoNexUtils.getJsonString(vo, AppConfig.mainContentKey2),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.warningKey2),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.previousStateKey2),
                                ZalnoNexUtils.getJsonString(vo, AppConfig.journeyCompletedKey2)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.onEnquireZalnoNexByManualInputComplete", e.getMessage());
        } finally {
            dismissProgress();
        }
    }

    @Override
    public void onInputCheckStart() {
        showProgress();
    }

    @Override
    public void onInputCheckProgress(String... progress) {
        showProgressMessage(progress);
    }

    // service check-in again response
    @Override
    public void onPostExecute(JSONArray result) {
        try {
            JSONObject reply = (JSONObject) result.get(1);

            if (!isHttpOk(reply)) {
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9202);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onServiceCheckInAgainComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else if (!((String) reply.get(AppConfig.uuidKey6)).equalsIgnoreCase(AppConfig.checkInUuid)) {
                String errorMsg = maMessage(ZalnoNexUtils.MaErrorCode.MA9402);
                ZalnoNexUtils.logError("ZalnoNexCaptcha.onServiceCheckInAgainComplete", errorMsg);
                if (!cancelled) showErrorMessage(errorMsg);
            } else {
                String errorCode = (String) reply.get(AppConfig.errorCodeKey);
                // E1001 shows the busy message, replaced while the service is suspended: urgent,
                // scheduled with its end time, or MA9999 for any other type. Any other code with
                // normal status counts as success; with any other status nothing follows.
                if (errorCode.equalsIgnoreCase(AppConfig.errorE1001)) {
                    String message = busyMessage(errorCode);
                    if (((String) reply.get(AppConfig.serviceStatusKey)).equalsIgnoreCase(AppConfig.suspendStatus)) {
                        JSONObject maintenanceInfo = reply.getJSONObject(AppConfig.maintenanceInfoKey);
                        String type = (String) maintenanceInfo.get(AppConfig.typeKey);
                        if (type.equalsIgnoreCase(AppConfig.urgentType)) {
                            message = requireContext().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_URGENT);
                        } else if (type.equalsIgnoreCase(AppConfig.scheduledType)) {
                            long endDateTime = (Long) maintenanceInfo.get(AppConfig.endDateTimeKey);
                            message = ZalnoNexUtils.formatTimeWithAffixes(getActivity(), AppConfig.currentLanguageCode, endDateTime,
                                    requireContext().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_1),
                                    requireContext().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
                        } else {
                            message = maMessage(ZalnoNexUtils.MaErrorCode.MA9999);
                        }
                    }
                    // Logged as info, not as an error.
                    ZalnoNexUtils.logInfo("ZalnoNexCaptcha.onServiceCheckInAgainComplete", message);
                    if (!cancelled) showErrorMessage(message);
                } else if (errorCode.equalsIgnoreCase(AppConfig.errorE1002) || errorCode.equalsIgnoreCase(AppConfig.errorE9999)) {
                    String errorMsg = busyMessage(errorCode);
                    ZalnoNexUtils.logError("ZalnoNexCaptcha.onServiceCheckInAgainComplete", errorMsg);
                    if (!cancelled) showErrorMessage(errorMsg);
                } else if (((String) reply.get(AppConfig.serviceStatusKey)).equalsIgnoreCase(AppConfig.normalStatus)) {
                    // The new token and URL heads replace the old ones; the old session headers
                    // are blank until the next captcha reply fills them.
                    AppConfig.tokenId = (String) reply.get(AppConfig.tokenIdKey);
                    AppConfig.urlHead = (String) reply.get(AppConfig.urlHeadKey);
                    AppConfig.eserviceUrlHead = (String) reply.get(AppConfig.eserviceUrlHeadKey);
                    AppConfig.sessionCookie = "";
                    AppConfig.ticketId = AppConfig.tokenId;
                    AppConfig.egisRid = "";
                    AppConfig.immdRid = "";
                    ZalnoNexUtils.logInfo("ZalnoNexCaptcha.onServiceCheckInAgainComplete", "The service is checked in again");

                    if (!cancelled) {
                        requestCaptcha();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.onServiceCheckInAgainComplete", e.getMessage());
        } finally {
            dismissProgress();
        }
    }

    @Override
    public void onPreExecute() {
        showProgress();
    }

    @Override
    public void onProgressUpdate(String... progress) {
        showProgressMessage(progress);
    }

    // service check-out response
    @Override
    public void onResult(JSONArray result) {
        // The reply is not read; only its arrival is logged.
        ZalnoNexUtils.logInfo("ZalnoNexCaptcha.onServiceCheckOutComplete", "isCheckedOut");
        // The token is dropped whatever the reply, so the next enquiry checks in again.
        AppConfig.tokenId = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.defaultPage = ZalnoNexUtils.ZalnoNexPage.ZalnoNexCaptcha;

        try {
            // The hit count is sent only when a network is available. Its failure is only printed,
            // and the page goes on.
            if (AppConfig.appSettings.isNetworkAvailable()) {
                String url = requireContext().getString(R.string.zalnonex_OT_ZALNONEX_CAPTCHA_HIT_COUNT_URL);
                new HitCountTask(requireContext()).execute(url);
            }
            ZalnoNexUtils.logInfo("ZalnoNexCaptcha.HITCOUNT", "CAPTCHA_HIT_COUNT");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs the handler from prepareTimeoutAlert in onCreateView. Before the first captcha
        // arrives, this post is replaced by the one in onCaptchaLoaded.
        restartCaptchaTimer();

        // The view must hold focus to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up counts, so one press runs this once.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // The timer stops first so the alert cannot appear on the next page.
                    AppConfig.timerHandler.removeCallbacks(AppConfig.timerRunnable);
                    checkOut();
                    leavePage();
                    // Returning true keeps the activity from handling the same back press again.
                    return true;
                }
                return false;
            }
        });

        // The language changed while away: the page is rebuilt with the same arguments.
        if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appSettings.getDeviceLanguageCode())) {
            replaceFragment(AppConfig.appSettings.createCaptchaFragment(AppConfig.retryCount, enquiryMode, qrCode, arn, arnPart1, arnPart2,
                    arnPart3, dob, dobDay, dobMonth, dobYear));
        }
    }

    // A stopped page must not time out in the background; onResume posts the timer again.
    @Override
    public void onStop() {
        super.onStop();
        AppConfig.timerHandler.removeCallbacks(AppConfig.timerRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The request goes on. Its reply later calls dismissProgress, which then finds nothing
        // showing.
        progressDialog.dismiss();
    }

    /**
     * RESULT_CODE defaults to -1 and is kept in AppConfig.retryCount, where CaptchaRouter reads
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, and AppConfig.retryCount keeps its
        // earlier value.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            AppConfig.retryCount = bundle.getInt("RESULT_CODE", -1);
            // A missing mode reads as 0, the QR enquiry.
            enquiryMode = bundle.getInt("PAREnquiryScanOrInput");
            qrCode = bundle.getString("ZALNONEX_CAPTCHA_QR_CODE");
            arn = bundle.getString("ZALNONEX_CAPTCHA_ARN");
            arnPart1 = bundle.getString("ZALNONEX_CAPTCHA_ARN_RRN1");
            arnPart2 = bundle.getString("ZALNONEX_CAPTCHA_ARN_RRN2");
            arnPart3 = bundle.getString("ZALNONEX_CAPTCHA_ARN_RRN3");
            dob = bundle.getString("ZALNONEX_CAPTCHA_DOB");
            dobDay = bundle.getString("PEVISA_CAPTCHA_DOB_DAY");
            dobMonth = bundle.getString("ZALNONEX_CAPTCHA_DOB_MTH");
            dobYear = bundle.getString("ZALNONEX_CAPTCHA_DOB_YR");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zalnonex_captcha, container, false);

        // One try covers the whole setup. A failure anywhere, such as an unparseable stored
        // colour, skips every later step, including the timer and the first captcha request.
        try {
            // Kept in AppConfig so onDestroy can drop its background.
            AppConfig.placeholderView = (LinearLayout) rootView.findViewById(R.id.RootView);
            AppConfig.backgroundColor = ZalnoNexUtils.getStoredBackgroundColor(requireContext());
            AppConfig.placeholderView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));

            titleText = (TextView) rootView.findViewById(R.id.id_txtViewParCaptcha_Title_1);
            captchaImage = (ImageView) rootView.findViewById(R.id.zalnonex_Captcha_Image);
            regenerateButton = (ImageButton) rootView.findViewById(R.id.ZalnoNex_Captcha_Btn_Regenerate);
            submitButton = (ImageButton) rootView.findViewById(R.id.ZalnoNex_Captcha_Btn_Submit);
            keyButton1 = (Button) rootView.findViewById(R.id.ZalnoNex_Captcha_Key_1);
            keyButton2 = (Button) rootView.findViewById(R.id.ZalnoNex_Captcha_Key_2);
            keyButton3 = (Button) rootView.findViewById(R.id.ZalnoNex_Captcha_Key_3);
            keyButton4 = (Button) rootView.findViewById(R.id.ZalnoNex_Captcha_Key_4);
            keyButton5 = (Button) rootView.findViewById(R.id.ZalnoNex_Captcha_Key_5);
            keyButton6 = (Button) rootView.findViewById(R.id.ZalnoNex_Captcha_Key_6);
            keyButton7 = (Button) rootView.findViewById(R.id.ZalnoNex_Captcha_Key_7);
            keyButton8 = (Button) rootView.findViewById(R.id.ZalnoNex_Captcha_Key_8);
            keyButton9 = (Button) rootView.findViewById(R.id.ZalnoNex_Captcha_Key_9);
            // applyFontColor catches its own errors, so a bad font colour does not stop setup.
            applyFontColor(AppConfig.fontColorValue);

            ZalnoNexUtils.setLanguageButtonImage(getActivity(), submitButton, R.drawable.zalnonex_btn_submit2_eng, R.drawable.zalnonex_btn_submit2_tc,
                    R.drawable.zalnonex_btn_submit2_sc);

            progressDialog = new ProgressDialog(getActivity(), R.style.zalnonex_AlertDialogStyle);
            progressDialog.setMessage(requireContext().getString(R.string.zalnonex_txtDownloading));
            progressDialog.setIndeterminate(true);
            // Not cancelable by back or an outside tap; only the cancel button closes it.
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, requireContext().getString(R.string.zalnonex_txtDownloadCancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is not stopped; the flag only silences its reply.
                            cancelled = true;
                            dismissProgress();
                        }
                    });

            // Shared by every progress message of this page.
            alertBuilder = new AlertDialog.Builder(getActivity(), R.style.zalnonex_AlertDialogStyle);

            regenerateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored while a request is in progress, so taps cannot overlap requests.
                    if (AppConfig.environment != ZalnoNexUtils.Environment.PROTOTYPE && !progressDialog.isShowing()) {
                        captchaRetryCount = 0;
                        requestCaptcha();
                    }
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopped on submit. A wrong answer restarts it in showCaptchaPrompt, and
                    // every error leaves the page.
                    AppConfig.timerHandler.removeCallbacks(AppConfig.timerRunnable);

                    if (AppConfig.environment == ZalnoNexUtils.Environment.PROTOTYPE) {
                        // Prototype: no request, the same sample result as the scanner's
                        replaceFragment(AppConfig.appSettings.createResultFragment(enquiryMode, 0L, "TEST", "TEST123456777", "REF-1234567-77",
                                "", "2", "", "", "", "", "", "", "", "19901212", "", "", "", ""));
                    } else if (AppConfig.appSettings.isNetworkAvailable()) {
                        // Each submit starts its retry counter from zero.
                        validateRetryCount = 0;
                        validateCaptcha();
                    } else {
                        showErrorMessage(requireContext().getString(R.string.zalnonex_errMsgServerNA));
                    }
                }
            });

            // Each key stores the flag that toggleKey returns.
            keyButton1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { key1Selected = toggleKey(keyButton1, key1Selected); }
            });
            keyButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { key2Selected = toggleKey(keyButton2, key2Selected); }
            });
            keyButton3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { key3Selected = toggleKey(keyButton3, key3Selected); }
            });
            keyButton4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { key4Selected = toggleKey(keyButton4, key4Selected); }
            });
            keyButton5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { key5Selected = toggleKey(keyButton5, key5Selected); }
            });
            keyButton6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { key6Selected = toggleKey(keyButton6, key6Selected); }
            });
            keyButton7.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { key7Selected = toggleKey(keyButton7, key7Selected); }
            });
            keyButton8.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { key8Selected = toggleKey(keyButton8, key8Selected); }
            });
            keyButton9.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { key9Selected = toggleKey(keyButton9, key9Selected); }
            });

            // Must run before the first request, because onCaptchaLoaded restarts the timer
            // through the Handler created here.
            prepareTimeoutAlert(requireContext().getString(R.string.zalnonex_CAPTCHA_TIMEOUT_ALERT_PART));

            // In the prototype no captcha is fetched, and the keys keep their layout text.
            if (AppConfig.environment != ZalnoNexUtils.Environment.PROTOTYPE) {
                captchaRetryCount = 0;
                requestCaptcha();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexCaptcha.onCreateView", e.getMessage());
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The view is held in AppConfig, so its background is dropped when the page is destroyed.
        AppConfig.placeholderView.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }
}
