package com.zalmenia.footballprediction.include;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.brkckr.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.Reklam;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.activitys.PopupPlayerGoalsActivty;
import com.zalmenia.footballprediction.activitys.TeamDetailActivity;
import com.zalmenia.footballprediction.enums.EnumMatchDetailButons;
import com.zalmenia.footballprediction.fragments.BookmakerFragment;
import com.zalmenia.footballprediction.helper.BolgeSaati;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelEventsModernizered;
import com.zalmenia.footballprediction.modeller.ModelFixtureItem;
import com.zalmenia.footballprediction.modeller.ModelLastMatch;
import com.zalmenia.footballprediction.modeller.ModelLinesup;
import com.zalmenia.footballprediction.modeller.ModelMatchDetailAnalistik;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistik;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistikGenel;
import com.zalmenia.footballprediction.modeller.ModelStanding;
import de.hdodenhof.circleimageview.CircleImageView;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailInclude {

    String strMatchId, strTeamHomeId, strTeamAwayId, strLagueId, strMatchSeason, strMatchStatus, coreServerUrl;
    NestedScrollView nestedScrollView;
    Context context;
    View root;
    boolean isPlayerHomeYuklendi, isPlayerAwayYuklendi, isPlayer;
    Activity activity;
    ArrayList<ModelEventsModernizered> modelEventsModernizeredArray;
    LayoutInflater inflater;
    GenelAdapter ga;
    public FrameLayout conLoadingComments;
    //Layout
    FrameLayout conStats,
            conAnalistik,
            conStanding,
            conH2HAna,
            conLinesup,
            conPlayers,
            conEvents,
            conGoals,
            conOdds,
            conComments;
    boolean isOnstart;
    LinearLayout conWriteComent;
    HorizontalScrollView butonlarScroll;
    String strTeamHomeNameInclude = "", strTeamAwayNameInclude = "", strLagueNameInclude = "";
    //Butonlar
    TextView txtBtnHome, txtBtnAway, txtBtnAll, txtEvents, txtStats, txtLinesup,
            txtPlayers, txtH2HButton, txtStanding, txtGoals, txtComments, txtOdds, txtAnalistik;
    //H2h
    ArrayList<ModelFixtureItem> modelH2HArray;
    boolean isStartedH2H, isStartedStanding, isStartedGoal, isStartedOdds, isStartComments;
    LinearLayout conH2H, conH2HHome, conH2HAway;

    //Odds
    boolean team1, team2;
    private List<String> bookmakers;
    private List<JSONObject> bookmakerData;
    private FrameLayout progressBar;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    //standing
    ArrayList<ModelStanding> modelStandingArray;
    LinearLayout conStandingOverall, conStandingHome, conStandingAway, conEventsAll, conEventsItem, conLinesupAllContiner, conAwayLast5, conHomeLast5;
    //Lineup
    LinearLayout conLinesupDataBulunamadi, conLinesUpSahaHome, conLinesUpSahaAway, conLinesupCouchHome, conLinesupCouchAway, conLinesupYedeklerHome, conLinesupYedeklerAway;
    FrameLayout frameLinesupConSaha;
    LinearLayout conStatsHome, conStatsAway, linerLinesupConTable, linerLinesupConTableCouch, linerLinesupConTableYedekler;
    ArrayList<ModelLinesup> modelLinesupHomeArray, modelLinesupAwayArray, modelLinesupCoachHomeArray, modelLinesupCoachAwayArray, modelLinesupYedeklerHomeArray, modelLinesupYedeklerAwayArray, modelLinesupSakatlarHomeArray, modelLinesupSakatlarAwayArray;
    ArrayList<ModelPlayerStatistik> modelLinesupStatsHomeArray, modelLinesupStatsAwayArray;
    //Statisstik
    LinearLayout conStatsAll;
    boolean isLive;
    //H2H
    ArrayList<ModelFixtureItem> modelH2HAwayArray;
    ArrayList<ModelFixtureItem> modelH2HHomeArray;
    //GOALS

    ArrayList<ModelPlayerStatistik> modelGoalsArray;
    LinearLayout conGoalsItems;
    //Players
    ArrayList<ModelPlayerStatistikGenel> modelPlayersStatsHomeArray, modelPlayersStatsAwayArray;
    FrameLayout conPlayersLoading;

    //Last 5 matches
    ArrayList<ModelLastMatch> lastMatchesArray;


    LinearLayout conAnalistikLinear;
    ArrayList<ModelMatchDetailAnalistik> modelAnalistikArray;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Deferred-setup constructor: only stores ids and view handles and sets isOnstart, so nothing
     * is loaded until OnStart supplies the team, league, season and status values.
     */
    public MatchDetailInclude(Context context, View rootv, Activity activityv, LayoutInflater inflaterv, String strMatchId, boolean isCommetShow) {
        this.context = context;
        this.root = rootv;
        this.activity = activityv;
        this.strMatchId = strMatchId;
        inflater = inflaterv;
        this.isCommetShow = isCommetShow;
        isOnstart = true;
    }


    boolean isCommetShow;

    /**
     * Immediate-setup constructor: all match values are known here, so isOnstart stays false and
     * ForStartReady runs at once. A later OnStart call is then ignored.
     */
    public MatchDetailInclude(Context context, View rootv
            , Activity activityv
            , LayoutInflater inflaterv
            , String strMatchId
            , String strTeamHomeId
            , String strTeamAwayId
            , String strLagueId
            , String strMatchSeason
            , String strMatchStatus
            , boolean isCommentShow) {

        isOnstart = false;
        this.context = context;
        root = rootv;
        activity = activityv;
        inflater = inflaterv;
        this.strMatchId = strMatchId;
        this.strTeamHomeId = strTeamHomeId;
        this.strTeamAwayId = strTeamAwayId;
        this.strLagueId = strLagueId;
        this.strMatchSeason = strMatchSeason;
        this.strMatchStatus = strMatchStatus;
        isCommetShow = isCommentShow;
        ForStartReady();

    }

    /**
     * Only acts for an instance built with the short constructor. It fills in the deferred values
     * and runs ForStartReady. There is no guard against a second call while isOnstart is true, so
     * each call re-runs the whole setup and starts the background workers again.
     */
    public void OnStart(String strTeamHomeId, String
            strTeamAwayId, String
                                strLagueId, String strMatchSeason, String strMatchStatus) {
        if (isOnstart) {
            this.strTeamHomeId = strTeamHomeId;
            this.strTeamAwayId = strTeamAwayId;
            this.strLagueId = strLagueId;
            this.strMatchSeason = strMatchSeason;
            this.strMatchStatus = strMatchStatus;
            ForStartReady();
        }
    }

    /**
     * Shared setup for both construction paths. ButonlarAyarla must run before any
     * PanellerGizleGoster call, because that method uses the button TextViews found there.
     */
    void ForStartReady() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        coreServerUrl = context.getString(R.string.core_server_url);
        nestedScrollView = root.findViewById(R.id.nestedScrollView);

        butonlarScroll = root.findViewById(R.id.butonlarScroll);

        ga = new GenelAdapter(context);
        ButonlarAyarla();
        // Butonlar
        TeamsStatsButonlar();
        // Team Stats
        new BWStatistikHome().execute();
        // Team Stats Away
        new BWStatistikAway().execute();

        // lastMatchesArray is only created here. The last-5 workers started just below, and again
        // from MacDetaylariYuklendiData, run after this point.
        lastMatchesArray = new ArrayList<>();

        conHomeLast5 = root.findViewById(R.id.conHomeLast5);
        conAwayLast5 = root.findViewById(R.id.conAwayLast5);

        HomeSon5Mac();

        AdView mAdView = root.findViewById(R.id.adView);
        LinearLayout banner_container = root.findViewById(R.id.banner_container);

        // conComments is only assigned in MacDetaylariYuklendi, so Reklam gets whatever that field
        // holds when this line runs.
        Reklam reklam = new Reklam(context, mAdView, banner_container, nestedScrollView, conComments);
        reklam.ReklamlarStart();

    }

    /**
     * Looks up the section panels and keeps the display names. This must run before
     * PanellerGizleGoster. Until it does, the panel fields are null and every tab switch stops at
     * the first setVisibility inside the catch block.
     */
    public void MacDetaylariYuklendi(String strTeamHomeNameInclude, String strTeamAwayNameInclude, String strLagueNameInclude) {

        conStats = root.findViewById(R.id.conStatistik);
        conAnalistik = root.findViewById(R.id.conAnalistik);
        conStanding = root.findViewById(R.id.conStanding);
        conH2HAna = root.findViewById(R.id.conH2HAna);
        conLinesup = root.findViewById(R.id.conLinesup);
        conPlayers = root.findViewById(R.id.conPlayers);
        conEvents = root.findViewById(R.id.conEvents);
        conGoals = root.findViewById(R.id.conGoals);
        conOdds = root.findViewById(R.id.conOdds);
        conComments = root.findViewById(R.id.conComments);
        conWriteComent = root.findViewById(R.id.conWriteComent);
        conLoadingComments = root.findViewById(R.id.conLoadingComments);

        this.strTeamHomeNameInclude = strTeamHomeNameInclude;
        this.strTeamAwayNameInclude = strTeamAwayNameInclude;
        this.strLagueNameInclude = strLagueNameInclude;


    }

    /**
     * Opens on the Stats tab. It then starts the events, lineup and stats loads for the given
     * status and re-runs both last-5-match workers.
     */
    public void MacDetaylariYuklendiData(String status) {

        PanellerGizleGoster(EnumMatchDetailButons.Stats);
        StartEvents(status);
        StartLinesUp(status);
        StartStats(status);



        HomeSon5Mac();
    }


    /**
     * Finds the tab buttons and wires each one to its panel. Players, H2H, Standing, Goals and
     * Odds load their data lazily. The first click sets a flag and starts the load, and later
     * clicks only switch panels, so each section is fetched at most once per instance.
     */
    void ButonlarAyarla() {

        txtEvents = root.findViewById(R.id.txtEvents);
        txtEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanellerGizleGoster(EnumMatchDetailButons.Events);
            }
        });


        txtStats = root.findViewById(R.id.txtStats);
        txtStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanellerGizleGoster(EnumMatchDetailButons.Stats);
            }
        });


        txtLinesup = root.findViewById(R.id.txtLinesup);
        txtLinesup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanellerGizleGoster(EnumMatchDetailButons.Lineup);
            }
        });


        txtAnalistik = root.findViewById(R.id.txtAnalistik);
        txtAnalistik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanellerGizleGoster(EnumMatchDetailButons.Analistik);
            }
        });



        txtPlayers = root.findViewById(R.id.txtPlayers);
        txtPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanellerGizleGoster(EnumMatchDetailButons.Players);
                // Unlike the other lazy tabs, the panel is shown first and the load started after.
                // PlayerStart makes its loading overlay visible, so the panel is already on screen
                // when that happens.
                if (!isPlayer) {
                    isPlayer = true;
                    PlayerStart();
                }
            }
        });


        txtH2HButton = root.findViewById(R.id.txtH2HButton);
        txtH2HButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isStartedH2H) {
                    isStartedH2H = true;
                    StartHTH();
                }
                PanellerGizleGoster(EnumMatchDetailButons.H2H);
            }
        });


        txtStanding = root.findViewById(R.id.txtStanding);
        txtStanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isStartedStanding) {
                    isStartedStanding = true;
                    StartStanding();
                }
                PanellerGizleGoster(EnumMatchDetailButons.Standing);
            }
        });


        txtGoals = root.findViewById(R.id.txtGoals);
        txtGoals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isStartedGoal) {
                    isStartedGoal = true;
                    StartGoals();
                }
                PanellerGizleGoster(EnumMatchDetailButons.Goals);
            }
        });

        txtComments = root.findViewById(R.id.txtComments);
        // Hiding the button does not remove its listener. The Comments panel simply cannot be
        // reached by tapping while the button is GONE.
        if (!isCommetShow) {
            txtComments.setVisibility(View.GONE);
        }
        txtComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PanellerGizleGoster(EnumMatchDetailButons.Comments);
            }
        });


        txtOdds = root.findViewById(R.id.txtOdds);
        txtOdds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isStartedOdds) {
                    isStartedOdds = true;
                    StartOdds();
                }
                PanellerGizleGoster(EnumMatchDetailButons.Odds);
            }
        });

    }

    /**
     * Switches the visible section. Every panel is hidden and every button reset to border_genel
     * with pts55f first. Only the matching panel and button are then shown and highlighted with
     * sari_ana_renk and pts57f, and the button is scrolled toward the middle of the bar. Any
     * exception, such as a panel still null before MacDetaylariYuklendi, abandons the rest of the
     * switch.
     */
    void PanellerGizleGoster(EnumMatchDetailButons butons) {

        try {


            // Runs on every tab switch, before any view is touched.
            MainActivity.ReklamKontrol();
            conStats.setVisibility(View.GONE);
            conStanding.setVisibility(View.GONE);
            conH2HAna.setVisibility(View.GONE);
            conLinesup.setVisibility(View.GONE);
            conPlayers.setVisibility(View.GONE);
            conEvents.setVisibility(View.GONE);
            conGoals.setVisibility(View.GONE);
            conOdds.setVisibility(View.GONE);
            conComments.setVisibility(View.GONE);
            // The comment input is hidden with the panels and shown again only for the Comments
            // tab.
            conWriteComent.setVisibility(View.GONE);
            conAnalistik.setVisibility(View.GONE);

            // Both fonts are reloaded from resources on each switch.
            Typeface pts57f = ResourcesCompat.getFont(context, R.font.pts57f);
            Typeface pts55f = ResourcesCompat.getFont(context, R.font.pts55f);

            txtEvents.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtEvents.setTypeface(pts55f);

            txtStats.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtStats.setTypeface(pts55f);

            txtLinesup.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtLinesup.setTypeface(pts55f);

            txtPlayers.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtPlayers.setTypeface(pts55f);

            txtH2HButton.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtH2HButton.setTypeface(pts55f);

            txtStanding.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtStanding.setTypeface(pts55f);

            txtGoals.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtGoals.setTypeface(pts55f);

            txtOdds.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtOdds.setTypeface(pts55f);

            txtComments.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtComments.setTypeface(pts55f);

            txtAnalistik.setTextColor(context.getResources().getColor(R.color.border_genel));
            txtAnalistik.setTypeface(pts55f);

            // Events is tested in its own if rather than as part of the else-if chain below. A
            // single enum value matches at most one branch either way.
            if (EnumMatchDetailButons.Events == butons) {
                conEvents.setVisibility(View.VISIBLE);
                txtEvents.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtEvents.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtEvents);
            }

            // Analistik, like Events, only becomes visible through a tab click.
            // MacDetaylariYuklendiData always opens on Stats.
            if (EnumMatchDetailButons.Analistik == butons) {
                conAnalistik.setVisibility(View.VISIBLE);
                txtAnalistik.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtAnalistik.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtAnalistik);
            } else if (EnumMatchDetailButons.Stats == butons) {
                conStats.setVisibility(View.VISIBLE);
                txtStats.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtStats.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtStats);
            } else if (EnumMatchDetailButons.Lineup == butons) {
                conLinesup.setVisibility(View.VISIBLE);
                txtLinesup.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtLinesup.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtLinesup);
            } else if (EnumMatchDetailButons.Players == butons) {
                conPlayers.setVisibility(View.VISIBLE);
                txtPlayers.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtPlayers.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtPlayers);
            } else if (EnumMatchDetailButons.H2H == butons) {
                conH2HAna.setVisibility(View.VISIBLE);
                txtH2HButton.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtH2HButton.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtH2HButton);
            } else if (EnumMatchDetailButons.Standing == butons) {
                conStanding.setVisibility(View.VISIBLE);
                txtStanding.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtStanding.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtStanding);
            } else if (EnumMatchDetailButons.Goals == butons) {
                conGoals.setVisibility(View.VISIBLE);
                txtGoals.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtGoals.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtGoals);
            } else if (EnumMatchDetailButons.Odds == butons) {
                conOdds.setVisibility(View.VISIBLE);
                txtOdds.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtOdds.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtOdds);
            } else if (EnumMatchDetailButons.Comments == butons) {
                conComments.setVisibility(View.VISIBLE);
                conWriteComent.setVisibility(View.VISIBLE);
                txtComments.setTextColor(context.getResources().getColor(R.color.sari_ana_renk));
                txtComments.setTypeface(pts57f);
                ScrollToMiddele(butonlarScroll, txtComments);
            }
        } catch (Exception ex) {
            Log.d("loglar_hata", ex.getMessage());
        }
    }

    // Scrolls the button bar so the given button ends up centered
    private final void ScrollToMiddele(HorizontalScrollView scroll, View targetView) {
        final View target = targetView;
        scroll.post(new Runnable() {
            @Override
            public void run() {
                int scrollX = target.getLeft();
                int scrollWidth = target.getRight();
                int parentWidth = scroll.getWidth();
                // (left + right - parentWidth) / 2 is the button's centre minus half the visible
                // width. For example, left 300, right 420 and width 360 give (720 - 360) / 2 =
                // 180. A button near the start gives a negative value, which scrolls left.
                int scrollToX = scrollX + scrollWidth - parentWidth;

                // Integer division truncates, so odd sums lose half a pixel.
                int middleScrollX = scrollToX / 2;
                scroll.smoothScrollTo(middleScrollX, 0);
            }
        });
    }

    /**
     * Starts the home and away last-5-match workers independently. Neither waits for the other.
     */
    void HomeSon5Mac() {

        new BWorkerLast5Matches().execute();

        new BWorkerAwayLast5Matches().execute();

    }

    /**
     * Also public, so it can run without the Players button. In that case isPlayer stays false and
     * a later tap on that button starts both workers again. The overlay is found and shown before
     * either worker starts.
     */
    public void PlayerStart() {
        conPlayersLoading = root.findViewById(R.id.conPlayersLoading);
        conPlayersLoading.setVisibility(View.VISIBLE);
        // Home players
        new BWPlayersHome().execute();
        // Away players
        new BWPlayersAway().execute();
    }

    /**
     * Parses the home team's players response, keeps only the statistics for strLagueId, and
     * renders each player into the regular or the injured list. It then marks the home side as
     * loaded and fades out the line-ups loading view.
     */
    void VeriIslePlayersHome(String response) {
        // The list is replaced on every call. Row click handlers read this field by index when
        // clicked, not when the row was built.
        modelPlayersStatsHomeArray = new ArrayList<>();


        try {
            try {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_NAME,"Players");
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Fragment Players");
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailFragmentPlayers");
                // This screen-view event is logged before parsing, so it is sent even when the
                // response later fails to parse.
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);


                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("response");
                // When the response array is empty, nothing is rendered, not even the "not found"
                // placeholders. The home flag is still set below.
                if(jsonArray.length() > 0){
                    // A failure on one player stops the loop. Players added before it are kept and
                    // still rendered below.
                    try{
                        if(jsonArray.length() > 0){
                            for(int i=0;i < jsonArray.length();i++){
                                // A player is added once for each statistics entry whose league
                                // matches. A player with no match is skipped. With several
                                // matches, the same object is added repeatedly and holds the
                                // values of the last match.
                                ModelPlayerStatistikGenel sahte = new ModelPlayerStatistikGenel();
                                sahte.setPlayer_id(jsonArray.getJSONObject(i).getJSONObject("player").getString("id"));
                                sahte.setPlayer_name(jsonArray.getJSONObject(i).getJSONObject("player").getString("name"));
                                sahte.setPlayer_photo(jsonArray.getJSONObject(i).getJSONObject("player").getString("photo"));
                                // getBoolean throws if the value is JSON null or not a boolean.
                                // That ends parsing for this and all later players.
                                sahte.setPlayer_injured(jsonArray.getJSONObject(i).getJSONObject("player").getBoolean("injured"));
                                JSONArray aruresponse = jsonArray.getJSONObject(i).getJSONArray("statistics");
                                // only the statistics of the current league are taken
                                for(int j=0;j < aruresponse.length();j++){

                                    // getString turns a numeric id into text, so a league id of 39
                                    // compares equal to "39".
                                    if(aruresponse.getJSONObject(j).getJSONObject("league").getString("id").equals(strLagueId)){
                                        sahte.setTeam_id(aruresponse.getJSONObject(j).getJSONObject("team").getString("id").toString());
                                        sahte.setTeam_name(aruresponse.getJSONObject(j).getJSONObject("team").getString("name").toString());
                                        sahte.setTeam_logo(aruresponse.getJSONObject(j).getJSONObject("team").getString("logo").toString());

                                        // Numeric and null stats are stored as text through
                                        // getString. A JSON null becomes the string "null".
                                        sahte.setGames_appearences(aruresponse.getJSONObject(j).getJSONObject("games").getString("appearences"));
                                        sahte.setGames_lineups(aruresponse.getJSONObject(j).getJSONObject("games").getString("lineups"));
                                        sahte.setGames_minutes(aruresponse.getJSONObject(j).getJSONObject("games").getString("minutes"));
                                        sahte.setGames_number(aruresponse.getJSONObject(j).getJSONObject("games").getString("number"));
                                        sahte.setGames_position(aruresponse.getJSONObject(j).getJSONObject("games").getString("position"));
                                        sahte.setGames_rating(aruresponse.getJSONObject(j).getJSONObject("games").getString("rating"));
                                        sahte.setGames_captain(aruresponse.getJSONObject(j).getJSONObject("games").getBoolean("captain"));
                                        sahte.setSubs_in(aruresponse.getJSONObject(j).getJSONObject("substitutes").getString("in"));
                                        sahte.setSubs_out(aruresponse.getJSONObject(j).getJSONObject("substitutes").getString("out"));
                                        sahte.setSubs_bench(aruresponse.getJSONObject(j).getJSONObject("substitutes").getString("bench"));
                                        sahte.setShots_total(aruresponse.getJSONObject(j).getJSONObject("shots").getString("total"));
                                        sahte.setShots_on(aruresponse.getJSONObject(j).getJSONObject("shots").getString("on"));
                                        sahte.setGoals_total(aruresponse.getJSONObject(j).getJSONObject("goals").getString("total"));
                                        sahte.setGoals_conceded(aruresponse.getJSONObject(j).getJSONObject("goals").getString("conceded"));
                                        sahte.setGoals_assists(aruresponse.getJSONObject(j).getJSONObject("goals").getString("assists"));
                                        sahte.setGoals_saves(aruresponse.getJSONObject(j).getJSONObject("goals").getString("saves"));
                                        sahte.setPasses_total(aruresponse.getJSONObject(j).getJSONObject("passes").getString("total"));
                                        sahte.setPasses_key(aruresponse.getJSONObject(j).getJSONObject("passes").getString("key"));
                                        sahte.setPasses_accuracy(aruresponse.getJSONObject(j).getJSONObject("passes").getString("accuracy"));
                                        sahte.setTackles_total(aruresponse.getJSONObject(j).getJSONObject("tackles").getString("total"));
                                        sahte.setTackles_blocks(aruresponse.getJSONObject(j).getJSONObject("tackles").getString("blocks"));
                                        sahte.setTackles_interceptions(aruresponse.getJSONObject(j).getJSONObject("tackles").getString("interceptions"));
                                        sahte.setDuels_total(aruresponse.getJSONObject(j).getJSONObject("duels").getString("total"));
                                        sahte.setDuels_won(aruresponse.getJSONObject(j).getJSONObject("duels").getString("won"));
                                        sahte.setDribbles_attempts(aruresponse.getJSONObject(j).getJSONObject("dribbles").getString("attempts"));
                                        sahte.setDribbles_success(aruresponse.getJSONObject(j).getJSONObject("dribbles").getString("success"));
                                        sahte.setDribbles_past(aruresponse.getJSONObject(j).getJSONObject("dribbles").getString("past"));
                                        sahte.setFouls_drawn(aruresponse.getJSONObject(j).getJSONObject("fouls").getString("drawn"));
                                        sahte.setFouls_committed(aruresponse.getJSONObject(j).getJSONObject("fouls").getString("committed"));
                                        sahte.setCards_yellow(aruresponse.getJSONObject(j).getJSONObject("cards").getString("yellow"));
                                        sahte.setCards_red(aruresponse.getJSONObject(j).getJSONObject("cards").getString("red"));
                                        sahte.setPenalty_won(aruresponse.getJSONObject(j).getJSONObject("penalty").getString("won"));
                                        sahte.setPenalty_commited(aruresponse.getJSONObject(j).getJSONObject("penalty").getString("commited"));
                                        sahte.setPenalty_scored(aruresponse.getJSONObject(j).getJSONObject("penalty").getString("scored"));
                                        sahte.setPenalty_missed(aruresponse.getJSONObject(j).getJSONObject("penalty").getString("missed"));
                                        sahte.setPenalty_saved(aruresponse.getJSONObject(j).getJSONObject("penalty").getString("saved"));
                                        modelPlayersStatsHomeArray.add(sahte);
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        Log.d("loglar_hata_players",e.getMessage());
                    }

                    LinearLayout conPlayersHome = root.findViewById(R.id.conPlayersHome);
                    LinearLayout conPlayersInjuriesHome = root.findViewById(R.id.conPlayersInjuriesHome);

                    try{

                        if(modelPlayersStatsHomeArray.size() > 0){

                            for(int i=0;i < modelPlayersStatsHomeArray.size();i++){
                                // With a null parent, the item's root layout_ attributes are not
                                // applied. addView then gives it the container's default params.
                                LinearLayout myView = (LinearLayout) inflater.inflate(R.layout.item_linesup_yedekler, null);
                                TextView txtPlayerName = myView.findViewById(R.id.txtYedekPlayerName);
                                txtPlayerName.setText(modelPlayersStatsHomeArray.get(i).getPlayer_name());


                                TextView txtReting = myView.findViewById(R.id.txtReting);
                                // The same formatted rating is used for both the text and the
                                // background.
                                txtReting.setText(StringIslemleri.RatingDuzenle(modelPlayersStatsHomeArray.get(i).getGames_rating()));
                                StringIslemleri.RatingBG(context,txtReting,StringIslemleri.RatingDuzenle(modelPlayersStatsHomeArray.get(i).getGames_rating()));


                                CircleImageView imgPlayer = myView.findViewById(R.id.imgPlayer);

                                String photoPlayer = modelPlayersStatsHomeArray.get(i).getPlayer_photo();
                                // the API sends the text "null" when there is no photo
                                if(!photoPlayer.equals("null")){
                                    Glide.with(context).load(photoPlayer).placeholder(ContextCompat.getDrawable(context,R.drawable.ic_avatar_player)).into(imgPlayer);
                                }


                                TextView txtYedekPlayerNumber = myView.findViewById(R.id.txtYedekPlayerNumber);
                                txtYedekPlayerNumber.setText(StringIslemleri.PozFinder(modelPlayersStatsHomeArray.get(i).getGames_position()));


                                // Copies i into a local, because the anonymous listener can only
                                // capture an effectively final variable.
                                int capture = i;
                                myView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, PopupPlayerGoalsActivty.class);
                                        // The model is serialized when the row is clicked, so the
                                        // popup gets the list entry at that index at that moment.
                                        String jsonStatistics = new Gson().toJson(modelPlayersStatsHomeArray.get(capture));
                                        Log.d("loglar",jsonStatistics);
                                        intent.putExtra("player_data", jsonStatistics);
                                        intent.putExtra("sezon", strMatchSeason);
                                        activity.startActivity(intent);
                                    }
                                });

                                // Each row goes into exactly one container: uninjured players go
                                // to the main list, injured ones to the injuries list.
                                if(!modelPlayersStatsHomeArray.get(i).isPlayer_injured()){

                                    conPlayersHome.addView(myView);
                                }else {
                                    conPlayersInjuriesHome.addView(myView);
                                }
                            }

                        }else {
                            // The placeholder goes only into the main list. The injuries list gets
                            // its own placeholder from the check below.
                            View layout = inflater.inflate(R.layout.data_bulunamadi_mini2, null);
                            conPlayersHome.addView(layout);

                        }

                        // This runs also when the list is empty or no player is injured, so the
                        // injuries section is never left blank.
                        if( conPlayersInjuriesHome.getChildCount()== 0){

                            conPlayersInjuriesHome.addView(inflater.inflate(R.layout.data_bulunamadi_mini2, null));
                        }

                    }catch (Exception e){
                        Log.d("loglar_hata_players",e.getMessage());
                    }

                }

            }catch (JSONException e) {
                Log.d("loglar_hata_players",e.toString());
                e.printStackTrace();
            }

            // This is reached even after a JSONException, so a bad response still counts as
            // loaded. Other exceptions from the block above skip it and go to the outer catch.
            isPlayerHomeYuklendi = true;
            // the loading view is hidden once both teams are loaded
            if(isPlayerAwayYuklendi){
                conPlayersLoading.setVisibility(View.GONE);
            }


            // This fades the line-ups loader, which is separate from conPlayersLoading. It does
            // not wait for the away team.
            FrameLayout rl_loading = root.findViewById(R.id.conLinesupLoading);
            rl_loading.animate()
                    .alpha(0f)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        // The view is made GONE only when the fade completes, so it stops taking
                        // space and touches after the fade.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            rl_loading.setVisibility(View.GONE);
                        }

                        // A cancelled fade leaves the view VISIBLE at partial alpha.
                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
            ;
        } catch (Exception e) {
            Log.d("loglar_hata_players",e.toString());
        }
    }

    /**
     * Parses the away players' statistics from players_stats and fills the away line-up and injury
     * lists. It then marks the away side as loaded.
     */
    void VeriIslePlayersAway(String players_stats){
        modelPlayersStatsAwayArray = new ArrayList<>();

        // Any other failure is silently ignored
        try {
        // Only a JSONException is caught here and processing carries on to set the loaded flag.
        // Any other exception, such as a null root or a null mFirebaseAnalytics, falls to the
        // outer catch and skips the flag and the overlay handling below.
        try {
            // The screen view is logged on every call, before any parsing is done.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Linesup");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Fragment Players");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailFragmentPlayers");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


            JSONObject response = new JSONObject(players_stats);
            JSONArray oncekimac_array = response.getJSONArray("response");
            // With an empty response array nothing is added to either container, not even the
            // empty-state views. The loaded flag is still set.
            if (oncekimac_array.length()>0) {
                // A missing key or wrong type in any player stops parsing at that player. Rows
                // already added are kept, and rendering below still runs on them.
                try {
                    if (oncekimac_array.length()>0){
                        for (int h=0;h<oncekimac_array.length();h++) {
                            ModelPlayerStatistikGenel home=new ModelPlayerStatistikGenel();
                            home.setPlayer_id(oncekimac_array.getJSONObject(h).getJSONObject("player").getString("id"));
                            home.setPlayer_name(oncekimac_array.getJSONObject(h).getJSONObject("player").getString("name"));
                            home.setPlayer_photo(oncekimac_array.getJSONObject(h).getJSONObject("player").getString("photo"));
                            // getBoolean throws if "injured" is absent, which ends the whole parse
                            // loop.
                            home.setPlayer_injured(oncekimac_array.getJSONObject(h).getJSONObject("player").getBoolean("injured"));
                            JSONArray array_statistics=oncekimac_array.getJSONObject(h).getJSONArray("statistics");
                            for (int p=0;p<array_statistics.length();p++){
                                // The league id is compared as text. A numeric id of 39 in the
                                // JSON is read back by getString as "39" and must equal strLagueId
                                // exactly. A player with no statistics entry for that league is
                                // left out of the list entirely.
                                if (array_statistics.getJSONObject(p).getJSONObject("league").getString("id").equals(strLagueId)){
                                    home.setTeam_id(array_statistics.getJSONObject(p).getJSONObject("team").getString("id").toString());
                                    home.setTeam_name(array_statistics.getJSONObject(p).getJSONObject("team").getString("name").toString());
                                    home.setTeam_logo(array_statistics.getJSONObject(p).getJSONObject("team").getString("logo").toString());
                                    home.setGames_appearences(array_statistics.getJSONObject(p).getJSONObject("games").getString("appearences"));
                                    home.setGames_lineups(array_statistics.getJSONObject(p).getJSONObject("games").getString("lineups"));
                                    home.setGames_minutes(array_statistics.getJSONObject(p).getJSONObject("games").getString("minutes"));
                                    home.setGames_number(array_statistics.getJSONObject(p).getJSONObject("games").getString("number"));
                                    home.setGames_position(array_statistics.getJSONObject(p).getJSONObject("games").getString("position"));
                                    home.setGames_rating(array_statistics.getJSONObject(p).getJSONObject("games").getString("rating"));
                                    home.setGames_captain(array_statistics.getJSONObject(p).getJSONObject("games").getBoolean("captain"));
                                    home.setSubs_in(array_statistics.getJSONObject(p).getJSONObject("substitutes").getString("in"));
                                    home.setSubs_out(array_statistics.getJSONObject(p).getJSONObject("substitutes").getString("out"));
                                    home.setSubs_bench(array_statistics.getJSONObject(p).getJSONObject("substitutes").getString("bench"));
                                    home.setShots_total(array_statistics.getJSONObject(p).getJSONObject("shots").getString("total"));
                                    home.setShots_on(array_statistics.getJSONObject(p).getJSONObject("shots").getString("on"));
                                    home.setGoals_total(array_statistics.getJSONObject(p).getJSONObject("goals").getString("total"));
                                    home.setGoals_conceded(array_statistics.getJSONObject(p).getJSONObject("goals").getString("conceded"));
                                    home.setGoals_assists(array_statistics.getJSONObject(p).getJSONObject("goals").getString("assists"));
                                    home.setGoals_saves(array_statistics.getJSONObject(p).getJSONObject("goals").getString("saves"));
                                    home.setPasses_total(array_statistics.getJSONObject(p).getJSONObject("passes").getString("total"));
                                    home.setPasses_key(array_statistics.getJSONObject(p).getJSONObject("passes").getString("key"));
                                    home.setPasses_accuracy(array_statistics.getJSONObject(p).getJSONObject("passes").getString("accuracy"));
                                    home.setTackles_total(array_statistics.getJSONObject(p).getJSONObject("tackles").getString("total"));
                                    home.setTackles_blocks(array_statistics.getJSONObject(p).getJSONObject("tackles").getString("blocks"));
                                    home.setTackles_interceptions(array_statistics.getJSONObject(p).getJSONObject("tackles").getString("interceptions"));
                                    home.setDuels_total(array_statistics.getJSONObject(p).getJSONObject("duels").getString("total"));
                                    home.setDuels_won(array_statistics.getJSONObject(p).getJSONObject("duels").getString("won"));
                                    home.setDribbles_attempts(array_statistics.getJSONObject(p).getJSONObject("dribbles").getString("attempts"));
                                    home.setDribbles_success(array_statistics.getJSONObject(p).getJSONObject("dribbles").getString("success"));
                                    home.setDribbles_past(array_statistics.getJSONObject(p).getJSONObject("dribbles").getString("past"));
                                    home.setFouls_drawn(array_statistics.getJSONObject(p).getJSONObject("fouls").getString("drawn"));
                                    home.setFouls_committed(array_statistics.getJSONObject(p).getJSONObject("fouls").getString("committed"));
                                    home.setCards_yellow(array_statistics.getJSONObject(p).getJSONObject("cards").getString("yellow"));
                                    home.setCards_red(array_statistics.getJSONObject(p).getJSONObject("cards").getString("red"));
                                    home.setPenalty_won(array_statistics.getJSONObject(p).getJSONObject("penalty").getString("won"));
                                    home.setPenalty_commited(array_statistics.getJSONObject(p).getJSONObject("penalty").getString("commited"));
                                    home.setPenalty_scored(array_statistics.getJSONObject(p).getJSONObject("penalty").getString("scored"));
                                    home.setPenalty_missed(array_statistics.getJSONObject(p).getJSONObject("penalty").getString("missed"));
                                    home.setPenalty_saved(array_statistics.getJSONObject(p).getJSONObject("penalty").getString("saved"));

                                    // The row is added once for each matching statistics entry,
                                    // not once per player.
                                    modelPlayersStatsAwayArray.add(home);
                                }
                            }
                        }

                    }

               } catch (Exception ex) { Log.d("loglar_hata", ex.getMessage()); }


                //Linesup Olusturuyoruz
                LinearLayout conPlayersAway = root.findViewById(R.id.conPlayersAway);
                LinearLayout conPlayersInjuriesAway = root.findViewById(R.id.conPlayersInjuriesAway);
                try {
                    if (modelPlayersStatsAwayArray.size()>0){
                        for (int lp=0;lp<modelPlayersStatsAwayArray.size();lp++){
                            // The row is inflated with a null parent, so the root's layout params
                            // from the XML are dropped. addView then applies the container's
                            // default params.
                            LinearLayout liItemPlayersls = (LinearLayout) inflater.inflate(R.layout.item_linesup_yedekler,null);
                            TextView txtYedekPlayerName = liItemPlayersls.findViewById(R.id.txtYedekPlayerName);
                            txtYedekPlayerName.setText(modelPlayersStatsAwayArray.get(lp).getPlayer_name());
                            TextView txtReting = liItemPlayersls.findViewById(R.id.txtReting);
                            txtReting.setText(StringIslemleri.RatingDuzenle(modelPlayersStatsAwayArray.get(lp).getGames_rating()));
                            StringIslemleri.RatingBG(context,txtReting,StringIslemleri.RatingDuzenle(modelPlayersStatsAwayArray.get(lp).getGames_rating()));
                            CircleImageView imgPlayer = liItemPlayersls.findViewById(R.id.imgPlayer);
                            String player_photo= modelPlayersStatsAwayArray.get(lp).getPlayer_photo();
                            // org.json's getString turns a JSON null into the text "null", so that
                            // literal means no photo. In that case Glide is not called and
                            // imgPlayer keeps whatever its layout sets.
                            if (!player_photo.equals("null")){
                                Glide
                                        .with(context)
                                        .load(player_photo)
                                        .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player))
                                        .into(imgPlayer);
                            }
                            TextView txtYedekPlayerNumber = liItemPlayersls.findViewById(R.id.txtYedekPlayerNumber);
                            txtYedekPlayerNumber.setText(StringIslemleri.PozFinder(modelPlayersStatsAwayArray.get(lp).getGames_position()));
                            // The index is copied to a final local so the click listener can
                            // capture it. The listener reads the list at click time, so it depends
                            // on modelPlayersStatsAwayArray not being replaced in the meantime.
                            final int finalIndexHomePlayers2 = lp;
                            liItemPlayersls.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent=new Intent(context, PopupPlayerGoalsActivty.class);
                                    Gson gson = new Gson();
                                    // The whole model is sent as JSON in the "player_data" extra,
                                    // together with the season in "sezon".
                                    String jsonPlayer= gson.toJson(modelPlayersStatsAwayArray.get(finalIndexHomePlayers2));
                                    Log.d("loglar", jsonPlayer);
                                    intent.putExtra("player_data",jsonPlayer);
                                    intent.putExtra("sezon",strMatchSeason);
                                    activity.startActivity(intent);
                                }
                            });

                            // Injured players go to the injuries container and all others to the
                            // main list, so each row appears in exactly one of them.
                            if (!modelPlayersStatsAwayArray.get(lp).isPlayer_injured()){
                                conPlayersAway.addView(liItemPlayersls);
                            }else {
                                conPlayersInjuriesAway.addView(liItemPlayersls);
                            }
                        }
                    }else{
                        // This placeholder is shown only when no player matched the league.
                        View conMacBulunmadiAway = inflater.inflate(R.layout.data_bulunamadi_mini2,null);
                        conPlayersAway.addView( conMacBulunmadiAway);

                    }
                    // The injuries container gets its own placeholder whenever no injured player
                    // was added, even if the main list has rows.
                    if ((conPlayersInjuriesAway).getChildCount()==0){
                        View conMacBulunmadiAway = inflater.inflate(R.layout.data_bulunamadi_mini2,null);
                        conPlayersInjuriesAway.addView( conMacBulunmadiAway);
                    }
                }catch (Exception e){Log.d("loglar_hata", e.getMessage());}



            }
        } catch (JSONException e) {
            Log.d("loglar_hata", e.toString());
            e.printStackTrace();
        }

        // This flag is set even when parsing failed or the response was empty. conPlayersLoading
        // is hidden only once isPlayerHomeYuklendi is also true, so the shared overlay stays up
        // until both sides have reported.
        isPlayerAwayYuklendi =true;
        if (isPlayerHomeYuklendi){
            conPlayersLoading.setVisibility(View.GONE);
        }

        FrameLayout conLinesupLoading = root.findViewById(R.id.conLinesupLoading);
        // The view is faded first and then set to GONE when the animation ends, so it stops taking
        // space and touches. onAnimationCancel does nothing, so a cancelled fade leaves the view
        // visible at partial alpha.
        conLinesupLoading.animate().alpha(0f).setListener( new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) { }
            @Override
            public void onAnimationRepeat(Animator animation) { }
            @Override
            public void onAnimationEnd(Animator animation) {
                conLinesupLoading.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationStart(Animator animation) { }
        });

        } catch (Exception e) { }

    }

    //Buttonlari Calistiriyoruz___________________________________________________________________________________________________________

    void TeamsStatsButonlar(){
        // The three buttons work as tabs. Each click shows only its own container and hides the
        // other two.
        conStatsAll= root.findViewById(R.id.conStatsAll);
        conStatsHome= root.findViewById(R.id.conStatsHome);
        conStatsAway= root.findViewById(R.id.conStatsAway);
        txtBtnAll= root.findViewById(R.id.txtBtnAll);
        txtBtnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeamsStatsButonlarDizayn(txtBtnAll);
                conStatsAll.setVisibility(View.VISIBLE);
                conStatsHome.setVisibility(View.GONE);
                conStatsAway.setVisibility(View.GONE);
            }
        });
        txtBtnHome= root.findViewById(R.id.txtBtnHome);
        txtBtnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeamsStatsButonlarDizayn(txtBtnHome);
                conStatsAll.setVisibility(View.GONE);
                conStatsHome.setVisibility(View.VISIBLE);
                conStatsAway.setVisibility(View.GONE);
            }
        }); txtBtnAway= root.findViewById(R.id.txtBtnAway);
        txtBtnAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeamsStatsButonlarDizayn(txtBtnAway);
                conStatsAll.setVisibility(View.GONE);
                conStatsHome.setVisibility(View.GONE);
                conStatsAway.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * All three buttons are reset to the normal colour before the chosen one is highlighted, so
     * the previous highlight is cleared. The buttons must already be assigned by
     * TeamsStatsButonlar.
     */
    void TeamsStatsButonlarDizayn(TextView secilen){
        txtBtnAll.setTextColor(ContextCompat.getColor(context, R.color.altbtns_text_normal));
        txtBtnHome.setTextColor(ContextCompat.getColor(context, R.color.altbtns_text_normal));
        txtBtnAway.setTextColor(ContextCompat.getColor(context, R.color.altbtns_text_normal));
        secilen.setTextColor(ContextCompat.getColor(context, R.color.sari_ana_renk));
    }

    /**
     * Parses item as JSON holding a "response" object and writes its values into the views under
     * root. Everything runs inside one try. A missing key throws at the first lookup that needs
     * it. Views filled before that point keep their new values and later ones keep what they had.
     * The catch still sets team1 and calls StatistikGoster.
     */
    void TeamStatistikIsleHome(String item) {
        try {
            // The screen-view event is logged before any parsing, so it is sent even when the
            // response cannot be used.
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Statistik");
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Fragment Statistik");
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailFragmentStatistik");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

            LinearLayout conWLD = (LinearLayout) root.findViewById(R.id.conHomeWLD);
            // Cleared first so that a repeated call replaces the form badges instead of appending
            // more.
            conWLD.removeAllViews();

            JSONObject joResponse = new JSONObject(item);
            // All seven sections are fetched before any statistic view is written. A response
            // lacking one of them fails with only the analytics event sent and the form row
            // cleared.
            JSONObject jo = joResponse.getJSONObject("response");
            String txtForm = jo.getString("form");
            JSONObject fixtures = jo.getJSONObject("fixtures");
            JSONObject clean_sheet = jo.getJSONObject("clean_sheet");
            JSONObject failed_to_score = jo.getJSONObject("failed_to_score");
            JSONObject goals = jo.getJSONObject("goals");
            JSONObject biggest = jo.getJSONObject("biggest");
            JSONObject cards = jo.getJSONObject("cards");

            // Last five results of the form string, newest first
            try {
                // With an empty form the row stays empty, since it was cleared above.
                if(!txtForm.isEmpty()) {
                    // The loop reads at most the last five characters, from the end backwards, so
                    // the last character is the newest. For example, "LDWWDLW" visits indexes 6 to
                    // 2 and adds W, L, D, W, W. With fewer than five characters the index drops
                    // below zero and charAt throws. The catch below then ends the loop, and the
                    // badges already added stay.
                    for (int i = txtForm.length() - 1; i > txtForm.length()-6; i--) {
                        // Inflated without a parent, so the item root's layout attributes are not
                        // turned into LayoutParams. addView then gives it conWLD's default params.
                        View mView = inflater.inflate(R.layout.item_team_detay_wdl, null);
                        String value = String.valueOf(txtForm.charAt(i));

                        // Only upper-case W, L and D produce a badge. Any other character is
                        // skipped and the view inflated for it is dropped, so the row can hold
                        // fewer than five badges.
                        if(value.equals("W")) {
                            TextView txtWLD = (TextView) mView.findViewById(R.id.txtWLD);
                            txtWLD.setText(context.getString(R.string.compare_w));
                            txtWLD.setBackground(ContextCompat.getDrawable(context, R.drawable.team_detay_wdl_bg_yesil));
                            conWLD.addView(mView);
                        } else if(value.equals("L")) {
                            TextView txtWLD = (TextView) mView.findViewById(R.id.txtWLD);
                            txtWLD.setText(context.getString(R.string.compare_l));
                            txtWLD.setBackground(ContextCompat.getDrawable(context, R.drawable.team_detay_wdl_bg_kirmizi));
                            conWLD.addView(mView);
                        } else if(value.equals("D")) {
                            TextView txtWLD = (TextView) mView.findViewById(R.id.txtWLD);
                            txtWLD.setText(context.getString(R.string.compare_d));
                            txtWLD.setBackground(ContextCompat.getDrawable(context, R.drawable.team_detay_wdl_bg_gri));
                            conWLD.addView(mView);
                        }
                    }
                }
            } catch (Exception e) { Log.d("loglar_hata", "son5 mac:" + e.getMessage()); }

            // Kept as a float so the ratios below divide in floating point. For example, 7 wins of
            // 20 played gives 7/20*100 = 35, where int division would give 0. For a JSON null,
            // org.json's getString returns the text "null", and that text is what reaches
            // NullToZiro.
            float playedAll = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("played").getString("total")));
            TextView txtStatAllPlayed = (TextView) root.findViewById(R.id.txtStatAllPlayed1);
            // Cast to int so the count shows as "20" rather than the "20.0" that
            // String.valueOf(float) would print.
            txtStatAllPlayed.setText(String.valueOf((int)playedAll));

            float playedHome = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("played").getString("home")));
            TextView txtStatHomePlayed = (TextView) root.findViewById(R.id.txtStatHomePlayed1);
            txtStatHomePlayed.setText(String.valueOf((int)playedHome));

            float playedAway = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("played").getString("away")));
            TextView txtStatAwayPlayed = (TextView) root.findViewById(R.id.txtStatAwayPlayed1);
            txtStatAwayPlayed.setText(String.valueOf((int)playedAway));

            float winsAll = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("wins").getString("total")));
            TextView txtStatAllWins = (TextView) root.findViewById(R.id.txtStatAllWins1);
            txtStatAllWins.setText(String.valueOf((int)winsAll));

            TextView txtStatAllWinsYuzde = (TextView) root.findViewById(R.id.txtStatAllWins1Yuzde);
            // Wins, draws and losses are each measured against matches played at the same venue:
            // totals against playedAll, home against playedHome, away against playedAway.
            txtStatAllWinsYuzde.setText(ga.YuzdeHesapla(winsAll, playedAll));

            CircularProgressBar cir = (CircularProgressBar) root.findViewById(R.id.cirStatAllWins1);
            // This is the same ratio as the text above, scaled to a 0–100 value for the bar.
            cir.setProgressValue((winsAll / playedAll)*100);
            cir.setState(CircularProgressBar.State.CLOCKWISE);

            float winsHome = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("wins").getString("home")));
            TextView txtStatHomeWins = (TextView) root.findViewById(R.id.txtStatHomeWins1);
            txtStatHomeWins.setText(String.valueOf((int)winsHome));

            TextView txtStatHomeWinsYuzde = (TextView) root.findViewById(R.id.txtStatHomeWins1Yuzde);
            txtStatHomeWinsYuzde.setText(ga.YuzdeHesapla(winsHome, playedHome));

            CircularProgressBar cir2 = (CircularProgressBar) root.findViewById(R.id.cirStatHomeWins1);
            cir2.setProgressValue((winsHome/playedHome)*100);
            cir2.setState(CircularProgressBar.State.CLOCKWISE);

            float winsAway = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("wins").getString("away")));
            TextView txtStatAwayWins = (TextView) root.findViewById(R.id.txtStatAwayWins1);
            txtStatAwayWins.setText(String.valueOf((int)winsAway));

            TextView txtStatAwayWinsYuzde = (TextView) root.findViewById(R.id.txtStatAwayWins1Yuzde);
            txtStatAwayWinsYuzde.setText(ga.YuzdeHesapla(winsAway, playedAway));

            CircularProgressBar cir3 = (CircularProgressBar) root.findViewById(R.id.cirStatAwayWins1);
            cir3.setProgressValue((winsAway/playedAway)*100);
            cir3.setState(CircularProgressBar.State.CLOCKWISE);

            float drawsAll = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("draws").getString("total")));
            TextView txtStatAllDraws = (TextView) root.findViewById(R.id.txtStatAllDraws1);
            txtStatAllDraws.setText(String.valueOf((int)drawsAll));

            TextView txtStatAllDrawsYuzde = (TextView) root.findViewById(R.id.txtStatAllDraws1Yuzde);
            txtStatAllDrawsYuzde.setText(ga.YuzdeHesapla(drawsAll, playedAll));

            CircularProgressBar cir4 = (CircularProgressBar) root.findViewById(R.id.cirStatAllDraws1);
            cir4.setProgressValue((drawsAll / playedAll)*100);
            cir4.setState(CircularProgressBar.State.CLOCKWISE);

            float drawsHome = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("draws").getString("home")));
            TextView txtStatHomeDraws = (TextView) root.findViewById(R.id.txtStatHomeDraws1);
            txtStatHomeDraws.setText(String.valueOf((int)drawsHome));

            TextView txtStatHomeDrawsYuzde = (TextView) root.findViewById(R.id.txtStatHomeDraws1Yuzde);
            txtStatHomeDrawsYuzde.setText(ga.YuzdeHesapla(drawsHome, playedHome));

            CircularProgressBar cir5 = (CircularProgressBar) root.findViewById(R.id.cirStatHomeDraws1);
            cir5.setProgressValue((drawsHome/playedHome)*100);
            cir5.setState(CircularProgressBar.State.CLOCKWISE);

            float drawsAway = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("draws").getString("away")));
            TextView txtStatAwayDraws = (TextView) root.findViewById(R.id.txtStatAwayDraws1);
            txtStatAwayDraws.setText(String.valueOf((int)drawsAway));

            TextView txtStatAwayDrawsYuzde = (TextView) root.findViewById(R.id.txtStatAwayDraws1Yuzde);
            txtStatAwayDrawsYuzde.setText(ga.YuzdeHesapla(drawsAway, playedAway));

            CircularProgressBar cir6 = (CircularProgressBar) root.findViewById(R.id.cirStatAwayDraws1);
            cir6.setProgressValue((drawsAway/playedAway)*100);
            cir6.setState(CircularProgressBar.State.CLOCKWISE);

            float losesAll = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("loses").getString("total")));
            TextView txtStatAllLoses = (TextView) root.findViewById(R.id.txtStatAllLoses1);
            txtStatAllLoses.setText(String.valueOf((int)losesAll));

            TextView txtStatAllLosesYuzde = (TextView) root.findViewById(R.id.txtStatAllLoses1Yuzde);
            txtStatAllLosesYuzde.setText(ga.YuzdeHesapla(losesAll, playedAll));

            CircularProgressBar cir7 = (CircularProgressBar) root.findViewById(R.id.cirStatAllLoses1);
            cir7.setProgressValue((losesAll / playedAll)*100);
            cir7.setState(CircularProgressBar.State.CLOCKWISE);

            float losesHome = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("loses").getString("home")));
            TextView txtStatHomeLoses = (TextView) root.findViewById(R.id.txtStatHomeLoses1);
            txtStatHomeLoses.setText(String.valueOf((int)losesHome));

            TextView txtStatHomeLosesYuzde = (TextView) root.findViewById(R.id.txtStatHomeLoses1Yuzde);
            txtStatHomeLosesYuzde.setText(ga.YuzdeHesapla(losesHome, playedHome));

            CircularProgressBar cir8 = (CircularProgressBar) root.findViewById(R.id.cirStatHomeLoses1);
            cir8.setProgressValue((losesHome/playedHome)*100);
            cir8.setState(CircularProgressBar.State.CLOCKWISE);

            float losesAway = ga.StringtoInt(StringIslemleri.NullToZiro(fixtures.getJSONObject("loses").getString("away")));
            TextView txtStatAwayLoses = (TextView) root.findViewById(R.id.txtStatAwayLoses1);
            txtStatAwayLoses.setText(String.valueOf((int)losesAway));

            TextView txtStatAwayLosesYuzde = (TextView) root.findViewById(R.id.txtStatAwayLoses1Yuzde);
            txtStatAwayLosesYuzde.setText(ga.YuzdeHesapla(losesAway, playedAway));

            CircularProgressBar cir9 = (CircularProgressBar) root.findViewById(R.id.cirStatAwayLoses1);
            cir9.setProgressValue((losesAway/playedAway)*100);
            cir9.setState(CircularProgressBar.State.CLOCKWISE);

            // Clean sheets get no percentage for the total. Home and away are shares of the total
            // clean sheets, not of matches played. For example, 4 home and 2 away of 6 give
            // (4/6)*100 ≈ 66.7 and (2/6)*100 ≈ 33.3.
            float cleanAll = ga.StringtoInt(StringIslemleri.NullToZiro(clean_sheet.getString("total")));
            TextView txtStatAllClean = (TextView) root.findViewById(R.id.txtStatAllClean1);
            txtStatAllClean.setText(String.valueOf((int)cleanAll));

            float cleanHome = ga.StringtoInt(StringIslemleri.NullToZiro(clean_sheet.getString("home")));
            TextView txtStatHomeClean = (TextView) root.findViewById(R.id.txtStatHomeClean1);
            txtStatHomeClean.setText(String.valueOf((int)cleanHome));

            TextView txtStatHomeCleanYuzde = (TextView) root.findViewById(R.id.txtStatHomeClean1Yuzde);
            // Measured against cleanAll, like the away share below, so the two add up to 100 when
            // home plus away equals the total.
            txtStatHomeCleanYuzde.setText(ga.YuzdeHesapla(cleanHome, cleanAll));

            CircularProgressBar cir11 = (CircularProgressBar) root.findViewById(R.id.cirStatHomeClean1);
            cir11.setProgressValue((cleanHome/cleanAll)*100);
            cir11.setState(CircularProgressBar.State.CLOCKWISE);

            float cleanAway = ga.StringtoInt(StringIslemleri.NullToZiro(clean_sheet.getString("away")));
            TextView txtStatAwayClean = (TextView) root.findViewById(R.id.txtStatAwayClean1);
            txtStatAwayClean.setText(String.valueOf((int)cleanAway));

            TextView txtStatAwayCleanYuzde = (TextView) root.findViewById(R.id.txtStatAwayClean1Yuzde);
            txtStatAwayCleanYuzde.setText(ga.YuzdeHesapla(cleanAway, cleanAll));

            CircularProgressBar cir12 = (CircularProgressBar) root.findViewById(R.id.cirStatAwayClean1);
            cir12.setProgressValue((cleanAway/cleanAll)*100);
            cir12.setState(CircularProgressBar.State.CLOCKWISE);

            // Failed-to-score uses the same split as clean sheets: home and away are measured
            // against faildAll, not against matches played.
            float faildAll = ga.StringtoInt(StringIslemleri.NullToZiro(failed_to_score.getString("total")));
            TextView txtStatAllFaild = (TextView) root.findViewById(R.id.txtStatAllFaild1);
            txtStatAllFaild.setText(String.valueOf((int)faildAll));

            float faildHome = ga.StringtoInt(StringIslemleri.NullToZiro(failed_to_score.getString("home")));
            TextView txtStatHomeFaild = (TextView) root.findViewById(R.id.txtStatHomeFaild1);
            txtStatHomeFaild.setText(String.valueOf((int)faildHome));

            TextView txtStatHomeFaildYuzde = (TextView) root.findViewById(R.id.txtStatHomeFaild1Yuzde);
            txtStatHomeFaildYuzde.setText(ga.YuzdeHesapla(faildHome, faildAll));

            CircularProgressBar cir13 = (CircularProgressBar) root.findViewById(R.id.cirStatHomeFaild1);
            cir13.setProgressValue((faildHome/faildAll)*100);
            cir13.setState(CircularProgressBar.State.CLOCKWISE);

            float faildAway = ga.StringtoInt(StringIslemleri.NullToZiro(failed_to_score.getString("away")));
            TextView txtStatAwayFaild = (TextView) root.findViewById(R.id.txtStatAwayFaild1);
            txtStatAwayFaild.setText(String.valueOf((int)faildAway));

            TextView txtStatAwayFaildYuzde = (TextView) root.findViewById(R.id.txtStatAwayFaild1Yuzde);
            txtStatAwayFaildYuzde.setText(ga.YuzdeHesapla(faildAway, faildAll));

            CircularProgressBar cir14 = (CircularProgressBar) root.findViewById(R.id.cirStatAwayFaild1);
            cir14.setProgressValue((faildAway/faildAll)*100);
            cir14.setState(CircularProgressBar.State.CLOCKWISE);

            // The total goals scored is read first because the home and away shares below divide
            // by it.
            float forgoalsAll = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("total").getString("total")));
            TextView txtAllGoalsFor = (TextView) root.findViewById(R.id.txtAllGoalsFor1);
            txtAllGoalsFor.setText(String.valueOf((int)forgoalsAll));

            // The count is shown next to the percentage text from the response; this code computes
            // no percentage here. Each range key must match the response exactly, since a missing
            // one throws and stops the rest of the method.
            float forgoals15All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("0-15").getString("total")));
            String forgoals15Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("0-15").getString("percentage"));
            TextView txtAllGoals15For = (TextView) root.findViewById(R.id.txtAllGoalsFor1_15);
            txtAllGoals15For.setText(String.valueOf((int)forgoals15All) + " - " + forgoals15Yuzde);

            float forgoals30All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("16-30").getString("total")));
            String forgoals30Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("16-30").getString("percentage"));
            TextView txtAllGoals30For = (TextView) root.findViewById(R.id.txtAllGoalsFor1_30);
            txtAllGoals30For.setText(String.valueOf((int)forgoals30All) + " - " + forgoals30Yuzde);

            float forgoals45All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("31-45").getString("total")));
            String forgoals45Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("31-45").getString("percentage"));
            TextView txtAllGoals45For = (TextView) root.findViewById(R.id.txtAllGoalsFor1_45);
            txtAllGoals45For.setText(String.valueOf((int)forgoals45All) + " - " + forgoals45Yuzde);

            float forgoals60All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("46-60").getString("total")));
            String forgoals60Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("46-60").getString("percentage"));
            TextView txtAllGoals60For = (TextView) root.findViewById(R.id.txtAllGoalsFor1_60);
            txtAllGoals60For.setText(String.valueOf((int)forgoals60All) + " - " + forgoals60Yuzde);

            float forgoals75All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("61-75").getString("total")));
            String forgoals75Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("61-75").getString("percentage"));
            TextView txtAllGoals75For = (TextView) root.findViewById(R.id.txtAllGoalsFor1_75);
            txtAllGoals75For.setText(String.valueOf((int)forgoals75All) + " - " + forgoals75Yuzde);

            float forgoals90All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("76-90").getString("total")));
            String forgoals90Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("76-90").getString("percentage"));
            TextView txtAllGoals90For = (TextView) root.findViewById(R.id.txtAllGoalsFor1_90);
            txtAllGoals90For.setText(String.valueOf((int)forgoals90All) + " - " + forgoals90Yuzde);

            float forgoals105All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("91-105").getString("total")));
            String forgoals105Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("91-105").getString("percentage"));
            TextView txtAllGoals105For = (TextView) root.findViewById(R.id.txtAllGoalsFor1_105);
            txtAllGoals105For.setText(String.valueOf((int)forgoals105All) + " - " + forgoals105Yuzde);

            float forgoals120All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("106-120").getString("total")));
            String forgoals120Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("106-120").getString("percentage"));
            TextView txtAllGoals120For = (TextView) root.findViewById(R.id.txtAllGoalsFor1_120);
            txtAllGoals120For.setText(String.valueOf((int)forgoals120All) + " - " + forgoals120Yuzde);

            float forgoalsHome = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("total").getString("home")));
            TextView txtHomeGoalsFor = (TextView) root.findViewById(R.id.txtHomeGoalsFor1);
            txtHomeGoalsFor.setText(String.valueOf((int)forgoalsHome));

            TextView txtHomeGoalsForYuzde = (TextView) root.findViewById(R.id.txtHomeGoalsFor1Yuzde);
            txtHomeGoalsForYuzde.setText(ga.YuzdeHesapla(forgoalsHome, forgoalsAll));

            CircularProgressBar cir15 = (CircularProgressBar) root.findViewById(R.id.cirHomeGoalsFor1);
            // Measured against forgoalsAll, so the home and away bars add up to 100 when the two
            // counts sum to the total.
            cir15.setProgressValue((forgoalsHome/forgoalsAll)*100);
            cir15.setState(CircularProgressBar.State.CLOCKWISE);

            float forgoalsAway = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("total").getString("away")));
            TextView txtAwayGoalsFor = (TextView) root.findViewById(R.id.txtAwayGoalsFor1);
            txtAwayGoalsFor.setText(String.valueOf((int)forgoalsAway));

            TextView txtAwayGoalsForYuzde = (TextView) root.findViewById(R.id.txtAwayGoalsFor1Yuzde);
            txtAwayGoalsForYuzde.setText(ga.YuzdeHesapla(forgoalsAway, forgoalsAll));

            CircularProgressBar cir16 = (CircularProgressBar) root.findViewById(R.id.cirAwayGoalsFor1);
            cir16.setProgressValue((forgoalsAway/forgoalsAll)*100);
            cir16.setState(CircularProgressBar.State.CLOCKWISE);



            // Goals against mirrors goals for: the total is read first as the denominator of the
            // home and away shares.
            float agoalsAll = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("total").getString("total")));
            TextView txtAllGoalsAgainst = (TextView) root.findViewById(R.id.txtAllGoalsAgainst1);
            txtAllGoalsAgainst.setText(String.valueOf((int)agoalsAll));

            float agoals15All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("0-15").getString("total")));
            String agoals15Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("0-15").getString("percentage"));
            TextView txtAllGoals15Against = (TextView) root.findViewById(R.id.txtAllGoalsAgainst1_15);
            txtAllGoals15Against.setText(String.valueOf((int)agoals15All) + " - " + agoals15Yuzde);

            float agoals30All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("16-30").getString("total")));
            String agoals30Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("16-30").getString("percentage"));
            TextView txtAllGoals30Against = (TextView) root.findViewById(R.id.txtAllGoalsAgainst1_30);
            txtAllGoals30Against.setText(String.valueOf((int)agoals30All) + " - " + agoals30Yuzde);

            float agoals45All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("31-45").getString("total")));
            String agoals45Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("31-45").getString("percentage"));
            TextView txtAllGoals45Against = (TextView) root.findViewById(R.id.txtAllGoalsAgainst1_45);
            txtAllGoals45Against.setText(String.valueOf((int)agoals45All) + " - " + agoals45Yuzde);

            float agoals60All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("46-60").getString("total")));
            String agoals60Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("46-60").getString("percentage"));
            TextView txtAllGoals60Against = (TextView) root.findViewById(R.id.txtAllGoalsAgainst1_60);
            txtAllGoals60Against.setText(String.valueOf((int)agoals60All) + " - " + agoals60Yuzde);

            float agoals75All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("61-75").getString("total")));
            String agoals75Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("61-75").getString("percentage"));
            TextView txtAllGoals75Against = (TextView) root.findViewById(R.id.txtAllGoalsAgainst1_75);
            txtAllGoals75Against.setText(String.valueOf((int)agoals75All) + " - " + agoals75Yuzde);

            float agoals90All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("76-90").getString("total")));
            String agoals90Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("76-90").getString("percentage"));
            TextView txtAllGoals90Against = (TextView) root.findViewById(R.id.txtAllGoalsAgainst1_90);
            txtAllGoals90Against.setText(String.valueOf((int)agoals90All) + " - " + agoals90Yuzde);

            float agoals105All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("91-105").getString("total")));
            String agoals105Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("91-105").getString("percentage"));
            TextView txtAllGoals105Against = (TextView) root.findViewById(R.id.txtAllGoalsAgainst1_105);
            txtAllGoals105Against.setText(String.valueOf((int)agoals105All) + " - " + agoals105Yuzde);

            float agoals120All = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("106-120").getString("total")));
            String agoals120Yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("106-120").getString("percentage"));
            TextView txtAllGoals120Against = (TextView) root.findViewById(R.id.txtAllGoalsAgainst1_120);
            txtAllGoals120Against.setText(String.valueOf((int)agoals120All) + " - " + agoals120Yuzde);

            float agoalsHome = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("total").getString("home")));
            TextView txtHomeGoalsAgainst = (TextView) root.findViewById(R.id.txtHomeGoalsAgainst1);
            txtHomeGoalsAgainst.setText(String.valueOf((int)agoalsHome));

            TextView txtHomeGoalsAgainstYuzde = (TextView) root.findViewById(R.id.txtHomeGoalsAgainst1Yuzde);
            txtHomeGoalsAgainstYuzde.setText(ga.YuzdeHesapla(agoalsHome, agoalsAll));

            CircularProgressBar cir17 = (CircularProgressBar) root.findViewById(R.id.cirHomeGoalsAgainst1);
            cir17.setProgressValue((agoalsHome/agoalsAll)*100);
            cir17.setState(CircularProgressBar.State.CLOCKWISE);

            float agoalsAway = ga.StringtoInt(StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("total").getString("away")));
            TextView txtAwayGoalsAgainst = (TextView) root.findViewById(R.id.txtAwayGoalsAgainst1);
            txtAwayGoalsAgainst.setText(String.valueOf((int)agoalsAway));

            TextView txtAwayGoalsAgainstYuzde = (TextView) root.findViewById(R.id.txtAwayGoalsAgainst1Yuzde);
            txtAwayGoalsAgainstYuzde.setText(ga.YuzdeHesapla(agoalsAway, agoalsAll));

            CircularProgressBar cir18 = (CircularProgressBar) root.findViewById(R.id.cirAwayGoalsAgainst1);
            cir18.setProgressValue((agoalsAway/agoalsAll)*100);
            cir18.setState(CircularProgressBar.State.CLOCKWISE);



            // Averages stay as strings with no StringtoInt, so a decimal such as "1.5" is shown as
            // received instead of being truncated.
            String forAVGAll = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("average").getString("total"));
            TextView txtAllGoalsAvgFor = (TextView) root.findViewById(R.id.txtAllGoalsAvgFor1);
            txtAllGoalsAvgFor.setText(String.valueOf(forAVGAll));

            String forAVGHome = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("average").getString("home"));
            TextView txtHomeGoalsAvgFor = (TextView) root.findViewById(R.id.txtHomeGoalsAvgFor1);
            txtHomeGoalsAvgFor.setText(String.valueOf(forAVGHome));

            String forAVGAway = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("average").getString("away"));
            TextView txtAwayGoalsAvgFor = (TextView) root.findViewById(R.id.txtAwayGoalsAvgFor1);
            txtAwayGoalsAvgFor.setText(String.valueOf(forAVGAway));

            String agoalsAVGAll = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("average").getString("total"));
            TextView txtAllGoalsAvgAgainst = (TextView) root.findViewById(R.id.txtAllGoalsAvgAgainst1);
            txtAllGoalsAvgAgainst.setText(String.valueOf(agoalsAVGAll));

            String agoalsAVGHome = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("average").getString("home"));
            TextView txtHomeGoalsAvgAgainst = (TextView) root.findViewById(R.id.txtHomeGoalsAvgAgainst1);
            txtHomeGoalsAvgAgainst.setText(String.valueOf(agoalsAVGHome));

            String agoalsAVGAway = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("average").getString("away"));
            TextView txtAwayGoalsAvgAgainst = (TextView) root.findViewById(R.id.txtAwayGoalsAvgAgainst1);
            txtAwayGoalsAvgAgainst.setText(String.valueOf(agoalsAVGAway));



            // Biggest results are shown as text without numeric conversion, and they go through
            // NullToTire rather than NullToZiro.
            String biggestWinsHome = StringIslemleri.NullToTire(biggest.getJSONObject("wins").getString("home"));
            TextView txtBiggestWinsHome = (TextView) root.findViewById(R.id.txtBiggestWins1Home);
            txtBiggestWinsHome.setText(biggestWinsHome);

            String biggestWinsAway = StringIslemleri.NullToTire(biggest.getJSONObject("wins").getString("away"));
            TextView txtBiggestWinsAway = (TextView) root.findViewById(R.id.txtBiggestWins1Away);
            txtBiggestWinsAway.setText(biggestWinsAway);

            String biggestLosesHome = StringIslemleri.NullToTire(biggest.getJSONObject("loses").getString("home"));
            TextView txtBiggestLosesHome = (TextView) root.findViewById(R.id.txtBiggestLoses1Home);
            txtBiggestLosesHome.setText(biggestLosesHome);

            String biggestLosesAway = StringIslemleri.NullToTire(biggest.getJSONObject("loses").getString("away"));
            TextView txtBiggestLosesAway = (TextView) root.findViewById(R.id.txtBiggestLoses1Away);
            txtBiggestLosesAway.setText(biggestLosesAway);

            String biggestGoalsOffencesHome = StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("for").getString("home"));
            TextView txtBiggestGoalsOffencesHome = (TextView) root.findViewById(R.id.txtBiggestGoalsOffences1Home);
            txtBiggestGoalsOffencesHome.setText(biggestGoalsOffencesHome);

            String biggestGoalsOffencesAway = StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("for").getString("away"));
            TextView txtBiggestGoalsOffencesAway = (TextView) root.findViewById(R.id.txtBiggestGoalsOffences1Away);
            txtBiggestGoalsOffencesAway.setText(biggestGoalsOffencesAway);

            String biggestGoalsDefencesHome = StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("against").getString("home"));
            TextView txtBiggestGoalsDefencesHome = (TextView) root.findViewById(R.id.txtBiggestGoalsDefences1Home);
            txtBiggestGoalsDefencesHome.setText(biggestGoalsDefencesHome);

            String biggestGoalsDefencesAway = StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("against").getString("away"));
            TextView txtBiggestGoalsDefencesAway = (TextView) root.findViewById(R.id.txtBiggestGoalsDefences1Away);
            txtBiggestGoalsDefencesAway.setText(biggestGoalsDefencesAway);



            // Streak values stay as strings and pass through NullToZiro without being parsed.
            String streakWins = StringIslemleri.NullToZiro(biggest.getJSONObject("streak").getString("wins"));
            TextView txtStreakWins = (TextView) root.findViewById(R.id.txtStreak1Wins);
            txtStreakWins.setText(streakWins);

            String streakDraws = StringIslemleri.NullToZiro(biggest.getJSONObject("streak").getString("draws"));
            TextView txtStreakDraws = (TextView) root.findViewById(R.id.txtStreak1Draws);
            txtStreakDraws.setText(streakDraws);

            String streakLoses = StringIslemleri.NullToZiro(biggest.getJSONObject("streak").getString("loses"));
            TextView txtStreakLoses = (TextView) root.findViewById(R.id.txtStreak1Loses);
            txtStreakLoses.setText(streakLoses);



            // Card buckets use the same range keys as the goal buckets, but they sit directly
            // under "yellow" and "red" with no "minute" level in between.
            float yellowCards15Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("0-15").getString("total")));
            String yellowCards15HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("0-15").getString("percentage"));
            TextView txtYellowCards15Home = (TextView) root.findViewById(R.id.txtCards15HomeYellow);
            txtYellowCards15Home.setText(String.valueOf((int)yellowCards15Home) + " - " + yellowCards15HomeYuzde);

            float yellowCards30Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("16-30").getString("total")));
            String yellowCards30HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("16-30").getString("percentage"));
            TextView txtYellowCards30Home = (TextView) root.findViewById(R.id.txtCards30HomeYellow);
            txtYellowCards30Home.setText(String.valueOf((int)yellowCards30Home) + " - " + yellowCards30HomeYuzde);

            float yellowCards45Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("31-45").getString("total")));
            String yellowCards45HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("31-45").getString("percentage"));
            TextView txtYellowCards45Home = (TextView) root.findViewById(R.id.txtCards45HomeYellow);
            txtYellowCards45Home.setText(String.valueOf((int)yellowCards45Home) + " - " + yellowCards45HomeYuzde);

            float yellowCards60Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("46-60").getString("total")));
            String yellowCards60HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("46-60").getString("percentage"));
            TextView txtYellowCards60Home = (TextView) root.findViewById(R.id.txtCards60HomeYellow);
            txtYellowCards60Home.setText(String.valueOf((int)yellowCards60Home) + " - " + yellowCards60HomeYuzde);

            float yellowCards75Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("61-75").getString("total")));
            String yellowCards75HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("61-75").getString("percentage"));
            TextView txtYellowCards75Home = (TextView) root.findViewById(R.id.txtCards75HomeYellow);
            txtYellowCards75Home.setText(String.valueOf((int)yellowCards75Home) + " - " + yellowCards75HomeYuzde);

            float yellowCards90Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("76-90").getString("total")));
            String yellowCards90HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("76-90").getString("percentage"));
            TextView txtYellowCards90Home = (TextView) root.findViewById(R.id.txtCards90HomeYellow);
            txtYellowCards90Home.setText(String.valueOf((int)yellowCards90Home) + " - " + yellowCards90HomeYuzde);

            float yellowCards105Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("91-105").getString("total")));
            String yellowCards105HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("91-105").getString("percentage"));
            TextView txtYellowCards105Home = (TextView) root.findViewById(R.id.txtCards105HomeYellow);
            txtYellowCards105Home.setText(String.valueOf((int)yellowCards105Home) + " - " + yellowCards105HomeYuzde);

            float yellowCards120Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("106-120").getString("total")));
            String yellowCards120HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("106-120").getString("percentage"));
            TextView txtYellowCards120Home = (TextView) root.findViewById(R.id.txtCards120HomeYellow);
            txtYellowCards120Home.setText(String.valueOf((int)yellowCards120Home) + " - " + yellowCards120HomeYuzde);



            // Red cards follow the same layout and keys as yellow cards.
            float redCards15Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("0-15").getString("total")));
            String redCards15HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("0-15").getString("percentage"));
            TextView txtRedCards15Home = (TextView) root.findViewById(R.id.txtCards15HomeRed);
            txtRedCards15Home.setText(String.valueOf((int)redCards15Home) + " - " + redCards15HomeYuzde);

            float redCards30Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("16-30").getString("total")));
            String redCards30HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("16-30").getString("percentage"));
            TextView txtRedCards30Home = (TextView) root.findViewById(R.id.txtCards30HomeRed);
            txtRedCards30Home.setText(String.valueOf((int)redCards30Home) + " - " + redCards30HomeYuzde);

            float redCards45Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("31-45").getString("total")));
            String redCards45HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("31-45").getString("percentage"));
            TextView txtRedCards45Home = (TextView) root.findViewById(R.id.txtCards45HomeRed);
            txtRedCards45Home.setText(String.valueOf((int)redCards45Home) + " - " + redCards45HomeYuzde);

            float redCards60Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("46-60").getString("total")));
            String redCards60HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("46-60").getString("percentage"));
            TextView txtRedCards60Home = (TextView) root.findViewById(R.id.txtCards60HomeRed);
            txtRedCards60Home.setText(String.valueOf((int)redCards60Home) + " - " + redCards60HomeYuzde);

            float redCards75Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("61-75").getString("total")));
            String redCards75HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("61-75").getString("percentage"));
            TextView txtRedCards75Home = (TextView) root.findViewById(R.id.txtCards75HomeRed);
            txtRedCards75Home.setText(String.valueOf((int)redCards75Home) + " - " + redCards75HomeYuzde);

            float redCards90Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("76-90").getString("total")));
            String redCards90HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("76-90").getString("percentage"));
            TextView txtRedCards90Home = (TextView) root.findViewById(R.id.txtCards90HomeRed);
            txtRedCards90Home.setText(String.valueOf((int)redCards90Home) + " - " + redCards90HomeYuzde);

            float redCards105Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("91-105").getString("total")));
            String redCards105HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("91-105").getString("percentage"));
            TextView txtRedCards105Home = (TextView) root.findViewById(R.id.txtCards105HomeRed);
            txtRedCards105Home.setText(String.valueOf((int)redCards105Home) + " - " + redCards105HomeYuzde);

            float redCards120Home = ga.StringtoInt(StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("106-120").getString("total")));
            String redCards120HomeYuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("106-120").getString("percentage"));
            TextView txtRedCards120Home = (TextView) root.findViewById(R.id.txtCards120HomeRed);
            txtRedCards120Home.setText(String.valueOf((int)redCards120Home) + " - " + redCards120HomeYuzde);

            // team1 is set before StatistikGoster here, just as it is in both catch paths.
            team1=true;
            StatistikGoster();

        } catch(Exception e) {
            // If printing or StatistikGoster throws here, the inner catch sets team1 again and
            // calls StatistikGoster once more. A throw from that second call leaves this method.
            try {
                e.printStackTrace();
                team1 = true;
                StatistikGoster();
            } catch(Exception e2) {
                team1=true;
                StatistikGoster();
            }
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    void TeamStatistikIsleAway(String strRec) {
        try {
            // The screen view is logged before any parsing, so it is recorded even when strRec is
            // malformed.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Statistik");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Team Detail Fragment Statistik");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "TeamDetailFragmentStatistik");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

            LinearLayout conAwayWLD = root.findViewById(R.id.conAwayWLD);
            // Clearing first keeps repeated calls from stacking a second set of badges. It also
            // runs before parsing, so a response that fails to parse leaves this row empty.
            conAwayWLD.removeAllViews();

            JSONObject js1 = new JSONObject(strRec);
            JSONObject response = js1.getJSONObject("response");

            String form = response.getString("form");

            // All sections are fetched up front, so a missing one throws before any counter view
            // is written. getJSONObject and getString throw JSONException on a missing key, and
            // that skips every remaining step. Views not reached keep whatever they showed before.
            JSONObject fixtures = response.getJSONObject("fixtures");
            JSONObject clean_sheet = response.getJSONObject("clean_sheet");
            JSONObject failed_to_score = response.getJSONObject("failed_to_score");
            JSONObject goals = response.getJSONObject("goals");
            JSONObject biggest = response.getJSONObject("biggest");
            JSONObject cards = response.getJSONObject("cards");


            //son5
            try {
                // An empty form adds no badges, and the row stays cleared.
                if (!form.isEmpty()) {
                    // Walks backward from the last character for five steps. For a length of 10, i
                    // runs 9, 8, 7, 6, 5, so the last character becomes the first badge added.
                    // With fewer than five characters, i drops below zero and charAt throws. The
                    // catch below then keeps the badges already added.
                    for (int i = form.length() - 1; i > form.length() - 6; i--) {
                        // Inflated with no parent, so layout_* attributes on the item's root are
                        // not resolved against conAwayWLD. A character other than W, L or D leaves
                        // this view unused, so the row can end up with fewer than five badges.
                        View vw = inflater.inflate(R.layout.item_team_detay_wdl, null);
                        String dsd = String.valueOf(form.charAt(i));
                        if (dsd.equals("W")) {
                            TextView txtWLD = vw.findViewById(R.id.txtWLD);
                            txtWLD.setText(context.getString(R.string.compare_w));
                            txtWLD.setBackground(ContextCompat.getDrawable(context, R.drawable.team_detay_wdl_bg_yesil));
                            conAwayWLD.addView(vw);
                        } else if (dsd.equals("L")) {
                            TextView txtWLD = vw.findViewById(R.id.txtWLD);
                            txtWLD.setText(context.getString(R.string.compare_l));
                            txtWLD.setBackground(ContextCompat.getDrawable(context, R.drawable.team_detay_wdl_bg_kirmizi));
                            conAwayWLD.addView(vw);
                        } else if (dsd.equals("D")) {
                            TextView txtWLD = vw.findViewById(R.id.txtWLD);
                            txtWLD.setText(context.getString(R.string.compare_d));
                            txtWLD.setBackground(ContextCompat.getDrawable(context, R.drawable.team_detay_wdl_bg_gri));
                            conAwayWLD.addView(vw);
                        }

                    }
                }
            } catch (Exception ex) {
                // Only the form row has its own guard, so a bad form string does not stop the
                // counters below from being filled.
                Log.d("loglar_hata", "son5 mac:" + ex.getMessage());
            }

            // On Android, getString returns a JSON number as its text and a JSON null as the text
            // "null". The wrapper therefore always receives a string. The played values read here
            // are the denominators for every wins, draws and loses percentage below, so they must
            // be read first.
            String played_total = StringIslemleri.NullToZiro(fixtures.getJSONObject("played").getString("total"));
            // Kept as float so the divisions below are not integer divisions. With ints, 7 / 20
            // would give 0 instead of 0.35.
            float played_totala = ga.StringtoInt(played_total);
            TextView txtStatAllPlayed2 = root.findViewById(R.id.txtStatAllPlayed2);
            // Cast back to int only for display, so 12.0f shows as "12" and not "12.0".
            txtStatAllPlayed2.setText(String.valueOf((int) played_totala));

            String played_home = StringIslemleri.NullToZiro(fixtures.getJSONObject("played").getString("home"));
            float played_homea = ga.StringtoInt(played_home);
            TextView txtStatHomePlayed2 = root.findViewById(R.id.txtStatHomePlayed2);
            txtStatHomePlayed2.setText(String.valueOf((int) played_homea));

            String played_away = StringIslemleri.NullToZiro(fixtures.getJSONObject("played").getString("away"));
            float played_awaya = ga.StringtoInt(played_away);
            TextView txtStatAwayPlayed2 = root.findViewById(R.id.txtStatAwayPlayed2);
            txtStatAwayPlayed2.setText(String.valueOf((int) played_awaya));

            String wins_total = StringIslemleri.NullToZiro(fixtures.getJSONObject("wins").getString("total"));
            float wins_totala = ga.StringtoInt(wins_total);
            TextView txtStatAllWins2 = root.findViewById(R.id.txtStatAllWins2);
            txtStatAllWins2.setText(String.valueOf((int) wins_totala));
            TextView txtStatAllWins2Yuzde = root.findViewById(R.id.txtStatAllWins2Yuzde);
            txtStatAllWins2Yuzde.setText(ga.YuzdeHesapla(wins_totala, played_totala));
            CircularProgressBar cirStatAllWins2 = root.findViewById(R.id.cirStatAllWins2);
            // For example, 7 wins out of 20 played gives 7 / 20 * 100 = 35.0. If played is 0,
            // float division yields NaN (0 / 0) or Infinity instead of throwing, so no exception
            // is raised here.
            cirStatAllWins2.setProgressValue(wins_totala / played_totala * 100f);
            cirStatAllWins2.setState(CircularProgressBar.State.CLOCKWISE);

            String wins_home = StringIslemleri.NullToZiro(fixtures.getJSONObject("wins").getString("home"));
            float wins_homea = ga.StringtoInt(wins_home);
            TextView txtStatHomeWins2 = root.findViewById(R.id.txtStatHomeWins2);
            txtStatHomeWins2.setText(String.valueOf((int) wins_homea));
            TextView txtStatHomeWins2Yuzde = root.findViewById(R.id.txtStatHomeWins2Yuzde);
            txtStatHomeWins2Yuzde.setText(ga.YuzdeHesapla(wins_homea, played_homea));
            CircularProgressBar cirStatHomeWins2 = root.findViewById(R.id.cirStatHomeWins2);
            // Home wins are measured against home matches played, not against the overall total.
            // For example, 4 wins in 10 home games gives 40.0.
            cirStatHomeWins2.setProgressValue(wins_homea / played_homea * 100f);
            cirStatHomeWins2.setState(CircularProgressBar.State.CLOCKWISE);

            String wins_away = StringIslemleri.NullToZiro(fixtures.getJSONObject("wins").getString("away"));
            float wins_awaya = ga.StringtoInt(wins_away);
            TextView txtStatAwayWins2 = root.findViewById(R.id.txtStatAwayWins2);
            txtStatAwayWins2.setText(String.valueOf((int) wins_awaya));
            TextView txtStatAwayWins2Yuzde = root.findViewById(R.id.txtStatAwayWins2Yuzde);
            txtStatAwayWins2Yuzde.setText(ga.YuzdeHesapla(wins_awaya, played_awaya));
            CircularProgressBar cirStatAwayWins2 = root.findViewById(R.id.cirStatAwayWins2);
            // Away wins are measured against away matches played. For example, 3 wins in 10 away
            // games gives 30.0.
            cirStatAwayWins2.setProgressValue(wins_awaya / played_awaya * 100f);
            cirStatAwayWins2.setState(CircularProgressBar.State.CLOCKWISE);

            String draws_total = StringIslemleri.NullToZiro(fixtures.getJSONObject("draws").getString("total"));
            float draws_totala = ga.StringtoInt(draws_total);
            TextView txtStatAllDraws2 = root.findViewById(R.id.txtStatAllDraws2);
            txtStatAllDraws2.setText(String.valueOf((int) draws_totala));
            TextView txtStatAllDraws2Yuzde = root.findViewById(R.id.txtStatAllDraws2Yuzde);
            txtStatAllDraws2Yuzde.setText(ga.YuzdeHesapla(draws_totala, played_totala));
            CircularProgressBar cirStatAllDraws2 = root.findViewById(R.id.cirStatAllDraws2);
            cirStatAllDraws2.setProgressValue(draws_totala / played_totala * 100f);
            cirStatAllDraws2.setState(CircularProgressBar.State.CLOCKWISE);

            String draws_home = StringIslemleri.NullToZiro(fixtures.getJSONObject("draws").getString("home"));
            float draws_homea = ga.StringtoInt(draws_home);
            TextView txtStatHomeDraws2 = root.findViewById(R.id.txtStatHomeDraws2);
            txtStatHomeDraws2.setText(String.valueOf((int) draws_homea));
            TextView txtStatHomeDraws2Yuzde = root.findViewById(R.id.txtStatHomeDraws2Yuzde);
            txtStatHomeDraws2Yuzde.setText(ga.YuzdeHesapla(draws_homea, played_homea));
            CircularProgressBar cirStatHomeDraws2 = root.findViewById(R.id.cirStatHomeDraws2);
            cirStatHomeDraws2.setProgressValue(draws_homea / played_homea * 100f);
            cirStatHomeDraws2.setState(CircularProgressBar.State.CLOCKWISE);

            String draws_away = StringIslemleri.NullToZiro(fixtures.getJSONObject("draws").getString("away"));
            float draws_awaya = ga.StringtoInt(draws_away);
            TextView txtStatAwayDraws2 = root.findViewById(R.id.txtStatAwayDraws2);
            txtStatAwayDraws2.setText(String.valueOf((int) draws_awaya));
            TextView txtStatAwayDraws2Yuzde = root.findViewById(R.id.txtStatAwayDraws2Yuzde);
            txtStatAwayDraws2Yuzde.setText(ga.YuzdeHesapla(draws_awaya, played_awaya));
            CircularProgressBar cirStatAwayDraws2 = root.findViewById(R.id.cirStatAwayDraws2);
            cirStatAwayDraws2.setProgressValue(draws_awaya / played_awaya * 100f);
            cirStatAwayDraws2.setState(CircularProgressBar.State.CLOCKWISE);

            String loses_total = StringIslemleri.NullToZiro(fixtures.getJSONObject("loses").getString("total"));
            float loses_totala = ga.StringtoInt(loses_total);
            TextView txtStatAllLoses2 = root.findViewById(R.id.txtStatAllLoses2);
            txtStatAllLoses2.setText(String.valueOf((int) loses_totala));
            TextView txtStatAllLoses2Yuzde = root.findViewById(R.id.txtStatAllLoses2Yuzde);
            txtStatAllLoses2Yuzde.setText(ga.YuzdeHesapla(loses_totala, played_totala));
            CircularProgressBar cirStatAllLoses2 = root.findViewById(R.id.cirStatAllLoses2);
            cirStatAllLoses2.setProgressValue(loses_totala / played_totala * 100f);
            cirStatAllLoses2.setState(CircularProgressBar.State.CLOCKWISE);

            String loses_home = StringIslemleri.NullToZiro(fixtures.getJSONObject("loses").getString("home"));
            float loses_homea = ga.StringtoInt(loses_home);
            TextView txtStatHomeLoses2 = root.findViewById(R.id.txtStatHomeLoses2);
            txtStatHomeLoses2.setText(String.valueOf((int) loses_homea));
            TextView txtStatHomeLoses2Yuzde = root.findViewById(R.id.txtStatHomeLoses2Yuzde);
            txtStatHomeLoses2Yuzde.setText(ga.YuzdeHesapla(loses_homea, played_homea));
            CircularProgressBar cirStatHomeLoses2 = root.findViewById(R.id.cirStatHomeLoses2);
            cirStatHomeLoses2.setProgressValue(loses_homea / played_homea * 100f);
            cirStatHomeLoses2.setState(CircularProgressBar.State.CLOCKWISE);

            String loses_away = StringIslemleri.NullToZiro(fixtures.getJSONObject("loses").getString("away"));
            float loses_awaya = ga.StringtoInt(loses_away);
            TextView txtStatAwayLoses2 = root.findViewById(R.id.txtStatAwayLoses2);
            txtStatAwayLoses2.setText(String.valueOf((int) loses_awaya));
            TextView txtStatAwayLoses2Yuzde = root.findViewById(R.id.txtStatAwayLoses2Yuzde);
            txtStatAwayLoses2Yuzde.setText(ga.YuzdeHesapla(loses_awaya, played_awaya));
            CircularProgressBar cirStatAwayLoses2 = root.findViewById(R.id.cirStatAwayLoses2);
            cirStatAwayLoses2.setProgressValue(loses_awaya / played_awaya * 100f);
            cirStatAwayLoses2.setState(CircularProgressBar.State.CLOCKWISE);

            // Clean sheets have no percentage against matches played. The total only serves as the
            // denominator for the home and away shares below.
            String clean_sheet_total = StringIslemleri.NullToZiro(clean_sheet.getString("total"));
            float clean_sheet_totala = ga.StringtoInt(clean_sheet_total);
            TextView txtStatAllClean2 = root.findViewById(R.id.txtStatAllClean2);
            txtStatAllClean2.setText(String.valueOf((int) clean_sheet_totala));

            String clean_sheet_home = StringIslemleri.NullToZiro(clean_sheet.getString("home"));
            float clean_sheet_homea = ga.StringtoInt(clean_sheet_home);
            TextView txtStatHomeClean2 = root.findViewById(R.id.txtStatHomeClean2);
            txtStatHomeClean2.setText(String.valueOf((int) clean_sheet_homea));
            TextView txtStatHomeClean2Yuzde = root.findViewById(R.id.txtStatHomeClean2Yuzde);
            // This is the share of all clean sheets kept at home, not a rate per match. For
            // example, 3 home out of 5 total gives 60.0. The home and away shares sum to 100 only
            // when home plus away equals the total in the response.
            txtStatHomeClean2Yuzde.setText(ga.YuzdeHesapla(clean_sheet_homea, clean_sheet_totala));
            CircularProgressBar cirStatHomeClean2 = root.findViewById(R.id.cirStatHomeClean2);
            cirStatHomeClean2.setProgressValue(clean_sheet_homea / clean_sheet_totala * 100f);
            cirStatHomeClean2.setState(CircularProgressBar.State.CLOCKWISE);

            String clean_sheet_away = StringIslemleri.NullToZiro(clean_sheet.getString("away"));
            float clean_sheet_awaya = ga.StringtoInt(clean_sheet_away);
            TextView txtStatAwayClean2 = root.findViewById(R.id.txtStatAwayClean2);
            txtStatAwayClean2.setText(String.valueOf((int) clean_sheet_awaya));
            TextView txtStatAwayClean2Yuzde = root.findViewById(R.id.txtStatAwayClean2Yuzde);
            txtStatAwayClean2Yuzde.setText(ga.YuzdeHesapla(clean_sheet_awaya, clean_sheet_totala));
            CircularProgressBar cirStatAwayClean2 = root.findViewById(R.id.cirStatAwayClean2);
            cirStatAwayClean2.setProgressValue(clean_sheet_awaya / clean_sheet_totala * 100f);
            cirStatAwayClean2.setState(CircularProgressBar.State.CLOCKWISE);


            // As with clean sheets, this total is only the denominator for the home and away
            // shares that follow.
            String failed_to_score_total = StringIslemleri.NullToZiro(failed_to_score.getString("total"));
            float failed_to_score_totala = ga.StringtoInt(failed_to_score_total);
            TextView txtStatAllFaild2 = root.findViewById(R.id.txtStatAllFaild2);
            txtStatAllFaild2.setText(String.valueOf((int) failed_to_score_totala));

            String failed_to_score_home = StringIslemleri.NullToZiro(failed_to_score.getString("home"));
            float failed_to_score_homea = ga.StringtoInt(failed_to_score_home);
            TextView txtStatHomeFaild2 = root.findViewById(R.id.txtStatHomeFaild2);
            txtStatHomeFaild2.setText(String.valueOf((int) failed_to_score_homea));
            TextView txtStatHomeFaild2Yuzde = root.findViewById(R.id.txtStatHomeFaild2Yuzde);
            // For example, 2 home blanks out of 8 in total gives 25.0.
            txtStatHomeFaild2Yuzde.setText(ga.YuzdeHesapla(failed_to_score_homea, failed_to_score_totala));
            CircularProgressBar cirStatHomeFaild2 = root.findViewById(R.id.cirStatHomeFaild2);
            cirStatHomeFaild2.setProgressValue(failed_to_score_homea / failed_to_score_totala * 100f);
            cirStatHomeFaild2.setState(CircularProgressBar.State.CLOCKWISE);

            String failed_to_score_away = StringIslemleri.NullToZiro(failed_to_score.getString("away"));
            float failed_to_score_awaya = ga.StringtoInt(failed_to_score_away);
            TextView txtStatAwayFaild2 = root.findViewById(R.id.txtStatAwayFaild2);
            txtStatAwayFaild2.setText(String.valueOf((int) failed_to_score_awaya));
            TextView txtStatAwayFaild2Yuzde = root.findViewById(R.id.txtStatAwayFaild2Yuzde);
            txtStatAwayFaild2Yuzde.setText(ga.YuzdeHesapla(failed_to_score_awaya, failed_to_score_totala));
            CircularProgressBar cirStatAwayFaild2 = root.findViewById(R.id.cirStatAwayFaild2);
            cirStatAwayFaild2.setProgressValue(failed_to_score_awaya / failed_to_score_totala * 100f);
            cirStatAwayFaild2.setState(CircularProgressBar.State.CLOCKWISE);


            // The overall goals-scored total is the denominator for the home and away goal shares
            // further down.
            String goalsForTotalTotal = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("total").getString("total"));
            float goalsForTotalTotalA = ga.StringtoInt(goalsForTotalTotal);
            TextView txtAllGoalsFor2 = root.findViewById(R.id.txtAllGoalsFor2);
            txtAllGoalsFor2.setText(String.valueOf((int) goalsForTotalTotalA));

            // The minute keys must match the response exactly. Eight fixed buckets from "0-15" to
            // "106-120" are read, for goals scored, goals conceded and both card colours. Each row
            // shows the integer count, " - ", and the percentage text as returned by
            // NullToZiroYuzdeli. It is not recomputed from the counts.
            String goalsForMinute15 = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("0-15").getString("total"));
            float goalsForMinute15a = ga.StringtoInt(goalsForMinute15);
            String goalsForMinute15yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("0-15").getString("percentage"));
            TextView txtAllGoalsFor2_15 = root.findViewById(R.id.txtAllGoalsFor2_15);
            txtAllGoalsFor2_15.setText(String.valueOf((int) goalsForMinute15a) + " - " + goalsForMinute15yuzde);

            String goalsForMinute30 = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("16-30").getString("total"));
            float goalsForMinute30a = ga.StringtoInt(goalsForMinute30);
            String goalsForMinute30yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("16-30").getString("percentage"));
            TextView txtAllGoalsFor2_30 = root.findViewById(R.id.txtAllGoalsFor2_30);
            txtAllGoalsFor2_30.setText(String.valueOf((int) goalsForMinute30a) + " - " + goalsForMinute30yuzde);

            String goalsForMinute45 = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("31-45").getString("total"));
            float goalsForMinute45a = ga.StringtoInt(goalsForMinute45);
            String goalsForMinute45yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("31-45").getString("percentage"));
            TextView txtAllGoalsFor2_45 = root.findViewById(R.id.txtAllGoalsFor2_45);
            txtAllGoalsFor2_45.setText(String.valueOf((int) goalsForMinute45a) + " - " + goalsForMinute45yuzde);

            String goalsForMinute60 = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("46-60").getString("total"));
            float goalsForMinute60a = ga.StringtoInt(goalsForMinute60);
            String goalsForMinute60yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("46-60").getString("percentage"));
            TextView txtAllGoalsFor2_60 = root.findViewById(R.id.txtAllGoalsFor2_60);
            txtAllGoalsFor2_60.setText(String.valueOf((int) goalsForMinute60a) + " - " + goalsForMinute60yuzde);

            String goalsForMinute75 = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("61-75").getString("total"));
            float goalsForMinute75a = ga.StringtoInt(goalsForMinute75);
            String goalsForMinute75yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("61-75").getString("percentage"));
            TextView txtAllGoalsFor2_75 = root.findViewById(R.id.txtAllGoalsFor2_75);
            txtAllGoalsFor2_75.setText(String.valueOf((int) goalsForMinute75a) + " - " + goalsForMinute75yuzde);

            String goalsForMinute90 = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("76-90").getString("total"));
            float goalsForMinute90a = ga.StringtoInt(goalsForMinute90);
            String goalsForMinute90yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("76-90").getString("percentage"));
            TextView txtAllGoalsFor2_90 = root.findViewById(R.id.txtAllGoalsFor2_90);
            txtAllGoalsFor2_90.setText(String.valueOf((int) goalsForMinute90a) + " - " + goalsForMinute90yuzde);

            String goalsForMinute105 = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("91-105").getString("total"));
            float goalsForMinute105a = ga.StringtoInt(goalsForMinute105);
            String goalsForMinute105yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("91-105").getString("percentage"));
            TextView txtAllGoalsFor2_105 = root.findViewById(R.id.txtAllGoalsFor2_105);
            txtAllGoalsFor2_105.setText(String.valueOf((int) goalsForMinute105a) + " - " + goalsForMinute105yuzde);

            String goalsForMinute120 = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("106-120").getString("total"));
            float goalsForMinute120a = ga.StringtoInt(goalsForMinute120);
            String goalsForMinute120yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("for").getJSONObject("minute").getJSONObject("106-120").getString("percentage"));
            TextView txtAllGoalsFor2_120 = root.findViewById(R.id.txtAllGoalsFor2_120);
            txtAllGoalsFor2_120.setText(String.valueOf((int) goalsForMinute120a) + " - " + goalsForMinute120yuzde);


            // Home goals are taken from goals.for.total, the same object as the overall total, not
            // from the minute buckets.
            String goalsForMHome = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("total").getString("home"));
            float goalsForMHomea = ga.StringtoInt(goalsForMHome);
            TextView txtHomeGoalsFor2 = root.findViewById(R.id.txtHomeGoalsFor2);
            txtHomeGoalsFor2.setText(String.valueOf((int) goalsForMHomea));
            TextView txtHomeGoalsFor2Yuzde = root.findViewById(R.id.txtHomeGoalsFor2Yuzde);
            // This is the share of goals scored at home. For example, 10 out of 25 gives 40.0.
            txtHomeGoalsFor2Yuzde.setText(ga.YuzdeHesapla(goalsForMHomea, goalsForTotalTotalA));
            CircularProgressBar cirHomeGoalsFor2 = root.findViewById(R.id.cirHomeGoalsFor2);
            cirHomeGoalsFor2.setProgressValue(goalsForMHomea / goalsForTotalTotalA * 100f);
            cirHomeGoalsFor2.setState(CircularProgressBar.State.CLOCKWISE);

            String goalsForMAway = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("total").getString("away"));
            float goalsForMAwaya = ga.StringtoInt(goalsForMAway);
            TextView txtAwayGoalsFor2 = root.findViewById(R.id.txtAwayGoalsFor2);
            txtAwayGoalsFor2.setText(String.valueOf((int) goalsForMAwaya));
            TextView txtAwayGoalsFor2Yuzde = root.findViewById(R.id.txtAwayGoalsFor2Yuzde);
            txtAwayGoalsFor2Yuzde.setText(ga.YuzdeHesapla(goalsForMAwaya, goalsForTotalTotalA));
            CircularProgressBar cirAwayGoalsFor2 = root.findViewById(R.id.cirAwayGoalsFor2);
            cirAwayGoalsFor2.setProgressValue(goalsForMAwaya / goalsForTotalTotalA * 100f);
            cirAwayGoalsFor2.setState(CircularProgressBar.State.CLOCKWISE);


            // trans holds the total goals conceded. It is the denominator for the home and away
            // conceded shares below.
            String trans = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("total").getString("total"));
            float transa = ga.StringtoInt(trans);
            TextView txtAllGoalsAgainst2 = root.findViewById(R.id.txtAllGoalsAgainst2);
            txtAllGoalsAgainst2.setText(String.valueOf((int) transa));

            String goalsAetotal15 = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("0-15").getString("total"));
            float goalsAetotal15a = ga.StringtoInt(goalsAetotal15);
            String goalsAetotal15yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("0-15").getString("percentage"));
            TextView txtAllGoalsAgainst2_15 = root.findViewById(R.id.txtAllGoalsAgainst2_15);
            txtAllGoalsAgainst2_15.setText(String.valueOf((int) goalsAetotal15a) + " - " + goalsAetotal15yuzde);

            String goalsAetotal30 = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("16-30").getString("total"));
            float goalsAetotal30a = ga.StringtoInt(goalsAetotal30);
            String goalsAetotal30yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("16-30").getString("percentage"));
            TextView txtAllGoalsAgainst2_30 = root.findViewById(R.id.txtAllGoalsAgainst2_30);
            txtAllGoalsAgainst2_30.setText(String.valueOf((int) goalsAetotal30a) + " - " + goalsAetotal30yuzde);

            String goalsAetotal45 = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("31-45").getString("total"));
            float goalsAetotal45a = ga.StringtoInt(goalsAetotal45);
            String goalsAetotal45yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("31-45").getString("percentage"));
            TextView txtAllGoalsAgainst2_45 = root.findViewById(R.id.txtAllGoalsAgainst2_45);
            txtAllGoalsAgainst2_45.setText(String.valueOf((int) goalsAetotal45a) + " - " + goalsAetotal45yuzde);

            String goalsAetotal60 = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("46-60").getString("total"));
            float goalsAetotal60a = ga.StringtoInt(goalsAetotal60);
            String goalsAetotal60yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("46-60").getString("percentage"));
            TextView txtAllGoalsAgainst2_60 = root.findViewById(R.id.txtAllGoalsAgainst2_60);
            txtAllGoalsAgainst2_60.setText(String.valueOf((int) goalsAetotal60a) + " - " + goalsAetotal60yuzde);

            String goalsAetotal75 = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("61-75").getString("total"));
            float goalsAetotal75a = ga.StringtoInt(goalsAetotal75);
            String goalsAetotal75yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("61-75").getString("percentage"));
            TextView txtAllGoalsAgainst2_75 = root.findViewById(R.id.txtAllGoalsAgainst2_75);
            txtAllGoalsAgainst2_75.setText(String.valueOf((int) goalsAetotal75a) + " - " + goalsAetotal75yuzde);

            String goalsAetotal90 = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("76-90").getString("total"));
            float goalsAetotal90a = ga.StringtoInt(goalsAetotal90);
            String goalsAetotal90yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("76-90").getString("percentage"));
            TextView txtAllGoalsAgainst2_90 = root.findViewById(R.id.txtAllGoalsAgainst2_90);
            txtAllGoalsAgainst2_90.setText(String.valueOf((int) goalsAetotal90a) + " - " + goalsAetotal90yuzde);

            String goalsAetotal105 = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("91-105").getString("total"));
            float goalsAetotal105a = ga.StringtoInt(goalsAetotal105);
            String goalsAetotal105yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("91-105").getString("percentage"));
            TextView txtAllGoalsAgainst2_105 = root.findViewById(R.id.txtAllGoalsAgainst2_105);
            txtAllGoalsAgainst2_105.setText(String.valueOf((int) goalsAetotal105a) + " - " + goalsAetotal105yuzde);

            String goalsAetotal120 = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("106-120").getString("total"));
            float goalsAetotal120a = ga.StringtoInt(goalsAetotal120);
            String goalsAetotal120yuzde = StringIslemleri.NullToZiroYuzdeli(goals.getJSONObject("against").getJSONObject("minute").getJSONObject("106-120").getString("percentage"));
            TextView txtAllGoalsAgainst2_120 = root.findViewById(R.id.txtAllGoalsAgainst2_120);
            txtAllGoalsAgainst2_120.setText(String.valueOf((int) goalsAetotal120a) + " - " + goalsAetotal120yuzde);


            String goalsAtotalHome = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("total").getString("home"));
            float goalsAgainstTotalHomea = ga.StringtoInt(goalsAtotalHome);
            TextView txtHomeGoalsAgainst2 = root.findViewById(R.id.txtHomeGoalsAgainst2);
            txtHomeGoalsAgainst2.setText(String.valueOf((int) goalsAgainstTotalHomea));
            TextView txtHomeGoalsAgainst2Yuzde = root.findViewById(R.id.txtHomeGoalsAgainst2Yuzde);
            txtHomeGoalsAgainst2Yuzde.setText(ga.YuzdeHesapla(goalsAgainstTotalHomea, transa));
            CircularProgressBar cirHomeGoalsAgainst2 = root.findViewById(R.id.cirHomeGoalsAgainst2);
            // For example, 6 conceded at home out of 15 gives 40.0. A zero total gives NaN or
            // Infinity instead of an exception, just as with the played values.
            cirHomeGoalsAgainst2.setProgressValue(goalsAgainstTotalHomea / transa * 100f);
            cirHomeGoalsAgainst2.setState(CircularProgressBar.State.CLOCKWISE);

            String goalsAtotalAway = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("total").getString("away"));
            float goalsAgainstTotalAwaya = ga.StringtoInt(goalsAtotalAway);
            TextView txtAwayGoalsAgainst2 = root.findViewById(R.id.txtAwayGoalsAgainst2);
            txtAwayGoalsAgainst2.setText(String.valueOf((int) goalsAgainstTotalAwaya));
            TextView txtAwayGoalsAgainst2Yuzde = root.findViewById(R.id.txtAwayGoalsAgainst2Yuzde);
            txtAwayGoalsAgainst2Yuzde.setText(ga.YuzdeHesapla(goalsAgainstTotalAwaya, transa));
            CircularProgressBar cirAwayGoalsAgainst2 = root.findViewById(R.id.cirAwayGoalsAgainst2);
            cirAwayGoalsAgainst2.setProgressValue(goalsAgainstTotalAwaya / transa * 100f);
            cirAwayGoalsAgainst2.setState(CircularProgressBar.State.CLOCKWISE);

            // The averages go to the views as the response's own text without parsing, so their
            // decimal form is kept unchanged.
            String average_total_for = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("average").getString("total"));
            TextView txtAllGoalsAvgFor2 = root.findViewById(R.id.txtAllGoalsAvgFor2);
            txtAllGoalsAvgFor2.setText(String.valueOf(average_total_for));

            String average_home_for = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("average").getString("home"));
            TextView txtHomeGoalsAvgFor2 = root.findViewById(R.id.txtHomeGoalsAvgFor2);
            txtHomeGoalsAvgFor2.setText(String.valueOf(average_home_for));

            String average_away_for = StringIslemleri.NullToZiro(goals.getJSONObject("for").getJSONObject("average").getString("away"));
            TextView txtAwayGoalsAvgFor2 = root.findViewById(R.id.txtAwayGoalsAvgFor2);
            txtAwayGoalsAvgFor2.setText(String.valueOf(average_away_for));

            String average_total_against = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("average").getString("total"));
            TextView txtAllGoalsAvgAgainst2 = root.findViewById(R.id.txtAllGoalsAvgAgainst2);
            txtAllGoalsAvgAgainst2.setText(String.valueOf(average_total_against));

            String average_home_against = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("average").getString("home"));
            TextView txtHomeGoalsAvgAgainst2 = root.findViewById(R.id.txtHomeGoalsAvgAgainst2);
            txtHomeGoalsAvgAgainst2.setText(String.valueOf(average_home_against));

            String average_away_against = StringIslemleri.NullToZiro(goals.getJSONObject("against").getJSONObject("average").getString("away"));
            TextView txtAwayGoalsAvgAgainst2 = root.findViewById(R.id.txtAwayGoalsAvgAgainst2);
            txtAwayGoalsAvgAgainst2.setText(String.valueOf(average_away_against));


            // The biggest-result fields pass through NullToTire, while the streak counts further
            // down use NullToZiro. A new field of either kind should keep the same wrapper as its
            // neighbours.
            String biggest_streak_wins = StringIslemleri.NullToTire(biggest.getJSONObject("wins").getString("home"));
            TextView txtBiggestWins2Home = root.findViewById(R.id.txtBiggestWins2Home);
            txtBiggestWins2Home.setText(biggest_streak_wins);

            // The variable is reused for the away value only after the home value has been set, so
            // reassigning it leaves the home text unchanged.
            biggest_streak_wins = StringIslemleri.NullToTire(biggest.getJSONObject("wins").getString("away"));
            TextView txtBiggestWins2Away = root.findViewById(R.id.txtBiggestWins2Away);
            txtBiggestWins2Away.setText(biggest_streak_wins);

            String biggest_streak_loses = StringIslemleri.NullToTire(biggest.getJSONObject("loses").getString("home"));
            TextView txtBiggestLoses2Home = root.findViewById(R.id.txtBiggestLoses2Home);
            txtBiggestLoses2Home.setText(biggest_streak_loses);

            biggest_streak_loses = StringIslemleri.NullToTire(biggest.getJSONObject("loses").getString("away"));
            TextView txtBiggestLoses2Away = root.findViewById(R.id.txtBiggestLoses2Away);
            txtBiggestLoses2Away.setText(biggest_streak_loses);

            String biggest_goals_for = StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("for").getString("home"));
            TextView txtBiggestGoalsOffences2Home = root.findViewById(R.id.txtBiggestGoalsOffences2Home);
            txtBiggestGoalsOffences2Home.setText(biggest_goals_for);

            biggest_goals_for = StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("for").getString("away"));
            TextView txtBiggestGoalsOffences2Away = root.findViewById(R.id.txtBiggestGoalsOffences2Away);
            txtBiggestGoalsOffences2Away.setText(biggest_goals_for);

            String biggest_goals_against = StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("against").getString("home"));
            TextView txtBiggestGoalsDefences2Home = root.findViewById(R.id.txtBiggestGoalsDefences2Home);
            txtBiggestGoalsDefences2Home.setText(biggest_goals_against);

            biggest_goals_against = StringIslemleri.NullToTire(biggest.getJSONObject("goals").getJSONObject("against").getString("away"));
            TextView txtBiggestGoalsDefences2Away = root.findViewById(R.id.txtBiggestGoalsDefences2Away);
            txtBiggestGoalsDefences2Away.setText(biggest_goals_against);

            // The streak values are set as text straight from the wrapper, with no int conversion,
            // unlike the counters above.
            String strike_wins = StringIslemleri.NullToZiro(biggest.getJSONObject("streak").getString("wins"));
            TextView txtStreak2Wins = root.findViewById(R.id.txtStreak2Wins);
            txtStreak2Wins.setText(strike_wins);

            String strike_draws = StringIslemleri.NullToZiro(biggest.getJSONObject("streak").getString("draws"));
            TextView txtStreak2Draws = root.findViewById(R.id.txtStreak2Draws);
            txtStreak2Draws.setText(strike_draws);

            String strike_loses = StringIslemleri.NullToZiro(biggest.getJSONObject("streak").getString("loses"));
            TextView txtStreak2Loses = root.findViewById(R.id.txtStreak2Loses);
            txtStreak2Loses.setText(strike_loses);


            // Yellow-card rows read only cards.yellow and write the txtCards…AwayYellow views. The
            // red rows below read cards.red and write txtCards…AwayRed. Keep each JSON key paired
            // with its view id when editing.
            String minuteCards215Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("0-15").getString("total"));
            float minuteCards215Yellowa = ga.StringtoInt(minuteCards215Yellow);
            String minuteCards215Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("0-15").getString("percentage"));
            TextView txtCards15AwayYellow = root.findViewById(R.id.txtCards15AwayYellow);
            txtCards15AwayYellow.setText(String.valueOf((int) minuteCards215Yellowa) + " - " + minuteCards215Yellowyuzde);

            String minuteCards230Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("16-30").getString("total"));
            float minuteCards230Yellowa = ga.StringtoInt(minuteCards230Yellow);
            String minuteCards230Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("16-30").getString("percentage"));
            TextView txtCards30AwayYellow = root.findViewById(R.id.txtCards30AwayYellow);
            txtCards30AwayYellow.setText(String.valueOf((int) minuteCards230Yellowa) + " - " + minuteCards230Yellowyuzde);

            String minuteCards245Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("31-45").getString("total"));
            float minuteCards245Yellowa = ga.StringtoInt(minuteCards245Yellow);
            String minuteCards245Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("31-45").getString("percentage"));
            TextView txtCards45AwayYellow = root.findViewById(R.id.txtCards45AwayYellow);
            txtCards45AwayYellow.setText(String.valueOf((int) minuteCards245Yellowa) + " - " + minuteCards245Yellowyuzde);

            String minuteCards260Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("46-60").getString("total"));
            float minuteCards260Yellowa = ga.StringtoInt(minuteCards260Yellow);
            String minuteCards260Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("46-60").getString("percentage"));
            TextView txtCards60AwayYellow = root.findViewById(R.id.txtCards60AwayYellow);
            txtCards60AwayYellow.setText(String.valueOf((int) minuteCards260Yellowa) + " - " + minuteCards260Yellowyuzde);

            String minuteCards275Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("61-75").getString("total"));
            float minuteCards275Yellowa = ga.StringtoInt(minuteCards275Yellow);
            String minuteCards275Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("61-75").getString("percentage"));
            TextView txtCards75AwayYellow = root.findViewById(R.id.txtCards75AwayYellow);
            txtCards75AwayYellow.setText(String.valueOf((int) minuteCards275Yellowa) + " - " + minuteCards275Yellowyuzde);

            String minuteCards290Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("76-90").getString("total"));
            float minuteCards290Yellowa = ga.StringtoInt(minuteCards290Yellow);
            String minuteCards290Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("76-90").getString("percentage"));
            TextView txtCards90AwayYellow = root.findViewById(R.id.txtCards90AwayYellow);
            txtCards90AwayYellow.setText(String.valueOf((int) minuteCards290Yellowa) + " - " + minuteCards290Yellowyuzde);

            String minuteCards2105Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("91-105").getString("total"));
            float minuteCards2105Yellowa = ga.StringtoInt(minuteCards2105Yellow);
            String minuteCards2105Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("91-105").getString("percentage"));
            TextView txtCards105AwayYellow = root.findViewById(R.id.txtCards105AwayYellow);
            txtCards105AwayYellow.setText(String.valueOf((int) minuteCards2105Yellowa) + " - " + minuteCards2105Yellowyuzde);

            String minuteCards2120Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("106-120").getString("total"));
            float minuteCards2120Yellowa = ga.StringtoInt(minuteCards2120Yellow);
            String minuteCards2120Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("106-120").getString("percentage"));
            TextView txtCards120AwayYellow = root.findViewById(R.id.txtCards120AwayYellow);
            txtCards120AwayYellow.setText(String.valueOf((int) minuteCards2120Yellowa) + " - " + minuteCards2120Yellowyuzde);


            // These use the same eight minute keys as the yellow rows. A missing bucket here
            // throws after all the earlier views have already been filled.
            String minuteCards215Red = StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("0-15").getString("total"));
            float minuteCards215Reda = ga.StringtoInt(minuteCards215Red);
            String minuteCards215Redyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("0-15").getString("percentage"));
            TextView txtCards15AwayRed = root.findViewById(R.id.txtCards15AwayRed);
            txtCards15AwayRed.setText(String.valueOf((int) minuteCards215Reda) + " - " + minuteCards215Redyuzde);

            String minuteCards230Red = StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("16-30").getString("total"));
            float minuteCards230Reda = ga.StringtoInt(minuteCards230Red);
            String minuteCards230Redyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("16-30").getString("percentage"));
            TextView txtCards30AwayRed = root.findViewById(R.id.txtCards30AwayRed);
            txtCards30AwayRed.setText(String.valueOf((int) minuteCards230Reda) + " - " + minuteCards230Redyuzde);

            String minuteCards245Red = StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("31-45").getString("total"));
            float minuteCards245Reda = ga.StringtoInt(minuteCards245Red);
            String minuteCards245Redyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("31-45").getString("percentage"));
            TextView txtCards45AwayRed = root.findViewById(R.id.txtCards45AwayRed);
            txtCards45AwayRed.setText(String.valueOf((int) minuteCards245Reda) + " - " + minuteCards245Redyuzde);

            String minuteCards260Red = StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("46-60").getString("total"));
            float minuteCards260Reda = ga.StringtoInt(minuteCards260Red);
            String minuteCards260Redyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("46-60").getString("percentage"));
            TextView txtCards60AwayRed = root.findViewById(R.id.txtCards60AwayRed);
            txtCards60AwayRed.setText(String.valueOf((int) minuteCards260Reda) + " - " + minuteCards260Redyuzde);

            String minuteCards275Red = StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("61-75").getString("total"));
            float minuteCards275Reda = ga.StringtoInt(minuteCards275Red);
            String minuteCards275Redyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("61-75").getString("percentage"));
            TextView txtCards75AwayRed = root.findViewById(R.id.txtCards75AwayRed);
            txtCards75AwayRed.setText(String.valueOf((int) minuteCards275Reda) + " - " + minuteCards275Redyuzde);

            String minuteCards290Red = StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("76-90").getString("total"));
            float minuteCards290Reda = ga.StringtoInt(minuteCards290Red);
            String minuteCards290Redyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("76-90").getString("percentage"));
            TextView txtCards90AwayRed = root.findViewById(R.id.txtCards90AwayRed);
            txtCards90AwayRed.setText(String.valueOf((int) minuteCards290Reda) + " - " + minuteCards290Redyuzde);

            String minuteCards2105Red = StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("91-105").getString("total"));
            float minuteCards2105Reda = ga.StringtoInt(minuteCards2105Red);
            String minuteCards2105Redyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("91-105").getString("percentage"));
            TextView txtCards105AwayRed = root.findViewById(R.id.txtCards105AwayRed);
            txtCards105AwayRed.setText(String.valueOf((int) minuteCards2105Reda) + " - " + minuteCards2105Redyuzde);

            String minuteCards2120Red = StringIslemleri.NullToZiro(cards.getJSONObject("red").getJSONObject("106-120").getString("total"));
            float minuteCards2120Reda = ga.StringtoInt(minuteCards2120Red);
            String minuteCards2120Redyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("red").getJSONObject("106-120").getString("percentage"));
            TextView txtCards120AwayRed = root.findViewById(R.id.txtCards120AwayRed);
            txtCards120AwayRed.setText(String.valueOf((int) minuteCards2120Reda) + " - " + minuteCards2120Redyuzde);


            // Reached only when every field above parsed without throwing.
            team2 = true;
            StatistikGoster();

        } catch (Exception e) {
            // If parsing fails, team2 is still set to true and StatistikGoster still runs. If
            // StatistikGoster itself threw at the end of the try, this catch calls it a second
            // time and the inner catch a third time. A throw from that last call leaves the
            // method.
            try {
                e.printStackTrace();
                team2 = true;
                StatistikGoster();
            } catch (Exception r) {
                team2 = true;
                StatistikGoster();
            }
        }
    }

    /**
     * The statistic loader is hidden only once both team1 and team2 are true. If either is false,
     * it stays visible.
     */
    void StatistikGoster() {
        if (team1 && team2) {
            root.findViewById(R.id.conStatistikLoading).setVisibility(View.GONE);
        }
    }

    void StartStats(String gelenJSON) {
        // Only the list is reset. Views already in conAnalistikLinear stay, so a second call
        // appends a new set of rows.
        modelAnalistikArray = new ArrayList<>();

        conAnalistikLinear = root.findViewById(R.id.conAnalistikLinear);

        VeriIslemeBasladiStats(gelenJSON);
    }

    void VeriIslemeBasladiStats(String gelenJSON) {
        try {
            try {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Statistic");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Fragment Statistic");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailFragmentStatistic");
                // The screen view is logged before parsing, so it is counted even when the JSON is
                // unusable.
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

                JSONObject json = new JSONObject(gelenJSON);
                JSONArray arr = json.getJSONArray("statistics");

                if (arr.length() > 0) {

                    JSONArray stat_1 = arr.getJSONObject(0).getJSONArray("statistics");
                    // Entry 0 always feeds the home side and entry 1 the away side. A single-entry
                    // array throws a JSONException here, which is logged, and no rows are added.
                    JSONArray stat_2 = arr.getJSONObject(1).getJSONArray("statistics");

                    for (int i = 0; i < stat_1.length(); i++) {
                        try {

                            ModelMatchDetailAnalistik modelStatistik = new ModelMatchDetailAnalistik();

                            // The value is stripped of "%" and of the text "null" before parsing.
                            // A JSON null therefore becomes "" and parseFloat throws, so the inner
                            // catch silently drops that statistic. stat_1 and stat_2 are paired by
                            // index i, so both lists must list types in the same order.
                            float Value1 = Float.parseFloat(stat_1.getJSONObject(i).get("value").toString().trim().replace("%", "").replace("null", ""));
                            float Value2 = Float.parseFloat(stat_2.getJSONObject(i).get("value").toString().trim().replace("%", "").replace("null", ""));
                            float Oran = Value1 + Value2;

                            modelStatistik.setType(stat_1.getJSONObject(i).get("type").toString());
                            // The display text keeps the raw value, e.g. "55%", while the bar uses
                            // the parsed number.
                            modelStatistik.setHome(stat_1.getJSONObject(i).get("value").toString());
                            modelStatistik.setAway(stat_2.getJSONObject(i).get("value").toString());
                            // This weight equals Value1 / (Value1 + Value2). For example, 55 and
                            // 45 give 0.55 and 0.45. When both are 0, the division is 0/0 and both
                            // weights are NaN.
                            modelStatistik.setHomeBar(((100 * Value1) / Oran) / 100);
                            modelStatistik.setAwayBar(((100 * Value2) / Oran) / 100);

                            modelAnalistikArray.add(modelStatistik);
                        } catch (Exception ex) {
                        }
                    }

                    for (int i = 0; i < modelAnalistikArray.size(); i++) {
                        // The view is inflated with no parent, so the root layout parameters in
                        // the XML are not applied.
                        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_mactchdetay_statistik, null);
                        ((TextView) view.findViewById(R.id.txtHomeStatsValue)).setText(modelAnalistikArray.get(i).getHome());
                        ((TextView) view.findViewById(R.id.txtAwayStatsValue)).setText(modelAnalistikArray.get(i).getAway());
                        ((TextView) view.findViewById(R.id.txtStatsName)).setText(StatsTitleBul(modelAnalistikArray.get(i).getType()));

                        FrameLayout fl_1 = (FrameLayout) view.findViewById(R.id.txtHomeStatsFill);
                        // Width 0, MATCH_PARENT height and a weight let the row split space by
                        // weight. The home fill takes homeBar and its spacer takes awayBar, so
                        // 0.6/0.4 fills 60% of the home half. The away side mirrors this.
                        TableRow.LayoutParams leftParam1 = new TableRow.LayoutParams(0, -1, modelAnalistikArray.get(i).getHomeBar());
                        fl_1.setLayoutParams(leftParam1);

                        FrameLayout fl_2 = (FrameLayout) view.findViewById(R.id.txtHomeStatsFillBosluk);
                        TableRow.LayoutParams leftParam2 = new TableRow.LayoutParams(0, -1, modelAnalistikArray.get(i).getAwayBar());
                        fl_2.setLayoutParams(leftParam2);

                        FrameLayout fl_3 = (FrameLayout) view.findViewById(R.id.txtAwayStatsFill);
                        TableRow.LayoutParams rightParam1 = new TableRow.LayoutParams(0, -1, modelAnalistikArray.get(i).getAwayBar());
                        fl_3.setLayoutParams(rightParam1);

                        FrameLayout fl_4 = (FrameLayout) view.findViewById(R.id.txtAwayStatsFillBosluk);
                        TableRow.LayoutParams rightParam2 = new TableRow.LayoutParams(0, -1, modelAnalistikArray.get(i).getHomeBar());
                        fl_4.setLayoutParams(rightParam2);

                        float homeBarBy = modelAnalistikArray.get(i).getHomeBar();
                        float awayBarBy = modelAnalistikArray.get(i).getAwayBar();

                        // Equal weights draw both fills as passive. Otherwise only the larger side
                        // gets the active drawable.
                        if (homeBarBy == awayBarBy) {
                            fl_1.setBackground(ContextCompat.getDrawable(context, R.drawable.matchdetail_stast_pasif_fill));
                            fl_3.setBackground(ContextCompat.getDrawable(context, R.drawable.matchdetail_stast_pasif_fill));
                        } else {
                            if (homeBarBy > awayBarBy) {
                                fl_1.setBackground(ContextCompat.getDrawable(context, R.drawable.matchdetail_stast_aktif_fill));
                                fl_3.setBackground(ContextCompat.getDrawable(context, R.drawable.matchdetail_stast_pasif_fill));
                            } else if (homeBarBy < awayBarBy) {
                                fl_1.setBackground(ContextCompat.getDrawable(context, R.drawable.matchdetail_stast_pasif_fill));
                                fl_3.setBackground(ContextCompat.getDrawable(context, R.drawable.matchdetail_stast_aktif_fill));
                            }
                        }

                        conAnalistikLinear.addView(view);

                    }
                }

                // The placeholder is also shown when statistics arrived but every row failed to
                // parse. Inserting at index 0 keeps it at the top.
                if (modelAnalistikArray.size() == 0) {
                    @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.data_bulunamadi, null);
                    conAnalistikLinear.addView(view, 0);
                }

            } catch (JSONException ex) {
                Log.d("loglar_hata_mac error", ex.getMessage());
            }

            // This point is reached after a JSONException too. Any other exception outside the
            // per-row try jumps to the outer catch and leaves the loading overlay in place.
            FrameLayout conAnalistikLoading = root.findViewById(R.id.conAnalistikLoading);
            conAnalistikLoading.animate().alpha(0.0f).setDuration(100).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The overlay is set to GONE after the fade so it no longer covers the
                    // statistics.
                    conAnalistikLoading.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Matches the feed's type names exactly and case-sensitively. Unknown types are returned
     * unchanged, and a null type throws.
     */
    String StatsTitleBul(String type) {
        String value = type;
        if (type.equals("Shots on Goal")) {
            value = context.getString(R.string.stats_shots_on_goal);
        } else if (type.equals("Shots off Goal")) {
            value = context.getString(R.string.stats_shots_off_goal);
        } else if (type.equals("Shots insidebox")) {
            value = context.getString(R.string.stats_shots_insidebox);
        } else if (type.equals("Shots outsidebox")) {
            value = context.getString(R.string.stats_shots_outsidebox);
        } else if (type.equals("Total Shots")) {
            value = context.getString(R.string.stats_total_shots);
        } else if (type.equals("Blocked Shots")) {
            value = context.getString(R.string.stats_blocked_shots);
        } else if (type.equals("Fouls")) {
            value = context.getString(R.string.stats_fouls);
        } else if (type.equals("Corner Kicks")) {
            value = context.getString(R.string.stats_corner_kicks);
        } else if (type.equals("Offsides")) {
            value = context.getString(R.string.stats_offsides);
        } else if (type.equals("Ball Possession")) {
            value = context.getString(R.string.stats_ball_possession);
        } else if (type.equals("Yellow Cards")) {
            value = context.getString(R.string.stats_yellow_cards);
        } else if (type.equals("Red Cards")) {
            value = context.getString(R.string.stats_red_cards);
        } else if (type.equals("Goalkeeper Saves")) {
            value = context.getString(R.string.stats_goalkeeper_saves);
        } else if (type.equals("Total passes")) {
            value = context.getString(R.string.stats_total_passes);
        } else if (type.equals("Passes accurate")) {
            value = context.getString(R.string.stats_passes_accurate);
        } else if (type.equals("Passes %")) {
            value = context.getString(R.string.stats_Passes_pratsent);
        } else if (type.equals("expected_goals")) {
            value = context.getString(R.string.stats_expected_goals);
        }
        return value;
    }

    public void StartStanding() {
        // The standing list is replaced on every call.
        modelStandingArray = new ArrayList<>();

        conStandingOverall = root.findViewById(R.id.conStandingOverall);
        conStandingHome = root.findViewById(R.id.conStandingHome);
        conStandingAway = root.findViewById(R.id.conStandingAway);

        BWorkerStanding workerStanding = new BWorkerStanding();
        workerStanding.execute();
    }

    /**
     * Parses one standings response into modelStandingArray and builds three tables from it:
     * overall, home and away. Each call logs a screen_view event, appends rows and then fades out
     * the loading overlay. Rows are appended, never cleared here, so a second call without a fresh
     * list shows every team twice.
     */
    void VeriIslemeStanding(String json) {

        try {
            Bundle bl = new Bundle();
            bl.putString(FirebaseAnalytics.Param.ITEM_NAME, "Standing");
            bl.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Fragment Standing");
            bl.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailFragment Standing");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bl);

            final JSONObject jsonObject = new JSONObject(json);
            JSONArray array;
            try {
                // Standings can arrive as an array of groups, each an array of teams, or as one
                // flat array of teams. In the grouped form only the first group is shown. Any
                // failure on the nested path falls back to the flat one.
                array = jsonObject.getJSONArray("response").getJSONObject(0).getJSONObject("league").getJSONArray("standings").getJSONArray(0);
            } catch (Exception ex3) {
                array = jsonObject.getJSONArray("response").getJSONObject(0).getJSONObject("league").getJSONArray("standings");
            }
            // getString also converts a numeric id or name to text, so leagueId reaches the click
            // handler as a String either way.
            final String leagueName = jsonObject.getJSONArray("response").getJSONObject(0).getJSONObject("league").getString("name").toString();
            final String leagueId = jsonObject.getJSONArray("response").getJSONObject(0).getJSONObject("league").getString("id").toString();
            for (int i = 0; i < array.length(); i++) {
                ModelStanding modelStanding = new ModelStanding();
                // Every count is kept as text, exactly as toString gives it, and shown unchanged.
                // A missing key throws and ends parsing for all remaining teams.
                modelStanding.setTeam_name(array.getJSONObject(i).getJSONObject("team").get("name").toString()); // Str
                modelStanding.setLeague_name(leagueName);
                modelStanding.setTeam_id(array.getJSONObject(i).getJSONObject("team").get("id").toString()); // Int
                modelStanding.setOverall_league_position(array.getJSONObject(i).get("rank").toString()); // Int
                modelStanding.setOverall_league_payed(array.getJSONObject(i).getJSONObject("all").get("played").toString()); // Int
                modelStanding.setOverall_league_W(array.getJSONObject(i).getJSONObject("all").get("win").toString()); // Int
                modelStanding.setOverall_league_D(array.getJSONObject(i).getJSONObject("all").get("draw").toString()); // Int
                modelStanding.setOverall_league_L(array.getJSONObject(i).getJSONObject("all").get("lose").toString()); // Int
                modelStanding.setOverall_league_GF(array.getJSONObject(i).getJSONObject("all").getJSONObject("goals").get("for").toString()); // Int
                modelStanding.setOverall_league_GA(array.getJSONObject(i).getJSONObject("all").getJSONObject("goals").get("against").toString()); // Int
                modelStanding.setOverall_league_PTS(array.getJSONObject(i).get("points").toString()); // Int
                modelStanding.setTeam_badge(array.getJSONObject(i).getJSONObject("team").get("logo").toString()); // Str
                // The home and away position and points fields take the overall "rank" and
                // "points", not values from the home or away objects. The home and away sorts
                // below therefore order by that same rank.
                modelStanding.setHome_league_position(array.getJSONObject(i).get("rank").toString()); // Int
                modelStanding.setHome_league_payed(array.getJSONObject(i).getJSONObject("home").get("played").toString()); // Int
                modelStanding.setHome_league_W(array.getJSONObject(i).getJSONObject("home").get("win").toString()); // Int
                modelStanding.setHome_league_D(array.getJSONObject(i).getJSONObject("home").get("draw").toString()); // Int
                modelStanding.setHome_league_L(array.getJSONObject(i).getJSONObject("home").get("lose").toString()); // Int
                modelStanding.setHome_league_GF(array.getJSONObject(i).getJSONObject("home").getJSONObject("goals").get("for").toString()); // Int
                modelStanding.setHome_league_GA(array.getJSONObject(i).getJSONObject("home").getJSONObject("goals").get("against").toString()); // Int
                modelStanding.setHome_league_PTS(array.getJSONObject(i).get("points").toString()); // Int
                modelStanding.setAway_league_position(array.getJSONObject(i).get("rank").toString()); // Int
                modelStanding.setAway_league_payed(array.getJSONObject(i).getJSONObject("away").get("played").toString()); // Int
                modelStanding.setAway_league_W(array.getJSONObject(i).getJSONObject("away").get("win").toString()); // Int
                modelStanding.setAway_league_D(array.getJSONObject(i).getJSONObject("away").get("draw").toString()); // Int
                modelStanding.setAway_league_L(array.getJSONObject(i).getJSONObject("away").get("lose").toString()); // Int
                modelStanding.setAway_league_GF(array.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("for").toString()); // Int
                modelStanding.setAway_league_GA(array.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("against").toString()); // Int
                modelStanding.setAway_league_PTS(array.getJSONObject(i).get("points").toString()); // Int

                // Rows are added in response order, so the overall table is drawn before any sort
                // reorders this shared list.
                modelStandingArray.add(modelStanding);
            }

            for (int i = 0; i < modelStandingArray.size(); i++) {
                // With a null parent, the layout_* attributes on the item's root are not applied
                // when it is inflated.
                View v = inflater.inflate(R.layout.item_mactchdetay_standing, null);
                ((TextView) v.findViewById(R.id.txtStandingIndex)).setText(modelStandingArray.get(i).getOverall_league_position());
                ((TextView) v.findViewById(R.id.txtStandingTeamName)).setText(modelStandingArray.get(i).getTeam_name());
                ((TextView) v.findViewById(R.id.txtStandingP)).setText(modelStandingArray.get(i).getOverall_league_payed());
                ((TextView) v.findViewById(R.id.txtStandingW)).setText(modelStandingArray.get(i).getOverall_league_W());
                ((TextView) v.findViewById(R.id.txtStandingD)).setText(modelStandingArray.get(i).getOverall_league_D());
                ((TextView) v.findViewById(R.id.txtStandingL)).setText(modelStandingArray.get(i).getOverall_league_L());
                ((TextView) v.findViewById(R.id.txtStandingArtiEksi)).setText(modelStandingArray.get(i).getOverall_league_GF() + ":" + modelStandingArray.get(i).getOverall_league_GA());
                ((TextView) v.findViewById(R.id.txtStandingPts)).setText(modelStandingArray.get(i).getOverall_league_PTS());

                // Picasso rejects an empty path, so a blank logo URL leaves the default image in
                // place.
                if (!modelStandingArray.get(i).getTeam_badge().isEmpty()) {
                    ImageView img = v.findViewById(R.id.imgStandingLogo);
                    Picasso.get().load(modelStandingArray.get(i).getTeam_badge()).into(img);
                }

                // The id is captured per row so each click handler opens its own team, not the
                // last one in the loop.
                final String teamId = modelStandingArray.get(i).getTeam_id();
                LinearLayout layoutStandingItem = v.findViewById(R.id.layoutStandingItem);
                FrameLayout frameTeamColor = v.findViewById(R.id.frameTeamColor);
                // The ids are compared as strings, so strTeamHomeId and strTeamAwayId must be in
                // the same text form the response gives. The home team gets the tip_1 stripe and
                // the away team tip_2, both on the shared highlight background.
                if (modelStandingArray.get(i).getTeam_id().equals(strTeamHomeId)) {
                    frameTeamColor.setBackgroundColor(ContextCompat.getColor(context, R.color.tip_1));
                    layoutStandingItem.setBackgroundColor(context.getResources().getColor(R.color.ikinci_koyu_renk));
                }
                if (modelStandingArray.get(i).getTeam_id().equals(strTeamAwayId)) {
                    frameTeamColor.setBackgroundColor(ContextCompat.getColor(context, R.color.tip_2));
                    layoutStandingItem.setBackgroundColor(context.getResources().getColor(R.color.ikinci_koyu_renk));
                }
                final String teamName = modelStandingArray.get(i).getTeam_name();
                final String teamBadge = modelStandingArray.get(i).getTeam_badge();
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkActivityTeamDetail(teamId, leagueId, leagueName, teamName, teamBadge,strMatchSeason);
                    }
                });
                conStandingOverall.addView(v);
            }
            if (modelStandingArray.size() == 0) {
                View viewNoData = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                conStandingOverall.addView(viewNoData);
            }
            // Guards get(0), which would throw on an empty list.
            if(modelStandingArray.size()>0){
                ((TextView) root.findViewById(R.id.txtStandingTitleOverview)).setText(modelStandingArray.get(0).getLeague_name()+" "+context.getString(R.string.table_table));
                ((TextView) root.findViewById(R.id.txtStandingTitleHome)).setText(modelStandingArray.get(0).getLeague_name()+" "+context.getString(R.string.table_table_home));
                ((TextView) root.findViewById(R.id.txtStandingTitleAway)).setText(modelStandingArray.get(0).getLeague_name()+" "+context.getString(R.string.table_table_away));
            }
            // Home Standing
            try {
                // This sorts modelStandingArray in place, so it must run only after the overall
                // table is fully built. Integer.parseInt throws on a non-numeric position. The
                // catch then logs it and leaves the list in its earlier order.
                Collections.sort(modelStandingArray, new Comparator<ModelStanding>() {
                    @Override
                    public int compare(ModelStanding o1, ModelStanding o2) {
                        return (Integer.parseInt(o1.getHome_league_position()) - Integer.parseInt(o2.getHome_league_position()));
                    }
                });
            }catch (Exception ex){
                Log.d("loglar_hata Error Collections",ex.getMessage());
            }

            for (int i = 0; i < modelStandingArray.size(); i++) {
                View v = inflater.inflate(R.layout.item_mactchdetay_standing, null);
                ((TextView) v.findViewById(R.id.txtStandingIndex)).setText(modelStandingArray.get(i).getHome_league_position());
                ((TextView) v.findViewById(R.id.txtStandingTeamName)).setText(modelStandingArray.get(i).getTeam_name());
                ((TextView) v.findViewById(R.id.txtStandingP)).setText(modelStandingArray.get(i).getHome_league_payed());
                ((TextView) v.findViewById(R.id.txtStandingW)).setText(modelStandingArray.get(i).getHome_league_W());
                ((TextView) v.findViewById(R.id.txtStandingD)).setText(modelStandingArray.get(i).getHome_league_D());
                ((TextView) v.findViewById(R.id.txtStandingL)).setText(modelStandingArray.get(i).getHome_league_L());
                ((TextView) v.findViewById(R.id.txtStandingArtiEksi)).setText(modelStandingArray.get(i).getHome_league_GF() + ":" + modelStandingArray.get(i).getHome_league_GA());
                ((TextView) v.findViewById(R.id.txtStandingPts)).setText(modelStandingArray.get(i).getHome_league_PTS());

                if (!modelStandingArray.get(i).getTeam_badge().isEmpty()) {
                    ImageView img = v.findViewById(R.id.imgStandingLogo);
                    Picasso.get().load(modelStandingArray.get(i).getTeam_badge()).into(img);
                }

                final String teamId = modelStandingArray.get(i).getTeam_id();
                // In the home and away tables both match teams get only the background highlight,
                // not the coloured stripe.
                if (teamId.equals(strTeamHomeId) || teamId.equals(strTeamAwayId)) {
                    LinearLayout layoutStandingItem = v.findViewById(R.id.layoutStandingItem);
                    layoutStandingItem.setBackgroundColor(context.getResources().getColor(R.color.ikinci_koyu_renk));
                }
                final String teamName = modelStandingArray.get(i).getTeam_name();
                final String teamBadge = modelStandingArray.get(i).getTeam_badge();
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkActivityTeamDetail(teamId, leagueId, leagueName, teamName, teamBadge,strMatchSeason);
                    }
                });
                conStandingHome.addView(v);

                if (modelStandingArray.size() == 0) {
                    View viewNoData = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conStandingHome.addView(viewNoData);
                }
            }
            // Away Standing
            try {
                // A failed parse is ignored here without logging, and the away table keeps the
                // home ordering.
                Collections.sort(modelStandingArray, new Comparator<ModelStanding>() {
                    @Override
                    public int compare(ModelStanding o1, ModelStanding o2) {
                        return (Integer.parseInt(o1.getAway_league_position()) - Integer.parseInt(o2.getAway_league_position()));
                    }
                });
            }catch (Exception ex){

            }

            for (int i = 0; i < modelStandingArray.size(); i++) {
                View v = inflater.inflate(R.layout.item_mactchdetay_standing, null);
                ((TextView) v.findViewById(R.id.txtStandingIndex)).setText(modelStandingArray.get(i).getAway_league_position());
                ((TextView) v.findViewById(R.id.txtStandingTeamName)).setText(modelStandingArray.get(i).getTeam_name());
                ((TextView) v.findViewById(R.id.txtStandingP)).setText(modelStandingArray.get(i).getAway_league_payed());
                ((TextView) v.findViewById(R.id.txtStandingW)).setText(modelStandingArray.get(i).getAway_league_W());
                ((TextView) v.findViewById(R.id.txtStandingD)).setText(modelStandingArray.get(i).getAway_league_D());
                ((TextView) v.findViewById(R.id.txtStandingL)).setText(modelStandingArray.get(i).getAway_league_L());
                ((TextView) v.findViewById(R.id.txtStandingArtiEksi)).setText(modelStandingArray.get(i).getAway_league_GF() + ":" + modelStandingArray.get(i).getAway_league_GA());
                ((TextView) v.findViewById(R.id.txtStandingPts)).setText(modelStandingArray.get(i).getAway_league_PTS());

                if (!modelStandingArray.get(i).getTeam_badge().isEmpty()) {
                    ImageView img = v.findViewById(R.id.imgStandingLogo);
                    Picasso.get().load(modelStandingArray.get(i).getTeam_badge()).into(img);
                }

                final String teamId = modelStandingArray.get(i).getTeam_id();
                if (teamId.equals(strTeamHomeId) || teamId.equals(strTeamAwayId)) {
                    LinearLayout layoutStandingItem = v.findViewById(R.id.layoutStandingItem);
                    layoutStandingItem.setBackgroundColor(context.getResources().getColor(R.color.ikinci_koyu_renk));
                }
                final String teamName = modelStandingArray.get(i).getTeam_name();
                final String teamBadge = modelStandingArray.get(i).getTeam_badge();
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkActivityTeamDetail(teamId, leagueId, leagueName, teamName, teamBadge,strMatchSeason);
                    }
                });
                conStandingAway.addView(v);

                if (modelStandingArray.size() == 0) {
                    View viewNoData = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conStandingAway.addView(viewNoData);
                }
            }

        } catch (Exception ex) {
            // Reached when parsing or drawing fails partway. Rows already added stay on screen.
            // The no-data placeholder is added to each table only when no team was parsed at all.
            try {
                Log.d("loglar_hata Standing", ex.getMessage());
                if (modelStandingArray.size() == 0) {
                    View viewNoData = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conStandingOverall.addView(viewNoData);
                }
                if (modelStandingArray.size() == 0) {
                    View viewNoData = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conStandingHome.addView(viewNoData);
                }
                if (modelStandingArray.size() == 0) {
                    View viewNoData = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conStandingAway.addView(viewNoData);
                }
            } catch (Exception ex2) {
                // If even the placeholders fail, the method returns before the fade below, so the
                // loading overlay stays visible.
                return;
            }
        }
        // This runs after both success and a handled failure, so the overlay is removed either
        // way.
        try {
            final FrameLayout conStandingLoading = (FrameLayout) root.findViewById(R.id.conStandingLoading);
            // Only the alpha is animated. The overlay keeps its space and can take touches until
            // onAnimationEnd sets it to GONE.
            conStandingLoading.animate().alpha(0.0f)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            conStandingLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
        } catch (Exception ex) {

        }

    }

    /**
     * Resets the three head-to-head lists and the live flag before a new BWorkerH2H instance is
     * started. Results from an earlier call are therefore not merged into the new lists.
     */
    public void StartHTH() {
        isLive = false;
        modelH2HArray = new ArrayList<>();
        modelH2HHomeArray = new ArrayList<>();
        modelH2HAwayArray = new ArrayList<>();
        // The container is looked up on each start from root, so root must already hold the
        // inflated layout.
        conH2H = (LinearLayout) root.findViewById(R.id.conH2H);

        new BWorkerH2H().execute();
    }

    /**
     * Parses the head-to-head JSON, adds its matches to modelH2HArray and adds one row per match
     * to conH2H. The list is appended to, not cleared, and must be created before this is called.
     */
    void VeriIslemeH2H(String strResponse) {
        try {

            // The screen-view event is logged before parsing, so it is sent even when the response
            // cannot be read.
            try {
                Bundle bundleEventLog = new Bundle();
                bundleEventLog.putString(FirebaseAnalytics.Param.ITEM_NAME, "H2H");
                bundleEventLog.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Fragment H2H");
                bundleEventLog.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailFragmentH2H");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleEventLog);

                ((TextView) root.findViewById(R.id.txtH2HTitle)).setText(strTeamHomeNameInclude + " VS " + strTeamAwayNameInclude);

                // The body must be an object with a "response" array. If it is not, a
                // JSONException skips every row, but the empty-data view below still appears.
                JSONArray arrDataH2H = new JSONObject(strResponse).getJSONArray("response");
                for (int i = 0; i < arrDataH2H.length(); i++) {
                    ModelFixtureItem modelH2H = new ModelFixtureItem();

                    modelH2H.setMatch_id(arrDataH2H.getJSONObject(i).getJSONObject("fixture").get("id").toString());
                    modelH2H.setMatch_hometeam_name(arrDataH2H.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("name").toString());
                    modelH2H.setMatch_awayteam_name(arrDataH2H.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("name").toString());

                    modelH2H.setTeam_home_badge(arrDataH2H.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("logo").toString());
                    modelH2H.setTeam_away_badge(arrDataH2H.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("logo").toString());

                    modelH2H.setMatch_hometeam_score(StringIslemleri.NullToTire(arrDataH2H.getJSONObject(i).getJSONObject("goals").get("home").toString()));
                    modelH2H.setMatch_awayteam_score(StringIslemleri.NullToTire(arrDataH2H.getJSONObject(i).getJSONObject("goals").get("away").toString()));

                    try {
                        // parse(String) reads only the leading part, so a trailing offset is
                        // ignored and the time is taken in the device's zone. For example,
                        // "2021-05-01T19:00:00+00:00" gives date "2021-05-01" and time "07:00",
                        // because "hh" is a 12-hour field with no AM/PM marker.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(format.parse(arrDataH2H.getJSONObject(i).getJSONObject("fixture").get("date").toString()));

                        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
                        modelH2H.setMatch_date(sdfDate.format(calendar.getTime()));

                        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm");
                        modelH2H.setMatch_time(sdfTime.format(calendar.getTime()));

                    } catch (Exception e) {
                        // If parsing fails, the raw date string is kept and the time is left
                        // unset. Its "yyyy-MM-dd" prefix still sorts in step with parsed dates.
                        modelH2H.setMatch_date(arrDataH2H.getJSONObject(i).getJSONObject("fixture").get("date").toString());
                        Log.e("loglar_hata", e.getMessage());
                    }


                    modelH2HArray.add(modelH2H);

                }

                //Listeyi sıralama işlemi
                Collections.sort(modelH2HArray, new Comparator<ModelFixtureItem>() {
                    @Override
                    public int compare(ModelFixtureItem m1, ModelFixtureItem m2) {
                        // Plain string comparison matches calendar order only because dates are
                        // zero-padded "yyyy-MM-dd".
                        return m1.getMatch_date().compareTo(m2.getMatch_date());
                    }
                });
                // Reversing the ascending sort lists the newest match first. Matches on the same
                // day end up in reverse order of arrival.
                Collections.reverse(modelH2HArray);


                for (int i = 0; i < modelH2HArray.size(); i++) {

                    try {

                        // With a null parent, the layout params on the item's root are not
                        // applied.
                        View viewH2H = inflater.inflate(R.layout.item_mactchdetay_h2h, null);


                        TextView txtH2HTeamHome = viewH2H.findViewById(R.id.txtH2HTeamHome);
                        txtH2HTeamHome.setText(modelH2HArray.get(i).getMatch_hometeam_name());

                        TextView txtH2HTeamAway = viewH2H.findViewById(R.id.txtH2HTeamAway);
                        txtH2HTeamAway.setText(modelH2HArray.get(i).getMatch_awayteam_name());

                        TextView txtH2HTarih = viewH2H.findViewById(R.id.txtH2HTarih);
                        txtH2HTarih.setText(modelH2HArray.get(i).getMatch_date());

                        TextView txtH2HScore = viewH2H.findViewById(R.id.txtH2HScore);
                        txtH2HScore.setText(modelH2HArray.get(i).getMatch_hometeam_score() + " : " + modelH2HArray.get(i).getMatch_awayteam_score());

                        // The badge is loaded only if present, since Picasso rejects an empty
                        // path.
                        if (!modelH2HArray.get(i).getTeam_home_badge().isEmpty()) {
                            ImageView imgH2HHomeLogo = viewH2H.findViewById(R.id.txtH2HHomeLogo);

                            Picasso.get().
                                    load(modelH2HArray.get(i).getTeam_home_badge()).
                                    into(imgH2HHomeLogo);
                        }

                        if (!modelH2HArray.get(i).getTeam_away_badge().isEmpty()) {
                            ImageView imgH2HAwayLogo = viewH2H.findViewById(R.id.txtH2HAwayLogo);

                            Picasso.get().
                                    load(modelH2HArray.get(i).getTeam_away_badge()).
                                    into(imgH2HAwayLogo);
                        }

                        // Both scores must parse as integers. Otherwise the row is dropped,
                        // because it is only added to conH2H at the end of this block.
                        int intMatchScoreHome = Integer.parseInt(modelH2HArray.get(i).getMatch_hometeam_score());
                        int intMatchScoreAway = Integer.parseInt(modelH2HArray.get(i).getMatch_awayteam_score());
                        // On a draw neither team name is highlighted.
                        if (intMatchScoreHome > intMatchScoreAway) {
                            txtH2HTeamHome.setTextColor(context.getResources().getColor(R.color.beyaz_text));
                        } else if (intMatchScoreHome < intMatchScoreAway) {
                            txtH2HTeamAway.setTextColor(context.getResources().getColor(R.color.beyaz_text));
                        }

                        //Item tıklanıldığında
                        final String finalMatchId = modelH2HArray.get(i).getMatch_id();
                        viewH2H.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickFixtureItem(finalMatchId);
                            }
                        });

                        conH2H.addView(viewH2H);

                    } catch (Exception e) {
                    }
                }
            } catch (JSONException e) {
                Log.d("loglar_ hata", e.getMessage());
                e.printStackTrace();
            }


            // This also runs after a JSON failure, so a parse error shows the no-data view.
            if (modelH2HArray.size() == 0) {
                final View noDataView = inflater.inflate(R.layout.data_bulunamadi_mini2, null);
                conH2H.addView(noDataView);
            }

            final FrameLayout conH2HAnaLoading = (FrameLayout) root.findViewById(R.id.conH2HAnaLoading);
            // At the end of the fade the overlay is set to GONE so it no longer takes touches. If
            // the fade is cancelled, it stays visible.
            conH2HAnaLoading.animate().alpha(0.0f)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            conH2HAnaLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });

        } catch (Exception e) {
            Log.e("loglar_hata_hata", e.getMessage());
        }
    }

    void ClickFixtureItem(String tag) {

        Bundle arguments = new Bundle();
        arguments.putString("MatchId", tag);
        Log.d("loglar_", tag);
        Intent intent = new Intent(context, MatchDetail2Activity.class);
        // This flag is needed to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(arguments);
        context.startActivity(intent);
    }

    /**
     * Each call starts with a fresh events list before filling it.
     */
    public void StartEvents(String strResponse) {
        modelEventsModernizeredArray = new ArrayList<>();
        conEventsItem = root.findViewById(R.id.conEventsItem);
        conEventsAll = root.findViewById(R.id.conEventsAll);

        VeriIsleEvents(strResponse);
    }

    /**
     * Parses the "events" array from the JSON text in cevap and adds one row per event to
     * conEventsItem, with the home team on the left panel and the away team on the right. It then
     * fades out the loading overlay, whether or not parsing succeeded.
     */
    public void VeriIsleEvents(String cevap) {
        try {
            // The screen-view event is logged before parsing, so it is sent even when the JSON
            // turns out to be invalid.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Events");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Fragment Events");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailFragmentEvents");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
            // A missing key or a non-object entry anywhere in the array throws here or in the loop
            // below. That jumps past all rendering, including the empty-state view, so neither the
            // list nor the not-found view appears.
            JSONArray jsonArray = new JSONObject(cevap).getJSONArray("events");

            for (int i = 0; i < jsonArray.length(); i++) {
                ModelEventsModernizered mModernizered = new ModelEventsModernizered();

                // A JSON null read with get() becomes JSONObject.NULL, whose toString() is the
                // text "null". The "null" string checks further down depend on this.
                mModernizered.setTime_elapsed(jsonArray.getJSONObject(i).getJSONObject("time").get("elapsed").toString());
                mModernizered.setTime_extra(jsonArray.getJSONObject(i).getJSONObject("time").get("extra").toString());
                // Team ids are kept as strings, so a numeric 33 becomes "33". It only matches
                // strTeamHomeId or strTeamAwayId if those hold the same text form.
                mModernizered.setTeam_id(jsonArray.getJSONObject(i).getJSONObject("team").get("id").toString());
                mModernizered.setTeam_name(jsonArray.getJSONObject(i).getJSONObject("team").get("name").toString());
                mModernizered.setTeam_logo(jsonArray.getJSONObject(i).getJSONObject("team").get("logo").toString());
                mModernizered.setPlayer_id(jsonArray.getJSONObject(i).getJSONObject("player").get("id").toString());
                // Only the player name goes through StringIslemleri.NullToTire. The assist name
                // below is stored exactly as it arrives.
                mModernizered.setPlayer_name(StringIslemleri.NullToTire(jsonArray.getJSONObject(i).getJSONObject("player").get("name").toString()));
                mModernizered.setAssist_id(jsonArray.getJSONObject(i).getJSONObject("assist").get("id").toString());
                mModernizered.setAssist_name(jsonArray.getJSONObject(i).getJSONObject("assist").get("name").toString());
                mModernizered.setType(jsonArray.getJSONObject(i).get("type").toString());
                mModernizered.setDetail(jsonArray.getJSONObject(i).get("detail").toString());
                mModernizered.setComments(jsonArray.getJSONObject(i).get("comments").toString());

                // This list is only ever appended to in this method and never cleared. Calling the
                // method again adds the new events after those from earlier calls.
                modelEventsModernizeredArray.add(mModernizered);

            }
            // Rendering starts only after every event has parsed, so one bad event means no rows
            // at all.
            for (int i = 0; i < modelEventsModernizeredArray.size(); i++) {

                // Inflating with a null parent drops the layout_ attributes on the item's root
                // element.
                View viewContiner = inflater.inflate(R.layout.item_events_continer, null);
                TextView txtEventsTime = (TextView) viewContiner.findViewById(R.id.txtEventsTime);

                String time = modelEventsModernizeredArray.get(i).getTime_elapsed();

                // Example: elapsed "45" with extra "2" shows as "45" over "+2". With no extra time
                // the value is the text "null" and only "45" is shown.
                if (!modelEventsModernizeredArray.get(i).getTime_extra().trim().equals("null")) {
                    time = time + "\n" + "+" + modelEventsModernizeredArray.get(i).getTime_extra();
                }

                txtEventsTime.setText(time);

                FrameLayout frameLeftContinerPanel = (FrameLayout) viewContiner.findViewById(R.id.frameLeftContinerPanel);
                LinearLayout conLeftContiner = (LinearLayout) viewContiner.findViewById(R.id.frameLeftContiner);

                FrameLayout frameRightContinerPanel = (FrameLayout) viewContiner.findViewById(R.id.frameRightContinerPanel);
                LinearLayout conRightContiner = (LinearLayout) viewContiner.findViewById(R.id.frameRightContiner);

                String type = modelEventsModernizeredArray.get(i).getType();

                // Type matching is exact and case-sensitive: "Goal", "Card", "subst" and "Var". An
                // event of any other type, or from a team matching neither id, still gets a row
                // showing only its time.
                if (type.equals("Goal")) {
                    if (modelEventsModernizeredArray.get(i).getTeam_id().equals(strTeamHomeId)) {

                        frameLeftContinerPanel.setVisibility(View.VISIBLE);

                        View viewEventHome = inflater.inflate(R.layout.item_events_event_left, null);

                        TextView txtEventsDetay = (TextView) viewEventHome.findViewById(R.id.txtEvent);
                        txtEventsDetay.setText(modelEventsModernizeredArray.get(i).getPlayer_name());

                        ImageView imgEvent = (ImageView) viewEventHome.findViewById(R.id.imgEvent);
                        // Detail must match exactly. Any other goal detail keeps whatever image
                        // the item layout defines.
                        if (modelEventsModernizeredArray.get(i).getDetail().equals("Penalty")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_green));
                        } else if (modelEventsModernizeredArray.get(i).getDetail().equals("Own Goal")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_red));
                        } else if (modelEventsModernizeredArray.get(i).getDetail().equals("Normal Goal")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                        } else if (modelEventsModernizeredArray.get(i).getDetail().equals("Missed Penalty")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.penalty_cancel_icon));
                        }

                        conLeftContiner.addView(viewEventHome);

                        // The assist row is added only when the assist id is not the text "null".
                        // It goes under the scorer, in the same panel.
                        if (!modelEventsModernizeredArray.get(i).getAssist_id().trim().equals("null")) {
                            View viewEventHome1 = inflater.inflate(R.layout.item_events_event_left, null);

                            TextView txtEventsDetay1 = (TextView) viewEventHome1.findViewById(R.id.txtEvent);
                            txtEventsDetay1.setText(modelEventsModernizeredArray.get(i).getAssist_name());

                            ImageView imgEvent1 = (ImageView) viewEventHome1.findViewById(R.id.imgEvent);
                            imgEvent1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_assist_icon));

                            conLeftContiner.addView(viewEventHome1);
                        }

                    } else if (modelEventsModernizeredArray.get(i).getTeam_id().equals(strTeamAwayId)) {

                        frameRightContinerPanel.setVisibility(View.VISIBLE);

                        View viewEventAway = inflater.inflate(R.layout.item_events_event_right, null);

                        TextView txtEventsDetay = (TextView) viewEventAway.findViewById(R.id.txtEvent);
                        txtEventsDetay.setText(modelEventsModernizeredArray.get(i).getPlayer_name());

                        ImageView imgEvent = (ImageView) viewEventAway.findViewById(R.id.imgEvent);
                        if (modelEventsModernizeredArray.get(i).getDetail().equals("Penalty")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_green));
                        } else if (modelEventsModernizeredArray.get(i).getDetail().equals("Own Goal")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_red));
                        } else if (modelEventsModernizeredArray.get(i).getDetail().equals("Normal Goal")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                        } else if (modelEventsModernizeredArray.get(i).getDetail().equals("Missed Penalty")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.penalty_cancel_icon));
                        }

                        conRightContiner.addView(viewEventAway);

                        if (!modelEventsModernizeredArray.get(i).getAssist_id().trim().equals("null")) {

                            View viewEventAway1 = inflater.inflate(R.layout.item_events_event_right, null);

                            TextView txtEventsDetay1 = (TextView) viewEventAway1.findViewById(R.id.txtEvent);
                            txtEventsDetay1.setText(modelEventsModernizeredArray.get(i).getAssist_name());

                            ImageView imgEvent1 = (ImageView) viewEventAway1.findViewById(R.id.imgEvent);
                            imgEvent1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_assist_icon));

                            conRightContiner.addView(viewEventAway1);
                        }
                    }
                } else if (type.equals("Card")) {

                    String mDetail = modelEventsModernizeredArray.get(i).getDetail();

                    if (modelEventsModernizeredArray.get(i).getTeam_id().equals(strTeamHomeId)) {

                        frameLeftContinerPanel.setVisibility(View.VISIBLE);

                        View viewEventHome = inflater.inflate(R.layout.item_events_event_left, null);

                        TextView txtEventsDetay = (TextView) viewEventHome.findViewById(R.id.txtEvent);
                        txtEventsDetay.setText(modelEventsModernizeredArray.get(i).getPlayer_name());

                        ImageView imgEvent = (ImageView) viewEventHome.findViewById(R.id.imgEvent);
                        // Yellow is tested before Red, so a detail containing both words, such as
                        // "Second Yellow card", gets the yellow card icon.
                        if (mDetail.contains("Yellow")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yellow_card));
                        } else if (mDetail.contains("Red")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_red_card));
                        }

                        conLeftContiner.addView(viewEventHome);

                    } else if (modelEventsModernizeredArray.get(i).getTeam_id().equals(strTeamAwayId)) {

                        frameRightContinerPanel.setVisibility(View.VISIBLE);

                        View vieventAway = inflater.inflate(R.layout.item_events_event_right, null);

                        TextView txtEventsDetay = (TextView) vieventAway.findViewById(R.id.txtEvent);
                        txtEventsDetay.setText(modelEventsModernizeredArray.get(i).getPlayer_name());

                        ImageView imgEvent = (ImageView) vieventAway.findViewById(R.id.imgEvent);

                        if (mDetail.contains("Yellow")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yellow_card));
                        } else if (mDetail.contains("Red")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_red_card));
                        }

                        conRightContiner.addView(vieventAway);

                    }

                } else if (type.equals("subst")) {

                    if (modelEventsModernizeredArray.get(i).getTeam_id().equals(strTeamHomeId)) {

                        frameLeftContinerPanel.setVisibility(View.VISIBLE);

                        View viewEventHome = inflater.inflate(R.layout.item_events_event_left, null);

                        TextView txtEventsDetay = (TextView) viewEventHome.findViewById(R.id.txtEvent);
                        txtEventsDetay.setText(modelEventsModernizeredArray.get(i).getPlayer_name());

                        ImageView imgEvent = (ImageView) viewEventHome.findViewById(R.id.imgEvent);
                        imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_green));

                        conLeftContiner.addView(viewEventHome);

                        // Each substitution always adds two rows: the player name with the green
                        // arrow and the assist name with the red arrow. Unlike goals, the assist
                        // is not checked for "null" here.
                        View viewEventHomeOUT = inflater.inflate(R.layout.item_events_event_left, null);

                        TextView txtEventsDetayOUT = (TextView) viewEventHomeOUT.findViewById(R.id.txtEvent);
                        txtEventsDetayOUT.setText(modelEventsModernizeredArray.get(i).getAssist_name());

                        ImageView imgEventOUT = (ImageView) viewEventHomeOUT.findViewById(R.id.imgEvent);
                        imgEventOUT.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_red));

                        conLeftContiner.addView(viewEventHomeOUT);

                    } else if (modelEventsModernizeredArray.get(i).getTeam_id().equals(strTeamAwayId)) {
                        frameRightContinerPanel.setVisibility(View.VISIBLE);

                        View viewEventAway = inflater.inflate(R.layout.item_events_event_right, null);

                        TextView txtEventsDetay = (TextView) viewEventAway.findViewById(R.id.txtEvent);
                        txtEventsDetay.setText(modelEventsModernizeredArray.get(i).getPlayer_name());

                        ImageView imgEvent = (ImageView) viewEventAway.findViewById(R.id.imgEvent);

                        imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_green));

                        conRightContiner.addView(viewEventAway);

                        View viewEventAwayOut = inflater.inflate(R.layout.item_events_event_right, null);

                        TextView txtEventsDetayOut = (TextView) viewEventAwayOut.findViewById(R.id.txtEvent);
                        txtEventsDetayOut.setText(modelEventsModernizeredArray.get(i).getAssist_name());

                        ImageView imgEventOut = (ImageView) viewEventAwayOut.findViewById(R.id.imgEvent);

                        imgEventOut.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_red));

                        conRightContiner.addView(viewEventAwayOut);

                    }

                }

                // This is a separate if rather than an else-if. It still cannot run together with
                // the branches above, because type can equal only one of the strings.
                if (type.equals("Var")) {
                    if (modelEventsModernizeredArray.get(i).getTeam_id().equals(strTeamHomeId)) {

                        frameLeftContinerPanel.setVisibility(View.VISIBLE);
                        View viewEventHome = inflater.inflate(R.layout.item_events_event_left, null);

                        TextView txtEventsDetay = (TextView) viewEventHome.findViewById(R.id.txtEvent);
                        txtEventsDetay.setText(modelEventsModernizeredArray.get(i).getPlayer_name());

                        ImageView imgEvent = (ImageView) viewEventHome.findViewById(R.id.imgEvent);
                        // "confirmed" is tested first. A detail matching none of the three
                        // substrings keeps the layout's default image.
                        if (modelEventsModernizeredArray.get(i).getDetail().contains("confirmed")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.penalty_icon));
                        } else if (modelEventsModernizeredArray.get(i).getDetail().contains("cancelled") || modelEventsModernizeredArray.get(i).getDetail().contains("Goal Disallowed")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.penalty_saved));
                        }

                        conLeftContiner.addView(viewEventHome);

                        if (!modelEventsModernizeredArray.get(i).getAssist_id().trim().equals("null")) {
                            View viewEventHome1 = inflater.inflate(R.layout.item_events_event_left, null);

                            TextView txtEventsDetay1 = (TextView) viewEventHome1.findViewById(R.id.txtEvent);
                            txtEventsDetay1.setText(modelEventsModernizeredArray.get(i).getAssist_name());

                            ImageView imgEvent1 = (ImageView) viewEventHome1.findViewById(R.id.imgEvent);
                            imgEvent1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_assist_icon));

                            conLeftContiner.addView(viewEventHome1);
                        }


                    } else if (modelEventsModernizeredArray.get(i).getTeam_id().equals(strTeamAwayId)) {

                        frameRightContinerPanel.setVisibility(View.VISIBLE);
                        View viewEventAway = inflater.inflate(R.layout.item_events_event_right, null);

                        TextView txtEventsDetay = (TextView) viewEventAway.findViewById(R.id.txtEvent);
                        txtEventsDetay.setText(modelEventsModernizeredArray.get(i).getPlayer_name());

                        ImageView imgEvent = (ImageView) viewEventAway.findViewById(R.id.imgEvent);
                        if (modelEventsModernizeredArray.get(i).getDetail().contains("confirmed")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.penalty_icon));
                        } else if (modelEventsModernizeredArray.get(i).getDetail().contains("cancelled") || modelEventsModernizeredArray.get(i).getDetail().contains("Goal Disallowed")) {
                            imgEvent.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.penalty_saved));
                        }

                        conRightContiner.addView(viewEventAway);

                        if (!modelEventsModernizeredArray.get(i).getAssist_id().trim().equals("null")) {
                            View viewEventAway1 = inflater.inflate(R.layout.item_events_event_right, null);

                            TextView txtEventsDetay1 = (TextView) viewEventAway1.findViewById(R.id.txtEvent);
                            txtEventsDetay1.setText(modelEventsModernizeredArray.get(i).getAssist_name());

                            ImageView imgEvent1 = (ImageView) viewEventAway1.findViewById(R.id.imgEvent);
                            imgEvent1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_assist_icon));

                            conRightContiner.addView(viewEventAway1);
                        }
                    }
                }

                // Every parsed event adds a row, even when neither team panel was filled.
                conEventsItem.addView(viewContiner);

            }

            // The empty state is only reached when parsing succeeded with zero events. It hides
            // the whole events container and adds the not-found layout to conEvents.
            if (modelEventsModernizeredArray.size() == 0) {
                conEventsAll.setVisibility(View.GONE);
                View viewNull = inflater.inflate(R.layout.data_bulunamadi, null);
                conEvents.addView(viewNull);
            }

        } catch (JSONException e) {

            // If logging itself throws, the method returns early and the loading overlay is left
            // showing.
            try {
                Log.d("loglar_hata", e.toString());
                e.printStackTrace();
            } catch (Exception ex) {
                return;
            }

        } catch (Exception e) {

            try {
                Log.d("loglar_hata", e.toString());
                e.printStackTrace();
            } catch (Exception ex) {
                return;
            }
        }

        // This runs after success and after either caught exception, so the loading overlay is
        // removed in both cases. A failure in this block returns quietly.
        try {
            final FrameLayout conEventsLoading = (FrameLayout) root.findViewById(R.id.conEventsLoading);
            // Fading to alpha 0 alone would leave the overlay in the layout. It is set to GONE
            // once the animation ends.
            conEventsLoading.animate().alpha(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    conEventsLoading.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception ex) {
            return;
        }

    }

    /**
     * Recreates every lineup list so a repeated call starts empty, then looks up the lineup views
     * in root. Both happen before VeriIsleLinesup receives the JSON text.
     */
    public void StartLinesUp(String mJsonObject) {

        modelLinesupHomeArray = new ArrayList<>();
        modelLinesupAwayArray = new ArrayList<>();
        modelLinesupYedeklerHomeArray = new ArrayList<>();
        modelLinesupYedeklerAwayArray = new ArrayList<>();
        modelLinesupCoachHomeArray = new ArrayList<>();
        modelLinesupCoachAwayArray = new ArrayList<>();
        modelLinesupSakatlarHomeArray = new ArrayList<>();
        modelLinesupSakatlarAwayArray = new ArrayList<>();
        modelLinesupStatsHomeArray = new ArrayList<>();
        modelLinesupStatsAwayArray = new ArrayList<>();

        conLinesUpSahaHome = root.findViewById(R.id.conLinesUpSahaHome);
        conLinesUpSahaAway = root.findViewById(R.id.conLinesUpSahaAway);
        frameLinesupConSaha = root.findViewById(R.id.frameLinesupConSaha);
        linerLinesupConTable = root.findViewById(R.id.linerLinesupConTable);
        linerLinesupConTableCouch = root.findViewById(R.id.linerLinesupConTableCouch);
        linerLinesupConTableYedekler = root.findViewById(R.id.linerLinesupConTableYedekler);
        conLinesupYedeklerHome = root.findViewById(R.id.conLinesupYedeklerHome);
        conLinesupYedeklerAway = root.findViewById(R.id.conLinesupYedeklerAway);
        conLinesupCouchHome = root.findViewById(R.id.conLinesupCouchHome);
        conLinesupCouchAway = root.findViewById(R.id.conLinesupCouchAway);
        conLinesupDataBulunamadi = root.findViewById(R.id.conLinesupDataBulunamadi);
        conLinesupAllContiner = root.findViewById(R.id.conLinesupAllContiner);

        VeriIsleLinesup(mJsonObject);
    }

    /**
     * Parses one fixture lineup response and fills the lineup tab. That covers venue, referee,
     * team names and formations, starters drawn on a field (or listed when drawing fails),
     * substitutes and coaches. Each player also gets goal, assist, card and substitution icons
     * taken from modelEventsModernizeredArray. Results are appended to the model list fields,
     * which this method never clears. All lists, views, inflater, context and the events list must
     * therefore be set before the call, and a second call on the same instance adds every entry
     * again. In both "lineups" and "players", index 0 is treated as the home side and index 1 as
     * the away side.
     */
    void VeriIsleLinesup(String response) {

        Log.d("loglar_lineap","girdi");
        // The outer catch takes every other exception and only logs it. The loading overlay then
        // stays on screen, because its fade is inside this try.
        try {
        // This inner catch handles JSONException only. A missing key anywhere not wrapped in its
        // own try ends the parsing, but the "no data" check and the loading fade after it still
        // run.
        try {
            // The screen view is logged on every call before any parsing, so it is counted even
            // when the response cannot be read.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Linesup");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Fragment Linesup");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailFragmentLinesup");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


            JSONObject jsonObjectLineup = new JSONObject(response);
            // "lineups" must hold at least two entries, index 0 used as home and index 1 as away.
            // With fewer, getJSONObject throws JSONException before anything is drawn, and the
            // empty home list later brings up the "no data" panel.
            String strTeamHomeDizilis = jsonObjectLineup.getJSONArray("lineups").getJSONObject(0).get("formation").toString();
            String strTeamAwayDizilis = jsonObjectLineup.getJSONArray("lineups").getJSONObject(1).get("formation").toString();
            ((TextView) root.findViewById(R.id.txtStadyum)).setText(jsonObjectLineup.getJSONObject("fixture").getJSONObject("venue").get("name").toString());
            ((TextView) root.findViewById(R.id.txtHakem)).setText(jsonObjectLineup.getJSONObject("fixture").get("referee").toString());

            ((TextView) root.findViewById(R.id.txtSahaHomeName)).setText(jsonObjectLineup.getJSONObject("teams").getJSONObject("home").get("name").toString());
            ((TextView) root.findViewById(R.id.txtSahaHomeDizilis)).setText(strTeamHomeDizilis);
            ((TextView) root.findViewById(R.id.txtSahaAwayName)).setText(jsonObjectLineup.getJSONObject("teams").getJSONObject("away").get("name").toString());
            ((TextView) root.findViewById(R.id.txtSahaAwayDizilis)).setText(strTeamAwayDizilis);

            // Only the home formation is checked. An empty one hides the field, substitutes and
            // coach tables. The model lists then stay empty, so the "no data" panel is shown
            // further down.
            if (strTeamHomeDizilis.isEmpty()) {
                frameLinesupConSaha.setVisibility(View.GONE);
                linerLinesupConTableYedekler.setVisibility(View.GONE);
                linerLinesupConTableCouch.setVisibility(View.GONE);
            } else {


                // These reads throw JSONException when a key is missing. That skips every section
                // below, including substitutes and coaches, not just the field.
                JSONArray homeStartXI = jsonObjectLineup.getJSONArray("lineups").getJSONObject(0).getJSONArray("startXI");
                JSONArray awayStartXI = jsonObjectLineup.getJSONArray("lineups").getJSONObject(1).getJSONArray("startXI");
                JSONArray homeSubstitutes = jsonObjectLineup.getJSONArray("lineups").getJSONObject(0).getJSONArray("substitutes");
                JSONArray awaySubstitutes = jsonObjectLineup.getJSONArray("lineups").getJSONObject(1).getJSONArray("substitutes");
                JSONObject homeCoach = jsonObjectLineup.getJSONArray("lineups").getJSONObject(0).getJSONObject("coach");
                JSONObject awayCoach = jsonObjectLineup.getJSONArray("lineups").getJSONObject(1).getJSONObject("coach");

//----------------------------------Line Up START----------------------------------------------------------
                for (int i = 0; i < homeStartXI.length(); i++) {
                    // A starter's number, name, pos and id must all be present, because get throws
                    // on a missing key and abandons the whole parse. player_key holds the id as
                    // text and is the value that events and substitute stats are compared against
                    // later. Entries are added in startXI order, and the field drawing draws the
                    // first one alone on its own row.
                    ModelLinesup modelLinesup = new ModelLinesup();
                    modelLinesup.setLineup_number(homeStartXI.getJSONObject(i).getJSONObject("player").get("number").toString());
                    modelLinesup.setLineup_player(homeStartXI.getJSONObject(i).getJSONObject("player").get("name").toString());
                    modelLinesup.setLineup_position(homeStartXI.getJSONObject(i).getJSONObject("player").get("pos").toString());
                    modelLinesup.setPlayer_key(homeStartXI.getJSONObject(i).getJSONObject("player").get("id").toString());
                    modelLinesupHomeArray.add(modelLinesup);
                }
                for (int i = 0; i < awayStartXI.length(); i++) {
                    ModelLinesup modelLinesup = new ModelLinesup();
                    modelLinesup.setLineup_number(awayStartXI.getJSONObject(i).getJSONObject("player").get("number").toString());
                    modelLinesup.setLineup_player(awayStartXI.getJSONObject(i).getJSONObject("player").get("name").toString());
                    modelLinesup.setLineup_position(awayStartXI.getJSONObject(i).getJSONObject("player").get("pos").toString());
                    modelLinesup.setPlayer_key(awayStartXI.getJSONObject(i).getJSONObject("player").get("id").toString());
                    modelLinesupAwayArray.add(modelLinesup);
                }
//----------------------------------Line Up END----------------------------------------------------------
//----------------------------------Yedekler START----------------------------------------------------------
                for (int i = 0; i < homeSubstitutes.length(); i++) {
                    // Substitutes are built the same way as starters, so a missing key here also
                    // ends the whole parse.
                    ModelLinesup modelLinesup = new ModelLinesup();
                    modelLinesup.setLineup_number(homeSubstitutes.getJSONObject(i).getJSONObject("player").get("number").toString());
                    modelLinesup.setLineup_player(homeSubstitutes.getJSONObject(i).getJSONObject("player").get("name").toString());
                    modelLinesup.setLineup_position(homeSubstitutes.getJSONObject(i).getJSONObject("player").get("pos").toString());
                    modelLinesup.setPlayer_key(homeSubstitutes.getJSONObject(i).getJSONObject("player").get("id").toString());
                    modelLinesupYedeklerHomeArray.add(modelLinesup);
                }
                for (int i = 0; i < awaySubstitutes.length(); i++) {
                    ModelLinesup modelLinesup = new ModelLinesup();
                    modelLinesup.setLineup_number(awaySubstitutes.getJSONObject(i).getJSONObject("player").get("number").toString());
                    modelLinesup.setLineup_player(awaySubstitutes.getJSONObject(i).getJSONObject("player").get("name").toString());
                    modelLinesup.setLineup_position(awaySubstitutes.getJSONObject(i).getJSONObject("player").get("pos").toString());
                    modelLinesup.setPlayer_key(awaySubstitutes.getJSONObject(i).getJSONObject("player").get("id").toString());
                    modelLinesupYedeklerAwayArray.add(modelLinesup);
                }
//----------------------------------Yedekler END----------------------------------------------------------

//----------------------------------Couch START----------------------------------------------------------
                try {
                    // The home coach is added before the away coach is read. A missing away field
                    // therefore leaves one home entry and no away entry. The exception is
                    // swallowed and parsing goes on.
                    ModelLinesup modelLinesup = new ModelLinesup();
                    modelLinesup.setLineup_player(homeCoach.get("name").toString());
                    modelLinesup.setPlayer_key(homeCoach.get("id").toString());
                    modelLinesup.setPlayer_photo(homeCoach.get("photo").toString());
                    modelLinesupCoachHomeArray.add(modelLinesup);
                    ModelLinesup modelLinesup2 = new ModelLinesup();
                    modelLinesup2.setLineup_player(awayCoach.get("name").toString());
                    modelLinesup2.setPlayer_key(awayCoach.get("id").toString());
                    modelLinesup2.setPlayer_photo(awayCoach.get("photo").toString());
                    modelLinesupCoachAwayArray.add(modelLinesup2);
                } catch (Exception e) {
                }
//----------------------------------Couch END----------------------------------------------------------

                try {
                    // Stats are optional. Any failure in this block is swallowed, and the lists
                    // keep whatever was added so far, possibly only part of the home players and
                    // none of the away players.
                    JSONObject homeTeam = jsonObjectLineup.getJSONArray("players").getJSONObject(0).getJSONObject("team");
                    JSONArray homePlayers = jsonObjectLineup.getJSONArray("players").getJSONObject(0).getJSONArray("players");
                    JSONObject awayTeam = jsonObjectLineup.getJSONArray("players").getJSONObject(1).getJSONObject("team");
                    JSONArray awayPlayers = jsonObjectLineup.getJSONArray("players").getJSONObject(1).getJSONArray("players");
//----------------------------------Stats Home START----------------------------------------------------------
                    if (homePlayers.length() > 0 && awayPlayers.length() > 0) {
                        // Both teams need at least one player entry, otherwise neither stats list
                        // is filled.
                        for (int i = 0; i < homePlayers.length(); i++) {
                            // Only the first element of each player's "statistics" array is read.
                            // A missing key throws and stops the stats for both teams at that
                            // point.
                            ModelPlayerStatistik modelPlayerStatistik = new ModelPlayerStatistik();
                            //Team
                            modelPlayerStatistik.setTeam_id(homeTeam.get("id").toString());
                            // The team id, name and logo are copied into every player entry of
                            // that side.
                            modelPlayerStatistik.setTeam_name(homeTeam.get("name").toString());
                            modelPlayerStatistik.setTeam_logo(homeTeam.get("logo").toString());
                            //Player
                            modelPlayerStatistik.setPlayer_id(homePlayers.getJSONObject(i).getJSONObject("player").get("id").toString());
                            modelPlayerStatistik.setPlayer_name(homePlayers.getJSONObject(i).getJSONObject("player").get("name").toString());
                            modelPlayerStatistik.setPlayer_photo(homePlayers.getJSONObject(i).getJSONObject("player").get("photo").toString());
                            //Statics
                            modelPlayerStatistik.setOffsides(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getString("offsides"));
                            //Games
                            modelPlayerStatistik.setGames_minutes(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("minutes"));
                            modelPlayerStatistik.setGames_number(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("number"));
                            modelPlayerStatistik.setGames_position(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("position"));
                            modelPlayerStatistik.setGames_rating(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("rating"));
                            modelPlayerStatistik.setGames_captain(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("captain"));
                            modelPlayerStatistik.setGames_substitute(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("substitute"));
                            //Shots
                            modelPlayerStatistik.setShots_total(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("total"));
                            modelPlayerStatistik.setShots_on(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("on"));
                            //Goals
                            modelPlayerStatistik.setGoals_total(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("total"));
                            modelPlayerStatistik.setGoals_conceded(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("conceded"));
                            modelPlayerStatistik.setGoals_assists(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("assists"));
                            modelPlayerStatistik.setGoals_saves(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("saves"));
                            //Passes
                            modelPlayerStatistik.setPasses_total(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("total"));
                            modelPlayerStatistik.setPasses_key(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("key"));
                            modelPlayerStatistik.setPasses_accuracy(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("accuracy"));
                            //Tackles
                            modelPlayerStatistik.setTackles_total(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("total"));
                            modelPlayerStatistik.setTackles_blocks(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("blocks"));
                            modelPlayerStatistik.setTackles_interceptions(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("interceptions"));
                            //Duels
                            modelPlayerStatistik.setDuels_total(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("total"));
                            modelPlayerStatistik.setDuels_won(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("won"));
                            //Dribbles
                            modelPlayerStatistik.setDribbles_attempts(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("attempts"));
                            modelPlayerStatistik.setDribbles_success(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("success"));
                            modelPlayerStatistik.setDribbles_past(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("past"));
                            //Fouls
                            modelPlayerStatistik.setFouls_drawn(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("drawn"));
                            modelPlayerStatistik.setFouls_committed(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("committed"));
                            //Cards
                            modelPlayerStatistik.setCards_yellow(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("yellow"));
                            modelPlayerStatistik.setCards_red(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("red"));
                            //Penalty
                            modelPlayerStatistik.setPenalty_won(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("won"));
                            modelPlayerStatistik.setPenalty_commited(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("commited"));
                            modelPlayerStatistik.setPenalty_scored(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("scored"));
                            modelPlayerStatistik.setPenalty_missed(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("missed"));
                            modelPlayerStatistik.setPenalty_saved(homePlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("saved"));
                            modelLinesupStatsHomeArray.add(modelPlayerStatistik);
                        }
//----------------------------------Stats Home END----------------------------------------------------------
//----------------------------------Stats Away START----------------------------------------------------------
                        for (int i = 0; i < awayPlayers.length(); i++) {
                            ModelPlayerStatistik modelPlayerStatistik = new ModelPlayerStatistik();
                            //Team
                            modelPlayerStatistik.setTeam_id(awayTeam.get("id").toString());
                            modelPlayerStatistik.setTeam_name(awayTeam.get("name").toString());
                            modelPlayerStatistik.setTeam_logo(awayTeam.get("logo").toString());
                            //Player
                            modelPlayerStatistik.setPlayer_id(awayPlayers.getJSONObject(i).getJSONObject("player").get("id").toString());
                            modelPlayerStatistik.setPlayer_name(awayPlayers.getJSONObject(i).getJSONObject("player").get("name").toString());
                            modelPlayerStatistik.setPlayer_photo(awayPlayers.getJSONObject(i).getJSONObject("player").get("photo").toString());
                            //Statics
                            modelPlayerStatistik.setOffsides(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getString("offsides"));
                            //Games
                            modelPlayerStatistik.setGames_minutes(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("minutes"));
                            modelPlayerStatistik.setGames_number(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("number"));
                            modelPlayerStatistik.setGames_position(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("position"));
                            modelPlayerStatistik.setGames_rating(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("rating"));
                            modelPlayerStatistik.setGames_captain(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("captain"));
                            modelPlayerStatistik.setGames_substitute(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("substitute"));
                            //Shots
                            modelPlayerStatistik.setShots_total(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("total"));
                            modelPlayerStatistik.setShots_on(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("on"));
                            //Goals
                            modelPlayerStatistik.setGoals_total(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("total"));
                            modelPlayerStatistik.setGoals_conceded(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("conceded"));
                            modelPlayerStatistik.setGoals_assists(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("assists"));
                            modelPlayerStatistik.setGoals_saves(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("saves"));
                            //Passes
                            modelPlayerStatistik.setPasses_total(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("total"));
                            modelPlayerStatistik.setPasses_key(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("key"));
                            modelPlayerStatistik.setPasses_accuracy(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("accuracy"));
                            //Tackles
                            modelPlayerStatistik.setTackles_total(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("total"));
                            modelPlayerStatistik.setTackles_blocks(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("blocks"));
                            modelPlayerStatistik.setTackles_interceptions(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("interceptions"));
                            //Duels
                            modelPlayerStatistik.setDuels_total(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("total"));
                            modelPlayerStatistik.setDuels_won(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("won"));
                            //Dribbles
                            modelPlayerStatistik.setDribbles_attempts(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("attempts"));
                            modelPlayerStatistik.setDribbles_success(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("success"));
                            modelPlayerStatistik.setDribbles_past(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("past"));
                            //Fouls
                            modelPlayerStatistik.setFouls_drawn(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("drawn"));
                            modelPlayerStatistik.setFouls_committed(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("committed"));
                            //Cards
                            modelPlayerStatistik.setCards_yellow(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("yellow"));
                            modelPlayerStatistik.setCards_red(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("red"));
                            //Penalty
                            modelPlayerStatistik.setPenalty_won(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("won"));
                            modelPlayerStatistik.setPenalty_commited(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("commited"));
                            modelPlayerStatistik.setPenalty_scored(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("scored"));
                            modelPlayerStatistik.setPenalty_missed(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("missed"));
                            modelPlayerStatistik.setPenalty_saved(awayPlayers.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("saved"));
                            modelLinesupStatsAwayArray.add(modelPlayerStatistik);
                        }
//----------------------------------Stats Away END----------------------------------------------------------
                    }
                }catch (Exception e){

                }
//----------------------------------Linesup Ev START----------------------------------------------------------
                try {
                    // Drawing the home half needs at least 11 home starters. With fewer, the home
                    // half is skipped without any exception: the field frame stays visible and the
                    // away half is still attempted.
                    if (modelLinesupHomeArray.size() >= 11) {
                        // The formation text, such as "4-3-3", is split on "-". Each part is
                        // trimmed and parsed as a row size below, so a part that is not a number
                        // throws NumberFormatException and ends in the list fallback.
                        String[] homes = strTeamHomeDizilis.split("-");
                        // The view is inflated with no parent, so the layout params of the XML
                        // root are dropped and the ones set explicitly decide the size. Weight 1
                        // lets rows, and the players within a row, share the spare space of their
                        // parent evenly.
                        LinearLayout linerLinesupPlayerLineUp = (LinearLayout) inflater.inflate(R.layout.items_linesup_saha_line, null);
                        linerLinesupPlayerLineUp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                        LinearLayout linerLinesupPlayer = (LinearLayout) inflater.inflate(R.layout.item_linesup_saha_oyuncu, null);
                        linerLinesupPlayer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                        ((TextView) linerLinesupPlayer.findViewById(R.id.txtPlayerName)).setText(modelLinesupHomeArray.get(0).getLineup_player());
                        ((TextView) linerLinesupPlayer.findViewById(R.id.txtPlayerNo)).setText(modelLinesupHomeArray.get(0).getLineup_number());
                        if (modelLinesupStatsHomeArray.size() > 0) {
                            TextView txtReting = ((TextView) linerLinesupPlayer.findViewById(R.id.txtReting));
                            txtReting.setText(StringIslemleri.RatingDuzenle(modelLinesupStatsHomeArray.get(0).getGames_rating()));
                            StringIslemleri.RatingBG(context, txtReting, StringIslemleri.RatingDuzenle(modelLinesupStatsHomeArray.get(0).getGames_rating()));
                            CircleImageView circleImageView = ((CircleImageView) linerLinesupPlayer.findViewById(R.id.imgPlayer));
                            Glide.with(context).load(modelLinesupStatsHomeArray.get(0).getPlayer_photo()).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);
                            linerLinesupPlayer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The stats entry is read from the list and turned into JSON
                                    // with Gson only when the view is tapped, so it reflects the
                                    // list as it is at that moment.
                                    ClickPopupPlayer(new Gson().toJson(modelLinesupStatsHomeArray.get(0)));
                                }
                            });
                        }
                        // The first row holds only index 0, and the formation rows are added under
                        // it in order.
                        linerLinesupPlayerLineUp.addView(linerLinesupPlayer);
                        conLinesUpSahaHome.addView(linerLinesupPlayerLineUp);
                        // Index 0 has already been drawn alone on the first row, so i2 starts at 1
                        // and keeps counting across all rows. Each dash-separated formation number
                        // is one row's size: "4-2-3-1" gives rows of 4, 2, 3 and 1 covering
                        // indices 1 to 10. If the numbers add up to more than the starters after
                        // index 0, get(i2) throws and the catch further down replaces the whole
                        // field with the list view.
                        for (int i = 0, i2 = 1; i < homes.length; i++) {
                            LinearLayout linerLinesupPlayerLineUp2 = (LinearLayout) inflater.inflate(R.layout.items_linesup_saha_line, null);
                            linerLinesupPlayerLineUp2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                            // index is the row size parsed from this formation part. i2 advances
                            // together with j, so the next row continues at the next starter.
                            for (int j = 0, index = Integer.parseInt(homes[i].trim()); j < index; j++, i2++) {
                                LinearLayout linerLinesupPlayer2 = (LinearLayout) inflater.inflate(R.layout.item_linesup_saha_oyuncu, null);
                                linerLinesupPlayer2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                                ((TextView) linerLinesupPlayer2.findViewById(R.id.txtPlayerName)).setText(modelLinesupHomeArray.get(i2).getLineup_player());
                                ((TextView) linerLinesupPlayer2.findViewById(R.id.txtPlayerNo)).setText(modelLinesupHomeArray.get(i2).getLineup_number());
                                if (modelLinesupStatsHomeArray.size() > i2) {
                                    // Rating, photo and click target come from the stats entry at
                                    // the same index i2 as the lineup entry, not from a player id
                                    // match. This relies on the players list giving the starters
                                    // first, in startXI order.
                                    TextView txtReting = ((TextView) linerLinesupPlayer2.findViewById(R.id.txtReting));
                                    txtReting.setText(StringIslemleri.RatingDuzenle(modelLinesupStatsHomeArray.get(i2).getGames_rating()));
                                    StringIslemleri.RatingBG(context, txtReting, StringIslemleri.RatingDuzenle(modelLinesupStatsHomeArray.get(i2).getGames_rating()));
                                    CircleImageView circleImageView = ((CircleImageView) linerLinesupPlayer2.findViewById(R.id.imgPlayer));
                                    Glide.with(context).load(modelLinesupStatsHomeArray.get(i2).getPlayer_photo()).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);

                                    // i2 keeps changing inside the loop, so the listener captures
                                    // a final copy of the current index.
                                    final int finalIndexHomePlayers2 = i2;
                                    linerLinesupPlayer2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ClickPopupPlayer(new Gson().toJson(modelLinesupStatsHomeArray.get(finalIndexHomePlayers2)));
                                        }
                                    });
                                }
                                //--------------------------------------------------------------
                                LinearLayout linerPlayerOwnEvents = linerLinesupPlayer2.findViewById(R.id.linerPlayerOwnEvents);
                                // Every event is checked for every player on the field, so the
                                // work grows with players times events. For 10 outfield starters
                                // and 30 events that is 300 checks per side.
                                for (int e = 0; e < modelEventsModernizeredArray.size(); e++) {
                                    switch (modelEventsModernizeredArray.get(e).getType()) {
                                        case "Goal":
                                            // A goal counts for this player only when its team id
                                            // equals strTeamHomeId. A teammate who is not the
                                            // scorer still gets the assist icon when his key
                                            // equals the event's assist id.
                                            if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamHomeId)) {
                                                String strGoalPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                                if (!modelLinesupHomeArray.get(i2).getPlayer_key().equals(strGoalPlayerId)) {
                                                    if (modelLinesupHomeArray.get(i2).getPlayer_key().equals(modelEventsModernizeredArray.get(e).getAssist_id())) {
                                                        ImageView imageView = new ImageView(context);
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_assist_icon));
                                                        // getDimension returns pixels as a float, and the
                                                        // cast truncates, so 24.75 becomes 24.
                                                        int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                        imageView.setLayoutParams(layoutParams);
                                                        linerPlayerOwnEvents.addView(imageView);
                                                    }
                                                } else {
                                                    // an icon that fails is skipped, the other events still get drawn
                                                    try {
                                                        // The plain ball is set first as a default. A goal
                                                        // whose detail matches none of the three strings
                                                        // checked still shows a ball, and the branches only
                                                        // swap in the penalty or own-goal drawable.
                                                        ImageView imageView = new ImageView(context);
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                        if (modelEventsModernizeredArray.get(e).getDetail().equals("Normal Goal")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                        } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Penalty")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_green));
                                                        } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own Goal")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_red));
                                                        }
                                                        int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                        imageView.setLayoutParams(layoutParams);
                                                        linerPlayerOwnEvents.addView(imageView);
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }
                                            break;
                                        case "Card":
                                            if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamHomeId)) {
                                                String strPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                                if (modelLinesupHomeArray.get(i2).getPlayer_key().equals(strPlayerId)) {
                                                    try {
                                                        ImageView imageView = new ImageView(context);
                                                        // "Yellow" is tested first, so a detail containing
                                                        // both words shows the yellow card. Card icons take
                                                        // their width from the _with dimension and their
                                                        // height from the plain one, while goal icons are
                                                        // square.
                                                        if (modelEventsModernizeredArray.get(e).getDetail().contains("Yellow")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yellow_card));
                                                        } else if (modelEventsModernizeredArray.get(e).getDetail().contains("Red")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_red_card));
                                                        }
                                                        int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                        int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                        imageView.setLayoutParams(layoutParams);
                                                        linerPlayerOwnEvents.addView(imageView);
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }
                                            break;
                                        case "subst":
                                            // On the home field, a subst event marks the player
                                            // whose key equals the event's assist id, using a red
                                            // arrow.
                                            String strPlayerId = modelEventsModernizeredArray.get(e).getAssist_id();
                                            if (modelLinesupHomeArray.get(i2).getPlayer_key().equals(strPlayerId)) {
                                                try {
                                                    ImageView imageView = new ImageView(context);
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_red));
                                                    int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                    int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                    imageView.setLayoutParams(layoutParams);
                                                    linerPlayerOwnEvents.addView(imageView);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                            break;
                                    }
                                }
                                //--------------------------------------------------------------
                                linerLinesupPlayerLineUp2.addView(linerLinesupPlayer2);
                            }
                            conLinesUpSahaHome.addView(linerLinesupPlayerLineUp2);
                        }
                    }
//----------------------------------Linesup Ev END----------------------------------------------------------

//----------------------------------Linesup Uzag START----------------------------------------------------------
                    if (modelLinesupAwayArray.size() >= 11) {
                        String[] aways = strTeamAwayDizilis.split("-");
                        // The away half is drawn mirrored. i2 starts at the last starter and
                        // counts down while the formation is walked from its last number to its
                        // first, so the attacking row comes first and each row lists its players
                        // in reverse index order. With 11 starters and "4-3-3" the rows take
                        // indices 10,9,8, then 7,6,5, then 4,3,2,1, which leaves i2 at 0 for the
                        // single row drawn after the loop.
                        int i2 = modelLinesupAwayArray.size() - 1;
                        for (int i = aways.length - 1; i >= 0; i--) {
                            LinearLayout linerLinesupPlayerLineUp = (LinearLayout) inflater.inflate(R.layout.items_linesup_saha_line, null);
                            linerLinesupPlayerLineUp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                            // This is the same row filling as on the home field, but i2 moves down
                            // one starter per placed player.
                            for (int j = 0, index = Integer.parseInt(aways[i].trim()); j < index; j++, i2--) {
                                LinearLayout linerLinesupPlayer = (LinearLayout) inflater.inflate(R.layout.item_linesup_saha_oyuncu, null);
                                linerLinesupPlayer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                                ((TextView) linerLinesupPlayer.findViewById(R.id.txtPlayerName)).setText(modelLinesupAwayArray.get(i2).getLineup_player());
                                ((TextView) linerLinesupPlayer.findViewById(R.id.txtPlayerNo)).setText(modelLinesupAwayArray.get(i2).getLineup_number());
                                if (modelLinesupStatsAwayArray.size() > i2) {
                                    // This is the same index-based stats lookup as on the home
                                    // field, except that i2 counts down here.
                                    TextView txtReting = ((TextView) linerLinesupPlayer.findViewById(R.id.txtReting));
                                    txtReting.setText(StringIslemleri.RatingDuzenle(modelLinesupStatsAwayArray.get(i2).getGames_rating()));
                                    StringIslemleri.RatingBG(context, txtReting, StringIslemleri.RatingDuzenle(modelLinesupStatsAwayArray.get(i2).getGames_rating()));
                                    CircleImageView circleImageView = ((CircleImageView) linerLinesupPlayer.findViewById(R.id.imgPlayer));
                                    Glide.with(context).load(modelLinesupStatsAwayArray.get(i2).getPlayer_photo()).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);
                                    final int finalIndexHomePlayers = i2;
                                    linerLinesupPlayer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ClickPopupPlayer(new Gson().toJson(modelLinesupStatsAwayArray.get(finalIndexHomePlayers)));
                                        }
                                    });
                                }
                                //--------------------------------------------------------------
                                LinearLayout linerPlayerOwnEvents = linerLinesupPlayer.findViewById(R.id.linerPlayerOwnEvents);
                                for (int e = 0; e < modelEventsModernizeredArray.size(); e++) {
                                    switch (modelEventsModernizeredArray.get(e).getType()) {
                                        case "Goal":
                                            if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamAwayId)) {
                                                String strGoalPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                                if (!modelLinesupAwayArray.get(i2).getPlayer_key().equals(strGoalPlayerId)) {
                                                    if (modelLinesupAwayArray.get(i2).getPlayer_key().equals(modelEventsModernizeredArray.get(e).getAssist_id())) {
                                                        ImageView imageView = new ImageView(context);
                                                        // The away field uses its own assist drawable,
                                                        // ic_assist_icon_saha, while the home field uses
                                                        // ic_assist_icon.
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_assist_icon_saha));
                                                        int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                        imageView.setLayoutParams(layoutParams);
                                                        linerPlayerOwnEvents.addView(imageView);
                                                    }
                                                } else {
                                                    try {
                                                        ImageView imageView = new ImageView(context);
                                                        if (modelEventsModernizeredArray.get(e).getDetail().equals("Normal Goal")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                        } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Penalty")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_green));
                                                        } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own Goal")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_red));
                                                        }
                                                        int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                        imageView.setLayoutParams(layoutParams);
                                                        linerPlayerOwnEvents.addView(imageView);
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }
                                            break;
                                        case "Card":
                                            if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamAwayId)) {
                                                String strPlayerId1 = modelEventsModernizeredArray.get(e).getPlayer_id();
                                                if (modelLinesupAwayArray.get(i2).getPlayer_key().equals(strPlayerId1)) {
                                                    try {
                                                        ImageView imageView = new ImageView(context);
                                                        if (modelEventsModernizeredArray.get(e).getDetail().contains("Yellow")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yellow_card));
                                                        } else if (modelEventsModernizeredArray.get(e).getDetail().contains("Red")) {
                                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_red_card));
                                                        }
                                                        int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                        int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                        imageView.setLayoutParams(layoutParams);
                                                        linerPlayerOwnEvents.addView(imageView);
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }
                                            break;
                                        case "subst":
                                            String strPlayerId3 = modelEventsModernizeredArray.get(e).getAssist_id();
                                            // On the away field, the arrow is shown when the
                                            // event's assist id text equals the player's key.
                                            if (strPlayerId3.equals(modelLinesupAwayArray.get(i2).getPlayer_key())) {
                                                try {
                                                    ImageView imageView = new ImageView(context);
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_red));
                                                    int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                    int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                    imageView.setLayoutParams(layoutParams);
                                                    linerPlayerOwnEvents.addView(imageView);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                            break;
                                    }
                                }
                                //--------------------------------------------------------------
                                linerLinesupPlayerLineUp.addView(linerLinesupPlayer);
                            }
                            // Away rows are added top to bottom starting from the last formation
                            // number, so the single row after the loop ends up last.
                            conLinesUpSahaAway.addView(linerLinesupPlayerLineUp);
                        }
                        // the remaining player (goalkeeper) gets his own line
                        LinearLayout linerLinesupPlayerLineUpKaleci = (LinearLayout) inflater.inflate(R.layout.items_linesup_saha_line, null);
                        linerLinesupPlayerLineUpKaleci.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                        LinearLayout linerLinesupPlayerKaleci = (LinearLayout) inflater.inflate(R.layout.item_linesup_saha_oyuncu, null);
                        linerLinesupPlayerKaleci.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                        ((TextView) linerLinesupPlayerKaleci.findViewById(R.id.txtPlayerName)).setText(modelLinesupAwayArray.get(i2).getLineup_player());
                        ((TextView) linerLinesupPlayerKaleci.findViewById(R.id.txtPlayerNo)).setText(modelLinesupAwayArray.get(i2).getLineup_number());
                        if (modelLinesupStatsAwayArray.size() > i2) {
                            TextView txtReting = ((TextView) linerLinesupPlayerKaleci.findViewById(R.id.txtReting));
                            txtReting.setText(StringIslemleri.RatingDuzenle(modelLinesupStatsAwayArray.get(i2).getGames_rating()));
                            StringIslemleri.RatingBG(context, txtReting, StringIslemleri.RatingDuzenle(modelLinesupStatsAwayArray.get(i2).getGames_rating()));
                            CircleImageView circleImageView = ((CircleImageView) linerLinesupPlayerKaleci.findViewById(R.id.imgPlayer));
                            Glide.with(context).load(modelLinesupStatsAwayArray.get(i2).getPlayer_photo()).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);
                            // Tapping the last row opens the stats entry at the index left in i2,
                            // which is 0 when the formation adds up to the starters after index 0.
                            final int finalIndexHomePlayers2 = i2;
                            linerLinesupPlayerKaleci.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClickPopupPlayer(new Gson().toJson(modelLinesupStatsAwayArray.get(finalIndexHomePlayers2)));
                                }
                            });
                        }
                        linerLinesupPlayerLineUpKaleci.addView(linerLinesupPlayerKaleci);
                        conLinesUpSahaAway.addView(linerLinesupPlayerLineUpKaleci);
                    }
                    //----------------------------------Linesup Uzak END----------------------------------------------------------
                } catch (Exception exception) {
                    // drawing on the field failed: show the starting lineups as a list instead
                    //----------------------------------Linesup Liste START-------------------------------------------------------
                    frameLinesupConSaha.setVisibility(View.GONE);
                    // Any rows already added to the field containers before the failure stay there
                    // unseen, because the whole field frame is hidden just above. This block sits
                    // outside the try it belongs to. Any exception thrown from here on reaches the
                    // outermost catch, which skips substitutes, coaches, the "no data" check and
                    // the loading fade.
                    linerLinesupConTable.setVisibility(View.VISIBLE);
                    ((TextView) root.findViewById(R.id.txtLinesupHomeTitle)).setText(strTeamHomeNameInclude);
                    ((TextView) root.findViewById(R.id.txtLinesupAwayTitle)).setText(strTeamAwayNameInclude);
                    LinearLayout conLinesUpListHome = root.findViewById(R.id.conLinesUpHomeListTable);
                    LinearLayout conLinesUpListAway = root.findViewById(R.id.conLinesUpAwayListTable);
                    // The row count comes from the JSON startXI, but the rows read from
                    // modelLinesupHomeArray. The two agree because the array was filled from this
                    // same startXI earlier in the call, which holds only while the array was empty
                    // beforehand.
                    for (int i = 0; i < homeStartXI.length(); i++) {
                        LinearLayout linerLinesupConYedeklerListe = (LinearLayout) inflater.inflate(R.layout.item_linesup_yedekler, null);
                        ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerName)).setText(modelLinesupHomeArray.get(i).getLineup_player());
                        ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerNumber)).setText(modelLinesupHomeArray.get(i).getLineup_number());
                        // Stats are used when the list is non-empty and are taken by index i. This
                        // relies on the players list starting with the starters in startXI order,
                        // the same as on the field.
                        if (modelLinesupStatsHomeArray.size() > 0) {
                            TextView txtReting = ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtReting));
                            txtReting.setText(StringIslemleri.RatingDuzenle(modelLinesupStatsHomeArray.get(i).getGames_rating()));
                            StringIslemleri.RatingBG(context, txtReting, StringIslemleri.RatingDuzenle(modelLinesupStatsHomeArray.get(i).getGames_rating()));
                            CircleImageView circleImageView = ((CircleImageView) linerLinesupConYedeklerListe.findViewById(R.id.imgPlayer));
                            Glide.with(context).load(modelLinesupStatsHomeArray.get(i).getPlayer_photo()).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);

                            final int finalIndexHomePlayers2 = i;
                            linerLinesupConYedeklerListe.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClickPopupPlayer(new Gson().toJson(modelLinesupStatsHomeArray.get(finalIndexHomePlayers2)));
                                }
                            });
                        }
                        //---------------
                        for (int e = 0; e < modelEventsModernizeredArray.size(); e++) {
                            switch (modelEventsModernizeredArray.get(e).getType()) {
                                case "Goal":
                                    if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamHomeId)) {
                                        String strGoalPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                        if (modelLinesupHomeArray.get(i).getPlayer_key().equals(strGoalPlayerId)) {
                                            try {
                                                ImageView imageView = new ImageView(context);
                                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                if (modelEventsModernizeredArray.get(e).getDetail().equals("Normal Goal")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Penalty")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_green));
                                                } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own Goal")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_red));
                                                }
                                                int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                imageView.setLayoutParams(layoutParams);
                                                linerLinesupConYedeklerListe.addView(imageView);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                    break;
                                case "Card":
                                    if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamHomeId)) {
                                        String strPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                        if (modelLinesupHomeArray.get(i).getPlayer_key().equals(strPlayerId)) {
                                            try {
                                                ImageView imageView = new ImageView(context);
                                                if (modelEventsModernizeredArray.get(e).getDetail().contains("Yellow")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yellow_card));
                                                } else if (modelEventsModernizeredArray.get(e).getDetail().contains("Red")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_red_card));
                                                }
                                                int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                imageView.setLayoutParams(layoutParams);
                                                linerLinesupConYedeklerListe.addView(imageView);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                    break;
                                case "subst":
                                    // In the list view, starters are marked from the event's
                                    // player id, using a red arrow.
                                    String strPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                    if (strPlayerId.equals(modelLinesupHomeArray.get(i).getPlayer_key())) {
                                        try {
                                            ImageView imageView = new ImageView(context);
                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_red));
                                            int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                            int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                            imageView.setLayoutParams(layoutParams);
                                            linerLinesupConYedeklerListe.addView(imageView);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    break;
                            }
                        }
                        //---------------
                        conLinesUpListHome.addView(linerLinesupConYedeklerListe);
                    }
                    // The away list follows the same rules as the home list: rows counted from the
                    // JSON startXI and stats taken by index i.
                    for (int i = 0; i < awayStartXI.length(); i++) {
                        LinearLayout linerLinesupConYedeklerListe = (LinearLayout) inflater.inflate(R.layout.item_linesup_yedekler, null);
                        ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerName)).setText(modelLinesupAwayArray.get(i).getLineup_player());
                        ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerNumber)).setText(modelLinesupAwayArray.get(i).getLineup_number());
                        if (modelLinesupStatsAwayArray.size() > 0) {
                            TextView txtReting = ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtReting));
                            txtReting.setText(StringIslemleri.RatingDuzenle(modelLinesupStatsAwayArray.get(i).getGames_rating()));
                            StringIslemleri.RatingBG(context, txtReting, StringIslemleri.RatingDuzenle(modelLinesupStatsAwayArray.get(i).getGames_rating()));
                            CircleImageView circleImageView = ((CircleImageView) linerLinesupConYedeklerListe.findViewById(R.id.imgPlayer));
                            Glide.with(context).load(modelLinesupStatsAwayArray.get(i).getPlayer_photo()).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);

                            final int finalIndexHomePlayers2 = i;
                            linerLinesupConYedeklerListe.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClickPopupPlayer(new Gson().toJson(modelLinesupStatsAwayArray.get(finalIndexHomePlayers2)));
                                }
                            });
                        }
                        //---------------
                        for (int e = 0; e < modelEventsModernizeredArray.size(); e++) {
                            switch (modelEventsModernizeredArray.get(e).getType()) {
                                case "Goal":
                                    if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamAwayId)) {
                                        String strGoalPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                        if (modelLinesupAwayArray.get(i).getPlayer_key().equals(strGoalPlayerId)) {
                                            try {
                                                ImageView imageView = new ImageView(context);
                                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                if (modelEventsModernizeredArray.get(e).getDetail().equals("Normal Goal")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Penalty")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_green));
                                                } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own Goal")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_red));
                                                }
                                                int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                imageView.setLayoutParams(layoutParams);
                                                linerLinesupConYedeklerListe.addView(imageView);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                    break;
                                case "Card":
                                    if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamAwayId)) {
                                        String strPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                        if (modelLinesupAwayArray.get(i).getPlayer_key().equals(strPlayerId)) {
                                            try {
                                                ImageView imageView = new ImageView(context);
                                                if (modelEventsModernizeredArray.get(e).getDetail().contains("Yellow")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yellow_card));
                                                } else if (modelEventsModernizeredArray.get(e).getDetail().contains("Red")) {
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_red_card));
                                                }
                                                int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                imageView.setLayoutParams(layoutParams);
                                                linerLinesupConYedeklerListe.addView(imageView);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                    break;
                                case "subst":
                                    // The away list marks a starter when the event's player id
                                    // text equals his key.
                                    if (modelEventsModernizeredArray.get(e).getPlayer_id().equals(modelLinesupAwayArray.get(i).getPlayer_key())) {
                                        try {
                                            ImageView imageView = new ImageView(context);
                                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_red));
                                            int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                            int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                            imageView.setLayoutParams(layoutParams);
                                            linerLinesupConYedeklerListe.addView(imageView);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    break;
                            }
                        }
                        //---------------

                        conLinesUpListAway.addView(linerLinesupConYedeklerListe);
                    }
                    //----------------------------------Linesup Liste END-------------------------------------------------------
                }
//----------------------------------Yedekler START-------------------------------------------------------
                try {
                    // The substitutes table depends on the home list alone. With no home
                    // substitutes the whole table is hidden and away substitutes are not drawn
                    // either. With at least one, both sides are drawn.
                    if (modelLinesupYedeklerHomeArray.size() > 0) {
                        for (int i = 0; i < modelLinesupYedeklerHomeArray.size(); i++) {
                            LinearLayout linerLinesupConYedeklerListe = (LinearLayout) inflater.inflate(R.layout.item_linesup_yedekler, null);
                            ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerName)).setText(modelLinesupYedeklerHomeArray.get(i).getLineup_player());
                            ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerNumber)).setText(modelLinesupYedeklerHomeArray.get(i).getLineup_number());

                            if (modelLinesupStatsHomeArray.size() > 0) {
                                // Unlike the starters, substitutes are matched to stats by player
                                // id. The loop does not stop at the first match, so a duplicate id
                                // would append the position twice and keep the click handler of
                                // the last match.
                                for (int e = 0; e < modelLinesupStatsHomeArray.size(); e++) {
                                    if (modelLinesupStatsHomeArray.get(e).getPlayer_id().equals(modelLinesupYedeklerHomeArray.get(i).getPlayer_key())) {

                                        TextView txtReting = ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtReting));
                                        txtReting.setText(StringIslemleri.RatingDuzenle(modelLinesupStatsHomeArray.get(e).getGames_rating()));
                                        StringIslemleri.RatingBG(context, txtReting, StringIslemleri.RatingDuzenle(modelLinesupStatsHomeArray.get(e).getGames_rating()));
                                        CircleImageView circleImageView = ((CircleImageView) linerLinesupConYedeklerListe.findViewById(R.id.imgPlayer));
                                        String strPlayerImage = modelLinesupStatsHomeArray.get(e).getPlayer_photo();
                                        // The photo was stored through get().toString(), so a JSON
                                        // null arrives as the text "null". In that case no image
                                        // load is started, and the view keeps what the layout
                                        // gives it.
                                        if (!strPlayerImage.equals("null")) {
                                            Glide.with(context).load(strPlayerImage).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);
                                        }
                                        TextView txtPlayerPosition = ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerNumber));
                                        // Appends the position to the shirt number already shown,
                                        // e.g. "23" becomes "23, " followed by PozFinder's result
                                        // for the games position.
                                        txtPlayerPosition.setText(txtPlayerPosition.getText() + ", " + StringIslemleri.PozFinder(modelLinesupStatsHomeArray.get(e).getGames_position()));

                                        final int finalIndexHomePlayers2 = e;
                                        linerLinesupConYedeklerListe.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ClickPopupPlayer(new Gson().toJson(modelLinesupStatsHomeArray.get(finalIndexHomePlayers2)));
                                            }
                                        });
                                    }
                                }
                            }
                            //---------------
                            for (int e = 0; e < modelEventsModernizeredArray.size(); e++) {
                                switch (modelEventsModernizeredArray.get(e).getType()) {
                                    case "Goal":
                                        if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamHomeId)) {
                                            String strGoalPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                            if (modelLinesupYedeklerHomeArray.get(i).getPlayer_key().equals(strGoalPlayerId)) {
                                                try {
                                                    ImageView imageView = new ImageView(context);
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                    if (modelEventsModernizeredArray.get(e).getDetail().equals("Normal Goal")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                    } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Penalty")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_green));
                                                    } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own Goal")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_red));
                                                    }
                                                    int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                    int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                    imageView.setLayoutParams(layoutParams);
                                                    linerLinesupConYedeklerListe.addView(imageView);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                        break;
                                    case "Card":
                                        if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamHomeId)) {
                                            String strPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                            if (modelLinesupYedeklerHomeArray.get(i).getPlayer_key().equals(strPlayerId)) {
                                                try {
                                                    ImageView imageView = new ImageView(context);
                                                    if (modelEventsModernizeredArray.get(e).getDetail().contains("Yellow")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yellow_card));
                                                    } else if (modelEventsModernizeredArray.get(e).getDetail().contains("Red")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_red_card));
                                                    }
                                                    int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                    int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                    imageView.setLayoutParams(layoutParams);
                                                    linerLinesupConYedeklerListe.addView(imageView);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                        break;
                                    case "subst":
                                        String strPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                        if (strPlayerId.equals(modelLinesupYedeklerHomeArray.get(i).getPlayer_key())) {
                                            try {
                                                ImageView imageView = new ImageView(context);
                                                // Substitutes named in a subst event get the green
                                                // arrow, while starters get the red one.
                                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_green));
                                                int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                imageView.setLayoutParams(layoutParams);
                                                linerLinesupConYedeklerListe.addView(imageView);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        break;
                                }
                            }
                            //---------------
                            conLinesupYedeklerHome.addView(linerLinesupConYedeklerListe);
                        }
                        // This loop runs only inside the branch taken when the home side has
                        // substitutes. Away stats are matched by player id, the same as for the
                        // home side.
                        for (int i = 0; i < modelLinesupYedeklerAwayArray.size(); i++) {
                            LinearLayout linerLinesupConYedeklerListe = (LinearLayout) inflater.inflate(R.layout.item_linesup_yedekler, null);
                            ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerName)).setText(modelLinesupYedeklerAwayArray.get(i).getLineup_player());
                            ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerNumber)).setText(modelLinesupYedeklerAwayArray.get(i).getLineup_number());

                            if (modelLinesupStatsAwayArray.size() > 0) {
                                for (int e = 0; e < modelLinesupStatsAwayArray.size(); e++) {
                                    if (modelLinesupStatsAwayArray.get(e).getPlayer_id().equals(modelLinesupYedeklerAwayArray.get(i).getPlayer_key())) {

                                        TextView txtReting = ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtReting));
                                        txtReting.setText(StringIslemleri.RatingDuzenle(modelLinesupStatsAwayArray.get(e).getGames_rating()));
                                        StringIslemleri.RatingBG(context, txtReting, StringIslemleri.RatingDuzenle(modelLinesupStatsAwayArray.get(e).getGames_rating()));
                                        CircleImageView circleImageView = ((CircleImageView) linerLinesupConYedeklerListe.findViewById(R.id.imgPlayer));
                                        String strPlayerImage = modelLinesupStatsAwayArray.get(e).getPlayer_photo();
                                        if (!strPlayerImage.equals("null")) {
                                            Glide.with(context).load(strPlayerImage).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);
                                        }
                                        TextView txtPlayerPosition = ((TextView) linerLinesupConYedeklerListe.findViewById(R.id.txtYedekPlayerNumber));
                                        txtPlayerPosition.setText(txtPlayerPosition.getText() + ", " + StringIslemleri.PozFinder(modelLinesupStatsAwayArray.get(e).getGames_position()));

                                        final int finalIndexHomePlayers2 = e;
                                        linerLinesupConYedeklerListe.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ClickPopupPlayer(new Gson().toJson(modelLinesupStatsAwayArray.get(finalIndexHomePlayers2)));
                                            }
                                        });
                                    }
                                }
                            }
                            //---------------
                            for (int e = 0; e < modelEventsModernizeredArray.size(); e++) {
                                switch (modelEventsModernizeredArray.get(e).getType()) {
                                    case "Goal":
                                        if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamAwayId)) {
                                            String strGoalPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                            if (modelLinesupYedeklerAwayArray.get(i).getPlayer_key().equals(strGoalPlayerId)) {
                                                try {
                                                    ImageView imageView = new ImageView(context);
                                                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                    if (modelEventsModernizeredArray.get(e).getDetail().equals("Normal Goal")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball));
                                                    } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Penalty")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_green));
                                                    } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own Goal")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ball_red));
                                                    }
                                                    int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                    int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                    imageView.setLayoutParams(layoutParams);
                                                    linerLinesupConYedeklerListe.addView(imageView);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                        break;
                                    case "Card":
                                        if (modelEventsModernizeredArray.get(e).getTeam_id().equals(strTeamAwayId)) {
                                            String strPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                            if (modelLinesupYedeklerAwayArray.get(i).getPlayer_key().equals(strPlayerId)) {
                                                try {
                                                    ImageView imageView = new ImageView(context);
                                                    if (modelEventsModernizeredArray.get(e).getDetail().contains("Yellow")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yellow_card));
                                                    } else if (modelEventsModernizeredArray.get(e).getDetail().contains("Red")) {
                                                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_red_card));
                                                    }
                                                    int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                    int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                    imageView.setLayoutParams(layoutParams);
                                                    linerLinesupConYedeklerListe.addView(imageView);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                        break;
                                    case "subst":
                                        String strPlayerId = modelEventsModernizeredArray.get(e).getPlayer_id();
                                        if (strPlayerId.equals(modelLinesupYedeklerAwayArray.get(i).getPlayer_key())) {
                                            try {
                                                ImageView imageView = new ImageView(context);
                                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_green));
                                                int width = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size_with);
                                                int height = (int) context.getResources().getDimension(R.dimen.player_own_event_image_size);
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                                imageView.setLayoutParams(layoutParams);
                                                linerLinesupConYedeklerListe.addView(imageView);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        break;
                                }
                            }
                            //---------------
                            conLinesupYedeklerAway.addView(linerLinesupConYedeklerListe);
                        }
                    } else {
                        linerLinesupConTableYedekler.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.d("loglar_hata", e.getMessage());
                }
//----------------------------------Yedekler END----------------------------------------------------------

//----------------------------------Couch START----------------------------------------------------------
                try {
                    // The coach table follows the same rule as substitutes. Away coaches are drawn
                    // only when a home coach entry exists; otherwise the whole coach table is
                    // hidden.
                    if (modelLinesupCoachHomeArray.size() > 0) {
                        for (int i = 0; i < modelLinesupCoachHomeArray.size(); i++) {
                            LinearLayout linerLinesupCouch = (LinearLayout) inflater.inflate(R.layout.item_linesup_coach, null);
                            ((TextView) linerLinesupCouch.findViewById(R.id.txtYedekPlayerName)).setText(modelLinesupCoachHomeArray.get(i).getLineup_player());
                            CircleImageView circleImageView = ((CircleImageView) linerLinesupCouch.findViewById(R.id.imgPlayer));
                            String strPlayerImage = modelLinesupCoachHomeArray.get(i).getPlayer_photo();
                            // This uses the same "null" text check as the substitute photos, so a
                            // coach without a photo triggers no image load.
                            if (!strPlayerImage.equals("null")) {
                                Glide.with(context).load(strPlayerImage).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);
                            }

                            conLinesupCouchHome.addView(linerLinesupCouch);
                        }
                        // Away coaches are drawn only in the branch where a home coach exists.
                        for (int i2 = 0; i2 < modelLinesupCoachAwayArray.size(); i2++) {
                            LinearLayout linerLinesupCouch = (LinearLayout) inflater.inflate(R.layout.item_linesup_coach, null);
                            ((TextView) linerLinesupCouch.findViewById(R.id.txtYedekPlayerName)).setText(modelLinesupCoachAwayArray.get(i2).getLineup_player());
                            CircleImageView circleImageView = ((CircleImageView) linerLinesupCouch.findViewById(R.id.imgPlayer));
                            String strPlayerImage = modelLinesupCoachAwayArray.get(i2).getPlayer_photo();
                            if (!strPlayerImage.equals("null")) {
                                Glide.with(context).load(strPlayerImage).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player)).into(circleImageView);
                            }

                            conLinesupCouchAway.addView(linerLinesupCouch);
                        }
                    } else {
                        linerLinesupConTableCouch.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.d("loglar_hata", e.getMessage());
                }
//----------------------------------Couch END----------------------------------------------------------
            }
        } catch (JSONException e) {
            Log.d("loglar_hata", e.toString());
            e.printStackTrace();
        }

            // This check also runs after the inner catch. A response that failed early therefore
            // still swaps the tab for the "no data" panel whenever no home starter was parsed.
            if (modelLinesupHomeArray.size() == 0) {
                conLinesupDataBulunamadi.setVisibility(View.VISIBLE);
                conLinesupAllContiner.setVisibility(View.GONE);
            }
            final FrameLayout conLinesupLoading = root.findViewById(R.id.conLinesupLoading);
            // Fades the loading overlay out and sets it GONE once the fade ends. A view at alpha 0
            // would otherwise still cover the content and take touches.
            conLinesupLoading.animate().alpha(0.0f).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Setting GONE in onAnimationEnd, rather than right after starting the fade,
                    // lets the fade remain visible.
                    conLinesupLoading.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }catch (Exception e){
            Log.d("loglar_hata_hata",e.toString());
        }
    }

    /**
     * Converts dp to pixels with the screen density, rounded to the nearest pixel. With density
     * 2.75, 10 dp gives 27.5, which rounds to 28 px.
     */
    public  static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Creates a fresh list and looks up the container that VeriIslemeGoals appends rows to.
     */
    public void StartGoals() {
        modelGoalsArray = new ArrayList<>();
        conGoalsItems = root.findViewById(R.id.conGoalsItems);
        new BWorkerGoals().execute();
    }


    /**
     * Parses the top-scorers JSON into modelGoalsArray, then adds one row per player to
     * conGoalsItems. Any exception, such as a missing key, a missing "statistics" entry or a bad
     * body, jumps to the catch below. Rows are added only after the whole array has parsed.
     */
    void VeriIslemeGoals(String gonder) {
        try{

            Bundle bundleItem = new Bundle();
            bundleItem.putString(FirebaseAnalytics.Param.ITEM_NAME, "Goals");
            bundleItem.putString(FirebaseAnalytics.Param.SCREEN_NAME,"Match Detail Fragment Goals");
            bundleItem.putString(FirebaseAnalytics.Param.SCREEN_CLASS,"MatchDetailFragmentGoals");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleItem);

            ((TextView)root.findViewById(R.id.txtGoalsTitle)).setText(strLagueNameInclude + " " + context.getString(R.string.top_scores));

            JSONObject jsonObj = new JSONObject(gonder);


            JSONArray jsonArray = jsonObj.getJSONArray("response");
            // An empty "response" array skips parsing and leaves the list empty, so the "no data"
            // view is added below.
            if (jsonArray.length() > 0){
                for (int i = 0; i < jsonArray.length(); i++) {
                    ModelPlayerStatistik item = new ModelPlayerStatistik();

                    // Only the first "statistics" entry of each player is read. If a player has
                    // several entries, the later ones are ignored, and every entry must have at
                    // least one of them.
                    item.setTeam_id(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("team").get("id").toString());
                    item.setTeam_name(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("team").get("name").toString());
                    item.setTeam_logo(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("team").get("logo").toString());
                    item.setPlayer_id(jsonArray.getJSONObject(i).getJSONObject("player").get("id").toString());
                    item.setPlayer_name(jsonArray.getJSONObject(i).getJSONObject("player").get("name").toString());
                    item.setPlayer_photo(jsonArray.getJSONObject(i).getJSONObject("player").get("photo").toString());
                    item.setGames_minutes(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("minutes"));
                    item.setGames_number(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("number"));
                    item.setGames_position(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("position"));
                    item.setGames_rating(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("rating"));
                    item.setGames_captain(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("captain"));
                    item.setGames_number(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("lineups"));
                    item.setShots_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("total"));
                    item.setShots_on(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("on"));
                    item.setGoals_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("total"));
                    item.setGoals_conceded(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("conceded"));
                    item.setGoals_assists(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("assists"));
                    item.setGoals_saves(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("saves"));
                    item.setPasses_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("total"));
                    item.setPasses_key(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("key"));
                    item.setPasses_accuracy(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("accuracy"));
                    item.setTackles_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("total"));
                    item.setTackles_blocks(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("blocks"));
                    item.setTackles_interceptions(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("interceptions"));
                    item.setDuels_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("total"));
                    item.setDuels_won(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("won"));
                    item.setDribbles_attempts(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("attempts"));
                    item.setDribbles_success(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("success"));
                    item.setDribbles_past(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("past"));
                    item.setFouls_drawn(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("drawn"));
                    item.setFouls_committed(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("committed"));
                    item.setCards_yellow(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("yellow"));
                    item.setCards_red(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("red"));
                    item.setPenalty_won(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("won"));
                    item.setPenalty_commited(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("commited"));
                    item.setPenalty_scored(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("scored"));
                    item.setPenalty_missed(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("missed"));
                    item.setPenalty_saved(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("saved"));
                    item.setSubstitutes_in(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("substitutes").getString("in"));
                    item.setSubstitutes_out(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("substitutes").getString("out"));
                    item.setSubstitutes_bench(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("substitutes").getString("bench"));


                    modelGoalsArray.add(item);

                }
            }

            for (int i = 0; i < modelGoalsArray.size(); i++) {

                // Inflating with a null parent drops the layout_* attributes of the item's root
                // element.
                View listItemView = inflater.inflate(R.layout.item_mactchdetay_goals, null);


                // Team ids are compared as strings. If the row's team is neither home nor away, it
                // keeps the layout's default background. If both ids match, the away color is set
                // last and wins.
                if (modelGoalsArray.get(i).getTeam_id().equals(strTeamHomeId)){
                    listItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_bg_team1));
                }
                if (modelGoalsArray.get(i).getTeam_id().equals(strTeamAwayId)){
                    listItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_bg_team2));
                }

                TextView txtGoalsIndex  = listItemView.findViewById(R.id.txtGoalsIndex);
                // The number shown is the 1-based position in the response order.
                txtGoalsIndex.setText(String.valueOf(i + 1 ));

                TextView txtGoalsPlayerName  = listItemView.findViewById(R.id.txtGoalsPlayerName);
                txtGoalsPlayerName.setText(modelGoalsArray.get(i).getPlayer_name());

                TextView txtGoalsTeamName  = listItemView.findViewById(R.id.txtGoalsTeamName);
                txtGoalsTeamName.setText(modelGoalsArray.get(i).getTeam_name());

                TextView txtGoalsCount  = listItemView.findViewById(R.id.txtGoalsCount);
                txtGoalsCount.setText(modelGoalsArray.get(i).getGoals_total());


                CircleImageView imgPlayer = listItemView.findViewById(R.id.imgPlayer);

                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(modelGoalsArray.get(i).getPlayer_photo())
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player));
                requestBuilder.into(imgPlayer);

                // The anonymous listener needs an effectively final copy of i. The model is
                // serialized with Gson only when the row is clicked.
                final int finalI = i;
                listItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickPopupPlayerGoal(new Gson().toJson(modelGoalsArray.get(finalI)));
                    }
                });

                LinearLayout layoutStandingItem = listItemView.findViewById(R.id.layoutStandingItem);
                FrameLayout frameTeamColor = listItemView.findViewById(R.id.frameTeamColor);
                // The frame gets the team color (tip_1 home, tip_2 away). The inner layout gets
                // the same dark color for either team.
                if (modelGoalsArray.get(i).getTeam_id().equals(strTeamHomeId)){
                    frameTeamColor.setBackgroundColor(ContextCompat.getColor(context, R.color.tip_1));
                    layoutStandingItem.setBackgroundColor(context.getResources().
                            getColor(R.color.ikinci_koyu_renk));
                }
                if (modelGoalsArray.get(i).getTeam_id().equals(strTeamAwayId)){
                    frameTeamColor.setBackgroundColor(ContextCompat.getColor(context, R.color.tip_2));
                    layoutStandingItem.setBackgroundColor(context.getResources().
                            getColor(R.color.ikinci_koyu_renk));
                }

                conGoalsItems.addView(listItemView);
            }
        }
        catch (Exception ex){
            try {
                Log.d("loglar_hata goals",ex.getMessage());
            } catch (Exception logError) {
                // Logging a null message fails; stop here, leaving the loading view as it is
                return;
            }
        }

        // This runs after a successful pass or after a caught error. An empty list gets the mini
        // "no data" layout, then the loading overlay fades out.
        try {
            if (modelGoalsArray.size() == 0) {
            View listItemView = inflater.inflate(R.layout.data_bulunamadi_mini, null);
            conGoalsItems.addView(listItemView);
            }

            FrameLayout conGoalsLoading = root.findViewById(R.id.conGoalsLoading);
            // The overlay fades to alpha 0 and is set GONE only when the animation ends. If the
            // animation is cancelled, the overlay stays in the layout but is invisible.
            conGoalsLoading.animate().alpha(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    conGoalsLoading.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }catch (Exception b){}


    }


    /**
     * initViews must run first because fetchOddsData uses the progress bar and the two lists it
     * creates.
     */
    public void StartOdds(){
        initViews();
        fetchOddsData();
    }

    /**
     * Both lists start empty here, so a page built before the fetch ends has zero items.
     */
    private void initViews() {
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
        progressBar = root.findViewById(R.id.progressBar);
        bookmakers = new ArrayList<>();
        bookmakerData = new ArrayList<>();

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * progressBar is copied to a local so the posted runnables use the view captured here. The
     * request runs on its own thread because network calls on the main thread are refused. All
     * view changes go back through runOnUiThread.
     */
    private void fetchOddsData() {
        FrameLayout progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = context.getResources().getString(R.string.core_server_url) + "/fixture/odds?fixture=" + strMatchId;
                    Log.d("loglar_link-strMatchId-Thread",strMatchId);
                    JSONObject response = makeHttpRequest(url);
                    if (response != null) {
                        JSONArray jsonArray = response.getJSONArray("response");
                        if (jsonArray.length() >0) {
                            // Only the first element of "response" is used, and its "bookmakers"
                            // array feeds both lists.
                            JSONArray bookmakerResponses = jsonArray.getJSONObject(0).getJSONArray("bookmakers");
                            bookmakers.clear();
                            bookmakerData.clear();
                            for (int i = 0; i < bookmakerResponses.length(); i++) {
                                // This local shadows the field, which is why the add below goes
                                // through MatchDetailInclude.this.
                                JSONObject bookmakerData = bookmakerResponses.getJSONObject(i);
                                bookmakers.add(bookmakerData.getString("name"));
                                MatchDetailInclude.this.bookmakerData.add(bookmakerData);
                            }

                            // The lists are filled on the worker thread before this runnable is
                            // posted. Index i of bookmakers and bookmakerData refers to the same
                            // bookmaker, and the adapter and tab titles rely on that.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setupViewPager();
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {
                            Log.d("loglar_odds","data  leght  0 dan  kucuk");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With no odds, the pager still gets an adapter with zero
                                    // pages before the "no odds" message is shown.
                                    setupViewPager();


                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }

                                    View view = root.findViewById(R.id.tvNoOddsData);
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                    } else {
                                        Log.e("loglar_odds", "View with ID 'your_view_id' not found!");
                                    }
                                }
                            });
                        }
                    }else {
                        Log.d("loglar_odds","sata null");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupViewPager();
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("loglar_odds",e.getMessage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Sends a GET and parses the whole body as one JSON object. Line breaks are dropped, which
     * JSON does not need. An HTTP error status makes getInputStream throw. The connection is
     * disconnected in every case.
     */
    private JSONObject makeHttpRequest(String urlString) throws Exception {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
            return new JSONObject(stringBuilder.toString());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Builds a new adapter from the current lists. The mediator takes tab titles from bookmakers
     * by position, so bookmakers must hold at least getItemCount() names.
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter((FragmentActivity) activity);
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(bookmakers.get(position))).attach();

        if (tabLayout.getTabCount() > 0) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
    }

    /**
     * Reads the shared lists at call time rather than a copy. Page position indexes both
     * bookmakers and bookmakerData.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return BookmakerFragment.newInstance(bookmakers.get(position), bookmakerData.get(position));
        }

        @Override
        public int getItemCount() {
            return bookmakers.size();
        }
    }



    /**
     * The team logo is passed under the key "badge". FLAG_ACTIVITY_NEW_TASK lets this start from a
     * context that is not an Activity.
     */
    public void LinkActivityTeamDetail(String team_id, String league_id,String league_name,String team_name, String team_logo,String strSeason){

        Bundle bundle = new Bundle();
        bundle.putString("team_id", team_id);
        bundle.putString("league_id", league_id);
        bundle.putString("league_name", league_name);
        bundle.putString("team_name", team_name);
        bundle.putString("badge", team_logo);
        bundle.putString("season", strSeason);
        Intent i = new Intent(context, TeamDetailActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(bundle);
        context.startActivity(i);
    }


    /**
     * The player JSON goes under "player_data" and the season under "sezon". These keys must match
     * what PopupPlayerGoalsActivty reads.
     */
    void ClickPopupPlayer(String clickBilgi) {
        Intent i = new Intent(context,
                PopupPlayerGoalsActivty.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("loglar_",clickBilgi);
        i.putExtra("player_data", clickBilgi);
        i.putExtra("sezon", strMatchSeason);
        context.startActivity(i);
    }

    void ClickPopupPlayerGenel(String clickBilgi) {
        Intent i = new Intent(context,
                PopupPlayerGoalsActivty.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("loglar_",clickBilgi);
        i.putExtra("player_data", clickBilgi);
        i.putExtra("sezon", strMatchSeason);
        context.startActivity(i);
    }
    /**
     * Opens the same popup as ClickPopupPlayer, with the player serialized from a goals row.
     */
    void ClickPopupPlayerGoal(String clickBilgi) {
        Intent i = new Intent(context,
                PopupPlayerGoalsActivty.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("loglar_",clickBilgi);
        i.putExtra("player_data", clickBilgi);
        i.putExtra("sezon", strMatchSeason);
        context.startActivity(i);
    }

    public class BWorkerStanding extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            boolean isInPlay = false;
            // These five status codes count as in play and select the short standings endpoint.
            // Any other status, including an unknown one, selects the long endpoint.
            // strMatchStatus must not be null here.
            if (strMatchStatus.equals("1H") || strMatchStatus.equals("HT") || strMatchStatus.equals("2H") || strMatchStatus.equals("ET") || strMatchStatus.equals("P")) {
                isInPlay = true;
            }
            // The endpoint name is part of the path, so it must match the server route exactly.
            String standingType = isInPlay ? "StandingShort" : "StandingLong";

            String link = coreServerUrl + "/fixture/" + standingType + "?league=" + strLagueId + "&season=" + strMatchSeason;
            Log.d("loglar_url", link);
            String ret = "";
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                // Connect and read each wait at most 10 seconds. A timeout throws and falls into
                // the catch below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                // readLine drops the line breaks, so the body is joined into one line. JSON
                // parsing does not depend on them.
                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata", e.toString());
                // On any failure, the request URL is returned in place of the response body.
                // VeriIslemeStanding therefore receives the link text rather than JSON.
                ret = link;
            }
            return ret;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslemeStanding(result);
        }
    }

    /**
     * Loads head-to-head data for the two teams of this match.
     */
    public class BWorkerH2H extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String ret = "";
            String endPoint = "h2hLong";
            // isLive selects the short head-to-head endpoint. Otherwise the long one is used.
            if (isLive) {
                endPoint = "h2hShort";
            }
            // The id parameter is "homeId-awayId" in that order. For example, home 33 and away 40
            // give id=33-40.
            String link = coreServerUrl + "/fixture/" + endPoint + "?id=" + strTeamHomeId + "-" + strTeamAwayId + "&timezone=" + BolgeSaati.TimeZone();
            Log.d("loglar_url", link);
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata", e.toString());
                // On failure, the request URL is passed to VeriIslemeH2H instead of a response
                // body.
                ret = link;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslemeH2H(result);
        }
    }

    /**
     * Loads top scorers for the league and season of this match.
     */
    public class BWorkerGoals extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String ret = "";
            String link = coreServerUrl + "/fixture/TopScores?league=" + strLagueId + "&season=" + strMatchSeason;
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata", e.toString());
                // On failure, VeriIslemeGoals receives the request URL instead of JSON.
                ret = link;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslemeGoals(result);
        }
    }

    /**
     * Fetches the home team's results and shows up to five of them in conHomeLast5. Each instance
     * has its own list, so running the task again does not add to an earlier run's entries.
     */
    public class BWorkerLast5Matches extends AsyncTask<String, String, String> {
        private ArrayList<ModelLastMatch> lastMatchesArray;
        private LinearLayout conHomeLast5;

        public BWorkerLast5Matches() {
            lastMatchesArray = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The date range comes from ga with an offset of -300 up to the current value, and the
            // season is also sent. The timezone is fixed to UTC here, unlike the head-to-head
            // request.
            String link = coreServerUrl + "/fixture/TeamResults?from=" + ga.TarihGelecek(-300) + "&to=" + ga.TarihSimdi() + "&team=" + strTeamHomeId + "&timezone=UTC&season=" + strMatchSeason;
            String result = "";

            try {
                // Log the URL for debugging
                Log.d("loglar_link", link);

                // Make HTTP request
                URL url = new URL(link);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");

                    // getResponseCode performs the request. No connect or read timeout is set on this
                    // connection, unlike the URLConnection tasks.
                    int responseCode = conn.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        try {
                            StringBuilder response = new StringBuilder();
                            String line;

                            while ((line = reader.readLine()) != null) {
                                response.append(line);
                            }

                            result = response.toString();
                        } finally {
                            reader.close();
                        }
                    } else {
                        // Any non-200 code is turned into a string starting with "Error", which
                        // onPostExecute checks for.
                        result = "Error: " + responseCode;
                    }
                } finally {
                    conn.disconnect();
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = "Error: " + e.getMessage();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Parsing and the UI update run only for a body that does not start with "Error". On a
            // non-200 response or an exception, the container is left as it was. A successful body
            // that happened to begin with "Error" would also be skipped.
            if (result != null && !result.startsWith("Error")) {
                parseLastMatchesData(result);
                updateLastMatchesUI();
            }
        }

        /**
         * The expected shape is
         * {"response":[{"teams":{"home":{...},"away":{...}},"goals":{"home":n,"away":n}}]}. Each
         * team object needs name and id.
         */
        private void parseLastMatchesData(String jsonData) {
            try {
                JSONObject jsonResponse = new JSONObject(jsonData);
                JSONArray responseArray = jsonResponse.getJSONArray("response");

                // Son 5 maçı al
                int count = Math.min(responseArray.length(), 5);
                // Keeps only the tail of the response, up to five entries. For 12 entries, count
                // is 5 and startIndex is 7, so indices 7 to 11 are read. For 3 entries, count is 3
                // and startIndex is 0. For an empty array the loop does not run, and the UI shows
                // the "no matches" text.
                int startIndex = Math.max(0, responseArray.length() - count);

                for (int i = startIndex; i < responseArray.length(); i++) {
                    JSONObject match = responseArray.getJSONObject(i);
                    JSONObject teams = match.getJSONObject("teams");
                    JSONObject homeTeam = teams.getJSONObject("home");
                    JSONObject awayTeam = teams.getJSONObject("away");
                    JSONObject goals = match.getJSONObject("goals");

                    ModelLastMatch lastMatch = new ModelLastMatch();
                    lastMatch.setHomeTeamName(homeTeam.getString("name"));
                    lastMatch.setAwayTeamName(awayTeam.getString("name"));
                    // getInt throws if goals are missing or null, which ends the whole loop at
                    // that entry. Entries added before it are kept and are still drawn by
                    // updateLastMatchesUI.
                    lastMatch.setHomeTeamGoals(goals.getInt("home"));
                    lastMatch.setAwayTeamGoals(goals.getInt("away"));
                    lastMatch.setHomeTeamId(homeTeam.getString("id"));
                    lastMatch.setAwayTeamId(awayTeam.getString("id"));

                    lastMatchesArray.add(lastMatch);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the UI thread because it changes views.
         */
        private void updateLastMatchesUI() {
            activity.runOnUiThread(() -> {
                // Ev sahibi takımın son 5 maçını conHomeLast5 LinearLayout'una dinamik olarak ekle
            conHomeLast5 = root.findViewById(R.id.conHomeLast5);
            if (conHomeLast5 != null) {
                    // Views from an earlier run are removed first, so repeated runs do not stack
                    // rows.
                    conHomeLast5.removeAllViews();

                    // An empty list is shown as a centered "no matches" message rather than an
                    // empty container.
                    if (lastMatchesArray.isEmpty()) {
                        // Gösterilecek maç yoksa mesaj göster
                        TextView noMatches = new TextView(context);
                        noMatches.setText(R.string.no_matches_found);
                        noMatches.setTextColor(context.getResources().getColor(R.color.text_koyu_bir));
                        noMatches.setGravity(Gravity.CENTER);
                        noMatches.setPadding(8, 8, 8, 8);
                        conHomeLast5.addView(noMatches);
                    } else {
                        // Her maç için view oluştur
                        for (int i = lastMatchesArray.size() - 1; i >= 0; i--) {
                            // The list is walked from its end, so the last entry of the response
                            // is added to the container first.
                            ModelLastMatch match = lastMatchesArray.get(i);

                            // Inflated with no parent, so the item's root layout params are not
                            // applied when it is added below.
                            View matchView = inflater.inflate(R.layout.item_last5_match, null);
                            TextView txtHomeTeam = matchView.findViewById(R.id.txtHomeTeam);
                            TextView txtAwayTeam = matchView.findViewById(R.id.txtAwayTeam);
                            TextView txtHomeScore = matchView.findViewById(R.id.txtHomeScore);
                            TextView txtAwayScore = matchView.findViewById(R.id.txtAwayScore);

                            txtHomeTeam.setText(match.getHomeTeamName());
                            // Team ids are compared as strings. getString turns a numeric JSON id
                            // into its text form, so it matches strTeamHomeId only if that uses
                            // the same text form. The side that is the home team of this fixture
                            // is drawn in white.
                            if (match.getHomeTeamId().equals(strTeamHomeId)) {
                                txtHomeTeam.setTextColor(context.getResources().getColor(R.color.white));
                                txtHomeScore.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            txtAwayTeam.setText(match.getAwayTeamName());
                            if (match.getAwayTeamId().equals(strTeamHomeId)) {
                                txtAwayTeam.setTextColor(context.getResources().getColor(R.color.white));
                                txtAwayScore.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            txtHomeScore.setText(String.valueOf(match.getHomeTeamGoals()));
                            txtAwayScore.setText(String.valueOf(match.getAwayTeamGoals()));

                            conHomeLast5.addView(matchView);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the away team's results and shows up to five of them in conAwayLast5. Apart from the
     * team id and the container, it follows the same rules as BWorkerLast5Matches.
     */
    public class BWorkerAwayLast5Matches extends AsyncTask<String, String, String> {
        private ArrayList<ModelLastMatch> awayLastMatchesArray;
        private LinearLayout conAwayLast5;

        public BWorkerAwayLast5Matches() {
            awayLastMatchesArray = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Same query as the home list, with strTeamAwayId as the team.
            String link = coreServerUrl + "/fixture/TeamResults?from=" + ga.TarihGelecek(-300) + "&to=" + ga.TarihSimdi() + "&team=" + strTeamAwayId + "&timezone=UTC&season=" + strMatchSeason;
            String result = "";

            try {
                Log.d("loglar_link_away", link);

                URL url = new URL(link);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");

                    int responseCode = conn.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        try {
                            StringBuilder response = new StringBuilder();
                            String line;

                            while ((line = reader.readLine()) != null) {
                                response.append(line);
                            }

                            result = response.toString();
                        } finally {
                            reader.close();
                        }
                    } else {
                        result = "Error: " + responseCode;
                    }
                } finally {
                    conn.disconnect();
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = "Error: " + e.getMessage();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && !result.startsWith("Error")) {
                parseLastMatchesData(result);
                updateLastMatchesUI();
            }
        }

        private void parseLastMatchesData(String jsonData) {
            try {
                JSONObject jsonResponse = new JSONObject(jsonData);
                JSONArray responseArray = jsonResponse.getJSONArray("response");

                // Same tail selection as the home list. For example, 8 entries give startIndex 3,
                // so indices 3 to 7 are read.
                int count = Math.min(responseArray.length(), 5);
                int startIndex = Math.max(0, responseArray.length() - count);

                for (int i = startIndex; i < responseArray.length(); i++) {
                    JSONObject match = responseArray.getJSONObject(i);
                    JSONObject teams = match.getJSONObject("teams");
                    JSONObject homeTeam = teams.getJSONObject("home");
                    JSONObject awayTeam = teams.getJSONObject("away");
                    JSONObject goals = match.getJSONObject("goals");

                    ModelLastMatch lastMatch = new ModelLastMatch();
                    lastMatch.setHomeTeamName(homeTeam.getString("name"));
                    lastMatch.setAwayTeamName(awayTeam.getString("name"));
                    lastMatch.setHomeTeamGoals(goals.getInt("home"));
                    lastMatch.setAwayTeamGoals(goals.getInt("away"));
                    lastMatch.setHomeTeamId(homeTeam.getString("id"));
                    lastMatch.setAwayTeamId(awayTeam.getString("id"));

                    awayLastMatchesArray.add(lastMatch);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void updateLastMatchesUI() {
            activity.runOnUiThread(() -> {
            // The container is looked up in root each time, and nothing is drawn if it is absent.
            conAwayLast5 = root.findViewById(R.id.conAwayLast5);
            if (conAwayLast5 != null) {
                    conAwayLast5.removeAllViews();
                    if (awayLastMatchesArray.isEmpty()) {
                        TextView noMatches = new TextView(context);
                        noMatches.setText(R.string.no_matches_found);
                        noMatches.setTextColor(context.getResources().getColor(R.color.text_koyu_bir));
                        noMatches.setGravity(Gravity.CENTER);
                        noMatches.setPadding(8, 8, 8, 8);
                        conAwayLast5.addView(noMatches);
                    } else {
                        for (int i = awayLastMatchesArray.size() - 1; i >= 0; i--) {
                            ModelLastMatch match = awayLastMatchesArray.get(i);

                            View matchView = inflater.inflate(R.layout.item_last5_match, null);

                            TextView txtHomeTeam = matchView.findViewById(R.id.txtHomeTeam);
                            TextView txtAwayTeam = matchView.findViewById(R.id.txtAwayTeam);
                            TextView txtHomeScore = matchView.findViewById(R.id.txtHomeScore);
                            TextView txtAwayScore = matchView.findViewById(R.id.txtAwayScore);

                            txtHomeTeam.setText(match.getHomeTeamName());
                            // Same as the home list, but the team highlighted in white is
                            // strTeamAwayId.
                            if (match.getHomeTeamId().equals(strTeamAwayId)) {
                                txtHomeTeam.setTextColor(context.getResources().getColor(R.color.white));
                                txtHomeScore.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            txtAwayTeam.setText(match.getAwayTeamName());
                            if (match.getAwayTeamId().equals(strTeamAwayId)) {
                                txtAwayTeam.setTextColor(context.getResources().getColor(R.color.white));
                                txtAwayScore.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            txtHomeScore.setText(String.valueOf(match.getHomeTeamGoals()));
                            txtAwayScore.setText(String.valueOf(match.getAwayTeamGoals()));

                            conAwayLast5.addView(matchView);
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the home team's statistics for this league and season.
     */
    @SuppressLint("StaticFieldLeak")
    public class BWStatistikHome extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String st = "";
            String link = coreServerUrl + "/fixture/TeamStatistik?team=" + strTeamHomeId + "&season=" + strMatchSeason + "&league=" + strLagueId;
            Log.d("loglar_url_stats", link);
            try {
                Log.d("loglar_url", link);
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                st = strBuilder.toString();
            } catch (Exception e) {
                // On failure, st stays empty, so TeamStatistikIsleHome receives "" rather than the
                // URL.
                Log.d("loglar_hata", e.toString());
            }
            return st;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            TeamStatistikIsleHome(result);
        }
    }

    /**
     * Loads the away team's statistics for this league and season.
     */
    @SuppressLint("StaticFieldLeak")
    public class BWStatistikAway extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String st = "";
            String link = coreServerUrl + "/fixture/TeamStatistik?team=" + strTeamAwayId + "&season=" + strMatchSeason + "&league=" + strLagueId;
            Log.d("loglar_url_stats", link);

            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                st = strBuilder.toString();
            } catch (Exception e) {
                // On failure, an empty string is passed on, and the URL is logged separately.
                Log.d("loglar_hata", e.toString());
                Log.d("loglar_hata-url", link);
            }
            return st;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            TeamStatistikIsleAway(result);
        }
    }

    /*Players - home and away team*/
    @SuppressLint("StaticFieldLeak")
    public class BWPlayersHome extends AsyncTask<String, String, String> {
        /**
         * Loads the home team's squad for the season. The league is not part of this query.
         */
        @Override
        protected String doInBackground(String... arg0) {
            String ret = "";
            String link = coreServerUrl + "/fixture/PlayersTeam?team=" + strTeamHomeId + "&season=" + strMatchSeason;
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata_players", e.toString());
                // On failure, VeriIslePlayersHome receives the request URL instead of JSON.
                ret = link;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslePlayersHome(result);
        }
    }

    /**
     * Loads the away team's squad for the season. The league is not part of this query.
     */
    @SuppressLint("StaticFieldLeak")
    public class BWPlayersAway extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String ret = "";
            String link = coreServerUrl + "/fixture/PlayersTeam?team=" + strTeamAwayId + "&season=" + strMatchSeason;
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata", e.toString());
                // On failure, VeriIslePlayersAway receives the request URL instead of JSON.
                ret = link;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslePlayersAway(result);
        }
    }



}
