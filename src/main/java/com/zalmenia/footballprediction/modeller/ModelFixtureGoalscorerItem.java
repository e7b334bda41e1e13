/*
 * Offers getters only; nothing in this class assigns the four String fields, and each reads as
 * null until something else sets it.
 */
package com.zalmenia.footballprediction.modeller;

/**
 * One goal shown under a fixture row.
 */
public class ModelFixtureGoalscorerItem {
    String time, home_scorer, away_scorer, info;

    public String getTime() { return time; }
    public String getHome_scorer() { return home_scorer; }
    public String getAway_scorer() { return away_scorer; }
    public String getInfo() { return info; }
}
