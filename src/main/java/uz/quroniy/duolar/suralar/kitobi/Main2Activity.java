/*
 * Shows one text read from an asset file, styled with the text size and colours saved in the
 * default shared preferences, under a banner ad, with an interstitial ad placed before leaving.
 * onCreate reads the style, picks the asset from the stored "contentPrefs" value or else the
 * "content" extra, and wires the buttons. onRestart re-reads the style, so choices committed on
 * Main3Activity show once the user comes back. Back and the menu button go through
 * showInterstitialAd: a loaded ad is shown and its close listener calls goBack, otherwise goBack
 * runs at once. The adFromButton flag is shared between showInterstitialAdOnly and that listener,
 * so an ad opened by the ads button keeps the user on this screen.
 */
package uz.quroniy.duolar.suralar.kitobi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;

public class Main2Activity extends Activity implements View.OnClickListener {
    TextView headerText, contentText;
    LinearLayout backExample;
    ImageButton btnMenu, btnSettings, btnAds, btnLib;
    SharedPreferences prefs;
    ProgressDialog progressDialog;
    /**
     * Colours are packed ARGB ints as returned by Color.parseColor.
     */
    int textColor, backColor;
    /**
     * Text size in sp, read from "textsize" with a default of 17 when the key has never been
     * written.
     */
    float fs;
    Intent intentSettings;
    private InterstitialAd interstitial;
    /**
     * True only between an ad shown by the ads button and that ad's close; the listener clears it
     * again.
     */
    boolean adFromButton = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Обьявление АдМоб =================================
        MobileAds.initialize(this, getString(R.string.MobileAdsID));
        interstitial = new InterstitialAd(Main2Activity.this);
        interstitial.setAdUnitId(getString(R.string.interstitialAdsID));
        // Слушатель закрытия рекламы
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Set means the ad came from the ads button, so closing it stays here; any other
                // ad, from back or the menu button, goes on to MainActivity.
                if (adFromButton) {
                    adFromButton = false;
                } else {
                    adFromButton = false;
                    goBack();
                }
            }
        });

        // The default colours are the same pair that Main3Activity's day button saves, so an
        // untouched install looks like day mode.
        fs = prefs.getFloat("textsize", 17);
        textColor = prefs.getInt("textcolor", Color.parseColor("#333333"));
        backColor = prefs.getInt("backcolor", Color.parseColor("#EEEEEE"));

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);
        headerText = (TextView) findViewById(R.id.header);
        contentText = (TextView) findViewById(R.id.content);
        backExample = (LinearLayout) findViewById(R.id.backExample);

        contentText.setTextSize(fs);
        headerText.setTextColor(textColor);
        contentText.setTextColor(textColor);
        backExample.setBackgroundColor(backColor);

        //Баннер
        AdView adView = (AdView) findViewById(R.id.adViews);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // A stored "contentPrefs" value wins, and the intent extra is used only when that key is
        // absent; with "5" the asset opened is "a(5).txt".
        String content = prefs.getString("contentPrefs", getIntent().getStringExtra("content"));
        prefs.getString("headerPrefs", getIntent().getStringExtra("header"));
        headerText.setText("");
        String text = "";

        try {
            InputStream is = getAssets().open("a(" + content + ").txt");
            // The buffer is sized from available() and filled by a single read before the stream
            // is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Bytes are decoded with the platform's default charset.
            text = new String(buffer);
        } catch (IOException ex) {
            // When the asset cannot be opened or read, text stays empty and the content view shows
            // nothing.
            ex.printStackTrace();
        }
        contentText.setText(text);

        btnMenu = (ImageButton) findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(this);
        btnSettings = (ImageButton) findViewById(R.id.btnSettings);
        btnSettings.setOnClickListener(this);
        btnAds = (ImageButton) findViewById(R.id.btnAds);
        btnAds.setOnClickListener(this);
        btnLib = (ImageButton) findViewById(R.id.btnLib);
        btnLib.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        headerText.setText("");
        // готовим Межстраничную рекламу
        if (!interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs when this stopped screen returns to the front, e.g. after the settings
        // screen, whose commits these reads pick up.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        fs = prefs.getFloat("textsize", 17);
        textColor = prefs.getInt("textcolor", Color.parseColor("#333333"));
        backColor = prefs.getInt("backcolor", Color.parseColor("#EEEEEE"));
        // Устанавливаем новые аттрибуты тексту и фону
        contentText.setTextSize(fs);
        headerText.setTextColor(textColor);
        contentText.setTextColor(textColor);
        backExample.setBackgroundColor(backColor);
    }

    /**
     * Back never calls super. It shows a loaded ad, or goes straight on to MainActivity, which
     * closes this screen.
     */
    @Override
    public void onBackPressed() {
        showInterstitialAd();
    }

    
    @Override
    public void onClick(View v) {
        // The menu button leaves through an ad, while the ads button shows one and stays; the
        // settings button stacks Main3Activity above this screen.
        switch (v.getId()) {
            case R.id.btnMenu:// Показ Межстраничной рекламы
                showInterstitialAd();
                break;
            case R.id.btnSettings:
                intentSettings = new Intent(this, Main3Activity.class);
                startActivity(intentSettings);
                break;
            case R.id.btnAds:// Показ Межстраничной рекламы
                showInterstitialAdOnly();
                break;
            case R.id.btnLib:
                // The parsed URI is handed to whichever installed app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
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
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
        // открываем MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        // The MainActivity below is brought back and this screen closed, so the stack doesn't grow.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    void showInterstitialAdOnly() {
        // The flag is set only when an ad is shown, so only that ad's close stays on this screen.
        if (interstitial != null && interstitial.isLoaded()) {
            adFromButton = true; // from button not back
            interstitial.show();
        }
        // Runs whether or not an ad was just shown, so a press with nothing loaded still prepares
        // an ad for the next press.
        if (!interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }
}
