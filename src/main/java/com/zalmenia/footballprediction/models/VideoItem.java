/*
 * Holds an image URL, a title, a date and a video URL, all fixed at construction. The two-argument
 * constructor delegates to the full one with a null date and video URL, so items built that way
 * return null from getDate() and getVideoUrl().
 */
package com.zalmenia.footballprediction.models;

public class VideoItem {
    private String imageUrl;
    private String title;
    private String date;
    private String videoUrl;

    public VideoItem(String imageUrl, String title, String date, String videoUrl) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.date = date;
        this.videoUrl = videoUrl;
    }

    public VideoItem(String imageUrl, String title) {
        // Delegating keeps every field assignment in the four-argument constructor, so a new field
        // needs setting in one place only.
        this(imageUrl, title, null, null);
    }

    public String getImageUrl() { return imageUrl; }
    public String getTitle() { return title; }
    public String getDate() { return date; }
    public String getVideoUrl() { return videoUrl; }
}
