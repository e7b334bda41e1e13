package com.zalmenia.footballprediction.include;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brkckr.circularprogressbar.CircularProgressBar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import org.json.JSONObject;

/**
 * Fills the away-side statistics views under root from a team statistics JSON response. context,
 * inflater, root, ga and mFirebaseAnalytics must all be set before TeamStatistikIsleAway runs. A
 * null one throws inside the outer try and sends the method straight to the fallback at the
 * bottom.
 */
public class MatchDetailInclude {

    Context context;
    LayoutInflater inflater;
    View root;
    GenelAdapter ga;

    /**
     * Starts false. TeamStatistikIsleAway sets it to true on every exit path, whether parsing
     * succeeded or not, and always before StatistikGoster is called.
     */
    boolean team2 = false;

    FirebaseAnalytics mFirebaseAnalytics;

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


            // Yellow-card rows read only cards.yellow and write the txtCards…HomeYellow views. The
            // red rows below read cards.red and write txtCards…AwayRed. Keep each JSON key paired
            // with its view id when editing.
            String minuteCards215Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("0-15").getString("total"));
            float minuteCards215Yellowa = ga.StringtoInt(minuteCards215Yellow);
            String minuteCards215Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("0-15").getString("percentage"));
            TextView txtCards15HomeYellow = root.findViewById(R.id.txtCards15HomeYellow);
            txtCards15HomeYellow.setText(String.valueOf((int) minuteCards215Yellowa) + " - " + minuteCards215Yellowyuzde);

            String minuteCards230Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("16-30").getString("total"));
            float minuteCards230Yellowa = ga.StringtoInt(minuteCards230Yellow);
            String minuteCards230Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("16-30").getString("percentage"));
            TextView txtCards30HomeYellow = root.findViewById(R.id.txtCards30HomeYellow);
            txtCards30HomeYellow.setText(String.valueOf((int) minuteCards230Yellowa) + " - " + minuteCards230Yellowyuzde);

            String minuteCards245Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("31-45").getString("total"));
            float minuteCards245Yellowa = ga.StringtoInt(minuteCards245Yellow);
            String minuteCards245Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("31-45").getString("percentage"));
            TextView txtCards45HomeYellow = root.findViewById(R.id.txtCards45HomeYellow);
            txtCards45HomeYellow.setText(String.valueOf((int) minuteCards245Yellowa) + " - " + minuteCards245Yellowyuzde);

            String minuteCards260Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("46-60").getString("total"));
            float minuteCards260Yellowa = ga.StringtoInt(minuteCards260Yellow);
            String minuteCards260Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("46-60").getString("percentage"));
            TextView txtCards60HomeYellow = root.findViewById(R.id.txtCards60HomeYellow);
            txtCards60HomeYellow.setText(String.valueOf((int) minuteCards260Yellowa) + " - " + minuteCards260Yellowyuzde);

            String minuteCards275Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("61-75").getString("total"));
            float minuteCards275Yellowa = ga.StringtoInt(minuteCards275Yellow);
            String minuteCards275Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("61-75").getString("percentage"));
            TextView txtCards75HomeYellow = root.findViewById(R.id.txtCards75HomeYellow);
            txtCards75HomeYellow.setText(String.valueOf((int) minuteCards275Yellowa) + " - " + minuteCards275Yellowyuzde);

            String minuteCards290Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("76-90").getString("total"));
            float minuteCards290Yellowa = ga.StringtoInt(minuteCards290Yellow);
            String minuteCards290Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("76-90").getString("percentage"));
            TextView txtCards90HomeYellow = root.findViewById(R.id.txtCards90HomeYellow);
            txtCards90HomeYellow.setText(String.valueOf((int) minuteCards290Yellowa) + " - " + minuteCards290Yellowyuzde);

            String minuteCards2105Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("91-105").getString("total"));
            float minuteCards2105Yellowa = ga.StringtoInt(minuteCards2105Yellow);
            String minuteCards2105Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("91-105").getString("percentage"));
            TextView txtCards105HomeYellow = root.findViewById(R.id.txtCards105HomeYellow);
            txtCards105HomeYellow.setText(String.valueOf((int) minuteCards2105Yellowa) + " - " + minuteCards2105Yellowyuzde);

            String minuteCards2120Yellow = StringIslemleri.NullToZiro(cards.getJSONObject("yellow").getJSONObject("106-120").getString("total"));
            float minuteCards2120Yellowa = ga.StringtoInt(minuteCards2120Yellow);
            String minuteCards2120Yellowyuzde = StringIslemleri.NullToZiroYuzdeli(cards.getJSONObject("yellow").getJSONObject("106-120").getString("percentage"));
            TextView txtCards120HomeYellow = root.findViewById(R.id.txtCards120HomeYellow);
            txtCards120HomeYellow.setText(String.valueOf((int) minuteCards2120Yellowa) + " - " + minuteCards2120Yellowyuzde);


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

}
