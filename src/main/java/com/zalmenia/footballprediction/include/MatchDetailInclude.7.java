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
import com.zalmenia.footballprediction.modeller.ModelH2H;
import com.zalmenia.footballprediction.modeller.ModelStanding;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the standings and head-to-head sections of a match detail view. Callers must set context,
 * inflater, root, the standing containers, mFirebaseAnalytics and modelStandingArray before
 * VeriIslemeStanding runs. A null there throws inside the outer try and ends in the no-data path.
 */
public class MatchDetailInclude {

    Context context;

    String strTeamHomeId,strTeamAwayId,strMatchSeason;
    ArrayList<ModelStanding> modelStandingArray;

    LayoutInflater inflater;
    LinearLayout conStandingOverall,conStandingHome,conStandingAway,conH2H;
    boolean isLive;
    View root;
    FirebaseAnalytics mFirebaseAnalytics;
    ArrayList<ModelH2H> modelH2HArray,modelH2HHomeArray,modelH2HAwayArray;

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

                if (modelStandingArray.size() == 0) {
                    View viewNoData = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conStandingOverall.addView(viewNoData);
                }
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

}
