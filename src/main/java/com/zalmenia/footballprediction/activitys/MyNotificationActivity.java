/*
 * Shows the football fixtures the device has notifications for. onCreate sets up the views and
 * action bar, logs a screen view and starts BWorker with the device's Firebase id. BWorker POSTs
 * that id to the predictions server off the main thread and hands the raw response body to
 * VeriIslemeStanding on the UI thread. That method turns the body's "data" array into
 * ModelFixtureItem rows for a RecyclerViewNotofications adapter and stores the list of match ids
 * through GenelAdapter. When no usable rows arrive, it shows a "no notifications" layout instead.
 */
package com.zalmenia.footballprediction.activitys;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapter.RecyclerViewNotofications;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelFixtureItem;
import com.zalmenia.footballprediction.modeller.ModelNotifi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyNotificationActivity extends AppCompatActivity {
    GenelAdapter ga;
    LayoutInflater inflater;

    RecyclerViewNotofications adapter;

    String coreServerUrl,haberServerUrl,haberSayisi;


    /**
     * Spinner that stays visible until VeriIslemeStanding has handled the server response.
     */
    ProgressBar haberLoading;

    /**
     * conHaberler is only filled when there is nothing to list; it then holds the inflated
     * no_notofications layout.
     */
    LinearLayout conHaberler,haberYukleniyor;
    ScrollView scrolHaber;

    /**
     * Rows handed to the adapter, in the order the server sent them; typed as Object so the list
     * can hold more than one kind of row.
     */
    ArrayList<Object> modelBildirimArray;
    boolean isYuklendi;
    boolean isYukleniyormu;
    boolean ilkYukleme;


    /**
     * Shows the parsed fixtures; its adapter and layout manager are set only once the response has
     * been parsed.
     */
    RecyclerView recyclerView;
    FrameLayout conLoadingMore;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notification);

        ga = new GenelAdapter(this);
        inflater = GenelAdapter.InflateService(this);

        TollbarMenu();

        ilkYukleme = true;

        haberSayisi="http://api.allfootballapp.com/app/tabs/android/1.json?page=1&language=en&app=af";


        haberServerUrl = getResources().getString(R.string.haber_server_url);
        coreServerUrl = getResources().getString(R.string.core_server_url);
        haberLoading = findViewById(R.id.haberLoading);
        scrolHaber = findViewById(R.id.scrolHaber);
        conHaberler = findViewById(R.id.conHaberler);
        modelBildirimArray = new ArrayList<>();
        conLoadingMore = findViewById(R.id.conLoadingMore);
        recyclerView = findViewById(R.id.conHaberlerRec);

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "My NotificationActivity");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "My Notification Activity");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "My NotificationActivity");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        // Must run after the views above are looked up, since onPostExecute uses them.
        // MainActivity.firebaseId is read here as a static value; if it is null, string
        // concatenation puts the text null into the request body.
        new MyNotificationActivity.BWorker().execute(MainActivity.firebaseId);

    }
    /**
     * Assumes the activity theme supplies an action bar; otherwise getSupportActionBar returns
     * null and these calls throw.
     */
    void TollbarMenu() {
        String baslik = getResources().getString(R.string.myBildirimler);
        getSupportActionBar().setTitle(baslik);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected turns into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    void BwBaslat(){

            FirebaseIdAl();


    }
    void FirebaseIdAl(){
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());

                        }
                    }
                });
    }


    /**
     * Builds the list from the server body and always hides the spinner at the end. Both an empty
     * list and an unparseable body end with the same empty-state layout.
     */
    void VeriIslemeStanding(String sonuc) {
        try {
            haberYukleniyor.setVisibility(View.GONE);

        } catch (Exception e) {

        }
        try {
            Gson gson = new Gson();
            List<ModelNotifi> modelNotifiArray = new ArrayList<>();
            JSONObject genelJson = new JSONObject(sonuc);
            // Expected shape per entry: fixture {id, date}, league {id, country, name, season},
            // teams {home, away} each with name and logo, and goals {home, away}.
            JSONArray standingArray = genelJson.getJSONArray("data");
            for (int i = 0; i < standingArray.length(); i++) {

                // Each entry has its own try, so a missing key in one fixture skips only that
                // fixture and the loop goes on with the rest.
                try {

                    ModelFixtureItem modelFixtureItem = new ModelFixtureItem();

                    modelFixtureItem.setDataJson(standingArray.getJSONObject(i).toString());

                    modelFixtureItem.setMatch_id(standingArray.getJSONObject(i).getJSONObject("fixture").get("id").toString());
                    modelFixtureItem.setCountry_id(standingArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                    modelFixtureItem.setCountry_name(standingArray.getJSONObject(i).getJSONObject("league").get("country").toString());
                    modelFixtureItem.setLeague_id(standingArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                    modelFixtureItem.setLeague_name(standingArray.getJSONObject(i).getJSONObject("league").get("name").toString());
                    modelFixtureItem.setLeague_season(standingArray.getJSONObject(i).getJSONObject("league").get("season").toString());
                    modelFixtureItem.setMatch_hometeam_name(standingArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("name").toString());
                    modelFixtureItem.setMatch_awayteam_name(standingArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("name").toString());
                    // org.json returns JSONObject.NULL for a null value, whose toString is "null",
                    // so a match without goals gets the text "null" as its score.
                    modelFixtureItem.setMatch_hometeam_score(standingArray.getJSONObject(i).getJSONObject("goals").get("home").toString());
                    modelFixtureItem.setMatch_awayteam_score(standingArray.getJSONObject(i).getJSONObject("goals").get("away").toString());
                    modelFixtureItem.setTeam_home_badge(standingArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("logo").toString());
                    modelFixtureItem.setTeam_away_badge(standingArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("logo").toString());
                    // The pattern stops at seconds and SimpleDateFormat.parse does not need to
                    // consume the whole string, so "2021-05-01T18:00:00+00:00" parses as 18:00 UTC
                    // and any trailing offset is ignored. The date must still start with the full
                    // pattern, or parse throws and the entry is skipped.
                    String modelFormattedDate1 = standingArray.getJSONObject(i).getJSONObject("fixture").get("date").toString();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = sdf.parse(modelFormattedDate1); //date object created for the UTC date...
                    sdf.setTimeZone(MainActivity.timeZone); //Set the timezone to local

                    Calendar c = Calendar.getInstance();
                    c.setTime(date);

                    // An absolute instant in milliseconds since the epoch, independent of any time
                    // zone.
                    modelFixtureItem.setDateTimeSpan(c.getTimeInMillis());
                    // A new SimpleDateFormat uses the device's default time zone, so 18:00 UTC
                    // shows as 21:00 on a device at UTC+3, and the date can roll over to the next
                    // day.
                    modelFixtureItem.setMatch_date(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                    modelFixtureItem.setMatch_time(new SimpleDateFormat("HH:mm").format(c.getTime()));

                    modelBildirimArray.add(modelFixtureItem);



                    // One record per fixture that parsed this far, each marked "1". The saved list
                    // therefore mirrors the server's current list, not earlier saves.
                    ModelNotifi modelNotifi = new ModelNotifi();
                    modelNotifi.setMatch_id(standingArray.getJSONObject(i).getJSONObject("fixture").get("id").toString());
                    modelNotifi.setNotifi("1");
                    modelNotifiArray.add(modelNotifi);



                } catch (Exception e) {
                    Log.d("asd hata", e.getMessage());
                }
            }


            // The adapter is created once, after the loop, over the whole list, so the rows appear
            // all at once.
            adapter = new RecyclerViewNotofications(this,modelBildirimArray);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

            // Gson serialises the record list to JSON, which is stored under the key "notifi".
            // With zero fixtures this stores an empty JSON array rather than leaving an earlier
            // value.
            String notifiJson = gson.toJson(modelNotifiArray);
            ga.StaringKaydet("notifi", notifiJson);

            // An empty list leaves the RecyclerView blank, so the empty-state layout is shown in
            // its place.
            if(modelBildirimArray.size() <= 0){

                View vi = inflater.inflate(R.layout.no_notofications, null);
                conHaberler.addView(vi);
                conHaberler.setVisibility(View.VISIBLE);



            }




            } catch (Exception e) {
            // Reached when the body is not JSON or has no "data" array. This includes the empty
            // string BWorker returns after a non-200 reply, a timeout or a network error.
            Log.d("asd  bildirim", sonuc);
            Log.d("asd  bildirim", e.getMessage());



            // Removing any existing children first makes sure only one empty-state view is ever
            // shown.
            conHaberler.removeAllViews();
            View vi = inflater.inflate(R.layout.no_notofications, null);
            conHaberler.addView(vi);
            conHaberler.setVisibility(View.VISIBLE);
        }


        // Placed after the try/catch so the spinner goes away on success and on failure alike.
        haberLoading.setVisibility(View.GONE);




    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled here; every other item goes to the superclass, whose
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();

    }


    /**
     * Adds banner ads to the items list.
     */
    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = 0; i < modelBildirimArray.size(); i += MainActivity.ITEMS_PER_AD) {
            final String tipiad = modelBildirimArray.get(i).getClass().getName();
            final AdView adView = new AdView(this);

            if(!adView.getClass().getName().equals(tipiad)){
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getResources().getString(R.string.reklam_admob_banner));
                modelBildirimArray.add(i, adView);
            }
        }
    }

    /**
     * Sets up and loads the banner ads.
     */
    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence).
        loadBannerAd(0);
    }

    /**
     * Loads the banner ads in the items list.
     */
    private void loadBannerAd(final int index) {
        if (index >= modelBildirimArray.size()) {
            return;
        }

        Object item = modelBildirimArray.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The previous banner ad loaded successfully, call this method again to
                        // load the next ad in the items list.
                        loadBannerAd(index + MainActivity.ITEMS_PER_AD);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The previous banner ad failed to load. Call this method again to load
                        // the next ad in the items list.
                        Log.e(
                                "MainActivity",
                                "The previous banner ad failed to load with error: "
                                        + String.format("domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage())
                                        + ". Attempting to load the next banner ad in the items list.");

                        loadBannerAd(index + MainActivity.ITEMS_PER_AD);
                    }
                });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }










    /**
     * Parameters are the Firebase id in, unused progress, and the response body out. The result is
     * never null: it stays "" unless a 200 reply is read in full.
     */
    public class BWorker extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... parametreler) {

            // The path is appended directly, so the server_url_predictions resource must end with
            // a slash.
            String url = getResources().getString(R.string.server_url_predictions) + "notifications/fixtures/list";

            Log.d("asd",url);


            HttpURLConnection conn = null;
            String response = "";

            try {

                // The body has the form {"operation": "list", "data": {"firebaseID": "<id>"}},
                // with the id inserted as plain text.
                String jsonData = "{\"operation\": \"list\", \"data\": {\"firebaseID\": \""+parametreler[0]+"\"}}";

                URL obj = new URL(url);
                conn = (HttpURLConnection) obj.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setRequestProperty("X-XmlAX", "x-http");

                // Connecting and reading each get 10 seconds; going over either throws, the catch
                // below logs it, and "" is returned.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");

                // The connection is opened first, then the body is written and the output stream
                // closed. Only after that does getResponseCode wait for the reply.
                conn.connect();

                OutputStream os = conn.getOutputStream();
                os.write(jsonData.getBytes());
                os.flush();
                os.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));


                    StringBuffer responsehttp = new StringBuffer();
                    String line;

                    // readLine drops line breaks, so a multi-line body is joined into one string;
                    // this is harmless for JSON.
                    while ((line = in.readLine()) != null) {
                        responsehttp.append(line);
                    }
                    in.close();

                    response = responsehttp.toString();

                } else {

                    // Any status other than 200 leaves the response as "", which
                    // VeriIslemeStanding later treats as an unparseable body.
                    System.out.println("POST request did not work.");

                }

            } catch (Exception e) {
                Log.d("hata", e.toString());

            } finally {
                // Runs on every path, including after exceptions, so the connection is always
                // released.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return response;


        }
        @Override
        protected void onPostExecute(String sonuc){
            super.onPostExecute(sonuc);


             VeriIslemeStanding(sonuc);

        }
    }




}
