/*
 * Lists user profiles, each with a name, a circular avatar loaded by Glide, a success-index badge
 * and a country flag, and opens a profile screen when a row is tapped. The adapter always holds a
 * non-null list. updateData clears and refills that same list, then redraws every row. The click
 * handler lives in the ViewHolder and reads the list at tap time. A row whose id equals
 * MainActivity.userid opens ProfileActivity; any other id opens ProfileOtherActivity with that id
 * in the "userID" extra.
 */
package com.zalmenia.footballprediction.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.ProfileActivity;
import com.zalmenia.footballprediction.activitys.ProfileOtherActivity;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelProfileResponse.ProfileData;

import java.util.ArrayList;
import java.util.List;

public class ProfilesAdapter extends RecyclerView.Adapter<ProfilesAdapter.ProfileViewHolder> {

    private List<ProfileData> profileList;
    private Context context;
    GenelAdapter ga;

    public ProfilesAdapter(Context context, List<ProfileData> profileList) {
        this.context = context;
        // A null list is replaced by an empty one, so getItemCount and updateData never see null.
        this.profileList = profileList != null ? profileList : new ArrayList<>();
        ga = new GenelAdapter(context);
    }

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileViewHolder holder, int position) {
        ProfileData profile = profileList.get(position);

        // Set profile name
        holder.profileName.setText(profile.getUsername());

        // Set profile image using Glide
        String imageSource = profile.getProfileImagePath();
        Object imageModel = imageSource;
        // The badge is visible only for an index above zero, but its text and color are still set
        // while it is hidden.
        if (profile.getCouponSuccessIndex2() > 0) {
            holder.couponSuccessIndex.setVisibility(View.VISIBLE);
        } else {
            holder.couponSuccessIndex.setVisibility(View.GONE);
        }
        holder.couponSuccessIndex.setText(String.valueOf(profile.getCouponSuccessIndex2()));
        GenelAdapter.setCouponSuccessIndexColor(holder.couponSuccessIndex, profile.getCouponSuccessIndex2());

        if (imageSource == null || imageSource.trim().isEmpty()) {
            // No path provided, use default image
            imageModel = R.drawable.default_profile;
        } else {
            // Check if the path is already a full URL
            if (!imageSource.startsWith("http://") && !imageSource.startsWith("https://")) {
                // If not a full URL, assume it's a relative path and construct the full URL
                // Ensure there's a slash between base URL and relative path if needed
                String baseUrl = context.getString(R.string.server_url_predictions).replaceAll("/+$", "");
                if (!imageSource.startsWith("/")) {
                    baseUrl += "/";
                }
                imageModel = baseUrl + imageSource;
                android.util.Log.d("ProfilesAdapter", "Constructed full image URL: " + imageModel);
            }
        }

        // The default avatar is shown both while loading and when loading fails.
        Glide.with(context)
                .load(imageModel)
                .placeholder(R.drawable.default_profile)
                .error(R.drawable.default_profile)
                .circleCrop()
                .into(holder.profileImage);

        // Set country flag
        String country = profile.getCountry();
        // The country code, lowercased, is used as a drawable name, so "TR" looks for "tr". An
        // unknown code falls back to the generic flag and stays visible; a null or empty code
        // hides the flag.
        if (country != null && !country.isEmpty()) {
            String flagResourceName = country.toLowerCase();
            int resId = context.getResources().getIdentifier(
                    flagResourceName, "drawable", context.getPackageName());

            if (resId != 0) {
                holder.countryFlag.setImageResource(resId);
                holder.countryFlag.setVisibility(View.VISIBLE);
            } else {
                holder.countryFlag.setImageResource(R.drawable.flag);
                holder.countryFlag.setVisibility(View.VISIBLE);
                android.util.Log.w("ProfilesAdapter", "Flag resource not found for country code: " + country);
            }
        } else {
            holder.countryFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return profileList.size();
    }

    public void updateData(List<ProfileData> newData) {
        profileList.clear();
        if (newData != null) {
            profileList.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * This ViewHolder is an inner class so its click handler can read the adapter's profileList
     * and context.
     */
    class ProfileViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView profileImage;
        TextView profileName;
        ImageView countryFlag;
        TextView couponSuccessIndex;

        ProfileViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profileImage);
            profileName = itemView.findViewById(R.id.profileName);
            countryFlag = itemView.findViewById(R.id.countryFlag);
            couponSuccessIndex = itemView.findViewById(R.id.couponSuccessIndex);

            // Set click listener on the entire item view
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time so the handler follows rebinds and list
                    // changes. It is NO_POSITION when the item is gone or the layout is still
                    // pending, and then the tap is ignored.
                    int position = getAdapterPosition();
                    // Check if position is valid
                    if (position != RecyclerView.NO_POSITION) {
                        // Get the ProfileData object from the clicked position
                        ProfileData clickedProfile = profileList.get(position);
                        // Get the userID from the clicked profile
                        String targetUserId = clickedProfile.getId();

                        // A row with a missing id is only logged, and no screen opens.
                        if (targetUserId != null && !targetUserId.isEmpty()) {
                            // Use targetUserId for navigation decision
                            if (targetUserId.equals(MainActivity.userid)) {
                                // User clicked their own profile, use ProfileActivity
                                Intent intent = new Intent(context, ProfileActivity.class);
                                context.startActivity(intent);
                            } else {
                                // User clicked another user's profile, use ProfileOtherActivity
                                Intent intent = new Intent(context, ProfileOtherActivity.class);
                                // Pass the clicked user's ID to ProfileOtherActivity
                                intent.putExtra("userID", targetUserId);
                                context.startActivity(intent);
                            }
                        } else {
                            // Log an error if the user ID is missing in the list data
                            android.util.Log.e("ProfilesAdapter", "Clicked item has null or empty userID at position: " + position);
                        }
                    }
                }
            });
        }
    }
}
