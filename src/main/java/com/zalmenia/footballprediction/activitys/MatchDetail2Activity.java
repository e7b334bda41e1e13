/*
 * Shows the details of one football match. onCreate reads the match id, its status and optional
 * team and league ids from the launching intent, builds a MatchDetailInclude, and StartVeriler
 * starts BackroundWorker to fetch the fixture JSON off the main thread. The worker's result goes
 * to MatchArraydanObjeyeCevir, which takes the first "response" element and passes it to MacDurumu
 * and then to the include. MacDurumu stores the parsed values in fields, fills the header views,
 * wires the click handlers and shows or hides views by match status. The Jackpod icon's yellow
 * tint tracks whether OddsActivity's saved selections contain this match id, and back navigation
 * goes to MainActivity when the screen was opened from a notification.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.BildirimMetodlari;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.include.MatchDetailInclude;
import com.zalmenia.footballprediction.modeller.ModelNotifi;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetail2Activity extends AppCompatActivity {

    String serverUrl;
    Toolbar toolbar;
    CollapsingToolbarLayout toolBarLayout;
    String strJsnData;
    String strMatchId;
    /**
     * Starts empty and becomes the league name in MacDurumu; onCreateOptionsMenu uses it as the
     * action bar title.
     */
    String toolbarTitleText ="";
    TextView txtTeamHomeName,txtTeamAwayName,txtMatch_time,txtScore;
    String coreServerUrl;
    ImageView imgTeamHomeFlag,imgTeamAwayFlag;
    String strTeamHomeFlag,strTeamAwayFlag,strTeamHomeId,strTeamAwayId;
    String strTeamAwayName;
    String strTeamHomeName;
    LayoutInflater inflater;
    MatchDetailInclude matchDetailInclude;
    GenelAdapter ga;
    FirebaseAnalytics mFirebaseAnalytics;
    String strLagueId;
    String strCountyId;
    String strLagueName;
    String strCountyName;
    String strCountry_name;
    String strMatchSeason;
    String strMatch_data;
    String strMatch_time;
    String strMatchHometeamScore;
    String strMatchAwayteamScore;
    String strMatchStatus;
    String strMatchPlayedTime;
    String strMatchPlayedTimeExtra;
    /**
     * Set to true only in the live-status branch of MacDurumu and never reset to false.
     */
    boolean isLive;
    String coreServerUrlPred;
    /**
     * Reset to false in onCreate; MacDurumu sets it true when a saved notification has this match
     * id, and the live and NS branches then show the active bell icon.
     */
    boolean notifiKayitlimi;
    ImageView imgBildirim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_match_detail2);
        ga = new GenelAdapter(getApplicationContext());
        notifiKayitlimi = false;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolBarLayout = (CollapsingToolbarLayout) findViewById(R.id.closeing_toolbar);
        // This is only a placeholder; MacDurumu replaces it with "Home - Away" once the data has
        // arrived.
        toolBarLayout.setTitle(getTitle());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This listener replaces the toolbar's navigation handling, so tapping the arrow calls
        // finish() directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every key falls back to an empty string when absent. An empty MatchStatus matches none
        // of the statuses in BackroundWorker, so the short endpoint is used.
        strJsnData = getIntent().getExtras().getString("DataJson", "");
        strMatchId = getIntent().getExtras().getString("MatchId", "");
        strMatchStatus = getIntent().getExtras().getString("MatchStatus", "");
        strMatchSeason = getIntent().getExtras().getString("MatchSeason", "");

        // If any of these three ids is empty, the include at the branch below is built from the
        // match id alone.
        strTeamHomeId = getIntent().getExtras().getString("HomeTeamId", "");
        strTeamAwayId = getIntent().getExtras().getString("AwayTeamId", "");
        strLagueId = getIntent().getExtras().getString("LagueId", "");
        // The fetch starts before matchDetailInclude is assigned below. This works because
        // onPostExecute is delivered on the main thread, after onCreate has returned, so MacDurumu
        // always finds the include set.
        StartVeriler();
        Log.d("asd",strMatchId);

        // Logs one SCREEN_VIEW analytics event with fixed names for this screen.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, " Scorer Match Detail");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Scorer");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailScorer");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);




        inflater = GenelAdapter.InflateService(this);
        // Both branches are later completed by MacDurumu, which calls OnStart with the ids and
        // status parsed from the fetched fixture. That call replaces whatever the intent supplied.
        if (strTeamHomeId.isEmpty() || strTeamAwayId.isEmpty() || strLagueId.isEmpty()){
            matchDetailInclude = new MatchDetailInclude(getBaseContext(), getWindow().getDecorView().getRootView(),this,inflater,strMatchId, false);
        }
        else {
            matchDetailInclude = new MatchDetailInclude(getBaseContext(), getWindow().getDecorView().getRootView(),this,inflater,strMatchId,strTeamHomeId,strTeamAwayId,strLagueId, strMatchSeason, strMatchStatus, false);
        }

        // Başlangıç durumu için Jackpod ikonunu güncelle
        updateJackpodIconColor();
    }

    /**
     * Update Jackpod icon color based on selection state
     */
    private void updateJackpodIconColor() {
        // Acts only when the icon exists and is visible. MacDurumu hides it for every status
        // except NS, so for other matches this method changes nothing.
        ImageView jackpotIcon = findViewById(R.id.imgJackpod);
        if (jackpotIcon != null && jackpotIcon.getVisibility() == View.VISIBLE) {
            // Reload selections
            OddsActivity.loadSavedSelections(this);

            // Check if there are selections for this match
            boolean hasSelections = OddsActivity.getSelectedOdds().containsKey(strMatchId);

            // The yellow tint means the selected-odds map has an entry keyed by this match id;
            // otherwise any earlier tint is removed.
            if (hasSelections) {
                jackpotIcon.setColorFilter(ContextCompat.getColor(this, R.color.sari_ana_renk));
                Log.d("MatchDetail2", "Setting yellow color for match " + strMatchId);
            } else {
                jackpotIcon.clearColorFilter();
                Log.d("MatchDetail2", "Clearing color filter for match " + strMatchId);
            }
        }
    }

    @Override
    protected void onResume() {
        // Also runs when coming back from OddsActivity, so the tint matches any selections made
        // there.
        super.onResume();

        // Sayfa her açıldığında ikonu güncelle
        updateJackpodIconColor();
    }
    @Override
    public void onBackPressed() {
        // Bildirimden mi geliniyor kontrol et
        boolean fromNotification = getIntent().getBooleanExtra("FromNotification", false);

        // When opened from a notification, there may be no MainActivity under this screen.
        // NEW_TASK with CLEAR_TOP starts MainActivity, or clears everything above an existing one,
        // and finish() drops this screen.
        if (fromNotification) {
            // Bildirimden geliniyorsa MainActivity'ye git
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // Normal akışta varsayılan davranışı kullan
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar'daki geri okuna basıldığında da aynı davranış
        boolean fromNotification = getIntent().getBooleanExtra("FromNotification", false);

        // Same rule as onBackPressed: when opened from a notification, go to MainActivity and
        // report the up event as handled; otherwise use the default up handling.
        if (fromNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onSupportNavigateUp();
    }
    /**
     * The server URL is read before execute so that doInBackground can build the link from
     * coreServerUrl.
     */
    void StartVeriler() {
        inflater = GenelAdapter.InflateService(this);
        coreServerUrl = getResources().getString(R.string.core_server_url);
        coreServerUrlPred = getResources().getString(R.string.server_url_predictions);
        new BackroundWorker().execute();
    }

    /**
     * Takes one fixture object with "league", "teams", "fixture" and "goals" members. A missing
     * key, or an unparsable date, throws into the catch at the end. Fields set before the throw
     * keep their new values, while the views after that point stay unset.
     */
    void MacDurumu(String veri) {
        try {
            JSONObject jObject = new JSONObject(veri);

            // JSONObject.get(...).toString() turns a JSON null into the text "null", so fields
            // such as elapsed or extra may hold "null" rather than a Java null.
            strLagueId = jObject.getJSONObject("league").get("id").toString();
            toolbarTitleText = strLagueName = jObject.getJSONObject("league").get("name").toString();
            strCountyName = jObject.getJSONObject("league").get("country").toString();
            strTeamHomeFlag = jObject.getJSONObject("teams").getJSONObject("home").get("logo").toString();
            strTeamAwayFlag = jObject.getJSONObject("teams").getJSONObject("away").get("logo").toString();
            strTeamHomeId = jObject.getJSONObject("teams").getJSONObject("home").get("id").toString();
            strTeamAwayId = jObject.getJSONObject("teams").getJSONObject("away").get("id").toString();
            strTeamHomeName = jObject.getJSONObject("teams").getJSONObject("home").get("name").toString();
            strTeamAwayName = jObject.getJSONObject("teams").getJSONObject("away").get("name").toString();
            strMatchStatus = jObject.getJSONObject("fixture").getJSONObject("status").get("short").toString();
            strMatchPlayedTime = jObject.getJSONObject("fixture").getJSONObject("status").get("elapsed").toString();
            strMatchPlayedTimeExtra = jObject.getJSONObject("fixture").getJSONObject("status").get("extra").toString();
            strMatchSeason = jObject.getJSONObject("league").get("season").toString();
            // The include is started again with the ids and status from the server, even when the
            // intent already gave them.
            matchDetailInclude.OnStart(strTeamHomeId, strTeamAwayId, strLagueId, strMatchSeason, strMatchStatus);

            toolBarLayout.setTitle(strTeamHomeName + " - " + strTeamAwayName);
            matchDetailInclude.MacDetaylariYuklendi(strTeamHomeName,strTeamAwayName,strLagueName);


            // Tarih/Saat bilgisi
            String tarihSaatStr = jObject.getJSONObject("fixture").get("date").toString();

            // UTC'den yerel saate doğru şekilde dönüşümü
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
            sdfInput.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date tarih = sdfInput.parse(tarihSaatStr);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(tarih);
            calendar.setTimeZone(TimeZone.getDefault());

            Calendar gConvertedTime = Calendar.getInstance();
            gConvertedTime.setTime(calendar.getTime());

            strMatch_data = new SimpleDateFormat("yyyy-MM-dd").format(gConvertedTime.getTime());
            strMatch_time = new SimpleDateFormat("HH:mm").format(gConvertedTime.getTime());
            // Both scores go through NullToTire and are trimmed when joined as "home : away" for
            // textSkoreMini.
            strMatchHometeamScore = StringIslemleri.NullToTire((jObject.getJSONObject("goals").get("home").toString()));
            strMatchAwayteamScore = StringIslemleri.NullToTire((jObject.getJSONObject("goals").get("away").toString()));


            txtTeamHomeName = (TextView)findViewById(R.id.txtTeamA);
            txtTeamHomeName.setText(strTeamHomeName);
            txtTeamAwayName = (TextView)findViewById(R.id.txtTeamB);
            txtTeamAwayName.setText(strTeamAwayName);
            txtMatch_time = (TextView)findViewById(R.id.txtTime);
            txtMatch_time.setText(strMatch_time);
            imgTeamHomeFlag = (ImageView)findViewById(R.id.imgTeamHome);
            // A logo is loaded only when its URL is non-empty; otherwise the view keeps its layout
            // image.
            if (!strTeamHomeFlag.isEmpty()) {
                Picasso.get().load(strTeamHomeFlag).into(imgTeamHomeFlag);
            }

            // Locals are copied because the anonymous listener can capture only effectively final
            // variables. They are fixed when the fixture is parsed, whereas strMatchSeason is read
            // from the field at click time.
            String match_hometeam_id = strTeamHomeId;
            String league_id = strLagueId;
            String league_name = strLagueName;
            String match_hometeam_name = strTeamHomeName;
            String team_home_badge = strTeamHomeFlag;

            imgTeamHomeFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkFragmentTeamDetail(match_hometeam_id,league_id,league_name,match_hometeam_name,team_home_badge,strMatchSeason);
                }
            });

            imgTeamAwayFlag = (ImageView)findViewById(R.id.imgTeamAway);
            if (!strTeamAwayFlag.isEmpty()) {
                Picasso.get().load(strTeamAwayFlag).into(imgTeamAwayFlag);
            }

            String match_awayteam_id = strTeamAwayId;
            String match_awayteam_name = strTeamAwayName;
            String team_away_badge = strTeamAwayFlag;
            imgTeamAwayFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkFragmentTeamDetail(match_awayteam_id,league_id,league_name,match_awayteam_name,team_away_badge,strMatchSeason);
                }
            });

            TextView txtmin;
            TextView txtSkor = (TextView)findViewById(R.id.textSkoreMini);
            txtSkor.setText(strMatchHometeamScore.trim() + " : "+ strMatchAwayteamScore.trim());

            TextView txtLigl = (TextView)findViewById(R.id.txtLigName);
            txtLigl.setText(strLagueName);

            TextView txtCountry = (TextView)findViewById(R.id.txtCountry);
            txtCountry.setText(strCountyName);

            TextView dataTextBox = (TextView)findViewById(R.id.txtData);
            dataTextBox.setText(strMatch_data);

            final TextView txtStatus = (TextView)findViewById(R.id.txtCancel);
            final ImageView imgNoResult = (ImageView)findViewById(R.id.img_no_result);

            final BildirimMetodlari bilMet = new BildirimMetodlari(this);

            List<ModelNotifi> noti = ga.GetNotifi();
            // notifiKayitlimi turns true if any saved notification has this match id; duplicates
            // just set it again.
            for (int gn = 0; gn<noti.size(); gn++){
                if (strMatchId.equals(noti.get(gn).getMatch_id()))
                    notifiKayitlimi = true;
            }

            // Builds a local "date time:00" string from the converted values; for example, 21:00
            // becomes "<date> 21:00:00". The bell handler passes it to BildirimKaydetSil.
            final String tarihDatabase = strMatch_data + " " + strMatch_time + ":00";

            imgBildirim = (ImageView)findViewById(R.id.imgBildirima);
            imgBildirim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bilMet.BildirimKaydetSil(imgBildirim,strMatchId,strTeamHomeName,strTeamAwayName,tarihDatabase,strMatchSeason);
                }
            });



            // Hidden by default; only the NS branch below shows it again.
            ImageView txtButton = (ImageView) findViewById(R.id.imgJackpod);
            txtButton.setVisibility(View.GONE);

                LinearLayout conScore = (LinearLayout) findViewById(R.id.conScore);
                // 1H, HT, 2H, ET and P are treated as live: the minute is shown and the kickoff
                // time is hidden.
                if (strMatchStatus.equals("1H") || strMatchStatus.equals("HT") || strMatchStatus.equals("2H") || strMatchStatus.equals("ET") || strMatchStatus.equals("P")) {
                    txtmin = (TextView) findViewById(R.id.txtLiveMin);
                    txtmin.setVisibility(View.VISIBLE);
                    txtmin.setText(strMatchPlayedTime + "'");
                    // The extra time is appended only when it is all digits, so "null" or an empty
                    // value is left out. For example, elapsed 45 with extra 2 gives "45' +2".
                    if (strMatchPlayedTimeExtra != null && !strMatchPlayedTimeExtra.equals("null") && strMatchPlayedTimeExtra.matches("\\d+")) {
                        txtmin.setText(strMatchPlayedTime + "' +" + strMatchPlayedTimeExtra);
                    } else {
                        txtmin.setText(strMatchPlayedTime + "'");
                    }
                    txtMatch_time.setVisibility(View.GONE);
                    txtSkor.setVisibility(View.VISIBLE);
                    imgNoResult.setVisibility(View.GONE);
                    isLive = true;
                    txtStatus.setVisibility(View.GONE);
                    // At half time the minute text is replaced by the plain label "HT".
                    if (strMatchStatus.equals("HT")) {
                        txtmin.setText("HT");
                    }
                    imgBildirim.setVisibility(View.VISIBLE);
                    if (notifiKayitlimi) {
                        imgBildirim.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bildirim_aktif));
                    }
                    txtMatch_time.setVisibility(View.GONE);

                } else if (strMatchStatus.equals("FT") || strMatchStatus.equals("AET") || strMatchStatus.equals("PEN")) {
                    // FT, AET and PEN show the final score and hide the no-result image. The
                    // bell's visibility is left as it is in this branch.
                    txtStatus.setVisibility(View.GONE);
                    GenelAdapter ga = new GenelAdapter(getApplicationContext());
                    txtSkor.setVisibility(View.VISIBLE);
                    imgNoResult.setVisibility(View.GONE);


                } else if (strMatchStatus.equals("NS")) {
                    // NS, not started: there is no score, and the bell and Jackpod button are
                    // shown. The Jackpod tint is set here because updateJackpodIconColor in
                    // onCreate ran while the icon was still in its layout state.
                    txtStatus.setVisibility(View.GONE);
                    imgNoResult.setVisibility(View.VISIBLE);
                    txtSkor.setVisibility(View.GONE);
                    imgBildirim.setVisibility(View.VISIBLE);
                    if (notifiKayitlimi) {
                        imgBildirim.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bildirim_aktif));
                    }
                    txtButton.setVisibility(View.VISIBLE);
                    OddsActivity.loadSavedSelections(this);
                    if (OddsActivity.getSelectedOdds().containsKey(strMatchId)) {
                        txtButton.setColorFilter(ContextCompat.getColor(this, R.color.sari_ana_renk));
                        Log.d("MatchDetail2", "Setting yellow color on load for match " + strMatchId);
                    } else {
                        txtButton.clearColorFilter();
                    }
                    // Opens OddsActivity for this fixture. is_match_started is always false here
                    // because only NS reaches this branch. Any exception while starting the
                    // activity is logged and shown in a toast.
                    txtButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(MatchDetail2Activity.this, OddsActivity.class);
                                intent.putExtra("fixture_id", strMatchId);
                                intent.putExtra("match_datetime", strMatch_data);
                                intent.putExtra("home_team", strTeamHomeName);
                                intent.putExtra("away_team", strTeamAwayName);
                                intent.putExtra("is_match_started", false); // Varsayılan olarak false
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.e("loglar_OddsActivity", "Error: " + e.getMessage());
                                Toast.makeText(MatchDetail2Activity.this, "Error opening odds: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                } else if (strMatchStatus.contains("PST")) {


                    // This branch and the AWD branch use contains rather than equals, so any
                    // status text that includes PST or AWD lands here. The branches from here on
                    // show a fixed label, the placeholder image, and hide the score.
                    txtStatus.setVisibility(View.VISIBLE);
                    txtStatus.setText("Postponed");
                    imgNoResult.setVisibility(View.VISIBLE);
                    txtSkor.setVisibility(View.GONE);


                } else if (strMatchStatus.contains("AWD")) {


                    txtStatus.setVisibility(View.VISIBLE);
                    txtStatus.setText("Technical Loss");
                    imgNoResult.setVisibility(View.VISIBLE);
                    txtSkor.setVisibility(View.GONE);


                } else if (strMatchStatus.equals("WO")) {


                    // WO, SUSP, INT, CANC, ABD and TBD each map to one English label in txtCancel,
                    // with the same visibility pattern as the PST branch.
                    txtStatus.setText("Walkover");
                    txtStatus.setVisibility(View.VISIBLE);
                    imgNoResult.setVisibility(View.VISIBLE);
                    txtSkor.setVisibility(View.GONE);


                } else if (strMatchStatus.equals("SUSP")) {


                    txtStatus.setText("Suspended");
                    txtStatus.setVisibility(View.VISIBLE);
                    imgNoResult.setVisibility(View.VISIBLE);
                    txtSkor.setVisibility(View.GONE);


                } else if (strMatchStatus.equals("INT")) {


                    txtStatus.setText("Interrupted");
                    txtStatus.setVisibility(View.VISIBLE);
                    imgNoResult.setVisibility(View.VISIBLE);
                    txtSkor.setVisibility(View.GONE);


                } else if (strMatchStatus.equals("CANC")) {


                    txtStatus.setText("Cancelled");
                    txtStatus.setVisibility(View.VISIBLE);
                    imgNoResult.setVisibility(View.VISIBLE);
                    txtSkor.setVisibility(View.GONE);


                } else if (strMatchStatus.equals("ABD")) {


                    txtStatus.setText("Abandoned");
                    txtStatus.setVisibility(View.VISIBLE);
                    imgNoResult.setVisibility(View.VISIBLE);
                    txtSkor.setVisibility(View.GONE);


                } else if (strMatchStatus.equals("TBD")) {


                    txtStatus.setText("Time To Be Defined");
                    txtStatus.setVisibility(View.VISIBLE);
                    imgNoResult.setVisibility(View.VISIBLE);
                    txtSkor.setVisibility(View.GONE);


                } else {
                    // An unrecognised status is only logged with the home team name; every view
                    // keeps whatever state it already had.
                    Log.d("loglar_ belirsiz", strTeamHomeName.toString() + " - " + jObject.getJSONObject("fixture").getJSONObject("status").get("short").toString().trim());
                }
            // The loading overlay is hidden both here and in the catch, so a parse failure never
            // leaves the spinner showing.
            findViewById(R.id.conTitleLoading).setVisibility(View.GONE);

        } catch (Exception e) {
            Log.d("loglar_", e.getMessage());
            findViewById(R.id.conTitleLoading).setVisibility(View.GONE);
        }
    }

    /**
     * Packs the team, league, name, badge and season under fixed keys into the intent extras for
     * TeamDetailActivity.
     */
    void LinkFragmentTeamDetail(String Team_id,  String league_id , String league_name,  String team_name,  String badge,  String matchSeason){
        Bundle bundle = new Bundle();
        bundle.putString("team_id",Team_id);
        bundle.putString("league_id",league_id);
        bundle.putString("league_name",league_name);
        bundle.putString("team_name",team_name);
        bundle.putString("badge",badge);
        bundle.putString("season",matchSeason);
        Intent in1 = new Intent(this, TeamDetailActivity.class);
        in1.putExtras(bundle);
        startActivity(in1);
    }

    /**
     * Expects a body of the form {"response":[fixture,...]} and uses only element 0. A non-JSON
     * body, such as the URL that BackroundWorker returns on failure, or an empty array throws
     * JSONException, which hides the loader and shows a toast.
     */
    void MatchArraydanObjeyeCevir(String veri_array) {
        try {

            JSONObject obj = new JSONObject(veri_array);
            JSONArray jsonArray = obj.getJSONArray("response");
            String mac = jsonArray.get(0).toString();

            MacDurumu(mac);
            // Runs even when MacDurumu failed, because MacDurumu catches its own exceptions.
            matchDetailInclude.MacDetaylariYuklendiData(mac);

        } catch (JSONException e) {
            e.printStackTrace();
            findViewById(R.id.conTitleLoading).setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Could not load match details", Toast.LENGTH_SHORT).show();
        }
    }

    public class BackroundWorker extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String line;
            String link = "";
            String endPoint;
            // Finished or not-in-play statuses (FT, AET, PEN, TBD, CANC, SUSP, INT, PST, ABD, AWD,
            // WO) use MatchDetailLong. All others, including NS, live codes and an empty status,
            // use MatchDetailShort. The intent's status is used here, because MacDurumu only
            // replaces it later.
            if (strMatchStatus.equals("FT") || strMatchStatus.equals("AET") || strMatchStatus.equals("PEN") || strMatchStatus.equals("TBD") || strMatchStatus.equals("CANC") || strMatchStatus.equals("SUSP") || strMatchStatus.equals("INT") || strMatchStatus.equals("PST") || strMatchStatus.equals("ABD") || strMatchStatus.equals("AWD") || strMatchStatus.equals("WO")){
            endPoint = "MatchDetailLong";
            }else {
                endPoint = "MatchDetailShort";
            }
            // For example, id 123 with a finished status gives coreServerUrl +
            // "/fixture/MatchDetailLong?id=123&timezone=UTC".
            link = coreServerUrl+"/fixture/"+endPoint+"?id="+strMatchId+"&timezone=UTC";
            Log.d("loglar_link",link);
            try
            {

                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                // The connect and read timeouts are 10 seconds each; a timeout ends up in the
                // catch below.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();
                InputStream in = conn.getInputStream();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder sb = new StringBuilder();

                    // Lines are joined without separators, which does not affect JSON parsing. The
                    // finally block closes the stream even if reading fails.
                    while ((line = reader.readLine()) != null)
                    {
                        sb.append(line);
                    }
                    return sb.toString();
                } finally {
                    in.close();
                }
            }
            catch (Exception e)
            {
                Log.d("loglar_hata", e.toString());
                // On any failure the link itself is returned instead of JSON, so
                // MatchArraydanObjeyeCevir fails to parse it and shows its error toast.
                return link;
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            MatchArraydanObjeyeCevir(result);

        }
    }
    public class BWBildirim extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String line;
            String link = "";
            // The caller must pass the match id as the first execute argument; the user id is read
            // through StaringAl("userID").
            link = getResources().getString(R.string.core_server_url)+"/genel/AddMatchToUser?userid="+(new GenelAdapter(getApplicationContext())).StaringAl("userID")+"&matchId="+params[0].toString();
            try
            {
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();

                while ((line = reader.readLine()) != null)
                {
                    sb.append(line);
                }
                in.close();
                return sb.toString();
            }
            catch (Exception e)
            {
                Log.d("loglar_hata", e.toString());
                // A failure yields an empty string, and onPostExecute shows the same "Added for
                // Notification" toast for any result.
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Toast.makeText(getApplicationContext(),"Added for Notification", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_matchdetay, menu);
        // The title is whatever toolbarTitleText holds when the menu is built: empty until
        // MacDurumu has stored the league name.
        getSupportActionBar().setTitle(toolbarTitleText);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is read but not acted on, so every item goes to the superclass handling.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


}
