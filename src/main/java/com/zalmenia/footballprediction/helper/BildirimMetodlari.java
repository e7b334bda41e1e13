/*
 * Keeps per-match notification subscriptions in two places: a local list stored under the
 * preference key "notifi" through GenelAdapter, and the prediction server, which gets a JSON POST
 * to add or delete the fixture for MainActivity.firebaseId. BildirimKaydetSil is the toggle entry
 * point: it scans the local list and calls either BildirimSil or BildirimKaydet. The server calls
 * run in the inner AsyncTask classes, which use the outer con for resources and toasts. The local
 * list is changed at once and does not wait for the server reply.
 */
package com.zalmenia.footballprediction.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.modeller.ModelNotifi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class BildirimMetodlari {

    /**
     * Used for resources, toasts and preferences; on Android 13 and later BildirimKaydet casts it
     * to Activity to request permission, so there it must be an Activity.
     */
    Context con;
    GenelAdapter ga;
    String userId;
    /**
     * Re-serializes the filtered notification list in BildirimSil.
     */
    Gson gson;

    public BildirimMetodlari(Context context){
        con = context;
        ga = new GenelAdapter(con);
        gson = new Gson();
    }

    public boolean BidirimVarmi(String match_id){

        boolean varmi = true;

        return varmi;
    }


    //Bildirim Kaydet
    public void BildirimKaydet(String match_id,String home_name,String away_name,String match_time,String league){

        // From Android 13 (TIRAMISU) posting notifications is a runtime permission; when it is
        // missing, this call only starts the request with code 101, and it neither contacts the
        // server nor saves anything, so the user has to subscribe again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(con, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) con, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            } else {
                // Without a firebase id nothing is sent or stored, and a failure toast is shown
                // instead.
                if (MainActivity.firebaseId != null) {
                    // Only strings[0], the match id, is read by BWBildirim; the other arguments
                    // are passed along but unused.
                    new BWBildirim().execute(match_id,home_name,away_name,String.valueOf(match_time),league);
                    // Saved with value "1" right after the request is queued, not after it
                    // succeeds; SaveNotifi appends, so this adds an entry even if one already
                    // exists.
                    ga.SaveNotifi(match_id,"1");

                }else{
                    Toast.makeText(con, con.getResources().getString(R.string.bildirim_kaydedililemdi), Toast.LENGTH_LONG).show();
                }


            }
        }else{
            // Below Android 13 no runtime permission is needed, so this repeats the granted branch
            // above.
            if (MainActivity.firebaseId != null) {
                new BWBildirim().execute(match_id,home_name,away_name,String.valueOf(match_time),league);
                ga.SaveNotifi(match_id,"1");

            }else{
                Toast.makeText(con, con.getResources().getString(R.string.bildirim_kaydedililemdi), Toast.LENGTH_LONG).show();
            }
        }

    }

    public  void BildirimSil(String match_id){

        // The server delete is queued first and runs on its own; the local entry is removed at
        // once, whatever the request's outcome.
        new BWBildirimSil().execute(match_id);
        List<ModelNotifi> notifigetir = ga.GetNotifi();
        for (int i = 0;i <  notifigetir.size();i++){
            if(match_id.equals(notifigetir.get(i).getMatch_id())){
                notifigetir.remove(i);
            }

        }

        String notifi = gson.toJson(notifigetir);
        // Written straight to the "notifi" key instead of through SaveNotifi, which would append;
        // an empty list is stored as "[]", which GetNotifi reads back as an empty list.
        ga.StaringKaydet("notifi",notifi);

    }

    /**
     * Toggles the subscription. If any local entry has this match_id it unsubscribes and shows the
     * inactive icon, otherwise it subscribes and, when notifications are permitted, shows the active icon. Nothing happens when there
     * is no Firebase id.
     */
    public  void BildirimKaydetSil(ImageView img,String match_id,String home_name,String away_name,String match_time,String league){

        if (MainActivity.firebaseId != null) {

            boolean varmi = false;
            List<ModelNotifi> notifigetir = ga.GetNotifi();
            for (int i = 0;i <  notifigetir.size();i++) {

                // Stored entries must have a non-null match id, or this comparison throws.
                if (notifigetir.get(i).getMatch_id().equals(match_id)) {
                    varmi = true;
                }

            }

            if(varmi){

                BildirimSil(match_id);
                img.setImageDrawable(ContextCompat.getDrawable(con, R.drawable.ic_bildirim));
            }else{
                BildirimKaydet(match_id,home_name,away_name,match_time,league);
                // Repeats the permission test from BildirimKaydet so the icon turns active only
                // when that call got past the permission gate; while the Android 13 request is
                // pending, the icon stays as it was.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(con, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    img.setImageDrawable(ContextCompat.getDrawable(con, R.drawable.ic_bildirim_aktif));
                }

            }

        }
    }

    /**
     * Posts the add request on a background thread and returns the response body, or "" on a
     * non-200 status or any exception; onPostExecute then shows the saved toast on the UI thread.
     */
    public class BWBildirim extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... strings) {

            GenelAdapter ga = new GenelAdapter(con);

            String urlString = con.getResources().getString(R.string.server_url_predictions)+"notifications/fixtures/add";
            HttpURLConnection urlConnection = null;
            String veri ="";
            String result = "";
            try {
                // Body shape: {"operation":"add","data":{"fixtureID":<match
                // id>,"firebaseID":"<id>"}}; fixtureID is inserted unquoted, so the match id must
                // be numeric text for the body to be valid JSON.
                veri = "{\"operation\": \"add\", \"data\": {\"fixtureID\": "+strings[0]+", \"firebaseID\": \""+MainActivity.firebaseId+"\"}}";

                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setRequestProperty("X-XmlAX","x-http");

                // Connecting and reading each wait at most 10 seconds; a timeout throws, is logged
                // below and leaves result empty.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);

                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.connect();

                // Send POST output.
                OutputStream os = urlConnection.getOutputStream();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                os.write(veri.getBytes());
                os.flush();
                os.close();

                // Only HTTP 200 counts as success; any other status leaves result as "".
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader(
                            new InputStreamReader(
                                    urlConnection.getInputStream()));
                    String inputLine;
                    StringBuffer response = new StringBuffer();

                    // Lines are joined without their line breaks.
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();

                    result= response.toString();

                }else{
                    System.out.println("POST request did not work.");
                }



            } catch (Exception e) {
                // Every failure ends here and is logged under the tag "hata"; the task still
                // completes and onPostExecute still runs.
                Log.d("hata",e.toString());
            } finally {
                // Runs on every path, so the connection is released even after an exception.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Toast.makeText(con, con.getResources().getString(R.string.bildirim_kaydedildi), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same request flow as BWBildirim, sent to the delete endpoint with "operation": "delete"; its
     * onPostExecute adds nothing, so a removal gives no user feedback.
     */
    public class BWBildirimSil extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... strings) {



            String urlString = con.getResources().getString(R.string.server_url_predictions)+"notifications/fixtures/delete";
            HttpURLConnection urlConnection = null;
            String veri ="";
            String result = "";
            try {
                veri = "{\"operation\": \"delete\", \"data\": {\"fixtureID\": "+strings[0]+", \"firebaseID\": \""+MainActivity.firebaseId+"\"}}";

                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setRequestProperty("X-XmlAX","x-http");

                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);

                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.connect();

                // Send POST output.
                OutputStream os = urlConnection.getOutputStream();
                os.write(veri.getBytes());
                os.flush();
                os.close();

                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader in=new BufferedReader(
                            new InputStreamReader(
                                    urlConnection.getInputStream()));
                    String inputLine;
                    StringBuffer response = new StringBuffer();

                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();

                    result= response.toString();

                }else{
                    System.out.println("POST request did not work.");
                }



            } catch (Exception e) {
                Log.d("hata",e.toString());
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

}
