package com.zalmenia.footballprediction.models;

/**
 * One pick on the coupon: the match, the market and value chosen, and its odds. Saved by hand
 * under the pref "saved_selections" with these same names as JSON keys.
 */
public class BetSelection {
    private String fixtureId;
    private String dateTime;
    private String homeTeam;
    private String awayTeam;
    private String betType;
    private String betValue;
    private double odds;
    private boolean isMatchStarted;
    private int betTypeInt;

    public BetSelection(String fixtureId, String dateTime, String homeTeam, String awayTeam,
                        String betType, String betValue, double odds, boolean isMatchStarted, int betTypeInt) {
        this.fixtureId = fixtureId;
        this.dateTime = dateTime;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.betType = betType;
        this.betValue = betValue;
        this.odds = odds;
        this.isMatchStarted = isMatchStarted;
        this.betTypeInt = betTypeInt;
    }

    public String getFixtureId() { return fixtureId; }
    public String getDateTime() { return dateTime; }
    public String getHomeTeam() { return homeTeam; }
    public String getAwayTeam() { return awayTeam; }
    public String getBetType() { return betType; }
    public String getBetValue() { return betValue; }
    public double getOdds() { return odds; }
    public boolean isMatchStarted() { return isMatchStarted; }
    public int getBetTypeInt() { return betTypeInt; }
}
