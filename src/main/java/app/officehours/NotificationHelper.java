/*
 * Keeps the app's per-section unread counts: a data-only Firebase message adds its seven counts to
 * the values stored in a private SharedPreferences file, writes the sums back, refreshes the
 * totals in AppConfig and broadcasts them locally. restoreCounts loads the stored values and
 * totals without adding anything. Separately, subscribeTopics loads the language and display
 * settings into AppConfig and subscribes to the Firebase topic for the language preference and
 * news channel. Every member is static and shares state through AppConfig.
 */
package app.officehours;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class NotificationHelper extends BaseFragment
{

	/**
	 * Set by loadPreferences from the saved language label and passed on by applyLanguage.
	 */
	private static String languageCode;
	private static int languageIndex;
	private static String languageName;

	/**
	 * Returns the combined total last set by restoreCounts or by a handled message; it does not
	 * read storage.
	 */
	public static int getNotiCount()
	{
		int notiCount = AppConfig.totalNotiCountAll;
		return notiCount;
	}

	/**
	 * Reads one count from the file named by AppConfig.dbNotiCountKey, the same file saveCount
	 * writes; a key that was never saved reads as 0.
	 */
	private static int getStoredCount(String key, Context context)
	{
		SharedPreferences countStore = context.getSharedPreferences(
			AppConfig.dbNotiCountKey, Context.MODE_PRIVATE);

		int localNotiCount = countStore.getInt(key, 0);

		return localNotiCount;
	}

	public static void handleMessage(RemoteMessage remoteMessage, Context context)
	{

		try
		{
			// Only data messages carry the per-section notification counts
			if (remoteMessage.getNotification() == null)
			{
				// Each of the seven count keys must be present: a missing one makes trim throw,
				// and the outer catch logs it, so nothing is added or broadcast.
				Map<String, String> data = remoteMessage.getData();

				String title = data.get(AppConfig.titleKey);
				String msgString = data.get(AppConfig.bodyKey);
				String iconString = data.get(AppConfig.iconKey);

				String countOfHomePageString = data.get(AppConfig.homepageOtType);
				String countOfMsgFromUsString = data.get(AppConfig.msgFromUsOtType);
				String countOf1868String = data.get(AppConfig.tel1868OtType);
				String countOfPressReleaseString = data.get(AppConfig.pressReleaseOtType);
				String countOfVisaFreeString = data.get(AppConfig.visaOtType);
				String countOfOpeningHoursString = data.get(AppConfig.officeAddressOtType);
				String countOfFaqString = data.get(AppConfig.faqOtType);

				int countOfHomePageInt = 0;
				int countOfMsgFromUsInt = 0;
				int countOf1868Int = 0;
				int countOfPressReleaseInt = 0;
				int countOfVisaFreeInt = 0;
				int countOfOpeningHoursInt = 0;
				int countOfFaqInt = 0;

                // Worked values: " 3 " trims to 3, while "-1", "2.5" and "abc" fail the digit
                // pattern and stay 0. A digit string too large for an int makes valueOf throw,
                // which ends the method in the catch below.
                if(countOfHomePageString.trim().matches(NUMERIC_REGEX)) {
                    countOfHomePageInt = Integer.valueOf(countOfHomePageString.trim());
                }
				if(countOfMsgFromUsString.trim().matches(NUMERIC_REGEX)){
				countOfMsgFromUsInt = Integer.valueOf(countOfMsgFromUsString.trim());}
				if(countOf1868String.trim().matches(NUMERIC_REGEX)){
				countOf1868Int = Integer.valueOf(countOf1868String.trim());}
				if(countOfPressReleaseString.trim().matches(NUMERIC_REGEX)) {
                    countOfPressReleaseInt = Integer.valueOf(countOfPressReleaseString.trim());
                }
				if(countOfVisaFreeString.trim().matches(NUMERIC_REGEX)) {
                    countOfVisaFreeInt = Integer.valueOf(countOfVisaFreeString.trim());
                }
				if(countOfOpeningHoursString.trim().matches(NUMERIC_REGEX)){
                countOfOpeningHoursInt = Integer.valueOf(countOfOpeningHoursString.trim());}
				if(countOfFaqString.trim().matches(NUMERIC_REGEX)){
				countOfFaqInt = Integer.valueOf(countOfFaqString.trim());}

				// Order matters: the homepage count goes first and the message-from-us count
				// second, matching where addCounts adds them.
				addCounts(countOfHomePageInt, countOfMsgFromUsInt, countOf1868Int, countOfPressReleaseInt, countOfVisaFreeInt, countOfOpeningHoursInt,
					countOfFaqInt, context);

				// The broadcast carries the values addCounts just stored; receivers registered
				// with LocalBroadcastManager in this process get them under these extra names, and
				// the last three totals are always equal.
				Intent intent = new Intent();
				intent.setAction("hk.gov.valneren.mobileapps.onMessageReceived");
				intent.putExtra("Select_Homepage_Noti_Count", AppConfig.dbNotiCount);
				intent.putExtra("Select_MessageFromUs_Noti_Count", AppConfig.messageNotiCount);
				intent.putExtra("Select_1868_Noti_Count", AppConfig.tel1868NotiCount);
				intent.putExtra("Select_PressRelease_Noti_Count", AppConfig.pressReleaseNotiCount);
				intent.putExtra("Select_VisaFree_Noti_Count", AppConfig.visaFreeNotiCount);
				intent.putExtra("Select_OpeningHours_Noti_Count", AppConfig.openingHoursNotiCount);
				intent.putExtra("Select_Faq_Noti_Count", AppConfig.faqNotiCount);
				intent.putExtra("MainCtrl_Info_Noti_Count", AppConfig.totalNotiCount);
				intent.putExtra("AppBar_Menu_Info_Noti_Count", AppConfig.totalNotiCountBadge);
				intent.putExtra("AppBar_Icon_Noti_Count", AppConfig.totalNotiCountTab);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}

		}
		catch (Exception cause) { 
			AppUtils.logError("[FCMService] ", cause.getMessage());
		}
	}
	/**
	 * One digit or more: an empty count keeps 0 instead of failing the parse.
	 */
	private static String NUMERIC_REGEX = "^[0-9]+$";

	/**
	 * Repeats BaseFragment's setup of AppConfig.preferences and appUtils so it works without a
	 * page, then maps the saved language label to an index and code: English gives 0 and "en",
	 * traditional Chinese gives 1 and "zh", and simplified Chinese gives 2 and "cn". An unset
	 * label defaults to traditional Chinese, and an unknown label also gives 1 and "zh".
	 */
	private static void loadPreferences(Activity activity)
	{
		AppConfig.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		AppConfig.appUtils = new AppUtils(activity.getApplicationContext());
		AppConfig.appUtils.applyLangFromPrefs(activity, AppConfig.preferences);

		if (AppConfig.appUtils.getLangPref(AppConfig.preferences) == 99){
			AppConfig.appUtils.initLangIfUnset(activity, AppConfig.preferences);
			AppConfig.appUtils.resetNotiCounts();
		}

		SharedPreferences configPrefs = activity.getSharedPreferences(AppConfig.configPrefsName,
			Context.MODE_PRIVATE);
		String langPref = configPrefs.getString(AppConfig.langKey,
			AppConfig.traditionalChineseLabel);
		AppConfig.backgroundColorDefault = configPrefs.getString(AppConfig.backgroundKey,
			AppConfig.backgroundColorAlt);
		AppUtils.logInfo("DDD", langPref);
		if (langPref.equalsIgnoreCase(AppConfig.englishLabel))
		{
			languageIndex = 0;
			languageCode = "en";
			applyLanguage(activity);
		}
		else if (langPref.equalsIgnoreCase(AppConfig.traditionalChineseLabel))
		{
			languageIndex = 1;
			languageCode = "zh";
			applyLanguage(activity);
		}
		else if (langPref.equalsIgnoreCase(AppConfig.simplifiedChineseLabel))
		{
			languageIndex = 2;
			languageCode = "cn";
			applyLanguage(activity);
		}
		else
		{
			languageIndex = 1;
			languageCode = "zh";
			applyLanguage(activity);
		}
		AppConfig.backgroundColorDefault = configPrefs.getString(AppConfig.backgroundKey,
			AppConfig.backgroundColorAlt);
		// Display settings fall back to the AppConfig alternates when nothing is saved.
		AppConfig.fontColorDefault = configPrefs.getString(AppConfig.fontColorKey, AppConfig.fontColorAlt);
		AppConfig.fontSizeMedium = configPrefs.getString(AppConfig.fontSizeKey,
			AppConfig.fontSizeMediumDefault);
	}

	/**
	 * Loads all seven stored counts into AppConfig and recomputes the totals; nothing is added or
	 * saved, and afterwards getNotiCount reflects the stored values.
	 */
	public static void restoreCounts(Context context)
	{
		AppConfig.dbNotiCount = getStoredCount(AppConfig.homepageNotiCountKey, context);
		AppConfig.messageNotiCount = getStoredCount(AppConfig.messageNotiCountKey, context);
		AppConfig.tel1868NotiCount = getStoredCount(AppConfig.tel1868NotiCountKey, context);
		AppConfig.pressReleaseNotiCount = getStoredCount(AppConfig.pressReleaseNotiCountKey, context);
		AppConfig.visaFreeNotiCount = getStoredCount(AppConfig.visaFreeNotiCountKey, context);
		AppConfig.openingHoursNotiCount = getStoredCount(AppConfig.openingHoursNotiCountKey, context);
		AppConfig.faqNotiCount = getStoredCount(AppConfig.faqNotiCountKey, context);

		recomputeTotal();
	}

	/**
	 * Needs AppConfig.appUtils and AppConfig.preferences, which loadPreferences sets before
	 * calling this.
	 */
	private static void applyLanguage(Activity activity)
	{

		AppConfig.appUtils.setLanguage(activity, AppConfig.preferences, languageName,
			languageCode, languageIndex);
	}

	private static void saveCount(String key, int count, Context context)
	{
		SharedPreferences noticountPrefs = context.getSharedPreferences(AppConfig.dbNotiCountKey, Context.MODE_PRIVATE);

		// commit writes synchronously on the calling thread, and each of the seven counts is a
		// separate write.
		noticountPrefs.edit().putInt(key, count).commit();

	}

	public static void subscribeTopics(Activity activity)
	{
		// Runs first because the branches below read the language preference through
		// AppConfig.appUtils.
		loadPreferences(activity);
		AppUtils.NewsChannel news = NewsChannelSource.newsChannel;
		AppUtils.logInfo("SubscribeTopic", news.toString());
		// Preference 0 subscribes to the _en topic, 1 to _tc, 2 to _sc, and any other value to
		// _en; the news_test channel picks the news_test_ topic and every other channel the
		// news_android_ one. Example: preference 2 with a non-test channel subscribes to
		// news_android_sc.
		if (AppConfig.appUtils.getLangPref(AppConfig.preferences) == 1)
		{
			AppUtils.updateNewsTopics();
			if (news == AppUtils.NewsChannel.news_test)
			{
				FirebaseMessaging.getInstance().subscribeToTopic(
					"news_test_tc");
			}
			else
			{
				FirebaseMessaging.getInstance().subscribeToTopic("news_android_tc");
			}
		}
		else if (AppConfig.appUtils.getLangPref(AppConfig.preferences) == 0)
		{
			AppUtils.updateNewsTopics();
			if (news == AppUtils.NewsChannel.news_test)
			{
				FirebaseMessaging.getInstance().subscribeToTopic(
					"news_test_en");
			}
			else
			{
				FirebaseMessaging.getInstance().subscribeToTopic("news_android_en");
			}
		}
		else if (AppConfig.appUtils.getLangPref(AppConfig.preferences) == 2)
		{
			AppUtils.updateNewsTopics();
			if (news == AppUtils.NewsChannel.news_test)
			{
				FirebaseMessaging.getInstance().subscribeToTopic(
					"news_test_sc");
			}
			else
			{
				FirebaseMessaging.getInstance().subscribeToTopic("news_android_sc");
			}
		}
		else
		{
			AppUtils.updateNewsTopics();
			if (news == AppUtils.NewsChannel.news_test)
			{
				FirebaseMessaging.getInstance().subscribeToTopic(
					"news_test_en");
			}
			else
			{
				FirebaseMessaging.getInstance().subscribeToTopic("news_android_en");
			}
		}
		AppUtils.logInfo("DDD", "subscribeMobileTopic: Called");

	}

	/**
	 * Sums the seven section counts and copies the sum into all four totals; for example, 2 + 1 +
	 * 0 + 0 + 3 + 0 + 0 gives 6 in each.
	 */
	private static void recomputeTotal()
	{
		int total = AppConfig.dbNotiCount + AppConfig.messageNotiCount +
			AppConfig.tel1868NotiCount + AppConfig.pressReleaseNotiCount + AppConfig.visaFreeNotiCount +
			AppConfig.openingHoursNotiCount + AppConfig.faqNotiCount;
		AppConfig.totalNotiCount = total;
		AppConfig.totalNotiCountBadge = total;
		AppConfig.totalNotiCountTab = total;
		AppConfig.totalNotiCountAll = total;
	}

	/**
	 * The stored values, not the in-memory ones, are the base: each count is reread, increased and
	 * written back, so counts survive restarts and build up across messages. Example: a homepage
	 * count stored as 2 plus an incoming 3 becomes 5 in both AppConfig and storage. The first
	 * argument is added to the homepage count and the second to the message-from-us count.
	 */
	private static void addCounts(int messageCount, int dbCount, int tel1868Count,
			int pressReleaseCount, int visaFreeCount, int openingHoursCount, int faqCount, Context context)
	{
		try
		{
			AppConfig.dbNotiCount = getStoredCount(AppConfig.homepageNotiCountKey, context);
			AppConfig.messageNotiCount = getStoredCount(AppConfig.messageNotiCountKey, context);
			AppConfig.tel1868NotiCount = getStoredCount(AppConfig.tel1868NotiCountKey, context);
			AppConfig.pressReleaseNotiCount = getStoredCount(AppConfig.pressReleaseNotiCountKey, context);
			AppConfig.visaFreeNotiCount = getStoredCount(AppConfig.visaFreeNotiCountKey, context);
			AppConfig.openingHoursNotiCount = getStoredCount(AppConfig.openingHoursNotiCountKey, context);
			AppConfig.faqNotiCount = getStoredCount(AppConfig.faqNotiCountKey, context);

			AppConfig.dbNotiCount = AppConfig.dbNotiCount + messageCount;
			AppConfig.messageNotiCount = AppConfig.messageNotiCount + dbCount;
			AppConfig.tel1868NotiCount = AppConfig.tel1868NotiCount + tel1868Count;
			AppConfig.pressReleaseNotiCount = AppConfig.pressReleaseNotiCount + pressReleaseCount;
			AppConfig.visaFreeNotiCount = AppConfig.visaFreeNotiCount + visaFreeCount;
			AppConfig.openingHoursNotiCount = AppConfig.openingHoursNotiCount + openingHoursCount;
			AppConfig.faqNotiCount = AppConfig.faqNotiCount + faqCount;

			// Same sum as recomputeTotal, kept in step with the section values just updated.
			int totalCount = AppConfig.dbNotiCount + AppConfig.messageNotiCount +
				AppConfig.tel1868NotiCount + AppConfig.pressReleaseNotiCount + AppConfig.visaFreeNotiCount +
				AppConfig.openingHoursNotiCount + AppConfig.faqNotiCount;
			AppConfig.totalNotiCount = totalCount;
			AppConfig.totalNotiCountBadge = totalCount;
			AppConfig.totalNotiCountTab = totalCount;
			AppConfig.totalNotiCountAll = totalCount;

			// Writes come last, once the in-memory values are final; an exception anywhere in this
			// method is logged here, so handleMessage still sends its broadcast.
			saveCount(AppConfig.homepageNotiCountKey, AppConfig.dbNotiCount, context);
			saveCount(AppConfig.messageNotiCountKey, AppConfig.messageNotiCount, context);
			saveCount(AppConfig.tel1868NotiCountKey, AppConfig.tel1868NotiCount, context);
			saveCount(AppConfig.pressReleaseNotiCountKey, AppConfig.pressReleaseNotiCount, context);
			saveCount(AppConfig.visaFreeNotiCountKey, AppConfig.visaFreeNotiCount, context);
			saveCount(AppConfig.openingHoursNotiCountKey, AppConfig.openingHoursNotiCount, context);
			saveCount(AppConfig.faqNotiCountKey, AppConfig.faqNotiCount, context);

		}catch (Exception cause) {
			AppUtils.logError("[FCMService] ", cause.getMessage());
		}
	}

}
