/*
 * A plain holder, one instance per event, filled through its setters, with every value kept as a
 * String, including the minute and the extra time. Team name, team logo and comments have setters
 * but no getter here, so they are only written.
 */
package com.zalmenia.footballprediction.modeller;

/**
 * One match event (goal, card, substitution, VAR) as read from the fixture's events array.
 */
public class ModelEventsModernizered {
    /**
     * Package-private fields with no defaults: any value never set stays null. Readers such as
     * getTime_extra or getAssist_name must allow for null, for example on an event with no assist.
     */
    String time_elapsed, time_extra, team_id, team_name, team_logo, player_id, player_name,
            assist_id, assist_name, type, detail, comments;

    /**
     * The minute is kept as text, so any sum with time_extra needs both values parsed first.
     */
    public String getTime_elapsed() { return time_elapsed; }
    public void setTime_elapsed(String time_elapsed) { this.time_elapsed = time_elapsed; }
    public String getTime_extra() { return time_extra; }
    public void setTime_extra(String time_extra) { this.time_extra = time_extra; }
    public String getTeam_id() { return team_id; }
    public void setTeam_id(String team_id) { this.team_id = team_id; }
    public void setTeam_name(String team_name) { this.team_name = team_name; }
    public void setTeam_logo(String team_logo) { this.team_logo = team_logo; }
    public String getPlayer_id() { return player_id; }
    public void setPlayer_id(String player_id) { this.player_id = player_id; }
    public String getPlayer_name() { return player_name; }
    public void setPlayer_name(String player_name) { this.player_name = player_name; }
    public String getAssist_id() { return assist_id; }
    public void setAssist_id(String assist_id) { this.assist_id = assist_id; }
    public String getAssist_name() { return assist_name; }
    public void setAssist_name(String assist_name) { this.assist_name = assist_name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public void setComments(String comments) { this.comments = comments; }
}
