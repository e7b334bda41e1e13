/*
 * A plain holder filled one setter at a time, with every value a String. Team id and fixture id
 * can be set but have no getter, so they are stored and never read back through this class.
 */
package com.zalmenia.footballprediction.modeller;

/**
 * One injury or suspension of a player, from the player or team injury lists.
 */
public class ModelInjuries {
    /**
     * Every field starts as null. A getter called before its setter, for example getPlayer_photo
     * on an entry with no photo set, returns null.
     */
    String player_id, player_name, player_photo, player_type, player_reason, team_id, team_name,
            team_logo, fixture_id, fixture_date;

    public String getPlayer_id() { return player_id; }
    public void setPlayer_id(String player_id) { this.player_id = player_id; }
    public String getPlayer_name() { return player_name; }
    public void setPlayer_name(String player_name) { this.player_name = player_name; }
    public String getPlayer_photo() { return player_photo; }
    public void setPlayer_photo(String player_photo) { this.player_photo = player_photo; }
    public String getPlayer_type() { return player_type; }
    public void setPlayer_type(String player_type) { this.player_type = player_type; }
    public String getPlayer_reason() { return player_reason; }
    public void setPlayer_reason(String player_reason) { this.player_reason = player_reason; }
    public void setTeam_id(String team_id) { this.team_id = team_id; }
    public String getTeam_name() { return team_name; }
    public void setTeam_name(String team_name) { this.team_name = team_name; }
    public String getTeam_logo() { return team_logo; }
    public void setTeam_logo(String team_logo) { this.team_logo = team_logo; }
    public void setFixture_id(String fixture_id) { this.fixture_id = fixture_id; }
    /**
     * The date stays the text it was set with; any ordering or formatting is left to the caller.
     */
    public String getFixture_date() { return fixture_date; }
    public void setFixture_date(String fixture_date) { this.fixture_date = fixture_date; }
}
