package com.zalmenia.footballprediction.include;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.modeller.ModelMatchDetailAnalistik;
import com.zalmenia.footballprediction.modeller.ModelStanding;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailInclude {

    LinearLayout conAnalistikLinear;
    FirebaseAnalytics mFirebaseAnalytics;
    Context context;
    View root;
    LayoutInflater inflater;
    LinearLayout conStandingOverall;
    LinearLayout conStandingHome;
    LinearLayout conStandingAway;
    ArrayList<ModelStanding> modelStandingArray;
    ArrayList<ModelMatchDetailAnalistik> modelAnalistikArray;
    boolean team1, team2;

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

}
