/*
 * Shows the bet selections the user has picked. Each row has the teams, a "type: value" label, the
 * odds, a remove button, and a tap action that opens MatchDetail2Activity with only the fixture id
 * filled in. The context is taken from the parent in onCreateViewHolder, which RecyclerView calls
 * before binding any holder. Removal is passed to the listener; the adapter never edits the list
 * itself, so the owner must change the list and notify the adapter. Started matches are drawn in
 * red at half opacity.
 */
package com.zalmenia.footballprediction.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.interfaces.OnMatchRemoveListener;
import com.zalmenia.footballprediction.models.BetSelection;

import java.util.List;

public class SelectedMatchesAdapter extends RecyclerView.Adapter<SelectedMatchesAdapter.ViewHolder> {
    private List<BetSelection> selections;
    private OnMatchRemoveListener removeListener;
    private Context context;

    /**
     * The list is kept by reference and may be null; getItemCount treats null as empty.
     */
    public SelectedMatchesAdapter(List<BetSelection> selections, OnMatchRemoveListener removeListener) {
        this.selections = selections;
        this.removeListener = removeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is stored here because the constructor receives none; the bind and click
        // code depend on it.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_selected_match, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BetSelection selection = selections.get(position);
        holder.tvBetType.setText(String.format("%s: %s", 
            selection.getBetType(), 
            selection.getBetValue()));
        // String.format without a locale uses the device locale, so odds of 1.5 show as "1.50" or
        // as "1,50" depending on the device.
        holder.tvOdds.setText(String.format("%.2f", selection.getOdds()));
        // Both listeners are reassigned on every bind so they capture the selection the row shows
        // now.
        holder.btnRemove.setOnClickListener(v -> {
            if (removeListener != null) {
                removeListener.onMatchRemove(selection);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("MatchId", selection.getFixtureId());
            bundle.putString("DataJson", "");
            bundle.putString("MatchStatus", "");
            bundle.putString("MatchSeason", "");
            Intent intent = new Intent(context, MatchDetail2Activity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        // Check if match has started
        if (selection.isMatchStarted()) {
            // For started matches, just show team names without status
            holder.tvHomeTeam.setText(selection.getHomeTeam());
            holder.tvAwayTeam.setText(selection.getAwayTeam());

            TextView tvVs = holder.itemView.findViewById(R.id.tvVs);

            // Set text color to red for teams and vs
            if (holder.tvHomeTeam != null) {
                holder.tvHomeTeam.setTextColor(Color.RED);
            }
            if (holder.tvAwayTeam != null) {
                holder.tvAwayTeam.setTextColor(Color.RED);
            }
            if (tvVs != null) {
                tvVs.setTextColor(Color.RED);
            }

            // Set alpha to show it's a started match
            holder.itemView.setAlpha(0.5f);

        } else {
            holder.tvHomeTeam.setText(selection.getHomeTeam());
            holder.tvAwayTeam.setText(selection.getAwayTeam());

            TextView tvVs = holder.itemView.findViewById(R.id.tvVs);
            // Reset text color to white for enabled matches
            if (holder.tvHomeTeam != null) {
                holder.tvHomeTeam.setTextColor(ContextCompat.getColor(context, R.color.beyaz_text));
            }
            if (holder.tvAwayTeam != null) {
                holder.tvAwayTeam.setTextColor(ContextCompat.getColor(context, R.color.beyaz_text));
            }
            if (tvVs != null) {
                tvVs.setTextColor(ContextCompat.getColor(context, R.color.text_koyu_bir));
            }
            // Reset alpha
            holder.itemView.setAlpha(1.0f);
        }
    }

    @Override
    public int getItemCount() {
        return selections != null ? selections.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBetType, tvOdds, tvHomeTeam, tvAwayTeam, tvVs;
        ImageButton btnRemove;

        ViewHolder(View itemView) {
            super(itemView);
            tvHomeTeam = itemView.findViewById(R.id.tvHomeTeam);
            tvAwayTeam = itemView.findViewById(R.id.tvAwayTeam);
            tvVs = itemView.findViewById(R.id.tvVs); // This might be null if not updated in XML
            tvBetType = itemView.findViewById(R.id.tvBetType);
            tvOdds = itemView.findViewById(R.id.tvOdds);
            btnRemove = itemView.findViewById(R.id.btnRemove);
        }
    }
}
