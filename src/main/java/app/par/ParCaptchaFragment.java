/*
 * Runs a nine-key picture captcha that must be passed before one of four record checks is sent: by
 * QR code or by typed details, for a PRFN enquiry or for the other type. onCreateView wires the
 * keys and fetches a captcha, and submit sends the picked letters for validation; once the server
 * reports the enquiry ready, startEnquiry sends the matching check and its handler opens a result
 * screen or shows an error. Each reply is matched to its request by a uuid kept in AppState, and
 * busy codes lead to a re-check-in that fetches a fresh captcha. The captcha timeout lives in the
 * shared AppState Handler and Runnable, and the cancelled flag, set from the progress dialog,
 * silences replies that arrive later. In PROTOTYPE two built-in captchas alternate and are checked
 * locally.
 */
package app.par;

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

import com.valneren.immdlibpar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request task below is built with this fragment as its listener, so many replies arrive
 * through these interface methods; each reply handler tells its own response apart by comparing
 * the returned uuid with the one its request stored in AppState. The start callbacks show the
 * progress dialog, the error callbacks show a shared alert, and the reply handlers always dismiss
 * the dialog in a finally block.
 */
public class ParCaptchaFragment extends BaseFragment implements ParErrorListener<String>, CaptchaValidateCallback<String>, ParManualInputListener<String>,
		ParLoadListener<String>, ParCaptchaListener<String>, ParSubmitListener<String>, ParWebListener<String>, JsonResultListener<String> {
	/**
	 * Inflated layout; bindViews and applyKeyTextColor find their views through it, so it must be
	 * assigned in onCreateView before either of them runs.
	 */
	View rootView;
	private TextView titleText;
	ImageView captchaImage;
	ImageButton regenerateButton, submitButton;
	/**
	 * The nine captcha keys in layout order. getEnteredText walks them from 1 to 9, so the key
	 * position, not the order of taps, decides the order of letters in the answer.
	 */
	Button keyButton1, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9;
	/**
	 * Labels for the first built-in captcha, where keyLabelsA[i] goes on key i+1. Each letter of
	 * captchaTextA appears among these nine labels, so the answer can be picked from the keys.
	 */
	String[] keyLabelsA = new String[] { "A", "C", "D", "N", "T", "X", "M", "5", "7" };
	String captchaTextA = "CNXT";
	/**
	 * Labels and answer for the second built-in captcha; as with set A, each answer letter is
	 * present among the labels.
	 */
	String[] keyLabelsB = new String[] { "6", "W", "8", "H", "3", "X", "L", "T", "7" };
	String captchaTextB = "LHWX";
	/**
	 * Chooses which built-in captcha showDemoCaptcha shows next: set A while true, set B while
	 * false. Each call flips it, so the two sets alternate.
	 */
	boolean useFirstCaptchaSet = true;
	/**
	 * expectedAnswer is only assigned by showDemoCaptcha, so outside PROTOTYPE it stays empty.
	 * enteredAnswer is rebuilt from the key flags on each check and emptied by clearKeySelection.
	 */
	String expectedAnswer = "", enteredAnswer = "";
	/**
	 * One flag per key, true while that key shows the selected colour; these flags are the only
	 * record of what the user picked.
	 */
	boolean key1Selected = false, key2Selected = false, key3Selected = false, key4Selected = false, key5Selected = false, key6Selected = false,
			key7Selected = false, key8Selected = false, key9Selected = false;
	/**
	 * Created in onCreateView. Start callbacks show it, every reply handler dismisses it in
	 * finally, and its negative button is the user's only way to cancel a wait.
	 */
	ProgressDialog progressDialog;
	/**
	 * One builder shared by all the error callbacks; each error reconfigures it and shows a new
	 * dialog from it.
	 */
	AlertDialog.Builder alertDialogBuilder;
	/**
	 * Becomes true only through the progress dialog's Cancel button and returns to false when any
	 * start callback fires. While it is true, reply handlers skip navigation and error dialogs.
	 */
	boolean cancelled = false;
	/**
	 * Kind of request currently in flight. Each request sets it first; after a re-check-in, every
	 * one of the six kinds leads to a new captcha request rather than a resend of the original
	 * request.
	 */
	private ParUtils.RequestType captchaRequest = ParUtils.RequestType.GET_CAPTCHA;
	/**
	 * One retry counter per request kind, compared with its own limit in AppState. Each is zeroed
	 * when its request is started by the user flow, and a counter that reaches its limit is zeroed
	 * again before MA9701 is shown.
	 */
	private int captchaRetryCount = 0, validateRetryCount = 0, parQrRetryCount = 0, fvQrRetryCount = 0, parInputRetryCount = 0, fvInputRetryCount = 0;
	/**
	 * 0 means a QR enquiry and 1 typed details; any other value makes both startEnquiry and
	 * submitEnquiry do nothing. Read with Bundle.getInt, so a missing argument gives 0.
	 */
	int enquiryMode;
	/**
	 * Compared case-insensitively with PRFN to choose the PAR-style check; every other value picks
	 * the FV-style check. It must be non-null before startEnquiry or submitEnquiry runs.
	 */
	String qrEnquiryType;
	String qrCode;
	/**
	 * Inputs for the typed PRFN check; slipNo1 is sent as the rrn value. The four slipRrn parts
	 * are only carried forward when onResume recreates the fragment after a language change.
	 */
	String nationality1;
	String passportNo1;
	String slipNo1;
	String slipRrn1, slipRrn2, slipRrn3, slipRrn4;

	/**
	 * Inputs for the typed FV check. The day, month and year parts are joined with hyphens for the
	 * request, while dob2 is passed to result screens as received.
	 */
	String nationality2;
	String passportNo2;
	String dob2;
	String dobDay2, dobMonth2, dobYear2;
	/**
	 * Result values filled by the fillDemo methods and shown by submitEnquiry in PROTOTYPE; they
	 * do not depend on what the user entered.
	 */
	String demoTravelDocNo;
	String demoNationality;
	String demoSurname;
	String demoGivenNames;
	String demoDob;
	String demoAddress;
	String demoDate;
	String demoReference;
	String demoFvTravelDoc;
	String demoFvNationality;
	String demoFvNote;
	String placeholderText = "";
	String[] captchaParts = null;

	/**
	 * Stops the captcha timeout first so the timeout alert cannot appear over this message. Then
	 * hands msg and a Runnable to ParUtils.showDialogWithAction; the Runnable replaces this screen
	 * with the start page.
	 */
	private void showMessageThenNavigate(String msg) {
		AppState.timerHandler.removeCallbacks(AppState.timerRunnable);

		Runnable namRbOkHdl = new Runnable() {
			public void run() {
				try {
					replaceFragment(AppState.serviceApi.newStartPageFragment());
				} catch (Exception e) {
					e.printStackTrace();
					ParUtils.logError("ZBar", e.getMessage());
				}
			}
		};

		ParUtils.showDialogWithAction(getActivity(), msg, namRbOkHdl);
	}

	/**
	 * Builds the timeout alert without showing it. A new Handler goes into AppState.timerHandler
	 * and a Runnable that creates and shows the alert into AppState.timerRunnable;
	 * restartCaptchaTimer later posts that Runnable. This has to run before this fragment first
	 * restarts the timer, otherwise the shared fields still point at whatever an earlier screen
	 * stored.
	 */
	private void showTimeoutAlert(String msg) {
		AlertDialog.Builder altDlgBldr = new AlertDialog.Builder(getActivity(), R.style.par_AlertDialogStyle);

		Runnable runTimerHdl = null;
		// Not cancelable, so the user must press OK, and that button decides where the flow goes.
		altDlgBldr.setCancelable(false);
		altDlgBldr.setMessage(msg);
		altDlgBldr.setPositiveButton(requireContext().getString(R.string.par_txtBtnOK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// With a token and a base URL still present, OK asks for a service release and
				// stays on this screen. Without them it resets navStep to 0 and returns to the
				// scan start or the scanner screen, chosen by scanStartEnabled.
				if (ParUtils.isTextPresent(AppState.tokenId) && ParUtils.isNotBlank(AppState.baseUrl)) {
					releaseService();
				} else {
					AppState.navStep = 0;
					if (AppState.scanStartEnabled) {
						replaceFragment(AppState.serviceApi.newScanStartFragment());
					} else {
						replaceFragment(AppState.serviceApi.newScannerFragment());
					}
				}
			}
		});
		// A fresh Handler replaces any earlier one, so later removeCallbacks calls through
		// AppState only reach posts made on this Handler.
		AppState.timerHandler = new Handler();
		// Shown when the captcha timer runs out
		runTimerHdl = new Runnable() {
			public void run() {
				// The dialog is created from the builder each time the Runnable fires, so every
				// timeout shows a new dialog with the same message and OK action.
				AlertDialog altDlg = altDlgBldr.create();
				altDlg.show();
				// AlertDialog.getButton only returns the button once the dialog is shown, so the
				// colour is set after show().
				altDlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
			}
		};
		AppState.timerRunnable = runTimerHdl;
	}

	// Sorts the letters so that the order in which keys were picked does not matter
	private String sortCharacters(String chars) {
		// Splits the text into one-character strings, sorts them in natural String order, where
		// uppercase letters come before lowercase ones, and joins them again; for example "XTNC"
		// becomes "CNTX". A null input throws inside the try, is logged, and yields an empty
		// string.
		List<String> sortedChars = new ArrayList<String>();
		String sortedCharsString = "";
		try {
			for (int i = 0; i < chars.length(); i++)
				sortedChars.add(Character.toString(chars.charAt(i)));

			Collections.sort(sortedChars);

			for (int i = 0; i < sortedChars.size(); i++)
				sortedCharsString += sortedChars.get(i);
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
		return sortedCharsString;
	}

	/**
	 * Sends the picked letters to the validate endpoint together with tokenId and a new
	 * validateUuid; onResult accepts only a reply carrying that same uuid. The session values
	 * taken from the last captcha reply travel in a separate header JSON.
	 */
	private void validateCaptcha() {
		enteredAnswer = getEnteredText();

		try {
			// DEV uses the .php script path and every other environment the REST-style path; the
			// first assignment is always replaced by one of the two branches.
			String validateCaptchaUrl = ParUtils.appendToBaseUrl(getActivity(), "validateCaptcha.php");
			if (AppState.environment == ParUtils.Environment.DEV) {
				validateCaptchaUrl = ParUtils.appendToBaseUrl(getActivity(), "validateCaptcha.php");
			} else {
				validateCaptchaUrl = ParUtils.appendToBaseUrl(getActivity(), "captcha/validate");
			}

			// Unlike the other request ids this one has no uuidTimestamp part; a call at 12345 ms
			// would give android_12345.
			AppState.validateUuid = "android_" + Long.toString(System.currentTimeMillis());
			ParUtils.logInfo("validateCaptchaUUID", AppState.validateUuid);

			// Header values come from AppState. onResultLoaded fills them from the last captcha
			// reply, and a successful re-check-in in onWebLoaded blanks them until the next
			// captcha arrives.
			JSONObject testhd = new JSONObject();
			testhd.put(AppState.ticketKey, AppState.ticketId);
			testhd.put(AppState.egisRidKey, AppState.egisRid);
			testhd.put(AppState.immdRidKey, AppState.immdRid);
			testhd.put(AppState.sessionKey, AppState.sessionId);

			// getNewCaptcha is sent as true; when the answer is wrong, the not-ready branch of
			// onResult reads replacement captcha data from the reply.
			JSONObject jobjCaptchaValidateJSON = ParUtils.newJsonWithBoolean("uuid", AppState.validateUuid, "tokenId", AppState.tokenId, "answer",
					enteredAnswer, "getNewCaptcha", true);
			String strJSONLog = jobjCaptchaValidateJSON.toString();
			ParUtils.logInfo("JSONLOG", strJSONLog);

			// The task receives the URL, the header JSON and the body JSON, in that order; the
			// same three-argument order is used by every check request in this class.
			CaptchaValidateTask objCaptchaValidateTask = new CaptchaValidateTask(getActivity(), ParCaptchaFragment.this);
			objCaptchaValidateTask.execute(validateCaptchaUrl, testhd.toString(), strJSONLog);
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	/**
	 * Local answer check, used only in PROTOTYPE. Both strings must be non-empty and the same
	 * length; then each is sorted and the two are compared ignoring case. For example, with
	 * expected CNXT and the keys showing C, N, T and X selected, both sides become CNTX and the
	 * check passes; picking five keys fails on length alone.
	 */
	private boolean isAnswerCorrect() {
		enteredAnswer = getEnteredText();
		try {
			if ((expectedAnswer.length() != 0) && (enteredAnswer.length() != 0) && (expectedAnswer.length() == enteredAnswer.length())) {
				String expectedAnswerNormalized = sortCharacters(expectedAnswer);
				String enteredAnswerNormalized = sortCharacters(enteredAnswer);
				return expectedAnswerNormalized.equalsIgnoreCase(enteredAnswerNormalized);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("Captcha", e.getMessage());
		}
		return false;
	}

	/**
	 * Fetches a new captcha. The reply reaches onResultLoaded, which only accepts it when its uuid
	 * equals the getCaptchaUuid stored here.
	 */
	private void requestCaptcha() {
		try {
			String getCaptchaUrl = ParUtils.withBaseUrl(getActivity(), "getCaptcha.php");
			if (AppState.environment == ParUtils.Environment.DEV) {
				getCaptchaUrl = ParUtils.withBaseUrl(getActivity(), "getCaptcha.php");
			} else {
				getCaptchaUrl = ParUtils.withBaseUrl(getActivity(), "captcha/get");
			}

			long currentTimeInMillisecondsSinceEpoch = System.currentTimeMillis();
			// The id joins the uuidTimestamp renewed at each re-check-in with the current time,
			// giving for example android_111_222 when uuidTimestamp is 111 and the clock reads
			// 222.
			AppState.getCaptchaUuid = "android_" + AppState.uuidTimestamp + "_" + Long.toString(currentTimeInMillisecondsSinceEpoch);
			ParUtils.logInfo("getCaptchaUUID", AppState.getCaptchaUuid);

			// Only the first request made while this value is still 0 records its time; later
			// requests leave it unchanged.
			if (AppState.firstRequestMillis == 0)
				AppState.firstRequestMillis = currentTimeInMillisecondsSinceEpoch;

			JSONObject jobjNamCheckInJSON = ParUtils.newTwoPairJson("uuid", AppState.getCaptchaUuid, "tokenId", AppState.tokenId);
			String strJSONLog = jobjNamCheckInJSON.toString();
			ParUtils.logInfo("JSONLOG", strJSONLog);

			CaptchaTask objCaptchaTask = new CaptchaTask(getActivity(), ParCaptchaFragment.this);
			objCaptchaTask.execute(getCaptchaUrl, strJSONLog);
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	/**
	 * Outside PROTOTYPE the server decides: the request kind becomes VALIDATE_CAPTCHA and its
	 * retry counter restarts before validateCaptcha sends the answer. In PROTOTYPE the local check
	 * either shows the prompt, which leads to the next built-in captcha, or goes straight to the
	 * placeholder result.
	 */
	private void submitCaptcha() {
		if (AppState.environment != ParUtils.Environment.PROTOTYPE) {
			captchaRequest = ParUtils.RequestType.VALIDATE_CAPTCHA;
			validateRetryCount = 0;

			validateCaptcha();
		} else {
			boolean answerOk;

			answerOk = isAnswerCorrect();
			if (!answerOk) {
				showCaptchaPrompt(true);
			} else {
				// captchaCount is set to 5 and then decremented, so it is 4 whenever submitEnquiry
				// is reached from here.
				AppState.captchaCount = 5;

				AppState.captchaCount--;
				submitEnquiry();
				return;
			}
		}
	}

	/**
	 * Called after a successful validation. Picks one of four checks from enquiryMode (0 QR, 1
	 * typed) and qrEnquiryType (PRFN or other), records the request kind and zeroes that kind's
	 * retry counter before sending. For example, mode 1 with type prfn calls sendParInputCheck
	 * with passportNo1, nationality1 and slipNo1.
	 */
	private void startEnquiry() {
		if (enquiryMode == 0) {
			if (qrEnquiryType.equalsIgnoreCase("PRFN")) {
				captchaRequest = ParUtils.RequestType.PAR_BY_QR;
				parQrRetryCount = 0;

				// The QR PAR reply is handled by onManualInputLoaded, matched on parQrUuid.
				sendParQrCheck(qrCode);
			} else {
				captchaRequest = ParUtils.RequestType.FV_BY_QR;
				fvQrRetryCount = 0;

				// The QR FV reply is handled by onLoaded, matched on fvQrUuid.
				sendFvQrCheck(qrCode);
			}
		} else if (enquiryMode == 1) {
			if (qrEnquiryType.equalsIgnoreCase("PRFN")) {
				captchaRequest = ParUtils.RequestType.PAR_BY_INPUT;
				parInputRetryCount = 0;

				// The typed PAR reply is handled by onCaptchaLoaded, matched on parInputUuid.
				sendParInputCheck(passportNo1, nationality1, slipNo1);
			} else {
				captchaRequest = ParUtils.RequestType.FV_BY_INPUT;
				fvInputRetryCount = 0;

				// Date of birth is sent as day, month and year joined with hyphens, exactly as the
				// three argument strings hold them, with no padding; the reply is handled by
				// onDataReceived.
				sendFvInputCheck(passportNo2, nationality2, dobDay2 + "-" + dobMonth2 + "-" + dobYear2);
			}
		}
	}

	/**
	 * PROTOTYPE counterpart of startEnquiry: the same four-way choice, but it fills placeholder
	 * values locally and opens the result screen directly, with no server call. Each branch sets
	 * lastInputPage to PARCaptcha before navigating.
	 */
	private void submitEnquiry() {
		if (enquiryMode == 0) {
			if (qrEnquiryType.equalsIgnoreCase("PRFN")) {
				// par check by qr
				fillDemoPar(qrCode);
				AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;

				// The last two arguments are 0 for both times, since no enquiry was made.
				replaceFragment(AppState.serviceApi.newConfirmationFragment(demoTravelDocNo, demoNationality, demoSurname, demoGivenNames, demoDob,
						demoAddress, demoDate, demoReference, 0, 0));
			} else {
				// fv check by qr
				fillDemoFv(qrCode);
				AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;
				// The QR FV branch shows the placeholder travel document and nationality with dob2
				// and the current time for both timestamps.
				replaceFragment(AppState.serviceApi.newFvResultFragment(demoFvTravelDoc, demoFvNationality, dob2, "", System.currentTimeMillis(),
						System.currentTimeMillis()));
			}
		} else if (enquiryMode == 1) {
			if (qrEnquiryType.equalsIgnoreCase("PRFN")) {
				// par check by input
				fillDemoParInput(passportNo1, nationality1, slipNo1);
				AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;
				replaceFragment(AppState.serviceApi.newConfirmationFragment(demoTravelDocNo, demoNationality, demoSurname, demoGivenNames, demoDob,
						demoAddress, demoDate, demoReference, 0, 0));
			} else {
				// fv check by input
				fillDemoFvInput(passportNo2, nationality2, dob2);
				AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;
				// The typed FV branch shows the user's own passport number and nationality rather
				// than the placeholders.
				replaceFragment(AppState.serviceApi.newFvResultFragment(passportNo2, nationality2, dob2, "", System.currentTimeMillis(),
						System.currentTimeMillis()));
			}
		}
	}

	/**
	 * Puts all nine keys back to unselected: flags false, backgrounds light grey and enteredAnswer
	 * emptied. It runs after each newly shown captcha so a selection never carries over onto
	 * different letters.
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

		keyButton1.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
		keyButton2.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
		keyButton3.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
		keyButton4.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
		keyButton5.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
		keyButton6.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
		keyButton7.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
		keyButton8.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
		keyButton9.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));

		enteredAnswer = "";
	}

	/**
	 * Shows a captcha kept in AppState: one character of captchaKeys per button, and the image
	 * decoded from URL-safe Base64 into a Bitmap. The two steps are guarded separately, so a key
	 * string shorter than nine leaves the later labels unchanged but the image is still shown. A
	 * string that fails Base64 decoding skips clearKeySelection.
	 */
	private void showCaptchaImage(String captchaKeys, String captchaImageBase64) {
		try {
			char[] keys = captchaKeys.toCharArray();
			keyButton1.setText(String.valueOf(keys[0]));
			keyButton2.setText(String.valueOf(keys[1]));
			keyButton3.setText(String.valueOf(keys[2]));
			keyButton4.setText(String.valueOf(keys[3]));
			keyButton5.setText(String.valueOf(keys[4]));
			keyButton6.setText(String.valueOf(keys[5]));
			keyButton7.setText(String.valueOf(keys[6]));
			keyButton8.setText(String.valueOf(keys[7]));
			keyButton9.setText(String.valueOf(keys[8]));
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}

		try {
			byte[] decodedByte = decodeBase64(captchaImageBase64);
			// BitmapFactory returns null for bytes it cannot read as an image, which clears the
			// ImageView instead of throwing.
			Bitmap bmp = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
			captchaImage.setImageBitmap(bmp);
			captchaImage.invalidate();

			clearKeySelection();
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	/**
	 * PROTOTYPE only: alternates between the two built-in captchas. Each call writes the nine
	 * labels of the current set, shows its embedded image, sets expectedAnswer, flips
	 * useFirstCaptchaSet and clears the selection. The first call shows set A expecting CNXT, the
	 * next shows set B expecting LHWX, then set A again.
	 */
	private void showDemoCaptcha() {
		if (useFirstCaptchaSet) {
			keyButton1.setText(keyLabelsA[0]);
			keyButton2.setText(keyLabelsA[1]);
			keyButton3.setText(keyLabelsA[2]);
			keyButton4.setText(keyLabelsA[3]);
			keyButton5.setText(keyLabelsA[4]);
			keyButton6.setText(keyLabelsA[5]);
			keyButton7.setText(keyLabelsA[6]);
			keyButton8.setText(keyLabelsA[7]);
			keyButton9.setText(keyLabelsA[8]);

			String base64_image = "_9j_4AAQSkZJRgABAQEAYABgAAD_2wBDAAIBAQIBAQICAgICAgICAwUDAwMDAwYEBAMFBwYHBwcGBwcICQsJCAgKCAcHCg0KCgsMDAwMBwkODw0MDgsMDAz_2wBDAQICAgMDAwYDAwYMCAcIDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAz_wAARCAA8AMYDASIAAhEBAxEB_8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL_8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4-Tl5ufo6erx8vP09fb3-Pn6_8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL_8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3-Pn6_9oADAMBAAIRAxEAPwD6F06ysobZZFt472O2t3ZZLmTMc8KKULgDI5IJwcjIb5lDKas_Z9tpNZMs-bqN4_syoqgPtOfLO3cdxCFWdF2gE5LYqOWG6tlls7yO6drWAyyzJuyQM5kL_wCsOS2T94IQF28fLqaZYNGqefpunrCjvPNIrqRbMQwxlHAzjgrtCNnnlq_qypW6s_GfaWV31KL28aC3uF2pp9mrxtDseQqQiuWDKp3DjcWOQAFKksWFRQX1yq7Y7PyTbsghjkCyrCxjIkOFQE5Zxzs2ybWx_C41Rdrc28Me_wDfM7yhIEkCrEw8x1jGCPMJ_gYfdzhcbTWfcwQzz7Wkt7qf5oICrP5gLHcys-XOX3MvXIzy27JGca3M_eRX1juQzWkdt5DeTtt5IWj3RyiY4DtvdIx90KFBwCvTjeMir1hHZx2trGZJCrWwiRWdPJdWbBhAxt-XLEqTn5fuydWjls9WaCNYry5lynmMxYqzopRiCd21yQ4UMeTtx13U-WWSa_jnjW_HnK00cNxGpnmyQQEIyqoVBywIDB8MQdtTUqcytzF05Kd3Iba2EMl7azWy2MMxRfIlI8v5jkKvDsyr80YBIJVVIBGdxhtZ2jv7ueCa3FjbuZY1b7sfzDDEPzuLNux_EyIOu6l8ya3WORI7SOSRBDbG4m85mG9jkHiZmLNIGHyttZd2TmnRWcl95fmbd14372C4aQNHjptTLfMVzkqBsXaxAypqHLTVlx-HXYkuLGPSLVo1t7Vt0RIhm--ChYKCAzBwoQ_38Zbn5sVWt9Qj06wlkkhWSTzk8tmLIbh8xOUwGyAgGRvD8KuD2qzFdKt3A0MvmzSymDdbIJBJtLFDw33XDHG45yOpKsKNGsWeCOSFWhhkaNd8bqiyJIzBchR2KqR8pOGfcSrErzOtaPvG17wv_wAAim0pRbI6xxuPlQyrD5Ea_fjdmQYXBVgqqcHK52sd26eyvnuUunuGM1vDAgRolSYCMIu4R54J3MBkIEG1SwZjiprzzreZY1njWaaJ45JBNj7J5jbn4C7AocBc5BZwRgfdLYbiPStIkmaWWafAluRGjqiAfKNwztjVfLyckgBVHyg1zyr2p7BHEJpXHpoX9o6bZ28bTQrawsfMk83ALdGViCQI_u4YD5SedrZZNXgZNNWG13rNbSkR4eRclNyKwEnyhgwI-Xksw_vV8p_Fz_gojshl0nwfpyTW67I11G_3IGwoDPHCGyNx5BkZs5-4pxt5H4XftWeK_iL48bT_ABf43uNP0fU7O7glkVI7dEklhkSMh0VRHtkdTvbnjbuGc0R5-a55ks4hCSjF82rPpb4j_HjwT8MW-w6v4n046hFIyXFpCv2qTJIJUiLzBG67s4Ygk7vm_vdZ4R8a6b478GWerabMt5puoQzPbyorPuVlKbChDAEH5OePk-7_AAv8Q_sqfA7Tfi78XbmO8-0XfhfRd000jKYftO5tkKNtY-WGJ3E7h91hkZr7n0nwvHoOjw2un_6LprMILeG1Pk28LEoIyoRlUMrMRkAE99vVary5lyzZ24HHV60XOtZIsW2nRm586S1nvrqQJHnJguWKOVaQnzC-44BwwUYC_NnGaOrq2q6lJa21nDuR1VViPmKxU5IXcSv3c4U7QE3KcgVpz6dcak5m8lmtL6QxFYpThkG4EjaruobgkA7cBVHJwtxNKtFt2klvE8ySUPAEHmOAQpyVUYbDgnK4JyzEjNc0a3LNP8P-B_wD0oYqMXdlHU4baWzjkvFjvJCHlVyG_fRHazvjBEfykHBTJxgH5aq300lvZLNDZx3W5lCGRw8m1trLlVQM4VWUA5UgMuARuLWrNrr7A1xI037qcpMhVmYKwdgxYEAgArxtVRtyCpbdVqws2aCOKe0uFUCKHzoZmJIRTg4ydp9Djh8c_LmsJVOWn732W_xKjWsVZi92n7yKSaO4DSzMu2SJmUZXJJHYxooYhgpGTharWumQy6czC3aa1mkzEdu5UdRGAFKH7vl7hu27lVSchwQbepWSapdrYxSSN9oPmMl0HEkZ2lgUHXIz1c_Nt25O3FQ21r9liaGS4mHlmFoYJ5FXaM5OTtOGTdyMjcOcjrRzQly8puq3ue67FiLRRHqZY-XdRhtx8lis8rDcEAwoJAEfBLZxvODuws1xpcdrexXEdxNa29uQjGPEa7dzMTgt9wKx6kAEbkADBTVjmhuNq3DHyH2J5xY_aUKxod6gFcY-6CFBGfmUhWNS3Hhua1mjV5bqSRQ843qFDuo_eZUL5gDGMNuAOVYrnnLY8_JUai_l38yPa-8lJ9Cvr1na3Ukgv5lFrJO7qcOCrDAC8FR8o3DgNgBV3HFFRfZP7JgYSR6hItwyBXNgJZV8uNRghhtI-fBbCklcAEZNFTTxijGzV_8At3_gnVTrKK5U_wCvuJGlS5vVN1eRTCxV3MiwsIppGOCwGCgO9Sd2COFbHG4O03T1toLATTTWdtJ5rfLebd_K90XLbtuzI5O7GT0qZbW6eZQt07T3GxkHlGNrdizHA5IU7gcLgqRvxztqS8vdsMzLdxtMSqpFI25ZXIzknPUlM43Dp-LfQTxNmonxKqSjrT1j17eZTjvJtMvoYZIXZ1lMnmSL8qhAoE24lSRsU7nPBLAdNtQw2V3CYWZrGGaZ2wbnMQ8tSxcZ4YKD8vzksdnpuC_OP7X_AO2JrPgvxZceEfCd0bGXT4RbajdhI3eOfHzLCTkREK-1nUhixIG0rurhfg_-zx46-NXhi48Xf8JVqVjeGOQ6U8809xcX3lna_wC8yTGoJYbsbjtYFQOa4_r0ou0I3ZyLGcsrQjc-ztEtZNbupJVlihufIQRkQbFXOVOOOWJVMn09AqqY7T571ZWtfO87dDFGhby5FUsqypIcmMEEjAAUrnHy5C_J_wCzf-2Lrx8Taf4W8VLc67Dqt9FZpfPcFb208x-VdyMyrvIchjv3A5YjivsKykaaOK4kMn-vZI23fvgpG4cszBg0ZkbjbnOcjGaqOJ59WdlPFKqtj5y8Sf8ABQfwz4X8afZLfQ9c1Gzt7grd3vmpDNkNt3JGRhvlUjaTFyzcDbml_aF-Li_Ev4G3mu-CPHlzarooSfUYoCYbu8dpUjUPkh02K7jIysmzrhVrhf23_hr_AG7-0T4VtYBb2cniOGCxmmEKov2nzijFo-GyokiX5hzt4PevJ_i5-zh4r-Ck7Tarp7TabuCrqFt-8tnJ6Atwyn2fHtmsKkpX948upiar5oz1R9ufsZaJHpf7Pmh_2bdfaI763W8uJZbhpT57A-ZHjHyqGzjgZMf8W75u8up7ePUVm2fbFt5JJJVlgEkrL8q7QpCK5KsQSxJC7c87C3j_AOw34oVv2aNHjS8hhbTZp4ZBND5hWQzOVwT_ALDLu_2a9g1ab7QmxbhVRny7SCOF3VnJUPIfmA-VQMbR8vcbaUZSvoerg4yUU12NBre1uyqtt3qoKsinzGDB0O7dtDKxKZJb58MR1wueJ2vABp_l7vsqmRlZiC-2RirYyjAg4J2Ev839zCua1vhc_LHcQllZ0DjzVAJCo7MergqDu7ja3atLTmhkuxb_AGqaZCvlyQIpm-Ufd5XrgKVz3zihuNOPxHRCo18R4X8Yf2MfB_j3w9HHY6fZ-G9YaUwWt9YoqwzsvysGhBG5TlcHaH-7_Dmvjv4w_BHxB8DfEg0_XLRU89fNtLmNt9rdpnGY3HB91xkeg61-kXmyTWcMr7vLhURRCENKCApUOXbDEFyMq3zAMd3avi39r3xfY_Fb9qaz0CW-kh0fSLmDTbm5edXWKRmX7S67tqgrnZgtj9zzRQrTk9Ty8woUeS9uWVzif2c_2j9Q-AOuTNDbw3emakw-1x7QJXUdCrjnj0OfonWvur4M_Gnwr8YNOk1bQ76OSa6kDXdrKuySyGx32zLjOSsb8gkbsYBVTXxF-118CNN-A3xEistJ1F7i1vkadLeaNlmtlDEBmJBBjYltj7ixCkNzgtzXwd8BeOPFmvLJ4Jstca8T921xZEwrB_FzJkBB8vcgH2ratGMo86kc-HxtXDy9m_hP0itZP7Mm2XNrCrW8BWCZIPJiVCclshuC3zD7gz6N_E5oWitmjt7Xy2uJgesgit1PQA5GVK71HT5i3yjdtOJ8JNK1bwH8MtC03xFqzaxr2n2wFy8a-c6t5zyqdxPzlUKICwG4AsNxLVvW_l6VYrbymJWiVoceUSqqylxw3yjJ3Z_yW82daNvd_r-vkfRRr8659jM8V-MIdC8JalrFxI0rafYvfSvLLIyyRokj5UYG0L5fB-XcoI5O6uZsPj3caL4Itde8UeF9Q0a1aBbqeSJUu10pHPnIs6fJMrKF3NshIGRkttrvNauobnUY8zRxzWkzhzKwWRNwGOhPOWfPBXC9Mba8R_4KAeIIvC_7Nd3al7dv7au4rK3kiHOVlMj5LYZsCA_OBg-b_tVVK8pq8Sq9bkhzLQ7nw5-0l4D8YaO1xY-KNCvHAfyVuGa2k819zMDDIU8w7WXB2fN0yK6sLILJrqSOOSzSykjDSOWWRl4KBgzFmDA5YHBC55xlOL_ZU8EWvhz9n3wjostqlx51gLy4WVAzk3GZGXawHyh5QqlQxyOh6VsfC_wBa_DT4c6b4Zs7qO8t9BtWhaVYdqzu3zmYfe2hnJJXLZ242gKornqKMG1G8f6_AnCYiq-VS6nU_aWkvsW_2hXVmluUeV1wSrBsKSRIflGMgge9UH09bi2Rdkc0ikRqzx_LLJjJQqQcnZHEMMBnbxg7tsumuINLCyLJDHInlyeSgXZhSfuEgNkMo53fdXpWhb7pb7e8m543ACRb5P3Y-df3jcBlzuGeoDgVzVKkkr_j_X9eZ6Crct3EzNUn-wfZ92pTWsMMWI337925mBA8v7oHl4wPl-X1oq4t9DpN9tWaZZMMruz-YSu7cgIOc8Mfm7ndyTuClRDEVnFP9GHtJdF-A1YWng2wyLc_ajtkKxouYj1JfIOTuxk8ZZvmHWq_2WNolDLcXA4jbywPNG6Qlt7KCchmPTCblGAp62p7NHsbcs0e6Qb23MqcFCI9_X-Y-g25pt_pca-dP5s9wLqQtnC7WJI4IIzzsyCB26Dbmva9tLm0Pk4zij87_wBq3wHqHgT47-JPt0MkMOq6hNqFpIVKrPFJKz8FupTO0-4avoz9nn9r3wVo3wc0HS9U1oaDeaPbpbSxLaTPIwVSgZWCkYYFWKhh1YbRt3N7d42-Hmj_ABM077Nrui2-q2rSMZDe_wCsiYlm3I4zs3A4Dg89MV53d_sNfC-3uW8vRriZdisxF_cskZO35flY_wC1_e_Dq3PGpyzuefHmjepH-tSb4S_BP4faz4lT4heG_mur55Ly1mjlkWJJC7B2SNyPLP3shvulWKiNVNeqyad_Z9n9nuAu23uokba3lYjwv8CD5Qd_zAAc84P3TT0PQ9N8L6ZbabaWK29hapEsEMRVBj5v9WPur97gjqqnb3q7MwtI47yWKNrhmZoWKDbHxuIXPAAB24PAUk9NtaVKqitD0KcrR5pHhP7Sf7O3i79ofxl4av8ASdS0PRdN0SNY0nkaSO8jnMjb5NsYZWP7sONrISVOcV7JpOj_ANmeHLbS76eXVpLi2EV3NcxKkl2ArxzMQchtwG4jqVPDbcMNKK9m1GCOOGaOVF3L94uQyKo5JHXjgABvm5DCrSQ_Zfs8dlCrBHy8bgkKVLMwyTjksvJOD97c2Mjnnif59xWjC9-rMnwp4PtPAthHY6bYf2VYWoe5S3t4xFHE3zkHbwCT_dUY_iBBGasWdmuh3TXSo0nmBbi3TLMykn5Cx7tszg4429adcaNb65EjWroyKgVSxKKmG2gKSx29X-6CDuqYbbKT7RHFJLFFkRB7YMi_MCUVScHG9SGJxjfyRtFEazUeZs1jK6cYlS3fE8l0f4rja5hTCKrpk8sjE7htY7j3bGfvCYxC03W0cKxsjuyKsC-ZIyHKZOTg4bg_L_vD7pux3CzGO58ySOcEKnzblfO3dzu-bDY-7zjaw6YWFvO-18yRrJICV8kpGXfeSgUqMn7zdAB3O7dWUcVGXw_152NpNvRHHfHPQ_FeufDq-tfCV7ZaVrk0yCC4khMavEeJREzD92x-UghBwDs2tgr86eC_-Ca2qXWsyS-MvElrCjTfvV00NNLIxDly8jqqRncvuc7uDX13LHJYX8UZXd85jRpdo2InAG7_AGgCfoF6_eEF1LHNKkChtqASRhI2Z4SdrZCHaW6f3QvbaduaqnmFnyxMatOM6ictjn4Phn4Vm0DT7HUPD-j3i6DaR2lst7YJdTRgDgKXUyYI8tThgeORitrQRHYOqyNaXCRSLHsS32o4K4cruXcn93I2htqjmrmq2EN19okms1ZE2s-H2bzlj949TsY7g3RsYqSDVftMbLbfNI_l5cnzFWQkMGOABgkOOorCVaMVr9o6lKKg7FGSb7RbK32i3jmjPkyyMhI2bSpCgrv4YnOAwzu-ZetWNW05jcbhcLJIFIDu6svl4_76Hy54p0itGixNbNGoKxoWG4pg_IT1xIdp5yOOcjdmq_nrcrGtxPIJY5cM8cYZgNzYVmKEHaNpydufu87axqVHzSdNdF_W5dOtaPMgnWa1to7XyxJbXYXETAxtG2cbCPvbvlySOcbq-U_29Ndj-KPxP8C-BNP1D7VJcXEMV3JG2-JZZ5FhhDbcneB5hKEAgSKa-tr20lljijaSaG5SAfNtfdC2DsA4VVwcnOBj2-6KOq6DY-I9HFjeQpqWn7kIt72ETbHDeYA6FGHAJOScfLXRhsRGnPl-1FfmRWlz0u19S1pVismo7pFXyZQqwTRqZIo-c7CB8pRjxt6knH92iX94YxNt52wb1TDTY6bdqEDjy2xgrxxzSSCO1tljt2kjhaRmmIcGJACGC7gVVenDL9B8uaRpPKt5lVWhxJ5jeS-1tjMAR3zkd9yfQ1y05e0crS1-R0Ko9LBLYSahoUayXU00Kp5UkbsWaXgtgdieP7uD16BabZX0lkFjtnilh2FGaPy_lI3Pv6AOrqHUDIwe5G1g10Q35a2h2rJ9_wD5Ysz7XyVXGBxzlhk7uAOtWDLNb6ex87yjCotlZWKtKCfmDIVyvKoMrydvHNZ4ivJL95qvl_Xmae0utB3lWyX0n2q3UlwHj2RiVlG1R9wnA6Y3ADIVeF6EqF7KN55Ps73Jl4LSKjsz8sefLIboy_7P48KVxqSlr734f5Gqt0l-ZNIIry3kIkEKK4bHmKxVh2Hy_Nj7obuCT2pkunCWH7P58kaXh2gb1VbdiWGQnZQ2wA9ie23abmnJsTy2LSLDOSoY_wC_2HFRwQpGtvcbFZmDHaRlQfLU8CvY9td-p8jGblGxBb332lAkccxWeI74ZH2KuS3zDOT0C_NyBt79QCzuDtDMs0NnOFRlChlB6hBk4HrwNvXitDT7Nb1pY5GkMYePC7uBuABx9ct_30fWq9rbLJdWaH7s0s7sM9Tjf_6EoNc9Ws3UXb_gGsY291kZERumwZz526UW6NyNwzywUBcZVcbjnNKtnHcXbeWsaqwChYflAA-U4_ujn8VyONu0oZFluLW3EMMcbyxxkomG2lnGM_gPyrQ2COzZox5bMzqGTgqNzdPrg5_3m9a0hJ1FZEqTSaZQs45pIoWaGbzCP3bsFOcHoAMn8So_D7pr6haS25hlhiS42khVmmWQbT2Jz8wJ75_2edqsL-mItzcXSsPuzR5I6ty3X1-4Kh-xx6iZllUMY4gu7A3Plpupx7A_UUU8RGq02tdgcpX5kOtVVw8jRszJENvntuCeozjOPl4GP4vur0METm1ml8uPyfMLLEUGAzY27RgA9Sw5I-7Uulyf8fC7FCKBhRwMhhz9feoWdtUT940gEUbMoVj1jXC9fqaznKMVytdPzZcJuUHJk1zFLCs0Uf2qKBY12GM7eRtA28DcNrjAyct2NV_sMltYeSsgbdKyAFVVAQQcgH_O3PJ-YVbubmS3ge4jYrJCsuCON2yTaM_gx6Y9sDik1-FbDSrhI1H-j3O1Sw3N93PU-m0Y-lFCLqO8NFEUq8vd72_UbNFHfbZo3hXyQjqgcKgYENt2r0YEMc-u6okP2SPMc10sVwoBZcYKDapAX7pPPU80mkyNe3cu9jtQHAHQYGa0tQsI18z5SGLnlTt7j0xRWjZzl5I19s1B23M-ISOitIqfIH-eV_lkUncMqeMgBRz_AHeecUr2xW6EMc0MjeWoMrBpWcMf4tvLH-LnkMBirmqwLbKsi8tLb-Y275skiIHrz0dv8k5qQ2a6jdNDIz-XHKYgqnHyqgcf-PU_aWp83r-Qe0e4PKsY8sM0cKqViKqsgYfxL83D7htGSoOCo3DrVjUhNBuz-9uQDG0hzvRAGOGUqrHjod3HU8VHZqXeRmbd9naVE3KrYCwhh1HqxrQstDg8q3k_fNJMZWZ2lZj92UYAJwBj0FckKylDmS97-v62NY1JOyMc_wClxYum84Y_euY1U7frhs7en41JY6el1KXm-Y3GzzG809QeFzkk4HHQMA65yPmFy2lN1o8qN90QtORuPzMHxzzyMU2dvstnCkYVVZijcfeG4Jz9eSfck1lG9BKU-muhtUpyjdXM6xn8iBf3NxBMhP7osynfgkZK9c7uN3FW7-4aLToopP4nTy1iQbVUjuCQCc9yw_3u1V47uS41Jo2dlVpdny8cGQZp_iCJbO1YL83-9zn5zV043XPT3_z9Bc1pKQmnR3FqZGSOSZJNrwOCPMmcggDKsvG3PHP3utR3GqLcWCR7THaqxxIjqNquhUBcoV6E5yxNTQp9oEW5m2l4jtHQEbF_kailsY5dbZGyy4iQjPVXcBh-INKULv8AeamlOfMnLsM1z7QJQ1vHPdXru-WXaqpGMFRhs87WTkHHtRUlo7iJIfMk8r55Am7gEyOP5AUUoypTXNK9_kLmZ__Z";

			// This branch has no try block, so a decoding failure propagates to the caller: the
			// prompt Runnable or the regenerate listener logs it, while in onCreateView it ends
			// the remaining setup.
			byte[] decodedByte = decodeBase64(base64_image);
			Bitmap bmp = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
			captchaImage.setImageBitmap(bmp);
			captchaImage.invalidate();

			// The answer is set together with the image so isAnswerCorrect compares against the
			// captcha now on screen.
			expectedAnswer = captchaTextA;
			useFirstCaptchaSet = false;

			clearKeySelection();
		} else {
			keyButton1.setText(keyLabelsB[0]);
			keyButton2.setText(keyLabelsB[1]);
			keyButton3.setText(keyLabelsB[2]);
			keyButton4.setText(keyLabelsB[3]);
			keyButton5.setText(keyLabelsB[4]);
			keyButton6.setText(keyLabelsB[5]);
			keyButton7.setText(keyLabelsB[6]);
			keyButton8.setText(keyLabelsB[7]);
			keyButton9.setText(keyLabelsB[8]);

			String base64_image = "_9j_4AAQSkZJRgABAQEAYABgAAD_2wBDAAIBAQIBAQICAgICAgICAwUDAwMDAwYEBAMFBwYHBwcGBwcICQsJCAgKCAcHCg0KCgsMDAwMBwkODw0MDgsMDAz_2wBDAQICAgMDAwYDAwYMCAcIDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAz_wAARCAA7AMcDASIAAhEBAxEB_8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL_8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4-Tl5ufo6erx8vP09fb3-Pn6_8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL_8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3-Pn6_9oADAMBAAIRAxEAPwD7yg1fS_DZ1DR49YEdxpYuLgT3_lyfYLST93H5ccn-sk8yPzPLkuP9XJH5n7zzPLq6F4bj8Ezf8IzdRy2UfmR3sd3Bb_bZYryO2to_Mjkjj_d_6NJJ-8_6ZyfvKzviQLoSx6PNfS2Vv5kdtqGpXcckcXmSW0n7uPy_M8z_AFlx5kn-skkk_wBZ-7jrb00arMltp1jNJpNnavZ6jb2sd5HJHDHHc-ZJ9ok_1lxJH5lv_wA9I_L8ySv06vTdOhz8_wAf9f1_V_Fp0-TkqVPf_wAH25-9yz_8C94m0LwrY6jrNw-uebfSRXEf-gQW9vbRX9xJbeZJHH5nl-Z_x7x_u_8Apn_q_wDV1jeNPt2pDxXdSpFdQapJJFaWr6XJcXMfl-ZHJHJJ5flySeXH-8j_AOmf_TPy6X-zrjTZbie6vpLi3tbeO91Dz5JJI4pPtPl_vPLjj_1ccckn7v93HXNUbcdPcgdX1hufv8AJzw_wlfWPB8mg6L_AGlY2tzpuqf2PHc_ZII7iOL7R5nmSSeZ-7_d_wCr_wCuf_TP_lp8l_tIfsx6x8B_EWl_FD4ZX2iW3jTw5_yD45PLjtdU0f8AdyfYrz_WeZbySf8AHvJL5cllJHH5n-jSeZZfYFnN4d1jR5NS0ax-06ndXkccdppskcnmyRx-XH5n2eSOT_n8_d-ZHHJ_rPMj_wCWnH_tRfGWPwT8Eo_DNjo-pa14_wDiDeR6b4btNSkjsrb7R_rJPM_dxyfZ4_LkkuJI4_8AV_u_3kkcdTjK03-7rGmHxH2MRP8Ar3f_AEn-98R4naf8FB7H4p-F9P0n4Xx30nxE8RxyaD9g1qP7D_wjlxbxxR3n9qW8kkf2f-zvM8v95J-8k-zR_wDLSOSP2T4M_Br_AIVL4Ik8K6Vq0mpahLqkl7qH9pXH2m-v9YkkjuZL248zy_8AWyR_aJLj_pp_rP8AlnJ8h-JP2dPGn7GmseE_iv4S1b_hLPEl1o8ega59rs7eL_hYNvH5Ucll5fl_ZpLj_n38z_nn9jk8yT7NJcfcHwx-NnhX9oT9lrR_E1jrkniTw_r0n2mOPSbfy7q68uP95bf89I_Lk-0eZ5kkf7ySSP8A55x1nT-PkqfH_X9coY2p7GHtJ_1_X90mvPBk2vfBeDSrW7_tGz1OD-0Ly4gnt72-_wCWkknmeXHH-7j8u3kk_wCWknlx_wCsqrD421LUviDcax4fnvpI7qOOy-weZ5drL_q45Ps8nmfvP-Wcn-s_56fvI_8AWVOdAtdH1OS6FjcRWcVpJpVvq1rPJb-b-7-zxxySRx-X5kf-sk_1kkldLB4omg8OafY6pY3vh-3N5Hp1ncT3HmXUVvHbeXHJ5dxJ5cfmSRxyfu_Mj_7aVnUfN_D6f-3fEb1qiVP2kvt_-l_a5v8A9kxvh94Vh8VL514z3V94oj8m5s1uFuLAuskk_wDpCwsrtJ8nmRvNPCD5smS8n7uQqpo3gy38aatMs3iRdP1aZxeLKssU7R3Oz96jxkqAQ0l2dpRwnmY818xmiuHFVKs6rk5xXpB_pIcpRb5nOWuuqk99TU0L4calpulyQaVdaTpOoaLJ5mnySeX9mij_AHsckkkn7z_nnJ5nl_vI_Lj_AO2fhf8AwUA_aV-Kn7KXgTzvAPwv1L4mahqkcltBY2lv_wAgvy_Mkj1G4s7eSSSSOST_AKZ_8s_9ZH-78z3yGWMalqkeqWN9c6HYXEd7FaJb_wBmy2vmeX-8_wCmckf7z93HH_z0j8v95JVjTbO6zeX1jHffY7Xy47ieS4jk_eSSf8s5JJI_Lk8vzP8AnnJ-7jjkj_efvPtcRUnU5_af1_X_ALcfl-CqfHUf2_8A2z-v6R_Kb8Vfhx4t-GPi68svGmg-JPD-uCTzLi31rT5LK68yT_npHJ-8r9Pf2hP-C_Hg_QP2ZbPwN8AvB_iPR9c-z2ek21zrvlyx6XZ2_wC7jjjj8ySOSTy4_wDnn-783_Wfu446_W3XdIjih0e11mOPUbeK8-0ahPJeSRyy-XJ5n_PTzP8AVySR_vPL8yTy_L8yPy68b0H_AIJwfCHwt8X_AA347tfh74Tj1DRfM8ue00OOOSX95H5cnl_8tJPMk_dyeXJJHJ_y0_d_u_JpYacOf2cz08RiqHuc_wDX_wBr_eO0-B2peNPHfwW8J33j6xj03xpdaPZ3OuWkFnJbfYJPs_8ApEcnl_6v955n_PT_AFf7z_lp5nUaZZ6p4pv9PtZ5rnUri6_eef8Au5LqKSOTzJP3nmSeXH-78zy4_L_1n_LP93VzWRqsOsyfaILG5kuo45I7vy7eSX7RHHHJJJJ5kkn7z_j3_wC2fl_u6r3mjz6jrEckHlySR_6TbwX-of6q38vy4_M_6Z-ZJH_10_1cnmf6uP16l_YQ9mcNHEzg51K_2P8AyT-v_AvzOP8A2ov-E0-CfwW8UXXwr03RPEHiTS7e3udP0W_1iTyv-WfmRyRyeX_y7SSSfvPLk_0b_ppX8-_xa-EvxC8E-KLyfxx4V8W6JrF_cSSXH9raXcW0stx5n7z_AFkdf0ga7r2seJLWSPUv7Nj0ex_dyT2FnHJL-8k_efvJI_L_AHnmRyf9vMkkn-rkjqvo_iSDxVYR28lpJHpf7OT7ZJHbyR2ssnlxx_8ALT95-88uTzPLj_1nl_6uT95Xyec8O1Mc_aTme1luOhRnOph4fH_X9f1b8j_22P2zNNs_-Cbvwr-Fdjo-t6J4g17w_p9zqlpf2f2byrO3k8uOT93JH5nmyWcckfmRyfu_Lk_5515j_wAEUp9Ls_8AgpP8OpNSurG382S8trPz5PL-1XFxbSW8cf8A108yT_MlftN8R_gZ4d-JElva-NfAei-JNDiuJLnT5Na0u3vorX_j2_0iTzI5JI45PL_eeX-7_wCWf7uOOvL_AAJ_wSw-CfwZ-JcfibSvhfbXuqaL5eo6XOkl5c2sUnl-Z5n2eSSSP_Wf9-_L_wCWlebiuHcVKtCvzw9w7v7WoQhPD_bmeyaRef8ACN-O7j-x01bWpJY7iSOCfzI_9I-zfu5I_L_6aeZH9n_ef6un6toTRaZqWo3lveSW8J-xancOY_8ARo5P9H8yz_d_6zy_Lkkj8uP_AFXl-X-7jrZvfBM3irR5NSjtY77R7CSS9t_M8zyvMjj_AHcnlxxx_wDLST_Vyf6v95-88v8A1cd5Dffb7i-kjj8y6uPttx58klzFa28kflxx_wDPP955nmeX_rI_M_5afu6-wVSHOcOIjRh_u8P6_r4f1PM_2XP2e5PgP8Jf-Edmur7VrzS7zUJNQ1J7eO2uZftGoyXsnmfu4_L8v7R_yz_d_wCs_wBX5nlx9JoXw4sfhh8UPFHirR7H_TPHl5Jc6hps8cclz9suPLsvtNv_AKz93_o_mfu4_wDWf6yP95Wp4J0e-8rS4J_sWm6hdSW8vkXckkkssnl_af8An3k8uT95JH-7_wC2f_LSuk1K71K7-0efd_ZryOSO50vSdJs_N_eRxxSSeX_q5PL8yTy_-ucfl_8APOuepU_f-zM8NiP3n1up8H2_6_r_AD5_WPAdrpus2f8AaWpeINW0-1uPs14n2iOS1v44_M8yOSTzI5I445P-WfmSf6yOtDzrGbwvHqVrY-JLGO18yW3kj8y-j_1cnlySeXJ5kf7v95_yz_eRyf6uSqW3VRrv2TUJri5s7qP_AEO3vryS4_dx28f7ySP939oj8yOT93JH-7_55yeX5damhR2kvhOeNNf-w3FtJ_pFji3t5IpI5I_3n7z_AJ6eXHJ5cf7z_V1pU9tOF5z_AK_w_wBdj1cQqD5HSn7nP_X_AG973_bv5ZFxoGn69olnps19eC6luLe9EiaNJZXMscf_AJD_AOmcf7uSSP7T5nl0eJNMn8Yapb2N1dRx2fl28mjz2FvJbWsUckn7v_j3j8yT_Vxx_wDLPy472T93_rKv-EINW_sO7hgtbrzLUf6p7P8AeWNvJ5kdx_q_9Z5n7z93_rPMjj_eVUs_7H1m6-1add3Nzcf2fHZXEk_lxfvI5I5I_wDtnJ_y08yOTzJPMjj_AOmfNTff_wBIM3XrKvepP4P65jl_EmsT_D3wHJpsHh_UvFtvFJJbyabYXEckt1JH5kkn2f7RJb-X_wAs5P8Aj5j8vyv9X_q68f8A2dvC3xK1L406x4u-KHw18QeG_EGvXkmi6XP9ss7nR_Bul_8ALPTo_s95JJJ9p_1lx5kf7z93H_q7eOSvoiz8ubx5pdrBo_8AodhJcf2hJdx28kv2iTzP-efmf885P9V_q_8Alp_0zsf2DY6xLbxyWMn2ewt7j7Z9rk8z95-7jk_d-Z-7_eSSSSf88_3n_bTDEcnt_aHZh8RTn-8qT_r_ANJ_ryMfUtNjs_CWqfYbW5uf7UjuNFuPt_l_Zbq3uLbzJPtnl-Z_yz_5aeXJ5n-s_wCWlfIHwf8A2NPjn-zH8Z9Q8RaSvw_tvCfjLULiXxZoV34wvZLbWZLeTzI7iOSPT_Mt9R8uTy5JP3n2mOXzJI_M8ySvtuH-0ry11ye1vpLaSKS8js_3cn_Hv_yzufs8nmfvPM8yTzP-ekf_AE0kkrUgitPEuu6gl9rmk_Y9LuPs9xIkcdx5UcknmeX5ccckcnmSeZ_108z_AKZ1jiPfftDjeOqe0_n_APbP_Jf_AAH9DG8LS2vhzxJpulR3lnJb2lpZ-QPMk-yx3HmR_vLfy_LjuJJPMkjk_wCWcn_f2lm1Lz_LtdYk0C9s763kl8ie4jjisP8AWRyeZ5n-sjj8yP8Ad_8ALTy4_wDln5lR-EZ55Lm8kvmt9Uj1Ty_MeeOS2lurj_WSf6v_AI9_Mkkk8v8Aefu5JP8Ann-8rY1D7X4V1PUL6yuv7Ss5rz_R9M8uOWTy_tHmf89P3f7u3_5afu46zxFOc_3dOB3U8Z0qf_t_a_qX6kfh3wX52saPo9_dWNjrFxCHez0GMfaEn8uSR5d0ccTwgJiMIssjSJgj93FJRUvg_wCF1r4O1GxtpluV3Qo-oTxMbyaGTZJtEBhk851A2I8Y8uPIEn_XQrjqUouV4zh_5OFenTnUclU_8lsZ3grwtfalDp9xPcXFxHa28l7HHY3Edta3Ucf7zy44_Lj_AHcn7z_WSSeX5f7z_lpHJj3usWupWEkd15nmRW9vHcRweXc2th_q5JJP3nmfvI_-WkkfmSf6z93_AMtKqpeyJ4xittwZJILKdndQ0pkuPI8-TzD8--Te25s5O7rVj4deK77V4I1upI5lFtJc4eBD-8eSPc3Tqd7fma-ztrzyPyStmlJwp8tNr_t5nU6tpp06XVLW7huLGfUJ47eR7eP7PLdSyf8ALOP_AFn-kRx-Z_y0k_ef8tI_L_eYH9m33iSa3tZ4La2uL6SOOSC7vI_L_wCWckkkckf7z_lp5f8ArPLj_wBZ-8_d-XralaQ2-gSaosMP9pbjL9raMNNuO_J3kZ_hXv2FRxzNrFx4PtrvbdW_l65b-XKA6-XB9m8tMH-H-8P4_wCLdXJKcoTnA9xYWpCd3L4yrpmm2t7oNxHpWpX2pSXUfmbLSzjjtpZP-PfzPL_4-f8Anp_yzj_1n7v935dR-FrKTxJa2dj9r-3SSaf5kljJJHHbfvI_3clxHH_q_wB3cSf8s_8AWeXJJU0Y2eE5NUX5dQi0cXCXA4kWQSQHfn-9-8fn_bb1NdJ4huWsU8ZWluI7W18P2XnWEVvGsKwv9iklyQoG_wDeMz_Pn5jnrWrxU41fYI3jK9b-72ORh0eSG6jkn03UrmS6k-xfa4_9Ji-0SSSf6T5cn_LTzPs_-sk_5Z-X_wAs_Mrc_wBO8ay6ha_YbaT7VbyXskE8cccUVx5ccn_Hx_zz_wCWf_TT_wAiR6HxrlPhDTLeHTQlrHn7PtVAf3aXkEKrz2ETun-7I46M2cjxHK0ni3R7Fj5lm2tJZCJ_mVIDJkxrn7q-wxXJL95U51_e_wDJQqPEYXEzo05-7zl8TJPHJqVimpXskVnJZRx3flyW1rb_AL3y_Mj_ANXHJ_rI_wDv3_20r6jZWMttHaz2t1puofY_3d3cSf6nzIpIvKuP-Wf_AD7x_wDLP93_AM8_-Wk2q6ncQa7odrHcTLbzB5XQOQGYfaDn840_74X0qPXNQm0N9b-yyNGzSXH7w_NIP3lgeHOWH_H3cdD_AB_7K441U9pUnNCw8vcdSXxJ83_pW3b5Db3w3_wjfiPy9Nj1uO4ijjsreSO4j_0C38uP_pn_ANM4_wDyH_rJJKuWesXVna3GqyWMnl3Un7y0gkk_0XzPM_eeXH_z0k8yOPy_-Wkkkn_XPn4_EF5qnj-TTbidprC8ubeKaBwGSRfm4Ix_sL-VGg-LdTvdE1i_mvriS-hlktkuC_71Y_l-Xd1x87fnW8Y81NOX2f6_T-tSKmOqSqc9H3dFH_wGX_2xXu7OMXMn9lyW-nSXUkdxb39xeRx_a_L8zzPs9vJJ5knl_wDTSSSSuj8Tauv9sWdrNcXkiWsr20aI8cflSSS_8tPtEknl_vP9Z-7k_dy_8s6j8b_8SK4-FP2P_R18Tajb22pRpxHcRfMNmz7qL8icIB92p9e0q30LwRZ3NnClvcywmZ5kGJC73Mm87uvOwf8AfUn_AD0fdjHFOr8RpiMVP23sP8A3QvDccNh5djPHHrkVnJb3EH2SSL7VHcRx-ZHb_wDLP93-88vy_wDVyeXH_wAtKp2egR_2X5-lQX3lyyR-X5cf_LPzP3klx5f_AGz_AO_f_PT_AFjfCNvCstvCbe1kjk1gxsskCSAqv2cqPmB6ebJ_323rXU-EvDljB8PH8TpaxLrS2-pxicDCBYZJPLHl_wCr42L_AA84Gc1lXqONL2x6UK06Fb2EPv6f-A7HEQaZBZaVb2l2llpMl15kkl-nlx20X_POOOOS4_5Z_wDfzzLb95J_rJKuf29HrEVva_6DJeeZ9p8_7HJ_yzjkj_1nmfvP3kckf-r_ANX_ANdI6m-EOlQa_rGgTXCYkvvCc-pTmBjB5swkkxkRlR5fP-q_1f8As1B47lOmtpeoRrGb64vJ_MuJEEkr4jtiMswJrs-Nf1_e_wDkTbEYubfJiPe-z-v9f0yCazg021uLqD7NbW9_JcfaIJ4476KLzJP-XiT_AK5_vP3n_tStiGz1XxTFJH9hj-0SRxxx-XceXLL-7_dyRxySfu_Mjt__AGp_y0krR8H6Pa3XiGRJLeGRfOjjwyBuE07Kn_eH97r71TvLqTVHt3kYr52rSafKsP7lJrfj906pgMvJ4INc8610qK-yZ4i9H2sl9if_ANt_7cZ1nqcGm6jHNdX1vH9v_wBGjvI47iP7LJH_AKyT_Vxxyf6yT_wGj8yo7PXZPCHhfzIfLsdUurf7N5iSSRxReXJ_z08uT93H-7kjkjk_5Z1VbxZqV18O7iOS-uGSGLS7mIF_9TLOdkjp_dbbwpGNn8O2uu8RRLo994b-yqsP-n-SNo-5H5cP7tf7qfvZPlGB854rGnyufJL-9_5KdcoxnGddGPZwz6xqsf2WxvtN0fy5I7i_jt5JPKj_AHn7yT_v5J5cn_POT93_ANM44tH_ALe8OahJpUH_AB9eXJ9gnkk_exyfu5P-PiT95_0z8z_V_wDXOT95s-EM3ml6p5zPN_ZOsRmz8xi_2b_SYx8uenQVPq2lQPr-uWBQ_Y5r23jeLcdrL9tNtjr_AM82b_gZMn-s-es54arGpzqf908rHZzy2px_J_zf4ijpt9b6fq6XTQxWel6T5Kvp9jaw3d1ZZS4iWJC37kLjZI5PGZIv-WklFYqXs154I1e4lkkknXS7OUOT8wd_sbsfqWnlP1kb1orNYWD-PVnRWx31aXsld28o_wCTP__Z";

			byte[] decodedByte = decodeBase64(base64_image);
			Bitmap bmp = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
			captchaImage.setImageBitmap(bmp);
			captchaImage.invalidate();

			expectedAnswer = captchaTextB;
			useFirstCaptchaSet = true;

			clearKeySelection();
		}
	}

	/**
	 * Same as showCaptchaImage but takes an already decoded Bitmap; used by onResultLoaded for a
	 * freshly fetched captcha. Only the first nine characters of captchaKeys are used, so extra
	 * characters are ignored.
	 */
	private void showCaptchaImageAndKeys(String captchaKeys, Bitmap captchaBitmap) {
		try {
			char[] keys = captchaKeys.toCharArray();
			keyButton1.setText(String.valueOf(keys[0]));
			keyButton2.setText(String.valueOf(keys[1]));
			keyButton3.setText(String.valueOf(keys[2]));
			keyButton4.setText(String.valueOf(keys[3]));
			keyButton5.setText(String.valueOf(keys[4]));
			keyButton6.setText(String.valueOf(keys[5]));
			keyButton7.setText(String.valueOf(keys[6]));
			keyButton8.setText(String.valueOf(keys[7]));
			keyButton9.setText(String.valueOf(keys[8]));
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}

		try {
			captchaImage.setImageBitmap(captchaBitmap);
			captchaImage.invalidate();

			clearKeySelection();
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	/**
	 * Fills fixed placeholder values for submitEnquiry, with the nationality taken from a string
	 * resource, so every QR gives the same confirmation screen.
	 */
	private void fillDemoPar(String qrCode) {
		demoTravelDocNo = "TD12345678901234567890123";
		demoNationality = requireContext().getString(R.string.par_txtDemoNAT);
		demoSurname = "SURNAME";
		demoGivenNames = "G__ N__";
		demoDob = "** *** 1990";
		demoAddress = "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW";
		demoDate = "20 Feb 2019";
		demoReference = "PIAA-0000001-16(0)";
	}

	/**
	 * Sets the same placeholder values as fillDemoPar for the typed PAR path.
	 */
	private void fillDemoParInput(String passportNo, String nationality, String slipNo) {
		demoTravelDocNo = "TD12345678901234567890123";
		demoNationality = requireContext().getString(R.string.par_txtDemoNAT);
		demoSurname = "SURNAME";
		demoGivenNames = "G__ N__";
		demoDob = "** *** 1990";
		demoAddress = "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW";
		demoDate = "20 Feb 2019";
		demoReference = "PIAA-0000001-16(0)";
	}

	/**
	 * Sends the typed FV check. The nationality is first converted with ParUtils.lookupNatCode,
	 * and fvInputUuid is stored so onDataReceived can match the reply; fvInputStartMillis records
	 * when the request was built.
	 */
	private void sendFvInputCheck(String passportNo, String nationality, String dob) {
		try {
			String manualFVCheckUrl = ParUtils.joinBaseUrl(getActivity(), "validityCheckFVbyInput.php");
			// As with the captcha endpoints, DEV uses the .php name and other environments the
			// services/ path.
			if (AppState.environment == ParUtils.Environment.DEV) {
				manualFVCheckUrl = ParUtils.joinBaseUrl(getActivity(), "validityCheckFVbyInput.php");
			} else {
				manualFVCheckUrl = ParUtils.joinBaseUrl(getActivity(), "services/validityCheckFVbyInput");
			}

			long currentTimeInMillisecondsSinceEpoch = System.currentTimeMillis();
			AppState.fvInputUuid = "android_" + AppState.uuidTimestamp + "_" + Long.toString(currentTimeInMillisecondsSinceEpoch);
			ParUtils.logInfo("FVCheckByManualUUID", AppState.fvInputUuid);

			JSONObject testhd = new JSONObject();
			testhd.put(AppState.ticketKey, AppState.ticketId);
			testhd.put(AppState.egisRidKey, AppState.egisRid);
			testhd.put(AppState.immdRidKey, AppState.immdRid);
			testhd.put(AppState.sessionKey, AppState.sessionId);

			// The converted value, not the user's text, is what goes into the body; the field
			// keeps its original value because only the parameter is reassigned.
			nationality = ParUtils.lookupNatCode(nationality);
			AppState.fvInputStartMillis = System.currentTimeMillis();
			JSONObject jobjNamCheckInJSON = ParUtils.newJsonWithEnrolment("uuid", AppState.fvInputUuid, "tokenId", AppState.tokenId, "natcd", nationality,
					"tdno", passportNo, "dob", dob);
			String strJSONLog = jobjNamCheckInJSON.toString();

			ValidityCheckTask objValidityCheckTask = new ValidityCheckTask(getActivity(), ParCaptchaFragment.this);
			objValidityCheckTask.execute(manualFVCheckUrl, testhd.toString(), strJSONLog);
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	/**
	 * Sends the scanned QR content for the FV check with the session header values and a new
	 * fvQrUuid; onLoaded matches the reply on that uuid.
	 */
	private void sendFvQrCheck(String qrCode) {
		try {
			String qrCodeFVCheckUrl = ParUtils.joinBaseUrl(getActivity(), "validityCheckFVbyQR.php");
			if (AppState.environment == ParUtils.Environment.DEV) {
				qrCodeFVCheckUrl = ParUtils.joinBaseUrl(getActivity(), "validityCheckFVbyQR.php");
			} else {
				qrCodeFVCheckUrl = ParUtils.joinBaseUrl(getActivity(), "services/validityCheckFVbyQR");
			}

			long currentTimeInMillisecondsSinceEpoch = System.currentTimeMillis();
			AppState.fvQrUuid = "android_" + AppState.uuidTimestamp + "_" + Long.toString(currentTimeInMillisecondsSinceEpoch);
			ParUtils.logInfo("FVCheckByQRUUID", AppState.fvQrUuid);

			JSONObject testhd = new JSONObject();
			testhd.put(AppState.ticketKey, AppState.ticketId);
			testhd.put(AppState.egisRidKey, AppState.egisRid);
			testhd.put(AppState.immdRidKey, AppState.immdRid);
			testhd.put(AppState.sessionKey, AppState.sessionId);

			JSONObject jobjNamCheckInJSON = ParUtils.newJsonThreePairs("uuid", AppState.fvQrUuid, "tokenId", AppState.tokenId, "qrCode", qrCode);
			String strJSONLog = jobjNamCheckInJSON.toString();

			FvQrValidityTask objFvQrValidityTask = new FvQrValidityTask(getActivity(), ParCaptchaFragment.this);
			objFvQrValidityTask.execute(qrCodeFVCheckUrl, testhd.toString(), strJSONLog);
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	/**
	 * Placeholder FV values for submitEnquiry's QR branch; the nationality again comes from a
	 * string resource.
	 */
	private void fillDemoFv(String qrCode) {
		demoFvTravelDoc = "TD12345678901234567890123";
		demoFvNationality = requireContext().getString(R.string.par_txtDemoNAT);
		demoFvNote = "Enrolled for e-Channel\nService good until 1 Feb 2018";
	}

	/**
	 * Sets the same placeholder FV values as fillDemoFv for the typed path.
	 */
	private void fillDemoFvInput(String passportNo, String nationality, String dob) {
		demoFvTravelDoc = "TD12345678901234567890123";
		demoFvNationality = requireContext().getString(R.string.par_txtDemoNAT);
		demoFvNote = "Enrolled for e-Channel\nService good until 1 Feb 2018";
	}

	/**
	 * Sends the typed PAR check. The slip number goes as rrn, and the nationality is converted
	 * with lookupNatAbbr rather than the lookupNatCode used for the FV check. The reply must carry
	 * parInputUuid, which onCaptchaLoaded checks.
	 */
	private void sendParInputCheck(String passportNo, String nationality, String rrn) {
		try {
			String manualPARCheckUrl = ParUtils.joinBaseUrl(getActivity(), "validityCheckPARbyInput.php");
			if (AppState.environment == ParUtils.Environment.DEV) {
				manualPARCheckUrl = ParUtils.joinBaseUrl(getActivity(), "validityCheckPARbyInput.php");
			} else {
				manualPARCheckUrl = ParUtils.joinBaseUrl(getActivity(), "services/validityCheckPARbyInput");
			}

			long currentTimeInMillisecondsSinceEpoch = System.currentTimeMillis();
			AppState.parInputUuid = "android_" + AppState.uuidTimestamp + "_" + Long.toString(currentTimeInMillisecondsSinceEpoch);
			ParUtils.logInfo("PARCheckByManualUUID", AppState.parInputUuid);

			JSONObject testhd = new JSONObject();
			testhd.put(AppState.ticketKey, AppState.ticketId);
			testhd.put(AppState.egisRidKey, AppState.egisRid);
			testhd.put(AppState.immdRidKey, AppState.immdRid);
			testhd.put(AppState.sessionKey, AppState.sessionId);

			nationality = ParUtils.lookupNatAbbr(nationality);
			JSONObject jobjNamCheckInJSON = ParUtils.newPersonJson("uuid", AppState.parInputUuid, "tokenId", AppState.tokenId, "rrn", rrn, "nationality",
					nationality, "tdno", passportNo, "registrant");
			String strJSONLog = jobjNamCheckInJSON.toString();

			ParInputValidityTask objParInputValidityTask = new ParInputValidityTask(getActivity(), ParCaptchaFragment.this);
			objParInputValidityTask.execute(manualPARCheckUrl, testhd.toString(), strJSONLog);
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	/**
	 * Sends the scanned QR content for the PAR check; parQrUuid is stored so onManualInputLoaded
	 * can match the reply.
	 */
	private void sendParQrCheck(String qrCode) {
		try {
			String qrCodePARCheckUrl = ParUtils.joinBaseUrl(getActivity(), "validityCheckPARbyQR.php");
			if (AppState.environment == ParUtils.Environment.DEV) {
				qrCodePARCheckUrl = ParUtils.joinBaseUrl(getActivity(), "validityCheckPARbyQR.php");
			} else {
				qrCodePARCheckUrl = ParUtils.joinBaseUrl(getActivity(), "services/validityCheckPARbyQR");
			}
			long currentTimeInMillisecondsSinceEpoch = System.currentTimeMillis();
			AppState.parQrUuid = "android_" + AppState.uuidTimestamp + "_" + Long.toString(currentTimeInMillisecondsSinceEpoch);
			ParUtils.logInfo("PARCheckByQRUUID", AppState.parQrUuid);

			JSONObject testhd = new JSONObject();
			testhd.put(AppState.ticketKey, AppState.ticketId);
			testhd.put(AppState.egisRidKey, AppState.egisRid);
			testhd.put(AppState.immdRidKey, AppState.immdRid);
			testhd.put(AppState.sessionKey, AppState.sessionId);

			JSONObject jobjNamCheckInJSON = ParUtils.newJsonThreePairsAlt("uuid", AppState.parQrUuid, "tokenId", AppState.tokenId, "qrCode", qrCode);
			String strJSONLog = jobjNamCheckInJSON.toString();

			ParQrValidityTask objParQrValidityTask = new ParQrValidityTask(getActivity(), ParCaptchaFragment.this);
			objParQrValidityTask.execute(qrCodePARCheckUrl, testhd.toString(), strJSONLog);

		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	/**
	 * Builds the answer by appending the label of each selected key in key order 1 to 9, whatever
	 * the tap order; with set A labels, keys 6 and 2 selected give CX. With nothing selected it
	 * returns an empty string.
	 */
	private String getEnteredText() {
		String enteredText = "";
		if (key1Selected || key2Selected || key3Selected || key4Selected || key5Selected || key6Selected || key7Selected || key8Selected
				|| key9Selected) {
			if (key1Selected)
				enteredText += keyButton1.getText();
			if (key2Selected)
				enteredText += keyButton2.getText();
			if (key3Selected)
				enteredText += keyButton3.getText();
			if (key4Selected)
				enteredText += keyButton4.getText();
			if (key5Selected)
				enteredText += keyButton5.getText();
			if (key6Selected)
				enteredText += keyButton6.getText();
			if (key7Selected)
				enteredText += keyButton7.getText();
			if (key8Selected)
				enteredText += keyButton8.getText();
			if (key9Selected)
				enteredText += keyButton9.getText();
		}
		return enteredText;
	}

	/**
	 * Sets the page background from the stored colour and applies the text colour before the
	 * remaining lookups; applyKeyTextColor finds the title and key views itself, so it does not
	 * depend on the lookups that follow.
	 */
	private void bindViews() {
		// The root layout is kept in AppState, and onDestroyView clears its background through
		// that shared reference.
		AppState.rootLayout = (LinearLayout) rootView.findViewById(R.id.RootView);
		AppState.backgroundColor = ParUtils.getStoredBackgroundColor(requireContext());
		AppState.rootLayout.setBackgroundColor(Color.parseColor(AppState.backgroundColor));
		applyKeyTextColor(AppState.textColor);
		captchaImage = (ImageView) rootView.findViewById(R.id.par_Captcha_Image);
		regenerateButton = (ImageButton) rootView.findViewById(R.id.PAR_Captcha_Btn_Regenerate);
		submitButton = (ImageButton) rootView.findViewById(R.id.PAR_Captcha_Btn_Submit);
		keyButton1 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_1);
		keyButton2 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_2);
		keyButton3 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_3);
		keyButton4 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_4);
		keyButton5 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_5);
		keyButton6 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_6);
		keyButton7 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_7);
		keyButton8 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_8);
		keyButton9 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_9);
	}

	/**
	 * Creates an instance without arguments; onCreate then leaves every enquiry string null,
	 * enquiryMode at 0 and AppState.resultCode unchanged.
	 */
	public static ParCaptchaFragment newInstance() {
		return new ParCaptchaFragment();
	}

	/**
	 * Cancels any pending timeout, then posts the alert after captchaTimeoutSec seconds; a value
	 * of 90 gives a 90000 ms delay. The remove step keeps a restart from stacking a second alert
	 * on top of the first.
	 */
	private void restartCaptchaTimer() {
		AppState.timerHandler.removeCallbacks(AppState.timerRunnable);
		AppState.timerHandler.postDelayed(AppState.timerRunnable, AppState.captchaTimeoutSec * 1000);
	}

	/**
	 * Turns a JSON value into display text. Both a Java null and any value whose text is exactly
	 * "null", which includes JSONObject.NULL, become an empty string.
	 */
	private String jsonValueToString(Object value) {
		String valueString = "";
		if (value != null) {
			valueString = value.toString();
			if (valueString.compareTo("null") == 0) {
				valueString = "";
			}
		}

		return valueString;
	}

	/**
	 * Called when a reply carries a retry code. If AppState says the service is checked in, it
	 * asks for a new captcha at once, unless the user cancelled; then, in every case, it sends a
	 * new check-in whose reply onWebLoaded handles. uuidTimestamp is renewed here, so later
	 * request ids carry the new value.
	 */
	private void recheckService() {
		try {
			if (AppState.isCheckedIn) {
				ParUtils.logInfo("GetCaptcha", "The service is checked in again");
				if (!cancelled) {
					if (captchaRequest == ParUtils.RequestType.GET_CAPTCHA || captchaRequest == ParUtils.RequestType.VALIDATE_CAPTCHA
							|| captchaRequest == ParUtils.RequestType.PAR_BY_QR || captchaRequest == ParUtils.RequestType.FV_BY_QR
							|| captchaRequest == ParUtils.RequestType.PAR_BY_INPUT || captchaRequest == ParUtils.RequestType.FV_BY_INPUT)
						requestCaptcha();
				}
			}

			String checkInAgainUrl = ParUtils.getServiceCheckInUrl(getActivity());
			// Both parts read the clock separately; when they fall in the same millisecond the id
			// repeats the value, for example android_500_500.
			AppState.uuidTimestamp = Long.toString(System.currentTimeMillis());
			AppState.checkInUuid = "android_" + AppState.uuidTimestamp + "_" + Long.toString(System.currentTimeMillis());
			ParUtils.logInfo("ServiceCheckInAgainUUID", AppState.checkInUuid);

			// The check-in body carries the new uuid and the service id pair from AppState; no
			// token is sent since a new one is expected in the reply.
			JSONObject jobjNamCheckInJSON = ParUtils.newTwoPairJsonAlt("uuid", AppState.checkInUuid, AppState.serviceIdKey, AppState.serviceIdValue);
			String strJSONLog = jobjNamCheckInJSON.toString();
			ParUtils.logInfo("ServiceCheckInAgainUUID", strJSONLog);

			CheckInAgainTask objServiceCheckInAgainTask = new CheckInAgainTask(getActivity(), ParCaptchaFragment.this);
			objServiceCheckInAgainTask.execute(checkInAgainUrl, strJSONLog);
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("GetCaptcha", e.getMessage());
		}
	}

	/**
	 * Sends a release for the current ticket. When AppState.isCheckedIn is true it returns without
	 * any request. onServiceReleaseComplete clears tokenId once the release reply arrives.
	 */
	private void releaseService() {
		if (AppState.isCheckedIn)
			return;

		try {
			String releaseUrl = ParUtils.getServiceReleaseUrl(getActivity());
			long currentTimeInMillisecondsSinceEpoch = System.currentTimeMillis();
			AppState.checkOutUuid = "android_" + AppState.uuidTimestamp + "_" + Long.toString(currentTimeInMillisecondsSinceEpoch);
			ParUtils.logInfo("CheckOutUUID", AppState.checkOutUuid);

			JSONObject testhd = new JSONObject();
			testhd.put(AppState.ticketKey, AppState.ticketId);
			testhd.put(AppState.egisRidKey, AppState.egisRid);
			testhd.put(AppState.immdRidKey, AppState.immdRid);
			testhd.put(AppState.sessionKey, AppState.sessionId);

			// The body holds only the ticket pair, while the header JSON carries all four session
			// values.
			JSONObject jobjNamCheckInJSON = ParUtils.newOnePairJson(AppState.ticketKey, AppState.ticketId);
			String strJSONLog = jobjNamCheckInJSON.toString();
			ParUtils.logInfo("Release", strJSONLog);

			ServiceReleaseTask objServiceReleaseTask = new ServiceReleaseTask(getActivity(), ParCaptchaFragment.this);
			objServiceReleaseTask.execute(releaseUrl, testhd.toString(), strJSONLog);
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	/**
	 * Looks up the title and the nine key views from rootView and sets their text colour. A colour
	 * string Color.parseColor cannot read, or a view that is missing, is caught and only logged,
	 * leaving the remaining views uncoloured.
	 */
	private void applyKeyTextColor(String color) {
		try {
			titleText = (TextView) rootView.findViewById(R.id.id_txtViewParCaptcha_Title_1);
			submitButton = (ImageButton) rootView.findViewById(R.id.PAR_Captcha_Btn_Submit);
			keyButton1 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_1);
			keyButton2 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_2);
			keyButton3 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_3);
			keyButton4 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_4);
			keyButton5 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_5);
			keyButton6 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_6);
			keyButton7 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_7);
			keyButton8 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_8);
			keyButton9 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_9);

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
			ParUtils.logError("DDD", e.getMessage());
		}
	}

	/**
	 * Stops the timeout and shows the captcha box message; its action restarts the timer and
	 * either fetches a new captcha or shows again the one stored in AppState. In PROTOTYPE the
	 * action shows the next built-in captcha instead.
	 */
	private void showCaptchaPrompt(final boolean fetchNewCaptcha) {
		AppState.timerHandler.removeCallbacks(AppState.timerRunnable);

		Runnable namRbOkHdl = new Runnable() {
			public void run() {
				try {
					if (AppState.environment != ParUtils.Environment.PROTOTYPE) {
						restartCaptchaTimer();

						// A fresh fetch resets the request kind and retry counter just as the
						// regenerate button does.
						if (fetchNewCaptcha) {
							captchaRequest = ParUtils.RequestType.GET_CAPTCHA;
							captchaRetryCount = 0;
							requestCaptcha();
						} else {
							// Reuses the replacement captcha that onResult stored in AppState, so
							// no extra request is needed.
							showCaptchaImage(AppState.captchaKeys, AppState.captchaImageB64);
						}
					} else {
						showDemoCaptcha();
					}
				} catch (Exception e) {
					e.printStackTrace();
					ParUtils.logError("ZBar", e.getMessage());
				}
			}
		};

		ParUtils.showDialogWithAction(getActivity(), requireContext().getString(R.string.par_txtCaptchaBoxMessage), namRbOkHdl);
	}

	/**
	 * Stops the timeout and shows msg; its action sets navStep to 0 and opens the scanner screen,
	 * so every error shown this way ends the captcha flow.
	 */
	private void showErrorMessage(String msg) {
		AppState.timerHandler.removeCallbacks(AppState.timerRunnable);
		Runnable namRbOkHdl = new Runnable() {
			public void run() {
				try {
					AppState.navStep = 0;
					replaceFragment(AppState.serviceApi.newScannerFragment());
				} catch (Exception e) {
					e.printStackTrace();
					ParUtils.logError("ZBar", e.getMessage());
				}
			}
		};

		ParUtils.showDialogWithAction(getActivity(), msg, namRbOkHdl);
	}

	/**
	 * Dismisses the progress dialog when the screen pauses, whether or not a request is still
	 * running.
	 */
	@Override
	public void onPause() {
		super.onPause();
		progressDialog.dismiss();
	}

	/**
	 * Handles the typed FV check reply. A missing or non-OK result flag and a uuid mismatch each
	 * show a fixed error code; retry codes lead to recheckService; three error codes and the
	 * detail code show server messages; any other code is read as result data. The finally block
	 * dismisses the progress dialog in every case.
	 */
	@Override
	public void onDataReceived(JSONArray jsonArray) {
		try {
			// The response object sits at index 1 of the array; a shorter array throws and is only
			// logged by the catch below.
			JSONObject resObj = (JSONObject) jsonArray.get(1);
			String strResMsg = resObj.toString();

			if (resObj.has(AppState.RESULT_KEY) && resObj.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK)) {
				// A uuid other than the latest fvInputUuid belongs to an earlier request and is
				// reported as MA9408.
				if (!((String) resObj.get(AppState.uuidKey)).equalsIgnoreCase(AppState.fvInputUuid)) {
					String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9408);
					ParUtils.logError("FVByInput", errorMsg);
					if (!cancelled)
						showErrorMessage(errorMsg);
				} else {
					String statusCode = (String) resObj.get(AppState.codeKey);
					if (statusCode.equalsIgnoreCase(AppState.codeRetryA) || statusCode.equalsIgnoreCase(AppState.codeRetryB)
							|| statusCode.equalsIgnoreCase(AppState.codeRetryC)) {
						if (!cancelled) {
							// The counter rises by one per retry reply and is compared with
							// fvInputRetryLimit; below it recheckService runs, at or above it the
							// counter returns to 0 and MA9701 is shown. startEnquiry also zeroes
							// it when it sends this check.
							fvInputRetryCount++;
							if (fvInputRetryCount < AppState.fvInputRetryLimit) {
								recheckService();
							} else {
								fvInputRetryCount = 0;
								String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
								showErrorMessage(errorMsg);
							}
						}
					} else if (statusCode.equalsIgnoreCase(AppState.codeErrA) || statusCode.equalsIgnoreCase(AppState.codeErrB)
							|| statusCode.equalsIgnoreCase(AppState.codeErrC)) {
						// The message combines the generic busy text with the returned status
						// code.
						String errorMsg = ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY),
								statusCode);
						ParUtils.logError("FVByInput", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else if (statusCode.equalsIgnoreCase(AppState.codeDetail)) {
						String code = statusCode;
						String message = "";
						// The detail text is used only when the key is present and not JSON null;
						// otherwise it stays empty in the message.
						if (resObj.has(AppState.detailKey) && resObj.get(AppState.detailKey) != JSONObject.NULL) {
							message = (String) resObj.get(AppState.detailKey);
						}
						String errorMsg = ParUtils.formatWithTwoDetails(getActivity(),
								ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), code, message);
						ParUtils.logError("FVByInput", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else {
						// A reply without the FV result key changes nothing on screen; only the
						// progress dialog is dismissed.
						if (resObj.has(AppState.fvResultKey)) {
							JSONObject fvResultData = resObj.getJSONObject(AppState.fvResultKey);
							long startMillis = fvResultData.getLong(AppState.fvEnquiryDateKey);
							// A JSON null expiry means no matching record. The result screen then
							// opens with the no-match text, the typed passport and nationality,
							// and 0 as end time.
							if (fvResultData.get(AppState.fvExpiryDateKey) == JSONObject.NULL) {
								String msgText = requireContext().getString(R.string.par_FV_NO_MATCH_RECORD);
								if (!cancelled) {
									AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;
									// The date of birth is rebuilt for display as day, month
									// abbreviation and year separated by spaces, using the helpers
									// in ParUtils.
									String dobDay = ParUtils.normalizeBlankZero(dobDay2);
									String dobMonth = ParUtils.monthAbbreviation(dobMonth2);
									replaceFragment(AppState.serviceApi.newFvResultFragment(passportNo2, nationality2, dobDay + " " + dobMonth + " " + dobYear2,
											msgText, startMillis, 0L));
								}
							} else {
								// With an expiry present, both times come straight from the reply
								// and are passed with the returned record values to the result
								// screen.
								long endMillis = fvResultData.getLong(AppState.fvExpiryDateKey);
								String travelDocNo = (String) fvResultData.get(AppState.tdNoKey);
								String dob = ParUtils.localize((String) fvResultData.get(AppState.natCodeKey));
								String nationality = (String) fvResultData.get(AppState.dobKey);

								if (!cancelled) {
									AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;
									replaceFragment(AppState.serviceApi.newFvResultFragment(travelDocNo, dob, nationality, "", startMillis, endMillis));
								}
							}
						}
					}
				}
			} else {
				// A missing or non-OK result flag is reported as MA9208.
				String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9208);
				ParUtils.logError("FVByInput", errorMsg);
				if (!cancelled)
					showErrorMessage(errorMsg);
			}
		} catch (JSONException jse) {
			jse.printStackTrace();
			ParUtils.logError("PAR", jse.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} finally {
			// Dismissal runs even after an exception, so the indeterminate dialog does not stay on
			// screen.
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	/**
	 * Counts a page hit when online, restarts the captcha timeout, takes over the Back key, and
	 * recreates the fragment with the same inputs if the app language changed since it was built.
	 */
	@Override
	public void onResume() {
		super.onResume();
		AppState.currentPage = ParUtils.PageId.PARCaptcha;

		try {
			// A failure in the hit count is only printed; it never blocks the rest of onResume.
			if (AppState.serviceApi.isOnline()) {
				String siteUrl = requireContext().getString(R.string.par_OT_PAR_CAPTCHA_HIT_COUNT_URL);
				siteUrl = siteUrl.replace("@DOMAIN@", "hitcount.example");
				HitCountTask objHitCountTask = new HitCountTask(requireContext());
				objHitCountTask.execute(siteUrl);
			}
			ParUtils.logInfo("HITCOUNT", "CAPTCHA_HIT_COUNT");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each resume restarts the full timeout, so returning to the screen gives a new countdown;
		// onStop removed the pending alert when the screen was left.
		restartCaptchaTimer();
		requireView().setFocusableInTouchMode(true);
		requireView().requestFocus();
		requireView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is handled once, on key-up; every other key event returns false and is left
				// to the default handling.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					AppState.timerHandler.removeCallbacks(AppState.timerRunnable);
					releaseService();
					// resultCode -1, also the default when the argument was absent, leads back to
					// the scan start or start page, but only on a device with a camera; any other
					// result code uses goBack.
					if (AppState.resultCode == -1) {
						if (ParUtils.hasCamera(getActivity())) {
							if (AppState.scanStartEnabled) {
								replaceFragment(AppState.serviceApi.newScanStartFragment());
							} else {
								replaceFragment(AppState.serviceApi.newStartPageFragment());
							}
						}
					} else {
						goBack();
					}
					return true;
				}
				return false;
			}
		});

		// When the stored language differs from the one detected now, the fragment replaces
		// itself, passing every enquiry value so the new instance starts over with the same
		// enquiry.
		if (!AppState.currentLanguage.equalsIgnoreCase(AppState.serviceApi.detectLanguage()))
			replaceFragment(AppState.serviceApi.newCaptchaFragment(AppState.resultCode, enquiryMode, qrEnquiryType, qrCode, nationality1, passportNo1,
					slipNo1, slipRrn1, slipRrn2, slipRrn3, slipRrn4, nationality2, passportNo2, dob2, dobDay2, dobMonth2, dobYear2));
	}

	/**
	 * Prevents the timeout alert from firing while the screen is not visible.
	 */
	@Override
	public void onStop() {
		super.onStop();
		AppState.timerHandler.removeCallbacks(AppState.timerRunnable);
	}

	/**
	 * Clears cancelled and shows the progress dialog, marking the start of a request;
	 * onCaptchaRequired, onManualInputCancel, onValidateStart, onTimeout, onWebDone and
	 * onSubmitStart do exactly the same.
	 */
	@Override
	public void onCancel() {
		cancelled = false;
		progressDialog.show();
	}

	/**
	 * Handles the PAR by QR reply, matched against parQrUuid. It follows the same order of checks
	 * as onDataReceived, but record fields are read through jsonValueToString, so JSON nulls
	 * become empty text instead of failing a cast.
	 */
	@Override
	public void onManualInputLoaded(JSONArray jsonArray) {
		try {
			JSONObject resObj = (JSONObject) jsonArray.get(1);
			String strResMsg = resObj.toString();
			// The release is requested before the reply is examined, so it is attempted even when
			// the reply is an error.
			releaseService();

			if (resObj.has(AppState.RESULT_KEY) && resObj.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK)) {
				if (!((String) resObj.get(AppState.uuidKey)).equalsIgnoreCase(AppState.parQrUuid)) {
					String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9405);
					ParUtils.logError("PARByQR", errorMsg);
					if (!cancelled)
						showErrorMessage(errorMsg);
				} else {
					String statusCode = (String) resObj.get(AppState.codeKey);
					if (statusCode.equalsIgnoreCase(AppState.codeRetryA) || statusCode.equalsIgnoreCase(AppState.codeRetryB)
							|| statusCode.equalsIgnoreCase(AppState.codeRetryC)) {
						if (!cancelled) {
							parQrRetryCount++;
							if (parQrRetryCount < AppState.parQrRetryLimit) {
								recheckService();
							} else {
								parQrRetryCount = 0;
								String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
								showErrorMessage(errorMsg);
							}
						}
					} else if (statusCode.equalsIgnoreCase(AppState.codeErrA) || statusCode.equalsIgnoreCase(AppState.codeErrB)
							|| statusCode.equalsIgnoreCase(AppState.codeErrC)) {
						String errorMsg = ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY),
								statusCode);
						ParUtils.logError("PARByQR", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else if (statusCode.equalsIgnoreCase(AppState.codeDetail)) {
						String code = statusCode;
						String message = "";
						if (resObj.has(AppState.detailKey) && resObj.get(AppState.detailKey) != JSONObject.NULL) {
							message = (String) resObj.get(AppState.detailKey);
						}
						String errorMsg = ParUtils.formatWithTwoDetails(getActivity(),
								ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), code, message);
						ParUtils.logError("PARByQR", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else {
						if (resObj.has(AppState.parResultKey)) {
							JSONObject parResultData = resObj.getJSONObject(AppState.parResultKey);
							long startMillis = 0;
							long endMillis = 0;
							String passportNo = "";
							String nationalityAbbr = "";
							String noteText;
							String nationalityName, address, name, givenName, dob, reference;
							name = "";
							givenName = "";
							address = "";
							nationalityName = "";
							dob = "";
							reference = "";
							noteText = "";
							// The enquiry time is read before the no-match test, so every data
							// reply must carry it; without it the catch below logs the error and
							// nothing is shown.
							startMillis = parResultData.getLong(AppState.enquiryDateKey);

							// A JSON null registrant means no match; the message's action then
							// returns to the start page rather than opening a result screen.
							if (parResultData.get(AppState.registrantKey) == JSONObject.NULL) {
								String msgText = requireContext().getString(R.string.par_PAR_NO_MATCH_RECORD);
								if (!cancelled) {
									showMessageThenNavigate(msgText);
								}
							} else {
								endMillis = parResultData.getLong(AppState.registrationExpiryKey);
								// Locals keep their empty defaults when the registrant block is
								// absent, and the confirmation screen still opens with the times
								// from the reply.
								passportNo = jsonValueToString(parResultData.get(AppState.rrnKey));

								if (parResultData.has(AppState.registrantKey)) {
									JSONObject matchedRecord = parResultData.getJSONObject(AppState.registrantKey);
									name = jsonValueToString(matchedRecord.get(AppState.surnameKey));
									givenName = jsonValueToString(matchedRecord.get(AppState.givenNameKey));
									nationalityAbbr = jsonValueToString(matchedRecord.get(AppState.nationalityAbbrKey));
									nationalityName = ParUtils.lookupNatName(nationalityAbbr);
									dob = jsonValueToString(matchedRecord.get(AppState.dobKey));
									address = jsonValueToString(matchedRecord.get(AppState.tdNoKey));
									reference = "";
									// The reference takes the first of three place-of-issue fields
									// that is present and not JSON null, checked in the order
									// shown; with none of them it stays empty.
									if (matchedRecord.has(AppState.placeOfIssueKey) && matchedRecord.get(AppState.placeOfIssueKey) != JSONObject.NULL) {
										reference = (String) matchedRecord.get(AppState.placeOfIssueKey);
									} else if (matchedRecord.has(AppState.placeOfIssueOtherKey)
											&& matchedRecord.get(AppState.placeOfIssueOtherKey) != JSONObject.NULL) {
										reference = (String) matchedRecord.get(AppState.placeOfIssueOtherKey);
									} else if (matchedRecord.has(AppState.placeOfIssueOutsideKey)
											&& matchedRecord.get(AppState.placeOfIssueOutsideKey) != JSONObject.NULL) {
										reference = (String) matchedRecord.get(AppState.placeOfIssueOutsideKey);
									}
									noteText = jsonValueToString(matchedRecord.get(AppState.tdExpiryKey));
								}

								// The ten values go to newConfirmationFragment by position,
								// followed by the start and end times from the reply.
								if (!cancelled) {
									AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;
									replaceFragment(AppState.serviceApi.newConfirmationFragment(address, nationalityName, name, givenName, dob,
											reference, noteText, passportNo, startMillis, endMillis));
								}
							}
						}
					}
				}
			} else {
				// A missing or non-OK result flag is reported as MA9205.
				String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9205);
				ParUtils.logError("PARByQR", errorMsg);
				if (!cancelled)
					showErrorMessage(errorMsg);
			}
		} catch (JSONException jse) {
			jse.printStackTrace();
			ParUtils.logError("PAR", jse.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} finally {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	/**
	 * Shows only the first message, in a dialog from the shared builder, unless the user
	 * cancelled; callers must pass at least one message. onFailed, onWebError, onProgress,
	 * onResultError, onManualInputError and onCaptchaError follow the same pattern.
	 */
	@Override
	public void onLoadError(String... errorMessages) {
		if (!cancelled) {
			AppState.serviceApi.configureDialog(alertDialogBuilder, "", errorMessages[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertDialogBuilder.show();
		}
	}

	/**
	 * Handles the FV by QR reply, matched against fvQrUuid, with the same order of checks as
	 * onDataReceived. A null expiry here shows the no-match message and returns to the start page,
	 * instead of opening the result screen with typed details.
	 */
	@Override
	public void onLoaded(JSONArray jsonArray) {
		try {
			JSONObject resObj = (JSONObject) jsonArray.get(1);
			String strResMsg = resObj.toString();
			releaseService();

			if (resObj.has(AppState.RESULT_KEY) && resObj.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK)) {
				if (!((String) resObj.get(AppState.uuidKey)).equalsIgnoreCase(AppState.fvQrUuid)) {
					String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9407);
					ParUtils.logError("FVByQR", errorMsg);
					if (!cancelled)
						showErrorMessage(errorMsg);
				} else {
					String statusCode = (String) resObj.get(AppState.codeKey);
					if (statusCode.equalsIgnoreCase(AppState.codeRetryA) || statusCode.equalsIgnoreCase(AppState.codeRetryB)
							|| statusCode.equalsIgnoreCase(AppState.codeRetryC)) {
						if (!cancelled) {
							// Counts retry replies against fvQrRetryLimit in the same way as the
							// typed FV handler; startEnquiry zeroes this counter when it sends the
							// QR check.
							fvQrRetryCount++;
							if (fvQrRetryCount < AppState.fvQrRetryLimit) {
								recheckService();
							} else {
								fvQrRetryCount = 0;
								String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
								showErrorMessage(errorMsg);
							}
						}
					} else if (statusCode.equalsIgnoreCase(AppState.codeErrA) || statusCode.equalsIgnoreCase(AppState.codeErrB)
							|| statusCode.equalsIgnoreCase(AppState.codeErrC)) {
						String errorMsg = ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY),
								statusCode);
						ParUtils.logError("FVByQR", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else if (statusCode.equalsIgnoreCase(AppState.codeDetail)) {
						String code = statusCode;
						String message = "";
						if (resObj.has(AppState.detailKey) && resObj.get(AppState.detailKey) != JSONObject.NULL) {
							message = (String) resObj.get(AppState.detailKey);
						}
						String errorMsg = ParUtils.formatWithTwoDetails(getActivity(),
								ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), code, message);
						ParUtils.logError("FVByQR", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else {
						// A reply without the FV result key changes nothing on screen apart from
						// dismissing the dialog.
						if (resObj.has(AppState.fvResultKey)) {
							JSONObject fvResultData = resObj.getJSONObject(AppState.fvResultKey);
							long startMillis = fvResultData.getLong(AppState.fvEnquiryDateKey);
							long endMillis = 0;
							String travelDocNo = "";
							String dob = "";
							if (fvResultData.get(AppState.fvExpiryDateKey) == JSONObject.NULL) {
								String msgText = requireContext().getString(R.string.par_FV_NO_MATCH_RECORD);
								if (!cancelled)
									showMessageThenNavigate(msgText);
							} else {
								// The remarks passed to the result screen are always empty on this
								// path.
								endMillis = fvResultData.getLong(AppState.fvExpiryDateKey);
								travelDocNo = (String) fvResultData.get(AppState.tdNoKey);
								dob = ParUtils.localize((String) fvResultData.get(AppState.natCodeKey));
								String nationality = (String) fvResultData.get(AppState.dobKey);
								String remarks = "";

								if (!cancelled) {
									AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;
									replaceFragment(AppState.serviceApi.newFvResultFragment(travelDocNo, dob, nationality, remarks, startMillis, endMillis));
								}
							}
						}
					}
				}
			} else {
				// A missing or non-OK result flag is reported as MA9207.
				String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9207);
				ParUtils.logError("FVByQR", errorMsg);
				if (!cancelled)
					showErrorMessage(errorMsg);
			}
		} catch (JSONException jse) {
			jse.printStackTrace();
			ParUtils.logError("PAR", jse.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} finally {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	/**
	 * Clears tokenId whatever the release reply holds; the timeout alert's OK tests tokenId
	 * through ParUtils.isTextPresent before choosing to release again.
	 */
	@Override
	public void onServiceReleaseComplete(JSONArray jsonArray) {
		try {
			ParUtils.logInfo("PAR", "onServiceReleaseComplete");
			AppState.tokenId = null;
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	@Override
	public void onCaptchaRequired() {
		cancelled = false;
		progressDialog.show();
	}

	/**
	 * Handles the typed PAR check reply, matched against parInputUuid. Unlike onManualInputLoaded,
	 * record fields are cast straight to String, and the no-match case opens the PAR result screen
	 * with the typed passport, nationality and slip number.
	 */
	@Override
	public void onCaptchaLoaded(JSONArray jsonArray) {
		try {
			JSONObject resObj = (JSONObject) jsonArray.get(1);
			String strResMsg = resObj.toString();
			// As in the QR handler, the release is requested before the reply is looked at.
			releaseService();

			if (resObj.has(AppState.RESULT_KEY) && resObj.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK)) {
				if (!((String) resObj.get(AppState.uuidKey)).equalsIgnoreCase(AppState.parInputUuid)) {
					String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9406);
					ParUtils.logError("PARByInput", errorMsg);
					if (!cancelled)
						showErrorMessage(errorMsg);
				} else {
					String statusCode = (String) resObj.get(AppState.codeKey);
					if (statusCode.equalsIgnoreCase(AppState.codeRetryA) || statusCode.equalsIgnoreCase(AppState.codeRetryB)
							|| statusCode.equalsIgnoreCase(AppState.codeRetryC)) {
						if (!cancelled) {
							// Counts retry replies against parInputRetryLimit; startEnquiry zeroes
							// this counter when it sends the typed PAR check.
							parInputRetryCount++;
							if (parInputRetryCount < AppState.parInputRetryLimit) {
								recheckService();
							} else {
								parInputRetryCount = 0;
								String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
								showErrorMessage(errorMsg);
							}
						}
					} else if (statusCode.equalsIgnoreCase(AppState.codeErrA) || statusCode.equalsIgnoreCase(AppState.codeErrB)
							|| statusCode.equalsIgnoreCase(AppState.codeErrC)) {
						String errorMsg = ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY),
								statusCode);
						ParUtils.logError("PARByInput", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else if (statusCode.equalsIgnoreCase(AppState.codeDetail)) {
						String code = statusCode;
						String message = "";
						if (resObj.has(AppState.detailKey) && resObj.get(AppState.detailKey) != JSONObject.NULL) {
							message = (String) resObj.get(AppState.detailKey);
						}
						String errorMsg = ParUtils.formatWithTwoDetails(getActivity(),
								ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), code, message);
						ParUtils.logError("PARByInput", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else {
						if (resObj.has(AppState.parResultKey)) {
							JSONObject parResultData = resObj.getJSONObject(AppState.parResultKey);
							long startMillis = 0;
							long endMillis = 0;
							String passportNo = "";
							String nationalityAbbr = "";
							String noteText;
							String nationalityName, address, name, givenName, dob, reference;
							name = "";
							givenName = "";
							address = "";
							nationalityName = "";
							dob = "";
							reference = "";
							noteText = "";
							startMillis = parResultData.getLong(AppState.enquiryDateKey);

							// No match opens the PAR result screen with the no-match text, the
							// enquiry time and 0 as end time.
							if (parResultData.get(AppState.registrantKey) == JSONObject.NULL) {
								String msgText = "";
								msgText = requireContext().getString(R.string.par_PAR_NO_MATCH_RECORD);
								if (!cancelled) {
									AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;

									replaceFragment(AppState.serviceApi.newParResultFragment(passportNo1, nationality1, slipNo1, msgText, startMillis, 0L));
								}
							} else {
								endMillis = parResultData.getLong(AppState.registrationExpiryKey);
								// Record fields here are cast directly, so a JSON null in any of
								// them throws ClassCastException, which the catch below only logs.
								passportNo = (String) parResultData.get(AppState.rrnKey);

								if (parResultData.has(AppState.registrantKey)) {
									JSONObject matchedRecord = parResultData.getJSONObject(AppState.registrantKey);
									name = (String) matchedRecord.get(AppState.surnameKey);
									givenName = (String) matchedRecord.get(AppState.givenNameKey);
									nationalityAbbr = (String) matchedRecord.get(AppState.nationalityAbbrKey);
									nationalityName = ParUtils.lookupNatName(nationalityAbbr);
									dob = (String) matchedRecord.get(AppState.dobKey);
									// A JSON null travel document in the reply falls back to the
									// passport number the user typed.
									address = matchedRecord.get(AppState.tdNoKey) == JSONObject.NULL ? passportNo1
											: (String) matchedRecord.get(AppState.tdNoKey);
									reference = "";
									if (matchedRecord.has(AppState.placeOfIssueKey) && matchedRecord.get(AppState.placeOfIssueKey) != JSONObject.NULL) {
										reference = (String) matchedRecord.get(AppState.placeOfIssueKey);
									} else if (matchedRecord.has(AppState.placeOfIssueOtherKey)
											&& matchedRecord.get(AppState.placeOfIssueOtherKey) != JSONObject.NULL) {
										reference = (String) matchedRecord.get(AppState.placeOfIssueOtherKey);
									} else if (matchedRecord.has(AppState.placeOfIssueOutsideKey)
											&& matchedRecord.get(AppState.placeOfIssueOutsideKey) != JSONObject.NULL) {
										reference = (String) matchedRecord.get(AppState.placeOfIssueOutsideKey);
									}
									// Read last, after the reference fallback chain; it goes to
									// the confirmation screen in the slot after reference.
									noteText = (String) matchedRecord.get(AppState.tdExpiryKey);
								}

								if (!cancelled) {
									AppState.lastInputPage = ParUtils.InputPage.PARCaptcha;
									replaceFragment(AppState.serviceApi.newConfirmationFragment(address, nationalityName, name, givenName, dob, reference,
											noteText, passportNo, startMillis, endMillis));
								}
							}
						}
					}
				}
			} else {
				// A missing or non-OK result flag is reported as MA9206.
				String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9206);
				ParUtils.logError("PARByInput", errorMsg);
				if (!cancelled)
					showErrorMessage(errorMsg);
			}
		} catch (JSONException jse) {
			jse.printStackTrace();
			ParUtils.logError("PAR", jse.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} finally {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	@Override
	public void onManualInputCancel() {
		cancelled = false;
		progressDialog.show();
	}

	@Override
	public void onFailed(String... errorMessages) {
		if (!cancelled) {
			AppState.serviceApi.configureDialog(alertDialogBuilder, "", errorMessages[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertDialogBuilder.show();
		}
	}

	@Override
	public void onValidateStart() {
		cancelled = false;
		progressDialog.show();
	}

	/**
	 * Decodes with the URL_SAFE flag, which reads '-' and '_' in place of '+' and '/'. Invalid
	 * input throws IllegalArgumentException.
	 */
	public byte[] decodeBase64(String base64) {
		return Base64.decode(base64, Base64.URL_SAFE);
	}

	@Override
	public void onWebError(String... errorMessages) {
		if (!cancelled) {
			AppState.serviceApi.configureDialog(alertDialogBuilder, "", errorMessages[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertDialogBuilder.show();
		}
	}

	@Override
	public void onTimeout() {
		cancelled = false;
		progressDialog.show();
	}

	/**
	 * Handles the captcha validation reply, matched against validateUuid. Only two retry codes and
	 * two error codes are recognised here, not the three of each used by the check handlers.
	 * Otherwise enquiryReadyKey decides: true starts the enquiry, false takes the replacement
	 * captcha and prompts the user to try again.
	 */
	@Override
	public void onResult(JSONArray jsonArray) {
		try {
			JSONObject resObj = (JSONObject) jsonArray.get(1);
			String strResMsg = resObj.toString();
			ParUtils.logInfo("JSONLOG", strResMsg);

			if (resObj.has(AppState.RESULT_KEY) && resObj.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK)) {
				if (!((String) resObj.get(AppState.uuidKey)).equalsIgnoreCase(AppState.validateUuid)) {
					String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9404);
					ParUtils.logError("ValidateCaptcha", errorMsg);
					if (!cancelled)
						showErrorMessage(errorMsg);
				} else {
					String statusCode = (String) resObj.get(AppState.codeKey);
					if (statusCode.equalsIgnoreCase(AppState.codeRetryA) || statusCode.equalsIgnoreCase(AppState.codeRetryB)) {
						if (!cancelled) {
							// Counts retry replies against validateRetryLimit; submitCaptcha
							// zeroes this counter each time the user submits.
							validateRetryCount++;
							if (validateRetryCount < AppState.validateRetryLimit) {
								recheckService();
							} else {
								validateRetryCount = 0;
								String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
								showErrorMessage(errorMsg);
							}
						}
					} else if (statusCode.equalsIgnoreCase(AppState.codeErrA) || statusCode.equalsIgnoreCase(AppState.codeErrB)) {
						String errorMsg = ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY),
								statusCode);
						ParUtils.logError("ValidateCaptcha", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else {
						// The cast needs a JSON boolean; a value of another type throws and is
						// only logged by the catch below.
						AppState.isEnquiryReady = (Boolean) resObj.get(AppState.enquiryReadyKey);
						String responseHeader = (String) resObj.get(AppState.HEADERS_KEY);
						JSONObject headerObj = new JSONObject(responseHeader);
						if (!AppState.isEnquiryReady) {
							// A wrong answer comes back with a new captcha
							JSONObject jobjCaptchaData = resObj.getJSONObject(AppState.captchaDataKey);
							AppState.captchaImageB64 = (String) jobjCaptchaData.get(AppState.captchaImageKey);
							AppState.captchaKeys = (String) jobjCaptchaData.get(AppState.captchaKeysKey);
							// The replacement is reused only if its image text is non-empty and
							// its key text has at least nine characters after trimming. For
							// example, an 8-character key string makes the prompt fetch a
							// completely new captcha instead.
							if (AppState.captchaImageB64.length() > 0 && AppState.captchaKeys.trim().length() >= 9) {
								if (!cancelled)
									showCaptchaPrompt(false);
							} else {
								if (!cancelled)
									showCaptchaPrompt(true);
							}
						} else {
							if (!cancelled) {
								// The check that startEnquiry sends is answered by one of the four
								// check handlers, each of which navigates or shows an error.
								startEnquiry();
							}
						}
					}
				}
			} else {
				// A missing or non-OK result flag is reported as MA9204.
				String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9204);
				ParUtils.logError("ValidateCaptcha", errorMsg);
				if (!cancelled)
					showErrorMessage(errorMsg);
			}
		} catch (JSONException jse) {
			jse.printStackTrace();
			ParUtils.logError("PAR", jse.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} finally {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	/**
	 * Handles the re-check-in reply, matched against checkInUuid. A service-status code reports an
	 * urgent or scheduled suspension or a busy service as an error. Any other code except the two
	 * error codes, with a normal status, stores the new token and base URL, blanks the session
	 * values and fetches a new captcha.
	 */
	@Override
	public void onWebLoaded(JSONArray jsonArray) {
		try {
			JSONObject resObj = (JSONObject) jsonArray.get(1);
			String responseMessage = resObj.toString();

			if (resObj.has(AppState.RESULT_KEY) && resObj.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK)) {
				if (!((String) resObj.get(AppState.uuidKey)).equalsIgnoreCase(AppState.checkInUuid)) {
					String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9402);
					ParUtils.logError("GetCaptcha", errorMsg);
					if (!cancelled)
						showErrorMessage(errorMsg);
				} else {
					String statusCode = (String) resObj.get(AppState.codeKey);
					if (statusCode.equalsIgnoreCase(AppState.codeServiceStatus)) {
						String resultCode = (String) resObj.get(AppState.serviceStatusKey);
						if (resultCode.equalsIgnoreCase(AppState.suspendStatus)) {
							JSONObject serviceStatusData = resObj.getJSONObject(AppState.suspendInfoKey);
							String statStatusCode = (String) serviceStatusData.get(AppState.suspendStatusKey);
							// An urgent suspension shows the fixed suspension text and ends the
							// flow through showErrorMessage.
							if (statStatusCode.equalsIgnoreCase(AppState.urgentValue)) {
								String statusText = requireContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT);
								ParUtils.logInfo("GetCaptcha", statusText);
								if (!cancelled)
									showErrorMessage(requireContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
							} else if (statStatusCode.equalsIgnoreCase(AppState.scheduledValue)) {
								long scheduleStart = (Long) serviceStatusData.get(AppState.scheduleStartKey);
								long scheduleEnd = (Long) serviceStatusData.get(AppState.scheduleEndKey);
								String scheduleNote = (String) serviceStatusData.get(AppState.messageKey);
								// A scheduled suspension message is built by
								// ParUtils.formatDateTime from the end time in the current
								// language, around two string resources.
								String statusText = ParUtils.formatDateTime(getActivity(), AppState.currentLanguage, scheduleEnd,
										requireContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1),
										requireContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
								ParUtils.logInfo("GetCaptcha", statusText);
								if (!cancelled)
									showErrorMessage(statusText);
							} else {
								// A suspension type that is neither urgent nor scheduled is
								// reported as MA9999.
								String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999);
								ParUtils.logError("ManualInput", errorMsg);
								if (!cancelled)
									showErrorMessage(errorMsg);
							}
						} else if (resultCode.equalsIgnoreCase(AppState.busyStatus)) {
							// A busy status shows the busy text together with the service-status
							// code itself.
							String errorMsg = ParUtils.getServerErrorWithDetail(getActivity(), ParUtils.ServerError.SYSTEM_BUSY, AppState.codeServiceStatus);
							ParUtils.logError("GetCaptcha", errorMsg);
							if (!cancelled)
								showErrorMessage(errorMsg);
						}
					} else if (!statusCode.equalsIgnoreCase(AppState.codeErrA) && !statusCode.equalsIgnoreCase(AppState.codeErrB)) {
						String resultCode = (String) resObj.get(AppState.serviceStatusKey);
						// Only the normal status acts; other statuses fall through with just the
						// dialog dismissal.
						if (resultCode.equalsIgnoreCase(AppState.normalStatus)) {
							AppState.tokenId = (String) resObj.get(AppState.tokenKey);
							AppState.baseUrl = (String) resObj.get(AppState.serviceUrlKey);
							// The next captcha reply refills these four values from its headers;
							// until then, requests would send them empty.
							AppState.sessionId = "";
							AppState.ticketId = "";
							AppState.egisRid = "";
							AppState.immdRid = "";

							// In UAT the host name in the returned base URL is replaced with a
							// fixed address before use.
							if (AppState.environment == ParUtils.Environment.UAT)
								AppState.baseUrl = AppState.baseUrl.replace("test-server.example", "10.26.201.117");

							ParUtils.logInfo("GetCaptcha", "The service is checked in again");
							if (!cancelled) {
								// Whatever request kind was in flight, the flow restarts from a
								// new captcha; the original check is sent again only after the
								// user passes it.
								if (captchaRequest == ParUtils.RequestType.GET_CAPTCHA || captchaRequest == ParUtils.RequestType.VALIDATE_CAPTCHA
										|| captchaRequest == ParUtils.RequestType.PAR_BY_QR || captchaRequest == ParUtils.RequestType.FV_BY_QR
										|| captchaRequest == ParUtils.RequestType.PAR_BY_INPUT || captchaRequest == ParUtils.RequestType.FV_BY_INPUT)
									requestCaptcha();
							}
						}
					} else {
						String errorMsg = ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY),
								statusCode);
						ParUtils.logError("GetCaptcha", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					}
				}
			} else {
				// A missing or non-OK result flag is reported as MA9202.
				String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9202);
				ParUtils.logError("GetCaptcha", errorMsg);
				if (!cancelled)
					showErrorMessage(errorMsg);
			}
		} catch (JSONException jse) {
			jse.printStackTrace();
			ParUtils.logError("PAR", jse.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} finally {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	/**
	 * Handles the captcha fetch reply, matched against getCaptchaUuid. On success it stores the
	 * captcha in AppState, copies the session values from the response headers, shows the captcha
	 * and restarts the timeout.
	 */
	@Override
	public void onResultLoaded(JSONArray jsonArray) {
		try {
			JSONObject resObj = (JSONObject) jsonArray.get(1);
			String strResMsg = resObj.toString();
			ParUtils.logInfo("JSONLOG", strResMsg);

			if (resObj.has(AppState.RESULT_KEY) && resObj.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK)) {
				if (!((String) resObj.get(AppState.uuidKey)).equalsIgnoreCase(AppState.getCaptchaUuid)) {
					String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9403);
					ParUtils.logError("GetCaptcha", errorMsg);
					if (!cancelled)
						showErrorMessage(errorMsg);
				} else {
					String statusCode = (String) resObj.get(AppState.codeKey);
					if (statusCode.equalsIgnoreCase(AppState.codeRetryA) || statusCode.equalsIgnoreCase(AppState.codeRetryB)) {
						if (!cancelled) {
							// This counter is not reset on the re-check-in path, so retries add
							// up; with a limit of 3, the first and second retry replies call
							// recheckService and the third resets the counter and shows MA9701.
							captchaRetryCount++;
							if (captchaRetryCount < AppState.captchaRetryLimit) {
								recheckService();
							} else {
								captchaRetryCount = 0;
								String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
								showErrorMessage(errorMsg);
							}
						}
					} else if (statusCode.equalsIgnoreCase(AppState.codeErrA) || statusCode.equalsIgnoreCase(AppState.codeErrB)) {
						String errorMsg = ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY),
								statusCode);
						ParUtils.logError("GetCaptcha", errorMsg);
						if (!cancelled)
							showErrorMessage(errorMsg);
					} else {
						// A reply that arrives after the user cancelled is dropped entirely,
						// including its session values.
						if (!cancelled) {
							JSONObject jobjCaptchaData = resObj.getJSONObject(AppState.captchaDataKey);
							AppState.captchaImageB64 = (String) jobjCaptchaData.get(AppState.captchaImageKey);
							// The Bitmap is read from the reply object itself rather than decoded
							// here; a reply without it throws JSONException, is logged, and leaves
							// the old captcha on screen.
							AppState.captchaBitmap = (Bitmap) resObj.get(AppState.captchaBitmapKey);
							AppState.captchaKeys = (String) jobjCaptchaData.get(AppState.captchaKeysKey);
							String responseHeader = (String) resObj.get(AppState.HEADERS_KEY);
							JSONObject headerObj = new JSONObject(responseHeader);
							// DEV keeps the raw header value as the session id; every other
							// environment extracts the value between "key=" and the next ";".
							if (AppState.environment == ParUtils.Environment.DEV) {
								AppState.sessionId = (String) headerObj.get(AppState.sessionKey);
							} else {
								// Each header entry looks like "name=value; ..."; only the value is kept
								ParUtils.logDebug("PARCaptcha", "JsonHeader Content Checking.");
								if (headerObj.has(AppState.sessionKey)) {
									ParUtils.logDebug("PARCaptcha", "JsonHeader JSESSIONID Checking.");
									String JSESSIONID = (String) headerObj.get(AppState.sessionKey);
									// For a value "K=abc; Path=/" under key K: start is 0, end is
									// 5, and the substring from 2 to 5 gives "abc". A value with
									// no ";" after the key makes end -1, so substring throws and
									// the catch below stops before the captcha is shown.
									int start = JSESSIONID.indexOf(AppState.sessionKey + "=");
									int end = JSESSIONID.indexOf(";", start);
									AppState.sessionId = JSESSIONID.substring(start + (AppState.sessionKey + "=").length(), end);
								}
								if (headerObj.has(AppState.immdRidKey)) {
									ParUtils.logDebug("PARCaptcha", "JsonHeader Tag_IMMD_RID Checking.");
									String immdRid = (String) headerObj.get(AppState.immdRidKey);
									int start = immdRid.indexOf(AppState.immdRidKey + "=");
									int end = immdRid.indexOf(";", start);
									AppState.immdRid = immdRid.substring(start + (AppState.immdRidKey + "=").length(), end);
								}
								if (headerObj.has(AppState.egisRidKey)) {
									ParUtils.logDebug("PARCaptcha", "JsonHeader Tag_EGIS_RID Checking.");
									String egisRid = (String) headerObj.get(AppState.egisRidKey);
									int start = egisRid.indexOf(AppState.egisRidKey + "=");
									int end = egisRid.indexOf(";", start);
									AppState.egisRid = egisRid.substring(start + (AppState.egisRidKey + "=").length(), end);
								}
								if (headerObj.has(AppState.ticketKey)) {
									ParUtils.logDebug("PARCaptcha", "JsonHeader Tag_ticketId Checking.");
									String ticketId = (String) headerObj.get(AppState.ticketKey);
									int start = ticketId.indexOf(AppState.ticketKey + "=");
									int end = ticketId.indexOf(";", start);
									AppState.ticketId = ticketId.substring(start + (AppState.ticketKey + "=").length(), end);
								}
							}

							// The timeout restarts only after the new captcha is shown, so the
							// user gets the full period for it.
							showCaptchaImageAndKeys(AppState.captchaKeys, AppState.captchaBitmap);
							restartCaptchaTimer();
						}
					}
				}
			} else {
				// A missing or non-OK result flag is reported as MA9203.
				String errorMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9203);
				ParUtils.logError("GetCaptchaMA9203", errorMsg);
				if (!cancelled)
					showErrorMessage(errorMsg);
			}
		} catch (JSONException jse) {
			jse.printStackTrace();
			ParUtils.logError("PAR", jse.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} finally {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	/**
	 * Copies the enquiry inputs from the arguments. AppState.resultCode gets -1 when that argument
	 * is absent and enquiryMode defaults to 0 (QR); with no arguments at all AppState.resultCode
	 * keeps its earlier value.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			AppState.resultCode = bundle.getInt("RESULT_CODE", -1);
			this.enquiryMode = bundle.getInt("PAREnquiryScanOrInput");
			this.qrEnquiryType = bundle.getString("QR_CODE_ENQUIRY_TYPE");
			this.qrCode = bundle.getString("PAR_CAPTCHA_QR_CODE");
			this.nationality1 = bundle.getString("PAR_CAPTCHA_NAT_1");
			this.passportNo1 = bundle.getString("PAR_CAPTCHA_PASSPORT_NO_1");
			this.slipNo1 = bundle.getString("PAR_CAPTCHA_SLIP_NO_1");
			this.slipRrn1 = bundle.getString("PAR_CAPTCHA_SLIP_NO_1_RRN1");
			this.slipRrn2 = bundle.getString("PAR_CAPTCHA_SLIP_NO_1_RRN2");
			this.slipRrn3 = bundle.getString("PAR_CAPTCHA_SLIP_NO_1_RRN3");
			this.slipRrn4 = bundle.getString("PAR_CAPTCHA_SLIP_NO_1_RRN4");
			this.nationality2 = bundle.getString("PAR_CAPTCHA_NAT_2");
			this.passportNo2 = bundle.getString("PAR_CAPTCHA_PASSPORT_NO_2");
			this.dob2 = bundle.getString("PAR_CAPTCHA_DOB_2");
			this.dobDay2 = bundle.getString("PAR_CAPTCHA_DOB_2_DAY");
			this.dobMonth2 = bundle.getString("PAR_CAPTCHA_DOB_2_MTH");
			this.dobYear2 = bundle.getString("PAR_CAPTCHA_DOB_2_YR");
		}

		ParUtils.hideKeyboard(getActivity());
	}

	@Override
	public void onWebDone() {
		cancelled = false;
		progressDialog.show();
	}

	@Override
	public void onProgress(String... errorMessages) {
		if (!cancelled) {
			AppState.serviceApi.configureDialog(alertDialogBuilder, "", errorMessages[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertDialogBuilder.show();
		}
	}

	/**
	 * Inflates the layout, binds views, sets up the dialogs and listeners, builds the timeout
	 * alert and then requests the first captcha, or shows the first built-in one in PROTOTYPE. Any
	 * exception is logged and the partly set-up view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.par_captcha, container, false);
		try {
			bindViews();
			titleText = (TextView) rootView.findViewById(R.id.id_txtViewParCaptcha_Title_1);
			captchaImage = (ImageView) rootView.findViewById(R.id.par_Captcha_Image);
			regenerateButton = (ImageButton) rootView.findViewById(R.id.PAR_Captcha_Btn_Regenerate);
			submitButton = (ImageButton) rootView.findViewById(R.id.PAR_Captcha_Btn_Submit);
			keyButton1 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_1);
			keyButton2 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_2);
			keyButton3 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_3);
			keyButton4 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_4);
			keyButton5 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_5);
			keyButton6 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_6);
			keyButton7 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_7);
			keyButton8 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_8);
			keyButton9 = (Button) rootView.findViewById(R.id.PAR_Captcha_Key_9);

			// The submit button image is one of three drawables, chosen by ParUtils from the
			// current language.
			ParUtils.setLanguageIcon(getActivity(), submitButton, R.drawable.par_btn_submit2_eng, R.drawable.par_btn_submit2_tc, R.drawable.par_btn_submit2_sc);

			// Indeterminate and not cancelable by Back or an outside touch; the negative button
			// added further down is the only way to close it by hand.
			progressDialog = new ProgressDialog(getActivity(), R.style.par_AlertDialogStyle);
			progressDialog.setMessage(requireContext().getString(R.string.par_txtDownloading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);

			alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.par_AlertDialogStyle);

			regenerateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A regenerate tap is ignored while the progress dialog is showing, so it does
					// not start a second fetch during a wait.
					if (AppState.environment != ParUtils.Environment.PROTOTYPE) {
						if (!progressDialog.isShowing()) {
							captchaRequest = ParUtils.RequestType.GET_CAPTCHA;
							captchaRetryCount = 0;

							requestCaptcha();
						}
					} else {
						showDemoCaptcha();
					}
				}
			});

			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The timeout stops as soon as the user submits; showCaptchaPrompt and
					// onResultLoaded restart it when a new or repeated captcha is shown.
					AppState.timerHandler.removeCallbacks(AppState.timerRunnable);

					if (AppState.serviceApi.isOnline()) {
						submitCaptcha();
					} else {
						// Offline, the user gets the server-unavailable message, whose action
						// leaves for the scanner screen.
						showErrorMessage(requireContext().getString(R.string.par_errMsgServerNA));
					}
				}
			});

			// Each key toggles its own flag and background: orange while selected, light grey when
			// not. Only the set of selected keys is kept, never the tap order, which is why
			// answers are compared after sorting or sent in key order.
			keyButton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (key1Selected) {
						keyButton1.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
						key1Selected = false;
					} else {
						keyButton1.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.Orange));
						key1Selected = true;
					}
				}
			});

			keyButton2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (key2Selected) {
						keyButton2.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
						key2Selected = false;
					} else {
						keyButton2.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.Orange));
						key2Selected = true;
					}
				}
			});

			keyButton3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (key3Selected) {
						keyButton3.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
						key3Selected = false;
					} else {
						keyButton3.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.Orange));
						key3Selected = true;
					}
				}
			});

			keyButton4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (key4Selected) {
						keyButton4.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
						key4Selected = false;
					} else {
						keyButton4.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.Orange));
						key4Selected = true;
					}
				}
			});

			keyButton5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (key5Selected) {
						keyButton5.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
						key5Selected = false;
					} else {
						keyButton5.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.Orange));
						key5Selected = true;
					}
				}
			});

			keyButton6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (key6Selected) {
						keyButton6.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
						key6Selected = false;
					} else {
						keyButton6.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.Orange));
						key6Selected = true;
					}
				}
			});

			keyButton7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (key7Selected) {
						keyButton7.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
						key7Selected = false;
					} else {
						keyButton7.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.Orange));
						key7Selected = true;
					}
				}
			});

			keyButton8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (key8Selected) {
						keyButton8.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
						key8Selected = false;
					} else {
						keyButton8.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.Orange));
						key8Selected = true;
					}
				}
			});

			keyButton9.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (key9Selected) {
						keyButton9.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.LightGrey));
						key9Selected = false;
					} else {
						keyButton9.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.Orange));
						key9Selected = true;
					}
				}
			});

			// Cancel marks the wait as cancelled so replies that arrive later are ignored; the
			// running request itself is not stopped here.
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, requireContext().getString(R.string.par_txtDownloadCancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					cancelled = true;
					if (progressDialog.isShowing())
						progressDialog.dismiss();
				}
			});

			// The timeout alert must be stored before the first captcha request, because
			// onResultLoaded restarts the timer with AppState.timerRunnable.
			String timeoutMessage = requireContext().getString(R.string.par_CAPTCHA_TIMEOUT_ALERT_PART);
			showTimeoutAlert(timeoutMessage);

			if (AppState.environment != ParUtils.Environment.PROTOTYPE) {
				captchaRequest = ParUtils.RequestType.GET_CAPTCHA;
				captchaRetryCount = 0;

				requestCaptcha();
			} else {
				showDemoCaptcha();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
		return rootView;
	}

	/**
	 * Error callback that follows the same pattern as onLoadError.
	 */
	@Override
	public void onResultError(String... errorMessages) {
		if (!cancelled) {
			AppState.serviceApi.configureDialog(alertDialogBuilder, "", errorMessages[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertDialogBuilder.show();
		}
	}

	/**
	 * Clears the background of the shared root layout and asks the runtime to collect garbage.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// AppState.rootLayout was set by bindViews to this screen's root view, so this drops the
		// background of the view being destroyed.
		AppState.rootLayout.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public void onSubmitStart() {
		cancelled = false;
		progressDialog.show();
	}

	@Override
	public void onManualInputError(String... errorMessages) {
		if (!cancelled) {
			AppState.serviceApi.configureDialog(alertDialogBuilder, "", errorMessages[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertDialogBuilder.show();
		}
	}

	@Override
	public void onCaptchaError(String... errorMessages) {
		if (!cancelled) {
			AppState.serviceApi.configureDialog(alertDialogBuilder, "", errorMessages[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertDialogBuilder.show();
		}
	}
}
