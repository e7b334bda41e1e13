/*
 * Shows countries as flag-and-name rows and narrows them with a case-insensitive substring search
 * on the name. The constructor makes two copies of the given list. The first copy is what binding
 * and the item count read. The second is the full list that every search scans, so narrowing the
 * query and then widening it again never loses items. The filter builds its matches in
 * performFiltering, then publishResults refills the shown list in place and redraws all rows.
 * Tapping a row hands that row's country to the optional listener.
 */
package com.zalmenia.footballprediction.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.models.CountryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> implements Filterable {
    private final Context context;
    /**
     * Rows currently on screen; publishResults clears and refills this same list rather than
     * replacing it.
     */
    private List<CountryItem> countryList;
    /**
     * Never changed after construction, so it is always the complete set that searches start from.
     */
    private final List<CountryItem> countryListFull;
    private final OnCountrySelectedListener listener;

    public interface OnCountrySelectedListener {
        void onCountrySelected(CountryItem country);
    }

    public CountryAdapter(Context context, List<CountryItem> countryList, OnCountrySelectedListener listener) {
        this.context = context;
        // Separate copies mean later changes to the caller's list, or filtering here, never affect
        // each other.
        this.countryList = new ArrayList<>(countryList);
        this.countryListFull = new ArrayList<>(countryList);
        this.listener = listener;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        CountryItem country = countryList.get(position);
        holder.countryName.setText(country.getCountryName());
        
        // Set flag image
        if (country.getFlagResourceId() != 0) {
            holder.countryFlag.setImageResource(country.getFlagResourceId());
        } else {
            // Try the generic "xx" flag drawable
            int flagResId = context.getResources().getIdentifier(
                "xx", "drawable", context.getPackageName());
            if (flagResId != 0) {
                holder.countryFlag.setImageResource(flagResId);
            } else {
                // Fallback to default flag
                holder.countryFlag.setImageResource(R.drawable.flag);
            }
        }
        
        // The listener is set again on every bind so a recycled row reports the country it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCountrySelected(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    @Override
    public Filter getFilter() {
        return countryFilter;
    }

    private final Filter countryFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CountryItem> filteredList = new ArrayList<>();

            // A null or empty query restores every item. A query of only spaces trims to an empty
            // pattern, and since contains("") is true, it also matches all items.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(countryListFull);
            } else {
                // The query and each name are lowercased with the device locale before comparing.
                // Example: " Ger " becomes "ger", which matches both "Germany" and "Nigeria".
                String filterPattern = constraint.toString().toLowerCase(Locale.getDefault()).trim();
                for (CountryItem item : countryListFull) {
                    if (item.getCountryName().toLowerCase(Locale.getDefault()).contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is emptied first so the result replaces rather than appends; a null
            // result leaves the list empty.
            countryList.clear();
            if (results.values != null) {
                countryList.addAll((List<CountryItem>) results.values);
            }
            notifyDataSetChanged();
        }
    };

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        ImageView countryFlag;
        TextView countryName;

        CountryViewHolder(View itemView) {
            super(itemView);
            countryFlag = itemView.findViewById(R.id.itemCountryFlag);
            countryName = itemView.findViewById(R.id.itemCountryName);
        }
    }
}
