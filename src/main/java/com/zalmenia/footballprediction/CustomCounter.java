/*
 * Sends one usage event to the prediction server's ads counter endpoint without waiting for it.
 * Counter starts a BackroundWorker AsyncTask with mode, type and page name. The worker adds the
 * package name, default locale, SDK level and the campaign name and server base URL held
 * statically in MainActivity, builds a JSON body and POSTs it. On a 200 the reply is read and
 * returned, though onPostExecute does nothing with it, and other outcomes end in a log or print
 * and an empty result.
 */
package com.zalmenia.footballprediction;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class CustomCounter {
    /**
     * The three arguments reach doInBackground by position: index 0 event mode, 1 type, 2 page
     * name. AsyncTask requires execute to be called on the main thread.
     */
    public static void Counter(String mode, String type, String pageName) {
         BackroundWorker backroundWorker = new BackroundWorker();
         backroundWorker.execute(mode, type, pageName);
    }

    public static class BackroundWorker extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String edgeServer = MainActivity.coreServerUrlPred + "ads/counter/v1";
            HttpURLConnection urlConnection = null;

            try {
                String mode = strings[0];
                String type = strings[1];
                String pname = strings[2];

                // MainActivity.con must already be set; if it is null the exception lands in the
                // catch below and the event is dropped.
                String apikName = MainActivity.con.getApplicationContext().getPackageName();
                String country = Locale.getDefault().getCountry();
                String language = Locale.getDefault().getLanguage();
                String appVersion = "";


                String osVersion = String.valueOf(Build.VERSION.SDK_INT);


                // Each value is wrapped in double quotes so it can be spliced into the JSON text
                // as a string literal, e.g. a country code TR becomes "TR".
                apikName = "\"" + apikName.toString() + "\"";
                country = "\"" + country.toString() + "\"";
                appVersion = "\"" + appVersion.toString() + "\"";
                language = "\"" + language.toString() + "\"";

                osVersion = "\"" + osVersion.toString() + "\"";

                mode = "\"" + mode + "\"";
                type = "\"" + type + "\"";
                pname = "\"" + pname + "\"";
                String cName="\""+ MainActivity.customCampaignMainName + "\"";

                String urlParameters = "{  \"action\": \"counter\", \"event\": " + mode + ",  \"data\": {  \"campaignName\": " + cName + ",  \"type\": " + type + ", \"apkName\": " +
                        apikName + " , \"country\": " + country + ", \"page\": " + pname + ",  \"language\": " + language + ", \"appVersion\":  " + appVersion
                        + " , \"osVersion\": " + osVersion + ", \"os\": \"android\"  }}";


                URL url = new URL(edgeServer);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setRequestProperty("X-XmlAX", "x-http");
                // With both timeouts at 10 seconds, an unreachable server holds this background
                // thread for roughly 20 seconds at most before the catch logs it.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.connect();
                OutputStream os = urlConnection.getOutputStream();
                os.write(urlParameters.getBytes());
                os.flush();
                os.close();

                // Only status 200 is read; any other code is just printed and falls through to the
                // empty-string return.
                if (urlConnection.getResponseCode() == 200) {

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream()));
                    String inputLine;
                    StringBuffer response = new StringBuffer();
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    return response.toString();
                } else {
                    System.out.println("POST request did not work.");
                }

            } catch (Exception e) {
                Log.d("hata", e.toString());
            } finally {
                // Runs on every exit path, including the early return of the response, so the
                // connection is always released.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

}
