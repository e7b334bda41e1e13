/*
 * A plain String holder set field by field. Position can be written but has no getter, so only
 * key, name, number and photo are read back through it.
 */
package com.zalmenia.footballprediction.modeller;

/**
 * One player (or the coach) of a team's line-up.
 */
public class ModelLinesup {
    /**
     * Every field is null until set, so a row without a photo or number returns null from that
     * getter.
     */
    String player_key, lineup_player, lineup_number, lineup_position, player_photo;

    public String getPlayer_key() { return player_key; }
    public void setPlayer_key(String player_key) { this.player_key = player_key; }
    public String getLineup_player() { return lineup_player; }
    public void setLineup_player(String lineup_player) { this.lineup_player = lineup_player; }
    public String getLineup_number() { return lineup_number; }
    public void setLineup_number(String lineup_number) { this.lineup_number = lineup_number; }
    public void setLineup_position(String lineup_position) { this.lineup_position = lineup_position; }
    public String getPlayer_photo() { return player_photo; }
    public void setPlayer_photo(String player_photo) { this.player_photo = player_photo; }
}
