/*
 * Has no setters or constructor, so this class never assigns its four String fields; any field
 * left unassigned reads as null.
 */
package com.zalmenia.footballprediction.modeller;

/**
 * One card shown under a fixture row.
 */
public class ModelFixtureCardsItem {
    String time, home_fault, card, away_fault;

    public String getTime() { return time; }
    public String getHome_fault() { return home_fault; }
    public String getCard() { return card; }
    public String getAway_fault() { return away_fault; }
}
