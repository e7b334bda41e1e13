package com.zalmenia.footballprediction.include;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.PopupPlayerGoalsActivty;
import com.zalmenia.footballprediction.activitys.TeamDetailActivity;
import com.zalmenia.footballprediction.fragments.BookmakerFragment;
import com.zalmenia.footballprediction.modeller.ModelPlayerGoalStatistik;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the goals and odds sections of a match detail screen inside root. The root, context,
 * activity, inflater, analytics and id fields must be set before StartGoals or StartOdds is
 * called.
 */
public class MatchDetailInclude {

    ArrayList<ModelPlayerGoalStatistik> modelGoalsArray;
    LinearLayout conGoalsItems;


    View root;
    Context context;
    String strLagueNameInclude = "";
    Activity activity;
    LayoutInflater inflater;
    String strMatchId, strTeamHomeId, strTeamAwayId, strMatchSeason;

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private FrameLayout progressBar;

    private List<String> bookmakers;
    private List<JSONObject> bookmakerData;

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Converts dp to pixels with the screen density, rounded to the nearest pixel. With density
     * 2.75, 10 dp gives 27.5, which rounds to 28 px.
     */
    public  static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Creates a fresh list and looks up the container that VeriIslemeGoals appends rows to.
     */
    public void StartGoals() {
        modelGoalsArray = new ArrayList<>();
        conGoalsItems = root.findViewById(R.id.conGoalsItems);
        new BWorkerGoals().execute();
    }


    /**
     * Parses the top-scorers JSON into modelGoalsArray, then adds one row per player to
     * conGoalsItems. Any exception, such as a missing key, a missing "statistics" entry or a bad
     * body, jumps to the catch below. Rows are added only after the whole array has parsed.
     */
    void VeriIslemeGoals(String gonder) {
        try{

            Bundle bundleItem = new Bundle();
            bundleItem.putString(FirebaseAnalytics.Param.ITEM_NAME, "Goals");
            bundleItem.putString(FirebaseAnalytics.Param.SCREEN_NAME,"Match Detail Fragment Goals");
            bundleItem.putString(FirebaseAnalytics.Param.SCREEN_CLASS,"MatchDetailFragmentGoals");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleItem);

            ((TextView)root.findViewById(R.id.txtGoalsTitle)).setText(strLagueNameInclude + " " + context.getString(R.string.top_scores));

            JSONObject jsonObj = new JSONObject(gonder);


            JSONArray jsonArray = jsonObj.getJSONArray("response");
            // An empty "response" array skips parsing and leaves the list empty, so the "no data"
            // view is added below.
            if (jsonArray.length() > 0){
                for (int i = 0; i < jsonArray.length(); i++) {
                    ModelPlayerGoalStatistik item = new ModelPlayerGoalStatistik();

                    // Only the first "statistics" entry of each player is read. If a player has
                    // several entries, the later ones are ignored, and every entry must have at
                    // least one of them.
                    item.setTeam_id(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("team").get("id").toString());
                    item.setTeam_name(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("team").get("name").toString());
                    item.setTeam_logo(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("team").get("logo").toString());
                    item.setPlayer_id(jsonArray.getJSONObject(i).getJSONObject("player").get("id").toString());
                    item.setPlayer_name(jsonArray.getJSONObject(i).getJSONObject("player").get("name").toString());
                    item.setPlayer_photo(jsonArray.getJSONObject(i).getJSONObject("player").get("photo").toString());
                    item.setGames_minutes(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("minutes"));
                    item.setGames_number(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("number"));
                    item.setGames_position(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("position"));
                    item.setGames_rating(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("rating"));
                    item.setGames_captain(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("captain"));
                    item.setGames_number(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("lineups"));
                    item.setShots_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("total"));
                    item.setShots_on(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("on"));
                    item.setGoals_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("total"));
                    item.setGoals_conceded(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("conceded"));
                    item.setGoals_assists(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("assists"));
                    item.setGoals_saves(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("saves"));
                    item.setPasses_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("total"));
                    item.setPasses_key(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("key"));
                    item.setPasses_accuracy(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("accuracy"));
                    item.setTackles_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("total"));
                    item.setTackles_blocks(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("blocks"));
                    item.setTackles_interceptions(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("interceptions"));
                    item.setDuels_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("total"));
                    item.setDuels_won(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("won"));
                    item.setDribbles_attempts(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("attempts"));
                    item.setDribbles_success(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("success"));
                    item.setDribbles_past(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("past"));
                    item.setFouls_drawn(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("drawn"));
                    item.setFouls_committed(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("committed"));
                    item.setCards_yellow(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("yellow"));
                    item.setCards_red(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("red"));
                    item.setPenalty_won(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("won"));
                    item.setPenalty_commited(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("commited"));
                    item.setPenalty_scored(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("scored"));
                    item.setPenalty_missed(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("missed"));
                    item.setPenalty_saved(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("saved"));
                    item.setSubstitutes_in(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("substitutes").getString("in"));
                    item.setSubstitutes_out(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("substitutes").getString("out"));
                    item.setSubstitutes_bench(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("substitutes").getString("bench"));


                    modelGoalsArray.add(item);

                }
            }

            for (int i = 0; i < modelGoalsArray.size(); i++) {

                // Inflating with a null parent drops the layout_* attributes of the item's root
                // element.
                View listItemView = inflater.inflate(R.layout.item_mactchdetay_goals, null);


                // Team ids are compared as strings. If the row's team is neither home nor away, it
                // keeps the layout's default background. If both ids match, the away color is set
                // last and wins.
                if (modelGoalsArray.get(i).getTeam_id().equals(strTeamHomeId)){
                    listItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_bg_team1));
                }
                if (modelGoalsArray.get(i).getTeam_id().equals(strTeamAwayId)){
                    listItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_bg_team2));
                }

                TextView txtGoalsIndex  = listItemView.findViewById(R.id.txtGoalsIndex);
                // The number shown is the 1-based position in the response order.
                txtGoalsIndex.setText(String.valueOf(i + 1 ));

                TextView txtGoalsPlayerName  = listItemView.findViewById(R.id.txtGoalsPlayerName);
                txtGoalsPlayerName.setText(modelGoalsArray.get(i).getPlayer_name());

                TextView txtGoalsTeamName  = listItemView.findViewById(R.id.txtGoalsTeamName);
                txtGoalsTeamName.setText(modelGoalsArray.get(i).getTeam_name());

                TextView txtGoalsCount  = listItemView.findViewById(R.id.txtGoalsCount);
                txtGoalsCount.setText(modelGoalsArray.get(i).getGoals_total());


                CircleImageView imgPlayer = listItemView.findViewById(R.id.imgPlayer);

                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(modelGoalsArray.get(i).getPlayer_photo())
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_avatar_player));
                requestBuilder.into(imgPlayer);

                // The anonymous listener needs an effectively final copy of i. The model is
                // serialized with Gson only when the row is clicked.
                final int finalI = i;
                listItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickPopupPlayerGoal(new Gson().toJson(modelGoalsArray.get(finalI)));
                    }
                });

                LinearLayout layoutStandingItem = listItemView.findViewById(R.id.layoutStandingItem);
                FrameLayout frameTeamColor = listItemView.findViewById(R.id.frameTeamColor);
                // The frame gets the team color (tip_1 home, tip_2 away). The inner layout gets
                // the same dark color for either team.
                if (modelGoalsArray.get(i).getTeam_id().equals(strTeamHomeId)){
                    frameTeamColor.setBackgroundColor(ContextCompat.getColor(context, R.color.tip_1));
                    layoutStandingItem.setBackgroundColor(context.getResources().
                            getColor(R.color.ikinci_koyu_renk));
                }
                if (modelGoalsArray.get(i).getTeam_id().equals(strTeamAwayId)){
                    frameTeamColor.setBackgroundColor(ContextCompat.getColor(context, R.color.tip_2));
                    layoutStandingItem.setBackgroundColor(context.getResources().
                            getColor(R.color.ikinci_koyu_renk));
                }

                conGoalsItems.addView(listItemView);
            }
        }
        catch (Exception ex){
            try {
                Log.d("loglar_hata goals",ex.getMessage());
            } catch (Exception logError) {
                // Logging a null message fails; stop here, leaving the loading view as it is
                return;
            }
        }

        // This runs after a successful pass or after a caught error. An empty list gets the mini
        // "no data" layout, then the loading overlay fades out.
        try {
            if (modelGoalsArray.size() == 0) {
            View listItemView = inflater.inflate(R.layout.data_bulunamadi_mini, null);
            conGoalsItems.addView(listItemView);
            }

            FrameLayout conGoalsLoading = root.findViewById(R.id.conGoalsLoading);
            // The overlay fades to alpha 0 and is set GONE only when the animation ends. If the
            // animation is cancelled, the overlay stays in the layout but is invisible.
            conGoalsLoading.animate().alpha(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    conGoalsLoading.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }catch (Exception b){}


    }


    /**
     * initViews must run first because fetchOddsData uses the progress bar and the two lists it
     * creates.
     */
    public void StartOdds(){
        initViews();
        fetchOddsData();
    }

    /**
     * Both lists start empty here, so a page built before the fetch ends has zero items.
     */
    private void initViews() {
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
        progressBar = root.findViewById(R.id.progressBar);
        bookmakers = new ArrayList<>();
        bookmakerData = new ArrayList<>();

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * progressBar is copied to a local so the posted runnables use the view captured here. The
     * request runs on its own thread because network calls on the main thread are refused. All
     * view changes go back through runOnUiThread.
     */
    private void fetchOddsData() {
        FrameLayout progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = context.getResources().getString(R.string.core_server_url) + "/fixture/odds?fixture=" + strMatchId;
                    Log.d("loglar_link-strMatchId-Thread",strMatchId);
                    JSONObject response = makeHttpRequest(url);
                    if (response != null) {
                        JSONArray jsonArray = response.getJSONArray("response");
                        if (jsonArray.length() >0) {
                            // Only the first element of "response" is used, and its "bookmakers"
                            // array feeds both lists.
                            JSONArray bookmakerResponses = jsonArray.getJSONObject(0).getJSONArray("bookmakers");
                            bookmakers.clear();
                            bookmakerData.clear();
                            for (int i = 0; i < bookmakerResponses.length(); i++) {
                                // This local shadows the field, which is why the add below goes
                                // through MatchDetailInclude.this.
                                JSONObject bookmakerData = bookmakerResponses.getJSONObject(i);
                                bookmakers.add(bookmakerData.getString("name"));
                                MatchDetailInclude.this.bookmakerData.add(bookmakerData);
                            }

                            // The lists are filled on the worker thread before this runnable is
                            // posted. Index i of bookmakers and bookmakerData refers to the same
                            // bookmaker, and the adapter and tab titles rely on that.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setupViewPager();
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {
                            Log.d("loglar_odds","data  leght  0 dan  kucuk");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With no odds, the pager still gets an adapter with zero
                                    // pages before the "no odds" message is shown.
                                    setupViewPager();


                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }

                                    View view = root.findViewById(R.id.tvNoOddsData);
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                    } else {
                                        Log.e("loglar_odds", "View with ID 'your_view_id' not found!");
                                    }
                                }
                            });
                        }
                    }else {
                        Log.d("loglar_odds","sata null");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupViewPager();
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("loglar_odds",e.getMessage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Sends a GET and parses the whole body as one JSON object. Line breaks are dropped, which
     * JSON does not need. An HTTP error status makes getInputStream throw. The connection is
     * disconnected in every case.
     */
    private JSONObject makeHttpRequest(String urlString) throws Exception {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
            return new JSONObject(stringBuilder.toString());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Builds a new adapter from the current lists. The mediator takes tab titles from bookmakers
     * by position, so bookmakers must hold at least getItemCount() names.
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter((FragmentActivity) activity);
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(bookmakers.get(position))).attach();

        if (tabLayout.getTabCount() > 0) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
    }

    /**
     * Reads the shared lists at call time rather than a copy. Page position indexes both
     * bookmakers and bookmakerData.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return BookmakerFragment.newInstance(bookmakers.get(position), bookmakerData.get(position));
        }

        @Override
        public int getItemCount() {
            return bookmakers.size();
        }
    }



    /**
     * The team logo is passed under the key "badge". FLAG_ACTIVITY_NEW_TASK lets this start from a
     * context that is not an Activity.
     */
    public void LinkActivityTeamDetail(String team_id, String league_id,String league_name,String team_name, String team_logo,String strSeason){

        Bundle bundle = new Bundle();
        bundle.putString("team_id", team_id);
        bundle.putString("league_id", league_id);
        bundle.putString("league_name", league_name);
        bundle.putString("team_name", team_name);
        bundle.putString("badge", team_logo);
        bundle.putString("season", strSeason);
        Intent i = new Intent(context, TeamDetailActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(bundle);
        context.startActivity(i);
    }


    /**
     * The player JSON goes under "player_data" and the season under "sezon". These keys must match
     * what PopupPlayerGoalsActivty reads.
     */
    void ClickPopupPlayer(String clickBilgi) {
        Intent i = new Intent(context,
                PopupPlayerGoalsActivty.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("loglar_",clickBilgi);
        i.putExtra("player_data", clickBilgi);
        i.putExtra("sezon", strMatchSeason);
        context.startActivity(i);
    }

    void ClickPopupPlayerGenel(String clickBilgi) {
        Intent i = new Intent(context,
                PopupPlayerGoalsActivty.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("loglar_",clickBilgi);
        i.putExtra("player_data", clickBilgi);
        i.putExtra("sezon", strMatchSeason);
        context.startActivity(i);
    }
    /**
     * Opens the same popup as ClickPopupPlayer, with the player serialized from a goals row.
     */
    void ClickPopupPlayerGoal(String clickBilgi) {
        Intent i = new Intent(context,
                PopupPlayerGoalsActivty.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("loglar_",clickBilgi);
        i.putExtra("player_data", clickBilgi);
        i.putExtra("sezon", strMatchSeason);
        context.startActivity(i);
    }

}
