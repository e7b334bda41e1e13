/*
 * Binds a mixed list of football fixtures and banner-ad containers to a RecyclerView, and each
 * row's type comes only from its position in getItemViewType, so every ITEMS_PER_AD_Fixture-th
 * slot from 0 is an ad. onCreateViewHolder inflates either the fixture layout or the banner
 * layout. onBindViewHolder fills a fixture row from a ModelFixtureItem by match status, or moves a
 * prebuilt FrameLayout ad into the banner row. Fixture rows wire clicks that open the match detail
 * screen, a league popup menu, notification toggling and the odds screen. The fixture IDs that
 * have saved bets are rebuilt by loadSelectedOdds from OddsActivity's shared selections and decide
 * which odds icons are tinted, while BackroundWorker posts a match to the server off the main
 * thread.
 */
package com.zalmenia.footballprediction.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.activitys.OddsActivity;
import com.zalmenia.footballprediction.fragments.FixtureFragment;
import com.zalmenia.footballprediction.helper.BildirimMetodlari;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelFixtureCardsItem;
import com.zalmenia.footballprediction.modeller.ModelFixtureGoalscorerItem;
import com.zalmenia.footballprediction.modeller.ModelFixtureItem;
import com.zalmenia.footballprediction.modeller.ModelNotifi;
import com.zalmenia.footballprediction.models.BetSelection;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The list passed in must hold a FrameLayout at each position getItemViewType marks as an ad and a
 * ModelFixtureItem everywhere else, because onBindViewHolder casts by view type. The fixture cast
 * is not inside a try block, so a mismatch there throws ClassCastException.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's list reference. Changes the
     * caller makes to that list show up here after a notify call.
     */
    ArrayList<Object> modelFixtureItemArray = new ArrayList<>();
    Context nContext;
    String ligAdi = "0";
    /**
     * Assigned in onCreateViewHolder for fixture rows and used by onBindViewHolder to inflate goal
     * and card event rows. It stays null until the first fixture holder is created.
     */
    LayoutInflater inflater;
    GenelAdapter ga;
    FixtureFragment fixtureFragment;
    /**
     * Holds the matches that already have a notification. Each fixture bind scans it to pick the
     * bell icon, and a bell click replaces it with a fresh list from GenelAdapter.GetNotifi.
     */
    List<ModelNotifi> notifiList;
    boolean ustEkstraBosluk = false;
    BildirimMetodlari bilMet;
    /**
     * onCreateViewHolder tests the view type against 0. So fixtures must keep value 0 and banners
     * any non-zero value.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    // Track which matches have odds selected

    private Set<String> matchesWithSelectedOdds = new HashSet<>();


    /**
     * Builds the GenelAdapter and BildirimMetodlari helpers from the same context. It loads the
     * saved odds selections at once, so the first bind already knows which fixtures to tint.
     */
    public RecyclerViewAdapter(Context nContext, ArrayList<Object> modelFixtureItemArray, FixtureFragment fixtureFragment,List<ModelNotifi>notifiList) {
        this.nContext = nContext;
        this.modelFixtureItemArray = modelFixtureItemArray;
        ga = new GenelAdapter(nContext);
        this.fixtureFragment = fixtureFragment;
        this.bilMet = new BildirimMetodlari(nContext);
        this.notifiList = notifiList;
        loadSelectedOdds(); // Load saved selections on adapter creation

    }

    /**
     * Rebuilds matchesWithSelectedOdds from scratch: it reloads OddsActivity's stored selections
     * and collects each bet's fixture ID. Being a set, it keeps one entry per fixture, so three
     * bets on one match count once in the logged total. Every row is then rebound. An exception is
     * logged and leaves the set only partly filled, or empty right after the clear.
     */
    public void loadSelectedOdds() {
        try {
            Log.d("FixtureAdapter", "Loading selected odds");
            // Clearing first means a fixture whose bets were all removed loses its tint on the
            // next bind.
            matchesWithSelectedOdds.clear();

            // Load any previously saved selections
            OddsActivity.loadSavedSelections(nContext);

            // Add all match IDs that have selections
            for (BetSelection selection : OddsActivity.getSelectedBets()) {
                matchesWithSelectedOdds.add(selection.getFixtureId());
            }

            Log.d("FixtureAdapter", "Total selections loaded: " + matchesWithSelectedOdds.size());
            notifyDataSetChanged();  // Refresh all fixture items
        } catch (Exception e) {
            Log.e("FixtureAdapter", "Error loading odds: " + e.getMessage());
        }
    }


    /**
     * Any non-zero view type gets an AdViewHolder on the banner container layout, and type 0 gets
     * a fixture ViewHolder. The banner layout uses the parent's context. The fixture layout is
     * inflated from the context returned by GenelAdapter.ContextLanguage.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType!=0){
            View bannerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_ad_container, parent, false);
            return new AdViewHolder(bannerView);
        }else {
            View view = LayoutInflater.from(GenelAdapter.ContextLanguage(nContext))
                    .inflate(R.layout.item_fixture, parent, false);
            ViewHolder holder = new RecyclerViewAdapter.ViewHolder(view);

            // Reassigned on every fixture holder creation. The event-row inflation in
            // onBindViewHolder needs it, and a fixture holder is always created before any fixture
            // row is bound.
            inflater = GenelAdapter.InflateService(nContext);
            return holder;
        }
    }


    /**
     * Recomputes the view type from the position and dispatches on it. Fixture rows reset shared
     * views, apply one status branch, process goal and card events and attach click listeners;
     * banner rows move the ad container into the holder. Holders are recycled, so any visual
     * property one branch changes must be reset before or inside the others.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapter.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case MENU_ITEM_VIEW_TYPE:
                // The top spacer shows only when the bound position is 0 and is hidden otherwise,
                // so a recycled holder does not carry it into another row.
                if (position == 0) {
                    holder.conEkstraBosluk.setVisibility(View.VISIBLE);
                } else {
                    holder.conEkstraBosluk.setVisibility(View.GONE);
                }

                ustEkstraBosluk = true;
                holder.itemView.setClipToOutline(true);



                // Unguarded cast: a non-fixture element at a fixture position throws here and
                // stops the bind.
                ModelFixtureItem mfi = (ModelFixtureItem) modelFixtureItemArray.get(position);


                //Ev sahibi takım
                holder.teamA.setText(mfi.getMatch_hometeam_name());

                //Deplasman
                holder.teamb.setText(mfi.getMatch_awayteam_name());

                //Skor
                String scoreText = mfi.getMatch_hometeam_score().trim() + " : " + mfi.getMatch_awayteam_score().trim();
                // Both scores are trimmed before joining, so "2 " and " 1" show as "2 : 1".
                // Several status branches below hide this view or overwrite its text.
                holder.score.setText(scoreText);

                //ev sahibi resim

                String team_home_badge = mfi.getTeam_home_badge();
                // An empty badge URL skips loading and clears the ImageView, so a recycled holder
                // does not keep the previous match's badge.
                if (!team_home_badge.isEmpty()) {
                    Picasso.get()
                            .load(team_home_badge)
                            .into(holder.imgHome);
                } else {
                    Picasso.get().cancelRequest(holder.imgHome);
                    holder.imgHome.setImageDrawable(null);
                }

                //deplasman resim
                String team_away_badge = mfi.getTeam_away_badge();
                // Same rule as the home badge: an empty URL cancels any pending load and clears
                // the image.
                if (!team_away_badge.isEmpty()) {
                    Picasso.get()
                            .load(team_away_badge)
                            .into(holder.imgAway);
                } else {
                    Picasso.get().cancelRequest(holder.imgAway);
                    holder.imgAway.setImageDrawable(null);
                }

                holder.conLig.setVisibility(View.VISIBLE);

                // The league and country header shows only when the item's flag is true. Otherwise
                // it is hidden, so a recycled row does not keep another match's header.
                if (mfi.isBalikGosterilsinmi() == false) {
                    holder.conLig.setVisibility(View.GONE);
                } else {
                    holder.conLig.setVisibility(View.VISIBLE);
                    holder.lige.setText(mfi.getLeague_name());
                    holder.txtUlkeAdi.setText(mfi.getCountry_name());
                }

                // Resets the team colors, status labels, live minute, no-result image, background,
                // odds icon and bell before a status branch applies its own state. Score color and
                // visibility and the time label are not reset here and are set inside the
                // branches.
                holder.teamA.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                holder.teamb.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));

                holder.img_no_result.setVisibility(View.GONE);
                holder.live.setVisibility(View.GONE);
                holder.live.setVisibility(View.GONE);
                holder.textCancel.setVisibility(View.GONE);
                holder.textFin.setVisibility(View.GONE);
                holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_bg));


                holder.imgJackpod.setVisibility(View.GONE);
                holder.btn_bildirim.setVisibility(View.GONE);


                // Linear scan with no early exit. The flag becomes true when any entry shares this
                // match's ID, and an empty list leaves it false.
                boolean bildirimAktif = false;
                for (int i = 0; i <notifiList.size() ; i++) {
                    if(mfi.getMatch_id().equals(notifiList.get(i).getMatch_id())){
                        bildirimAktif=true;
                    }
                }

                // The bell starts with the inactive icon on every bind. Only the live and
                // not-started branches switch it to the active icon.
                holder.btn_bildirim.setImageDrawable(ContextCompat.getDrawable(nContext, R.drawable.ic_bildirim));

                // A match counts as live when the live flag is "1" or the trimmed status is
                // "LIVE". This test comes first, so a live flag wins over any other status text.
                if (mfi.getMatch_live().equals("1")||mfi.getMatch_status().trim().equals("LIVE")) {
                    holder.live.setVisibility(View.VISIBLE);
                    String extraMinute = "";
                    // The extra minute is appended only when it is non-null, not the text "null"
                    // and made only of digits. With extra "3" the label ends in "' +3"; an empty
                    // or non-numeric extra leaves just the apostrophe after the minute.
                    if (mfi.getMatch_minut_extra()!=null && !mfi.getMatch_minut_extra().equals("null") && mfi.getMatch_minut_extra().matches("\\d+")) {
                        extraMinute = " +" + mfi.getMatch_minut_extra();
                        Log.d("loglar_minut",mfi.getMatch_minut());
                        Log.d("loglar_minutextra",mfi.getMatch_minut_extra());
                    }

                    String dakika = StringIslemleri.NullToTire(mfi.getMatch_minut()) + "'" + extraMinute;


                    holder.live.setText(dakika);

                    // Live rows show the minute and the score in the same highlight color and hide
                    // the time label.
                    holder.live.setTextColor(nContext.getResources().getColor(R.color.sari_ana_renk));
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.sari_ana_renk));

                    holder.score.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setVisibility(View.GONE);



                    // Half time replaces the minute label with "HT", but the row keeps the live
                    // colors and the bell.
                    if (mfi.getMatch_status().trim().equals("HT")) {
                        holder.live.setText("HT");
                    }

                    // A live match always shows the bell. Its icon is the active one only when
                    // bildirimAktif found a matching notification.
                    holder.btn_bildirim.setVisibility(View.VISIBLE);

                    if(bildirimAktif){
                        holder.btn_bildirim.setImageDrawable(ContextCompat.getDrawable(nContext, R.drawable.ic_bildirim_aktif));
                    }

                } else if (mfi.getMatch_status().trim().equals("NS")) {
                    // Not started: the score is hidden, the no-result image and kick-off time are
                    // shown, and the bell is visible with the active icon only if a notification
                    // exists. This is the only branch that makes the odds icon visible.
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                    holder.score.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());


                    if(bildirimAktif){
                        holder.btn_bildirim.setVisibility(View.VISIBLE);
                        holder.btn_bildirim.setImageDrawable(ContextCompat.getDrawable(nContext, R.drawable.ic_bildirim_aktif));
                    }else {
                        holder.btn_bildirim.setVisibility(View.VISIBLE);
                    }

                    holder.imgJackpod.setVisibility(View.VISIBLE);

                } else if (mfi.getMatch_status().trim().equals("FT")||mfi.getMatch_status().trim().equals("AET")||mfi.getMatch_status().trim().equals("PEN")) {
                    // Finished, including after extra time and penalties: the score is shown in
                    // white next to the time and the finished label, and the cancel label stays
                    // hidden.
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                    holder.score.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());
                    holder.textCancel.setVisibility(View.GONE);
                    holder.textFin.setVisibility(View.VISIBLE);


                } else if (mfi.getMatch_status().trim().equals("PST")) {
                    // The score text is set but the view is hidden, so the visible status comes
                    // from textCancel. This branch and each one after it use the same grey
                    // background and dark team names, and differ only in the label.
                    holder.score.setText("POSTPONED");
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.score.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);


                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText("POSTPONED");

                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);


                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());

                } else if (mfi.getMatch_status().trim().contains("AWD")) {
                    // Unlike its neighbours, this test uses contains rather than equals, so any
                    // status text with "AWD" inside it lands here.
                    holder.score.setText("TECHNICAL LOSS");
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.score.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);


                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText("TECHNICAL LOSS");

                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());

                } else if (mfi.getMatch_status().trim().equals("WO")) {
                    // Same layout as the postponed branch, labelled as a walkover.
                    holder.score.setText("WALKOVER");
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.score.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);


                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText("WALKOVER");

                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());

                } else if (mfi.getMatch_status().trim().equals("SUSP")) {
                    // Same layout as the postponed branch, labelled as suspended.
                    holder.score.setText("SUSPENDED");
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.score.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);


                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText("SUSPENDED");

                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());

                } else if (mfi.getMatch_status().trim().equals("INT")) {
                    // Same layout as the postponed branch, labelled as interrupted.
                    holder.score.setText("INTERRUPTED");
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.score.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);


                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText("INTERRUPTED");

                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());

                } else if (mfi.getMatch_status().trim().equals("CANC")) {
                    // Same layout as the postponed branch, labelled as cancelled.
                    holder.score.setText("CANCELLED");
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.score.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);


                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText("CANCELLED");
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());

                } else if (mfi.getMatch_status().trim().equals("ABD")) {
                    // Same layout as the postponed branch, labelled as abandoned.
                    holder.score.setText("ABANDONED");
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.score.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);


                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText("ABANDONED");

                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());

                } else if (mfi.getMatch_status().trim().equals("TBD")) {
                    // Same layout as the postponed branch, though the textCancel string ends with
                    // a trailing space.
                    holder.score.setText("TIME TO BE DEFINED");
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.score.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);


                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText("TIME TO BE DEFINED ");
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(mfi.getMatch_time());

                } else {
                    // An unrecognised status is only logged. Score and time views, which the reset
                    // block does not touch, keep whatever an earlier binding of this holder set.
                    Log.d("asd belirsiz", mfi.getMatch_status());
                }

                //Fixture events
                //goalscorer
                //GOL OLAYLARI
                if (mfi.getGoalscorer().size() > 0) {
                    // A goal counts as a home goal when its home scorer text is non-empty,
                    // otherwise as an away goal. Home text puts the minute after the name, as
                    // "Name '23", and away text puts it first, as "23' Name". Info "Penalty" picks
                    // the green ball icon, "Own goal" the red ball, and any other non-empty info
                    // is logged.
                    for (int i = 0; i < mfi.getGoalscorer().size(); i++) {
                        String time = ((ModelFixtureGoalscorerItem) mfi.getGoalscorer().get(i)).getTime();
                        String home_scorer = ((ModelFixtureGoalscorerItem) mfi.getGoalscorer().get(i)).getHome_scorer();
                        String away_scorer = ((ModelFixtureGoalscorerItem) mfi.getGoalscorer().get(i)).getAway_scorer();
                        String info = ((ModelFixtureGoalscorerItem) mfi.getGoalscorer().get(i)).getInfo();

                        if (!home_scorer.isEmpty()) {
                            View childHome = null;
                            childHome = inflater.inflate(R.layout.item_fixture_evet_home, null);
                            TextView txtEventHome = (TextView) childHome.findViewById(R.id.txtEvent);
                            txtEventHome.setText(home_scorer + " '" + time);
                            if (!info.isEmpty()) {
                                if (info.equals("Penalty")) {
                                    ImageView img1 = (ImageView) childHome.findViewById(R.id.imgEvent);
                                    img1.setImageDrawable(MainActivity.con.getResources().getDrawable(R.drawable.ic_ball_green));
                                } else if (info.equals("Own goal")) {
                                    ImageView img1 = (ImageView) childHome.findViewById(R.id.imgEvent);
                                    img1.setImageDrawable(MainActivity.con.getResources().getDrawable(R.drawable.ic_ball_red));
                                } else {
                                    Log.d("kart bulunamadı", info);
                                }

                            }
                        } else {
                            View childAway = null;
                            childAway = inflater.inflate(R.layout.item_fixture_evet_eway, null);
                            TextView txtEventAway = (TextView) childAway.findViewById(R.id.txtEvent);
                            txtEventAway.setText(time + "' " + away_scorer);
                            if (!info.isEmpty()) {
                                if (info.equals("Penalty")) {
                                    ImageView img1 = (ImageView) childAway.findViewById(R.id.imgEvent);
                                    img1.setImageDrawable(MainActivity.con.getResources().getDrawable(R.drawable.ic_ball_green));
                                } else if (info.equals("Own goal")) {
                                    ImageView img1 = (ImageView) childAway.findViewById(R.id.imgEvent);
                                    img1.setImageDrawable(MainActivity.con.getResources().getDrawable(R.drawable.ic_ball_red));
                                } else {
                                    Log.d("kart bulunamadı", info);
                                }

                            }
                        }


                    }
                }

                //KART OLAYLARI
                if (mfi.getCards().size() > 0) {
                    // Only cards whose text contains "red" get an event row, and the side is home
                    // when the home fault text is non-empty. Inside, "yellow" is tested first: a
                    // card text such as "yellow red" gets the yellow icon, "red card" gets the red
                    // one, and a plain "yellow card" is skipped entirely.
                    for (int i = 0; i < mfi.getCards().size(); i++) {
                        String time = ((ModelFixtureCardsItem) mfi.getCards().get(i)).getTime();
                        String home_fault = ((ModelFixtureCardsItem) mfi.getCards().get(i)).getHome_fault();
                        String away_fault = ((ModelFixtureCardsItem) mfi.getCards().get(i)).getAway_fault();
                        String card = ((ModelFixtureCardsItem) mfi.getCards().get(i)).getCard();
                        if (card.contains("red")) {
                            if (!home_fault.isEmpty()) {
                                View childHome = null;
                                childHome = inflater.inflate(R.layout.item_fixture_evet_home, null);
                                TextView txtEventHome = (TextView) childHome.findViewById(R.id.txtEvent);
                                txtEventHome.setText(home_fault + " " + time + "'");
                                ImageView img2 = (ImageView) childHome.findViewById(R.id.imgEvent);
                                if (card.contains("yellow")) {
                                    img2.setImageDrawable(MainActivity.con.getResources().getDrawable(R.drawable.ic_yellow_card));
                                } else if (card.contains("red")) {
                                    img2.setImageDrawable(MainActivity.con.getResources().getDrawable(R.drawable.ic_red_card));
                                } else {
                                    Log.d("kart bulunamadı", card);
                                }

                            } else {
                                View childAway = null;
                                childAway = inflater.inflate(R.layout.item_fixture_evet_eway, null);
                                TextView txtEventAway = (TextView) childAway.findViewById(R.id.txtEvent);
                                txtEventAway.setText(time + "' " + away_fault);
                                ImageView img2 = (ImageView) childAway.findViewById(R.id.imgEvent);
                                if (card.contains("yellow")) {
                                    img2.setImageDrawable(MainActivity.con.getResources().getDrawable(R.drawable.ic_yellow_card));
                                } else if (card.contains("red")) {
                                    img2.setImageDrawable(MainActivity.con.getResources().getDrawable(R.drawable.ic_red_card));
                                } else {
                                    Log.d("kart bulunamadı", card);
                                }

                            }
                        }
                    }
                }


                // Copied into locals so the row click below passes this binding's values to
                // ClickFixtureItem.
                String finalMatchId = mfi.getMatch_id();
                String finalDataJson = mfi.getDataJson();
                String finalMatch_status = mfi.getMatch_status();
                String finalMatch_season = mfi.getLeague_season();
                String finalLagueId = mfi.getLeague_id();
                String finalHomeTeamId = mfi.getMatch_hometeam_id();
                String finalAwayTeamId = mfi.getMatch_awayteam_id();


                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickFixtureItem(finalMatchId, finalDataJson, finalMatch_status, finalMatch_season, finalLagueId, finalHomeTeamId, finalAwayTeamId);
                    }
                });

                // Builds a themed popup on each click. add_favorite passes the league ID and name
                // to FovoriEkle, add_block passes the ID to FovoriCikart, and both then call the
                // fragment's LiglerButtonAyarla and report the item as handled. Any other item
                // returns false.
                holder.btn_menu_ligs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContextThemeWrapper wrapper = new ContextThemeWrapper(nContext, R.style.FloatingPopupStyle);
                        PopupMenu fixtureItemLigMenu = new PopupMenu(wrapper, v);

                        fixtureItemLigMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {

                                switch (menuItem.getItemId()) {
                                    case R.id.add_favorite:
                                        ga.FovoriEkle(mfi.getLeague_id(), mfi.getLeague_name());
                                        fixtureFragment.LiglerButtonAyarla();
                                        return true;
                                    case R.id.add_block:
                                        ga.FovoriCikart(mfi.getLeague_id());
                                        fixtureFragment.LiglerButtonAyarla();
                                        return true;

                                }
                                return false;
                            }
                        });

                        fixtureItemLigMenu.inflate(R.menu.fixture_menu_ligs);
                        fixtureItemLigMenu.show();
                    }
                });


                // The notification time is the match date and time plus ":00", so a time of
                // "20:45" ends the string with "20:45:00". Nothing happens while
                // MainActivity.firebaseId is null. Otherwise BildirimKaydetSil gets the button
                // itself plus the match details, and notifiList is reloaded so later bindings pick
                // the right icon.
                holder.btn_bildirim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String notificationTime=mfi.getMatch_date()+" "+mfi.getMatch_time()+":00";
                        if(MainActivity.firebaseId != null){
                            bilMet.BildirimKaydetSil(holder.btn_bildirim, mfi.getMatch_id(),mfi.getMatch_hometeam_name(),mfi.getMatch_awayteam_name(),notificationTime,mfi.getLeague_season());

                            notifiList = ga.GetNotifi();
                        }

                    }
                });

                // Opens OddsActivity with the fixture ID, match date, both team names and
                // is_match_started set to false. Any exception while building or starting the
                // intent is logged and shown in a toast instead of crashing the row.
                holder.imgJackpod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(nContext, OddsActivity.class);

                            // Add extras required by OddsActivity
                            intent.putExtra("fixture_id", finalMatchId);
                            intent.putExtra("match_datetime",  mfi.getMatch_date());
                            intent.putExtra("home_team", mfi.getMatch_hometeam_name());
                            intent.putExtra("away_team", mfi.getMatch_awayteam_name());
                            intent.putExtra("is_match_started", false);

                            // Start the activity using the context
                            nContext.startActivity(intent);
                            Log.d("Loglar_OddsActivity", mfi.getMatch_date());
                        } catch (Exception e) {
                            Log.e("OddsActivity", "Error: " + e.getMessage());
                            Toast.makeText(nContext, "Error opening odds: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });



                // Check if this match has odds selected and mark accordingly
                if (holder.imgJackpod.getVisibility() == View.VISIBLE) {
                    // The enclosing visibility check lets only visible odds icons reach here, and
                    // after the reset above those belong to not-started matches. A hidden icon
                    // keeps its earlier filter, which does not show while it is hidden.
                    String matchId = mfi.getMatch_id();

                    // Debug log to check data
                    Log.d("FixtureAdapter", "Checking if match " + matchId + " has odds selected: " +
                            matchesWithSelectedOdds.contains(matchId));

                    // Membership is an exact string match between this match ID and the fixture
                    // IDs collected by loadSelectedOdds. Clearing the filter in the else branch
                    // removes a tint left from a recycled holder's previous match.
                    if (matchesWithSelectedOdds.contains(matchId)) {
                        // Yellow color if this match has odds selected
                        Log.d("FixtureAdapter", "Setting yellow color for match " + matchId);
                        holder.imgJackpod.setColorFilter(ContextCompat.getColor(nContext, R.color.sari_ana_renk));
                    } else {
                        // Default color for odds not selected
                        holder.imgJackpod.clearColorFilter();
                    }
                }

                break;
            case BANNER_AD_VIEW_TYPE:
                try {
                    // Banners are placed only while MainActivity.reklamAktifmiBanner is true;
                    // otherwise the holder is left as it was. Any exception, including a failed
                    // cast when the element at this position is not a FrameLayout, is logged and
                    // the row keeps its current content.
                    if(MainActivity.reklamAktifmiBanner){

                        FrameLayout adContainer = (FrameLayout) modelFixtureItemArray.get(position);


                        ViewGroup adCardViewNew = (ViewGroup) holder.itemView;

                        // Banner reklamın daha önce başka bir yere eklenip eklenmediğini kontrol edin
                        if (adCardViewNew.getChildCount() > 0) {
                            // Removes whatever an earlier binding put into this recycled holder
                            // before the new ad is added.
                            adCardViewNew.removeAllViews();
                        }

                        // An Android view can have only one parent, and addView throws
                        // IllegalStateException otherwise. So the container is detached from
                        // whichever row showed it before.
                        if (adContainer.getParent() != null) {
                            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                        }

                        // The first row gets a blank FrameLayout, full width and
                        // R.dimen.bannerHight tall, added before the ad container.
                        if(position==0){
                            FrameLayout frameLayoutEkstraReklam = new FrameLayout(nContext);
                            FrameLayout.LayoutParams layoutParamsEkstraReklam = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    (int) nContext.getResources().getDimension(R.dimen.bannerHight)
                            );

                            frameLayoutEkstraReklam.setLayoutParams(layoutParamsEkstraReklam);

                            adCardViewNew.addView(frameLayoutEkstraReklam);

                        }
                        adCardViewNew.addView(adContainer);
                    }


                }catch (Exception e){
                    Log.d("reklam", "hata :" + e.getMessage());
                }


                break;
        }



    }


    /**
     * Packs the seven match values into a Bundle under fixed keys, keeping the spelling "LagueId",
     * and starts MatchDetail2Activity from nContext. Renaming a key here changes what the detail
     * screen receives under that name.
     */
    void ClickFixtureItem(String matchId, String dataJson, String matchStatus, String matchSeason, String LagueId, String HomeTeamId, String AwayTeamId) {

        Bundle data = new Bundle();
        data.putString("MatchId", matchId);
        data.putString("DataJson", dataJson);
        data.putString("MatchStatus", matchStatus);
        data.putString("MatchSeason", matchSeason);
        data.putString("HomeTeamId", HomeTeamId);
        data.putString("AwayTeamId", AwayTeamId);
        data.putString("LagueId", LagueId);
        Intent intent = new Intent(nContext, MatchDetail2Activity.class);
        intent.putExtras(data);
        nContext.startActivity(intent);


    }

    /**
     * Replaces any click listener already on btn with one that starts a new BackroundWorker for
     * matchId on every click. An AsyncTask instance can execute only once, so each click needs a
     * fresh one.
     */
    void BildirimKaydet(String matchId, View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackroundWorker bg = new BackroundWorker();
                bg.execute(matchId);
            }
        });
    }

    /**
     * Ad containers and fixtures share one list, so this count includes both.
     */
    @Override
    public int getItemCount() {
        return modelFixtureItemArray.size();
    }

    /**
     * Every position divisible by ITEMS_PER_AD_Fixture is a banner: with a value of 5, positions
     * 0, 5 and 10 are ads and 1 to 4 are fixtures. Position 0 is therefore always a banner. The
     * value must not be 0, or the modulo throws ArithmeticException.
     */
    @Override
    public int getItemViewType(int position) {
        int adFrequency = MainActivity.ITEMS_PER_AD_Fixture;
        return (position % adFrequency == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }


    /**
     * Looks up each fixture-row view once by ID, so binding reuses the references instead of
     * searching the view tree each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        TextView teamA,teamb,score,lige;
        ImageView imgHome,imgAway;
        LinearLayout conScorer;
        FrameLayout conLeft;
        TextView live;
        FrameLayout conRight;
        TextView txtTimeForLeft;
        LinearLayout conLayout;
        LinearLayout conLig;

        LinearLayout conEkstraBosluk;
        ImageView img_no_result;
        TextView textCancel,textFin;
        LinearLayout conEkstraReklamBosluk;
        ImageView btn_menu_ligs;
        TextView txtUlkeAdi;
        ImageView btn_bildirim;
        ImageView imgJackpod;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            teamA = itemView.findViewById(R.id.txtTeamA);
            teamb = itemView.findViewById(R.id.txtTeamB);
            score = itemView.findViewById(R.id.txtScore);
            lige = itemView.findViewById(R.id.lige);

            imgHome = itemView.findViewById(R.id.imgTeamHome);
            imgAway = itemView.findViewById(R.id.imgTeamAway);


            conScorer = itemView.findViewById(R.id.conScore);

            conLeft = itemView.findViewById(R.id.conLeft);
            live = itemView.findViewById(R.id.txtLiveMin);

            conRight = itemView.findViewById(R.id.conRight);

            txtTimeForLeft  = itemView.findViewById(R.id.txtTimeForLeft);
            conLayout  = itemView.findViewById(R.id.conLayout);
            conLig  = itemView.findViewById(R.id.conLig);
            conEkstraBosluk  = itemView.findViewById(R.id.conEkstraBosluk);
            img_no_result = itemView.findViewById(R.id.img_no_result);
            textCancel = itemView.findViewById(R.id.textCancel);
            textFin = itemView.findViewById(R.id.textFin);
            conEkstraReklamBosluk = itemView.findViewById(R.id.conEkstraReklamBosluk);
            btn_menu_ligs = itemView.findViewById(R.id.btn_menu_ligs);
            txtUlkeAdi = itemView.findViewById(R.id.txtUlkeAdi);
            btn_bildirim = itemView.findViewById(R.id.imgBildirim);
            imgJackpod = itemView.findViewById(R.id.imgJackpod);
        }
    }

    /**
     * Extends ViewHolder so onCreateViewHolder can return it under the adapter's holder type. Its
     * constructor runs the same ID lookups against the banner layout, while the banner branch uses
     * only itemView.
     */
    public class AdViewHolder extends ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Sends one GET request that adds a match to the current user, with the first execute argument
     * as the match ID. It reports success or failure in a toast on the main thread.
     */
    public class BackroundWorker extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work finishes, so the value is settled by then.
         */
        private boolean istekBasarili = false;

        @Override
        protected String doInBackground(String... strings) {
            GenelAdapter genelAdapter = new GenelAdapter(nContext);


            String data = "";

            String projectCode = nContext.getResources().getString(R.string.core_server_url);
            // The user ID comes from GenelAdapter.StaringAl("userID") and the match ID from
            // strings[0], and both are appended unchanged. This line sits outside the try block,
            // so executing with no argument throws here rather than being caught.
            String rootUrl = projectCode + "/genel/AddMatchToUser?userid=" + genelAdapter.StaringAl("userID") + "&matchId=" + strings[0].toString();


            try {
                URL url = new URL(rootUrl);
                URLConnection connection = url.openConnection();

                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                // Connecting and reading each time out after 10 seconds, and a timeout ends in the
                // catch below like any other failure.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                try (InputStream is = connection.getInputStream();
                     BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                    StringBuilder responseStrBuilder = new StringBuilder();

                    String inputStr;
                    // Lines are joined without separators, so a two-line body arrives as a single
                    // string. The result is returned, but onPostExecute decides only by the
                    // success flag.
                    while ((inputStr = br.readLine()) != null)
                        responseStrBuilder.append(inputStr);

                    data = responseStrBuilder.toString();
                    // Set only after the whole body is read, so a failure at any earlier step
                    // leaves it false and data empty.
                    istekBasarili = true;
                }


            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            return data;

        }

        @Override
        protected void onPostExecute(String s) {
            // A failed request shows a different toast.
            super.onPostExecute(s);
            //Veri kaydedildiği için bilgi penceresi
            if (istekBasarili) {
                // The success message is a fixed English literal, while the failure message comes
                // from string resources.
                Toast.makeText(nContext, "Added for Notification", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(nContext, nContext.getString(R.string.bildirim_kaydedililemdi), Toast.LENGTH_SHORT).show();
            }


        }
    }
}
