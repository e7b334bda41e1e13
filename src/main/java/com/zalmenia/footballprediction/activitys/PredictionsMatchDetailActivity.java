/*
 * Shows the prediction detail screen for one fixture, starting from values passed in the launching
 * Intent and then filling in the rest from the network. onCreate reads the extras, and
 * StartVeriler binds the tip and vote views and queues four background tasks: fixture detail, vote
 * counts, comments, and later comment or vote posts. Each task hands its response string back on
 * the main thread, to MacDurumu, VoteGoster or VeriIslemeCommenets. MacDurumu rewrites shared
 * fields such as strMatchStatus, strMatchSeason and the team data from the server JSON, then shows
 * or hides the header widgets for the match status. MatchDetailInclude is created after the tasks
 * are queued and receives the parsed fixture once the detail request returns.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapter.RecyclerViewCommens;
import com.zalmenia.footballprediction.helper.BildirimMetodlari;
import com.zalmenia.footballprediction.helper.BolgeSaati;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.include.MatchDetailInclude;
import com.zalmenia.footballprediction.modeller.ModelComment;
import com.zalmenia.footballprediction.modeller.ModelNotifi;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are shared between the UI thread and the AsyncTask inner classes; the workers read
 * strMatchId, strMatchStatus and the server URLs in doInBackground, so those must be set before
 * the tasks run.
 */
public class PredictionsMatchDetailActivity extends AppCompatActivity {

    /**
     * Captured from editComment on the main thread when the send icon is tapped, and read later by
     * WorkerCommenetGonder while it builds the request body.
     */
    String strCommenetText;
    FrameLayout conComementSendLoading;
    EditText editComment ;
    ImageView imgSent;

    /**
     * strMatchId to strLagueId start as Intent extras; MacDurumu later overwrites the league,
     * team, status and season values with what the server returns.
     */
    String strMatchId;
    String strJsnData;
    String strMatchStatus;
    String strMatchPlayedTime;
    String strMatchSeason;
    String strTeamHomeId;
    String strTeamAwayId;
    String strLagueId;

    /**
     * Both base URLs are set in StartVeriler before any worker is executed, because every worker
     * builds its link from them.
     */
    String coreServerUrl;
    String coreServerUrlPred;

    RecyclerView recyclerViewComments;
    ArrayList<Object> modelComemntArray ;
    RecyclerViewCommens adapterCommenst;

    MatchDetailInclude matchDetailInclude;
    LayoutInflater inflater;

    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set true in MacDurumu when any saved notification entry has this match id; only onCreate
     * resets it to false.
     */
    boolean notifiKayitlimi;
    ImageView imgBildirim;

    boolean isLive;
    /**
     * Tip values "1", "10" or "1X", "02" or "X2", and "2" each select a colour in StartVeriler;
     * the three percentage strings are shown as given.
     */
    String strTip,strTipScore,strTipYuzde1,strTipYuzde0,strTipYuzde2;

    TextView  textViewTip;
    TextView txtTipScore,txtTipYuzde1,txtTipYuzde0,txtTipYuzde2;

    FrameLayout  imgTipWin;

    CollapsingToolbarLayout toolBarLayout;
    Toolbar toolbar;

    ImageView imgTeamHomeFlag,imgTeamAwayFlag;

    TextView txtTeamHomeName,txtTeamAwayName,txtMatch_time;

    String strLagueName;
    String strCountyName;
    String strCountyId;
    String strTeamHomeName;
    String strTeamAwayName;
    String strMatch_data;
    String strMatch_time;
    String strMatchHometeamScore;
    String strMatchAwayteamScore;
    String strTeamHomeFlag;
    String strTeamAwayFlag;
    /**
     * Starts empty so the live-minute check has a non-null value to test before MacDurumu assigns
     * the server's extra-time field.
     */
    String strMatchPlayedTimeExtra = "";

    String strCountry_name;

    /**
     * Filled with the league name by MacDurumu and applied as the action bar title in
     * onCreateOptionsMenu; if the menu is built before the fixture arrives, the title is the empty
     * string.
     */
    String toolbarTitleText = "";

    TextView txtVote1, txtVote0, txtVote2;

    TextView txtVoteGoster1, txtVoteGoster0, txtVoteGoster2;


    GenelAdapter ga;
    TextView txtCommentCount;
    TextView txtNoComement;

    /**
     * Decides whether VeriIslemeCommenets builds the RecyclerView adapter and layout manager
     * (first call) or only calls notifyDataSetChanged (later calls).
     */
    boolean ilkYukleme = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_predicytions_match_detail);


        // The GenelAdapter is needed before StartVeriler, which calls GetVote on it through
        // VoteIlkKontrol.
        ga = new GenelAdapter(getApplicationContext());
        recyclerViewComments = (RecyclerView) findViewById(R.id.recyclerViewComments);


        // Starts false on every create; MacDurumu may flip it to true after scanning the stored
        // notifications.
        notifiKayitlimi = false;


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolBarLayout = (CollapsingToolbarLayout)findViewById(R.id.closeing_toolbar);
        // The activity label shows until MacDurumu replaces it with "home - away" once the fixture
        // has loaded.
        toolBarLayout.setTitle(getTitle());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The up arrow closes the screen directly instead of going through onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getExtras() has to be non-null, since each call dereferences it; a missing key falls
        // back to "", so an absent MatchStatus sends BackroundWorker to the MatchDetailShort
        // endpoint.
        strMatchId = getIntent().getExtras().getString("MatchId", "");
        strJsnData = getIntent().getExtras().getString("DataJson", "");
        strMatchStatus = getIntent().getExtras().getString("MatchStatus", "");
        strMatchSeason = getIntent().getExtras().getString("MatchSeason", "");
        strTeamHomeId = getIntent().getExtras().getString("HomeTeamId","");
        strTeamAwayId = getIntent().getExtras().getString("AwayTeamId","");
        strLagueId = getIntent().getExtras().getString("LagueId","");

        strTip = getIntent().getExtras().getString("Tip","");
        strTipScore = getIntent().getExtras().getString("TipScore","");
        strTipYuzde1 = getIntent().getExtras().getString("TipYuzde1","");
        strTipYuzde0 = getIntent().getExtras().getString("TipYuzde0","");
        strTipYuzde2 = getIntent().getExtras().getString("TipYuzde2","");


        // StartVeriler queues the background tasks before matchDetailInclude is assigned below.
        // This works because onPostExecute is posted to the main looper and cannot run until
        // onCreate has returned, so MacDurumu sees the object set.
        StartVeriler();

        Log.d("asd",strMatchId);


        // Logs a screen_view analytics event with a fixed item name, screen name and screen class.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Predictions Match Detail");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Predictions");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailPredictions");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        // Initialize jackpod icon color when activity is created
        updateJackpodIconColor();



        // The inflater and the decor view's root view are handed to MatchDetailInclude, which
        // works with the views of this layout.
        inflater = GenelAdapter.InflateService(this);
        matchDetailInclude = new MatchDetailInclude(getBaseContext(),getWindow().getDecorView().getRootView(),this,inflater,strMatchId,strTeamHomeId,strTeamAwayId,strLagueId,strMatchSeason, strMatchStatus,true);

    }

    /**
     * Behaves like the default back handling; only a debug log is added.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d("asd","geri buton");
    }




    /**
     * Order matters here: tip views are bound first, then the vote buttons get listeners before
     * VoteIlkKontrol may disable them, then the comment views, and the network tasks are queued
     * last so every view they touch is already bound.
     */
    void StartVeriler(){
        // coreServerUrl is joined with "/fixture/", while coreServerUrlPred is joined directly
        // with "fixtures/...", so the second resource has to end with a slash for the links to be
        // valid.
        coreServerUrl = getResources().getString(R.string.core_server_url);
        coreServerUrlPred = getResources().getString(R.string.server_url_predictions);
        imgTipWin = (FrameLayout)findViewById(R.id.imgTipWin);
        txtTipScore = (TextView)findViewById(R.id.txtTipScore);
        txtTipScore.setText(strTipScore);

        txtTipYuzde1 = (TextView)findViewById(R.id.txtTipYuzde1);
        txtTipYuzde1.setText(strTipYuzde1);

        txtTipYuzde0 = (TextView)findViewById(R.id.txtTipYuzde0);
        txtTipYuzde0.setText(strTipYuzde0);

        txtTipYuzde2 = (TextView)findViewById(R.id.txtTipYuzde2);
        txtTipYuzde2.setText(strTipYuzde2);

        textViewTip = (TextView)findViewById(R.id.textViewTip);
        textViewTip.setText(strTip);

        // The four checks are separate ifs on exact strings. For example "10" becomes text "1X" in
        // the tip_10 colour, while any value not listed keeps its raw text and the layout's
        // default colour.
        if (strTip.equals("1")) {
            textViewTip.setTextColor(ContextCompat.getColor(PredictionsMatchDetailActivity.this,R.color.tip_1));

        }

        if (strTip.equals("10")||strTip.equals("1X")) {

            textViewTip.setTextColor(ContextCompat.getColor(PredictionsMatchDetailActivity.this,R.color.tip_10));
            textViewTip.setText("1X");
        }

        if (strTip.equals("02")||strTip.equals("X2")) {
            textViewTip.setTextColor(ContextCompat.getColor(PredictionsMatchDetailActivity.this,R.color.tip_02));
            textViewTip.setText("X2");
        }

        if (strTip.equals("2")) {
            textViewTip.setTextColor(ContextCompat.getColor(PredictionsMatchDetailActivity.this,R.color.tip_2));

        }


        txtVote1 = (TextView) findViewById(R.id.txtVote1);
        txtVote0 = (TextView) findViewById(R.id.txtVote0);
        txtVote2 = (TextView) findViewById(R.id.txtVote2);

        // Listeners are attached before VoteIlkKontrol so that a stored vote can then lock the
        // buttons through Vote.
        VoteButtons();


        txtVoteGoster1 = (TextView) findViewById(R.id.txtVoteGoster1);
        txtVoteGoster0 = (TextView) findViewById(R.id.txtVoteGoster0);
        txtVoteGoster2 = (TextView) findViewById(R.id.txtVoteGoster2);

        // Restores the user's earlier choice for this match, so the buttons come up already
        // disabled with the check mark on the chosen one.
        VoteIlkKontrol();



        txtCommentCount = (TextView) findViewById(R.id.txtCommentCount);

        editComment = (EditText) findViewById(R.id.editComment);

        imgSent = (ImageView) findViewById(R.id.imgSent);
        conComementSendLoading = (FrameLayout) findViewById(R.id.conComementSendLoading);
        txtNoComement = (TextView) findViewById(R.id.txtNoComement);

        // Only an empty string is skipped; text made of spaces is still sent. The loading overlay
        // stays visible until WorkerCommenetGonder's onPostExecute hides it.
        imgSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                strCommenetText = editComment.getText().toString();

                if(!strCommenetText.isEmpty()){
                    conComementSendLoading.setVisibility(View.VISIBLE);
                    new WorkerCommenetGonder().execute();
                }




            }
        });



        // With AsyncTask.execute these three run one after another on the shared serial executor,
        // in this order, so the vote and comment requests wait for the fixture detail request to
        // finish or time out.
        new BackroundWorker().execute();
        new WorkerVote().execute();
        new BWorkerComents().execute();

        // Update jackpod icon color when data is loaded
        updateJackpodIconColor();

    }

    /**
     * Does nothing while the icon is hidden; in MacDurumu the icon is made visible only for a
     * not-started match. That makes the onResume call the one that refreshes the colour after
     * returning from OddsActivity.
     */
    private void updateJackpodIconColor() {
        ImageView jackpodIcon = findViewById(R.id.imgJackpod);
        if (jackpodIcon != null && jackpodIcon.getVisibility() == View.VISIBLE) {
            // Load saved selections
            OddsActivity.loadSavedSelections(this);

            // The colour reflects only whether the saved selection map holds this fixture id, not
            // which odds were picked.
            if (OddsActivity.getSelectedOdds().containsKey(strMatchId)) {
                jackpodIcon.setColorFilter(ContextCompat.getColor(this, R.color.sari_ana_renk));
                Log.d("PredictionsMatchDetail", "Setting yellow color for match " + strMatchId);
            } else {
                jackpodIcon.clearColorFilter();
                Log.d("PredictionsMatchDetail", "Clearing color filter for match " + strMatchId);
            }
        }
    }

    /**
     * Runs after returning from OddsActivity, so a selection saved there turns the icon yellow
     * without reloading the fixture.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Update jackpod icon color when activity resumes
        updateJackpodIconColor();
    }



    /**
     * An empty string from GetVote means no stored vote, and the buttons stay active.
     */
    void VoteIlkKontrol(){
        String vote = ga.GetVote(strMatchId);

        if(!vote.isEmpty()){
            Vote(vote);
        }
    }

    /**
     * One WorkerVoteGonder is shared by all three listeners. Vote disables every button on the
     * first tap, so execute is reached once per activity instance.
     */
    void VoteButtons() {

        WorkerVoteGonder workerVoteGonder = new WorkerVoteGonder();

        txtVote1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The UI is locked first, then the choice is stored locally, then it is posted;
                // the word sent ("home", "draw", "away") is the voteType in the request body.
                Vote("1");

                ga.SaveVote(strMatchId,"1");
                workerVoteGonder.execute("home");
            }
        });

        txtVote0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vote("0");

                ga.SaveVote(strMatchId,"0");
                workerVoteGonder.execute("draw");
            }
        });

        txtVote2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vote("2");
                ga.SaveVote(strMatchId,"2");
                workerVoteGonder.execute("away");
            }
        });

    }

    /**
     * Resets all three buttons to the passive background and text colour, clears their icons and
     * disables them, then puts the green check on the right side of the button matching cevap. For
     * example "0" marks only txtVote0, and "" marks none, which is how live and finished matches
     * lock voting.
     */
    void Vote(String cevap) {

        txtVote1.setBackground(ContextCompat.getDrawable(PredictionsMatchDetailActivity.this, R.drawable.button_pasif_bg));
        txtVote1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        txtVote1.setTextColor(ContextCompat.getColor(PredictionsMatchDetailActivity.this,R.color.fixture_item_lig_text));

        txtVote1.setEnabled(false);
        if (cevap.equals("1")){
            txtVote1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_icon_ok_green_vote,0);

        }

        txtVote0.setBackground(ContextCompat.getDrawable(PredictionsMatchDetailActivity.this, R.drawable.button_pasif_bg));
        txtVote0.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        txtVote0.setTextColor(ContextCompat.getColor(PredictionsMatchDetailActivity.this,R.color.fixture_item_lig_text));
        txtVote0.setEnabled(false);
        if (cevap.equals("0")){
            txtVote0.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_icon_ok_green_vote,0);

        }

        txtVote2.setBackground(ContextCompat.getDrawable(PredictionsMatchDetailActivity.this, R.drawable.button_pasif_bg));
        txtVote2.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        txtVote2.setTextColor(ContextCompat.getColor(PredictionsMatchDetailActivity.this,R.color.fixture_item_lig_text));
        txtVote2.setEnabled(false);
        if (cevap.equals("2")){
            txtVote2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_icon_ok_green_vote,0);

        }


    }

    /**
     * Parses a single fixture object and updates the shared fields, the header views and the
     * notification and odds icons. Any missing key makes get() throw, which jumps to the catch;
     * that hides the loading overlay and leaves the rest of the header unset.
     */
    void MacDurumu(String jsonData){
        try {
            JSONObject mainObject = new JSONObject(jsonData);
            // get(...).toString() turns a JSON null into the text "null" rather than an empty
            // string.
            strLagueId = mainObject.getJSONObject("league").get("id").toString();
            strLagueName = mainObject.getJSONObject("league").get("name").toString();
            toolbarTitleText = strLagueName;
            strCountyName = mainObject.getJSONObject("league").get("country").toString();
            strTeamHomeFlag = mainObject.getJSONObject("teams").getJSONObject("home").get("logo").toString();
            strTeamAwayFlag = mainObject.getJSONObject("teams").getJSONObject("away").get("logo").toString();
            strTeamHomeId = mainObject.getJSONObject("teams").getJSONObject("home").get("id").toString();
            strTeamAwayId = mainObject.getJSONObject("teams").getJSONObject("away").get("id").toString();
            strTeamHomeName = mainObject.getJSONObject("teams").getJSONObject("home").get("name").toString();
            strTeamAwayName = mainObject.getJSONObject("teams").getJSONObject("away").get("name").toString();
            // The status from the server replaces the Intent value; BackroundWorker has already
            // picked its endpoint from the earlier value.
            strMatchStatus = mainObject.getJSONObject("fixture").getJSONObject("status").get("short").toString();
            strMatchPlayedTime = mainObject.getJSONObject("fixture").getJSONObject("status").get("elapsed").toString();
            strMatchPlayedTimeExtra =  mainObject.getJSONObject("fixture").getJSONObject("status").get("extra").toString();


            strMatchSeason = mainObject.getJSONObject("league").get("season").toString();

            // MatchDetailInclude receives the names before the team flags and score are drawn.
            matchDetailInclude.MacDetaylariYuklendi(strTeamHomeName,strTeamAwayName,strLagueName);
            toolBarLayout.setTitle(strTeamHomeName + " - " + strTeamAwayName);

            String strMacTarih = mainObject.getJSONObject("fixture").get("date").toString();
            // Both strings come from the same fixture date field; strMatch_data also feeds the
            // notification time string and the OddsActivity extras.
            strMatch_data = ga.UTFtoLocalDate(strMacTarih);
            strMatch_time = ga.UTFtoLocalTime(strMacTarih);

            strMatchHometeamScore= mainObject.getJSONObject("goals").get("home").toString();
            strMatchAwayteamScore= mainObject.getJSONObject("goals").get("away").toString();

            txtTeamHomeName= (TextView) findViewById(R.id.txtTeamA);
            txtTeamHomeName.setText(strTeamHomeName);

            txtTeamAwayName= (TextView) findViewById(R.id.txtTeamB);
            txtTeamAwayName.setText(strTeamAwayName);

            txtMatch_time= (TextView) findViewById(R.id.txtTime);
            txtMatch_time.setText(strMatch_time);

            imgTeamHomeFlag = (ImageView)findViewById(R.id.imgTeamHome);
            if (!strTeamHomeFlag.isEmpty()) {
                Picasso.get().load(strTeamHomeFlag).into(imgTeamHomeFlag);
            }

            // Team data is captured now; the season is read when clicked
            final String homeTeamId = strTeamHomeId;
            final String leagueId = strLagueId;
            final String leagueName = strLagueName;
            final String homeTeamName = strTeamHomeName;
            final String homeTeamFlag = strTeamHomeFlag;
            imgTeamHomeFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    matchDetailInclude.LinkActivityTeamDetail(homeTeamId,leagueId,leagueName, homeTeamName,homeTeamFlag, strMatchSeason);
                }
            });

            imgTeamAwayFlag = (ImageView)findViewById(R.id.imgTeamAway);
            if (!strTeamAwayFlag.isEmpty()) {
                Picasso.get().load(strTeamAwayFlag).into(imgTeamAwayFlag);
            }

            final String awayTeamId = strTeamAwayId;
            final String awayTeamName = strTeamAwayName;
            final String awayTeamFlag = strTeamAwayFlag;
            imgTeamAwayFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    matchDetailInclude.LinkActivityTeamDetail(awayTeamId,leagueId,leagueName, awayTeamName,awayTeamFlag, strMatchSeason);
                }
            });


            TextView textSkorMini = (TextView) findViewById(R.id.textSkoreMini);
            // Both goal values are trimmed and joined; for a not-started match the view is hidden
            // in the NS branch below.
            textSkorMini.setText(strMatchHometeamScore.trim() + " : " + strMatchAwayteamScore.trim());



            TextView txtLigName = (TextView) findViewById(R.id.txtLigName);
            txtLigName.setText(strLagueName);

            TextView txtCountry = (TextView) findViewById(R.id.txtCountry);
            txtCountry.setText(strCountyName);

            TextView txtData = (TextView) findViewById(R.id.txtData);
            txtData.setText(strMatch_data);

            TextView txCancel = (TextView) findViewById(R.id.txtCancel);
            ImageView img_no_result = (ImageView) findViewById(R.id.img_no_result);


            BildirimMetodlari bilMet = new BildirimMetodlari(PredictionsMatchDetailActivity.this);

            // A linear scan over the stored notifications; duplicate entries for the same match
            // just set the flag again.
            List<ModelNotifi> notifis = ga.GetNotifi();
            for (int i = 0; i<notifis.size();i++){
                if (strMatchId.equals(notifis.get(i).getMatch_id())){
                    notifiKayitlimi = true;
                }
            }

            // Appends seconds to the local date and time; a time of 20:45 gives "<date> 20:45:00".
            final String tarihDatabase = strMatch_data + " " + strMatch_time + ":00";

            imgBildirim = (ImageView)findViewById(R.id.imgBildirima);
            imgBildirim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon view itself is passed in, so BildirimKaydetSil can change its image
                    // when a notification is added or removed.
                    bilMet.BildirimKaydetSil(imgBildirim, strMatchId, strTeamHomeName, strTeamAwayName, tarihDatabase,strMatchSeason);
                }
            });

            final LinearLayout conScore = (LinearLayout)findViewById(R.id.conScore);


            // Statuses 1H, HT, 2H, ET and P count as live. Only these show the running minute, and
            // they set isLive.
            if (strMatchStatus.equals("1H") || strMatchStatus.equals("HT") || strMatchStatus.equals("2H") || strMatchStatus.equals("ET") || strMatchStatus.equals("P")){

                TextView txtLiveMin = (TextView) findViewById(R.id.txtLiveMin);
                txtLiveMin.setVisibility(View.VISIBLE);
                txtLiveMin.setText(strMatchPlayedTime + "'");

                // Extra time is shown only when it is all digits; a JSON null arrives as "null"
                // and fails. For example elapsed "90" with extra "3" shows "90' +3".
                if(strMatchPlayedTimeExtra != null && !strMatchPlayedTimeExtra.equals("null") && strMatchPlayedTimeExtra.matches("\\d+")) {
                    txtLiveMin.setText(strMatchPlayedTime + "' " + "+" +strMatchPlayedTimeExtra  );
                }else{
                    txtLiveMin.setText(strMatchPlayedTime + "'");
                }
                txtMatch_time.setVisibility(View.GONE);
                isLive = true;
                txCancel.setVisibility(View.GONE);

                // At half time the minute text is replaced by "HT" whatever elapsed holds.
                if (strMatchStatus.equals("HT")) {txtLiveMin.setText("HT");}
                imgBildirim.setVisibility(View.VISIBLE);


                if (notifiKayitlimi){
                    imgBildirim.setImageDrawable(ContextCompat.getDrawable(PredictionsMatchDetailActivity.this, R.drawable.ic_bildirim_aktif));
                }

                txtMatch_time.setVisibility(View.GONE);
                img_no_result.setVisibility(View.GONE);
                // Voting is locked once the match is live, with no check mark shown.
                Vote("");

            }else if (strMatchStatus.equals("FT") || strMatchStatus.equals("AET") || strMatchStatus.equals("PEN")){
                txCancel.setVisibility(View.GONE);
                GenelAdapter ga = new GenelAdapter(getApplicationContext());
                if(ga.TipTutumu(strMatchHometeamScore,strMatchAwayteamScore,strTip)){
                    imgTipWin.setVisibility(View.VISIBLE);
                }else{
                    imgTipWin.setVisibility(View.GONE);
                }
                Vote("");
                img_no_result.setVisibility(View.GONE);
            }else if (strMatchStatus.equals("NS")){
                txCancel.setVisibility(View.GONE);
                img_no_result.setVisibility(View.VISIBLE);
                textSkorMini.setVisibility(View.GONE);
                imgBildirim.setVisibility(View.VISIBLE);



                if (notifiKayitlimi){
                    imgBildirim.setImageDrawable(ContextCompat.getDrawable(PredictionsMatchDetailActivity.this, R.drawable.ic_bildirim_aktif));
                }

                ImageView jackpodIcon = (ImageView) findViewById(R.id.imgJackpod);
                jackpodIcon.setVisibility(View.VISIBLE);

                // Reload saved selections
                OddsActivity.loadSavedSelections(this);

                // Set the icon color based on whether there's saved data for this match
                if (OddsActivity.getSelectedOdds().containsKey(strMatchId)) {
                    // Same colour rule as updateJackpodIconColor, applied here because the icon
                    // has only just been made visible.
                    jackpodIcon.setColorFilter(ContextCompat.getColor(this, R.color.sari_ana_renk));
                    Log.d("PredictionsMatchDetail", "Setting yellow color on load for match " + strMatchId);
                } else {
                    jackpodIcon.clearColorFilter();
                }

                jackpodIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Passes the fixture id, local date, team names and
                            // is_match_started=false.
                            Intent intent = new Intent(getApplicationContext(), OddsActivity.class);
                            intent.putExtra("fixture_id", strMatchId);
                            intent.putExtra("match_datetime", strMatch_data);
                            intent.putExtra("home_team", strTeamHomeName);
                            intent.putExtra("away_team", strTeamAwayName);
                            intent.putExtra("is_match_started", false);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e("OddsActivity", "Error: " + e.getMessage());
                            Toast.makeText(getApplicationContext(), "Error opening odds: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }else if (strMatchStatus.contains("PST")){
                txCancel.setVisibility(View.VISIBLE);
                txCancel.setText("Postponed");
                img_no_result.setVisibility(View.VISIBLE);
                textSkorMini.setVisibility(View.GONE);
            }else if (strMatchStatus.contains("AWD")){
                txCancel.setVisibility(View.VISIBLE);
                txCancel.setText("Technical Loss");
                img_no_result.setVisibility(View.VISIBLE);
                textSkorMini.setVisibility(View.GONE);
            }else if (strMatchStatus.equals("WO")){
                txCancel.setText("Walkover");
                txCancel.setVisibility(View.VISIBLE);
                img_no_result.setVisibility(View.VISIBLE);
                textSkorMini.setVisibility(View.GONE);
            }else if (strMatchStatus.equals("SUSP")){
                txCancel.setText("Suspended");
                txCancel.setVisibility(View.VISIBLE);
                img_no_result.setVisibility(View.VISIBLE);
                textSkorMini.setVisibility(View.GONE);
            }else if (strMatchStatus.equals("INT")){
                txCancel.setText("Interrupted");
                txCancel.setVisibility(View.VISIBLE);
                img_no_result.setVisibility(View.VISIBLE);
                textSkorMini.setVisibility(View.GONE);
            }else if (strMatchStatus.equals("CANC")){
                txCancel.setText("Cancelled");
                txCancel.setVisibility(View.VISIBLE);
                img_no_result.setVisibility(View.VISIBLE);
                textSkorMini.setVisibility(View.GONE);
            }else if (strMatchStatus.equals("ABD")){
                txCancel.setText("Abandoned");
                txCancel.setVisibility(View.VISIBLE);
                img_no_result.setVisibility(View.VISIBLE);
                textSkorMini.setVisibility(View.GONE);
            }else if (strMatchStatus.equals("TBD")){
                txCancel.setText("Time To Be Defined");
                txCancel.setVisibility(View.VISIBLE);
                img_no_result.setVisibility(View.VISIBLE);
                textSkorMini.setVisibility(View.GONE);
            }else{
                // A status not covered by any branch leaves the header as it was and only logs the
                // raw value.
                Log.d("asd belirsiz",strTeamHomeName + " - " + mainObject.getJSONObject("fixture").getJSONObject("status").get("short").toString().trim());
            }
            // The title overlay is hidden on both the success path and the exception path, so a
            // bad response never leaves it spinning.
            findViewById(R.id.conTitleLoading).setVisibility(View.GONE);

        }catch (Exception e){
            Log.d("asd",e.getMessage());
            findViewById(R.id.conTitleLoading).setVisibility(View.GONE);
        }
    }

    void MatchArraydanObjeyeCevir(String jsonData){

        try {
            JSONObject mainObject = new JSONObject(jsonData);
            // Only the first element of "response" is used. An empty array throws here, so
            // MacDurumu never runs and the catch below hides the title loading overlay.
            String arrayData = mainObject.getJSONArray("response").get(0).toString();
            MacDurumu(arrayData);
            // Runs even when MacDurumu failed inside, because MacDurumu catches its own
            // exceptions, so MatchDetailInclude still gets the fixture JSON.
            matchDetailInclude.MacDetaylariYuklendiData(arrayData);

        } catch (JSONException e) {
            e.printStackTrace();
            findViewById(R.id.conTitleLoading).setVisibility(View.GONE);
        }

    }

    /**
     * Expects {"data":{"votes":{"home","draw","away"}}}. Both WorkerVote and WorkerVoteGonder
     * deliver here, and when their result is not JSON the catch leaves the counts as they were.
     */
    void VoteGoster(String strVote) {
        try {

            JSONObject result = new JSONObject(strVote);
            JSONObject jsonObject = result.getJSONObject("data");

            txtVoteGoster1.setText(jsonObject.getJSONObject("votes").get("home").toString());
            txtVoteGoster0.setText(jsonObject.getJSONObject("votes").get("draw").toString());
            txtVoteGoster2.setText(jsonObject.getJSONObject("votes").get("away").toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the comment list from data.comments. One bad entry is skipped by the inner catch,
     * while a missing data or comments key skips the whole update through the outer catch.
     */
    void VeriIslemeCommenets(String jsonData){

        if (matchDetailInclude != null && matchDetailInclude.conLoadingComments != null){
            matchDetailInclude.conLoadingComments.setVisibility(View.VISIBLE);
        }

        modelComemntArray = new ArrayList<> ();

        try {
            JSONObject result = new JSONObject(jsonData);
            JSONObject jsonObjectResponse = result.getJSONObject("data");

            JSONArray comments = jsonObjectResponse.getJSONArray("comments");

            // The count is the raw array length, so entries that later fail to parse are still
            // counted.
            txtCommentCount.setText(String.valueOf(comments.length()));

            for (int i= 0; i< comments.length(); i++){

                try {
                    ModelComment modelMatch = new ModelComment();
                    // Every comment gets the same id "1"; the server gives none in this format.
                    modelMatch.setComment_id("1");
                    modelMatch.setComment_title(comments.getJSONObject(i).getString("username"));
                    modelMatch.setComment_tarih(comments.getJSONObject(i).getString("date"));
                    modelMatch.setComment_comment(comments.getJSONObject(i).getString("text"));



                    String strUtcTimeDB = comments.getJSONObject(i).getString("date");


                    String time = strUtcTimeDB ;
                    // The pattern has no zone suffix, and parse ignores text after the seconds, so
                    // values with fractions or an offset still parse, read as UTC.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date startDate = sdf.parse(time);

                    sdf.setTimeZone(MainActivity.timeZone);
                    Calendar istDateCal = Calendar.getInstance();
                    istDateCal.setTime(startDate);
                    // The output is made with a fresh SimpleDateFormat, so it is rendered in the
                    // device's default time zone in "yyyy-MM-dd HH:mm" form.
                    String newTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(istDateCal.getTime());


                    modelMatch.setComment_tarih(newTime);
                    modelComemntArray.add(modelMatch);


                }catch (Exception e){
                    Log.d("asd hata",e.getMessage());
                }
            }

           // The first successful call creates the adapter and layout manager; later calls only
           // notify the existing adapter.
           if (ilkYukleme){
               ilkYukleme = false;
               adapterCommenst = new RecyclerViewCommens(PredictionsMatchDetailActivity.this, modelComemntArray);
               recyclerViewComments.setLayoutManager(new LinearLayoutManager(PredictionsMatchDetailActivity.this));
               recyclerViewComments.setAdapter(adapterCommenst);
           }else{
               adapterCommenst.notifyDataSetChanged();
           }

            // The empty-state text follows the number of parsed comments, not the raw array
            // length.
            if (modelComemntArray.size() > 0){
                txtNoComement.setVisibility(View.GONE);
            }else{
                txtNoComement.setVisibility(View.VISIBLE);
            }

        } catch (Exception e){
            Log.d("asd haberler",jsonData);
            Log.d("asd haberler",e.getMessage());
        }
        // Placed after the try so the comment loading view is hidden on both success and failure.
        if (matchDetailInclude != null && matchDetailInclude.conLoadingComments != null){
            matchDetailInclude.conLoadingComments.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the match detail menu and sets the title from toolbarTitleText; it is empty until
     * MacDurumu has run.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_matchdetay, menu);
        getSupportActionBar().setTitle(toolbarTitleText);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not acted on; everything is passed to the superclass.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads the fixture detail and passes the body to MatchArraydanObjeyeCevir on the main
     * thread.
     */
    public class BackroundWorker extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {

            String strEvent = "";

            // Finished or stopped statuses use MatchDetailLong, and everything else, including NS
            // and the live codes, uses MatchDetailShort. For example "FT" selects Long and "2H"
            // selects Short.
            if (strMatchStatus.equals("FT") || strMatchStatus.equals("AET") || strMatchStatus.equals("PEN") || strMatchStatus.equals("TBD")|| strMatchStatus.equals("CANC")|| strMatchStatus.equals("SUSP")|| strMatchStatus.equals("INT")|| strMatchStatus.equals("PST")|| strMatchStatus.equals("ABD")|| strMatchStatus.equals("AWD")|| strMatchStatus.equals("WO")) {
                strEvent ="MatchDetailLong";
            }else{
                strEvent ="MatchDetailShort";
            }




            Log.d("link-strMatchId",strMatchId);

            // The timezone parameter comes from BolgeSaati.TimeZone(), so the server can return
            // times for the device's region.
            String link = coreServerUrl + "/fixture/" + strEvent + "?id=" +
                    strMatchId + "&timezone=" + BolgeSaati.TimeZone() ;


            try {
                URL url = new URL(link);

                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                // Connecting and reading are each limited to 10 seconds before an exception ends
                // in the catch below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();


                InputStream inputStream = connection.getInputStream();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();

                    String satir;
                    // readLine drops line breaks, so the body is joined into one line; this does
                    // not matter for JSON.
                    while ((satir = bufferedReader.readLine()) != null){
                        stringBuilder.append(satir);
                    }
                    return stringBuilder.toString();
                } finally {
                    inputStream.close();
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }

            } catch (Exception e) {
                Log.d("hata",e.toString());
            }

            // On any network or read failure the URL itself is returned. It is not JSON, so
            // MatchArraydanObjeyeCevir fails to parse it, logs the exception and hides the overlay.
            return link;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MatchArraydanObjeyeCevir(result);

        }
    }

    /**
     * Fetches the prediction record for the fixture with a GET and shows its vote counts through
     * VoteGoster.
     */
    public class WorkerVote extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {

            // No slash is added here, which relies on coreServerUrlPred ending with one.
            String link = coreServerUrlPred +"fixtures/get?id=" + strMatchId;


            try {
                URL url = new URL(link);
                HttpURLConnection httpcon = (HttpURLConnection) url.openConnection();
                httpcon.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                httpcon.setRequestProperty("X-XmlAX","x-http");
                httpcon.setConnectTimeout(10000);
                httpcon.setReadTimeout(10000);
                httpcon.connect();



                // A non-2xx response makes getInputStream throw, so the catch logs it and the link
                // is returned instead of a body.
                InputStream inputStream = httpcon.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();

                String satir;
                while ((satir = bufferedReader.readLine()) != null){
                    stringBuilder.append(satir);
                }


                inputStream.close();



                return stringBuilder.toString();

            } catch (Exception e) {
                Log.d("hata",e.toString());
            }

            return link;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            VoteGoster(result);

        }
    }

    /**
     * Requests the same fixtures/get URL as WorkerVote and reads the comments from that response
     * through VeriIslemeCommenets.
     */
    public class BWorkerComents extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {


            String link = coreServerUrlPred +"fixtures/get?id=" + strMatchId;


            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 6.3; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.150 Safari/537.36");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();


                String satir;
                while ((satir = bufferedReader.readLine()) != null){
                    stringBuilder.append(satir);
                }
                inputStream.close();
                return stringBuilder.toString();

            } catch (Exception e) {
                Log.d("hata",e.toString());
            }

            return link;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            VeriIslemeCommenets(result);

        }
    }

    /**
     * Posts the user's vote and shows the returned counts through VoteGoster; any status other
     * than 200, or an exception, returns the link instead.
     */
    public  class WorkerVoteGonder extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {

            String link = coreServerUrlPred +"fixtures/vote";

            try {

                // fixtureID is written unquoted, so strMatchId has to be numeric for the body to
                // be valid JSON; arg0[0] is one of "home", "draw" or "away".
                String jsonTxtCode = "{" +
                        "\"operation\": \"vote\", " +
                        "\"data\": {" +
                        "\"firebaseID\": \"" + MainActivity.firebaseId + "\", " +
                        "\"fixtureID\": " + strMatchId + ", " +
                        "\"voteType\": \"" + arg0[0] + "\"}" +
                        "}";

                URL obj = new URL(link);
                HttpURLConnection httpcon = (HttpURLConnection)obj.openConnection();

                httpcon.setRequestMethod("POST");
                httpcon.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                httpcon.setRequestProperty("X-XmlAX","x-http");
                httpcon.setConnectTimeout(10000);
                httpcon.setReadTimeout(10000);
                httpcon.setDoInput(true);
                httpcon.setDoOutput(true);
                httpcon.setRequestProperty("Content-Type", "application/json");

                httpcon.connect();


                OutputStream os = httpcon.getOutputStream();
                // getBytes() uses the platform default charset, which on Android is UTF-8,
                // matching the JSON content type.
                os.write(jsonTxtCode.getBytes());
                os.flush();
                os.close();

                // getResponseCode finishes the request after the body is written; only HTTP 200
                // leads to reading the reply.
                int responseCode = httpcon.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) { //success
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            httpcon.getInputStream()));
                    String inputLine;
                    StringBuffer response = new StringBuffer();

                    while ((inputLine = in .readLine()) != null) {
                        response.append(inputLine);
                    }
                    in .close();

                    return response.toString();
                } else {
                    System.out.println("POST request did not work.");
                }

            } catch (Exception e) {
                Log.d("hata",e.toString());
            }

            return link;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            VoteGoster(result);
        }
    }

    public class BWBildirim extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {

            GenelAdapter ga = new GenelAdapter(getApplicationContext());

            String link = getResources().getString(R.string.core_server_url) + "/genel/AddMatchToUser?userid=" + ga.StaringAl("userID") +
                    "&matchId=" + arg0[0].toString();



            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();


                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();

                String satir;
                while ((satir = bufferedReader.readLine()) != null){
                    stringBuilder.append(satir);
                }
                inputStream.close();
                return stringBuilder.toString();

            } catch (Exception e) {
                Log.d("hata",e.toString());
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);



            Toast.makeText(getApplicationContext(), "Added for Notification" , Toast.LENGTH_SHORT).show();




        }
    }

    /**
     * Posts the text captured in strCommenetText with the fixture id and MainActivity.username,
     * then reports the result with a Toast.
     */
    public  class WorkerCommenetGonder extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {


            // The same link string is what the worker returns on failure, which onPostExecute
            // compares against.
            String link = coreServerUrlPred +"fixtures/comment";

            try {

                // The comment text is quoted so that user input cannot break the JSON body
                String jsonTxtCode = "{" +
                        "\"operation\": \"comment\", " +
                        "\"data\": {" +
                        "\"fixtureID\": " + strMatchId + ", " +
                        "\"username\": \"" + MainActivity.username + "\", " +
                        "\"text\": " + JSONObject.quote(strCommenetText) +
                        "}" +
                        "}";

                URL obj = new URL(link);
                HttpURLConnection httpcon = (HttpURLConnection)obj.openConnection();

                httpcon.setRequestMethod("POST");
                httpcon.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                httpcon.setRequestProperty("X-XmlAX","x-http");
                httpcon.setConnectTimeout(10000);
                httpcon.setReadTimeout(10000);
                httpcon.setDoInput(true);
                httpcon.setDoOutput(true);
                httpcon.setRequestProperty("Content-Type", "application/json");

                httpcon.connect();


                OutputStream os = httpcon.getOutputStream();
                os.write(jsonTxtCode.getBytes());
                os.flush();
                os.close();

                // A 200 reply is returned as the body; any other code falls through to return the
                // link, which onPostExecute treats as failure.
                int responseCode = httpcon.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) { //success
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            httpcon.getInputStream()));
                    String inputLine;
                    StringBuffer response = new StringBuffer();

                    while ((inputLine = in .readLine()) != null) {
                        response.append(inputLine);
                    }
                    in .close();

                    return response.toString();
                } else {
                    System.out.println("POST request did not work.");
                }


            } catch (Exception e) {
                Log.d("hata",e.toString());
            }

            return link;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // On failure the result is the URL; the spinner hides and the text stays in the box.
            // The comment list is not reloaded here.
            conComementSendLoading.setVisibility(View.GONE);
            // Success is decided only by the result not being the comment URL; the body of a 200
            // reply is not inspected.
            if (result.equals(coreServerUrlPred + "fixtures/comment")) {
                Toast.makeText(getBaseContext(), "Comment could not be sent", Toast.LENGTH_SHORT).show();
                return;
            }
            // The box is cleared only after a successful post, so a failed comment can be sent
            // again without retyping.
            editComment.setText("");
            Toast.makeText(getBaseContext(), getString(R.string.comemenet_sent_info), Toast.LENGTH_SHORT).show();
        }
    }


}
