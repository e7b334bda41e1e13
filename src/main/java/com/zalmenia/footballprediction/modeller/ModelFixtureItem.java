/*
 * Holds one fixture's data as strings, together with goalscorer and card lists, and derives a live
 * flag and a sort priority from the live and status fields. setMatch_live and setMatch_status both
 * recompute the priority, so it reflects only the fields set up to that moment. Setting
 * match_minut alone does not recompute, so the second-half minute bonus counts only if the minute
 * is set before the status or live value. String fields start empty rather than null, which lets
 * the priority code call isEmpty and compare without null checks unless a setter passes null.
 */
package com.zalmenia.footballprediction.modeller;

import android.util.Log;

import java.util.ArrayList;

public class ModelFixtureItem {
    private String match_id = "";
    private String country_id = "";
    private String country_name = "";
    private String league_name = "";
    private String league_id = "";
    private String league_season = "";
    private String match_hometeam_name = "";
    private String match_awayteam_name = "";
    private String match_hometeam_score = "";
    private String match_awayteam_score = "";
    private String match_hometeam_id = "";
    private String match_awayteam_id = "";
    
    private String match_status = "";
    private String match_live = "";
    private String match_minut = "";
    private String match_minut_extra = "";
    private String team_away_badge = "";
    private String team_home_badge = "";
    private String match_time = "";
    
    /**
     * Both lists start empty. The setters replace the reference, and the getters return the stored
     * list itself, so a caller's changes alter this item.
     */
    private ArrayList<ModelFixtureGoalscorerItem> goalscorer = new ArrayList<>();
    private ArrayList<ModelFixtureCardsItem> cards = new ArrayList<>();
    
    private String DataJson = "";
    private String match_date ="";
    private String full_match_date ="";
    
    private boolean balikGosterilsinmi =false;
    /**
     * Stays 0 until set; nothing in this class reads it.
     */
    private long dateTimeSpan;
    
    /**
     * True only when match_live is exactly "1"; it is updated only in setMatch_live.
     */
    private boolean isLiveMatch = false;
    private String liveStatus = ""; // Canlı maç durumu (HT, 1H, 2H, vb.)
    /**
     * 0 for non-live matches. For live matches it runs from 1 to 11, the top being a second-half
     * match past minute 75 (9 + 2).
     */
    private int matchPriority = 0;  // Maçın sıralama önceliği
    
    
    public String getMatch_minut_extra() {
		return match_minut_extra;
	}
	public void setMatch_minut_extra(String match_minut_extra) {
		this.match_minut_extra = match_minut_extra;
	}
    
    public boolean isBalikGosterilsinmi() {
		return balikGosterilsinmi;
	}
	public void setBalikGosterilsinmi(boolean gonderilenler) {
		this.balikGosterilsinmi = gonderilenler;
	}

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

	public ArrayList<ModelFixtureCardsItem> getCards() {
		return cards;
	}
	public String getLeague_id() {
		return league_id;
	}
	public void setLeague_id(String league_id) {
		this.league_id = league_id;
	}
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
		// Recomputes the priority, so status and live may be set in either order and the result is
		// right once both are set.
		setLiveStatus(match_status);
	}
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
		// The constant-first equals treats a null match_live as not live instead of throwing.
		this.isLiveMatch = "1".equals(match_live);
		setMatchPriority();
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

	 public boolean isLiveMatch() {
        return isLiveMatch;
    }

	private void setLiveStatus(String status) {
        this.liveStatus = status;
        setMatchPriority();
    }

    /**
     * Maçın canlı durumuna göre öncelik değeri belirler:
     * 0: Canlı olmayan maçlar
     * 1: Diğer canlı durumlar
     * 5: Ara verilmiş veya askıya alınmış maçlar (INT, SUSP)
     * 6: Penaltı atışları (P)
     * 7: Uzatmalar (ET)
     * 8: Devre arası (HT)
     * 9: İkinci devre (2H)
     * 10: İlk devre (1H)
     */
    private void setMatchPriority() {
        // Non-live matches return here, so the switch below runs only for live ones. A live match
        // with a null match_status throws NullPointerException at the switch.
        if (!"1".equals(match_live)) {
            matchPriority = 0; // Canlı olmayan maçlar için öncelik yok
            return;
        }

        // A live first half ranks highest at 10, and any unrecognized live status falls to 1, just
        // above non-live matches.
        switch (match_status) {
            case "P":
                matchPriority = 6;  // Penaltı atışları
                break;
            case "1H":
                matchPriority = 10; // İlk devre
                break;
            case "2H":
                matchPriority = 9;  // İkinci devre
                break;
            case "ET":
                matchPriority = 7;  // Uzatmalar
                break;
            case "HT":
                matchPriority = 8;  // Devre arası
                break;
            case "SUSP":
            case "INT":
                matchPriority = 5;  // Ara verilmiş veya askıya alınmış
                break;
            default:
                matchPriority = 1;  // Diğer durumlar
        }

        // İkinci yarıda 60. ve 75. dakikadan sonraki maçlara ek öncelik
        if ("2H".equals(match_status) && !match_minut.isEmpty()) {
            try {
                int minute = Integer.parseInt(match_minut);
                if (minute > 75) {
                    matchPriority += 2;
                } else if (minute > 60) {
                    matchPriority += 1;
                }
            } catch (NumberFormatException e) {
                Log.e("ModelFixtureItem", "Dakika sayıya çevrilemedi: " + match_minut);
            }
        }
    }

    public int getMatchPriority() {
        return matchPriority;
    }

    // Skor formatını döndüren yardımcı metod
    public String getScoreText() {
        // Joins the two scores with a hyphen, so "2" and "1" give "2-1"; two unset scores give
        // just "-".
        return match_hometeam_score + "-" + match_awayteam_score;
    }
	
}
