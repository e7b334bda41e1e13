/*
 * Holds one match entry with its tip data: team names, ids, scores and badges, league and country
 * details, match timing and live state, the tip_vote and tip_yuzde values, and lists of goalscorer
 * and card items. Setters store the given value or reference as is, getters return it, and no
 * value is validated or derived from another. Nearly every field is a package-private String
 * starting null; dateTimeSpan is a long starting at 0, and balikGosterilsinmi is a boolean
 * starting false. The two lists are kept by reference, so changing a list after setting it changes
 * what this item returns.
 */
package com.zalmenia.footballprediction.modeller;

import java.util.ArrayList;

/**
 * There is no explicit constructor, so both lists are null on a new item, and iterating
 * getGoalscorer() or getCards() before they are set throws NullPointerException.
 */
public class ModelPredictionsItem
{
    /**
     * Both list fields use the concrete ArrayList type, so their setters accept only an ArrayList,
     * and other List implementations must be copied into one first.
     */
    ArrayList<ModelFixtureGoalscorerItem> goalscorer;
    ArrayList<ModelFixtureCardsItem> cards;


    /**
     * Ids and scores below are text, so comparing scores as strings is unreliable; for example,
     * "10" sorts before "2". They must be parsed before any numeric comparison.
     */
    String league_id;
    String match_awayteam_id;
    String match_hometeam_id;
    /**
     * Outcomes 0, 1 and 2 each have a separate vote field and a separate tip_yuzde field rather
     * than an array, and nothing checks that the values agree with one another or with tip.
     */
    String tip_vote0;
    String tip_vote1;
    String tip_vote2;
    String tip_status;
    String tip;
    String tip_comment_count;
    String tip_date;
    String tip_country_code;
    String tip_country_flag;
    String match_time;
    String tip_score_home;
    String tip_score_away;
    String tip_yuzde_2;
    String match_minut;
    String match_minut_extra;
    String tip_yuzde_0;
    String team_away_badge;
    String tip_yuzde_1;
    String match_hometeam_score;
    String match_live;
    String team_home_badge;
    String match_hometeam_name;
    String match_id;
    String country_id;
    /**
     * This is the only long field, so an unset item reads 0 rather than null, and 0 cannot be told
     * apart from a missing value. The class does not fix the unit.
     */
    long dateTimeSpan;
    String league_season;
    String full_match_date;
    String match_awayteam_score;
    String league_name;
    String country_name;
    String match_awayteam_name;
    String match_date;
    String match_status;

    String tip_ligname;

    /**
     * The field name is capitalised, so setDataJson can assign it without this because its
     * parameter dataJson differs in case and does not shadow it. The class never parses this text
     * or fills other fields from it.
     */
    String DataJson;

    public String getTip_comment_count() {
        return tip_comment_count;
    }

    public void setTip_comment_count(String tip_comment_count) {
        this.tip_comment_count = tip_comment_count;
    }

    public String getTip_date() {
        return tip_date;
    }

    public void setTip_date(String tip_date) {
        this.tip_date = tip_date;
    }

    public String getTip_score_home() {
        return tip_score_home;
    }

    public void setTip_score_home(String tip_score_home) {
        this.tip_score_home = tip_score_home;
    }

    public String getTip_score_away() {
        return tip_score_away;
    }

    public void setTip_score_away(String tip_score_away) {
        this.tip_score_away = tip_score_away;
    }

    public String getMatch_minut_extra() {
        return match_minut_extra;
    }

    public void setMatch_minut_extra(String match_minut_extra) {
        this.match_minut_extra = match_minut_extra;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip_status() {
        return tip_status;
    }

    public void setTip_status(String tip_status) {
        this.tip_status = tip_status;
    }

    public String getTip_yuzde_1() {
        return tip_yuzde_1;
    }

    public void setTip_yuzde_1(String tip_yuzde_1) {
        this.tip_yuzde_1 = tip_yuzde_1;
    }

    public String getTip_yuzde_0() {
        return tip_yuzde_0;
    }

    public void setTip_yuzde_0(String tip_yuzde_0) {
        this.tip_yuzde_0 = tip_yuzde_0;
    }

    public String getTip_yuzde_2() {
        return tip_yuzde_2;
    }

    public void setTip_yuzde_2(String tip_yuzde_2) {
        this.tip_yuzde_2 = tip_yuzde_2;
    }

    public String getTip_country_code() {
        return tip_country_code;
    }

    public void setTip_country_code(String tip_country_code) {
        this.tip_country_code = tip_country_code;
    }

    public String getTip_ligname() {
        return tip_ligname;
    }

    public void setTip_ligname(String tip_ligname) {
        this.tip_ligname = tip_ligname;
    }

    public String getTip_country_flag() {
        return tip_country_flag;
    }

    public void setTip_country_flag(String tip_country_flag) {
        this.tip_country_flag = tip_country_flag;
    }

    /**
     * Sorting items by this value puts every unset item, which reads 0, ahead of any item with a
     * positive value.
     */
    public long getDateTimeSpan() {
        return dateTimeSpan;
    }

    public void setDateTimeSpan(long dateTimeSpan) {
        this.dateTimeSpan = dateTimeSpan;
    }

    public String getLeague_season() {
        return league_season;
    }

    public void setLeague_season(String league_season) {
        this.league_season = league_season;
    }

    public String getMatch_minut() {
        return match_minut;
    }

    public void setMatch_minut(String match_minut) {
        this.match_minut = match_minut;
    }

    public String getFull_match_date() {
        return full_match_date;
    }

    public void setFull_match_date(String full_match_date) {
        this.full_match_date = full_match_date;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getDataJson() {
        return DataJson;
    }

    public void setDataJson(String dataJson) {
        DataJson = dataJson;
    }

    public String getMatch_hometeam_id() {
        return match_hometeam_id;
    }

    public void setMatch_hometeam_id(String match_hometeam_id) {
        this.match_hometeam_id = match_hometeam_id;
    }

    public String getMatch_awayteam_id() {
        return match_awayteam_id;
    }

    public void setMatch_awayteam_id(String match_awayteam_id) {
        this.match_awayteam_id = match_awayteam_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through the result
     * changes this item. The result is null if setCards was never called.
     */
    public ArrayList<ModelFixtureCardsItem> getCards() {
        return cards;
    }

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    /**
     * Stores the caller's list reference without copying, and passing null clears the cards.
     */
    public void setCards(ArrayList<ModelFixtureCardsItem> cards) {
        this.cards = cards;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public ArrayList<ModelFixtureGoalscorerItem> getGoalscorer() {
        return goalscorer;
    }

    /**
     * Like setCards, this keeps the given reference, so later edits to that list show through
     * getGoalscorer.
     */
    public void setGoalscorer(ArrayList<ModelFixtureGoalscorerItem> goalscorer) {
        this.goalscorer = goalscorer;
    }

    public String getMatch_time() {
        return match_time;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public String getMatch_status() {
        return match_status;
    }

    public void setMatch_status(String match_status) {
        this.match_status = match_status;
    }

    /**
     * Live state is kept as text, so tests on it must use equals, because == compares references
     * and can be false for equal text.
     */
    public String getMatch_live() {
        return match_live;
    }

    public String getMatch_awayteam_score() {
        return match_awayteam_score;
    }

    public void setMatch_awayteam_score(String match_awayteam_score) {
        this.match_awayteam_score = match_awayteam_score;
    }

    public void setMatch_live(String match_live) {
        this.match_live = match_live;
    }

    public String getTeam_away_badge() {
        return team_away_badge;
    }

    public void setTeam_away_badge(String team_away_badge) {
        this.team_away_badge = team_away_badge;
    }

    public String getTeam_home_badge() {
        return team_home_badge;
    }

    public void setTeam_home_badge(String team_home_badge) {
        this.team_home_badge = team_home_badge;
    }

    public String getLeague_name() {
        return league_name;
    }

    public void setLeague_name(String league_name) {
        this.league_name = league_name;
    }

    /**
     * The home score is returned as text and may be null before a score is set. Any goal
     * difference needs both scores parsed, for example "3" and "1" giving 2.
     */
    public String getMatch_hometeam_score() {
        return match_hometeam_score;
    }

    public void setMatch_hometeam_score(String match_hometeam_score) {
        this.match_hometeam_score = match_hometeam_score;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getMatch_hometeam_name() {
        return match_hometeam_name;
    }

    public void setMatch_hometeam_name(String match_hometeam_name) {
        this.match_hometeam_name = match_hometeam_name;
    }

    public String getMatch_awayteam_name() {
        return match_awayteam_name;
    }

    public void setMatch_awayteam_name(String match_awayteam_name) {
        this.match_awayteam_name = match_awayteam_name;
    }

    /**
     * Each vote getter reads its own field independently, and no total across the three vote
     * fields is kept.
     */
    public String getTip_vote1() {
        return tip_vote1;
    }

    public void setTip_vote1(String tip_vote1) {
        this.tip_vote1 = tip_vote1;
    }

    public String getTip_vote0() {
        return tip_vote0;
    }

    public void setTip_vote0(String tip_vote0) {
        this.tip_vote0 = tip_vote0;
    }

    public String getTip_vote2() {
        return tip_vote2;
    }

    public void setTip_vote2(String tip_vote2) {
        this.tip_vote2 = tip_vote2;
    }

    // *** balık gosterilsin aktif etmek
    boolean
            balikGosterilsinmi;

    /**
     * The flag reads false on a new item until setBalikGosterilsinmi(true) is called, because it
     * is a primitive that never holds null.
     */
    public boolean isBalikGosterilsinmi() {
        return balikGosterilsinmi;
    }

    /**
     * Stores the flag directly with no side effects on any other field.
     */
    public void setBalikGosterilsinmi(boolean balikGosterilsinmi) {
        this.balikGosterilsinmi = balikGosterilsinmi;
    }
}
