/*
 * Feeds a RecyclerView with one mixed list: banner positions, chosen by getItemViewType, hold
 * ready-made banner FrameLayouts, and every other position holds a ModelPredictionsItem for one
 * match and its prediction. onBindViewHolder fills each match row from the model and then picks a
 * layout by match status: live, not started, finished, or one of several called-off states. It
 * also wires taps to open the match detail screen, toggle a match notification, or open the odds
 * screen. The adapter keeps a set of fixture ids that have chosen odds. loadSelectedOdds fills the
 * set from OddsActivity's static selections, and setOddSelected changes it one match at a time;
 * both rebind every row so the odds icon tint follows the set. The notification list passed in is
 * checked on each bind and replaced after each notification tap.
 */
package com.zalmenia.footballprediction.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.OddsActivity;
import com.zalmenia.footballprediction.activitys.PredictionsMatchDetailActivity;
import com.zalmenia.footballprediction.fragments.PredictionsFragment;
import com.zalmenia.footballprediction.helper.BildirimMetodlari;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelNotifi;
import com.zalmenia.footballprediction.modeller.ModelPredictionsItem;
import com.zalmenia.footballprediction.models.BetSelection;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Uses one Context for inflating, resources, toasts and starting activities, and draws both match
 * rows and banners through the single ViewHolder type.
 */
public class RecyclerViewPredictions extends RecyclerView.Adapter<RecyclerViewPredictions.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; the banner type is also the fallback in
     * onCreateViewHolder and onBindViewHolder for any other type value.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    /**
     * The constructor stores the caller's list reference. Entries at banner positions must be
     * FrameLayout and all others ModelPredictionsItem, or the casts in onBindViewHolder fail.
     */
    ArrayList<Object> modelPredictionsItemArray = new ArrayList<Object>();
    Context nContext;
    /**
     * Overwritten with the league id of each match row bound; holds "0" until the first match-row
     * bind.
     */
    String ligAdi = "0";
    /**
     * Set to true on every match-row bind and never set back to false in this class.
     */
    boolean ustEkstraBosluk = false;
    /**
     * Fixture ids with at least one odds selection. Being a set, several selections for one
     * fixture count once, and the contains check during bind is a hash lookup.
     */
    private Set<String> matchesWithSelectedOdds = new HashSet<>();

    /**
     * Helpers built from nContext in the constructor: ga supplies TipTutumu and the fresh
     * notification list, and bilMet handles the notification button tap.
     */
    GenelAdapter ga;
    PredictionsFragment predictionsFragment;
    BildirimMetodlari bilMet;
    /**
     * Registered notifications. Each match-row bind scans this list by match id, and the
     * notification button's click handler replaces it with GenelAdapter.GetNotifi's result.
     */
    List<ModelNotifi> notifiList;

    /**
     * Stores the list and notification list by reference and builds the helpers from the same
     * Context. Odds selections load last so the set is filled before the first bind.
     */
    public RecyclerViewPredictions(Context nContext, ArrayList<Object> modelPredictionsItemArray, PredictionsFragment predictionsFragment, List<ModelNotifi> notifiList) {
        this.nContext = nContext;
        this.modelPredictionsItemArray = modelPredictionsItemArray;
        ga = new GenelAdapter(nContext);
        this.predictionsFragment = predictionsFragment;
        bilMet = new BildirimMetodlari(nContext);
        this.notifiList = notifiList;

        // Load existing selections
        loadSelectedOdds();
    }

    // Load existing selections from OddsActivity
    public void loadSelectedOdds() {
        // Rebuilds the set from scratch; clearing first means fixtures whose selections were
        // removed elsewhere lose their tint. If anything throws, the error is only logged, the set
        // keeps what was added before the failure, and no rebind is requested.
        try {
            Log.d("PredictionsAdapter", "Reloading all selections");
            matchesWithSelectedOdds.clear();

            // First try to load saved selections
            OddsActivity.loadSavedSelections(nContext);

            // Then add all current selections
            List<BetSelection> selections = OddsActivity.getSelectedBets();
            // A fixture with several selected bets is stored once; for example, bets on fixtures
            // A, A and B leave a set size of 2.
            for (BetSelection selection : selections) {
                String fixtureId = selection.getFixtureId();
                matchesWithSelectedOdds.add(fixtureId);
            }

            Log.d("PredictionsAdapter", "Total selections after reload: " + matchesWithSelectedOdds.size());
            // Rebinds every row so each visible odds icon's tint is recomputed from the rebuilt
            // set.
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("PredictionsAdapter", "Reload error: " + e.getMessage());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only the match type inflates the fixture row layout; every other type value gets the
        // banner container wrapped in an AdViewHolder.
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                View listItem = LayoutInflater.from(this.nContext).inflate(R.layout.item_predicitions_fixture, viewGroup, false);
                ViewHolder viewHolder = new RecyclerViewPredictions.ViewHolder(listItem);
                inflater = GenelAdapter.InflateService(nContext);
                return viewHolder;

            case BANNER_AD_VIEW_TYPE:
            default:
                // Inflated empty with the parent's context; the banner view itself is attached
                // later in onBindViewHolder.
                View LayoutAd = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_300_container, viewGroup, false);
                return new AdViewHolder(LayoutAd);

        }
    }

    LayoutInflater inflater;
    /**
     * Counts match-row binds over the adapter's lifetime and feeds only the log line in
     * onBindViewHolder.
     */
    int bindCount = 0;

    /**
     * Holders are recycled, so every property that a status branch changes must either be reset
     * before the branches or set by each branch. The reset block below covers text colors, the
     * background, and the live, cancel, finish, win, lose and odds views.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                bindCount++;
                Log.d("loglar", String.valueOf(bindCount));
                // The top spacer is shown for position 0 and explicitly hidden otherwise, so a
                // recycled holder does not carry it to another position.
                if (position == 0)
                    holder.conEkstraBosluk.setVisibility(View.VISIBLE);
                else
                    holder.conEkstraBosluk.setVisibility(View.GONE);
                ustEkstraBosluk = true;

                holder.itemView.setClipToOutline(true);
                // The cast relies on getItemViewType having routed this position to the match
                // type; any other entry type here throws ClassCastException.
                final ModelPredictionsItem modelPredictionsItem = (ModelPredictionsItem) modelPredictionsItemArray.get(position);

                holder.teamA.setText(modelPredictionsItem.getMatch_hometeam_name());
                holder.teamb.setText(modelPredictionsItem.getMatch_awayteam_name());
                // The predicted score trims both sides and joins them; for example, " 2" and "1 "
                // become "2 : 1".
                holder.score.setText(modelPredictionsItem.getTip_score_home().trim() + " : " + modelPredictionsItem.getTip_score_away().trim());
                holder.txtDateForLeft.setText(modelPredictionsItem.getMatch_date());
                holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());

                holder.txtVoteGoster1.setText(modelPredictionsItem.getTip_vote1());
                holder.txtVoteGoster0.setText(modelPredictionsItem.getTip_vote0());
                holder.txtVoteGoster2.setText(modelPredictionsItem.getTip_vote2());

                String imgHome = modelPredictionsItem.getTeam_home_badge();
                // Picasso is asked to load a badge only when its URL is non-null and non-empty.
                if (imgHome != null && !imgHome.isEmpty())
                    Picasso.get().load(imgHome).into(holder.imgHome);

                String imgAway = modelPredictionsItem.getTeam_away_badge();
                if (imgAway != null && !imgAway.isEmpty())
                    Picasso.get().load(imgAway).into(holder.imgAway);

                holder.lige.setText(modelPredictionsItem.getLeague_name());
                holder.txtUlkeAdi.setText(modelPredictionsItem.getCountry_name());

                // The league header is collapsed to zero height rather than set GONE, and grown to
                // 38dp when the model flags it or at position 0. applyDimension converts dp to
                // pixels, so 38dp at density 2.0 gives 76 px, and the int cast drops any fraction.
                LinearLayout.LayoutParams ligParams = (LinearLayout.LayoutParams) holder.conLig.getLayoutParams();
                if (modelPredictionsItem.isBalikGosterilsinmi() || position == 0) {
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, nContext.getResources().getDisplayMetrics());
                    ligParams.height = height;
                    holder.conLig.setLayoutParams(ligParams);
                } else {
                    ligParams.height = 0;
                    holder.conLig.setLayoutParams(ligParams);
                }

                // Reset block: restores white text and the default background and hides the
                // status-specific views, so the status branches below start from the same state.
                holder.teamA.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                holder.teamb.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                holder.live.setVisibility(View.GONE);
                holder.textCancel.setVisibility(View.GONE);
                holder.textFin.setVisibility(View.GONE);
                holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_bg));

                holder.txtTipYuzde1.setText(modelPredictionsItem.getTip_yuzde_1());
                holder.txtTipYuzde0.setText(modelPredictionsItem.getTip_yuzde_0());
                holder.txtTipYuzde2.setText(modelPredictionsItem.getTip_yuzde_2());

                holder.txtCommentCount.setText(modelPredictionsItem.getTip_comment_count());

                holder.btn_bildirim.setVisibility(View.GONE);

                // getTip must be non-null because trim is called on it. The trimmed value picks
                // the color, while the raw tip is displayed unless a remap below replaces the
                // text.
                String tip = modelPredictionsItem.getTip().trim();
                holder.textViewTip.setText(modelPredictionsItem.getTip());
                if (tip.equals("1"))
                    holder.textViewTip.setTextColor(nContext.getResources().getColor(R.color.tip_1));
                // Two spellings map to one label: "10" or "1X" both show "1X" in the tip_10 color,
                // and "02" or "X2" both show "X2" in the tip_02 color. Values other than the six
                // listed get no color set here.
                if (tip.equals("10") || tip.equals("1X")) {
                    holder.textViewTip.setTextColor(nContext.getResources().getColor(R.color.tip_10));
                    holder.textViewTip.setText("1X");
                }
                if (tip.equals("02") || tip.equals("X2")) {
                    holder.textViewTip.setTextColor(nContext.getResources().getColor(R.color.tip_02));
                    holder.textViewTip.setText("X2");
                }
                if (tip.equals("2"))
                    holder.textViewTip.setTextColor(nContext.getResources().getColor(R.color.tip_2));

                // The match score puts two spaces before the colon; for example, "1" and "0" give
                // "1  : 0". Both score getters must be non-null.
                String skorStr = modelPredictionsItem.getMatch_hometeam_score().trim() + "  : " + modelPredictionsItem.getMatch_awayteam_score().trim();
                holder.textSkoreMini.setText(skorStr);

                // The result icons and the odds icon start hidden. Only the finished branch shows
                // a result icon, and only the not-started branch shows the odds icon.
                holder.imgTipWin.setVisibility(View.GONE);
                holder.imgLose.setVisibility(View.GONE);
                holder.imgJackpod.setVisibility(View.GONE);

                // Whether a notification is already registered for this match
                boolean bildirimKayitli = false;
                // The loop scans the whole list even after a hit; getMatch_id must be non-null
                // because equals is called on it.
                for (int i = 0; i < notifiList.size(); i++) {
                    if (modelPredictionsItem.getMatch_id().equals(notifiList.get(i).getMatch_id()))
                        bildirimKayitli = true;
                }
                // The icon is reset to the inactive drawable on each bind. Only the live and
                // not-started branches switch it to the active drawable, and only when
                // bildirimKayitli is true.
                holder.btn_bildirim.setImageDrawable(ContextCompat.getDrawable(nContext, R.drawable.ic_bildirim));

                // The live test comes first, so match_live "1" makes the row live whatever the
                // status string says. Both getMatch_live and getMatch_status must be non-null.
                if (modelPredictionsItem.getMatch_live().equals("1")
                        || modelPredictionsItem.getMatch_status().trim().equals("LIVE")) {
                    holder.live.setVisibility(View.VISIBLE);
                    String extr = "";
                    // Extra minutes are appended only when the value is non-null, not the literal
                    // text "null", and made of digits only. For example, minute "90" with extra
                    // "3" shows "90' +3", while an extra of "" or "x" shows just "90'".
                    if (modelPredictionsItem.getMatch_minut_extra() != null && !modelPredictionsItem.getMatch_minut_extra().equals("null") && modelPredictionsItem.getMatch_minut_extra().matches("\\d+")) {
                        extr = " +" + modelPredictionsItem.getMatch_minut_extra();
                        Log.d("loglar_minut", modelPredictionsItem.getMatch_minut());
                        Log.d("loglar_minut_extr", modelPredictionsItem.getMatch_minut_extra());
                    }
                    holder.live.setText(StringIslemleri.NullToTire(modelPredictionsItem.getMatch_minut()) + "'" + extr);
                    holder.textSkoreMini.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.GONE);

                    // Half-time replaces the minute text. This branch runs only after the live
                    // test passed, for example match_live "1" together with status "HT".
                    if (modelPredictionsItem.getMatch_status().trim().equals("HT")) {
                        holder.live.setText("HT");
                    }

                    // The button becomes visible either way; registration only changes which icon
                    // it shows.
                    if (bildirimKayitli) {
                        holder.btn_bildirim.setVisibility(View.VISIBLE);
                        holder.btn_bildirim.setImageDrawable(ContextCompat.getDrawable(nContext, R.drawable.ic_bildirim_aktif));
                    } else
                        holder.btn_bildirim.setVisibility(View.VISIBLE);

                } else if (modelPredictionsItem.getMatch_status().trim().equals("NS")) {
                    // Not started: the score is hidden, and the no-result image and kick-off time
                    // are shown. This is the only branch that makes the odds icon visible, which
                    // in turn enables its tint check below.
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                    holder.textSkoreMini.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());
                    holder.imgJackpod.setVisibility(View.VISIBLE);


                    if (bildirimKayitli) {
                        holder.btn_bildirim.setVisibility(View.VISIBLE);
                        holder.btn_bildirim.setImageDrawable(ContextCompat.getDrawable(nContext, R.drawable.ic_bildirim_aktif));
                    } else
                        holder.btn_bildirim.setVisibility(View.VISIBLE);

                } else if (modelPredictionsItem.getMatch_status().trim().equals("FT")
                        || modelPredictionsItem.getMatch_status().trim().equals("AET")
                        || modelPredictionsItem.getMatch_status().trim().equals("PEN")
                ) {
                    // Finished, including extra time and penalties: the final score and finish
                    // label show. GenelAdapter.TipTutumu receives the stored scores and the raw
                    // tip, and a true result shows the win icon, false the lose icon.
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                    holder.textSkoreMini.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());

                    holder.textCancel.setVisibility(View.GONE);
                    holder.textFin.setVisibility(View.VISIBLE);
                    holder.img_no_result.setVisibility(View.GONE);

                    if (ga.TipTutumu(modelPredictionsItem.getMatch_hometeam_score(), modelPredictionsItem.getMatch_awayteam_score(), modelPredictionsItem.getTip())) {
                        holder.imgTipWin.setVisibility(View.VISIBLE);
                        holder.imgLose.setVisibility(View.GONE);
                    } else {
                        holder.imgTipWin.setVisibility(View.GONE);
                        holder.imgLose.setVisibility(View.VISIBLE);
                    }
                } else if (modelPredictionsItem.getMatch_status().trim().equals("PST")) {
                    // This branch and the called-off branches after it share one layout: canceled
                    // background, darker team names, hidden score, no-result image and a label in
                    // textCancel. They differ only in the label text, and the notification button
                    // stays hidden as set in the reset block.
                    String canc = "POSTPONED";
                    holder.textSkoreMini.setText(canc);
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.textSkoreMini.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText(canc);
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());
                } else if (modelPredictionsItem.getMatch_status().trim().contains("AWD")) {
                    String canc = "TECHNICAL LOSS";
                    holder.textSkoreMini.setText(canc);
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.textSkoreMini.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText(canc);
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());
                } else if (modelPredictionsItem.getMatch_status().trim().equals("WO")) {
                    String canc = "WALKOVER";
                    holder.textSkoreMini.setText(canc);
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.textSkoreMini.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText(canc);
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());
                } else if (modelPredictionsItem.getMatch_status().trim().equals("SUSP")) {
                    String canc = "SUSPENDED";
                    holder.textSkoreMini.setText(canc);
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.textSkoreMini.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText(canc);
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());
                } else if (modelPredictionsItem.getMatch_status().trim().equals("INT")) {
                    String canc = "INTERRUPTED";
                    holder.textSkoreMini.setText(canc);
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.textSkoreMini.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText(canc);
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());
                } else if (modelPredictionsItem.getMatch_status().trim().equals("CANC")) {
                    String canc = "CANCELLED";
                    holder.textSkoreMini.setText(canc);
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.textSkoreMini.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText(canc);
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());
                } else if (modelPredictionsItem.getMatch_status().trim().equals("ABD")) {
                    String canc = "ABANDONED";
                    holder.textSkoreMini.setText(canc);
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.textSkoreMini.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.textCancel.setText(canc);
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());
                } else if (modelPredictionsItem.getMatch_status().trim().equals("TBD")) {
                    String canc = "TIME TO BE DEFINED";
                    holder.textSkoreMini.setText(canc);
                    holder.textSkoreMini.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                    holder.textSkoreMini.setVisibility(View.GONE);
                    holder.img_no_result.setVisibility(View.VISIBLE);
                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                    holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                    // Only this label gets a trailing space appended.
                    holder.textCancel.setText(canc + " ");
                    holder.textCancel.setVisibility(View.VISIBLE);
                    holder.textFin.setVisibility(View.GONE);
                    holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                    holder.txtTimeForLeft.setText(modelPredictionsItem.getMatch_time());
                } else {
                    // An unrecognised status is only logged, so the row keeps the defaults from
                    // the reset block.
                    Log.d("asd belirsiz", modelPredictionsItem.getMatch_status());
                }

                // Copied into final locals because the anonymous listeners below capture them.
                // Each set holds this bind's values, and the next bind of the same holder installs
                // new listeners.
                final String finalMatchId = modelPredictionsItem.getMatch_id();
                final String finalDataJson = modelPredictionsItem.getDataJson();
                final String finalMatch_status = modelPredictionsItem.getMatch_status();
                final String finalMatch_season = modelPredictionsItem.getLeague_season();
                final String finalTeamHome_Id = modelPredictionsItem.getMatch_hometeam_id();
                final String finalTeamAway_Id = modelPredictionsItem.getMatch_awayteam_id();
                final String finalMatch_Lague = modelPredictionsItem.getLeague_id();

                final String finalTip = modelPredictionsItem.getTip();
                // Built the same way as the displayed predicted score, so the detail screen
                // receives text such as "2 : 1".
                final String finalTipScore = modelPredictionsItem.getTip_score_home().trim() + " : " + modelPredictionsItem.getTip_score_away().trim();

                final String finalTipYuzde1 = modelPredictionsItem.getTip_yuzde_1();
                final String finalTipYuzde0 = modelPredictionsItem.getTip_yuzde_0();
                final String finalTipYuzde2 = modelPredictionsItem.getTip_yuzde_2();

                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickFixtureItem(finalMatchId, finalDataJson, finalMatch_status,
                                finalMatch_season, finalTip, finalTipYuzde1, finalTipYuzde0, finalTipYuzde2,
                                finalTipScore, finalTeamHome_Id, finalTeamAway_Id, finalMatch_Lague);
                    }
                });

                holder.btn_bildirim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event time is the date, a space, the time and ":00" seconds; a time
                        // of "18:30" ends as "18:30:00".
                        String eventDate = modelPredictionsItem.getMatch_date() + " " + modelPredictionsItem.getMatch_time() + ":00";
                        // Nothing happens while MainActivity.firebaseId is null. Otherwise
                        // BildirimKaydetSil receives the button itself, and the list is reloaded
                        // so later binds of any row see the change.
                        if (MainActivity.firebaseId != null) {
                            bilMet.BildirimKaydetSil(holder.btn_bildirim, modelPredictionsItem.getMatch_id(),
                                    modelPredictionsItem.getMatch_hometeam_name(), modelPredictionsItem.getMatch_awayteam_name(),
                                    eventDate, modelPredictionsItem.getLeague_season());
                            notifiList = ga.GetNotifi();
                        }
                    }
                });
                holder.imgJackpod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Opens the odds screen for this fixture with is_match_started false;
                            // the button is visible only on not-started rows. Any exception while
                            // starting the activity is logged and shown in a toast.
                            Intent intent = new Intent(nContext, OddsActivity.class);
                            intent.putExtra("fixture_id", finalMatchId);
                            intent.putExtra("match_datetime", modelPredictionsItem.getMatch_date());
                            intent.putExtra("home_team", modelPredictionsItem.getMatch_hometeam_name());
                            intent.putExtra("away_team", modelPredictionsItem.getMatch_awayteam_name());
                            intent.putExtra("is_match_started", false);
                            nContext.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("OddsActivity", "Error: " + e.getMessage());
                            Toast.makeText(nContext, "Error opening odds: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Remembers the league id of the most recently bound match row.
                ligAdi = modelPredictionsItem.getLeague_id();

                // Check if this match has selections
                if (holder.imgJackpod.getVisibility() == View.VISIBLE) {
                    // The tint is touched only while the odds icon is visible. Fixtures in
                    // matchesWithSelectedOdds get the yellow filter, and clearColorFilter removes
                    // a tint left by an earlier bind of this holder.
                    Log.d("PredictionsAdapter", "Checking if match " + finalMatchId + " has odds selected: " +
                            matchesWithSelectedOdds.contains(finalMatchId));
                    if (matchesWithSelectedOdds.contains(finalMatchId)) {
                        Log.d("PredictionsAdapter", "Setting yellow color for match " + finalMatchId);
                        holder.imgJackpod.setColorFilter(ContextCompat.getColor(nContext, R.color.sari_ana_renk));
                    } else {
                        holder.imgJackpod.clearColorFilter();
                    }
                }

                break;

            case BANNER_AD_VIEW_TYPE:
            default:
                // The banner path needs a FrameLayout at this list position. Any failure, such as
                // a cast error, is caught and logged so the exception does not leave
                // onBindViewHolder.
                try {

                    if (viewType == BANNER_AD_VIEW_TYPE) {
                        // Banners are attached only while MainActivity.reklamAktifmiBanner is
                        // true.
                        if (MainActivity.reklamAktifmiBanner) {
                            FrameLayout layout = (FrameLayout) modelPredictionsItemArray.get(position);
                            final ViewGroup adCardView = (ViewGroup) holder.itemView;
                            // The recycled container is emptied so it never holds two banners. The
                            // banner is detached from any earlier parent because a View may have
                            // only one, and addView would otherwise throw IllegalStateException.
                            if (adCardView.getChildCount() > 0) {
                                adCardView.removeAllViews();
                            }
                            if (layout.getParent() != null) {
                                ((ViewGroup) layout.getParent()).removeView(layout);
                            }

                            // The first banner gets an extra spacer above it
                            if (position == 0) {
                                // At position 0 a blank FrameLayout of bannerHight height is added
                                // before the banner, pushing it down. getDimension returns pixels,
                                // and the int cast drops any fraction.
                                FrameLayout frameLayout = new FrameLayout(nContext);
                                float height = nContext.getResources().getDimension(
                                        R.dimen.bannerHight);
                                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                        (int) height);

                                frameLayout.setLayoutParams(frameParams);
                                adCardView.addView(frameLayout);
                            }

                            adCardView.addView(layout);

                        }
                    }
                } catch (Exception e) {
                    Log.d("hata-reklam", e.getMessage());
                }
                break;

        }
    }

    /**
     * Packs the row's values into a Bundle under fixed keys and starts the detail activity. The
     * receiving side has to read these exact key strings, including "LagueId".
     */
    void ClickFixtureItem(String matchId, String dataJson, String matchStatus, String matchSeason,
                                 String tip, String tipYuzde1, String tipYuzde0, String tipYuzde2, String tipScore,
                                 String teamHome_Id, String teamAway_Id, String match_Lague)
    {
        Bundle bundle = new Bundle();
        bundle.putString("MatchId", matchId);
        bundle.putString("DataJson", dataJson);
        bundle.putString("MatchStatus", matchStatus);
        bundle.putString("MatchSeason", matchSeason);
        bundle.putString("Tip", tip);
        bundle.putString("TipYuzde1", tipYuzde1);
        bundle.putString("TipYuzde0", tipYuzde0);
        bundle.putString("TipYuzde2", tipYuzde2);
        bundle.putString("TipScore", tipScore);
        bundle.putString("HomeTeamId", teamHome_Id);
        bundle.putString("AwayTeamId", teamAway_Id);
        bundle.putString("LagueId", match_Lague);

        // startActivity is called without FLAG_ACTIVITY_NEW_TASK, so nContext must be an Activity
        // context for this to work.
        Intent intent = new Intent(nContext, PredictionsMatchDetailActivity.class);
        intent.putExtras(bundle);
        nContext.startActivity(intent);
    }

    /**
     * Replaces the given view's click listener with one that starts a new BackroundWorker for
     * matchId on each tap; a new task is needed each time because an AsyncTask instance can
     * execute only once.
     */
    void BildirimKaydet(final String matchId, View btn_bildirim) {
        btn_bildirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackroundWorker bw = new BackroundWorker();
                bw.execute(matchId);
            }
        });
    }

    /**
     * Registers a match for the current user on the server in the background, then shows a toast
     * with the outcome on the main thread.
     */
    public class BackroundWorker extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible to the main-thread callback.
         */
        private boolean failed = false;

        @Override
        protected String doInBackground(String... postData) {

            GenelAdapter ga = new GenelAdapter(nContext);
            // Only postData[0] is used, as the match id. The user id comes from
            // GenelAdapter.StaringAl("userID"), and both are appended as query parameters after
            // core_server_url plus "/genel/AddMatchToUser".
            String webUrl = nContext.getResources().getString(R.string.core_server_url) + "/genel/AddMatchToUser?userid=" + ga.StaringAl("userID") + "&matchId=" + postData[0].toString();
            String result = "";
            URL url;
            URLConnection connection = null;
            InputStream inputStream = null;

            try {
                url = new URL(webUrl);

                connection = url.openConnection();
                // Sends a fixed browser User-Agent and waits at most 10 seconds to connect and at
                // most 10 seconds per read.
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();
                inputStream = connection.getInputStream();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder stringBuilder = new StringBuilder();

                String line = "";
                // Lines are joined without separators, so a body with lines "a" and "b" becomes
                // "ab".
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                result = stringBuilder.toString();
            } catch (Exception e) {
                // Any failure yields an empty result and sets failed, including a timeout or an
                // HTTP error status that makes getInputStream throw.
                result = "";
                failed = true;
                Log.d("hata", e.toString());
            } finally {
                // In every case the stream is closed if it was opened, ignoring close errors, and
                // HTTP connections are disconnected.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only the failed flag chooses the toast. The response body is not inspected, so any
            // completed request shows the fixed success text.
            if (failed) {
                Toast.makeText(nContext, nContext.getString(R.string.bildirim_kaydedililemdi), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(nContext, "Added for Notification", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Counts banners and matches alike, since both live in the same list.
        return modelPredictionsItemArray.size();
    }

    // Every ITEMS_PER_AD-th position holds a banner
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a banner. For example, if ITEMS_PER_AD were 5, positions 0, 5 and
        // 10 would be banners and the rest matches. ITEMS_PER_AD must not be zero, or the modulo
        // throws ArithmeticException.
        return position % MainActivity.ITEMS_PER_AD == 0 ? BANNER_AD_VIEW_TYPE
                : MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Adds or removes one fixture id. A call that matches the current state changes nothing but
     * still rebinds every row.
     */
    public void setOddSelected(String matchId, boolean selected) {
        // Add caller info to debug where the call came from
        Log.d("PredictionsAdapter", "setOddSelected called from: " +
                Thread.currentThread().getStackTrace()[3].getClassName() +
                " for match " + matchId + " with value " + selected);

        boolean currentState = matchesWithSelectedOdds.contains(matchId);
        if (selected && !currentState) {
            matchesWithSelectedOdds.add(matchId);
            Log.d("PredictionsAdapter", "Added selection for match: " + matchId);
        } else if (!selected && currentState) {
            matchesWithSelectedOdds.remove(matchId);
            Log.d("PredictionsAdapter", "Removed selection for match: " + matchId);
        } else {
            Log.d("PredictionsAdapter", "No change needed for match: " + matchId);
        }

        Log.d("PredictionsAdapter", "Current selections count: " + matchesWithSelectedOdds.size());
        // A full rebind is requested even for one match, so every visible row recomputes its odds
        // tint.
        notifyDataSetChanged();
    }

    /**
     * Looks up each match-row view once per holder. findViewById returns null for an id the
     * inflated layout lacks, and the field then stays null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout, conEkstraReklamBosluk, conEkstraBosluk, conScorer;
        TextView teamA, teamb, score, lige, live, txtTimeForLeft, txtDateForLeft, textCancel, textFin, txtUlkeAdi, textSkoreMini, txtVoteGoster1, txtVoteGoster0, txtVoteGoster2, txtTipYuzde1, txtTipYuzde0, txtTipYuzde2, txtCommentCount;
        TextView textViewTip;
        FrameLayout conLeft, conRight, imgTipWin;
        LinearLayout conLayout,conLig;
        ImageView imgHome, imgAway, img_no_result, imgLose, btn_menu_ligs,btn_bildirim, imgJackpod;

        public ViewHolder (View viewItem) {
            super(viewItem);
            parentLayout = (LinearLayout) viewItem.findViewById(R.id.parent_layout);
            teamA = (TextView) viewItem.findViewById(R.id.txtTeamA);
            teamb = (TextView) viewItem.findViewById(R.id.txtTeamB);
            score = (TextView) viewItem.findViewById(R.id.txtScore);
            lige = (TextView) viewItem.findViewById(R.id.lige);
            imgHome = (ImageView) viewItem.findViewById(R.id.imgTeamHome);
            imgAway = (ImageView) viewItem.findViewById(R.id.imgTeamAway);
            conScorer = (LinearLayout) viewItem.findViewById(R.id.conScore);
            conLeft = (FrameLayout) viewItem.findViewById(R.id.conLeft);
            live = viewItem.findViewById(R.id.txtLiveMin);
            conRight = (FrameLayout) viewItem.findViewById(R.id.conRight);
            txtTimeForLeft = viewItem.findViewById(R.id.txtTimeForLeft);
            txtDateForLeft = viewItem.findViewById(R.id.txtTarihForLeft);
            conLayout = (LinearLayout) viewItem.findViewById(R.id.conLayout);
            conLig = (LinearLayout) viewItem.findViewById(R.id.conLig);
            conEkstraBosluk = (LinearLayout) viewItem.findViewById(R.id.conEkstraBosluk);
            img_no_result = (ImageView) viewItem.findViewById(R.id.img_no_result);
            textCancel = viewItem.findViewById(R.id.textCancel);
            textFin = viewItem.findViewById(R.id.textFin);
            imgTipWin = viewItem.findViewById(R.id.imgTipWin);
            imgLose = viewItem.findViewById(R.id.imgLose);
            textViewTip = viewItem.findViewById(R.id.textViewTip);
            textSkoreMini = viewItem.findViewById(R.id.textSkoreMini);
            txtTipYuzde1 = viewItem.findViewById(R.id.txtTipYuzde1);
            txtTipYuzde0 = viewItem.findViewById(R.id.txtTipYuzde0);
            txtTipYuzde2 = viewItem.findViewById(R.id.txtTipYuzde2);
            conEkstraReklamBosluk = (LinearLayout) viewItem.findViewById(R.id.conEkstraReklamBosluk);
            btn_menu_ligs = viewItem.findViewById(R.id.btn_menu_ligs);
            txtUlkeAdi = viewItem.findViewById(R.id.txtUlkeAdi);
            btn_bildirim = viewItem.findViewById(R.id.imgBildirim);
            txtVoteGoster1 = viewItem.findViewById(R.id.txtVoteGoster1);
            txtVoteGoster0 = viewItem.findViewById(R.id.txtVoteGoster0);
            txtVoteGoster2 = viewItem.findViewById(R.id.txtVoteGoster2);
            txtCommentCount = viewItem.findViewById(R.id.txtCommentCount);
            imgJackpod = viewItem.findViewById(R.id.imgJackpod);
        }

    }

    /**
     * Runs the same lookups against the banner container layout; the banner path in
     * onBindViewHolder uses only itemView.
     */
    public class AdViewHolder extends ViewHolder {

        AdViewHolder (View viewItem) {
            super(viewItem);
        }
    }

}
