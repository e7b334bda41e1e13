/*
 * Settings screen that lets the user switch the app language and turn groups of match
 * notifications on or off, storing every choice through the GenelAdapter helper. Each notification
 * row flips its checkbox on tap, writes "1" or "0" under its own key and marks the screen as
 * changed. Leaving the screen with changes pending runs restart(), which copies the stored flags
 * into an Intent for MesajServisi. All language buttons go through SetDil: with no user id the
 * code is saved and applied locally at once, otherwise it is first sent to the server and applied
 * only after a successful response. Applying a language sets the app-wide locale and restarts the
 * app through the helper.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.MesajServisi;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.api.ProfileApiService;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the view references found in onCreate and StartVeriler; the click listeners read these
 * fields only when tapped, so every lookup has finished before any listener can use them.
 */
public class NotificationActivity extends AppCompatActivity {
    /*
    Language map
    en -  English
    tr - Turkish
    fr - French
    es - Spanish
    pt - Portuguese
    de - German
    it - Italian
    ru - Russian
    ar - Arabic
    in - Indonesian
    ro - Romanian
     */
    Context context;
    LayoutInflater inflater;
GenelAdapter ga;
    /**
     * Preference key for the chosen language code; onCreate reads it to pick the highlighted
     * button and SaveDil writes it, so both sides depend on this same key.
     */
    private final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    Toolbar toolbar;
    /**
     * Tappable rows; conAllNotifi is shown or hidden by the master row conAktifPasif, while each
     * other row toggles one notification flag.
     */
    LinearLayout conAllNotifi,conAktifPasif,conSound,conGoal,conRedCard,conYellowCard,conStartFinish,conHalfTime,conCuponlar;
    /**
     * Each checkbox mirrors its stored "1"/"0" flag, and the row listeners read its checked state
     * to decide which value to write next.
     */
    CheckBox conAktifPasifCb,conSoundCb,conGoalCb,conRedCardCb,conYellowCardCb,conStartFinishCb,conHalfTimeCb,conCuponlarCb;
    /**
     * Set true by any row tap, even when a second tap restores the original value; onBackPressed
     * uses it to decide whether restart() runs.
     */
    boolean degistimi=false;
    TextView btnTurkce,btnEnglish,btnFramsizca,btnPortekizce,btnIspanyolca,btnAlmanca,btnItalyanca,btnRusca,tbnArapca,btnIndonezya,btnRomenya;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // ga must exist before StartVeriler and the language lookup below, which read and write
        // stored values through it.
        ga = new GenelAdapter(this);
        inflater = ga.InflateService(this);
        TollbarMenu();
        StartVeriler();
        // Logs a screen_view event to Firebase Analytics naming this screen.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "NotificationActivity");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Notification Activity");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "NotificationActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // The language buttons are looked up before the highlight step at the end of onCreate,
        // because AktifDilButonu colors them through these fields.
        btnTurkce = findViewById(R.id.btnTurkce);
        btnEnglish = findViewById(R.id.btnEnglish);
        btnFramsizca = findViewById(R.id.btnFramsizca);
        btnPortekizce = findViewById(R.id.btnPortekizce);
        btnIspanyolca = findViewById(R.id.btnIspanyolca);
        btnAlmanca = findViewById(R.id.btnAlmanca);
        btnItalyanca = findViewById(R.id.btnItalyanca);
        btnRusca = findViewById(R.id.btnRusca);
        tbnArapca = findViewById(R.id.btnArapca);
        btnIndonezya = findViewById(R.id.btnIndonezya);
        btnRomenya = findViewById(R.id.btnRomenya);

        // Each button passes its two-letter code to SetDil; the codes match the sdLang list below
        // and the branches of AktifDilButonu.
        btnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetDil("en");
               Log.d("dil","ingilizde");
            }
        });
        btnTurkce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              SetDil("tr");
                Log.d("dil","türkçe");
            }
        });
        btnFramsizca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               SetDil("fr");
                Log.d("dil","frans");
            }
        });
        btnIspanyolca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetDil("es");
                Log.d("dil","btnIspanyolca");
            }
        });
        btnPortekizce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               SetDil("pt");
                Log.d("dil","btnPortekizce");
            }
        });
        btnAlmanca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               SetDil("de");
                Log.d("dil","btnAlmanca");
            }
        });
        btnItalyanca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               SetDil("it");
                Log.d("dil","btnItalyanca");
            }
        });
        btnRusca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetDil("ru");
                Log.d("dil","btnRusca");
            }
        });
        tbnArapca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetDil("ar");
                Log.d("dil","tbnArapca");
            }
        });
        btnIndonezya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              SetDil("in");
                Log.d("dil","btnIndonezya");
            }
        });
        btnRomenya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              SetDil("ro");
                Log.d("dil","btnRomenya");
            }
        });

        // A saved choice wins; only when the stored value is empty does the device's default
        // locale language decide the highlight. Example: nothing saved on a device set to French
        // gives "fr".
        String language = ga.StaringAl(SELECTED_LANGUAGE);
        if(language.isEmpty())
            language= Locale.getDefault().getLanguage();
        // Supported codes; the loop compares the current code against each one and highlights the
        // match. The codes are distinct, so at most one button is colored here.
        String[] sdLang = { "en","es","fr","pt","tr","de","it","ru","ar","ro","in"};
        boolean dilyazdik=false;
        for(int i=0; i<sdLang.length; ++i){
          if (language.equals(sdLang[i])) {
                AktifDilButonu(sdLang[i]);
                dilyazdik=true;
            }
        }
        // Unsupported codes fall back to highlighting English only; the locale itself is not
        // changed. Example: a device language of "ja" matches nothing in sdLang, so btnEnglish is
        // colored.
        if(dilyazdik==false) {
            AktifDilButonu("en");
        }
    }
    /**
     * Persists the code under SELECTED_LANGUAGE so the next onCreate highlights the same button.
     */
    private void SaveDil(String dil){
        ga.StaringKaydet(SELECTED_LANGUAGE,dil);
    }
    /**
     * Changes the app language. Without a user id the change stays local: the code is saved, the
     * locale set and the app restarted right away. With a user id the code is saved and applied
     * only after the server accepts it, so a failed request leaves the current language and saved
     * value untouched and shows a toast instead.
     */
    void SetDil(String dil) {
        JSONObject data = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            // Builds the body
            // {"operation":"change_language","data":{"app":"1","userID":<id>,"lang":<code>}};
            // "app" is set before the user check but is only sent when an id exists.
            data.put("app", "1");
            String userId = MainActivity.userid;
            // MainActivity.userid is a static field read at call time; null and empty are treated
            // alike as no user.
            if (userId == null || userId.isEmpty()) {
                Log.e("SetDil", "User ID is missing, cannot change language on server.");
                SaveDil(dil);
                setLocalLanguage(dil);
                Restart();
                return;
            } else {
                data.put("userID", userId);
                data.put("lang", dil);
                payload.put("operation", "change_language");
                payload.put("data", data);
            }
        } catch (JSONException e) {
            Log.e("SetDil", "Error creating JSON for language change", e);
            // A JSON error stops here without saving or applying the language.
            Toast.makeText(this, getString(R.string.language_change_failed_message), Toast.LENGTH_SHORT).show();
            return;
        }

        // Sadece kullanıcı ID'si varsa API çağrısını yap
        Log.d("SetDil", "Sending language change payload: " + payload.toString());
        // Sent as a prebuilt RequestBody, so the JSON text goes out exactly as built above with a
        // UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());

        // A new Retrofit client is built on every call, with the base URL taken from the
        // server_url_predictions string resource.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.server_url_predictions))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ProfileApiService apiService = retrofit.create(ProfileApiService.class);
        if (apiService != null) {
            Call<ResponseBody> call = apiService.changeLanguage(body);
            // enqueue runs the request off the main thread; on Android, Retrofit delivers these
            // callbacks on the main thread, which lets them show toasts and restart directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a 2xx status counts as success, and only then is the code saved and the
                    // locale applied; setLocalLanguage then restarts the app.
                    if (response.isSuccessful()) {
                        Log.d("SetDil", "Language successfully updated on server for lang: " + dil);
                        SaveDil(dil);
                        setLocalLanguage(dil);
                    } else {
                        // Any other status, such as 500, keeps the current language and only
                        // reports the failure.
                        Log.e("SetDil", "Failed to update language on server. Code: " + response.code());
                        Toast.makeText(NotificationActivity.this, getString(R.string.language_change_failed_message), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network and conversion errors land here; like an HTTP error, they leave the
                    // saved language unchanged.
                    Log.e("SetDil", "API call failed for language change", t);
                    Toast.makeText(NotificationActivity.this, getString(R.string.language_change_failed_message), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Log.e("SetDil", "Failed to create ProfileApiService instance.");
            Toast.makeText(this, getString(R.string.language_change_failed_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method is responsible for setting the language for the entire application at a local level.
     * When called, it changes the global language settings of the app using AppCompatDelegate.
     * After setting the language, it calls the Restart() method to restart the app and ensure the language change takes effect.
     *
     * @param lang The language code (e.g., "en" for English) to set for the application.
     */
    private void setLocalLanguage(String lang) {
        // Set the app's locale to the given language code
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(lang));
        Log.d("SetDil", "Local application language set to: " + lang);

        // Restart the app to apply the language change
        Restart();
    }


    /**
     * Colors the single button for the given code with sari_ana_renk. It never resets the other
     * buttons' colors and does nothing for a code outside the eleven handled here, which is why
     * onCreate falls back to "en".
     */
    void AktifDilButonu(String dil){
        if(dil.equals("en"))
            btnEnglish.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("fr") )
            btnFramsizca.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("tr"))
            btnTurkce.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("es"))
            btnIspanyolca.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("pt"))
            btnPortekizce.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("de"))
            btnAlmanca.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("it"))
            btnItalyanca.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("ru"))
            btnRusca.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("ar"))
            tbnArapca.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("in"))
            btnIndonezya.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));
        else   if(dil.equals("ro"))
            btnRomenya.setTextColor(ContextCompat.getColor(this,R.color.sari_ana_renk));


    }
    /**
     * Delegates the app restart to the GenelAdapter helper; both language paths in SetDil end up
     * here, either through setLocalLanguage or directly.
     */
    void Restart() {
        ga.RestartApp(this);
    }
    /**
     * Sets the action bar title to the settings string and shows the up arrow; tapping the arrow
     * yields android.R.id.home, which onOptionsItemSelected handles.
     */
    void TollbarMenu() {
        getSupportActionBar().setTitle(getResources().getString(R.string.settings));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Binds each notification row: it attaches a click listener to the row, then finds the row's
     * checkbox and sets it from the stored flag. Most listeners are attached before their checkbox
     * field is assigned, which works because they read the field only when tapped, after this
     * method has returned.
     */
    void StartVeriler() {
        conAllNotifi = (LinearLayout) findViewById(R.id.conAllNotifi);
        conAktifPasif = (LinearLayout) findViewById(R.id.conAktifPasif);
        conAktifPasif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The master switch works inversely to the panel: checked (stored "1") hides
                // conAllNotifi. Example: tapping while checked unchecks the box, shows the panel
                // and saves "0".
                if(conAktifPasifCb.isChecked()==true) {
                    conAllNotifi.setVisibility(View.VISIBLE);
                    conAktifPasifCb.setChecked(false);
                    ga.StaringKaydet("bildirimgenel", "0");
                }else {
                    conAllNotifi.setVisibility(View.GONE);
                    conAktifPasifCb.setChecked(true);
                    ga.StaringKaydet("bildirimgenel", "1");
                }
                degistimi=true;
            }
        });
        conAktifPasifCb = (CheckBox) findViewById(R.id.conAktifPasifCb);
        // Only the exact string "1" counts as on; any other stored value leaves the box unchecked
        // and the panel visible.
        if (ga.StaringAl("bildirimgenel").equals("1")) {
            conAktifPasifCb.setChecked(true);

               conAllNotifi.setVisibility(View.GONE);

        }else {
            conAktifPasifCb.setChecked(false);
            conAllNotifi.setVisibility(View.VISIBLE);
        }

        //bildirimler
        conSound = (LinearLayout) findViewById(R.id.conSound);
        conSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row follows the same pattern: the current box state decides the new value,
                // the box is flipped and "0" or "1" is saved under the row's own key, here
                // bildirimsound.
                if(conSoundCb.isChecked()==true) {
                    conSoundCb.setChecked(false);
                    ga.StaringKaydet("bildirimsound","0");
                }else
                {conSoundCb.setChecked(true); ga.StaringKaydet("bildirimsound","1");}
                degistimi=true;
            }
        });
        // The box is set from the saved flag rather than the layout default; every row below does
        // the same with its own key.
        conSoundCb = (CheckBox) findViewById(R.id.conSoundCb);
        if (ga.StaringAl("bildirimsound").equals("1"))
            conSoundCb.setChecked(true);
        else   conSoundCb.setChecked(false);
        conGoal = (LinearLayout) findViewById(R.id.conGoal);
        conGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(conGoalCb.isChecked()==true) {
                    conGoalCb.setChecked(false);
                    ga.StaringKaydet("bildirimgoal","0");
                }else
                {conGoalCb.setChecked(true); ga.StaringKaydet("bildirimgoal","1");}
                degistimi=true;
            }
        });
        conGoalCb = (CheckBox) findViewById(R.id.conGoalCb);
        if (ga.StaringAl("bildirimgoal").equals("1"))
            conGoalCb.setChecked(true);
        else   conGoalCb.setChecked(false);
        conRedCard = (LinearLayout) findViewById(R.id.conRedCard);
        conRedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(conRedCardCb.isChecked()==true) {
                    conRedCardCb.setChecked(false);
                    ga.StaringKaydet("bildirimred","0");
                }else
                {conRedCardCb.setChecked(true); ga.StaringKaydet("bildirimred","1");}
                degistimi=true;
            }
        });
        conRedCardCb = (CheckBox) findViewById(R.id.conRedCardCb);
        if (ga.StaringAl("bildirimred").equals("1"))
            conRedCardCb.setChecked(true);
        else   conRedCardCb.setChecked(false);
        conYellowCard = (LinearLayout) findViewById(R.id.conYellowCard);
        conYellowCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(conYellowCardCb.isChecked()==true) {
                    conYellowCardCb.setChecked(false);
                    ga.StaringKaydet("bildirimyellow","0");
                }else
                {conYellowCardCb.setChecked(true); ga.StaringKaydet("bildirimyellow","1");}
                degistimi=true;
            }
        });
        conYellowCardCb = (CheckBox) findViewById(R.id.conYellowCardCb);
        if (ga.StaringAl("bildirimyellow").equals("1"))
            conYellowCardCb.setChecked(true);
        else   conYellowCardCb.setChecked(false);
        conStartFinish = (LinearLayout) findViewById(R.id.conStartFinish);
        conStartFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(conStartFinishCb.isChecked()==true) {
                    conStartFinishCb.setChecked(false);
                    ga.StaringKaydet("bildirimfinish","0");
                }else
                {conStartFinishCb.setChecked(true); ga.StaringKaydet("bildirimfinish","1");}
                degistimi=true;
            }
        });
        conStartFinishCb = (CheckBox) findViewById(R.id.conStartFinishCb);
        if (ga.StaringAl("bildirimfinish").equals("1"))
            conStartFinishCb.setChecked(true);
        else   conStartFinishCb.setChecked(false);
        conHalfTime = (LinearLayout) findViewById(R.id.conHalfTime);
        conHalfTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(conHalfTimeCb.isChecked()==true) {
                    conHalfTimeCb.setChecked(false);
                    ga.StaringKaydet("bildirimhalf","0");

                }else
                {conHalfTimeCb.setChecked(true); ga.StaringKaydet("bildirimhalf","1");}
                degistimi=true;
            }
        });
        conHalfTimeCb = (CheckBox) findViewById(R.id.conHalfTimeCb);
        if (ga.StaringAl("bildirimhalf").equals("1"))
            conHalfTimeCb.setChecked(true);
        else   conHalfTimeCb.setChecked(false);

        // Unlike the rows above, the coupon checkbox is found before its listener is attached; the
        // behavior is the same either way.
        conCuponlar = (LinearLayout) findViewById(R.id.conCuponlar);
        conCuponlarCb = (CheckBox) findViewById(R.id.conCuponlarCb);
        conCuponlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(conCuponlarCb.isChecked()==true) {
                    conCuponlarCb.setChecked(false);
                    ga.StaringKaydet("bildirimcupon","0");

                }else
                {conCuponlarCb.setChecked(true); ga.StaringKaydet("bildirimcupon","1");}
                degistimi=true;
            }
        });
        if (ga.StaringAl("bildirimcupon").equals("1"))
            conCuponlarCb.setChecked(true);
        else   conCuponlarCb.setChecked(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so pending notification changes are handled the
        // same way as with the system back button.
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // restart() runs before super.onBackPressed(), so it reads the flags while the activity is
        // still active; when nothing was toggled it is skipped.
        if(degistimi==true){
            restart();
        }
        super.onBackPressed();
    }  public void restart() {

        // Copies the stored values into an Intent for MesajServisi, with notiguncellendi set to
        // "1" and one extra per listed key read back through ga. Four of those values are also
        // written to the debug log.
        Intent intentzamantankirdi = new Intent(this, MesajServisi.class);
        intentzamantankirdi.putExtra("notiguncellendi","1");
        intentzamantankirdi.putExtra("bildirimgenel",ga.StaringAl("bildirimgenel"));
        intentzamantankirdi.putExtra("bildirimsound",ga.StaringAl("bildirimsound"));
        intentzamantankirdi.putExtra("bildirimgoal",ga.StaringAl("bildirimgoal"));
        intentzamantankirdi.putExtra("bildirimred",ga.StaringAl("bildirimred"));
        intentzamantankirdi.putExtra("bildirimyellow",ga.StaringAl("bildirimyellow"));
        intentzamantankirdi.putExtra("bildirimfinish",ga.StaringAl("bildirimfinish"));
        intentzamantankirdi.putExtra("bildirimhalf",ga.StaringAl("bildirimhalf"));
        Log.d("asd-bildirimgoal",ga.StaringAl("bildirimgoal"));
        Log.d("asd-bildirimred",ga.StaringAl("bildirimred"));
        Log.d("asd-bildirimyellow",ga.StaringAl("bildirimyellow"));
        Log.d("asd-bildirimfinish",ga.StaringAl("bildirimfinish"));

    }
}
