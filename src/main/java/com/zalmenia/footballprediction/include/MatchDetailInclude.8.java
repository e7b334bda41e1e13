package com.zalmenia.footballprediction.include;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelEventsModernizered;
import com.zalmenia.footballprediction.modeller.ModelH2H;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailInclude {

    View root;
    FirebaseAnalytics mFirebaseAnalytics;
    Context context;
    LayoutInflater inflater;

    //H2H
    LinearLayout conH2H;
    ArrayList<ModelH2H> modelH2HArray;
    String strTeamHomeNameInclude = "";
    String strTeamAwayNameInclude = "";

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
                    ModelH2H modelH2H = new ModelH2H();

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
                Collections.sort(modelH2HArray, new Comparator<ModelH2H>() {
                    @Override
                    public int compare(ModelH2H m1, ModelH2H m2) {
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

    //EVENTS
    LinearLayout conEventsItem, conEventsAll;
    ArrayList<ModelEventsModernizered> modelEventsModernizeredArray;

    /**
     * Each call starts with a fresh events list before filling it.
     */
    public void StartEvents(String strResponse) {
        modelEventsModernizeredArray = new ArrayList<>();
        conEventsItem = root.findViewById(R.id.conEventsItem);
        conEventsAll = root.findViewById(R.id.conEventsAll);

        VeriIsleEvents(strResponse);
    }

}
