/*
 * Shows news items in a RecyclerView and mixes banner rows into the same list. getItemViewType
 * marks every position divisible by MainActivity.ITEMS_PER_AD_Fixture as a banner row and every
 * other position as a news row. onCreateViewHolder picks the layout from that type.
 * onBindViewHolder either fills a news row from a ModelHaberList or, when
 * MainActivity.reklamAktifmiBanner is set, moves the FrameLayout stored at that position into the
 * row. The list therefore has to hold a FrameLayout at banner positions and a ModelHaberList at
 * every other position. Tapping a news row opens HaberActivity for that item.
 */
package com.zalmenia.footballprediction.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.HaberActivity;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelHaberList;

import java.util.ArrayList;

public class RecyclerViewHaberler extends RecyclerView.Adapter<RecyclerViewHaberler.ViewHolder> {
    Context nContext;
    LayoutInflater inflater;
    ArrayList<Object> modelFixtureItemArray = new ArrayList<>();

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    public RecyclerViewHaberler(Context _nContext, ArrayList<Object> _modelFixtureItemArray){
        nContext = _nContext;
        modelFixtureItemArray = _modelFixtureItemArray;
    }


    @NonNull
    @Override
    public RecyclerViewHaberler.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Type 0 breaks out to the item_haberler inflation. Type 1 and any other value get an
        // AdViewHolder built on banner_ad_container.
        switch ((viewType)){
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

        View view = LayoutInflater.from(GenelAdapter.ContextLanguage(nContext)).inflate(R.layout.item_haberler, parent, false);
        ViewHolder holder = new ViewHolder(view);
        inflater = GenelAdapter.InflateService(nContext);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerViewHaberler.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case MENU_ITEM_VIEW_TYPE:{
                // haberler Items
                final ModelHaberList mfi = (ModelHaberList)modelFixtureItemArray.get(position);
                holder.textTitle.setText(mfi.getHaber_title());
                holder.textTime.setText(mfi.getHaber_tarih());
                // When the image string is empty, Glide's request on the ImageView is cleared, so
                // a recycled row does not keep showing the picture loaded for an earlier item.
                if(!mfi.getHaber_resim().isEmpty())
                {
                    Log.d("asd-resim",mfi.getHaber_resim());
                    Glide.with(nContext).load(mfi.getHaber_resim()).into(holder.imgHaber);
                }
                else
                {
                    Glide.with(nContext).clear(holder.imgHaber);
                }


                // The listener captures this bind's item, and each rebind of the holder replaces
                // it with a listener for the new item.
                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.ReklamKontrol();
                        Intent intent = new Intent(nContext, HaberActivity.class);
                        // HaberActivity receives the news id under the key "url" and the image
                        // string under the key "resim".
                        intent.putExtra("url",mfi.getHaber_id());
                        intent.putExtra("resim",mfi.getHaber_resim());
                        nContext.startActivity(intent);



                    }
                });
            }
        }

        // Runs after the first switch for every type. Only a banner position with
        // MainActivity.reklamAktifmiBanner set to true changes the row here.
        switch (viewType){
            // 0.Menü Item
            case MENU_ITEM_VIEW_TYPE:
                // 1. Banner Reklam
            case BANNER_AD_VIEW_TYPE:
            default:{
                // Any exception in the banner step, including a failed FrameLayout cast, is caught
                // and ignored, and the row keeps its inflated content.
                try {
                    FrameLayout bannerItem;

                    if(viewType == BANNER_AD_VIEW_TYPE && MainActivity.reklamAktifmiBanner) {
                        Log.d("asd-reklam",String.valueOf(position));
                        bannerItem = (FrameLayout)modelFixtureItemArray.get(position);
                        // MenuItems Bölümünü temizliyoruz

                        ViewGroup contentWrapper = ((ViewGroup) holder.itemView);

                        // Clears the container first so that a recycled banner row never shows its
                        // previous banner next to the new one.
                        if (contentWrapper.getChildCount() > 0) {
                            contentWrapper.removeAllViews();
                        }
                        // Banner başka bir parent'a bağlıysa oradan çıkarılıyor


                        if (bannerItem.getParent() !=null){
                            ((ViewGroup)bannerItem.getParent()).removeView(bannerItem);
                        }
                        // A view can have only one parent, and Android throws on addView for a
                        // child that already has one. That is why the banner is first detached
                        // from any row that showed it before.
                        contentWrapper.addView(bannerItem);


                    }

                }catch (Exception e){

                }

            }
        }

    }

    @Override
    public int getItemCount() {
        return modelFixtureItemArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: if ITEMS_PER_AD_Fixture were 5, positions 0, 5 and 10 give remainder 0 and
        // become banner rows, while positions 1 to 4 and 6 to 9 are news rows. Position 0 gives
        // remainder 0 for any divisor, so it is a banner row.
        switch (position % MainActivity.ITEMS_PER_AD_Fixture){
            // Every ITEMS_PER_AD_Fixture-th position shows a banner ad
            case 0:
                return BANNER_AD_VIEW_TYPE;
            default:
                return MENU_ITEM_VIEW_TYPE;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        TextView textTitle;
        ImageView imgHaber;
        TextView textTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            textTitle = itemView.findViewById(R.id.textTitle);
            imgHaber = itemView.findViewById(R.id.imgHaber);
            textTime = itemView.findViewById(R.id.textTime);
        }
    }


    /**
     * The {@link AdViewHolder} class.
     */
    public class AdViewHolder extends RecyclerViewHaberler.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }
}
