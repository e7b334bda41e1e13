package com.zalmenia.footballprediction.include;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelEventsModernizered;
import com.zalmenia.footballprediction.modeller.ModelLinesup;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistik;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the events timeline and the lineup views for one match inside root. context, root,
 * inflater and mFirebaseAnalytics are used without checks and must be set before either public
 * method runs.
 */
public class MatchDetailInclude {

    Context context;
    View root;

    LayoutInflater inflater;
    FirebaseAnalytics mFirebaseAnalytics;

    ArrayList<ModelEventsModernizered> modelEventsModernizeredArray;
    LinearLayout conEventsAll,conEventsItem;

    FrameLayout conEvents;

    FrameLayout frameLinesupConSaha;
    LinearLayout linerLinesupConTable,linerLinesupConTableYedekler,linerLinesupConTableCouch;

    LinearLayout conLinesupAllContiner;
    LinearLayout conLinesupDataBulunamadi;

    String strTeamHomeId,strTeamAwayId;

    ArrayList<ModelLinesup> modelLinesupHomeArray,modelLinesupAwayArray;
    ArrayList<ModelLinesup> modelLinesupYedeklerHomeArray,modelLinesupYedeklerAwayArray;
    ArrayList<ModelLinesup> modelLinesupCoachHomeArray,modelLinesupCoachAwayArray;
    ArrayList<ModelLinesup> modelLinesupSakatlarHomeArray,modelLinesupSakatlarAwayArray;
    ArrayList<ModelPlayerStatistik> modelLinesupStatsHomeArray,modelLinesupStatsAwayArray;

    LinearLayout conLinesUpSahaHome,conLinesUpSahaAway;
    LinearLayout conLinesupYedeklerHome,conLinesupYedeklerAway;
    LinearLayout conLinesupCouchHome,conLinesupCouchAway;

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

}
