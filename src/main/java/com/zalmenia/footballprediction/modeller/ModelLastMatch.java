/*
 * Holds one finished game as team ids, names and goal counts for each side. Ids and names are
 * Strings, while goals are ints that can be compared directly.
 */
package com.zalmenia.footballprediction.modeller;

/**
 * One of a team's last results, with integer goals.
 */
public class ModelLastMatch {
    String homeTeamId, homeTeamName, awayTeamId, awayTeamName;
    /**
     * Primitive ints default to 0, so a match whose goals were never set reads as a 0-0 draw
     * rather than as missing.
     */
    int homeTeamGoals, awayTeamGoals;

    public String getHomeTeamId() { return homeTeamId; }
    public void setHomeTeamId(String homeTeamId) { this.homeTeamId = homeTeamId; }
    public String getHomeTeamName() { return homeTeamName; }
    public void setHomeTeamName(String homeTeamName) { this.homeTeamName = homeTeamName; }
    public String getAwayTeamId() { return awayTeamId; }
    public void setAwayTeamId(String awayTeamId) { this.awayTeamId = awayTeamId; }
    public String getAwayTeamName() { return awayTeamName; }
    public void setAwayTeamName(String awayTeamName) { this.awayTeamName = awayTeamName; }
    public int getHomeTeamGoals() { return homeTeamGoals; }
    public void setHomeTeamGoals(int homeTeamGoals) { this.homeTeamGoals = homeTeamGoals; }
    public int getAwayTeamGoals() { return awayTeamGoals; }
    public void setAwayTeamGoals(int awayTeamGoals) { this.awayTeamGoals = awayTeamGoals; }
}
