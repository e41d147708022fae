/*
 * Keeps a static list of activities so that all of them can be finished at once. It also loads the
 * bundled dataconfig.json asset into AppConfig's static menu, banner, service, contact and HTML
 * fields.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.valneren.commonlistpage.models.DataConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.navigation.AppConfig;

public class ActivityStack {

    /**
     * Holds strong references to registered activities. Finishing ones are dropped on the next register.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Walks backwards so that removing index i does not shift entries still to be checked; there
     * is no duplicate check, so registering one activity twice stores it twice.
     */
    public static void register(Activity activity)
    {
        for (int i = activities.size() - 1; i >= 0; i --)
            if (activities.get(i).isFinishing())
                activities.remove(i);
        activities.add(activity);
    }

    /**
     * Finishes the activities in registration order, then clears the list.
     */
    public static void finishAll()
    {
        for (int i = 0; i < activities.size(); i ++)
            activities.get(i).finish();
        activities.clear();
    }


    /**
     * A missing asset or malformed JSON ends in the catch below; readStream yields an empty string
     * on read errors, which JSONObject rejects.
     */
    public static void loadConfigFromAsset(Context context) {
        try {




            String dataConfig = FileUtils.readStream(context.getAssets().open("dataconfig.json"));

            System.out.println("****readConfigFromAsset*****");

            JSONObject jsonObject = new JSONObject(dataConfig);
            Gson jsonMapper = new Gson();
            // The text is parsed by org.json first and then re-serialized for Gson, so invalid
            // JSON fails before DataConfig is built.
            DataConfig data = jsonMapper.fromJson(jsonObject.toString(), DataConfig.class);

            // These assignments run only after parsing succeeds, so on any earlier failure every
            // AppConfig field keeps its previous value.
            AppConfig.leftMenuItems = data.getLeftMenu();
            AppConfig.banners = data.getBanners();
            AppConfig.popularServices = data.getPopularServices();
            AppConfig.allServices = data.getAllServices();
            AppConfig.contactUsList = data.getListContactUs();

            AppConfig.htmlList = data.getHtmlList();
            AppConfig.htmlItems = data.getHtml();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
