/*
 * Holds one player's statistics as plain text, together with the player's team, substitution and
 * league details, and has no logic beyond storing and returning values. Every field is a
 * package-private String, so classes in this package can read or write fields directly without
 * going through the accessors. No setter checks or converts anything: each stores the reference it
 * receives, including null or empty text, and each getter returns that same reference. Callers
 * that parse counts or ratings must handle null and non-numeric text themselves.
 */
package com.zalmenia.footballprediction.modeller;

/**
 * The class declares no constructor, so the implicit no-argument one creates instances and leaves
 * every field null until a setter or direct field write fills it.
 */
public class ModelPlayerStatistik
{

    /**
     * Identity, team and match statistic fields share this one declaration, so all of them are
     * String. Counts such as goals_total or cards_yellow therefore have no numeric type, and an
     * unset value is null rather than 0. games_captain and games_substitute are text here as well,
     * whereas ModelPlayerStatistikGenel declares games_captain as a boolean.
     */
    String
            player_id
            ,player_name
            ,player_photo
            ,player_nationality
            ,player_age
            ,team_id
            ,team_name
            ,team_logo
            ,team_update
            ,offsides
            ,games_minutes
            ,games_number
            ,games_position
            ,games_rating
            ,games_captain
            ,games_substitute
            ,shots_total
            ,shots_on
            ,goals_total
            ,goals_conceded
            ,goals_assists
            ,goals_saves
            ,passes_total
            ,passes_key
            ,passes_accuracy
            ,tackles_total
            ,tackles_blocks
            ,tackles_interceptions
            ,duels_total
            ,duels_won
            ,dribbles_attempts
            ,dribbles_success
            ,dribbles_past
            ,fouls_drawn
            ,fouls_committed
            ,cards_yellow
            ,cards_red
            ,penalty_won
            ,penalty_commited
            ,penalty_scored
            ,games_lineups
            ,penalty_missed
            ,penalty_saved;

    /**
     * subs_* carry the same JSON names as in ModelPlayerStatistikGenel, so its Gson form reads
     * back into this class.
     */
    String subs_in, subs_out, subs_bench, league_id, league_name, league_country, league_logo,
            league_flag, league_season;

    /**
     * Age comes back as the stored text, so arithmetic needs a parse. For example,
     * Integer.parseInt("23") gives 23, but parseInt on null or on empty text throws
     * NumberFormatException.
     */
    public String getPlayer_age() {
        return player_age;
    }

    public void setPlayer_age(String player_age) {
        this.player_age = player_age;
    }

    public String getPlayer_nationality() {
        return player_nationality;
    }

    public void setPlayer_nationality(String player_nationality) {
        this.player_nationality = player_nationality;
    }

    public String getGames_lineups() {
        return games_lineups;
    }

    public void setGames_lineups(String games_lineups) {
        this.games_lineups = games_lineups;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    /**
     * team_update is kept as opaque text, and nothing here parses it or compares it with other
     * fields.
     */
    public String getTeam_update() {
        return team_update;
    }

    public void setTeam_update(String team_update) {
        this.team_update = team_update;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getPlayer_photo() {
        return player_photo;
    }

    public void setPlayer_photo(String player_photo) {
        this.player_photo = player_photo;
    }

    public String getOffsides() {
        return offsides;
    }

    public void setOffsides(String offsides) {
        this.offsides = offsides;
    }

    public String getGames_minutes() {
        return games_minutes;
    }

    public void setGames_minutes(String games_minutes) {
        this.games_minutes = games_minutes;
    }

    public String getGames_number() {
        return games_number;
    }

    public void setGames_number(String games_number) {
        this.games_number = games_number;
    }

    public String getGames_position() {
        return games_position;
    }

    public void setGames_position(String games_position) {
        this.games_position = games_position;
    }

    /**
     * The rating stays text, so a value such as "7.3" needs Double.parseDouble to become 7.3.
     * Empty text throws NumberFormatException there, and null throws NullPointerException.
     */
    public String getGames_rating() {
        return games_rating;
    }

    public void setGames_rating(String games_rating) {
        this.games_rating = games_rating;
    }

    /**
     * The captain flag is text in this class, so testing it needs a conversion.
     * Boolean.parseBoolean gives true only for "true" in any letter case and gives false for null
     * or any other text.
     */
    public String getGames_captain() {
        return games_captain;
    }

    public void setGames_captain(String games_captain) {
        this.games_captain = games_captain;
    }

    public String getGames_substitute() {
        return games_substitute;
    }

    public void setGames_substitute(String games_substitute) {
        this.games_substitute = games_substitute;
    }

    public String getShots_total() {
        return shots_total;
    }

    public void setShots_total(String shots_total) {
        this.shots_total = shots_total;
    }

    public String getShots_on() {
        return shots_on;
    }

    public void setShots_on(String shots_on) {
        this.shots_on = shots_on;
    }

    public String getGoals_total() {
        return goals_total;
    }

    public void setGoals_total(String goals_total) {
        this.goals_total = goals_total;
    }

    public String getGoals_conceded() {
        return goals_conceded;
    }

    public void setGoals_conceded(String goals_conceded) {
        this.goals_conceded = goals_conceded;
    }

    public String getGoals_assists() {
        return goals_assists;
    }

    public void setGoals_assists(String goals_assists) {
        this.goals_assists = goals_assists;
    }

    public String getGoals_saves() {
        return goals_saves;
    }

    public void setGoals_saves(String goals_saves) {
        this.goals_saves = goals_saves;
    }

    public String getPasses_total() {
        return passes_total;
    }

    public void setPasses_total(String passes_total) {
        this.passes_total = passes_total;
    }

    public String getPasses_key() {
        return passes_key;
    }

    public void setPasses_key(String passes_key) {
        this.passes_key = passes_key;
    }

    /**
     * Accuracy is stored exactly as given, so any percent sign, decimal point or blank value
     * passes through unchanged to whoever reads it.
     */
    public String getPasses_accuracy() {
        return passes_accuracy;
    }

    public void setPasses_accuracy(String passes_accuracy) {
        this.passes_accuracy = passes_accuracy;
    }

    public String getTackles_total() {
        return tackles_total;
    }

    public void setTackles_total(String tackles_total) {
        this.tackles_total = tackles_total;
    }

    public String getTackles_blocks() {
        return tackles_blocks;
    }

    public void setTackles_blocks(String tackles_blocks) {
        this.tackles_blocks = tackles_blocks;
    }

    public String getTackles_interceptions() {
        return tackles_interceptions;
    }

    public void setTackles_interceptions(String tackles_interceptions) {
        this.tackles_interceptions = tackles_interceptions;
    }

    public String getDuels_total() {
        return duels_total;
    }

    public void setDuels_total(String duels_total) {
        this.duels_total = duels_total;
    }

    /**
     * duels_won and duels_total are independent strings, and nothing keeps the won count at or
     * below the total. A ratio built from them must check both for null and for a zero total; for
     * example, "6" won of "10" total gives 0.6 only after parsing both.
     */
    public String getDuels_won() {
        return duels_won;
    }

    public void setDuels_won(String duels_won) {
        this.duels_won = duels_won;
    }

    public String getDribbles_attempts() {
        return dribbles_attempts;
    }

    public void setDribbles_attempts(String dribbles_attempts) {
        this.dribbles_attempts = dribbles_attempts;
    }

    /**
     * Successful and attempted dribbles are unlinked texts, so any success rate computed from them
     * needs the same null and zero checks as a duel ratio.
     */
    public String getDribbles_success() {
        return dribbles_success;
    }

    public void setDribbles_success(String dribbles_success) {
        this.dribbles_success = dribbles_success;
    }

    public String getDribbles_past() {
        return dribbles_past;
    }

    public void setDribbles_past(String dribbles_past) {
        this.dribbles_past = dribbles_past;
    }

    public String getFouls_drawn() {
        return fouls_drawn;
    }

    public void setFouls_drawn(String fouls_drawn) {
        this.fouls_drawn = fouls_drawn;
    }

    public String getFouls_committed() {
        return fouls_committed;
    }

    public void setFouls_committed(String fouls_committed) {
        this.fouls_committed = fouls_committed;
    }

    /**
     * Yellow and red card counts are separate texts with no rule tying one to the other. Reading
     * them in the accessor's naming pattern is the only access besides direct package field use.
     */
    public String getCards_yellow() {
        return cards_yellow;
    }

    public void setCards_yellow(String cards_yellow) {
        this.cards_yellow = cards_yellow;
    }

    public String getCards_red() {
        return cards_red;
    }

    public void setCards_red(String cards_red) {
        this.cards_red = cards_red;
    }

    public String getPenalty_won() {
        return penalty_won;
    }

    public void setPenalty_won(String penalty_won) {
        this.penalty_won = penalty_won;
    }

    public String getPenalty_commited() {
        return penalty_commited;
    }

    public void setPenalty_commited(String penalty_commited) {
        this.penalty_commited = penalty_commited;
    }

    public String getPenalty_scored() {
        return penalty_scored;
    }

    public void setPenalty_scored(String penalty_scored) {
        this.penalty_scored = penalty_scored;
    }

    public String getPenalty_missed() {
        return penalty_missed;
    }

    public void setPenalty_missed(String penalty_missed) {
        this.penalty_missed = penalty_missed;
    }

    public String getPenalty_saved() {
        return penalty_saved;
    }

    public void setPenalty_saved(String penalty_saved) {
        this.penalty_saved = penalty_saved;
    }

    /**
     * The subs_* accessors use the Substitutes prefix, so bean-style introspection sees properties
     * named substitutes_in, substitutes_out and substitutes_bench, while field-based mapping sees
     * subs_in, subs_out and subs_bench. Renaming either the fields or the methods must keep both
     * sides in step with any code that relies on them.
     */
    public String getSubstitutes_in() { return subs_in; }
    public void setSubstitutes_in(String subs_in) { this.subs_in = subs_in; }
    public String getSubstitutes_out() { return subs_out; }
    public void setSubstitutes_out(String subs_out) { this.subs_out = subs_out; }
    public String getSubstitutes_bench() { return subs_bench; }
    public void setSubstitutes_bench(String subs_bench) { this.subs_bench = subs_bench; }
    /**
     * Each league value is set independently with no link between them, so league_name can be
     * present while league_id is still null.
     */
    public void setLeague_id(String league_id) { this.league_id = league_id; }
    public String getLeague_name() { return league_name; }
    public void setLeague_name(String league_name) { this.league_name = league_name; }
    public String getLeague_country() { return league_country; }
    public void setLeague_country(String league_country) { this.league_country = league_country; }
    /**
     * The logo is returned as stored text, and nothing here checks that it is non-empty or well
     * formed.
     */
    public String getLeague_logo() { return league_logo; }
    public void setLeague_logo(String league_logo) { this.league_logo = league_logo; }
    public void setLeague_flag(String league_flag) { this.league_flag = league_flag; }
    /**
     * The season is text, so ordering seasons needs numeric parsing. Comparing "2019" with "2020"
     * as strings happens to work for equal lengths, but values of different lengths do not order
     * numerically as text.
     */
    public String getLeague_season() { return league_season; }
    public void setLeague_season(String league_season) { this.league_season = league_season; }
}
