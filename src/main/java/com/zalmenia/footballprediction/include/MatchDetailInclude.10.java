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
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelEventsModernizered;
import com.zalmenia.footballprediction.modeller.ModelLinesup;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistik;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailInclude {
    Context context;
    FirebaseAnalytics mFirebaseAnalytics;
    View root;
    LayoutInflater inflater;
    String strTeamHomeId, strTeamAwayId;
    String strTeamHomeNameInclude = "", strTeamAwayNameInclude = "";
    LinearLayout linerLinesupConTableYedekler, conLinesUpSahaHome, conLinesUpSahaAway, linerLinesupConTable, conLinesupYedeklerHome, conLinesupDataBulunamadi, conLinesupYedeklerAway, conLinesupCouchHome, linerLinesupConTableCouch, conLinesupCouchAway, conLinesupAllContiner;
    ArrayList<ModelLinesup> modelLinesupHomeArray, modelLinesupAwayArray, modelLinesupYedeklerHomeArray, modelLinesupYedeklerAwayArray, modelLinesupCoachHomeArray, modelLinesupCoachAwayArray;
    ArrayList<ModelPlayerStatistik> modelLinesupStatsAwayArray, modelLinesupStatsHomeArray;
    ArrayList<ModelEventsModernizered> modelEventsModernizeredArray;
    FrameLayout frameLinesupConSaha;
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
                        if (modelLinesupStatsHomeArray.size() >= 0) {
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
                                if (modelLinesupStatsHomeArray.size() >= i2) {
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
                                                        } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own goal")) {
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
                                if (modelLinesupStatsAwayArray.size() >= i2) {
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
                                                        } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own goal")) {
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
                                            // event's assist id text contains the player's key.
                                            if (strPlayerId3.contains(modelLinesupAwayArray.get(i2).getPlayer_key())) {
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
                        if (modelLinesupStatsAwayArray.size() >= 0) {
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
                                                } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own goal")) {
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
                                    if (strPlayerId.contains(modelLinesupHomeArray.get(i).getPlayer_key())) {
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
                                                } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own goal")) {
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
                                    // text contains his key.
                                    if (modelEventsModernizeredArray.get(e).getPlayer_id().contains(modelLinesupAwayArray.get(i).getPlayer_key())) {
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
                                                    } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own goal")) {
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
                                        if (strPlayerId.contains(modelLinesupYedeklerHomeArray.get(i).getPlayer_key())) {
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
                                                    } else if (modelEventsModernizeredArray.get(e).getDetail().equals("Own goal")) {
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
                                        if (strPlayerId.contains(modelLinesupYedeklerAwayArray.get(i).getPlayer_key())) {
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
            Log.d("loglar_hata", e.getCause().toString());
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

}
