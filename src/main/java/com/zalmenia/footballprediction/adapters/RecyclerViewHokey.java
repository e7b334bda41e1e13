/*
 * Binds one shared list of Objects to a scrolling view in which match tip rows and banner ads
 * alternate by position. getItemViewType picks the slot type from the index alone,
 * onCreateViewHolder inflates the tip layout or an empty ad container, and onBindViewHolder fills
 * the tip views or moves the stored AdView into the container. Every multiple of
 * MainActivity.ITEMS_PER_AD must hold an AdView and every other index a ModelTips. Tapping a match
 * row runs Detay, which places a MacDetayFragment over the list.
 */
package com.zalmenia.footballprediction.adapters;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.zalmenia.footballprediction.MacDetayFragment;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.enums.EnumItemTip;
import com.zalmenia.footballprediction.models.ModelTips;

import java.util.ArrayList;

public class RecyclerViewHokey extends RecyclerView.Adapter<RecyclerViewHokey.ViewHolder> {
    LayoutInflater inflater;

    /**
     * A single list for both ads and ModelTips. The constructor replaces this empty list with the
     * caller's list itself, so the caller's edits appear after the adapter is notified.
     */
    ArrayList<Object> modelItemArray= new ArrayList<>() ;
    Context nContext;

    /**
     * getItemViewType produces only these two values; onCreateViewHolder handles every type other
     * than MENU_ITEM_VIEW_TYPE as an ad.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    // The constructor
    public RecyclerViewHokey(Context context, ArrayList<Object> modelItems) {
        // Detay casts this context to FragmentActivity, so it must be one; Glide and the color
        // lookups also use it.
        this.nContext = context;
        this.modelItemArray = modelItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Any non-tip type gets an empty ad container, which is filled with the AdView in
        // onBindViewHolder.
        if (viewType != MENU_ITEM_VIEW_TYPE) {
            // Inflate the empty container that will hold the banner ad.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_ad_container, parent, false);
            // The AdViewHolder type is needed because the adapter is typed on ViewHolder.
            return new AdViewHolder(view);
        }

        // Tip rows are inflated from item_fotball, where ViewHolder finds its sections and views.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fotball, parent, false);

        ViewHolder holder = new ViewHolder(view);
        inflater = (LayoutInflater) nContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHokey.ViewHolder holder, int position) {

        // The type comes again from the position, so the cast below and the ad branch use the same
        // modulo rule as getItemViewType.
        int viewType = getItemViewType(position);
        if(viewType==MENU_ITEM_VIEW_TYPE) {
            // Outside any try block, so a tip position holding something other than a ModelTips
            // throws ClassCastException.
            ModelTips modelTipsFinal = (ModelTips)modelItemArray.get(position);

            // All three sections get an explicit visibility in each branch, because recycled
            // holders keep their previous row's state. A getTipi value matching none of the
            // branches leaves that state as it was.
            if (((ModelTips)modelItemArray.get(position)).getTipi() == EnumItemTip.Baslik) {
                holder.rel_baslik.setVisibility(View.VISIBLE);
                holder.rel_item.setVisibility(View.GONE);
                holder.rel_info.setVisibility(View.GONE);
                holder.baslik.setText(modelTipsFinal.getTitle());
                // The header image is filled asynchronously by Glide from getFlag.
                Glide.with(nContext).load(modelTipsFinal.getFlag()).into(holder.flag);
            } else if (((ModelTips)modelItemArray.get(position)).getTipi() == EnumItemTip.Info) {
                holder.rel_baslik.setVisibility(View.GONE);
                holder.rel_item.setVisibility(View.GONE);
                holder.rel_info.setVisibility(View.VISIBLE);
            } else if (((ModelTips)modelItemArray.get(position)).getTipi() == EnumItemTip.Item) {
                holder.rel_baslik.setVisibility(View.GONE);
                holder.rel_info.setVisibility(View.GONE);

                // Match rows display both team names, the time, the score, the three getYuzdey
                // values, an index label and the tip.
                holder.rel_item.setVisibility(View.VISIBLE);
                holder.teamA.setText(modelTipsFinal.getTeamA());
                holder.teamB.setText(modelTipsFinal.getTeamB());
                holder.time.setText(modelTipsFinal.getTime());
                holder.skor.setText(modelTipsFinal.getSkor());
                holder.time.setText(modelTipsFinal.getTime());
                holder.yuzdey1.setText(modelTipsFinal.getYuzdey1());
                holder.yuzdey2.setText(modelTipsFinal.getYuzdey2());
                holder.yuzdey3.setText(modelTipsFinal.getYuzdey3());
                // The label prefixes the index, so 3 becomes INDEX 3.
                holder.indexNo.setText("INDEX " + modelTipsFinal.getIndexNo());
                holder.tip.setText(modelTipsFinal.getTip());
                // Colors are chosen only for the exact strings 1, 10, 02 and 2. Other tips keep
                // the color left by the recycled view, and a null tip throws NullPointerException.
                if (modelTipsFinal.getTip().equals("1")) {
                    holder.tip.setTextColor(nContext.getResources().getColor(R.color.koyuyesil));
                } else if (modelTipsFinal.getTip().equals("10")) {
                    holder.tip.setTextColor(nContext.getResources().getColor(R.color.yesil));
                } else if (modelTipsFinal.getTip().equals("02")) {
                    holder.tip.setTextColor(nContext.getResources().getColor(R.color.turuncu));
                } else if (modelTipsFinal.getTip().equals("2")) {
                    holder.tip.setTextColor(nContext.getResources().getColor(R.color.kirmizi));
                }

                // Each bind installs a fresh listener holding this row's ModelTips, replacing the
                // one from the holder's previous row.
                holder.rel_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Detay(modelTipsFinal.getLink(),modelTipsFinal.getTeamA(),modelTipsFinal.getTeamB());
                    }
                });
            }
        }
        else if(viewType == BANNER_AD_VIEW_TYPE) {
        // fill in the banner ad view
            try {
                // Logs the ad position being bound under the asd-reklam tag.
                Log.d("asd-reklam",String.valueOf(position));
                View view = holder.itemView;
                // An AdView is expected at every ad position. The catch below swallows any
                // exception from this block, a bad cast included, and binding stops at that step.
                AdView admanagerAdView = (AdView) modelItemArray.get(position);
                ViewGroup adCardView = (ViewGroup) view;
                // The AdViewHolder recycled by the RecyclerView may be a different
                // instance than the one used previously for this position.
                // Clear it out; if an ad exists, it will be added back.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // Since addView throws IllegalStateException when the child already has a parent,
                // the AdView is first taken out of its previous container, for example a holder
                // that earlier showed this position.
                if (admanagerAdView.getParent() != null) {
                    ((ViewGroup) admanagerAdView.getParent()).removeView(admanagerAdView);
                }
                adCardView.addView(admanagerAdView);
            }catch (Exception e) {

            }
        }

    }

    @Override
    public int getItemCount() {
        // Ads and tips share the list, so the count covers both.
        return modelItemArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With ITEMS_PER_AD at 3, positions 0, 3 and 6 are ads and 1, 2, 4 and 5 are tips.
        // Position 0 is an ad whatever the value, and a value of 0 would throw
        // ArithmeticException.
        return (position % MainActivity.ITEMS_PER_AD == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Caches every tip view at construction, so binding only sets text, colors and visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView teamA,teamB;
        TextView skor;
        TextView time;
        TextView yuzdey1,yuzdey2,yuzdey3;
        TextView tip;
        TextView indexNo;
        ImageView link;
        LinearLayout rel_item,rel_baslik,rel_info;
        TextView baslik;
        ImageView flag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rel_baslik=itemView.findViewById(R.id.lin_baslik);
            rel_item=itemView.findViewById(R.id.lin_item);
            rel_info=itemView.findViewById(R.id.lin_info);
            teamA = itemView.findViewById(R.id.textViewTakim1);
            teamB=itemView.findViewById(R.id.textViewTakim2);
            skor=itemView.findViewById(R.id.textViewScore);
            time = itemView.findViewById(R.id.textViewTipsTitle);
            yuzdey1=itemView.findViewById(R.id.textViewBir);
            yuzdey2=itemView.findViewById(R.id.textViewSifir);
            yuzdey3=itemView.findViewById(R.id.textViewIki);
            tip = itemView.findViewById(R.id.textViewTip);
            indexNo=itemView.findViewById(R.id.textViewIndex);
            link=itemView.findViewById(R.id.imageViewMacDetayLink);
            baslik=itemView.findViewById(R.id.baslik);
            flag=itemView.findViewById(R.id.flag);

        }
    }


    /**
     * Declares nothing new; as a ViewHolder subclass it can be returned from onCreateViewHolder.
     * The inherited lookups run on the ad container and are not used when binding ads.
     */
    public class AdViewHolder extends ViewHolder {
        AdViewHolder(View view) {
           super(view);

        }
    }




    /**
     * Opens a match's detail screen by handing MacDetayFragment the link and a title joined from
     * both team names.
     */
    private void Detay(String link,String team1,String team2) {
        // Every tap first calls MainActivity.ReklamKontrol, before the fragment exists.
        MainActivity.ReklamKontrol();
        Bundle args = new Bundle();
        args.putString("link", link);
        // Teams Home and Away produce the title Home vs Away.
        args.putString("baslik", team1+ " vs " + team2);
        MacDetayFragment fragobj = new MacDetayFragment();
        fragobj.setArguments(args);
        // If the constructor was given a context that is not a FragmentActivity, this cast throws
        // ClassCastException.
        FragmentTransaction transaction = ((FragmentActivity) nContext).getSupportFragmentManager().beginTransaction();
        // Using add instead of replace stacks the detail fragment over fragment_continer's
        // content, so the list remains below it.
        transaction.add(R.id.fragment_continer, fragobj);
        // The back-stack entry makes back remove the detail fragment and reveal the list again.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
