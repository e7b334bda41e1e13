/*
 * Lists the matches the user has set a notification for and lets each one be opened or deleted.
 * Every row is bound from a ModelFixtureItem. Tapping the row opens MatchDetail2Activity through
 * ClickFixtureItem. Tapping the delete icon removes the item from the shared list, calls
 * BildirimSil with the match id and rebinds the list. getItemViewType returns the match row type
 * for every position, so every holder is inflated from item_notification. BackroundWorker is an
 * AsyncTask that sends a DeleteMyNotify request for a match id to the core server and shows a
 * toast when it finishes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.helper.BildirimMetodlari;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelFixtureItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class RecyclerViewNotofications extends RecyclerView.Adapter<RecyclerViewNotofications.ViewHolder> {
    Context nContext;
    LayoutInflater inflater;
    ArrayList<Object> modelFixtureItemArray = new ArrayList<>();
    /**
     * Created in the constructor with the same context. The delete icon handler calls its
     * BildirimSil with the row's match id.
     */
    BildirimMetodlari bilMet;

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    public RecyclerViewNotofications(Context _nContext, ArrayList<Object> _modelFixtureItemArray){
        nContext = _nContext;
        modelFixtureItemArray = _modelFixtureItemArray;
        bilMet = new BildirimMetodlari(nContext);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Type 0 breaks out to the item_notification inflation. Type 1 and any other value return
        // an AdViewHolder built on banner_ad_container.
        switch (viewType){
            case MENU_ITEM_VIEW_TYPE:
                break;
            case BANNER_AD_VIEW_TYPE:
            default:{
                // Here's where we inflate the layout for a banner ad
                View bannerLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.banner_ad_container, parent, false);
                return new AdViewHolder(bannerLayoutView);
            }
        }

        View view = LayoutInflater.from(GenelAdapter.ContextLanguage(nContext)).inflate(R.layout.item_notification, parent, false);
        ViewHolder holder = new ViewHolder(view);
        inflater = GenelAdapter.InflateService(nContext);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewNotofications.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case MENU_ITEM_VIEW_TYPE:{
                // Fixture Items
                final ModelFixtureItem mfi = (ModelFixtureItem)modelFixtureItemArray.get(position);


                // get the viewed item
                holder.team_home.setText(mfi.getMatch_hometeam_name());
                holder.team_away.setText(mfi.getMatch_awayteam_name());
                // The date and the time are joined with one space into a single label.
                holder.tarih.setText(mfi.getMatch_date() + " " + mfi.getMatch_time());

                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.ReklamKontrol();
                        // Passes the match id and season along with an empty DataJson string and
                        // the fixed status "NS".
                        ClickFixtureItem( mfi.getMatch_id(),"","NS", mfi.getLeague_season());

                    }
                });

                holder.sil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.ReklamKontrol();
                        // position is the index captured when the row was bound.
                        // notifyDataSetChanged below rebinds every row, which recreates each
                        // delete listener with its current index. Example: deleting row 1 of 3
                        // shifts the former row 2 to index 1, and its rebind captures 1.
                        modelFixtureItemArray.remove(position);
                        bilMet.BildirimSil(mfi.getMatch_id());
                        notifyDataSetChanged();

                    }
                });
            }

        }

        // Match rows need nothing more here. Only type 1 replaces the row content with the AdView
        // stored at that position, and any exception during that swap is caught and ignored.
        switch (viewType){
            case MENU_ITEM_VIEW_TYPE:
            default:{
            }break;

            case BANNER_AD_VIEW_TYPE:{
                try {
                    AdView bannerItem;

                        Log.d("asd-reklam",String.valueOf(position));
                        bannerItem = (AdView) modelFixtureItemArray.get(position);
                        // MenuItems Bölümünü temizliyoruz

                        ViewGroup contentWrapper = ((ViewGroup) holder.itemView);

                        // Clears the container so that a recycled banner row never shows an old
                        // banner next to the new one.
                        if (contentWrapper.getChildCount() > 0) {
                            contentWrapper.removeAllViews();
                        }
                        // Banner başka bir parent'a bağlıysa oradan çıkarılıyor


                        if (bannerItem.getParent() != null) {
                            ((ViewGroup) bannerItem.getParent()).removeView(bannerItem);
                        }
                        // A view can have only one parent, so the AdView is detached from any
                        // earlier row before it is added here.
                        contentWrapper.addView(bannerItem);



                } catch (Exception e) {

                }
            }break;
        }

    }

    /**
     * Packs the four values into a Bundle under MatchId, DataJson, MatchStatus and MatchSeason,
     * then starts MatchDetail2Activity from nContext. All four keys are set even when a value is
     * empty.
     */
    void ClickFixtureItem( String matchID, String jsonField, String status,String matchSeason)
    {
        Bundle b = new Bundle();
        b.putString("MatchId", matchID);
        b.putString("DataJson", jsonField);
        b.putString("MatchStatus", status);
        b.putString("MatchSeason", matchSeason);
        // Fikstur detayna geçiş
        Intent in = new Intent(nContext, MatchDetail2Activity.class);
        in.putExtras(b);
        nContext.startActivity(in);
    }

    @Override
    public int getItemCount() {
        return modelFixtureItemArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        TextView tarih;
        TextView team_home;
        TextView team_away;
        ImageView sil;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            tarih = itemView.findViewById(R.id.txtTarih);
            team_home = itemView.findViewById(R.id.txtTeamHome);
            team_away = itemView.findViewById(R.id.txtTeamAway);
            sil = itemView.findViewById(R.id.imgSil);
        }
    }


    /**
     * The {@link AdViewHolder} class.
     */
    public class AdViewHolder extends RecyclerViewNotofications.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * doInBackground runs off the main thread and returns the raw response body. onPostExecute
     * then receives that string on the main thread.
     */
    public class BackroundWorker extends AsyncTask<String, String, String>
    {

        @Override
        protected String doInBackground(String... params) {
            String jsonData = "";

            GenelAdapter adapter = new GenelAdapter(nContext);


            // The URL is built from the core_server_url resource, the "userID" value read through
            // GenelAdapter.StaringAl, and params[0] as the match id, so the task must be executed
            // with at least one parameter.
            String link =
                    nContext.getResources().getString(R.string.core_server_url) +"/genel/DeleteMyNotify?userid="+ adapter.StaringAl("userID") +"&matchId=" + params[0].toString();
// Bildirim sil

            try
            {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                // The connect step and the read step each give up after 10 seconds. The resulting
                // exception is handled by the catch below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                try
                {
                    // Reads the body line by line and appends the lines without separators, so
                    // line breaks in the response are dropped.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null)
                    {
                        stringBuilder.append(line);
                    }
                    jsonData = stringBuilder.toString();
                }
                finally
                {
                    // The finally block closes the stream even when reading throws.
                    inputStream.close();
                }
            }
            catch(Exception ex)
            {
                // Any failure, including a timeout, is only logged. jsonData is assigned only
                // after a complete read, so in that case the method returns the empty string.
                Log.d("hata", ex.toString());
            }
            return jsonData;
        }

        @Override
        protected void onPostExecute(final String sonuc) {
            super.onPostExecute(sonuc);



            // The toast is shown whatever doInBackground returned, including the empty string
            // after a failure.
            Toast.makeText(nContext, "Added for Notification", Toast.LENGTH_SHORT).show();
        }
    }
}
