package com.zalmenia.footballprediction.include;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.PopupPlayerGenelActivty;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistikGenel;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailInclude {

    LayoutInflater inflater;
    Context context;
    Activity activity;
    FirebaseAnalytics mFirebaseAnalytics;
    View root;
    String strMatchSeason;
    String strLagueId;
    FrameLayout conPlayersLoading;


    ArrayList<ModelPlayerStatistikGenel> modelPlayersStatsHomeArray;

    boolean isPlayerHomeYuklendi, isPlayerAwayYuklendi;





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
                                        Intent intent = new Intent(context, PopupPlayerGenelActivty.class);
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

}
