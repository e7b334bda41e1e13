/*
 * Builds the detail screen for one team in a given league and season. It shows team and venue
 * info, season statistics, results, fixtures, league tables, squad, transfers and injuries, each
 * in its own panel chosen from a row of tab labels. onCreate reads six intent extras, finds the
 * views, wires the tabs and starts three requests: info, statistics and the season list. Every
 * other panel fetches its data on the first tap of its tab. Each AsyncTask subclass downloads JSON
 * text from coreServerUrl and passes it, in onPostExecute, to a handler that fills shared model
 * lists and inflates rows. SeasonDegisti resets those shared lists, containers and flags together.
 */
package com.zalmenia.footballprediction.activitys;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.Reklam;
import com.zalmenia.footballprediction.enums.EnumTeamPanel;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelInjuries;
import com.zalmenia.footballprediction.modeller.ModelPlayer;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistik;
import com.zalmenia.footballprediction.modeller.ModelStanding;
import com.zalmenia.footballprediction.modeller.ModelFixtureItem;
import com.zalmenia.footballprediction.modeller.ModelTransfer;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner AsyncTask classes are non-static, so each one reads the activity's fields, such as
 * team_id, season and the date bounds, when doInBackground actually runs rather than when the task
 * object is created.
 */
public class TeamDetailActivity extends AppCompatActivity
{

    /**
     * Set once in VeriGetirStert and used by every row renderer below. onCreate calls
     * VeriGetirStert before any task can finish, so a handler never sees it unset.
     */
    LayoutInflater inflater;
    /**
     * Request date bounds in yyyy-MM-dd form, set in VeriGetirStert: today, today minus 6000 days
     * and today plus 6000 days. Results ask for past up to today, and fixtures ask for today up to
     * the future bound.
     */
    String strTarihSimdi, strTarihGecmis, strTarihGelecek;

    Toolbar toolbar;
    TextView team_country, team_founded;
    TextView venue_name, venue_surface, venue_address, venue_city, venue_capacity;
    ImageView team_logo, venue_image, imgTeam;
    TextView txt_team_name, txtSeason;

    /**
     * Parsed models for each panel. The first six lists are created in VeriGetirStert, and
     * SeasonDegisti empties five of them. The transfer and injury lists are replaced with a new
     * list each time their handler runs.
     */
    ArrayList<ModelFixtureItem> modelFixtureItemArray;
    ArrayList<ModelFixtureItem> modelResultsItemArray;
    ArrayList<ModelStanding> modelStandingArray;
    ArrayList<ModelPlayer> modelPlayerArray;
    /**
     * Holds the squad parsed by VeriIslemeTeam. Row click listeners index into it by position, so
     * it must stay in step with the rows in conPlayers; SeasonDegisti clears both together.
     */
    ArrayList<ModelPlayerStatistik> modelLinesupStatsHomeArray;
    /**
     * Season labels from the playerseason endpoint, in reversed server order. The popup reads this
     * list each time the season label is tapped.
     */
    ArrayList<String> modelAllSeasonsArray;
    ArrayList<ModelTransfer> modelTransferArray;
    ArrayList<ModelInjuries> modelInjuriesArray;

    /**
     * All six are read from the launching intent in onCreate. Only season changes afterwards, when
     * a popup item is picked. The requests for statistics, results, fixtures, standings, players
     * and injuries all embed the current season value.
     */
    String team_id, league_id, league_name, team_name, badge, season;
    CollapsingToolbarLayout toolBarLayout;
    /**
     * Id of the player whose transfer row was added last, so a player's name shows only above the
     * first of their consecutive rows. It keeps its value between handler calls, and only
     * SeasonDegisti resets it to 0.
     */
    int transferLastPlayerID=0;

    /**
     * Panel containers. PanellerGizleGoster hides all seven and then shows at most one.
     */
    FrameLayout conStanding, conStatistik, conTranfersAna, conPlayersAna, conFixtureAna, conResultsAna, conInjuriesAna;
    /**
     * Row containers that receive inflated views. SeasonDegisti empties them so that a reload does
     * not append to old rows.
     */
    LinearLayout conFixture, conResults, conStandingOverall, conStandingHome, conStandingAway, conPlayers, conInjuries;
    LinearLayout comGoalkeepers, conDefenders, conForward, conMidfielders;
    HorizontalScrollView conButonlarScroll;
    /**
     * Loading overlays. The fixture and player overlays fade to alpha 0 before going GONE, while
     * the others are only set GONE, so SeasonDegisti restores alpha on those two alone.
     */
    FrameLayout conStandingLoading, conFixtureLoading, conResultsLoading, conPlayerLoading, conTransferLoading, conInjuriesLoading;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Tab labels found in ButonlarAyarla. PanellerGizleGoster restyles all of them on every
     * switch, so they must be found before its first call in onCreate.
     */
    TextView txtFixture, txtResults, txtStanding, txtTeam, txtStatistik, txtPlayer, txtTransfers, txtInjuries;
    NestedScrollView nestedScrollView;

    /**
     * coreServerUrl is read from a string resource in onCreate, and every request path below is
     * appended to it.
     */
    String coreServerUrl, serverUrl;

    /**
     * Each tab loads once, on its first tap. The flag is set before the task starts, so repeated
     * taps never launch a second request. SeasonDegisti clears every flag here.
     */
    boolean isStartedResults=false,isStartedStanding=false, isStartedFixtures = false, isStartedPlayer=false, isStartedTransfers=false, isStartedInjuries=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolBarLayout = findViewById(R.id.closeing_toolbar);
        // A placeholder title; it is replaced by the team name once the extras have been read a
        // few lines below.
        toolBarLayout.setTitle(getTitle());

        // Works on the Toolbar installed by setSupportActionBar above. The up arrow it shows is
        // handled by the navigation listener below, which finishes this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //BUNDLE
        team_id = getIntent().getExtras().getString("team_id");
        // getExtras() must be non-null and hold these string keys. LinkFragmentTeamDetail supplies
        // exactly this set. A missing key yields null, which string concatenation turns into the
        // text null inside request URLs.
        league_id = getIntent().getExtras().getString("league_id");
        league_name = getIntent().getExtras().getString("league_name");
        team_name = getIntent().getExtras().getString("team_name");
        badge = getIntent().getExtras().getString("badge");
        season = getIntent().getExtras().getString("season");

        toolBarLayout.setTitle(team_name);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        txtSeason = findViewById(R.id.txtSeason);
        // This label later becomes the anchor of the season popup, once VeriIslemeAllSeason has
        // received the season list.
        txtSeason.setText(season);

        // Must be read before VeriGetirStert, because the tasks it starts build their URLs from
        // this field.
        coreServerUrl = getResources().getString(R.string.core_server_url);

        // Order matters here. NesneleriBul finds the panel containers and ButonlarAyarla finds the
        // tab labels, and PanellerGizleGoster touches both. VeriGetirStert then sets the inflater
        // and the date bounds that later tab tasks read.
        NesneleriBul();

        ButonlarAyarla();
        PanellerGizleGoster(EnumTeamPanel.Stats);

        VeriGetirStert();

        //REKLAM
        AdView mAdView = findViewById(R.id.adView);
        LinearLayout linearLayoutAdsMob = findViewById(R.id.banner_container);
        // Receives the scroll view found by NesneleriBul, so this block must stay after that call.
        Reklam reklam = new Reklam(TeamDetailActivity.this, mAdView, linearLayoutAdsMob, nestedScrollView);
        reklam.ReklamlarStart();
    }

    //NESNELER
    public void NesneleriBul() {
        conButonlarScroll = findViewById(R.id.conButonlarScroll);

        conFixture = findViewById(R.id.conFixture);
        conResults = findViewById(R.id.conResults);
        conStandingOverall = findViewById(R.id.conStandingOverall);
        conStandingHome = findViewById(R.id.conStandingHome);
        conStandingAway = findViewById(R.id.conStandingAway);
        conPlayers = findViewById(R.id.conPlayers);

        conPlayerLoading = findViewById(R.id.conPlayerLoading);
        conStandingLoading = findViewById(R.id.conStandingLoading);
        conFixtureLoading = findViewById(R.id.conFixtureLoading);
        conResultsLoading = findViewById(R.id.conResultsLoading);
        conTransferLoading = findViewById(R.id.conTransferLoading);
        conInjuriesAna = findViewById(R.id.conInjuriesAna);
        conInjuries = findViewById(R.id.conInjuries);
        conInjuriesLoading = findViewById(R.id.conInjuriesLoading);

        nestedScrollView = findViewById(R.id.nestedScrollView);

        conStatistik = findViewById(R.id.conStatistik);
        conPlayersAna = findViewById(R.id.conPlayersAna);
        conStanding = findViewById(R.id.conStanding);

        conFixtureAna = findViewById(R.id.conFixtureAna);
        conTranfersAna = findViewById(R.id.conTranfersAna);
        conResultsAna = findViewById(R.id.conResultsAna);
    }

    /**
     * Finds each tab label and attaches its click handler. The Stats tab only switches panels,
     * because VeriGetirStert loads its data at start and SeasonDegisti reloads it. Each of the
     * other six starts its request once, guarded by its isStarted flag, and always switches to its
     * panel afterwards.
     */
    void ButonlarAyarla(){
        txtStatistik = findViewById(R.id.txtStatistik);
        txtStatistik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanellerGizleGoster(EnumTeamPanel.Stats);
            }
        });
        txtPlayer = findViewById(R.id.txtPlayer);
        txtPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isStartedPlayer){
                    isStartedPlayer=true;
                    // Shown before the request starts so the player panel opens on a spinner.
                    // VeriIslemeTeam fades it out when the squad has been rendered.
                    conPlayerLoading.setVisibility(View.VISIBLE);
                    new BWorkerTeam().execute();
                }
                PanellerGizleGoster(EnumTeamPanel.Player);
            }
        });
        txtResults = findViewById(R.id.txtResults);
        txtResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isStartedResults){
                    isStartedResults=true;
                    conResultsLoading.setVisibility(View.VISIBLE);
                    new BackroundWorkerResults().execute();
                }
                PanellerGizleGoster(EnumTeamPanel.Resualts);
            }
        });
        txtFixture = findViewById(R.id.txtFixture);
        txtFixture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isStartedFixtures){
                    isStartedFixtures =true;
                    conFixtureLoading.setVisibility(View.VISIBLE);
                    new BackroundWorkerFixture().execute();
                }
                PanellerGizleGoster(EnumTeamPanel.Fixture);
            }
        });
        txtStanding = findViewById(R.id.txtStanding);
        txtStanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isStartedStanding){
                    isStartedStanding=true;
                    conStandingLoading.setVisibility(View.VISIBLE);
                    new BWorkerStanding().execute();
                }
                PanellerGizleGoster(EnumTeamPanel.Table);
            }
        });
        txtTransfers = findViewById(R.id.txtTransfers);
        txtTransfers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isStartedTransfers){
                    isStartedTransfers=true;
                    // Unlike most tabs, no loading overlay is made visible here. TreansfersIsle
                    // only hides conTransferLoading when it finishes.
                    new BWTransfers().execute();
                }
                PanellerGizleGoster(EnumTeamPanel.Transfers);
            }
        });
        txtInjuries = findViewById(R.id.txtInjuries);
        txtInjuries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isStartedInjuries){
                    isStartedInjuries=true;
                    // Likewise, no overlay is shown for injuries; InjuriesIsle only hides
                    // conInjuriesLoading at the end.
                    new BWInjuries().execute();
                }
                PanellerGizleGoster(EnumTeamPanel.Injuries);
            }
        });
    }

    /**
     * Shows one panel and highlights its tab. First all seven panels are hidden and every label is
     * reset to pts55f in border_genel. Then the matching panel is shown, its label is switched to
     * pts57f in sari_ana_renk, and the label is centred in the tab strip. The parameter has the
     * same name as the enum type, so EnumTeamPanel.Stats below is a static access through the
     * parameter. Java still resolves that to the constant. With a null argument no branch matches,
     * and every panel stays hidden.
     */
    void PanellerGizleGoster(EnumTeamPanel EnumTeamPanel){

        // Called on every panel switch, including the initial one in onCreate, the reset in
        // SeasonDegisti and each tab tap.
        MainActivity.ReklamKontrol();

        //GIZLE
        conStatistik.setVisibility(View.GONE);
        conPlayersAna.setVisibility(View.GONE);
        conFixtureAna.setVisibility(View.GONE);
        conStanding.setVisibility(View.GONE);
        conTranfersAna.setVisibility(View.GONE);
        conResultsAna.setVisibility(View.GONE);
        conInjuriesAna.setVisibility(View.GONE);

        //FONT RENKLER
        Typeface pts57f = ResourcesCompat.getFont(this, R.font.pts57f);
        Typeface pts55f = ResourcesCompat.getFont(this, R.font.pts55f);
        txtStatistik.setTextColor(getResources().getColor(R.color.border_genel));
        txtStatistik.setTypeface(pts55f);
        txtPlayer.setTextColor(getResources().getColor(R.color.border_genel));
        txtPlayer.setTypeface(pts55f);
        txtFixture.setTextColor(getResources().getColor(R.color.border_genel));
        txtFixture.setTypeface(pts55f);
        txtStanding.setTextColor(getResources().getColor(R.color.border_genel));
        txtStanding.setTypeface(pts55f);
        txtTransfers.setTextColor(getResources().getColor(R.color.border_genel));
        txtTransfers.setTypeface(pts55f);
        txtResults.setTextColor(getResources().getColor(R.color.border_genel));
        txtResults.setTypeface(pts55f);
        txtInjuries.setTextColor(getResources().getColor(R.color.border_genel));
        txtInjuries.setTypeface(pts55f);

        //GOSTER
        if(EnumTeamPanel.Stats == EnumTeamPanel){
            conStatistik.setVisibility(View.VISIBLE);
            txtStatistik.setTextColor(getResources().getColor(R.color.sari_ana_renk));
            txtStatistik.setTypeface(pts57f);
            ScrollToMiddele(conButonlarScroll, txtStatistik);
        }
        if(EnumTeamPanel.Player == EnumTeamPanel){
            conPlayersAna.setVisibility(View.VISIBLE);
            txtPlayer.setTextColor(getResources().getColor(R.color.sari_ana_renk));
            txtPlayer.setTypeface(pts57f);
            ScrollToMiddele(conButonlarScroll, txtPlayer);
        } else if(EnumTeamPanel.Resualts == EnumTeamPanel){
            conResultsAna.setVisibility(View.VISIBLE);
            txtResults.setTextColor(getResources().getColor(R.color.sari_ana_renk));
            txtResults.setTypeface(pts57f);
            ScrollToMiddele(conButonlarScroll, txtResults);
        } else if(EnumTeamPanel.Fixture == EnumTeamPanel){
            conFixtureAna.setVisibility(View.VISIBLE);
            txtFixture.setTextColor(getResources().getColor(R.color.sari_ana_renk));
            txtFixture.setTypeface(pts57f);
            ScrollToMiddele(conButonlarScroll, txtFixture);
        } else if(EnumTeamPanel.Table == EnumTeamPanel){
            conStanding.setVisibility(View.VISIBLE);
            txtStanding.setTextColor(getResources().getColor(R.color.sari_ana_renk));
            txtStanding.setTypeface(pts57f);
            ScrollToMiddele(conButonlarScroll, txtStanding);
        } else if(EnumTeamPanel.Transfers == EnumTeamPanel){
            conTranfersAna.setVisibility(View.VISIBLE);
            txtTransfers.setTextColor(getResources().getColor(R.color.sari_ana_renk));
            txtTransfers.setTypeface(pts57f);
            ScrollToMiddele(conButonlarScroll, txtTransfers);
        } else if(EnumTeamPanel.Injuries == EnumTeamPanel){
            conInjuriesAna.setVisibility(View.VISIBLE);
            txtInjuries.setTextColor(getResources().getColor(R.color.sari_ana_renk));
            txtInjuries.setTypeface(pts57f);
            ScrollToMiddele(conButonlarScroll, txtInjuries);
        }
    }

    /**
     * Posts the scroll so it runs after the pending layout pass, when the label's left and right
     * edges and the strip width have been measured. The amount is the label's centre minus half
     * the strip width. For example, a label spanning 300 to 400 in a 200-wide strip gives (300 +
     * 400 - 200) / 2 = 250.
     */
    private final void ScrollToMiddele(final HorizontalScrollView scroll, final View view) {
        scroll.post(new Runnable() {
            @Override
            public void run() {
                int vLeft = view.getLeft();
                int vRight = view.getRight();
                int sWidth = scroll.getWidth();
                scroll.smoothScrollBy((vLeft + vRight - sWidth) / 2, 0);
            }
        });
    }

    /**
     * Prepares shared state and starts the three requests that do not wait for a tab: team info,
     * season statistics and the season list. The inflater, date bounds and lists set here are read
     * by every later renderer and tab task, so this must run once before any tab is tapped. The
     * header views are found before the info task starts, so TeamInfoIsle can fill them when it
     * returns.
     */
    public void VeriGetirStert() {

        inflater = GenelAdapter.InflateService(TeamDetailActivity.this);
        Calendar cal = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // strTarihSimdi must be formatted before cal is shifted, because the same calendar is then
        // reused for the past bound. c2 is a separate instance for the future bound.
        strTarihSimdi = sdf.format(cal.getTime());

        // 6000 days is about 16.4 years (6000 / 365.25). The window reaches that far back for
        // results and equally far forward for fixtures, and the season parameter narrows each
        // request further.
        cal.add(Calendar.DAY_OF_MONTH, -6000);
        strTarihGecmis = sdf.format(cal.getTime());

        c2.add(Calendar.DAY_OF_MONTH, 6000);
        strTarihGelecek = sdf.format(c2.getTime());
        Log.d("asd", strTarihGecmis+ " - "+strTarihGelecek);

        modelFixtureItemArray = new ArrayList<>();
        modelResultsItemArray = new ArrayList<>();
        modelStandingArray = new ArrayList<>();
        modelPlayerArray = new ArrayList<>();
        modelLinesupStatsHomeArray = new ArrayList<>();
        modelAllSeasonsArray = new ArrayList<>();

        txt_team_name = findViewById(R.id.team_name);
        team_logo = findViewById(R.id.team_logo);
        team_country = findViewById(R.id.team_country);
        team_founded = findViewById(R.id.team_founded);
        venue_name = findViewById(R.id.venue_name);
        venue_capacity = findViewById(R.id.venue_capacity);
        venue_city = findViewById(R.id.venue_city);
        venue_surface = findViewById(R.id.venue_surface);

        // By default AsyncTask.execute runs tasks one at a time on a shared serial executor. These
        // three therefore queue behind one another, and so does any tab task started later. Each
        // result still reaches its handler through onPostExecute on the main thread.
        BackroundWorkerInfo backroundWorkerInfo = new BackroundWorkerInfo();
        backroundWorkerInfo.execute();

        BWStatistik bwStatistik = new BWStatistik();
        bwStatistik.execute();

        BWorkerAllSeasons bWorkerAllSeasons = new BWorkerAllSeasons();
        bWorkerAllSeasons.execute();

    }

    /**
     * Resets the screen for a newly picked season. Lists and row containers are emptied, loading
     * overlays are shown again, the view returns to the Stats panel and only the statistics are
     * refetched at once. Every isStarted flag is cleared, so each other tab reloads with the new
     * season on its next tap. Team info and the season list are not requested again.
     */
    public void SeasonDegisti() {

        modelFixtureItemArray.clear();
        modelResultsItemArray.clear();
        modelStandingArray.clear();
        modelPlayerArray.clear();
        modelLinesupStatsHomeArray.clear();

        conFixture.removeAllViews();
        conResults.removeAllViews();
        conStandingOverall.removeAllViews();
        conStandingHome.removeAllViews();
        conStandingAway.removeAllViews();
        conPlayers.removeAllViews();
        conInjuries.removeAllViews();
        ((LinearLayout) findViewById(R.id.conTransfer)).removeAllViews();
        // Reset so that the first transfer row after a reload is compared with 0 rather than with
        // the last id of the previous list.
        transferLastPlayerID = 0;
        conStandingLoading.setVisibility(View.VISIBLE);
        // The fixture and player renderers faded these overlays to alpha 0. Without restoring
        // alpha they would be VISIBLE yet fully transparent.
        conFixtureLoading.setAlpha(1f);
        conFixtureLoading.setVisibility(View.VISIBLE);
        conResultsLoading.setVisibility(View.VISIBLE);
        conPlayerLoading.setAlpha(1f);
        conPlayerLoading.setVisibility(View.VISIBLE);

        PanellerGizleGoster(EnumTeamPanel.Stats);
        // Hidden again by TeamStatistikIsle when the new statistics arrive.
        findViewById(R.id.conStatistikLoading).setVisibility(View.VISIBLE);

        // The new value is already in the season field at this point. Clearing the flags means a
        // tab's next tap starts a request for that season.
        isStartedFixtures = false;
        isStartedPlayer = false;
        isStartedStanding=false;
        isStartedTransfers=false;
        isStartedResults=false;
        isStartedInjuries=false;
        // Statistics is the only panel reloaded at once, because the Stats panel is the one now
        // shown.
        BWStatistik bwStatistik = new BWStatistik();
        bwStatistik.execute();
    }

    //API CEKIMI AsyncTask -Sinif
    //ALL SEASONS
    public class BWorkerAllSeasons extends AsyncTask<String, String, String> {

        //#Arkaplan
        @Override
        protected String doInBackground(String... strings) {

            // A fixed path with no team or season parameter, so the season list is the same for
            // every team.
            String link = coreServerUrl + "/fixture/playerseason";

            try {
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                // Every task here uses the same User-Agent header and 10-second connect and read
                // timeouts. A timeout surfaces as an exception, caught below.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder stringBuilder = new StringBuilder();

                String girdi;
                try {
                    // readLine drops line terminators, so the lines are joined without them. JSON
                    // parses the same either way.
                    while ((girdi = reader.readLine()) != null) {
                        stringBuilder.append(girdi);
                    }
                } finally {
                    // The stream is closed in finally, so it closes even when reading throws. The
                    // exception still reaches the outer catch.
                    is.close();
                }
                String sonuc = stringBuilder.toString();
                return sonuc;

            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            // Reached only after an exception. The URL text is not JSON, so the parse in
            // VeriIslemeAllSeason throws and the season label never gets its click listener.
            return link;
        }

        //#Sonuc
        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            // onPostExecute runs on the main thread, so the handler may change views directly.
            VeriIslemeAllSeason(strJson);
        }
    }
    /**
     * Copies each element of response, as text, into modelAllSeasonsArray, reverses the list, then
     * makes the season label open a popup of those values. For example, a server order of 2019,
     * 2020, 2021 becomes 2021, 2020, 2019. Entries are appended and SeasonDegisti leaves this list
     * alone, so it is filled once per screen.
     */
    void VeriIslemeAllSeason(String strJson) {

        JSONObject jsonRootObject = null;
        try {
            jsonRootObject = new JSONObject(strJson);
            // A missing response key throws JSONException. That skips the listener setup below,
            // and the season cannot be changed.
            for (int j = 0; j < jsonRootObject.getJSONArray("response").length(); j++) {
                String response = jsonRootObject.getJSONArray("response").get(j).toString();
                modelAllSeasonsArray.add(response);
            }
            //TERSINDEN SIRALA
            Collections.reverse(modelAllSeasonsArray);
            //EVENT TIKLA
            txtSeason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup;
                    // Wraps the base context in FloatingPopupStyle so the popup uses that style.
                    ContextThemeWrapper ctw = new ContextThemeWrapper(TeamDetailActivity.this.getBaseContext(), R.style.FloatingPopupStyle);
                    popup = new PopupMenu(ctw, v);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        // Picking an item stores its title as the new season, updates the label
                        // and reloads through SeasonDegisti. Picking the season already shown
                        // reloads it just the same.
                        public boolean onMenuItemClick(MenuItem item) {
                            season =  String.valueOf(item.getTitle());
                            txtSeason.setText(season);
                            Log.d("asd",season);
                            SeasonDegisti();
                            return false;
                        }
                    });
                    // The popup is rebuilt from the list on every tap. The loop index serves as
                    // group id, item id and order, so items appear in list order. The local season
                    // shadows the field only inside this loop.
                    for (int i = 0; i < modelAllSeasonsArray.size(); i++) {
                        String season = modelAllSeasonsArray.get(i);

                        //MENUYE EKLE
                        popup.getMenu().add(i, i, i, season);

                    }
                    popup.show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //INFO - take values from internet
    public class BackroundWorkerInfo extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Stays empty if the request fails. JSONObject("") then throws in TeamInfoIsle, which
            // still hides the title loading view.
            String result = "";
            try {
                //connect to the server
                String query = coreServerUrl + "/fixture/TeamsInfo?id=" + team_id;

                //URL
                URL url = new URL(query);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder stringBuilder = new StringBuilder();

                String liner;
                try {
                    while ((liner = reader.readLine()) != null) {
                        stringBuilder.append(liner);
                    }
                } finally {
                    is.close();
                }
                String result_ = stringBuilder.toString();

                return result_;
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            TeamInfoIsle(result);
        }
    } //INFO - take values from online

    /**
     * Fills the header from the team and venue objects of response[0]. The screen-view event is
     * logged before parsing, so it is sent even when the response is empty or invalid. An empty
     * response array makes getJSONObject(0) throw, which skips every field.
     */
    void TeamInfoIsle(String strJson){

        try {
            JSONObject jsonRootObject = null;
            try {
                //FIREBASE
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Info");
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment Info");
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentInfo");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

                jsonRootObject = new JSONObject(strJson);

                String team = jsonRootObject.getJSONArray("response").getJSONObject(0).getJSONObject("team").toString();
                // The team and venue objects are turned back into text and parsed into fresh
                // objects. The values read from them are the same as reading the nested objects
                // directly.
                String venue = jsonRootObject.getJSONArray("response").getJSONObject(0).getJSONObject("venue").toString();

                JSONObject jsonObjectTeam = new JSONObject(team);
                JSONObject jsonObjectVenue = new JSONObject(venue);

                txt_team_name.setText(jsonObjectTeam.getString("name"));
                // The logo is requested only when the team name is not empty. Glide.with(this)
                // ties the load to this activity's lifecycle, and the placeholder shows until the
                // image arrives.
                if (!jsonObjectTeam.getString("name").isEmpty()) {
                    Glide.with(this)
                            .load(jsonObjectTeam.getString("logo"))
                            .placeholder(getResources().getDrawable(R.drawable.ic_no_emblema))
                            .into(team_logo);
                }
                // getString also accepts numeric JSON values and returns their text, so numbers
                // such as the founding year or venue capacity display as the server sent them.
                team_founded.setText(StringIslemleri.NullToTire(jsonObjectTeam.getString("founded")));
                team_country.setText(StringIslemleri.NullToTire(jsonObjectTeam.getString("country")));

                venue_name.setText(StringIslemleri.NullToTire(jsonObjectVenue.getString("name")));
                venue_capacity.setText(StringIslemleri.NullToTire(jsonObjectVenue.getString("capacity")));
                venue_city.setText(StringIslemleri.NullToTire(jsonObjectVenue.getString("city")));
                venue_surface.setText(StringIslemleri.NullToTire(StringIslemleri.Saha( jsonObjectVenue.getString("surface"))));
                venue_address.setText(StringIslemleri.NullToTire(jsonObjectVenue.getString("address")));

                if (!jsonObjectVenue.getString("image").isEmpty()) {
                    Glide.with(this)
                            .load(jsonObjectVenue.getString("image"))
                            .placeholder(getResources().getDrawable(R.drawable.ic_no_emblema))
                            .into(venue_image);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            findViewById(R.id.conTitleLoading).setVisibility(View.GONE);
        }
        catch (Exception ex){

        }
        // The overlay is hidden here as well as inside the try. An exception other than
        // JSONException jumps straight to the outer catch and skips the first call, and this
        // second call still hides the overlay.
        findViewById(R.id.conTitleLoading).setVisibility(View.GONE);
    }

    //STATISTIK
    public class BWStatistik extends AsyncTask<String, String, String> {

        //#Arkaplan
        @Override
        protected String doInBackground(String... strings) {
            // The only request that passes league_id, so the numbers cover this team in one league
            // and season. An empty string is returned on failure, which makes the parse in
            // TeamStatistikIsle throw.
            String link= coreServerUrl+"/fixture/TeamStatistik?team=" + team_id + "&season=" + season + "&league=" + league_id;
            try {
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder stringBuilder = new StringBuilder();

                String girdi;
                try {
                    while ((girdi = reader.readLine()) != null) {
                        stringBuilder.append(girdi);
                    }
                } finally {
                    is.close();
                }
                String sonuc = stringBuilder.toString();

                return sonuc;

            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            return "";
        }

        //#Sonuc
        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            TeamStatistikIsle(strJson);
        }
    }
    //ISLE
    void TeamStatistikIsle(String strJson) {

        // Renders the form badges and the statistics tables from the single response object. A
        // missing key throws JSONException, which stops filling at that field. The overlay is
        // still hidden after the inner catch. Any other exception goes to the outer catch, which
        // skips the hide and leaves the overlay visible.
        try {
            JSONObject jsonRootObject = null;
            String form, response;
            try {
                //FIREBASE
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Statistik");
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment Statistik");
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentStatistik");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

                LinearLayout conWLD = findViewById(R.id.conWLD);
                // Cleared on every call so that a season reload does not append new badges after
                // the old ones.
                conWLD.removeAllViews();

                jsonRootObject = new JSONObject(strJson);
                response = jsonRootObject.getJSONObject("response").toString();
                JSONObject jsonObject = new JSONObject(response);

                form = jsonObject.getString("form");
                JSONObject fixtures = jsonObject.getJSONObject("fixtures");
                JSONObject clean_sheet = jsonObject.getJSONObject("clean_sheet");
                JSONObject failed_to_score = jsonObject.getJSONObject("failed_to_score");
                JSONObject goals = jsonObject.getJSONObject("goals");
                JSONObject biggest = jsonObject.getJSONObject("biggest");

                if(!form.isEmpty()){
                    // One badge per character of form, in string order. For example, "WDLW" gives
                    // a green W, a grey D, a red L and a green W. Any character other than W, L or
                    // D adds nothing.
                    for (int c = 0; c < form.length(); c++) {
                        View view = inflater.inflate(R.layout.item_team_detay_wdl, null);
                        TextView txtWLD = view.findViewById(R.id.txtWLD);

                        //FORMU BUL
                        String text = String.valueOf(form.charAt(c));

                        if(text.equals("W")){
                            txtWLD.setText(getString(R.string.compare_w));
                            txtWLD.setBackground(getResources().getDrawable(R.drawable.team_detay_wdl_bg_yesil));
                            conWLD.addView(view);
                        }else if(text.equals("L")){
                            txtWLD.setText(getString(R.string.compare_l));
                            txtWLD.setBackground(getResources().getDrawable(R.drawable.team_detay_wdl_bg_kirmizi));
                            conWLD.addView(view);
                        }else if(text.equals("D")){
                            txtWLD.setText(getString(R.string.compare_d));
                            txtWLD.setBackground(getResources().getDrawable(R.drawable.team_detay_wdl_bg_gri));
                            conWLD.addView(view);
                        }
                    }
                }

                //GAME INFO
                ((TextView) findViewById(R.id.fixtures_played_home)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("played").getString("home")));
                ((TextView) findViewById(R.id.fixtures_played_away)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("played").getString("away")));
                ((TextView) findViewById(R.id.fixtures_played_total)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("played").getString("total")));

                ((TextView) findViewById(R.id.fixtures_wins_home)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("wins").getString("home")));
                ((TextView) findViewById(R.id.fixtures_wins_away)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("wins").getString("away")));
                ((TextView) findViewById(R.id.fixtures_wins_total)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("wins").getString("total")));

                ((TextView) findViewById(R.id.fixtures_draws_home)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("draws").getString("home")));
                ((TextView) findViewById(R.id.fixtures_draws_away)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("draws").getString("away")));
                ((TextView) findViewById(R.id.fixtures_draws_total)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("draws").getString("total")));

                ((TextView) findViewById(R.id.fixtures_loses_home)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("loses").getString("home")));
                ((TextView) findViewById(R.id.fixtures_loses_away)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("loses").getString("away")));
                ((TextView) findViewById(R.id.fixtures_loses_total)).setText(StringIslemleri.NullToTire(fixtures.getJSONObject("loses").getString("total")));

                //KALESININ BOSALIGI MAC SAYISI
                ((TextView) findViewById(R.id.clean_sheet_home)).setText(StringIslemleri.NullToTire(clean_sheet.getString("home")));
                ((TextView) findViewById(R.id.clean_sheet_away)).setText(StringIslemleri.NullToTire(clean_sheet.getString("away")));
                ((TextView) findViewById(R.id.clean_sheet_total)).setText(StringIslemleri.NullToTire(clean_sheet.getString("total")));

                ((TextView) findViewById(R.id.failed_to_score_home)).setText(StringIslemleri.NullToTire(failed_to_score.getString("home")));
                ((TextView) findViewById(R.id.failed_to_score_away)).setText(StringIslemleri.NullToTire(failed_to_score.getString("away")));
                ((TextView) findViewById(R.id.failed_to_score_total)).setText(StringIslemleri.NullToTire(failed_to_score.getString("total")));

                ((TextView) findViewById(R.id.goals_for_total_home)).setText(StringIslemleri.NullToTire(goals.getJSONObject("for").getJSONObject("total").getString("home")));
                ((TextView) findViewById(R.id.goals_for_total_away)).setText(StringIslemleri.NullToTire(goals.getJSONObject("for").getJSONObject("total").getString("away")));
                ((TextView) findViewById(R.id.goals_for_total_total)).setText(StringIslemleri.NullToTire(goals.getJSONObject("for").getJSONObject("total").getString("total")));

                ((TextView) findViewById(R.id.goals_against_total_home)).setText(StringIslemleri.NullToTire(goals.getJSONObject("against").getJSONObject("total").getString("home")));
                ((TextView) findViewById(R.id.goals_against_total_away)).setText(StringIslemleri.NullToTire(goals.getJSONObject("against").getJSONObject("total").getString("away")));
                ((TextView) findViewById(R.id.goals_against_total_total)).setText(StringIslemleri.NullToTire(goals.getJSONObject("against").getJSONObject("total").getString("total")));

                ((TextView) findViewById(R.id.goals_for_average_home)).setText(StringIslemleri.NullToTire(goals.getJSONObject("for").getJSONObject("average").getString("home")));
                ((TextView) findViewById(R.id.goals_for_average_away)).setText(StringIslemleri.NullToTire(goals.getJSONObject("for").getJSONObject("average").getString("away")));
                ((TextView) findViewById(R.id.goals_for_average_total)).setText(StringIslemleri.NullToTire(goals.getJSONObject("for").getJSONObject("average").getString("total")));

                ((TextView) findViewById(R.id.goals_against_average_home)).setText(StringIslemleri.NullToTire(goals.getJSONObject("against").getJSONObject("average").getString("home")));
                ((TextView) findViewById(R.id.goals_against_average_away)).setText(StringIslemleri.NullToTire(goals.getJSONObject("against").getJSONObject("average").getString("away")));
                ((TextView) findViewById(R.id.goals_against_average_total)).setText(StringIslemleri.NullToTire(goals.getJSONObject("against").getJSONObject("average").getString("total")));

                //BIGGEST
                ((TextView) findViewById(R.id.biggest_streak_wins)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("streak").getString("wins")));
                ((TextView) findViewById(R.id.biggest_streak_draws)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("streak").getString("draws")));
                ((TextView) findViewById(R.id.biggest_streak_loses)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("streak").getString("loses")));

                ((TextView) findViewById(R.id.biggest_wins_home)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("wins").getString("home")));
                ((TextView) findViewById(R.id.biggest_wins_away)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("wins").getString("away")));

                ((TextView) findViewById(R.id.biggest_loses_home)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("loses").getString("home")));
                ((TextView) findViewById(R.id.biggest_loses_away)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("loses").getString("away")));

                ((TextView) findViewById(R.id.biggest_goals_for_home)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("for").getString("home")));
                ((TextView) findViewById(R.id.biggest_goals_for_away)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("for").getString("away")));
                ((TextView) findViewById(R.id.biggest_goals_against_home)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("against").getString("home")));
                ((TextView) findViewById(R.id.biggest_goals_against_away)).setText(StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("against").getString("away")));

            }
            catch (JSONException e) {

                e.printStackTrace();
            }

            // Runs after both success and a caught JSONException, so the overlay also goes away
            // when only some fields were filled.
            findViewById(R.id.conStatistikLoading).setVisibility(View.GONE);
        }
        catch (Exception ex){

        }
    }

    //RESULTS - Take values from internet
    public class BackroundWorkerResults extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                //connect to the server
                String query = coreServerUrl + "/fixture/TeamResults?from=" + strTarihGecmis + "&to=" + strTarihSimdi + "&team="+ team_id +"&timezone=" + MainActivity.timeZone.getID() + "&season=" + season;
                // The window runs from strTarihGecmis to strTarihSimdi, that is the last 6000 days
                // up to today, and the season narrows it further. The time zone id from
                // MainActivity.timeZone is sent along with the team and season.
                Log.d("loglar_link", query);
                //URL
                URL url = new URL(query);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder stringBuilder = new StringBuilder();

                String liner;
                try {
                    while ((liner = reader.readLine()) != null) {
                        stringBuilder.append(liner);
                    }
                } finally {
                    is.close();
                }
                String result_ = stringBuilder.toString();

                return result_;
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslemeResults(result);
        }
    }//RESULTS - take values from online
    /**
     * Parses finished matches into modelResultsItemArray, sorts them newest first and adds one
     * clickable row per match to conResults. Each row shows the home and away names, the date, the
     * league name in the txtH2HTime slot and the score as home : away, for example 2 : 1. The list
     * is appended to, so it depends on SeasonDegisti or a fresh screen to start empty.
     */
    void VeriIslemeResults(String s) {

        try {

        JSONObject jsonRootObject = null;
        JSONArray jsonArray = null;
        String date;
        try {
            //FIREBASE
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Results");
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment Results");
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentResults");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

            jsonRootObject = new JSONObject(s);
            jsonArray = jsonRootObject.getJSONArray("response");
            for (int i = 0; i < jsonArray.length(); i++) {
                ModelFixtureItem modelFixtureItem = new ModelFixtureItem();

                //match id
                String match_id = jsonArray.getJSONObject(i).getJSONObject("fixture").get("id").toString();
                modelFixtureItem.setMatch_id(match_id);

                //league
                String leaguename = jsonArray.getJSONObject(i).getJSONObject("league").get("name").toString();
                modelFixtureItem.setLeague_name(leaguename);

                //match team names
                String hometeamname = jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("name").toString();
                modelFixtureItem.setMatch_hometeam_name(hometeamname);
                String awayteamname = jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("name").toString();
                modelFixtureItem.setMatch_awayteam_name(awayteamname);

                //teams logo
                String teams_home_logo = jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("logo").toString();
                modelFixtureItem.setTeam_home_badge(teams_home_logo);
                String teams_away_logo = jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("logo").toString();
                modelFixtureItem.setTeam_away_badge(teams_away_logo);

                //match hometeam score
                String home_goals = jsonArray.getJSONObject(i).getJSONObject("goals").get("home").toString();
                modelFixtureItem.setMatch_hometeam_score(home_goals);

                //match awayteam score
                String away_goals = jsonArray.getJSONObject(i).getJSONObject("goals").get("away").toString();
                modelFixtureItem.setMatch_awayteam_score(away_goals);

                try {
                    // SimpleDateFormat.parse reads only the leading pattern and ignores any text
                    // after it, so an offset suffix after the seconds is not applied. The fields
                    // are read in the device time zone and reformatted into a yyyy-MM-dd date and
                    // a clock time. If parsing fails, the raw string is kept as the date and no
                    // time is set.
                    String iso_date = jsonArray.getJSONObject(i).getJSONObject("fixture").get("date").toString();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Calendar c = Calendar.getInstance();
                    c.setTime(sdf.parse(iso_date));
                    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
                    Date now = c.getTime();
                    String strDate = sdfDate.format(now);
                    modelFixtureItem.setMatch_date(strDate);
                    SimpleDateFormat sdfTimedf = new SimpleDateFormat("hh:mm");
                    modelFixtureItem.setMatch_time(sdfTimedf.format(c.getTime()));
                } catch (Exception e) {
                    date = jsonArray.getJSONObject(i).getJSONObject("fixture").get("date").toString();
                    modelFixtureItem.setMatch_date(date);
                    Log.e("asd", e.getMessage());
                }
                modelResultsItemArray.add(modelFixtureItem);
            }

            //Collection
            Collections.sort(modelResultsItemArray, new Comparator<ModelFixtureItem>() {
                @Override
                public int compare(ModelFixtureItem obj1, ModelFixtureItem obj2) {
                    return obj1.getMatch_date().compareTo(obj2.getMatch_date());
                }
            });

            Collections.reverse(modelResultsItemArray);

            for (int i = 0; i < modelResultsItemArray.size(); i++) {
                try{

                    View view = inflater.inflate(R.layout.item_teamdetay_fixture, null);

                    TextView txtH2HTeamHome = view.findViewById(R.id.txtH2HTeamHome);
                    txtH2HTeamHome.setText(modelResultsItemArray.get(i).getMatch_hometeam_name());
                    TextView txtH2HTeamAway = view.findViewById(R.id.txtH2HTeamAway);
                    txtH2HTeamAway.setText(modelResultsItemArray.get(i).getMatch_awayteam_name());
                    TextView txtH2HTarih = view.findViewById(R.id.txtH2HTarih);
                    txtH2HTarih.setText(modelResultsItemArray.get(i).getMatch_date());
                    TextView txtH2HTime = view.findViewById(R.id.txtH2HTime);
                    txtH2HTime.setText(modelResultsItemArray.get(i).getLeague_name());
                    TextView txtH2HScore = view.findViewById(R.id.txtH2HScore);
                    txtH2HScore.setText(modelResultsItemArray.get(i).getMatch_hometeam_score() + " : " + modelResultsItemArray.get(i).getMatch_awayteam_score());

                    // Each logo is requested only when its address is non-empty. Otherwise the
                    // layout's default image stays in place.
                    if (!modelResultsItemArray.get(i).getTeam_home_badge().isEmpty()) {
                        ImageView imgMatchHomeLogo = view.findViewById(R.id.txtH2HHomeLogo);
                        Picasso.get().load(modelResultsItemArray.get(i).getTeam_home_badge()).into(imgMatchHomeLogo);
                    }
                    if (!modelResultsItemArray.get(i).getTeam_away_badge().isEmpty()) {
                        ImageView imgMatchAwayLogo = view.findViewById(R.id.txtH2HAwayLogo);
                        Picasso.get().load(modelResultsItemArray.get(i).getTeam_away_badge()).into(imgMatchAwayLogo);
                    }
                    // Scores are parsed only to choose the colour. A score that is not a whole
                    // number, such as the text null from a JSON null, throws here, and the per-row
                    // catch drops that row before it is added.
                    int home_goals = Integer.parseInt(modelResultsItemArray.get(i).getMatch_hometeam_score());
                    int away_goals = Integer.parseInt(modelResultsItemArray.get(i).getMatch_awayteam_score());

                    //MAC SONUCUNA GORE KAZANAN TAKIMI RENKLENDIRIYORUZ
                    if(home_goals > away_goals){
                        txtH2HTeamHome.setTextColor(getResources().getColor(R.color.beyaz_text));
                    }else if(home_goals < away_goals){
                        txtH2HTeamAway.setTextColor(getResources().getColor(R.color.beyaz_text));
                    }


                    // Captured per row so that each listener opens the match its own row shows.
                    final String match_id = modelResultsItemArray.get(i).getMatch_id();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickFixtureItem(match_id);
                        }
                    });

                    conResults.addView(view);

                } catch (Exception ex){    }
            }

        } catch (JSONException e) {
            Log.d("asd hata", e.getMessage());
            e.printStackTrace();
        }

        // Checks the parsed list rather than the rows actually added.
        if (modelResultsItemArray.size() == 0) {
            View view = inflater.inflate(R.layout.data_bulunamadi_mini, null);
            conResults.addView(view);
        }

        conResultsLoading.setVisibility(View.GONE);

    } catch (Exception ex){
            Log.e("TeamDetailActivity", "Error in VeriIslemeResults: " + ex.getMessage());
        }
    }
    /**
     * Opens MatchDetail2Activity with the match id under the key MatchId, after the same
     * ReklamKontrol call that the panel switch makes.
     */
    void ClickFixtureItem(String mathcId){
        MainActivity.ReklamKontrol();
        Bundle bundle = new Bundle();
        bundle.putString("MatchId", mathcId);
        Intent intent = new Intent(getBaseContext(), MatchDetail2Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //FIXTURE - Take values from internet
    public class BackroundWorkerFixture extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                //connect to the server
                String query = coreServerUrl + "/fixture/TeamFixtures?from=" + strTarihSimdi + "&to=" + strTarihGelecek + "&team="+ team_id +"&timezone=" + MainActivity.timeZone.getID() + "&season=" + season;
                // Future window from strTarihSimdi to strTarihGelecek, with the same time zone and
                // season parameters as the results query.
                Log.d("asd",query);
                //URL
                URL url = new URL(query);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder stringBuilder = new StringBuilder();

                String liner;
                try {
                    while ((liner = reader.readLine()) != null) {
                        stringBuilder.append(liner);
                    }
                } finally {
                    is.close();
                }
                String result_ = stringBuilder.toString();

                return result_;
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            VeriIslemeFixture(result);

        }
    }//FIXTURE - take values from online
    /**
     * Builds fixture rows in the order the server sent them, with no sort applied. The score slot
     * shows the kick-off time in 24-hour form.
     */
    void VeriIslemeFixture(String strJson) {

        try {

            JSONObject jsonRootObject = null;
            JSONArray jsonArray = null;
            String date;
            try {
                //FIREBASE
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "H2H");
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment H2H");
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentFixture");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

                jsonRootObject = new JSONObject(strJson);
                jsonArray = jsonRootObject.getJSONArray("response");
                // Uses the same field mapping and the same raw-date fallback as VeriIslemeResults.
                // The scores are stored, but the rows show the time instead.
                for (int i = 0; i < jsonArray.length(); i++) {
                    ModelFixtureItem modelFixtureItem = new ModelFixtureItem();

                    //match id
                    String match_id = jsonArray.getJSONObject(i).getJSONObject("fixture").get("id").toString();
                    modelFixtureItem.setMatch_id(match_id);
                    //league
                    String leaguename = jsonArray.getJSONObject(i).getJSONObject("league").get("name").toString();
                    modelFixtureItem.setLeague_name(leaguename);
                    //match team names
                    String hometeamname = jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("name").toString();
                    modelFixtureItem.setMatch_hometeam_name(hometeamname);
                    String awayteamname = jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("name").toString();
                    modelFixtureItem.setMatch_awayteam_name(awayteamname);
                    //teams logo
                    String teams_home_logo = jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("logo").toString();
                    modelFixtureItem.setTeam_home_badge(teams_home_logo);
                    String teams_away_logo = jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("logo").toString();
                    modelFixtureItem.setTeam_away_badge(teams_away_logo);
                    //match hometeam score
                    String home_goals = jsonArray.getJSONObject(i).getJSONObject("goals").get("home").toString();
                    modelFixtureItem.setMatch_hometeam_score(home_goals);

                    String away_goals = jsonArray.getJSONObject(i).getJSONObject("goals").get("away").toString();
                    modelFixtureItem.setMatch_awayteam_score(away_goals);

                    try {
                        String iso_date = jsonArray.getJSONObject(i).getJSONObject("fixture").get("date").toString();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Calendar c = Calendar.getInstance();
                        c.setTime(sdf.parse(iso_date));
                        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
                        Date now = c.getTime();
                        String strDate = sdfDate.format(now);
                        modelFixtureItem.setMatch_date(strDate);
                        SimpleDateFormat sdfTimedf = new SimpleDateFormat("HH:mm");
                        modelFixtureItem.setMatch_time(sdfTimedf.format(c.getTime()));
                    } catch (Exception e) {
                        date = jsonArray.getJSONObject(i).getJSONObject("fixture").get("date").toString();
                        modelFixtureItem.setMatch_date(date);
                        Log.e("asd", e.getMessage());
                    }

                    // Appended to; SeasonDegisti empties the list before a reload, so rows are
                    // never duplicated across seasons.
                    modelFixtureItemArray.add(modelFixtureItem);
                }

                for (int i = 0; i < modelFixtureItemArray.size(); i++) {

                    try{
                    View view = inflater.inflate(R.layout.item_teamdetay_fixture, null);
                    TextView txtH2HTeamHome = view.findViewById(R.id.txtH2HTeamHome);
                    txtH2HTeamHome.setText(modelFixtureItemArray.get(i).getMatch_hometeam_name());
                    TextView txtH2HTeamAway = view.findViewById(R.id.txtH2HTeamAway);
                    txtH2HTeamAway.setText(modelFixtureItemArray.get(i).getMatch_awayteam_name());
                    TextView txtH2HTarih = view.findViewById(R.id.txtH2HTarih);
                    txtH2HTarih.setText(modelFixtureItemArray.get(i).getMatch_date());
                    TextView txtH2HTime = view.findViewById(R.id.txtH2HTime);
                    txtH2HTime.setText(modelFixtureItemArray.get(i).getLeague_name());
                    TextView txtH2HScore = view.findViewById(R.id.txtH2HScore);
                    txtH2HScore.setText(modelFixtureItemArray.get(i).getMatch_time());

                    if (!modelFixtureItemArray.get(i).getTeam_home_badge().isEmpty()) {
                        ImageView imgMatchHomeLogo = view.findViewById(R.id.txtH2HHomeLogo);
                        Picasso.get().load(modelFixtureItemArray.get(i).getTeam_home_badge()).into(imgMatchHomeLogo);
                    }
                    if (!modelFixtureItemArray.get(i).getTeam_away_badge().isEmpty()) {
                        ImageView imgMatchAwayLogo = view.findViewById(R.id.txtH2HAwayLogo);
                        Picasso.get().load(modelFixtureItemArray.get(i).getTeam_away_badge()).into(imgMatchAwayLogo);
                    }

                    final String match_id = modelFixtureItemArray.get(i).getMatch_id();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickFixtureItem(match_id);
                        }
                    });

                    conFixture.addView(view);

                } catch (Exception ex){    }
                }

            } catch (JSONException e) {
                Log.d("asd hata", e.getMessage());
                e.printStackTrace();
            }

            // The empty view appears only when no fixture was parsed, for example when the
            // response is not JSON.
            if (modelFixtureItemArray.size() == 0) {
                View view = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                conFixture.addView(view);
            }

            // Fades the overlay to alpha 0 and sets it GONE only when the fade ends. The alpha
            // stays at 0 afterwards, which SeasonDegisti undoes before showing the overlay again.
            conFixtureLoading.animate()
                    .alpha(0.f)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            conFixtureLoading.setVisibility(View.GONE);
                        }
                        @Override public void onAnimationStart(Animator animation) {}
                        @Override public void onAnimationCancel(Animator animation) {}
                        @Override public void onAnimationRepeat(Animator animation) {}
                    });
        }
        catch (Exception ex){

        }
    }

    //STANDING
    public class BWorkerStanding extends AsyncTask<String, String, String> {
        //#Arkaplan
        @Override
        protected String doInBackground(String... strings) {

            // Standings depend on the league and season only; the current team is picked out later
            // by comparing ids. On failure the URL text is returned, its parse fails, and all
            // three tables then get the empty view.
            String link = coreServerUrl + "/fixture/StandingLong?league=" + league_id + "&season=" + season;
            try {
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder stringBuilder = new StringBuilder();

                String girdi;
                try {
                    while ((girdi = reader.readLine()) != null) {
                        stringBuilder.append(girdi);
                    }
                } finally {
                    is.close();
                }
                String sonuc = stringBuilder.toString();
                return sonuc;

            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            return link;
        }

        //#Sonuc
        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            VeriIslemeStanding(strJson);
        }
    }
    /**
     * Builds three tables, overall, home and away, from one standings list. Rows are parsed into
     * modelStandingArray and rendered once in server order. The same list is then sorted in place
     * and rendered again, first for home and then for away. Each row opens another
     * TeamDetailActivity for its team with the current season, and the row whose team id equals
     * team_id gets a darker background.
     */
    void VeriIslemeStanding(String strJson) {
        try {
        JSONObject jsonRootObject = null;
        JSONArray jsonArray = null;

        try {
            //FIREBASE
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Standing");
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment Standing");
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentStanding");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
            ((TextView) findViewById(R.id.txtStandingTitleOverview)).setText(league_name + " " + getString(R.string.table_table));
            ((TextView) findViewById(R.id.txtStandingTitleHome)).setText(league_name + " " + getString(R.string.table_table_home));
            ((TextView) findViewById(R.id.txtStandingTitleAway)).setText(league_name + " " + getString(R.string.table_table_away));

            jsonRootObject = new JSONObject(strJson);

            //Get JSON Array node
            try {
                // Uses the first group when standings is an array of arrays. If its first element
                // is not an array, getJSONArray(0) throws and the whole standings array becomes
                // the row list. When several groups exist, only the first one is shown.
                jsonArray = jsonRootObject.getJSONArray("response").getJSONObject(0).getJSONObject("league").getJSONArray("standings").getJSONArray(0);
            } catch (Exception ex) {
                jsonArray = jsonRootObject.getJSONArray("response").getJSONObject(0).getJSONObject("league").getJSONArray("standings");
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                ModelStanding modelStandings = new ModelStanding();

                String team = jsonArray.getJSONObject(i).getJSONObject("team").toString();

                //get team info
                JSONObject jsonObjectTeam = new JSONObject(team);
                modelStandings.setTeam_name(jsonObjectTeam.get("name").toString());
                modelStandings.setTeam_id(jsonArray.getJSONObject(i).getJSONObject("team").get("id").toString());
                // The league id and name come from response[0] and are the same on every row. They
                // are passed on when a row is tapped.
                modelStandings.setLeague_id(jsonRootObject.getJSONArray("response").getJSONObject(0).getJSONObject("league").get("id").toString());
                modelStandings.setLeague_name(jsonRootObject.getJSONArray("response").getJSONObject(0).getJSONObject("league").get("name").toString());
                //overall
                modelStandings.setOverall_league_position(jsonArray.getJSONObject(i).get("rank").toString());
                modelStandings.setOverall_league_payed(jsonArray.getJSONObject(i).getJSONObject("all").get("played").toString());
                modelStandings.setOverall_league_W(jsonArray.getJSONObject(i).getJSONObject("all").get("win").toString());
                modelStandings.setOverall_league_D(jsonArray.getJSONObject(i).getJSONObject("all").get("draw").toString());
                modelStandings.setOverall_league_L(jsonArray.getJSONObject(i).getJSONObject("all").get("lose").toString());
                modelStandings.setOverall_league_GF(jsonArray.getJSONObject(i).getJSONObject("all").getJSONObject("goals").get("for").toString());
                modelStandings.setOverall_league_GA(jsonArray.getJSONObject(i).getJSONObject("all").getJSONObject("goals").get("against").toString());
                modelStandings.setOverall_league_PTS(jsonArray.getJSONObject(i).get("points").toString());
                //team logo
                modelStandings.setTeam_badge(jsonArray.getJSONObject(i).getJSONObject("team").get("logo").toString());
                //home
                modelStandings.setHome_league_position(jsonArray.getJSONObject(i).get("rank").toString());
                modelStandings.setHome_league_payed(jsonArray.getJSONObject(i).getJSONObject("home").get("played").toString());
                modelStandings.setHome_league_W(jsonArray.getJSONObject(i).getJSONObject("home").get("win").toString());
                modelStandings.setHome_league_D(jsonArray.getJSONObject(i).getJSONObject("home").get("draw").toString());
                modelStandings.setHome_league_L(jsonArray.getJSONObject(i).getJSONObject("home").get("lose").toString());
                modelStandings.setHome_league_GF(jsonArray.getJSONObject(i).getJSONObject("home").getJSONObject("goals").get("for").toString());
                modelStandings.setHome_league_GA(jsonArray.getJSONObject(i).getJSONObject("home").getJSONObject("goals").get("against").toString());
                modelStandings.setHome_league_PTS(jsonArray.getJSONObject(i).get("points").toString());
                //away
                modelStandings.setAway_league_position(jsonArray.getJSONObject(i).get("rank").toString());
                modelStandings.setAway_league_payed(jsonArray.getJSONObject(i).getJSONObject("away").get("played").toString());
                modelStandings.setAway_league_W(jsonArray.getJSONObject(i).getJSONObject("away").get("win").toString());
                modelStandings.setAway_league_D(jsonArray.getJSONObject(i).getJSONObject("away").get("draw").toString());
                modelStandings.setAway_league_L(jsonArray.getJSONObject(i).getJSONObject("away").get("lose").toString());
                modelStandings.setAway_league_GF(jsonArray.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("for").toString());
                modelStandings.setAway_league_GA(jsonArray.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("against").toString());
                modelStandings.setAway_league_PTS(jsonArray.getJSONObject(i).get("points").toString());
                //Add to Main Array list
                modelStandingArray.add(modelStandings);
            }

                //Overall
                for (int i = 0; i < modelStandingArray.size(); i++) {
                    View view = inflater.inflate(R.layout.item_mactchdetay_standing, null);
                    ((TextView) view.findViewById(R.id.txtStandingIndex)).setText(modelStandingArray.get(i).getOverall_league_position());
                    ((TextView) view.findViewById(R.id.txtStandingTeamName)).setText(modelStandingArray.get(i).getTeam_name());
                    ((TextView) view.findViewById(R.id.txtStandingP)).setText(modelStandingArray.get(i).getOverall_league_payed());
                    ((TextView) view.findViewById(R.id.txtStandingW)).setText(modelStandingArray.get(i).getOverall_league_W());
                    ((TextView) view.findViewById(R.id.txtStandingD)).setText(modelStandingArray.get(i).getOverall_league_D());
                    ((TextView) view.findViewById(R.id.txtStandingL)).setText(modelStandingArray.get(i).getOverall_league_L());
                    ((TextView) view.findViewById(R.id.txtStandingArtiEksi)).setText(modelStandingArray.get(i).getOverall_league_GF() + ":" + modelStandingArray.get(i).getOverall_league_GA());
                    ((TextView) view.findViewById(R.id.txtStandingPts)).setText(modelStandingArray.get(i).getOverall_league_PTS());

                    if (!modelStandingArray.get(i).getTeam_badge().isEmpty()) {
                        ImageView imgStandingLogo = view.findViewById(R.id.imgStandingLogo);
                        Picasso.get().load(modelStandingArray.get(i).getTeam_badge()).into(imgStandingLogo);
                    }

                    //ARAMIZDAKI TAKIM ISE FARKLI ARKA PLAN CEKIYORUZ
                    final String teamId = modelStandingArray.get(i).getTeam_id();
                    // Ids are compared as strings, so both must have the same text form for the
                    // highlight to apply.
                    if(teamId.equals(team_id)){
                        LinearLayout layoutStandingItem = view.findViewById(R.id.layoutStandingItem);
                        layoutStandingItem.setBackgroundColor(getResources().getColor(R.color.birinci_koyu_renk));
                    }

                    final String leagueId = modelStandingArray.get(i).getLeague_id();
                    final String leagueName = modelStandingArray.get(i).getLeague_name();
                    final String teamName = modelStandingArray.get(i).getTeam_name();
                    final String teamBadge = modelStandingArray.get(i).getTeam_badge();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a new screen on top of this one rather than reloading this
                            // one, even for this team's own row.
                            LinkFragmentTeamDetail(teamId, leagueId, leagueName, teamName, teamBadge, season);
                        }
                    });
                    conStandingOverall.addView(view);
                    if (modelStandingArray.size() == 0) {
                        View viewBos = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                        conStandingOverall.addView(viewBos);
                    }
                }

                //Home
                try {
                    // Sorts in place, so the away sort below starts from this order. Positions are
                    // parsed as int. A non-numeric value throws, the catch logs it, and rendering
                    // continues with the list as it stands. Subtracting two ranks cannot overflow
                    // at table sizes.
                    Collections.sort(modelStandingArray, new Comparator() {
                        @Override
                        public int compare(Object p1, Object p2) {
                            return Integer.parseInt(((ModelStanding) p1).getHome_league_position()) - Integer.parseInt(((ModelStanding) p2).getHome_league_position());
                        }
                    });
                } catch (Exception ex) {
                    Log.d("asd Error Collections", ex.getMessage());
                }
                for (int i = 0; i < modelStandingArray.size(); i++) {
                    View view = inflater.inflate(R.layout.item_mactchdetay_standing, null);
                    ((TextView) view.findViewById(R.id.txtStandingIndex)).setText(modelStandingArray.get(i).getHome_league_position());
                    ((TextView) view.findViewById(R.id.txtStandingTeamName)).setText(modelStandingArray.get(i).getTeam_name());
                    ((TextView) view.findViewById(R.id.txtStandingP)).setText(modelStandingArray.get(i).getHome_league_payed());
                    ((TextView) view.findViewById(R.id.txtStandingW)).setText(modelStandingArray.get(i).getHome_league_W());
                    ((TextView) view.findViewById(R.id.txtStandingD)).setText(modelStandingArray.get(i).getHome_league_D());
                    ((TextView) view.findViewById(R.id.txtStandingL)).setText(modelStandingArray.get(i).getHome_league_L());
                    ((TextView) view.findViewById(R.id.txtStandingArtiEksi)).setText(modelStandingArray.get(i).getHome_league_GF() + ":" + modelStandingArray.get(i).getHome_league_GA());
                    ((TextView) view.findViewById(R.id.txtStandingPts)).setText(modelStandingArray.get(i).getHome_league_PTS());

                    if (!modelStandingArray.get(i).getTeam_badge().isEmpty()) {
                        ImageView imgStandingLogo = view.findViewById(R.id.imgStandingLogo);
                        Picasso.get().load(modelStandingArray.get(i).getTeam_badge()).into(imgStandingLogo);
                    }

                    //ARAMIZDAKI TAKIM ISE FARKLI ARKA PLAN CEKIYORUZ
                    final String teamId = modelStandingArray.get(i).getTeam_id();
                    if(teamId.equals(team_id)){
                        LinearLayout layoutStandingItem = view.findViewById(R.id.layoutStandingItem);
                        layoutStandingItem.setBackgroundColor(getResources().getColor(R.color.birinci_koyu_renk));
                    }

                    final String leagueId = modelStandingArray.get(i).getLeague_id();
                    final String leagueName = modelStandingArray.get(i).getLeague_name();
                    final String teamName = modelStandingArray.get(i).getTeam_name();
                    final String teamBadge = modelStandingArray.get(i).getTeam_badge();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkFragmentTeamDetail(teamId, leagueId, leagueName, teamName, teamBadge, season);
                        }
                    });
                    conStandingHome.addView(view);
                    if (modelStandingArray.size() == 0) {
                        View viewBos = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                        conStandingHome.addView(viewBos);
                    }
                }

                //Away
                try {
                    // Same in-place rank sort as above, but a failure here is swallowed without a
                    // log.
                    Collections.sort(modelStandingArray, new Comparator() {
                        @Override
                        public int compare(Object p1, Object p2) {
                            return Integer.parseInt(((ModelStanding) p1).getAway_league_position()) - Integer.parseInt(((ModelStanding) p2).getAway_league_position());
                        }
                    });

                } catch (Exception ex) {

                }
                for (int i = 0; i < modelStandingArray.size(); i++) {
                    View view = inflater.inflate(R.layout.item_mactchdetay_standing, null);
                    ((TextView) view.findViewById(R.id.txtStandingIndex)).setText(modelStandingArray.get(i).getAway_league_position());
                    ((TextView) view.findViewById(R.id.txtStandingTeamName)).setText(modelStandingArray.get(i).getTeam_name());
                    ((TextView) view.findViewById(R.id.txtStandingP)).setText(modelStandingArray.get(i).getAway_league_payed());
                    ((TextView) view.findViewById(R.id.txtStandingW)).setText(modelStandingArray.get(i).getAway_league_W());
                    ((TextView) view.findViewById(R.id.txtStandingD)).setText(modelStandingArray.get(i).getAway_league_D());
                    ((TextView) view.findViewById(R.id.txtStandingL)).setText(modelStandingArray.get(i).getAway_league_L());
                    ((TextView) view.findViewById(R.id.txtStandingArtiEksi)).setText(modelStandingArray.get(i).getAway_league_GF() + ":" + modelStandingArray.get(i).getAway_league_GA());
                    ((TextView) view.findViewById(R.id.txtStandingPts)).setText(modelStandingArray.get(i).getAway_league_PTS());

                    if (!modelStandingArray.get(i).getTeam_badge().isEmpty()) {
                        ImageView imgStandingLogo = view.findViewById(R.id.imgStandingLogo);
                        Picasso.get().load(modelStandingArray.get(i).getTeam_badge()).into(imgStandingLogo);
                    }

                    //ARAMIZDAKI TAKIM ISE FARKLI ARKA PLAN CEKIYORUZ
                    final String teamId = modelStandingArray.get(i).getTeam_id();
                    if(teamId.equals(team_id)){
                        LinearLayout layoutStandingItem = view.findViewById(R.id.layoutStandingItem);
                        layoutStandingItem.setBackgroundColor(getResources().getColor(R.color.birinci_koyu_renk));
                    }

                    final String leagueId = modelStandingArray.get(i).getLeague_id();
                    final String leagueName = modelStandingArray.get(i).getLeague_name();
                    final String teamName = modelStandingArray.get(i).getTeam_name();
                    final String teamBadge = modelStandingArray.get(i).getTeam_badge();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkFragmentTeamDetail(teamId, leagueId, leagueName, teamName, teamBadge, season);
                        }
                    });
                    conStandingAway.addView(view);
                    if (modelStandingArray.size() == 0) {
                        View viewBos = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                        conStandingAway.addView(viewBos);
                    }
                }
        } catch (Exception ex){
                Log.d("asd Standing" , ex.getMessage());
        }

            // All three tables get the empty view when no rows were parsed, including when the
            // response failed to parse and the catch above ran.
            if (modelStandingArray.size() == 0) {
                View view = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                conStandingOverall.addView(view);
            }
            if (modelStandingArray.size() == 0) {
                View view = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                conStandingHome.addView(view);
            }
            if (modelStandingArray.size() == 0) {
                View view = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                conStandingAway.addView(view);
            }

            //LOADING GIZLE
            conStandingLoading.setVisibility(View.GONE);

        } catch (Exception ex) {
            Log.e("TeamDetailActivity", "Error in VeriIslemeStanding: " + ex.getMessage());
        }
    }
    /**
     * Packs the six extras that onCreate reads, under the same keys, so the new screen loads the
     * tapped team in the given league and season.
     */
    void LinkFragmentTeamDetail(String team_id_, String league_id_, String league_name_, String team_name_, String badge_, String season_){
        Bundle bundle = new Bundle();
        bundle.putString("team_id", team_id_);
        bundle.putString("league_id", league_id_);
        bundle.putString("league_name", league_name_);
        bundle.putString("team_name", team_name_);
        bundle.putString("badge", badge_);
        bundle.putString("season", season_);
        Intent intent = new Intent(getApplicationContext(), TeamDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //TEAM
    public class BWorkerTeam extends AsyncTask<String, String, String> {

        //#Arkaplan
        @Override
        protected String doInBackground(String... strings) {

            // Squad for this team and season. On failure the URL text is returned, its parse fails
            // in VeriIslemeTeam, and that method then shows the empty view.
            String link = coreServerUrl + "/fixture/PlayersTeam?team=" + team_id + "&season=" + season;

            try {
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder stringBuilder = new StringBuilder();

                String girdi;
                try {
                    while ((girdi = reader.readLine()) != null) {
                        stringBuilder.append(girdi);
                    }
                } finally {
                    is.close();
                }
                String sonuc = stringBuilder.toString();
                return sonuc;

            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            return link;
        }

        //#Sonuc
        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            VeriIslemeTeam(strJson);
        }
    }
    /**
     * Parses the squad into modelLinesupStatsHomeArray, adds one player row each and then fades
     * the loading overlay. Only the first entry of each player's statistics array is read. The
     * render loop follows the parse loop inside the same try, so rows are added only after the
     * whole response has parsed.
     */
    void VeriIslemeTeam(String strJson) {
        try {
            JSONObject jsonRootObject = null;
            JSONArray jsonArray = null;

            try {
                //FIREBASE
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Players");
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment Players");
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentPlayers");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

                jsonRootObject = new JSONObject(strJson);
                jsonArray = jsonRootObject.getJSONArray("response");
                // The length check only skips the loops. The empty view below still depends on the
                // list size.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ModelPlayerStatistik modelLinesupStats = new ModelPlayerStatistik();

                        modelLinesupStats.setPlayer_id(jsonArray.getJSONObject(i).getJSONObject("player").get("id").toString());
                        modelLinesupStats.setPlayer_name(jsonArray.getJSONObject(i).getJSONObject("player").get("name").toString());
                        modelLinesupStats.setPlayer_photo(jsonArray.getJSONObject(i).getJSONObject("player").get("photo").toString());
                        modelLinesupStats.setPlayer_age(jsonArray.getJSONObject(i).getJSONObject("player").get("age").toString());

                        //Nationality
                        String playerNationality = jsonArray.getJSONObject(i).getJSONObject("player").get("nationality").toString();
                        modelLinesupStats.setPlayer_nationality(playerNationality);

                        //GAME
                        modelLinesupStats.setGames_minutes(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("minutes"));
                        modelLinesupStats.setGames_number(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("number"));
                        modelLinesupStats.setGames_position(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("position"));
                        modelLinesupStats.setGames_rating(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("rating"));
                        modelLinesupStats.setGames_captain(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("captain"));

                        //OTHERS
                        modelLinesupStats.setShots_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("total"));
                        modelLinesupStats.setShots_on(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("on"));

                        //GOAL
                        modelLinesupStats.setGoals_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("total"));
                        modelLinesupStats.setGoals_conceded(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("conceded"));
                        modelLinesupStats.setGoals_assists(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("assists"));
                        modelLinesupStats.setGoals_saves(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("saves"));

                        //PASSES
                        modelLinesupStats.setPasses_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("total"));
                        modelLinesupStats.setPasses_key(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("key"));
                        modelLinesupStats.setPasses_accuracy(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("accuracy"));

                        //TACKLES
                        modelLinesupStats.setTackles_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("total"));
                        modelLinesupStats.setTackles_blocks(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("blocks"));
                        modelLinesupStats.setTackles_interceptions(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("interceptions"));

                        //DUELS
                        modelLinesupStats.setDuels_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("total"));
                        modelLinesupStats.setDuels_won(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("won"));

                        //DRIBBLES
                        modelLinesupStats.setDribbles_attempts(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("attempts"));
                        modelLinesupStats.setDribbles_success(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("success"));
                        modelLinesupStats.setDribbles_past(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("past"));

                        //FOULS
                        modelLinesupStats.setFouls_drawn(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("drawn"));
                        modelLinesupStats.setFouls_committed(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("committed"));

                        //CARDS
                        modelLinesupStats.setCards_yellow(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("yellow"));
                        modelLinesupStats.setCards_red(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("red"));

                        //PENALTY
                        modelLinesupStats.setPenalty_won(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("won"));
                        modelLinesupStats.setPenalty_commited(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("commited"));
                        modelLinesupStats.setPenalty_scored(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("scored"));
                        modelLinesupStats.setPenalty_missed(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("missed"));
                        modelLinesupStats.setPenalty_saved(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("saved"));

                        modelLinesupStatsHomeArray.add(modelLinesupStats);
                    }


                    for (int i = 0; i < modelLinesupStatsHomeArray.size(); i++) {
                        View view = inflater.inflate(R.layout.item_team_detay_player, null);
                        ((TextView) view.findViewById(R.id.txtPlayerName)).setText(modelLinesupStatsHomeArray.get(i).getPlayer_name());

                        TextView txtPlayerDetatil = view.findViewById(R.id.txtPlayerDetatil);
                        String player_position = modelLinesupStatsHomeArray.get(i).getGames_position();
                        String player_age = modelLinesupStatsHomeArray.get(i).getPlayer_age();
                        String player_fullname = modelLinesupStatsHomeArray.get(i).getPlayer_nationality();
                        // The detail line joins three parts with a bullet: PozFinder's position
                        // text, the player_age label followed by the age, and the nationality held
                        // in player_fullname.
                        txtPlayerDetatil.setText(StringIslemleri.PozFinder(player_position) + " \u2022 " +getResources().getString(R.string.player_age) + player_age + " \u2022 " + player_fullname);

                        ((TextView) view.findViewById(R.id.player_no)).setText(StringIslemleri.NullToTire(modelLinesupStatsHomeArray.get(i).getGames_number()));
                        ((TextView) view.findViewById(R.id.player_goals)).setText(StringIslemleri.NullToTire(modelLinesupStatsHomeArray.get(i).getGoals_total()));
                        ((TextView) view.findViewById(R.id.player_assists)).setText(StringIslemleri.NullToTire(modelLinesupStatsHomeArray.get(i).getGoals_assists()));

                        ((TextView) view.findViewById(R.id.txtReting)).setText(StringIslemleri.RatingDuzenle(modelLinesupStatsHomeArray.get(i).getGames_rating()));

                        CircleImageView imgPlayer = view.findViewById(R.id.imgPlayer);
                        String player_photo = modelLinesupStatsHomeArray.get(i).getPlayer_photo();
                        if (!player_photo.isEmpty()) {
                            Glide.with(this)
                                    .load(player_photo)
                                    .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                                    .into(imgPlayer);
                        }

                        //EVENT
                        final int finalI = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LinkActivityPlayerDetail(modelLinesupStatsHomeArray.get(finalI).getPlayer_id(), season);
                            }
                        });

                        conPlayers.addView(view);
                    }
                }


            } catch (Exception ex) {
                Log.d("asd players",ex.getMessage());
            }

            // Shown when nothing was parsed, including when the response text is not JSON.
            if (modelLinesupStatsHomeArray.size() == 0) {
                View view = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                conPlayers.addView(view);
            }

            // loading hide
            conPlayerLoading.animate()
                .alpha(0.f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        conPlayerLoading.setVisibility(View.GONE);
                    }
                    @Override public void onAnimationStart(Animator animation) {}
                    @Override public void onAnimationCancel(Animator animation) {}
                    @Override public void onAnimationRepeat(Animator animation) {}
                });

        } catch (Exception ex){

        }
    }
    /**
     * PlayerDetailActivity receives the player id under id and the season under sezon. Both squad
     * rows and injury rows pass this screen's current season.
     */
    void LinkActivityPlayerDetail(String player_id, String season_){
        Intent intentPlayerDetail = new Intent(getApplicationContext(), PlayerDetailActivity.class);
        intentPlayerDetail.putExtra("id", player_id);
        intentPlayerDetail.putExtra("sezon", season_);
        startActivity(intentPlayerDetail);
    }

    //TRANSFER
    public class BWTransfers extends AsyncTask<String, String, String> {

        //#Arkaplan
        @Override
        protected String doInBackground(String... strings) {

            // Transfers take only the team id and no season, so every season shows the same
            // transfer history.
            String link = coreServerUrl + "/fixture/TeamsTransfer?team=" + team_id;

            try {
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder stringBuilder = new StringBuilder();

                String girdi;
                try {
                    while ((girdi = reader.readLine()) != null) {
                        stringBuilder.append(girdi);
                    }
                } finally {
                    is.close();
                }
                String sonuc = stringBuilder.toString();
                return sonuc;

            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            return link;
        }

        //#Sonuc
        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            TreansfersIsle(strJson);
        }
    }
    /**
     * Flattens the response into one ModelTransfer per transfer, each copying its player's id and
     * name. It sorts them by date string with the latest first and adds one row per transfer to
     * conTransfer. Each call starts from a new list, while old rows stay in conTransfer until
     * SeasonDegisti removes them.
     */
    void TreansfersIsle(String strJson){

        modelTransferArray = new ArrayList<>();
        try{
            //FIREBASE
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Transfer");
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment Transfer");
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentTransfer");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

            LinearLayout conTransfer = findViewById(R.id.conTransfer);

            try {

                JSONObject jsonRootObject = new JSONObject(strJson);
                JSONArray jsonArray = jsonRootObject.getJSONArray("response");

                for (int i = 0; i < jsonArray.length(); i++) {
                    String player_name = jsonArray.getJSONObject(i).getJSONObject("player").getString("name").toString();
                    int player_id = jsonArray.getJSONObject(i).getJSONObject("player").getInt("id");
                    JSONArray transfersJSON = jsonArray.getJSONObject(i).getJSONArray("transfers");

                    for (int c = 0; c < transfersJSON.length(); c++) {
                        ModelTransfer modelTransfer = new ModelTransfer();

                        // The int id is stored as text and parsed back below for the name
                        // grouping. It round-trips exactly because it came from getInt.
                        modelTransfer.setId(String.valueOf(player_id));
                        modelTransfer.setName(player_name);
                        modelTransfer.setTransfer_date(transfersJSON.getJSONObject(c).getString("date"));
                        modelTransfer.setTransfer_type(transfersJSON.getJSONObject(c).getString("type"));

                        modelTransfer.setTeam_out_id(transfersJSON.getJSONObject(c).getJSONObject("teams").getJSONObject("out").getString("id"));
                        modelTransfer.setTeam_out_name(transfersJSON.getJSONObject(c).getJSONObject("teams").getJSONObject("out").getString("name"));
                        modelTransfer.setTeam_out_logo(transfersJSON.getJSONObject(c).getJSONObject("teams").getJSONObject("out").getString("logo"));
                        modelTransfer.setTeam_in_id(transfersJSON.getJSONObject(c).getJSONObject("teams").getJSONObject("in").getString("id"));
                        modelTransfer.setTeam_in_name(transfersJSON.getJSONObject(c).getJSONObject("teams").getJSONObject("in").getString("name"));
                        modelTransfer.setTeam_in_logo(transfersJSON.getJSONObject(c).getJSONObject("teams").getJSONObject("in").getString("logo"));

                        modelTransferArray.add(modelTransfer);
                    }

                }

                //Collection
                Collections.sort(modelTransferArray, new Comparator<ModelTransfer>() {
                    @Override
                    public int compare(ModelTransfer obj1, ModelTransfer obj2) {
                        return obj1.getTransfer_date().compareTo(obj2.getTransfer_date());
                    }
                });

                Collections.reverse(modelTransferArray);

                for (int i = 0; i < modelTransferArray.size(); i++) {
                    String player_name = modelTransferArray.get(i).getName();
                    int player_id = Integer.parseInt(modelTransferArray.get(i).getId());

                    View view = inflater.inflate(R.layout.item_player_detail_transfer, null, false);

                    //FAREKLI PLAYERLARDI HEPSINI BASTIRDIGIM ISIN ICIN BU KONTROLLE ADI SADECE BIR DEFA PLAYERIN ALTINDA YAZSIN
                    TextView playerNameText =  view.findViewById(R.id.player_name);
                    // The name shows only when this row's player differs from the previous row's.
                    // In sorted order, players A, A, B show A, then no name, then B.
                    if(transferLastPlayerID == player_id){
                        playerNameText.setVisibility(View.GONE);
                    }else{
                        playerNameText.setVisibility(View.VISIBLE);
                    }
                    transferLastPlayerID=player_id;

                    playerNameText.setText(player_name);
                    ((TextView) view.findViewById(R.id.date)).setText(modelTransferArray.get(i).getTransfer_date());
                    ((TextView) view.findViewById(R.id.type)).setText(modelTransferArray.get(i).getTransfer_type());

                    ((TextView) view.findViewById(R.id.teams_out_name)).setText(StringIslemleri.NullToTire(modelTransferArray.get(i).getTeam_out_name()));
                    ((TextView) view.findViewById(R.id.teams_in_name)).setText(StringIslemleri.NullToTire(modelTransferArray.get(i).getTeam_in_name()));

                    ImageView teams_out_logo = view.findViewById(R.id.teams_out_logo);
                    String team_out_logo = modelTransferArray.get(i).getTeam_out_logo();
                    if (!team_out_logo.isEmpty()) {
                        Glide.with(this)
                                .load(team_out_logo)
                                .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                                .into(teams_out_logo);
                    }
                    ImageView teams_in_logo = view.findViewById(R.id.teams_in_logo);
                    String team_in_logo = modelTransferArray.get(i).getTeam_in_logo();
                    if (!team_in_logo.isEmpty()) {
                        Glide.with(this)
                                .load(team_in_logo)
                                .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                                .into(teams_in_logo);
                    }
                    conTransfer.addView(view);
                }

                // Counts players in the response, not transfer rows. A player with an empty
                // transfers array adds no row, yet still prevents the empty view.
                if (jsonArray.length() == 0) {
                    View view = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conTransfer.addView(view);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after a caught JSONException too, so the overlay goes away on a failed parse,
            // though no empty view is added in that case.
            conTransferLoading.setVisibility(View.GONE);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    //INJURIES
    public class BWInjuries extends AsyncTask<String, String, String> {
        //#Arkaplan
        @Override
        protected String doInBackground(String... strings) {

            // Injuries for this team and season. On failure the URL text is returned, and
            // InjuriesIsle's parse then throws.
            String link = coreServerUrl + "/fixture/TeamInjuries?team=" + team_id + "&season=" + season;

            try {
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                StringBuilder stringBuilder = new StringBuilder();

                String girdi;
                try {
                    while ((girdi = reader.readLine()) != null) {
                        stringBuilder.append(girdi);
                    }
                } finally {
                    is.close();
                }
                String sonuc = stringBuilder.toString();
                return sonuc;

            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            return link;
        }

        //#Sonuc
        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            InjuriesIsle(strJson);
        }
    }
    /**
     * Parses injuries into a new list, sorts them by fixture date string with the latest first,
     * and adds a row per injury to conInjuries. Tapping a row opens that player's detail. The
     * overlay is hidden after the parse catch, so a JSON failure still hides it, but no empty view
     * is added then, because the empty check sits inside the try.
     */
    void InjuriesIsle(String strJson){

        modelInjuriesArray = new ArrayList<>();

        //FIREBASE
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Injuries");
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment Injuries");
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentInjuries");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        LinearLayout conTransfer = findViewById(R.id.conTransfer);
        try {

            JSONObject jsonRootObject = new JSONObject(strJson);
            JSONArray jsonArray = jsonRootObject.getJSONArray("response");

            for (int i = 0; i < jsonArray.length(); i++) {
                ModelInjuries modelInjuries = new ModelInjuries();

                modelInjuries.setPlayer_id(jsonArray.getJSONObject(i).getJSONObject("player").getString("id"));
                modelInjuries.setPlayer_name(jsonArray.getJSONObject(i).getJSONObject("player").getString("name"));
                modelInjuries.setPlayer_photo(jsonArray.getJSONObject(i).getJSONObject("player").getString("photo"));
                // Type and reason are read from the player object, not from the fixture object.
                modelInjuries.setPlayer_type(jsonArray.getJSONObject(i).getJSONObject("player").getString("type"));
                modelInjuries.setPlayer_reason(jsonArray.getJSONObject(i).getJSONObject("player").getString("reason"));

                modelInjuries.setFixture_id(jsonArray.getJSONObject(i).getJSONObject("fixture").getString("id"));
                modelInjuries.setFixture_date(jsonArray.getJSONObject(i).getJSONObject("fixture").getString("date"));

                modelInjuriesArray.add(modelInjuries);
            }


            //Collection
            Collections.sort(modelInjuriesArray, new Comparator<ModelInjuries>() {
                @Override
                public int compare(ModelInjuries obj1, ModelInjuries obj2) {
                    // A text comparison of fixture dates, so the order holds only for zero-padded,
                    // year-first strings. Reversing shows the latest injury first.
                    return obj1.getFixture_date().compareTo(obj2.getFixture_date());
                }
            });

            Collections.reverse(modelInjuriesArray);

            for (int i = 0; i < modelInjuriesArray.size(); i++) {

                View view = inflater.inflate(R.layout.item_team_player_injures, null, false);

                ((TextView) view.findViewById(R.id.txtPlayerName)).setText(modelInjuriesArray.get(i).getPlayer_name());

                TextView txtDate = view.findViewById(R.id.txtDate);
                // Reformats the fixture date as yyyy.MM.dd plus a 24-hour time. If
                // parsing fails, the raw string is shown.
                try {

                    String iso_date1 = modelInjuriesArray.get(i).getFixture_date();
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Calendar c1 = Calendar.getInstance();
                    c1.setTime(sdf1.parse(iso_date1));

                    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd");
                    Date now1 = c1.getTime();
                    String strDate2 = sdfDate.format(now1);
                    String strTime = new SimpleDateFormat("HH:mm").format(c1.getTime());

                    txtDate.setText(strDate2 + " " + strTime);

                } catch (Exception ex){
                    txtDate.setText(modelInjuriesArray.get(i).getFixture_date());
                }

                ((TextView) view.findViewById(R.id.txtType)).setText(StringIslemleri.NullToTire(modelInjuriesArray.get(i).getPlayer_type()));
                ((TextView) view.findViewById(R.id.txtReason)).setText(StringIslemleri.NullToTire(modelInjuriesArray.get(i).getPlayer_reason()));

                ImageView imgPlayer = view.findViewById(R.id.imgPlayer);
                String player_photo = modelInjuriesArray.get(i).getPlayer_photo();
                if (!player_photo.isEmpty()) {
                    Glide.with(this)
                            .load(player_photo)
                            .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                            .into(imgPlayer);
                }

                //EVENT
                final String player_id = modelInjuriesArray.get(i).getPlayer_id();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the season this screen shows, not a season taken from the injury
                        // record.
                        LinkActivityPlayerDetail(player_id, season);
                    }
                });
                conInjuries.addView(view);
            }

            if (jsonArray.length() == 0) {
                View view = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                conInjuries.addView(view);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        conInjuriesLoading.setVisibility(View.GONE);
    }

    /**
     * Inflates menu_matchdetay into the toolbar and sets the support action bar's title. Returning
     * true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_matchdetay, menu);
        getSupportActionBar().setTitle("Team Detail");
        return true;
    }

    /**
     * Every item goes to the superclass handler. The result of getItemId is not used for any
     * choice.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
