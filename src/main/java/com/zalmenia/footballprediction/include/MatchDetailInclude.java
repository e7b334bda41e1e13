package com.zalmenia.footballprediction.include;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.Reklam;
import com.zalmenia.footballprediction.enums.EnumMatchDetailButons;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelEventsModernizered;
import com.zalmenia.footballprediction.modeller.ModelH2H;
import com.zalmenia.footballprediction.modeller.ModelLastMatch;
import com.zalmenia.footballprediction.modeller.ModelLinesup;
import com.zalmenia.footballprediction.modeller.ModelMatchDetailAnalistik;
import com.zalmenia.footballprediction.modeller.ModelPlayerGoalStatistik;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistik;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistikGenel;
import com.zalmenia.footballprediction.modeller.ModelStanding;
import java.util.ArrayList;
import java.util.List;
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
    ArrayList<ModelH2H> modelH2HArray;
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
    ArrayList<ModelH2H> modelH2HAwayArray;
    ArrayList<ModelH2H> modelH2HHomeArray;
    //GOALS

    ArrayList<ModelPlayerGoalStatistik> modelGoalsArray;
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
                scroll.smoothScrollBy(middleScrollX, 0);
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


}
