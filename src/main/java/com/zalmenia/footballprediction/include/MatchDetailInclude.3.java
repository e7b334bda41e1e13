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

/**
 * None of these fields are set in this class. root, inflater, context, activity,
 * mFirebaseAnalytics, conPlayersLoading and strLagueId must be assigned before VeriIslePlayersAway
 * runs.
 */
public class  MatchDetailInclude {

    FirebaseAnalytics mFirebaseAnalytics;
    FrameLayout conPlayersLoading;

    Context context;
    Activity activity;

    LayoutInflater inflater;
    View root;
    String strMatchSeason,strLagueId;
    boolean isPlayerHomeYuklendi;
    boolean isPlayerAwayYuklendi;

    ArrayList<ModelPlayerStatistikGenel> modelPlayersStatsAwayArray;
    LinearLayout conStatsAll,conStatsHome,conStatsAway;
    TextView txtBtnAll,txtBtnHome,txtBtnAway;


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
                                    Intent intent=new Intent(context, PopupPlayerGenelActivty.class);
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

}
