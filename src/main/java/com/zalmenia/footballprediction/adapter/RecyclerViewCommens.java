/*
 * Shows a list of comments in a RecyclerView, with one row per ModelComment taken from a shared
 * list of Objects. getItemViewType reports the comment row type for every position, so
 * onCreateViewHolder inflates item_comment and onBindViewHolder copies the title, date and text
 * into the holder's TextViews. The adapter keeps the caller's list by reference, so a caller that
 * changes the list must notify the adapter itself.
 */
package com.zalmenia.footballprediction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelComment;

import java.util.ArrayList;

public class RecyclerViewCommens extends RecyclerView.Adapter<RecyclerViewCommens.ViewHolder> {
    Context nContext;
    LayoutInflater inflater;
    ArrayList<Object> modelFixtureItemArray = new ArrayList<>();

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    public RecyclerViewCommens(Context _nContext, ArrayList<Object> _modelFixtureItemArray){
        nContext = _nContext;
        modelFixtureItemArray = _modelFixtureItemArray;
    }


    @NonNull
    @Override
    public RecyclerViewCommens.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Type 0 breaks out to the item_comment inflation below. Type 1 and any unknown type
        // return an AdViewHolder that wraps banner_ad_container instead.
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

        // Inflates through the context returned by GenelAdapter.ContextLanguage rather than the
        // parent's context. attachToRoot is false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(GenelAdapter.ContextLanguage(nContext)).inflate(R.layout.item_comment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        inflater = GenelAdapter.InflateService(nContext);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerViewCommens.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case MENU_ITEM_VIEW_TYPE:
            default:{
                // Every element of the list must be a ModelComment, because any other type makes
                // this cast throw a ClassCastException.
                ModelComment item = (ModelComment)modelFixtureItemArray.get(position);
                holder.textTitle.setText(item.getComment_title());
                holder.textTime.setText(item.getComment_tarih());
                holder.txtComment.setText(item.getComment_comment());
            }
        }

    }

    @Override
    public int getItemCount() {
        return modelFixtureItemArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for every position, so every row is created and bound as a comment row.
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Looks up the row's views by id once when the holder is created, so binding only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        TextView textTitle;
        TextView textTime;
        TextView txtComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            textTitle = itemView.findViewById(R.id.textTitle);
            textTime = itemView.findViewById(R.id.textTime);
            txtComment = itemView.findViewById(R.id.txtComment);
        }
    }


    /**
     * The {@link AdViewHolder} class.
     */
    public class AdViewHolder extends RecyclerViewCommens.ViewHolder {
        /**
         * Reuses the ViewHolder constructor, so the same id lookups run against the banner
         * container view.
         */
        AdViewHolder(View view) {
            super(view);
        }
    }
}
