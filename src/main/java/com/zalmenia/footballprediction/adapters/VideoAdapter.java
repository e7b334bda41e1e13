/*
 * Binds a list of video items to RecyclerView rows. onCreateViewHolder inflates one row per
 * holder, and the holder looks up its three views once. onBindViewHolder then fills those views
 * from the item at the given position and sets the row's click handler. The list is used directly
 * as its size and contents, so a caller that changes it must notify the adapter itself.
 */
package com.zalmenia.footballprediction.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.ExoPlayerYeni;
import com.zalmenia.footballprediction.models.VideoItem;

import java.util.List;

/**
 * Video rows (item_video); a tap opens ExoPlayerYeni with the row's "video_url" and "title".
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Assigned as passed in, not copied; getItemCount and onBindViewHolder both read it live, so
     * positions always index this same list.
     */
    private final List<VideoItem> videoList;

    public VideoAdapter(List<VideoItem> videoList) {
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoItem video = videoList.get(position);
        Context context = holder.itemView.getContext();
        holder.title.setText(video.getTitle());
        holder.date.setText(video.getDate());
        Glide.with(context).load(video.getImageUrl()).into(holder.thumbnail);

        // The listener captures this position's item, so a recycled holder gets a fresh listener
        // on every bind.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExoPlayerYeni.class);
            intent.putExtra("video_url", video.getVideoUrl());
            intent.putExtra("title", video.getTitle());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title, date;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageViewThumbnail);
            title = itemView.findViewById(R.id.textViewTitle);
            date = itemView.findViewById(R.id.textViewDate);
        }
    }
}
