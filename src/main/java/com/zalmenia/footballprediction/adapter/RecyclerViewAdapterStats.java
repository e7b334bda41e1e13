/*
 * Binds a mixed list of fixture rows and banner ad views to a RecyclerView. Positions that
 * getItemViewType finds to be multiples of MainActivity.ITEMS_PER_AD_Fixture are banners, and all
 * others are cast to ModelFixtureItem. onCreateViewHolder picks the layout for each type.
 * onBindViewHolder resets each recycled fixture row to a baseline, styles it by live flag and
 * status code, and attaches handlers that open the match detail screen or hand the bell to
 * BildirimMetodlari. The notification list passed in decides whether the bell shows its active
 * icon, and BackroundWorker is a separate AsyncTask that sends a match id to the server and
 * reports the outcome with a toast.
 */
package com.zalmenia.footballprediction.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.helper.BildirimMetodlari;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelFixtureItem;
import com.zalmenia.footballprediction.modeller.ModelNotifi;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapterStats extends RecyclerView.Adapter< RecyclerViewAdapterStats.ViewHolder>
{
    LayoutInflater inflater;
    Context nContext;
    /**
     * Holds both ModelFixtureItem entries and FrameLayout banner views. The object at each index
     * must match the type getItemViewType returns for that position, or the casts in
     * onBindViewHolder throw and the outer catch only logs.
     */
    ArrayList<Object> modelFixtureItemArray = new ArrayList<>();
    BildirimMetodlari bilMet;
    /**
     * Matches whose id appears here get the active bell icon; it is read on every fixture bind, so
     * changes show after the next rebind.
     */
    List<ModelNotifi>notifiList;
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;
    /**
     * Overwritten with the league id of each fixture as it binds, so it holds the value of
     * whichever row was bound last, not a per-row value.
     */
    String ligAdi="0";

    /**
     * Both lists are kept by reference, so later edits by the caller show up after a notify call;
     * one BildirimMetodlari is created here and shared by every bell click.
     */
    public RecyclerViewAdapterStats(Context c, ArrayList<Object> CustomListViewValuesArr,List<ModelNotifi>notifiList) {
        nContext = c;
        modelFixtureItemArray = CustomListViewValuesArr;
        bilMet=new BildirimMetodlari(c);
        this.notifiList = notifiList;
    }

    /**
     * Fixture rows are inflated from the context returned by GenelAdapter.ContextLanguage. The
     * banner type and any unrecognised view type share the banner container and return an
     * AdViewHolder, which fits the declared return type because it subclasses ViewHolder.
     */
    public RecyclerViewAdapterStats.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewAdapterStats.ViewHolder holder;
        // create a new view
        View v=null;
        switch (viewType) {

        case MENU_ITEM_VIEW_TYPE:
            v = LayoutInflater.from(GenelAdapter.ContextLanguage(nContext)).inflate(R.layout.item_fixture, parent, false);
            holder = new RecyclerViewAdapterStats.ViewHolder(v);
        // Refreshes the shared inflater field each time a fixture holder is created.
        inflater=GenelAdapter.InflateService(nContext);
        break;


           case BANNER_AD_VIEW_TYPE:
                // fall through
            default: {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ad_container, parent, false);
                return new RecyclerViewAdapterStats.AdViewHolder(v);
            }

        }
        return holder;
    }


    @Override
    public void onBindViewHolder( RecyclerViewAdapterStats.ViewHolder holder, final int position) {
        try {
            // The type is recomputed from the position rather than read from the holder, so it
            // follows the same modulo rule as getItemViewType.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case MENU_ITEM_VIEW_TYPE:
                    // If a fixture index actually holds a FrameLayout, ClassCastException is
                    // thrown here and the outer catch leaves the row as it was last bound.
                    final ModelFixtureItem mfi=(ModelFixtureItem)modelFixtureItemArray.get(position);
                holder.teamA.setText(mfi.getMatch_hometeam_name());
                holder.teamb.setText(mfi.getMatch_awayteam_name());
                // Both scores are trimmed and joined with a spaced colon, so scores of 2 and 1
                // give "2 : 1"; a null score throws on trim and falls to the outer catch.
                String score=mfi.getMatch_hometeam_score().trim()+" : "+ mfi.getMatch_awayteam_score().trim();
                holder.score.setText(score);
                holder.lige.setText(mfi.getMatch_date());

                String team_a_badge = mfi.getTeam_home_badge();
                // Picasso is called only for a non-empty badge URL.
                if (!team_a_badge.isEmpty()) {
                    Picasso.get().load(team_a_badge).into(holder.imgHome);
                }
                String team_b_badge = mfi.getTeam_away_badge();
                if (!team_b_badge.isEmpty()) {
                    Picasso.get().load(team_b_badge).into(holder.imgAway);
                }

                holder.conLig.setVisibility(View.GONE);//ÜSTTE TARİH GÖSTERECEĞİMİZ İÇİN LIGE KAPATILDI
                ligAdi = mfi.getLeague_id();
                holder.txtTarihForLeft.setVisibility(View.VISIBLE);
                holder.txtTarihForLeft.setText(mfi.getMatch_date());
                // These resets run before the status branches because holders are recycled. Each
                // branch only switches on what it needs and relies on this baseline: white team
                // text, the normal background, and hidden live, cancel, finish and bell views.
                holder.teamA.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                holder.teamb.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                holder.img_no_result.setVisibility(View.GONE);
                holder.live.setVisibility(View.GONE);
                holder.live.setVisibility(View.GONE);
                holder.textCancel.setVisibility(View.GONE);
                holder.textFin.setVisibility(View.GONE);
                holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_bg));
                holder.btn_bildirim.setVisibility(View.GONE);
                // Scans the whole notification list without stopping early; one match is enough,
                // duplicates change nothing, and an empty list leaves the flag false.
                Boolean bildirimVarmi=false;
                for(int ii=0;ii<notifiList.size();ii++)
                {

                    if(mfi.getMatch_id().equals(notifiList.get(ii).getMatch_id()))
                    {
                        bildirimVarmi=true;
                    }


                }
                // Resets to the inactive icon before branching so an active icon from a recycled
                // row does not carry over; only the live and NS branches can switch it back to
                // active.
                holder.btn_bildirim.setImageDrawable(ContextCompat.getDrawable(nContext, R.drawable.ic_bildirim));
                // A live flag of "1" takes priority over any status code: the row shows the minute
                // followed by an apostrophe (67 gives 67'), the live background and the bell.
                if (mfi.getMatch_live().equals("1")) {
                    holder.live.setVisibility(View.VISIBLE);
                    holder.live.setText(mfi.getMatch_minut()+"'");
                    holder.score.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                    holder.score.setVisibility(View.VISIBLE);
                    holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_live_bg));
                    holder.txtTimeForLeft.setVisibility(View.GONE);
                    holder.btn_bildirim.setVisibility(View.VISIBLE);
                    if(bildirimVarmi) {
                        holder.btn_bildirim.setImageDrawable(ContextCompat.getDrawable(nContext, R.drawable.ic_bildirim_aktif));
                    }
                } else {
                    // Status codes are trimmed before comparison, so padded values still match. NS
                    // rows hide the score, show the no-result image and the time, and are the only
                    // non-live rows that show a bell.
                    if (mfi.getMatch_status().trim().equals("NS")) {
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                        holder.score.setVisibility(View.GONE);
                        holder.img_no_result.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                        holder.btn_bildirim.setVisibility(View.VISIBLE);
                        if(bildirimVarmi) {
                            holder.btn_bildirim.setImageDrawable(ContextCompat.getDrawable(nContext, R.drawable.ic_bildirim_aktif));
                        }

                    } else if (mfi.getMatch_status().trim().equals("FT") || mfi.getMatch_status().trim().equals("AET") || mfi.getMatch_status().trim().equals("PEN")) {

                        // FT, AET and PEN all render the same way: the score is visible with the
                        // finish label and the time.
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.beyaz_text));
                        holder.score.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                        holder.textCancel.setVisibility(View.GONE);
                        holder.textFin.setVisibility(View.VISIBLE);
                    } else if (mfi.getMatch_status().trim().equals("PST")) {//Ertelendi
                        // This branch and the ones after it share one pattern: hide the score,
                        // show the no-result image, use the cancelled background and dark team
                        // text, and write the matching label into textCancel next to the time.
                        holder.score.setText("Postponed");
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                        holder.score.setVisibility(View.GONE);
                        holder.img_no_result.setVisibility(View.VISIBLE);
                        holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                        holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.textCancel.setText("Postponed");
                        holder.textCancel.setVisibility(View.VISIBLE);
                        holder.textFin.setVisibility(View.GONE);
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                    } else     if (mfi.getMatch_status().trim().contains("AWD")) {//TEKNİK KAYIP
                        // AWD is tested with contains rather than equals, so any status that
                        // includes those letters takes this branch; it is checked after PST and
                        // before the remaining codes.
                        holder.score.setText("Technical Loss");
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                        holder.score.setVisibility(View.GONE);
                        holder.img_no_result.setVisibility(View.VISIBLE);
                        holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                        holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.textCancel.setText("Technical Loss");
                        holder.textCancel.setVisibility(View.VISIBLE);
                        holder.textFin.setVisibility(View.GONE);
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                    } else     if (mfi.getMatch_status().trim().equals("WO")) {
                        holder.score.setText("Walkover");
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                        holder.score.setVisibility(View.GONE);
                        holder.img_no_result.setVisibility(View.VISIBLE);
                        holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                        holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.textCancel.setText("Walkover");
                        holder.textCancel.setVisibility(View.VISIBLE);
                        holder.textFin.setVisibility(View.GONE);
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                    }  else     if (mfi.getMatch_status().trim().equals("SUSP")) {//Askıya alındı
                        holder.score.setText("Suspended");
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                        holder.score.setVisibility(View.GONE);
                        holder.img_no_result.setVisibility(View.VISIBLE);
                        holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                        holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.textCancel.setText("Suspended");
                        holder.textCancel.setVisibility(View.VISIBLE);
                        holder.textFin.setVisibility(View.GONE);
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                    }  else     if (mfi.getMatch_status().trim().equals("INT")) {//Yarıda kesildi
                        holder.score.setText("Interrupted");
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                        holder.score.setVisibility(View.GONE);
                        holder.img_no_result.setVisibility(View.VISIBLE);
                        holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                        holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.textCancel.setText("Interrupted");
                        holder.textCancel.setVisibility(View.VISIBLE);
                        holder.textFin.setVisibility(View.GONE);
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                    } else     if (mfi.getMatch_status().trim().equals("CANC")) {//IPTAL
                        holder.score.setText("Cancelled");
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                        holder.score.setVisibility(View.GONE);
                        holder.img_no_result.setVisibility(View.VISIBLE);
                        holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                        holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.textCancel.setText("Cancelled");
                        holder.textCancel.setVisibility(View.VISIBLE);
                        holder.textFin.setVisibility(View.GONE);
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                    } else     if (mfi.getMatch_status().trim().equals("ABD")) {//Yarıda bırakıldı
                        holder.score.setText("Abandoned");
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                        holder.score.setVisibility(View.GONE);
                        holder.img_no_result.setVisibility(View.VISIBLE);
                        holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                        holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.textCancel.setText("Abandoned");
                        holder.textCancel.setVisibility(View.VISIBLE);
                        holder.textFin.setVisibility(View.GONE);
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                    } else     if (mfi.getMatch_status().trim().equals("TBD")) {//Saat belirlenmedi
                        holder.score.setText("Time To Be Defined");
                        holder.score.setTextColor(nContext.getResources().getColor(R.color.fixture_item_lig_text));
                        holder.score.setVisibility(View.GONE);
                        holder.img_no_result.setVisibility(View.VISIBLE);
                        holder.conLayout.setBackground(nContext.getResources().getDrawable(R.drawable.fixture_item_canceled_bg));
                        holder.teamA.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.teamb.setTextColor(nContext.getResources().getColor(R.color.text_koyu_bir));
                        holder.textCancel.setText("Time To Be Defined");
                        holder.textCancel.setVisibility(View.VISIBLE);
                        holder.textFin.setVisibility(View.GONE);
                        holder.txtTimeForLeft.setVisibility(View.VISIBLE);
                        holder.txtTimeForLeft.setText(mfi.getMatch_time());
                    } else{
                        // An unrecognised status is only logged, and the row keeps the baseline
                        // set above.
                        Log.d("asd belirsiz",mfi.getMatch_status());
                    }
                }
                // Values are copied into final locals for the anonymous click listener; the bell
                // listener below reads mfi directly, which is also final.
                final String finalMatchId = mfi.getMatch_id();

                final String finalDataJson = mfi.getDataJson();
                final String finalMatch_status = mfi.getMatch_status();
                final String finalMatch_season = mfi.getLeague_season();
                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ClickFixtureItem(finalMatchId, finalDataJson, finalMatch_status,finalMatch_season);
                    }
                });
                // The bell click handler is attached on every bind, so it acts on the match
                // bound now.
                holder.btn_bildirim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Appends seconds to the time after the date and a space, so a time of
                        // 19:45 ends up as 19:45:00.
                        String tarihSaat= mfi.getMatch_date()+" "+mfi.getMatch_time()+":00";
                      // Without a Firebase id the tap does nothing; otherwise BildirimMetodlari
                      // receives the bell view itself along with the match details.
                      if(MainActivity.firebaseId!=null) {
                          bilMet.BildirimKaydetSil(holder.btn_bildirim,mfi.getMatch_id(),mfi.getMatch_hometeam_name(),mfi.getMatch_awayteam_name(),tarihSaat,mfi.getLeague_season());
                      }
                    }
                });

                break;
                case BANNER_AD_VIEW_TYPE:
                    try {
                    // When banners are disabled the container is left as it is; errors in this
                    // block are swallowed by the inner catch and never reach the outer log.
                    if (MainActivity.reklamAktifmiBanner) {
                        Log.d("asd-reklam",String.valueOf(position));
                        // The banner view is stored in the list at this index, so the same view
                        // object moves between holders instead of being recreated.
                        FrameLayout bannerLayoutView =(FrameLayout) modelFixtureItemArray.get(position);
                    ViewGroup adCardView = (ViewGroup) holder.itemView;
                    // The AdViewHolder recycled by the RecyclerView may be a different
                    // instance than the one used previously for this position. Clear the
                    // adCardView of any subviews in case it has a different
                    // AdView associated with it, and make sure the AdView for this position doesn't
                    // already have a parent of a different recycled AdViewHolder.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    if (bannerLayoutView.getParent() != null) {
                        ((ViewGroup) bannerLayoutView.getParent()).removeView(bannerLayoutView);
                    }

                    // Add the banner ad to the ad view.
                    adCardView.addView(bannerLayoutView);
                }
                    } catch (Exception e) {
                        // reklam hataları yok sayılır
                    }
                break;
        }

    }catch (Exception e)
        {

            // Any other failure while binding is logged under a fixed tag, and the row stays
            // partly bound.
            Log.d("hata",e.getMessage());
        }

    }

    /**
     * Packs the four strings as extras and starts MatchDetail2Activity from nContext; the keys are
     * case-sensitive, so whatever reads them must use these exact names.
     */
    void ClickFixtureItem(String matchId,String dataJson,String matchStatus,String matchSeason)
    {
                Bundle bundle = new Bundle();
                bundle.putString("MatchId", matchId);
                bundle.putString("DataJson",dataJson);
                bundle.putString("MatchStatus",matchStatus);
                bundle.putString("MatchSeason",matchSeason);
                Intent intent = new Intent(nContext, MatchDetail2Activity.class);
                intent.putExtras(bundle);
                nContext.startActivity(intent);
    }
    /**
     * Replaces the given view's click listener so that each tap starts a new BackroundWorker for
     * matchid; several taps run several requests.
     */
    void BildirimKaydet(String matchid, View view)
    {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    new BackroundWorker().execute(matchid);
            }
        });
    }
    @Override
    public int getItemCount() {
        return modelFixtureItemArray.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 always passes the modulo test, so the list starts with a banner. If
        // ITEMS_PER_AD_Fixture were 8, positions 0, 8 and 16 would be banners and 1 to 7 fixtures.
        return (position % MainActivity.ITEMS_PER_AD_Fixture == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }


    /**
     * Looks up every child view once per holder. AdViewHolder reuses this constructor, so on the
     * banner layout any id that layout lacks leaves its field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
       TextView teamA, teamb, score, live, lige,textCancel,textFin,txtTarihForLeft, txtTimeForLeft;
       ImageView imgHome, imgAway, img_no_result, imgLinkArrow, imgSoonIconForRight, btn_bildirim;
       LinearLayout conScorer, conLayout, parentLayout, conLig, conEkstraBosluk;
       FrameLayout conLeft, conRight;
        public ViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            teamA = (TextView)itemView.findViewById(R.id.txtTeamA);
            teamb = (TextView) itemView.findViewById(R.id.txtTeamB);
            score = (TextView) itemView.findViewById(R.id.txtScore);
            lige = (TextView)itemView.findViewById(R.id.lige);
            imgHome =(ImageView) itemView.findViewById(R.id.imgTeamHome);
            imgAway=(ImageView) itemView.findViewById(R.id.imgTeamAway);
            conScorer=(LinearLayout) itemView.findViewById(R.id.conScore);
            conLeft=(FrameLayout)itemView.findViewById(R.id.conLeft);
            live=(TextView)itemView.findViewById(R.id.txtLiveMin);
            conRight=(FrameLayout)itemView.findViewById(R.id.conRight);
            txtTimeForLeft=(TextView) itemView.findViewById(R.id.txtTimeForLeft);
            img_no_result = (ImageView) itemView.findViewById(R.id.img_no_result);
            textCancel = (TextView) itemView.findViewById(R.id.textCancel);
            textFin = (TextView) itemView.findViewById(R.id.textFin);
            conLayout = (LinearLayout) itemView.findViewById(R.id.conLayout);
            conLig = (LinearLayout) itemView.findViewById(R.id.conLig);
            conEkstraBosluk = (LinearLayout) itemView.findViewById(R.id.conEkstraBosluk);
            txtTarihForLeft =  (TextView) itemView.findViewById(R.id.txtTarihForLeft);
            btn_bildirim = (ImageView) itemView.findViewById(R.id.imgBildirim);

        }
    }

    /**
     * Sends one request that pairs the stored user id with a match id, off the main thread.
     * doInBackground returns the response body, and onPostExecute shows a toast chosen by the
     * basarisiz flag.
     */
    public class BackroundWorker extends AsyncTask<String, String, String> {

        /**
         * Set on the background thread when any exception occurs, and read in onPostExecute, which
         * AsyncTask runs after doInBackground returns.
         */
        private boolean basarisiz = false;

        public BackroundWorker(){

        }
        @Override
        protected String doInBackground(String... params) {
            GenelAdapter genel = new GenelAdapter(nContext);
            String userID=genel.StaringAl("userID");
            String matchid=params[0].toString();
            String inputLine;
            // The user id and match id are placed into the query string as given, after the server
            // base URL read from resources.
            String silLigNotifi = nContext.getResources().getString(R.string.core_server_url)+"/genel/AddMatchToUser?userid=" + userID + "&matchId=" + matchid;
            String gelenVeri = "";
            URLConnection urlConnection = null;
            InputStream inputStream = null;
            try {

                URL url = new URL(silLigNotifi);

                urlConnection = url.openConnection();
                // Sends a fixed browser User-Agent. The connect and read timeouts are 10 seconds
                // each, so a stalled server fails the task after about 10 seconds in either phase.
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.connect();
                inputStream = urlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                //burada apiden gelen veriyi stringbuilerda topluyoruz.
                StringBuilder stringBuilder = new StringBuilder();
                // readLine strips line breaks, so a multi-line body comes back joined into one
                // line.
                while ((inputLine = bufferedReader.readLine()) != null) {
                    stringBuilder.append(inputLine);
                }
                //apiden gelen all data
                gelenVeri = stringBuilder.toString();

            } catch (Exception e) {
                // Any exception, including an HTTP error status that getInputStream raises as an
                // IOException, marks the task as failed and leaves the result empty.
                basarisiz = true;
                Log.d("hata", e.toString());
            } finally {
                // Cleanup runs on both success and failure; an error on close is ignored, and only
                // HTTP connections are disconnected.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }
            }

            // onPostExecute does not read the returned body; success depends only on whether an
            // exception occurred.
            return gelenVeri;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground; a failed request shows a different
            // toast.
            if (basarisiz) {
                Toast.makeText(nContext, nContext.getString(R.string.bildirim_kaydedililemdi), Toast.LENGTH_SHORT).show();
                return;
            }
            // The success message is a literal rather than a string resource, unlike the failure
            // message above.
            Toast.makeText(nContext, "Added for Notification", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Gives banner rows their own holder class while still fitting the adapter's single ViewHolder
     * type parameter.
     */
    public class AdViewHolder extends ViewHolder{
        AdViewHolder(View adView){
            super(adView);
        }
    }
}
