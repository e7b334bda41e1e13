/*
 * Shows one player's detail screen. On start it fetches the player's season list and the
 * statistics for the season passed in the launching Intent, then fills a collapsing header and
 * draws one statistics card per entry in the response. Four tab labels switch between statistics,
 * info, transfers and injuries panels. Trophies, transfers and injuries are fetched lazily on the
 * first tap of their tab, each guarded by a boolean flag. Every fetch is an AsyncTask whose
 * doInBackground reads a JSON body from coreServerUrl and whose onPostExecute hands the text to a
 * matching parse-and-render method on the UI thread. Tapping a season chip cancels the running
 * statistics task, clears the cards and starts a new one, so strPlayerSezon is shared state read
 * by the statistics and injuries requests.
 */
package com.zalmenia.footballprediction.activitys;

import android.animation.Animator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.Reklam;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelInjuries;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistik;
import com.zalmenia.footballprediction.modeller.ModelPlayerInfo;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerDetailActivity extends AppCompatActivity {

    NestedScrollView nestedScrollView;
    CollapsingToolbarLayout toolBarLayout;
    Toolbar toolbar;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Player id and season come from the Intent extras "id" and "sezon". strPlayerSezon is
     * replaced whenever a season chip is tapped and is read by the statistics and injuries request
     * URLs and by the no-data message.
     */
    String strPlayerId , strPlayerSezon;
    /**
     * Base address read from string resources; each worker appends its own path and query string
     * to it.
     */
    String coreServerUrl;
    /**
     * Refilled from scratch by each statistics response; its size after parsing decides whether
     * the no-data view is added.
     */
    ArrayList<ModelPlayerStatistik> playerStatistikArray;
    /**
     * Season labels in display order, which is the server order reversed by PlayerSeasonIsle.
     */
    ArrayList<String> sezonArray;
    /**
     * A single instance reused across season loads; each statistics response overwrites its fields
     * before the header views are redrawn from it.
     */
    ModelPlayerInfo modelPlayerInfo;
    LayoutInflater inflater;
    /**
     * Containers that inflated rows are appended to: statistics cards, season chips, transfer rows
     * and trophy rows.
     */
    LinearLayout continer_full_analistik , con_sezonar , con_transfers , con_trophies;
    /**
     * Loading overlays. The first three are faded out when a statistics response is handled, and
     * the injuries one is set GONE directly by InjuriesIsle.
     */
    FrameLayout conTitleLoading , conStatistikLoading , conInfoLoading ,conInjuriesLoading;
    /**
     * The four tab panels; PanelleriGizle hides all of them before a tab listener shows its own.
     */
    FrameLayout conInfoAll , conStatistilAll , conTransfers , conInjuriesAna;
    TextView txtBtnStats , txtBtnInfo , txtBtnTransfer , txtBtnInjuries;
    LinearLayout  conInjuries;

    /**
     * isIlkDeger starts true and is set false after the first card is built, so only the first
     * entry of the first handled statistics response fills the header title views; nothing sets it
     * back to true. isIlkArrayDeger is set true by VerileriIsle and false again on each season
     * tap.
     */
    boolean isIlkDeger = true , isIlkArrayDeger = false;
    /**
     * Once-only guards for the lazily fetched tabs. Each is set in the same click that starts its
     * worker, so later taps only switch panels.
     */
    boolean isInfoBaslatildimi = false , isTransferBaslatildimi = false , isInjuriesBaslatildimi = false;

    /**
     * Rebuilt on each injuries response, then sorted newest first before rows are drawn.
     */
    ArrayList<ModelInjuries> modelInjuriesArray;
    /**
     * The current statistics request, kept so a season tap can cancel it before starting the next
     * one.
     */
    BWorkerPlayerStatistik statistikTask;

    /**
     * Sets up the toolbar, reads the Intent extras, looks up views, then starts the season and
     * statistics requests before wiring the tabs. onPostExecute runs on the main thread, which is
     * busy until onCreate returns, so neither result can reach the views before every field below
     * has been assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolBarLayout = (CollapsingToolbarLayout) findViewById(R.id.closeing_toolbar);
        // The activity title serves until PlayerVeriIsle replaces it with the player's name once
        // statistics arrive.
        toolBarLayout.setTitle(getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The navigation arrow closes the screen itself instead of going through
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });

        inflater = GenelAdapter.InflateService(PlayerDetailActivity.this);
        Intent intent = getIntent();
        // A missing extra leaves the field null, and string concatenation then writes the text
        // null into the request URLs.
        strPlayerId = intent.getStringExtra("id");
        strPlayerSezon = intent.getStringExtra("sezon");

        coreServerUrl = getResources().getString(R.string.core_server_url);
        playerStatistikArray = new ArrayList<>();
        sezonArray = new ArrayList<>();
        // Created empty here so the first statistics response can fill it in place.
        modelPlayerInfo = new ModelPlayerInfo();

        // läser in alla View
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        continer_full_analistik = (LinearLayout) findViewById(R.id.continer_full_analistik);
        con_sezonar = (LinearLayout) findViewById(R.id.con_sezonar);
        con_transfers = (LinearLayout) findViewById(R.id.con_transfers);
        con_trophies = (LinearLayout) findViewById(R.id.con_trophies);
        conTitleLoading = (FrameLayout) findViewById(R.id.conTitleLoading);
        conStatistikLoading = (FrameLayout) findViewById(R.id.conStatistikLoading);
        conInfoLoading = findViewById(R.id.conInfoLoading);
        conInfoAll = (FrameLayout) findViewById(R.id.conInfoAll);
        conStatistilAll = (FrameLayout) findViewById(R.id.conStatistilAll);
        conTransfers = (FrameLayout) findViewById(R.id.conTransfers);
        txtBtnStats = (TextView) findViewById(R.id.txtBtnStats);
        txtBtnInfo = (TextView) findViewById(R.id.txtBtnInfo);
        txtBtnTransfer = (TextView) findViewById(R.id.txtBtnTransfer);
        txtBtnInjuries = (TextView) findViewById(R.id.txtBtnInjuries);
        conInjuriesAna = (FrameLayout) findViewById(R.id.conInjuriesAna);
        conInjuries = (LinearLayout) findViewById(R.id.conInjuries);
        conInjuriesLoading = (FrameLayout) findViewById(R.id.conInjuriesLoading);

        // The season list and the statistics are fetched at the same time. Neither needs the
        // other's result, because the chip matching strPlayerSezon is highlighted from the Intent
        // value when the chips are built.
        new BWorkerPlayerSeason().execute();
        // Kept in a field so ClicedSezon can cancel it. The season task is not kept, because
        // nothing starts it again.
        statistikTask = new BWorkerPlayerStatistik();
        statistikTask.execute();

        Anabutonlar();

        MainActivity.ReklamKontrol();

        AdView mAdView = findViewById(R.id.adView);
        LinearLayout container = findViewById(R.id.banner_container);
        new Reklam(PlayerDetailActivity.this, mAdView ,
                container, nestedScrollView).ReklamlarStart();


        // Firebase Analytics Event
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "PlayerDetailActivty");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "PlayerDetailActivty");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "PlayerDetailActivty");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Each tab listener follows the same order: reset all four label colours and hide all four
     * panels, then show its own panel and highlight its own label. Reversing that order would let
     * the reset overwrite the highlight. The info, transfers and injuries tabs also start their
     * worker on the first tap only.
     */
    void Anabutonlar(){
        txtBtnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnabutonlarDizayn();
                PanelleriGizle();
                conStatistilAll.setVisibility(View.VISIBLE);
                txtBtnStats.setTextColor(getResources().getColor(R.color.sari_ana_renk));
            }
        });
        txtBtnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnabutonlarDizayn();
                PanelleriGizle();
                conInfoAll.setVisibility(View.VISIBLE);
                txtBtnInfo.setTextColor(getResources().getColor(R.color.sari_ana_renk));
                // The flag is set in the same click that starts the task, so a second tap before
                // the response arrives does not start a duplicate trophies request.
                if(!isInfoBaslatildimi){
                    new BWorkerPlayerTrophies().execute();
                    isInfoBaslatildimi = true;
                }
            }
        });
        txtBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnabutonlarDizayn();
                PanelleriGizle();
                conTransfers.setVisibility(View.VISIBLE);
                txtBtnTransfer.setTextColor(getResources().getColor(R.color.sari_ana_renk));
                // Transfers are fetched once per screen; reopening the tab shows the rows already
                // appended to con_transfers.
                if(!isTransferBaslatildimi){
                    new BWorkerPlayerTransfers().execute();
                    isTransferBaslatildimi = true;
                }
            }
        });
        txtBtnInjuries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnabutonlarDizayn();
                PanelleriGizle();
                conInjuriesAna.setVisibility(View.VISIBLE);
                txtBtnInjuries.setTextColor(getResources().getColor(R.color.sari_ana_renk));
                // Injuries are requested for strPlayerSezon as it stands at this first tap. Later
                // season changes do not fetch them again.
                if(!isInjuriesBaslatildimi){
                    new BWInjuries().execute();
                    isInjuriesBaslatildimi = true;
                }
            }
        });
    }

    /**
     * Leaves all four panels hidden; each caller shows its own panel right after.
     */
    void PanelleriGizle(){
        conInfoAll.setVisibility(View.GONE);
        conStatistilAll.setVisibility(View.GONE);
        conTransfers.setVisibility(View.GONE);
        conInjuriesAna.setVisibility(View.GONE);
    }
    /**
     * Resets every tab label to the default colour before the caller highlights one. It also calls
     * MainActivity.ReklamKontrol on every tab tap.
     */
    void AnabutonlarDizayn(){
        txtBtnInfo.setTextColor(getResources().getColor(R.color.text_koyu_bir));
        txtBtnStats.setTextColor(getResources().getColor(R.color.text_koyu_bir));
        txtBtnTransfer.setTextColor(getResources().getColor(R.color.text_koyu_bir));
        txtBtnInjuries.setTextColor(getResources().getColor(R.color.text_koyu_bir));
        MainActivity.ReklamKontrol();
    }

    /**
     * Reads the response array of season strings and reverses it so the server's last element
     * comes first, then builds the chips. For example ["2019","2020","2021"] is shown as 2021,
     * 2020, 2019. On a failed request the worker hands back its URL, which is not JSON, so the
     * code lands in the catch branch and no chips are drawn.
     */
    void PlayerSeasonIsle(String data){
        try {
            JSONArray rootData = new JSONObject(data).getJSONArray("response");
            // Entries are appended without clearing the list, which holds because the season
            // request runs once, from onCreate.
            for (int i = 0; i < rootData.length(); i++) {
                sezonArray.add(rootData.getString(i));
            }
            Collections.reverse(sezonArray);
            SezonArrayDok();
        } catch (JSONException e) {
            Log.d("asd", e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the chip row from sezonArray, removing old chips first. The chip whose text equals
     * strPlayerSezon gets the highlight colour, so the Intent's season is marked even though no
     * chip was tapped. If that season is not in the list, no chip is highlighted.
     */
    void SezonArrayDok() {
        con_sezonar.removeAllViews();
        for (int i = 0; i < sezonArray.size(); i++) {
            final View view = inflater.inflate(R.layout.item_player_detail_sezon, null, false);
            final TextView txtSezon = (TextView) view.findViewById(R.id.txtSezon);
            txtSezon.setText(sezonArray.get(i));
            if (sezonArray.get(i).equals(strPlayerSezon)) {
                txtSezon.setTextColor(getResources().getColor(R.color.beyaz_text));
            }
            // A final copy per chip, so each listener passes its own season string to ClicedSezon.
            final String finalSezon = sezonArray.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {ClicedSezon(txtSezon, finalSezon);}
            });
            con_sezonar.addView(view);
        }
    }

    /**
     * Switches the statistics panel to another season. The cards are cleared first. The new season
     * is stored before the new task starts, because doInBackground reads strPlayerSezon to build
     * its URL. The previous task is cancelled so it cannot append cards for the old season. All
     * chips are then reset and the tapped one highlighted. The parameter shadows the field, which
     * is why the assignment uses this.
     */
    void ClicedSezon(TextView txtSezon, String strPlayerSezon){
        PlayerStatistikDuzenle();
        isIlkArrayDeger = false;
        this.strPlayerSezon = strPlayerSezon;
        // After AsyncTask.cancel, onPostExecute does not run for that task, even if its download
        // has already finished. A task whose onPostExecute has already run is unaffected.
        if (statistikTask != null) statistikTask.cancel(true);
        statistikTask = new BWorkerPlayerStatistik();
        statistikTask.execute();
        SezonStyleduzenle();
        txtSezon.setTextColor(getResources().getColor(R.color.beyaz_text));
        MainActivity.ReklamKontrol();
    }


    /**
     * Brings the statistics loading overlay back. AnimatedHide left it at alpha 0 and GONE, so
     * both visibility and alpha are restored before it can be seen again. Then every chip's text
     * returns to the default colour.
     */
    void SezonStyleduzenle() {
        conStatistikLoading.setVisibility(View.VISIBLE);
        conStatistikLoading.setAlpha(1f);
        for (int i = 0; i < con_sezonar.getChildCount(); i++) {
            TextView txtSezon = (TextView) con_sezonar.getChildAt(i).findViewById(R.id.txtSezon);
            txtSezon.setTextColor(getResources().getColor(R.color.text_koyu_bir));
        }
    }

    // Statistikdeki bütün veriyi sıfırlar
    void PlayerStatistikDuzenle() {
        if(continer_full_analistik != null){
            continer_full_analistik.removeAllViews();
        }
    }

    /**
     * Parses the statistics response into modelPlayerInfo and into one ModelPlayerStatistik per
     * element of the first response entry's statistics array. It then draws a card per entry and
     * fills the header. getString and getJSONObject throw JSONException when a key is missing, so
     * one absent key abandons the rest of the parse and the drawing inside the try.
     */
    void PlayerStatitikIsle(String data) {
        try {
            // Cleared first so a reload for another season does not keep entries from the previous
            // one.
            playerStatistikArray.clear();
            JSONObject rootData = new JSONObject(data);
            // Only the first response element is read. An empty response array, or the URL string
            // returned by a failed request, throws here and leaves the array empty.
            JSONObject rootResponse = rootData.getJSONArray("response").getJSONObject(0);

            // Player
            modelPlayerInfo.setPlayer_id(rootResponse.getJSONObject("player").getString("id"));
            modelPlayerInfo.setPlayer_name(rootResponse.getJSONObject("player").getString("name"));
            modelPlayerInfo.setPlayer_firstname(rootResponse.getJSONObject("player").getString("firstname"));
            modelPlayerInfo.setPlayer_lastname(rootResponse.getJSONObject("player").getString("lastname"));
            modelPlayerInfo.setPlayer_age(rootResponse.getJSONObject("player").getString("age"));
            modelPlayerInfo.setPlayer_birth_date(rootResponse.getJSONObject("player").getJSONObject("birth").getString("date"));
            modelPlayerInfo.setPlayer_birth_place(rootResponse.getJSONObject("player").getJSONObject("birth").getString("place"));
            modelPlayerInfo.setPlayer_birth_country(rootResponse.getJSONObject("player").getJSONObject("birth").getString("country"));
            modelPlayerInfo.setPlayer_nationality(rootResponse.getJSONObject("player").getString("nationality"));
            modelPlayerInfo.setPlayer_height(rootResponse.getJSONObject("player").getString("height"));
            modelPlayerInfo.setPlayer_weight(rootResponse.getJSONObject("player").getString("weight"));
            modelPlayerInfo.setPlayer_injured(rootResponse.getJSONObject("player").getString("injured"));
            modelPlayerInfo.setPlayer_photo(rootResponse.getJSONObject("player").getString("photo"));


            // statistics
            JSONArray statisticsArray = rootResponse.getJSONArray("statistics");
            for (int i = 0; i < statisticsArray.length(); i++) {
                ModelPlayerStatistik modelPlayerDetayStatistik = new ModelPlayerStatistik();
                modelPlayerDetayStatistik.setTeam_id(statisticsArray.getJSONObject(i).getJSONObject("team").getString("id"));
                modelPlayerDetayStatistik.setTeam_logo(statisticsArray.getJSONObject(i).getJSONObject("team").getString("logo"));
                modelPlayerDetayStatistik.setTeam_name(statisticsArray.getJSONObject(i).getJSONObject("team").getString("name"));
                modelPlayerDetayStatistik.setLeague_id(statisticsArray.getJSONObject(i).getJSONObject("league").getString("id"));
                modelPlayerDetayStatistik.setLeague_logo(statisticsArray.getJSONObject(i).getJSONObject("league").getString("logo"));
                modelPlayerDetayStatistik.setLeague_name(statisticsArray.getJSONObject(i).getJSONObject("league").getString("name"));
                modelPlayerDetayStatistik.setLeague_country(statisticsArray.getJSONObject(i).getJSONObject("league").getString("country"));
                modelPlayerDetayStatistik.setLeague_flag(statisticsArray.getJSONObject(i).getJSONObject("league").getString("flag"));
                modelPlayerDetayStatistik.setLeague_season(statisticsArray.getJSONObject(i).getJSONObject("league").getString("season"));
                modelPlayerDetayStatistik.setGames_minutes(statisticsArray.getJSONObject(i).getJSONObject("games").getString("minutes"));
                modelPlayerDetayStatistik.setGames_number(statisticsArray.getJSONObject(i).getJSONObject("games").getString("number"));
                modelPlayerDetayStatistik.setGames_position(statisticsArray.getJSONObject(i).getJSONObject("games").getString("position"));
                modelPlayerDetayStatistik.setGames_rating(statisticsArray.getJSONObject(i).getJSONObject("games").getString("rating"));
                modelPlayerDetayStatistik.setGames_captain(statisticsArray.getJSONObject(i).getJSONObject("games").getString("captain"));
                modelPlayerDetayStatistik.setGames_lineups(statisticsArray.getJSONObject(i).getJSONObject("games").getString("lineups"));
                modelPlayerDetayStatistik.setShots_total(statisticsArray.getJSONObject(i).getJSONObject("shots").getString("total"));
                modelPlayerDetayStatistik.setShots_on(statisticsArray.getJSONObject(i).getJSONObject("shots").getString("on"));
                modelPlayerDetayStatistik.setGoals_total(statisticsArray.getJSONObject(i).getJSONObject("goals").getString("total"));
                modelPlayerDetayStatistik.setGoals_conceded(statisticsArray.getJSONObject(i).getJSONObject("goals").getString("conceded"));
                modelPlayerDetayStatistik.setGoals_assists(statisticsArray.getJSONObject(i).getJSONObject("goals").getString("assists"));
                modelPlayerDetayStatistik.setGoals_saves(statisticsArray.getJSONObject(i).getJSONObject("goals").getString("saves"));
                modelPlayerDetayStatistik.setPasses_total(statisticsArray.getJSONObject(i).getJSONObject("passes").getString("total"));
                modelPlayerDetayStatistik.setPasses_key(statisticsArray.getJSONObject(i).getJSONObject("passes").getString("key"));
                modelPlayerDetayStatistik.setPasses_accuracy(statisticsArray.getJSONObject(i).getJSONObject("passes").getString("accuracy"));
                modelPlayerDetayStatistik.setTackles_total(statisticsArray.getJSONObject(i).getJSONObject("tackles").getString("total"));
                modelPlayerDetayStatistik.setTackles_blocks(statisticsArray.getJSONObject(i).getJSONObject("tackles").getString("blocks"));
                modelPlayerDetayStatistik.setTackles_interceptions(statisticsArray.getJSONObject(i).getJSONObject("tackles").getString("interceptions"));
                modelPlayerDetayStatistik.setDuels_total(statisticsArray.getJSONObject(i).getJSONObject("duels").getString("total"));
                modelPlayerDetayStatistik.setDuels_won(statisticsArray.getJSONObject(i).getJSONObject("duels").getString("won"));
                modelPlayerDetayStatistik.setDribbles_attempts(statisticsArray.getJSONObject(i).getJSONObject("dribbles").getString("attempts"));
                modelPlayerDetayStatistik.setDribbles_success(statisticsArray.getJSONObject(i).getJSONObject("dribbles").getString("success"));
                modelPlayerDetayStatistik.setDribbles_past(statisticsArray.getJSONObject(i).getJSONObject("dribbles").getString("past"));
                modelPlayerDetayStatistik.setFouls_drawn(statisticsArray.getJSONObject(i).getJSONObject("fouls").getString("drawn"));
                modelPlayerDetayStatistik.setFouls_committed(statisticsArray.getJSONObject(i).getJSONObject("fouls").getString("committed"));
                modelPlayerDetayStatistik.setCards_yellow(statisticsArray.getJSONObject(i).getJSONObject("cards").getString("yellow"));
                modelPlayerDetayStatistik.setCards_red(statisticsArray.getJSONObject(i).getJSONObject("cards").getString("red"));
                modelPlayerDetayStatistik.setPenalty_won(statisticsArray.getJSONObject(i).getJSONObject("penalty").getString("won"));
                modelPlayerDetayStatistik.setPenalty_commited(statisticsArray.getJSONObject(i).getJSONObject("penalty").getString("commited"));
                modelPlayerDetayStatistik.setPenalty_scored(statisticsArray.getJSONObject(i).getJSONObject("penalty").getString("scored"));
                modelPlayerDetayStatistik.setPenalty_missed(statisticsArray.getJSONObject(i).getJSONObject("penalty").getString("missed"));
                modelPlayerDetayStatistik.setPenalty_saved(statisticsArray.getJSONObject(i).getJSONObject("penalty").getString("saved"));
                modelPlayerDetayStatistik.setSubstitutes_in(statisticsArray.getJSONObject(i).getJSONObject("substitutes").getString("in"));
                modelPlayerDetayStatistik.setSubstitutes_out(statisticsArray.getJSONObject(i).getJSONObject("substitutes").getString("out"));
                modelPlayerDetayStatistik.setSubstitutes_bench(statisticsArray.getJSONObject(i).getJSONObject("substitutes").getString("bench"));
                playerStatistikArray.add(modelPlayerDetayStatistik);
            }

            // Cards are built only after every entry has parsed, and each one gets a one-based
            // position. isIlkDeger is cleared after the first call, so only entry 0 writes the
            // header titles.
            for (int index = 0; index < playerStatistikArray.size(); index++) {
                VerileriIsle(playerStatistikArray.get(index),index+1);
                isIlkDeger = false;
            }
            // The header is filled only when the whole parse succeeded, since any earlier throw
            // jumps to the catch.
            PlayerVeriIsle();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This check runs whether or not parsing threw. An empty array, including after a failed
        // request, gets a message built from the two string resources around the current season,
        // i.e. first text + " 2020" + last text for season 2020.
        if(playerStatistikArray.size() <= 0){
            View view = inflater.inflate(R.layout.data_bulunamadi_player,null,false);
            TextView txtNodata = view.findViewById(R.id.txtNodata);
            txtNodata.setText(getResources().getString(R.string.no_data_player_first) + " " + strPlayerSezon + getResources().getString(R.string.no_data_player_last));
            continer_full_analistik.addView(view);
        }
        // All three overlays are faded whether or not parsing succeeded. conInfoLoading is tied to
        // this response, not to the info tab's trophies request.
        AnimatedHide(conTitleLoading);
        AnimatedHide(conStatistikLoading);
        AnimatedHide(conInfoLoading);
    }

    /**
     * Copies the parsed player fields into the header and info views and sets the collapsing
     * toolbar title to the player's name. Height and weight are joined with a slash and birth
     * place and country with " / ". For example height "180" and weight "75" read "180/75".
     */
    void PlayerVeriIsle(){
        CircleImageView player_photo = (CircleImageView) findViewById(R.id.player_photo);
        // Glide receives the application context, so the load is not bound to this activity's
        // lifecycle. The placeholder shows until the photo arrives.
        Glide.with(getApplicationContext())
                .load(modelPlayerInfo.getPlayer_photo())
                .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                .into(player_photo);

        TextView player_name = (TextView) findViewById(R.id.player_name);
        player_name.setText(modelPlayerInfo.getPlayer_name());
        toolBarLayout.setTitle(modelPlayerInfo.getPlayer_name());
        TextView player_age = (TextView) findViewById(R.id.player_age);
        player_age.setText(modelPlayerInfo.getPlayer_age());
        TextView player_nationality = (TextView) findViewById(R.id.player_nationality);
        player_nationality.setText(modelPlayerInfo.getPlayer_nationality());

        TextView txtBoyKilo = (TextView) findViewById(R.id.txtBoyKilo);
        txtBoyKilo.setText(modelPlayerInfo.getPlayer_height() + "/" + modelPlayerInfo.getPlayer_weight());

        TextView txtDogumGunu = (TextView) findViewById(R.id.txtDogumGunu);
        txtDogumGunu.setText(modelPlayerInfo.getPlayer_birth_date());
        TextView txtYas = (TextView) findViewById(R.id.txtYas);
        txtYas.setText(modelPlayerInfo.getPlayer_age());
        TextView txtUyruk = (TextView) findViewById(R.id.txtUyruk);
        txtUyruk.setText(modelPlayerInfo.getPlayer_nationality());
        TextView txtDogumYeri = (TextView) findViewById(R.id.txtDogumYeri);
        txtDogumYeri.setText(modelPlayerInfo.getPlayer_birth_place() + " / " + modelPlayerInfo.getPlayer_birth_country());
    }

    /**
     * Inflates one statistics card for an entry and appends it to continer_full_analistik,
     * formatting the values through StringIslemleri helpers. While isIlkDeger is still true, it
     * also writes the team name, position and team logo into the header title views found on the
     * activity.
     */
    void VerileriIsle(ModelPlayerStatistik modelPlayerDetayStatistik,int index){

        View view = inflater.inflate(R.layout.item_player_full_statistik,null,false);

        int rowParity = index % 2;

        if(isIlkDeger){ // ilk değer ise üstteki alanlara başlık atılacak
            ((TextView) findViewById(R.id.team_name_title)).setText(modelPlayerDetayStatistik.getTeam_name());
            TextView games_position_title = (TextView) findViewById(R.id.games_position_title);
            games_position_title.setText(modelPlayerDetayStatistik.getGames_position());
            ImageView team_logo_title = (ImageView) findViewById(R.id.team_logo_title);
            // Glide is skipped for an empty logo URL, so the image view keeps what the layout
            // gives it.
            if(!modelPlayerDetayStatistik.getTeam_logo().isEmpty()){
                Glide.with(getApplicationContext())
                        .load(modelPlayerDetayStatistik.getTeam_logo())
                        .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                        .into(team_logo_title);
            }
        }

        if (!isIlkArrayDeger) { isIlkArrayDeger = true;}

        ImageView team_logo = (ImageView) view.findViewById(R.id.team_logo);
        if(!modelPlayerDetayStatistik.getTeam_logo().isEmpty()){
            Glide.with(getApplicationContext())
                    .load(modelPlayerDetayStatistik.getTeam_logo())
                    .placeholder(getResources().getDrawable(R.drawable.ic_no_emblema))
                    .into(team_logo);
        }
        ImageView league_logo = (ImageView) view.findViewById(R.id.league_logo);
        if(!modelPlayerDetayStatistik.getLeague_logo().isEmpty()){
            Glide.with(getApplicationContext())
                    .load(modelPlayerDetayStatistik.getLeague_logo())
                    .placeholder(getResources().getDrawable(R.drawable.ic_no_emblema))
                    .into(league_logo);
        }

        TextView team_name = (TextView) view.findViewById(R.id.team_name);
        TextView league_name = (TextView) view.findViewById(R.id.league_name);
        TextView league_country = (TextView) view.findViewById(R.id.league_country);
        TextView league_sezon = (TextView) view.findViewById(R.id.league_sezon);
        TextView games_rating = (TextView) view.findViewById(R.id.games_rating);
        TextView games_position = (TextView) view.findViewById(R.id.games_position);
        TextView games_minutes = (TextView) view.findViewById(R.id.games_minutes);
        TextView goals_total2 = (TextView) view.findViewById(R.id.goals_total2);
        TextView cards_yellow = (TextView) view.findViewById(R.id.cards_yellow);
        TextView cards_red = (TextView) view.findViewById(R.id.cards_red);
        TextView goals_total = (TextView) view.findViewById(R.id.goals_total);
        TextView goals_conceded2 = (TextView) view.findViewById(R.id.goals_conceded2);
        TextView goals_assists = (TextView) view.findViewById(R.id.goals_assists);
        TextView goals_saves = (TextView) view.findViewById(R.id.goals_saves);
        TextView passes_total = (TextView) view.findViewById(R.id.passes_total);
        TextView passes_key = (TextView) view.findViewById(R.id.passes_key);
        TextView passes_accuracy = (TextView) view.findViewById(R.id.passes_accuracy);
        TextView tackles_total = (TextView) view.findViewById(R.id.tackles_total);
        TextView tackles_blocks = (TextView) view.findViewById(R.id.tackles_blocks);
        TextView tackles_interceptions = (TextView) view.findViewById(R.id.tackles_interceptions);
        TextView fouls_drawn = (TextView) view.findViewById(R.id.fouls_drawn);
        TextView fouls_committed = (TextView) view.findViewById(R.id.fouls_committed);
        TextView duels_total = (TextView) view.findViewById(R.id.duels_total);
        TextView duels_won = (TextView) view.findViewById(R.id.duels_won);
        TextView dribbles_attempts = (TextView) view.findViewById(R.id.dribbles_attempts);
        TextView dribbles_success = (TextView) view.findViewById(R.id.dribbles_success);
        TextView dribbles_past = (TextView) view.findViewById(R.id.dribbles_past);

        TextView penalty_won = (TextView) view.findViewById(R.id.penalty_won);
        TextView penalty_commited = (TextView) view.findViewById(R.id.penalty_commited);
        TextView penalty_scored = (TextView) view.findViewById(R.id.penalty_scored);
        TextView penalty_missed = (TextView) view.findViewById(R.id.penalty_missed);
        TextView penalty_saved = (TextView) view.findViewById(R.id.penalty_saved);
        TextView substitutes_in = (TextView) view.findViewById(R.id.substitutes_in);
        TextView substitutes_out = (TextView) view.findViewById(R.id.substitutes_out);
        TextView substitutes_bench = (TextView) view.findViewById(R.id.substitutes_bench);

        team_name.setText(modelPlayerDetayStatistik.getTeam_name());
        league_name.setText(modelPlayerDetayStatistik.getLeague_name());
        league_country.setText(modelPlayerDetayStatistik.getLeague_country());
        league_sezon.setText(modelPlayerDetayStatistik.getLeague_season());
        // Rating, position and minutes go through their own StringIslemleri helpers, pass accuracy
        // through YuzdeEkle, and the remaining counts through NullToTire.
        games_rating.setText(StringIslemleri.RatingDuzenle(modelPlayerDetayStatistik.getGames_rating()));
        games_position.setText(StringIslemleri.PozFinder(modelPlayerDetayStatistik.getGames_position()));
        games_minutes.setText(StringIslemleri.OynadigiDakika(modelPlayerDetayStatistik.getGames_minutes()));
        // The goal total is written twice on the same card, to goals_total2 and to goals_total.
        goals_total2.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getGoals_total()));
        cards_yellow.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getCards_yellow()));
        cards_red.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getCards_red()));
        goals_total.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getGoals_total()));
        goals_conceded2.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getGoals_conceded()));
        goals_assists.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getGoals_assists()));
        goals_saves.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getGoals_saves()));
        passes_total.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getPasses_total()));
        passes_key.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getPasses_key()));
        passes_accuracy.setText(StringIslemleri.YuzdeEkle(modelPlayerDetayStatistik.getPasses_accuracy()));
        tackles_total.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getTackles_total()));
        tackles_blocks.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getTackles_blocks()));
        tackles_interceptions.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getTackles_interceptions()));
        fouls_drawn.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getFouls_drawn()));
        fouls_committed.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getFouls_committed()));
        duels_total.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getDuels_total()));
        duels_won.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getDuels_won()));
        dribbles_attempts.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getDribbles_attempts()));
        dribbles_success.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getDribbles_success()));
        dribbles_past.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getDribbles_past()));
        penalty_won.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getPenalty_won()));
        penalty_commited.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getPenalty_commited()));
        penalty_scored.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getPenalty_scored()));
        penalty_missed.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getPenalty_missed()));
        penalty_saved.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getPenalty_saved()));
        substitutes_in.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getSubstitutes_in()));
        substitutes_out.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getSubstitutes_out()));
        substitutes_bench.setText(StringIslemleri.NullToTire(modelPlayerDetayStatistik.getSubstitutes_bench()));
       // Cards are appended in response order, so the entry shown in the header is at the top.
       continer_full_analistik.addView(view);
    }

    /**
     * Fades the overlay to alpha 0 and sets it GONE only when the animation ends, so it leaves the
     * layout after the fade rather than before. Code that shows the overlay again must restore
     * alpha to 1 first, as SezonStyleduzenle does.
     */
    void AnimatedHide(final FrameLayout fm) {
        fm.animate().alpha(0.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }
            @Override
            public void onAnimationEnd(Animator animation) {
                fm.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
    }

    /**
     * Builds one row per transfer. The response is an array of objects, each holding its own
     * transfers array, and the nested loops flatten them into con_transfers in response order. For
     * example, two response objects with 3 and 2 transfers give 5 rows. A parse failure keeps the
     * rows added so far.
     */
    void TreansfersIsle(String data){

        try {
            JSONObject rootJobject = new JSONObject(data);
            JSONArray rootResponse = rootJobject.getJSONArray("response");

            for (int i = 0; i < rootResponse.length(); i++) {
                JSONArray transfersArrays = rootResponse.getJSONObject(i).getJSONArray("transfers");
                for (int transferIndex = 0; transferIndex < transfersArrays.length(); transferIndex++) {
                    View view = inflater.inflate(R.layout.item_player_detail_transfer,null,false);
                    TextView date = (TextView) view.findViewById(R.id.date);
                    TextView type = (TextView) view.findViewById(R.id.type);
                    TextView teams_out_name = (TextView) view.findViewById(R.id.teams_out_name);
                    TextView teams_in_name = (TextView) view.findViewById(R.id.teams_in_name);

                    // Date and type are shown as the response gives them, with none of the
                    // reformatting applied to injury dates.
                    date.setText(transfersArrays.getJSONObject(transferIndex).getString("date"));
                    type.setText(transfersArrays.getJSONObject(transferIndex).getString("type"));
                    teams_out_name.setText(transfersArrays.getJSONObject(transferIndex).getJSONObject("teams").getJSONObject("out").getString("name"));
                    teams_in_name.setText(transfersArrays.getJSONObject(transferIndex).getJSONObject("teams").getJSONObject("in").getString("name"));
                    ImageView teams_out_logo = (ImageView) view.findViewById(R.id.teams_out_logo);
                    String outLogo = transfersArrays.getJSONObject(transferIndex).getJSONObject("teams").getJSONObject("out").getString("logo");
                    // Empty logo URLs are not passed to Glide, on both the outgoing and the
                    // incoming side.
                    if(!outLogo.isEmpty()){
                        Glide.with(getApplicationContext())
                                .load(outLogo)
                                .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                                .into(teams_out_logo);
                    }
                    ImageView teams_in_logo = (ImageView) view.findViewById(R.id.teams_in_logo);
                    String inLogo = transfersArrays.getJSONObject(transferIndex).getJSONObject("teams").getJSONObject("in").getString("logo");
                    if(!inLogo.isEmpty()){
                        Glide.with(getApplicationContext())
                                .load(inLogo)
                                .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                                .into(teams_in_logo);
                    }
                    con_transfers.addView(view);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hidden after the try, so a failed or non-JSON response still removes the loading view.
        findViewById(R.id.conInfoTranfers).setVisibility(View.GONE);
    }

    /**
     * Draws one row per trophy entry: the league name, then country and season joined with " - ",
     * then the place text mapped through StringIslemleri.Tropihes. For example country "Spain" and
     * season "2020" read "Spain - 2020".
     */
    void TrophieIsle(String data ){
        try {
            JSONArray rootDataArray = new JSONObject(data).getJSONArray("response");
            for (int i = 0; i < rootDataArray.length(); i++) {
                View view = inflater.inflate(R.layout.item_player_detail_trophies,null,false);
                TextView league = (TextView) view.findViewById(R.id.league);
                TextView country = (TextView) view.findViewById(R.id.country);
                TextView place = (TextView) view.findViewById(R.id.place);

                league.setText(rootDataArray.getJSONObject(i).getString("league"));
                country.setText(rootDataArray.getJSONObject(i).getString("country") + " - " + rootDataArray.getJSONObject(i).getString("season"));
                place.setText(StringIslemleri.Tropihes(rootDataArray.getJSONObject(i).getString("place")));
                con_trophies.addView(view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Hidden after the try, so the loading view goes away whether or not parsing succeeded.
        findViewById(R.id.conInfoTrophies).setVisibility(View.GONE);
    }

    // oyuncunun sakatlık bilgilerini getirir
    void InjuriesIsle(String data) {
        // Recreated on each call. The injuries request runs at most once per screen, from the
        // first injuries tab tap.
        modelInjuriesArray = new ArrayList<ModelInjuries>();

        // Logs a separate screen-view event each time an injuries response is handled.
        // mFirebaseAnalytics was set in onCreate, before any tab tap can start this request.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Injuries");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment Injuries");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentInjuries");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        LinearLayout conTransfer = (LinearLayout) findViewById(R.id.conTransfer);

        try {
            JSONArray rootDataArray = new JSONObject(data).getJSONArray("response");
            for (int i = 0; i < rootDataArray.length(); i++) {
                // burada objeye atıyoruz
                ModelInjuries modelInjuries = new ModelInjuries();
                modelInjuries.setTeam_id(rootDataArray.getJSONObject(i).getJSONObject("team").getString("id"));
                modelInjuries.setTeam_name(rootDataArray.getJSONObject(i).getJSONObject("team").getString("name"));
                modelInjuries.setTeam_logo(rootDataArray.getJSONObject(i).getJSONObject("team").getString("logo"));
                modelInjuries.setPlayer_type(rootDataArray.getJSONObject(i).getJSONObject("player").getString("type"));
                modelInjuries.setPlayer_reason(rootDataArray.getJSONObject(i).getJSONObject("player").getString("reason"));
                modelInjuries.setFixture_id(rootDataArray.getJSONObject(i).getJSONObject("fixture").getString("id"));
                modelInjuries.setFixture_date(rootDataArray.getJSONObject(i).getJSONObject("fixture").getString("date"));
                modelInjuriesArray.add(modelInjuries);
            }

            // burada kesin sıralama için sıralıyor
            Collections.sort(modelInjuriesArray, new Comparator<ModelInjuries>() {
                @Override
                public int compare(ModelInjuries o1, ModelInjuries o2) {
                    // Dates are compared as plain text, which matches time order for timestamps
                    // that share the yyyy-MM-ddTHH:mm:ss layout; for example "2020-11-20T…" sorts
                    // before "2021-03-05T…".
                    return  o1.getFixture_date().compareTo(o2.getFixture_date());
                }
            });

            // Reversing the ascending order puts the most recent fixture first.
            Collections.reverse(modelInjuriesArray);

            // burada objeden diza yapmaya başlıyor
            for (int i = 0; i < modelInjuriesArray.size(); i++) {
                View view = inflater.inflate(R.layout.item_team_player_injures, null, false);
                TextView txtPlayerName = (TextView) view.findViewById(R.id.txtPlayerName);
                txtPlayerName.setText(modelInjuriesArray.get(i).getTeam_name());
                TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
                try {
                    // An offset at the end of the date is applied. A date without one is read as
                    // device-local by the second pattern, whose parse(String) ignores trailing text.
                    SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    // Calendar.getInstance uses the device's default time zone, and setTime
                    // replaces its time with the parsed instant.
                    Calendar calendarMac = Calendar.getInstance();
                    try {
                        calendarMac.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(modelInjuriesArray.get(i).getFixture_date()));
                    } catch (Exception e2) {
                        calendarMac.setTime(smp.parse(modelInjuriesArray.get(i).getFixture_date()));
                    }
                    // The instant is printed in the device's zone as a dotted date followed by a
                    // 24-hour time. For example, 18:30 local time on 5 March 2021 reads
                    // "2021.03.05 18:30".
                    txtDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(calendarMac.getTime()) + " " + new SimpleDateFormat("HH:mm").format(calendarMac.getTime()));
                } catch (Exception ex) {
                    // If neither pattern parses, the raw date string is shown unchanged.
                    txtDate.setText(modelInjuriesArray.get(i).getFixture_date());
                }
                TextView txtType = (TextView) view.findViewById(R.id.txtType);
                txtType.setText(StringIslemleri.NullToTire(modelInjuriesArray.get(i).getPlayer_type()));
                TextView txtReason = (TextView) view.findViewById(R.id.txtReason);
                txtReason.setText(StringIslemleri.NullToTire(modelInjuriesArray.get(i).getPlayer_reason()));
                ImageView imgPlayer = (ImageView) view.findViewById(R.id.imgPlayer);
                String logo = modelInjuriesArray.get(i).getTeam_logo();
                if (logo != null && !logo.isEmpty()) {
                    Glide.with(getApplicationContext())
                            .load(logo)
                            .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                            .into(imgPlayer);
                }
                conInjuries.addView(view);
            }

            // Emptiness is judged on the raw response array, so a body with an empty response list
            // gets the mini no-data view. A failed request throws earlier and gets neither rows
            // nor this view.
            if (rootDataArray.length() == 0) {
                View view = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                conInjuries.addView(view);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Hidden directly, without the fade used for the statistics overlays, and after the try so
        // a failure still clears it.
        conInjuriesLoading.setVisibility(View.GONE);
    }


    /**
     * Fetches the season list. Like the other four workers, doInBackground sends a GET with a
     * fixed User-Agent and 10-second connect and read timeouts, then reads the body line by line
     * into one string. On any exception it logs the error and returns the request URL instead.
     * onPostExecute then passes that string to its parse method on the UI thread, where the URL
     * text fails JSON parsing and lands in the catch branch.
     */
    public class BWorkerPlayerSeason extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String url = coreServerUrl + "/fixture/PlayerSeason";
            try {
                URL url1 = new URL(url);
                URLConnection urlConnection = url1.openConnection();
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    // readLine drops line breaks and the lines are joined with nothing between
                    // them. Raw newlines cannot occur inside JSON string values, so this does not
                    // change how the body parses.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    return stringBuilder.toString();
                } finally {
                    // Closed in finally so the stream is released on a read error as well; that
                    // error is still caught by the outer handler.
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            // Reached only on failure, with the URL returned in place of a body.
            return url;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            PlayerSeasonIsle(s);
        }
    }

    /**
     * Fetches statistics for strPlayerId and strPlayerSezon, both read on the worker thread when
     * the request is built. ClicedSezon therefore assigns the new season before calling execute.
     */
    public class BWorkerPlayerStatistik extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // For id 276 and season 2020 the query reads ?id=276&season=2020 after the path; the
            // values are appended without URL encoding.
            String url = coreServerUrl + "/fixture/PlayerStatistik?id=" + strPlayerId + "&season=" + strPlayerSezon;
            Log.d("url",url);
            try {
                URL url1 = new URL(url);
                URLConnection urlConnection = url1.openConnection();
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    return stringBuilder.toString();
                } finally {
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return url;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            PlayerStatitikIsle(s);
        }
    }

    /**
     * Fetches injuries for the season current at the first injuries tab tap. The query key here is
     * player rather than id.
     */
    public class BWInjuries extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String url = coreServerUrl + "/fixture/PlayerInjuries?player=" + strPlayerId + "&season=" + strPlayerSezon;
            try {
                URL url1 = new URL(url);
                URLConnection urlConnection = url1.openConnection();
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    return stringBuilder.toString();
                } finally {
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return url;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            InjuriesIsle(s);
        }
    }

    /**
     * Fetches trophies by player only, with no season in the query, so the one request started
     * from the info tab serves every season.
     */
    public class BWorkerPlayerTrophies extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String url = coreServerUrl + "/fixture/PlayerTrophies?player=" + strPlayerId;
            try {
                URL url1 = new URL(url);
                URLConnection urlConnection = url1.openConnection();
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    return stringBuilder.toString();
                } finally {
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return url;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            TrophieIsle(s);
        }
    }

    /**
     * Fetches transfers by player only; like trophies, it is started once from its tab.
     */
    public class BWorkerPlayerTransfers extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String url = coreServerUrl + "/fixture/PlayerTransfer?player=" + strPlayerId;
            try {
                URL url1 = new URL(url);
                URLConnection urlConnection = url1.openConnection();
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    return stringBuilder.toString();
                } finally {
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return url;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            TreansfersIsle(s);
        }
    }

    /**
     * Returns true without inflating a menu resource, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Passes every item to the base class. The toolbar's navigation arrow is handled by its own
     * listener set in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
