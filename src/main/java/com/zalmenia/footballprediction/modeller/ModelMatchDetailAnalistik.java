/*
 * Pairs each side's value, as display text, with a float weight for its bar. Text and bar are set
 * separately, so nothing makes them agree.
 */
package com.zalmenia.footballprediction.modeller;

/**
 * One statistic row of a match (home value, away value, and their bar weights).
 */
public class ModelMatchDetailAnalistik {
    String type, home, away;
    /**
     * Bar weights default to 0.0f when never set.
     */
    float homeBar, awayBar;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getHome() { return home; }
    public void setHome(String home) { this.home = home; }
    public String getAway() { return away; }
    public void setAway(String away) { this.away = away; }
    public float getHomeBar() { return homeBar; }
    public void setHomeBar(float homeBar) { this.homeBar = homeBar; }
    public float getAwayBar() { return awayBar; }
    public void setAwayBar(float awayBar) { this.awayBar = awayBar; }
}
