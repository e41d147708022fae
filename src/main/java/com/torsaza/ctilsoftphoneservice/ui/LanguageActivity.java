/*
 * Screen where the user picks one of three spoken languages before a call and then moves on to
 * MainActivity. onCreate finds the views and colors the header, status bar and radio buttons from
 * the shared CTILSoftphoneService singleton. It then installs the radio listener and checks the
 * button that matches the service's text language. Both the listener and the initial selection
 * send an IVR index to the service: 2 for "en", 1 for "tc", 3 for "sc". If the launching intent
 * carries callFailFlag=true, a failure alert is shown over the screen.
 */
package com.torsaza.ctilsoftphoneservice.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.torsaza.R;

public class LanguageActivity extends Activity implements View.OnClickListener {
    /**
     * Code of the current radio choice ("en", "tc" or "sc"); null until the group reports a
     * change.
     */
    String selectedLanguage = null;
    RadioGroup languageGroup = null;
    RadioButton languageEnglishBtn = null;
    RadioButton languageCantoneseBtn = null;
    RadioButton languagePutonghuaBtn = null;
    ImageButton makeCallBtn = null;
    ImageButton backBtn = null;
    FrameLayout headerBar = null;

    /**
     * Overwritten in onCreate with the service's text language, so the "en" default only holds
     * before then.
     */
    String textLanguage = "en";

    /**
     * Assigned in onCreate before monitorRadioGroup and setInitialLanguage run, since both call
     * into it.
     */
    CTILSoftphoneService sipService;

    /**
     * Single-button dialog with the given title and a fixed failure message from resources; OK
     * only dismisses it and leaves this screen open.
     */
    private void callFailAlert(String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(R.string.call_fail_alert_message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Installed before setInitialLanguage, so checking a button in code also fires this listener
     * and sets selectedLanguage.
     */
    private void monitorRadioGroup(){
        languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that matches none of the three leaves both selectedLanguage and the IVR
                // index unchanged.
                if (checkedId == R.id.languageEnglish){
                    selectedLanguage = "en";
                    sipService.setIvrLanguageIndex(2);
                } else if (checkedId == R.id.languageCantonese){
                    selectedLanguage = "tc";
                    sipService.setIvrLanguageIndex(1);
                } else if (checkedId == R.id.languagePutonghua){
                    selectedLanguage = "sc";
                    sipService.setIvrLanguageIndex(3);
                }
                String selectedLanguageLog = "selected language is: "+selectedLanguage;
            }
        });
    }

    /**
     * Checks the button for the code and sets the matching IVR index directly; a null or unknown
     * code checks nothing and leaves the service index as it was.
     */
    private void setInitialLanguage(String language){
        if ("en".equals(language)){
            languageEnglishBtn.setChecked(true);
            sipService.setIvrLanguageIndex(2);
        }else if ("tc".equals(language)){
            languageCantoneseBtn.setChecked(true);
            sipService.setIvrLanguageIndex(1);
        }else if ("sc".equals(language)){
            languagePutonghuaBtn.setChecked(true);
            sipService.setIvrLanguageIndex(3);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sets call direction 0 on the service before MainActivity starts.
        if (id == R.id.makeDialCall) {
            CTILSoftphoneService.getInstance().setCallDirection(0);
            Intent makeDialCallActivity = new Intent(LanguageActivity.this, MainActivity.class);
            startActivity(makeDialCallActivity);
            // Finishing here means Back from MainActivity does not return to this picker.
            finish();
        } else if (id == R.id.backBtn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        languageGroup = findViewById(R.id.languageGroup);
        languageEnglishBtn = findViewById(R.id.languageEnglish);
        languageCantoneseBtn = findViewById(R.id.languageCantonese);
        languagePutonghuaBtn = findViewById(R.id.languagePutonghua);
        headerBar = findViewById(R.id.languageHeaderBar);

        backBtn = findViewById(R.id.backBtn);
        makeCallBtn = (ImageButton) findViewById(R.id.makeDialCall);
        makeCallBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        sipService = CTILSoftphoneService.getInstance();

        // The string form selects the drawable set for the radio buttons, while getColorIndex
        // gives the color resource resolved below for the header and status bar.
        String colorIndex = sipService.getColorIndexString();

        int globalColor = ContextCompat.getColor(this,sipService.getColorIndex());
        headerBar.setBackgroundColor(globalColor);
        setStatusBarColor(globalColor);
        if ("green".equals(colorIndex)){
            languagePutonghuaBtn.setBackgroundResource(R.drawable.radio_language_selector_green);
            languageCantoneseBtn.setBackgroundResource(R.drawable.radio_language_selector_green);
            languageEnglishBtn.setBackgroundResource(R.drawable.radio_language_selector_green);
        }else if("red".equals(colorIndex)){
            languagePutonghuaBtn.setBackgroundResource(R.drawable.radio_language_selector_red);
            languageCantoneseBtn.setBackgroundResource(R.drawable.radio_language_selector_red);
            languageEnglishBtn.setBackgroundResource(R.drawable.radio_language_selector_red);
        }else{
            languagePutonghuaBtn.setBackgroundResource(R.drawable.radio_language_selector);
            languageCantoneseBtn.setBackgroundResource(R.drawable.radio_language_selector);
            languageEnglishBtn.setBackgroundResource(R.drawable.radio_language_selector);
        }
        monitorRadioGroup();
        // The index is applied after the listener is installed, so the initial check updates
        // selectedLanguage as well.
        textLanguage = sipService.getTextLanguage();
        setInitialLanguage(textLanguage);

        Intent previousIntent = getIntent();
        // Defaults to false when the extra is absent, so a plain launch shows no alert.
        Boolean callFailFlag = previousIntent.getBooleanExtra("callFailFlag",false);
        if (callFailFlag){
            String title = previousIntent.getStringExtra("callFailTitle");
            callFailAlert(title);
        }
    }

    /**
     * set the status bar appearance that matches the app
     */
    public void setStatusBarColor(int color){
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the status bar in
        // the given color.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
