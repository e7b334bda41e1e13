package com.zalmenia.footballprediction.include;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.BolgeSaati;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelLastMatch;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the match detail sections (standings, head-to-head, top scorers, each team's last five
 * results, team statistics and squads) from one base URL. Each section has its own AsyncTask and
 * reads the shared match fields when it runs, so those fields must be set before a task is
 * executed.
 */
public class MatchDetailInclude {

    Activity activity;
    Context context;
    String coreServerUrl;
    View root;
    LayoutInflater inflater;

    String strMatchSeason;
    String strMatchStatus;
    String strLagueId;
    String strTeamAwayId;
    String strTeamHomeId;

    GenelAdapter ga;

    ArrayList<ModelLastMatch> lastMatchesArray;
    LinearLayout conHomeLast5;
    LinearLayout conAwayLast5;

    boolean isLive;

    public class BWorkerStanding extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            boolean isInPlay = false;
            // These five status codes count as in play and select the short standings endpoint.
            // Any other status, including an unknown one, selects the long endpoint.
            // strMatchStatus must not be null here.
            if (strMatchStatus.equals("1H") || strMatchStatus.equals("HT") || strMatchStatus.equals("2H") || strMatchStatus.equals("ET") || strMatchStatus.equals("P")) {
                isInPlay = true;
            }
            // The endpoint name is part of the path, so it must match the server route exactly.
            String standingType = isInPlay ? "StandingShort" : "StandingLong";

            String link = coreServerUrl + "/fixture/" + standingType + "?league=" + strLagueId + "&season=" + strMatchSeason;
            Log.d("loglar_url", link);
            String ret = "";
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                // Connect and read each wait at most 10 seconds. A timeout throws and falls into
                // the catch below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                // readLine drops the line breaks, so the body is joined into one line. JSON
                // parsing does not depend on them.
                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata", e.toString());
                // On any failure, the request URL is returned in place of the response body.
                // VeriIslemeStanding therefore receives the link text rather than JSON.
                ret = link;
            }
            return ret;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslemeStanding(result);
        }
    }

    /**
     * Loads head-to-head data for the two teams of this match.
     */
    public class BWorkerH2H extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String ret = "";
            String endPoint = "h2hLong";
            // isLive selects the short head-to-head endpoint. Otherwise the long one is used.
            if (isLive) {
                endPoint = "h2hShort";
            }
            // The id parameter is "homeId-awayId" in that order. For example, home 33 and away 40
            // give id=33-40.
            String link = coreServerUrl + "/fixture/" + endPoint + "?id=" + strTeamHomeId + "-" + strTeamAwayId + "&timezone=" + BolgeSaati.TimeZone();
            Log.d("loglar_url", link);
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata", e.toString());
                // On failure, the request URL is passed to VeriIslemeH2H instead of a response
                // body.
                ret = link;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslemeH2H(result);
        }
    }

    /**
     * Loads top scorers for the league and season of this match.
     */
    public class BWorkerGoals extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String ret = "";
            String link = coreServerUrl + "/fixture/TopScores?league=" + strLagueId + "&season=" + strMatchSeason;
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata", e.toString());
                // On failure, VeriIslemeGoals receives the request URL instead of JSON.
                ret = link;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslemeGoals(result);
        }
    }

    /**
     * Fetches the home team's results and shows up to five of them in conHomeLast5. Each instance
     * has its own list, so running the task again does not add to an earlier run's entries.
     */
    public class BWorkerLast5Matches extends AsyncTask<String, String, String> {
        private ArrayList<ModelLastMatch> lastMatchesArray;
        private LinearLayout conHomeLast5;

        public BWorkerLast5Matches() {
            lastMatchesArray = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The date range comes from ga with an offset of -300 up to the current value, and the
            // season is also sent. The timezone is fixed to UTC here, unlike the head-to-head
            // request.
            String link = coreServerUrl + "/fixture/TeamResults?from=" + ga.TarihGelecek(-300) + "&to=" + ga.TarihSimdi() + "&team=" + strTeamHomeId + "&timezone=UTC&season=" + strMatchSeason;
            String result = "";

            try {
                // Log the URL for debugging
                Log.d("loglar_link", link);

                // Make HTTP request
                URL url = new URL(link);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");

                // getResponseCode performs the request. No connect or read timeout is set on this
                // connection, unlike the URLConnection tasks.
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();

                    result = response.toString();
                } else {
                    // Any non-200 code is turned into a string starting with "Error", which
                    // onPostExecute checks for.
                    result = "Error: " + responseCode;
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = "Error: " + e.getMessage();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Parsing and the UI update run only for a body that does not start with "Error". On a
            // non-200 response or an exception, the container is left as it was. A successful body
            // that happened to begin with "Error" would also be skipped.
            if (result != null && !result.startsWith("Error")) {
                parseLastMatchesData(result);
                updateLastMatchesUI();
            }
        }

        /**
         * The expected shape is
         * {"response":[{"teams":{"home":{...},"away":{...}},"goals":{"home":n,"away":n}}]}. Each
         * team object needs name and id.
         */
        private void parseLastMatchesData(String jsonData) {
            try {
                JSONObject jsonResponse = new JSONObject(jsonData);
                JSONArray responseArray = jsonResponse.getJSONArray("response");

                // Son 5 maçı al
                int count = Math.min(responseArray.length(), 5);
                // Keeps only the tail of the response, up to five entries. For 12 entries, count
                // is 5 and startIndex is 7, so indices 7 to 11 are read. For 3 entries, count is 3
                // and startIndex is 0. For an empty array the loop does not run, and the UI shows
                // the "no matches" text.
                int startIndex = Math.max(0, responseArray.length() - count);

                for (int i = startIndex; i < responseArray.length(); i++) {
                    JSONObject match = responseArray.getJSONObject(i);
                    JSONObject teams = match.getJSONObject("teams");
                    JSONObject homeTeam = teams.getJSONObject("home");
                    JSONObject awayTeam = teams.getJSONObject("away");
                    JSONObject goals = match.getJSONObject("goals");

                    ModelLastMatch lastMatch = new ModelLastMatch();
                    lastMatch.setHomeTeamName(homeTeam.getString("name"));
                    lastMatch.setAwayTeamName(awayTeam.getString("name"));
                    // getInt throws if goals are missing or null, which ends the whole loop at
                    // that entry. Entries added before it are kept and are still drawn by
                    // updateLastMatchesUI.
                    lastMatch.setHomeTeamGoals(goals.getInt("home"));
                    lastMatch.setAwayTeamGoals(goals.getInt("away"));
                    lastMatch.setHomeTeamId(homeTeam.getString("id"));
                    lastMatch.setAwayTeamId(awayTeam.getString("id"));

                    lastMatchesArray.add(lastMatch);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the UI thread because it changes views.
         */
        private void updateLastMatchesUI() {
            activity.runOnUiThread(() -> {
                // Ev sahibi takımın son 5 maçını conHomeLast5 LinearLayout'una dinamik olarak ekle
            conHomeLast5 = root.findViewById(R.id.conHomeLast5);
            if (conHomeLast5 != null) {
                    // Views from an earlier run are removed first, so repeated runs do not stack
                    // rows.
                    conHomeLast5.removeAllViews();

                    // An empty list is shown as a centered "no matches" message rather than an
                    // empty container.
                    if (lastMatchesArray.isEmpty()) {
                        // Gösterilecek maç yoksa mesaj göster
                        TextView noMatches = new TextView(context);
                        noMatches.setText(R.string.no_matches_found);
                        noMatches.setTextColor(context.getResources().getColor(R.color.text_koyu_bir));
                        noMatches.setGravity(Gravity.CENTER);
                        noMatches.setPadding(8, 8, 8, 8);
                        conHomeLast5.addView(noMatches);
                    } else {
                        // Her maç için view oluştur
                        for (int i = lastMatchesArray.size() - 1; i >= 0; i--) {
                            // The list is walked from its end, so the last entry of the response
                            // is added to the container first.
                            ModelLastMatch match = lastMatchesArray.get(i);

                            // Inflated with no parent, so the item's root layout params are not
                            // applied when it is added below.
                            View matchView = inflater.inflate(R.layout.item_last5_match, null);
                            TextView txtHomeTeam = matchView.findViewById(R.id.txtHomeTeam);
                            TextView txtAwayTeam = matchView.findViewById(R.id.txtAwayTeam);
                            TextView txtHomeScore = matchView.findViewById(R.id.txtHomeScore);
                            TextView txtAwayScore = matchView.findViewById(R.id.txtAwayScore);

                            txtHomeTeam.setText(match.getHomeTeamName());
                            // Team ids are compared as strings. getString turns a numeric JSON id
                            // into its text form, so it matches strTeamHomeId only if that uses
                            // the same text form. The side that is the home team of this fixture
                            // is drawn in white.
                            if (match.getHomeTeamId().equals(strTeamHomeId)) {
                                txtHomeTeam.setTextColor(context.getResources().getColor(R.color.white));
                                txtHomeScore.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            txtAwayTeam.setText(match.getAwayTeamName());
                            if (match.getAwayTeamId().equals(strTeamHomeId)) {
                                txtAwayTeam.setTextColor(context.getResources().getColor(R.color.white));
                                txtAwayScore.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            txtHomeScore.setText(String.valueOf(match.getHomeTeamGoals()));
                            txtAwayScore.setText(String.valueOf(match.getAwayTeamGoals()));

                            conHomeLast5.addView(matchView);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the away team's results and shows up to five of them in conAwayLast5. Apart from the
     * team id and the container, it follows the same rules as BWorkerLast5Matches.
     */
    public class BWorkerAwayLast5Matches extends AsyncTask<String, String, String> {
        private ArrayList<ModelLastMatch> awayLastMatchesArray;
        private LinearLayout conAwayLast5;

        public BWorkerAwayLast5Matches() {
            awayLastMatchesArray = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Same query as the home list, with strTeamAwayId as the team.
            String link = coreServerUrl + "/fixture/TeamResults?from=" + ga.TarihGelecek(-300) + "&to=" + ga.TarihSimdi() + "&team=" + strTeamAwayId + "&timezone=UTC&season=" + strMatchSeason;
            String result = "";

            try {
                Log.d("loglar_link_away", link);

                URL url = new URL(link);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();

                    result = response.toString();
                } else {
                    result = "Error: " + responseCode;
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = "Error: " + e.getMessage();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && !result.startsWith("Error")) {
                parseLastMatchesData(result);
                updateLastMatchesUI();
            }
        }

        private void parseLastMatchesData(String jsonData) {
            try {
                JSONObject jsonResponse = new JSONObject(jsonData);
                JSONArray responseArray = jsonResponse.getJSONArray("response");

                // Same tail selection as the home list. For example, 8 entries give startIndex 3,
                // so indices 3 to 7 are read.
                int count = Math.min(responseArray.length(), 5);
                int startIndex = Math.max(0, responseArray.length() - count);

                for (int i = startIndex; i < responseArray.length(); i++) {
                    JSONObject match = responseArray.getJSONObject(i);
                    JSONObject teams = match.getJSONObject("teams");
                    JSONObject homeTeam = teams.getJSONObject("home");
                    JSONObject awayTeam = teams.getJSONObject("away");
                    JSONObject goals = match.getJSONObject("goals");

                    ModelLastMatch lastMatch = new ModelLastMatch();
                    lastMatch.setHomeTeamName(homeTeam.getString("name"));
                    lastMatch.setAwayTeamName(awayTeam.getString("name"));
                    lastMatch.setHomeTeamGoals(goals.getInt("home"));
                    lastMatch.setAwayTeamGoals(goals.getInt("away"));
                    lastMatch.setHomeTeamId(homeTeam.getString("id"));
                    lastMatch.setAwayTeamId(awayTeam.getString("id"));

                    awayLastMatchesArray.add(lastMatch);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void updateLastMatchesUI() {
            activity.runOnUiThread(() -> {
            // The container is looked up in root each time, and nothing is drawn if it is absent.
            conAwayLast5 = root.findViewById(R.id.conAwayLast5);
            if (conAwayLast5 != null) {
                    conAwayLast5.removeAllViews();
                    if (awayLastMatchesArray.isEmpty()) {
                        TextView noMatches = new TextView(context);
                        noMatches.setText(R.string.no_matches_found);
                        noMatches.setTextColor(context.getResources().getColor(R.color.text_koyu_bir));
                        noMatches.setGravity(Gravity.CENTER);
                        noMatches.setPadding(8, 8, 8, 8);
                        conAwayLast5.addView(noMatches);
                    } else {
                        for (int i = awayLastMatchesArray.size() - 1; i >= 0; i--) {
                            ModelLastMatch match = awayLastMatchesArray.get(i);

                            View matchView = inflater.inflate(R.layout.item_last5_match, null);

                            TextView txtHomeTeam = matchView.findViewById(R.id.txtHomeTeam);
                            TextView txtAwayTeam = matchView.findViewById(R.id.txtAwayTeam);
                            TextView txtHomeScore = matchView.findViewById(R.id.txtHomeScore);
                            TextView txtAwayScore = matchView.findViewById(R.id.txtAwayScore);

                            txtHomeTeam.setText(match.getHomeTeamName());
                            // Same as the home list, but the team highlighted in white is
                            // strTeamAwayId.
                            if (match.getHomeTeamId().equals(strTeamAwayId)) {
                                txtHomeTeam.setTextColor(context.getResources().getColor(R.color.white));
                                txtHomeScore.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            txtAwayTeam.setText(match.getAwayTeamName());
                            if (match.getAwayTeamId().equals(strTeamAwayId)) {
                                txtAwayTeam.setTextColor(context.getResources().getColor(R.color.white));
                                txtAwayScore.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            txtHomeScore.setText(String.valueOf(match.getHomeTeamGoals()));
                            txtAwayScore.setText(String.valueOf(match.getAwayTeamGoals()));

                            conAwayLast5.addView(matchView);
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the home team's statistics for this league and season.
     */
    @SuppressLint("StaticFieldLeak")
    public class BWStatistikHome extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String st = "";
            String link = coreServerUrl + "/fixture/TeamStatistik?team=" + strTeamHomeId + "&season=" + strMatchSeason + "&league=" + strLagueId;
            Log.d("loglar_url_stats", link);
            try {
                Log.d("loglar_url", link);
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                st = strBuilder.toString();
            } catch (Exception e) {
                // On failure, st stays empty, so TeamStatistikIsleHome receives "" rather than the
                // URL.
                Log.d("loglar_hata", e.toString());
            }
            return st;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            TeamStatistikIsleHome(result);
        }
    }

    /**
     * Loads the away team's statistics for this league and season.
     */
    @SuppressLint("StaticFieldLeak")
    public class BWStatistikAway extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String st = "";
            String link = coreServerUrl + "/fixture/TeamStatistik?team=" + strTeamAwayId + "&season=" + strMatchSeason + "&league=" + strLagueId;
            Log.d("loglar_url_stats", link);

            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                st = strBuilder.toString();
            } catch (Exception e) {
                // On failure, an empty string is passed on, and the URL is logged separately.
                Log.d("loglar_hata", e.toString());
                Log.d("loglar_hata-url", link);
            }
            return st;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            TeamStatistikIsleAway(result);
        }
    }

    /*Players - home and away team*/
    @SuppressLint("StaticFieldLeak")
    public class BWPlayersHome extends AsyncTask<String, String, String> {
        /**
         * Loads the home team's squad for the season. The league is not part of this query.
         */
        @Override
        protected String doInBackground(String... arg0) {
            String ret = "";
            String link = coreServerUrl + "/fixture/PlayersTeam?team=" + strTeamHomeId + "&season=" + strMatchSeason;
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata_players", e.toString());
                // On failure, VeriIslePlayersHome receives the request URL instead of JSON.
                ret = link;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslePlayersHome(result);
        }
    }

    /**
     * Loads the away team's squad for the season. The league is not part of this query.
     */
    @SuppressLint("StaticFieldLeak")
    public class BWPlayersAway extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String ret = "";
            String link = coreServerUrl + "/fixture/PlayersTeam?team=" + strTeamAwayId + "&season=" + strMatchSeason;
            try {
                URL url = new URL(link);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream in = connection.getInputStream();
                BufferedReader bin = new BufferedReader(new InputStreamReader(in));

                String textRead;
                StringBuilder strBuilder = new StringBuilder();

                while ((textRead = bin.readLine()) != null) {
                    strBuilder.append(textRead);
                }

                in.close();
                ret = strBuilder.toString();
            } catch (Exception e) {
                Log.d("loglar_hata", e.toString());
                // On failure, VeriIslePlayersAway receives the request URL instead of JSON.
                ret = link;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriIslePlayersAway(result);
        }
    }
}
