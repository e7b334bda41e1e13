package com.zalmenia.footballprediction.include;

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

// Builds the match statistics view for the home team. It parses the team statistics JSON,
// fills the form, fixture, goal and card views, and updates the progress bars.
public class MatchDetailInclude {

    /**
     * These fields are used without null checks and must all be set before TeamStatistikIsleHome
     * runs. A null one throws inside the outer try, so the method goes straight to the catch.
     */
    Context context;
    View root;

    /**
     * Set to true on every exit path of TeamStatistikIsleHome, failures included, always before
     * StatistikGoster is called.
     */
    boolean team1;
    GenelAdapter ga;
    FirebaseAnalytics mFirebaseAnalytics;
    LayoutInflater inflater;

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

}
