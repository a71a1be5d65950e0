/*
 * Lets the user pick one of six text sizes and a day or night colour pair, updates a preview and
 * commits each choice to the default shared preferences under "textsize", "textcolor" and
 * "backcolor", the keys Main2Activity reads. The interstitial ad follows the same flow as
 * Main2Activity: back and btnBack3 go through showInterstitialAd, whose ad close or direct call
 * runs goBack to Main2Activity. The two ads buttons go through showInterstitialAdOnly, which sets
 * adFromButton so the close listener keeps the user here. onStart, goBack and
 * showInterstitialAdOnly each start a new load only when none is loading or loaded.
 */
package uz.quroniy.duolar.suralar.kitobi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Main3Activity extends Activity implements View.OnClickListener {
    /**
     * Preview text whose size and colour mirror the saved choices, so the user sees a change
     * before leaving.
     */
    TextView TextExample;
    Button textSize1, textSize2, textSize3, textSize4, textSize5, textSize6, day, night;
    LinearLayout backgroundExample;
    ImageButton btnAds2, btnAds3, btnBack3;
    /**
     * Only the default shared preferences are used, the same store that Main2Activity reads.
     */
    SharedPreferences prefs;
    /**
     * A fresh editor is taken from prefs for each change and committed right away.
     */
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    private InterstitialAd interstitial;
    /**
     * True only between an ad shown by an ads button and that ad's close; the listener clears it
     * again.
     */
    boolean adFromButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main3);

        // Обьявление АдМоб =================================
        MobileAds.initialize(this, getString(R.string.MobileAdsID));
        interstitial = new InterstitialAd(Main3Activity.this);
        interstitial.setAdUnitId(getString(R.string.interstitialAdsID));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Set means the ad came from an ads button, so closing it stays here; an ad shown
                // from back or btnBack3 goes on to Main2Activity.
                if (adFromButton) {
                    adFromButton = false;
                } else {
                    adFromButton = false;
                    goBack();
                }
            }
        });

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preview opens on the saved values, with the same defaults Main2Activity uses, so it
        // matches what the reading screen shows.
        float fs = prefs.getFloat("textsize", 17);
        int textColor = prefs.getInt("textcolor", Color.parseColor("#333333"));
        int backColor = prefs.getInt("backcolor", Color.parseColor("#EEEEEE"));

        TextExample = (TextView) findViewById(R.id.txtSizeExample);
        backgroundExample = (LinearLayout)findViewById(R.id.backgroundExample);
        textSize1 = (Button) findViewById(R.id.btnTextSize1);
        textSize2 = (Button) findViewById(R.id.btnTextSize2);
        textSize3 = (Button) findViewById(R.id.btnTextSize3);
        textSize4 = (Button) findViewById(R.id.btnTextSize4);
        textSize5 = (Button) findViewById(R.id.btnTextSize5);
        textSize6 = (Button) findViewById(R.id.btnTextSize6);
        textSize1.setOnClickListener(this);
        textSize2.setOnClickListener(this);
        textSize3.setOnClickListener(this);
        textSize4.setOnClickListener(this);
        textSize5.setOnClickListener(this);
        textSize6.setOnClickListener(this);
        btnAds2 = (ImageButton) findViewById(R.id.btnAds2);
        btnAds3 = (ImageButton) findViewById(R.id.btnAds3);
        btnBack3 = (ImageButton) findViewById(R.id.btnBack3);
        btnAds2.setOnClickListener(this);
        btnAds3.setOnClickListener(this);
        btnBack3.setOnClickListener(this);
        day = (Button) findViewById(R.id.btnDay);
        night = (Button) findViewById(R.id.btnNight);
        day.setOnClickListener(this);
        night.setOnClickListener(this);
        TextExample.setTextSize(fs);
        TextExample.setTextColor(textColor);
        backgroundExample.setBackgroundColor(backColor);
    }

    @Override
    public void onStart() {
        super.onStart();
        // готовим Межстраничную рекламу
        if (!interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ads buttons do the same thing: show a loaded ad without leaving, or only start
            // a load.
            case R.id.btnAds2: // РеКлАмА
                showInterstitialAdOnly();
                break;
            case R.id.btnAds3: // РеКлАмА
                showInterstitialAdOnly();
                break;
            case R.id.btnBack3:
                showInterstitialAd();
                break;
            // Each size case sets the preview and stores the same number, so the six buttons give
            // sizes 15 to 30 in steps of 3; commit writes before returning, so the value is in
            // place when Main2Activity reads it.
            case R.id.btnTextSize1: // 15sp
                TextExample.setTextSize(15);
                editor = prefs.edit();
                editor.putFloat("textsize", 15);
                editor.commit();
                break;
            case R.id.btnTextSize2: // 18sp
                TextExample.setTextSize(18);
                editor = prefs.edit();
                editor.putFloat("textsize", 18);
                editor.commit();
                break;
            case R.id.btnTextSize3: // 21sp
                TextExample.setTextSize(21);
                editor = prefs.edit();
                editor.putFloat("textsize", 21);
                editor.commit();
                break;
            case R.id.btnTextSize4: // 24sp
                TextExample.setTextSize(24);
                editor = prefs.edit();
                editor.putFloat("textsize", 24);
                editor.commit();
                break;
            case R.id.btnTextSize5: // 27sp
                TextExample.setTextSize(27);
                editor = prefs.edit();
                editor.putFloat("textsize", 27);
                editor.commit();
                break;
            case R.id.btnTextSize6: // 30sp
                TextExample.setTextSize(30);
                editor = prefs.edit();
                editor.putFloat("textsize", 30);
                editor.commit();
                break;
            // Day stores dark text on a light background, the same pair as the defaults, through
            // two separate edits each committed on its own.
            case R.id.btnDay: // #333333 | #EEEEEE

                TextExample.setTextColor(Color.parseColor("#333333"));
                backgroundExample.setBackgroundColor(Color.parseColor("#EEEEEE"));
                editor = prefs.edit();
                editor.putInt("textcolor", Color.parseColor("#333333"));
                editor.commit();
                editor = prefs.edit();
                editor.putInt("backcolor", Color.parseColor("#EEEEEE"));
                editor.commit();
                break;
            // Night swaps the day pair: light text on a dark background, again stored through two
            // committed edits.
            case R.id.btnNight: // #EEEEEE | #333333
                TextExample.setTextColor(Color.parseColor("#EEEEEE"));
                backgroundExample.setBackgroundColor(Color.parseColor("#333333"));
                editor = prefs.edit();
                editor.putInt("textcolor", Color.parseColor("#EEEEEE"));
                editor.commit();
                editor = prefs.edit();
                editor.putInt("backcolor", Color.parseColor("#333333"));
                editor.commit();
                break;
        }
    }

    // Показ Межстраничной рекламы
    void showInterstitialAd() {
        // Without a loaded ad no close event would come, so goBack must be called here directly.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            goBack();
        }
    }

    // Переход в другое окно (вызываем в слушателе закрытия межстраничной рекламы)
    public void goBack() {
        // готовим Межстраничную рекламу
        if (!interstitial.isLoading() && !interstitial.isLoaded()) {
            // Starting a load before leaving leaves an ad in progress for this instance, should it
            // be shown again.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
        // открываем Main2Activity
        Intent intent = new Intent(this, Main2Activity.class);
        // The Main2Activity below is brought back and this screen closed; it applies the saved size
        // and colours in onRestart, and a new one reads them in onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    void showInterstitialAdOnly() {
        // The flag is set only when an ad is shown, so only that ad's close stays on this screen.
        if (interstitial != null && interstitial.isLoaded()) {
            adFromButton = true; // from button not back
            interstitial.show();
        }
        // готовим Межстраничную рекламу
        if (!interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * Back does not call super. It shows a loaded ad, or goes straight back to Main2Activity, which
     * closes this screen.
     */
    @Override
    public void onBackPressed() {
        showInterstitialAd();
    }

}
