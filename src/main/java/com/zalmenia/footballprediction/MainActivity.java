/*
 * Runs the app's main screen. It sets up the navigation drawer and toolbar, forwards match extras
 * from the launch intent to a match-detail screen, and on a first run writes default favourite
 * leagues, notification flags, a bookmaker id and an ad-pause timestamp. Startup then chains
 * network work: an FCM token leads to a username request, and the user id from that response
 * allows the profile fetch and the followings fetch. In parallel, BackroundWorker downloads ad
 * settings, and ReklamData applies them to static fields before starting consent and four
 * interstitial networks. Public static methods such as ReklamKontrol and ShowTamekran use these
 * counters and loaded ads to show the first ready network in a configurable order.
 */
package com.zalmenia.footballprediction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.IntentCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.zalmenia.footballprediction.activitys.AbonelikActivity;
import com.zalmenia.footballprediction.activitys.AllCouponsActivity;
import com.zalmenia.footballprediction.activitys.BestUsersListActivity;
import com.zalmenia.footballprediction.activitys.BlockActivity;
import com.zalmenia.footballprediction.activitys.BookmakersActivity;
import com.zalmenia.footballprediction.activitys.FeedbackActivity;
import com.zalmenia.footballprediction.activitys.FovoriteActivity;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.activitys.MyCouponsActivity;
import com.zalmenia.footballprediction.activitys.MyNotificationActivity;
import com.zalmenia.footballprediction.activitys.NotificationActivity;
import com.zalmenia.footballprediction.activitys.ProfileActivity;
import com.zalmenia.footballprediction.api.ProfileApiService;
import com.zalmenia.footballprediction.helper.Abonelilk;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.FollowingsResponse;
import com.zalmenia.footballprediction.modeller.ModelLigler;
import com.zalmenia.footballprediction.modeller.ModelProfileRequest;
import com.zalmenia.footballprediction.modeller.ModelProfileResponse;
import com.tenjin.android.TenjinSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity {

    View  abonelik_container;
    /**
     * Both are set in onCreate from the device calendar. timeZone is that calendar's own zone
     * object, and it is renamed only when its ID is exactly "GMT".
     */
    public static Calendar cal;
    public static TimeZone timeZone;

    /**
     * Built once by initializeRetrofit during onCreate. fetchAndSaveFollowings returns early while
     * this is still null.
     */
    private ProfileApiService apiService;
    GenelAdapter ga;
    /**
     * The same instance feeds the Retrofit converter and the manual parse and re-serialize step in
     * fetchAndSaveFollowings, so both use one Gson configuration.
     */
    private Gson gson;
    /**
     * URL string read from the ads_setting resource and requested by BackroundWorker. When it is
     * null or empty, the worker returns a synthesized error JSON instead of connecting.
     */
    String adsSetting;

    private static final String SERVER_UPLOAD_URL = "https://api.app-backend.example/";
    /**
     * Assigned in ReklamlarStart and read in loadAdsAfterConsent. loadAdsAfterConsent therefore
     * has to be reached through the consent flow, after this field has been set.
     */
    private ConsentInformation consentInformation;
    private Retrofit retrofit;
    DrawerLayout drawer;
    NavigationView navigationView;
    Toolbar toolbar;
    CircleImageView imgProfile;
    TextView txtUsernameDrawble, balanceText;
    FrameLayout conSubs;
    LinearLayout conProfile;
    String strNewUsername = "";
    /**
     * The review objects are prefetched in onCreate. The oylaApp drawer item launches the in-app
     * review only when oylaAktifmi is true and reviewInfo is non-null; otherwise it opens the
     * store page.
     */
    ReviewManager manager;
    Task<ReviewInfo> request;
    ReviewInfo reviewInfo;
    boolean oylaAktifmi;
    /**
     * Set to this activity in onCreate. The static ShowTamekran needs an Activity to show
     * interstitials and returns early while this is null.
     */
    public static Activity statikcontext;
    public static Context statikApplicationContext;
    /**
     * Context set in onCreate; ShowTamekran reads the LevelPlay placement string from it.
     */
    public static Context con;
    /**
     * Read from the "subscribe" key in onCreate. When true, ReklamData starts no ad SDK, and
     * ReklamKontrol, ReklamKontrolCoupon and ShowTamekran show nothing.
     */
    public static boolean subscribed;
    /**
     * Non-null only between a successful Admob load and the next dismissal or show failure.
     * ShowTamekran treats any non-null value as ready to show.
     */
    public static InterstitialAd mInterstitialAd ;
    private static AdManagerInterstitialAd mAdManagerInterstitialAd;
    public static AdView bannerAdmob;
    /**
     * reklamKontrol counts ReklamKontrol calls since the last show. reklamKontrolCoupon counts
     * ReklamKontrolCoupon calls, and each full set of tamEkranReklamSayisiCoupon of them becomes
     * one ReklamKontrol call.
     */
    public static int reklamKontrol = 0;
    public static int reklamKontrolCoupon = 0;
    public static  boolean isFullscreanVideo = false;
    public static  boolean reklam2 = false;
    public static  boolean bannerYuklendimi = false;

    /**
     * Server value "fullScreenActive", which CheckAdPassiveDays may switch off. It gates
     * interstitial loading, the opening ad and every count-based show.
     */
    public static  boolean reklamAktifmiTamekran = true;
    public static  boolean reklamAktifmiBanner = true;
    /**
     * ilkacilisReklamGosterilsinmi comes from "introActive". ilkacilisReklamGosterildimi becomes
     * true on the first ShowTamekran call, so the opening-ad path fires at most once per process.
     */
    public static  boolean ilkacilisReklamGosterilsinmi = false;
    public static  boolean ilkacilisReklamGosterildimi = false;

    /**
     * Number of days after the stored first-run timestamp during which each ad type stays off. A
     * value of 0 skips the check entirely.
     */
    static  int reklamPasifDaysTamEkran = 0 ;
    static  int reklamPasifDaysBanner = 0 ;
    /**
     * tamEkranReklamSayisi is the number of ReklamKontrol calls needed for the next show. It
     * starts at the server's clickFirstShow and is replaced by tamEkranReklamSayisiRepater after
     * the first show.
     */
    public static  int tamEkranReklamSayisi =  1 ;
    public static  int tamEkranReklamSayisiCoupon =  3 ;
    public static  int tamEkranReklamSayisiRepater =  10 ;
    /**
     * Set by the LevelPlay listener's onAdReady. It is cleared after a show call, a close, a show
     * failure or a load failure.
     */
    static boolean levelPlayTamekranReedy = false ;

    /**
     * Read from a resource in onCreate before initializeRetrofit and the username request build
     * their URLs from it.
     */
    public static  String coreServerUrlPred;
    public static  String customBannerLink;
    public static  String customBannerMainLink;

    /**
     * Main-page "countPerPage" value from bannerData, 999 when absent.
     */
    public static  int customBannerMainAdet = 999;

    /**
     * "cacheImages" flags for the main and sub page custom banners, true when absent.
     */
    public static  boolean customBannerMainCatch = true;
    public static  boolean customBannerCatch = true;


    /**
     * Created empty at the end of onCreate and filled by ReklamData from the "imageUrl" arrays.
     * SetupDefaultAdSettings replaces them with new empty lists.
     */
    public static ArrayList<String> customBannerMainUrlArray;
    public static ArrayList<String> customBannerUrlArray;

    /**
     * Filled either from stored values or from the username response. StartFetchProfile needs both
     * username and userid; fetchAndSaveFollowings needs userid.
     */
    public static String userid;
    public static String username;
    public static String userIdStatic;
    /**
     * FCM registration token, sent as "firebaseID" in the username request.
     */
    public static String firebaseId;
    /**
     * Mirrors the first entry of the banner order and defaults to 1.
     */
    public static int siraBanner = 1;

    /**
     * ilkAcilisCounter counts load results, success or failure, reported to
     * IlkAcilisGosterimKontrol. The opening ad is tried once this counter reaches the size of the
     * fullscreen order list.
     */
    public static int ilkAcilisReklam = 0;
    public static  int ilkAcilisCounter = 0;

    public static int ITEMS_PER_AD = 8;
    public static int ITEMS_PER_AD_Fixture = 14;

    public static LinearLayout adContainer;

    /**
     * Interstitial type codes that ShowTamekran tries in order. onCreate starts it as 1,3,4,5, the
     * server's "fullScreenOrder" replaces it, and the fallback is 1,3,4,2. Only codes 1 to 4 have
     * cases; other codes are passed over.
     */
    static ArrayList<Integer> adTamekranSiralamaList;
    /**
     * Banner type order. Its first element is copied into siraBanner.
     */
    static ArrayList<Integer> adBannerSiralamaList;

    private AppBarConfiguration mAppBarConfiguration;
    public static  String apikey;
    public static  String bildirimid;

    /**
     * Static so MobileAds.initialize runs once per process even when the activity is recreated. It
     * is set right after the call, without waiting for the completion callback.
     */
    public static  boolean isMobileAdsInitialized = false;

    private JobScheduler jobScheduler;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Any RESULT_OK, whether from a drawer screen opened with
        // request code 1 or from the update flow started with code 100, triggers restart.
        if (resultCode == Activity.RESULT_OK) {
            restart(MainActivity.this);
            String durum = data.getStringExtra("durum");
            if (durum != null) {
                if (durum.equals("true")) {
                    restart(MainActivity.this);
                }
            }
        }
    }

    /**
     * Relaunches the app from scratch. makeMainSelectorActivity builds a launcher-category main
     * intent, and FLAG_ACTIVITY_NEW_TASK is required because it is started from the application
     * context rather than an activity. System.exit(0) then ends the process, so every static field
     * here (subscription flag, ad counters, loaded ads) starts again from its initializer on the
     * next launch.
     */
    public static void restart(Context context) {
        Intent mStartActivity = IntentCompat.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(mStartActivity);
        System.exit(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent. The MatchId redirect is
        // only done in onCreate and is not repeated here.
        setIntent(intent);
        Log.d("loglar_asd", "onNewIntent");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tenjin is set to the Google Play store type and connected on every resume, not only on
        // first start.
        TenjinSDK instance = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY");
        instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
        instance.connect();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Created before anything else in onCreate because the first-run steps, the token check
        // and the username flow below all call methods on it.
        ga = new GenelAdapter(this);

        // FirebaseApp must be initialized before FirebaseIdAl asks FirebaseMessaging for a token.
        // A null return is only logged and startup continues.
        FirebaseApp firebaseApp = FirebaseApp.initializeApp(this);
        if (firebaseApp == null) {
            Log.e("ContentValues", "FirebaseApp initialization returned null");
        }

        if (!isMobileAdsInitialized) {
            MobileAds.initialize(this, (InitializationStatus initializationStatus) -> {
                String logMessage = "Mobile Ads SDK initialized via onCreate. Status: " + initializationStatus.getAdapterStatusMap().toString();
                Log.d("ContentValues", logMessage);
            });
            isMobileAdsInitialized = true;
        }

        // The layout must be set before DrawerMenu and the findViewById calls below look up views.
        setContentView(R.layout.activity_main);
        con = this;
        // This has to be read before initializeRetrofit on the next lines, which uses it as the
        // Retrofit base URL.
        coreServerUrlPred = getResources().getString(R.string.server_url_predictions);

        adsSetting = getResources().getString(R.string.ads_setting);

        gson = new Gson();
        initializeRetrofit();

        Intent paildedIntent = getIntent();
        if (paildedIntent != null) {
            String matchId = paildedIntent.getStringExtra("MatchId");
            String dataJson = paildedIntent.getStringExtra("DataJson");
            String matchStatus = paildedIntent.getStringExtra("MatchStatus");
            String matchSeason = paildedIntent.getStringExtra("MatchSeason");

            // When the launch intent carries a non-empty MatchId, all four extras are forwarded to
            // MatchDetail2Activity. MainActivity still finishes its own setup underneath, so
            // backing out of the detail screen returns here.
            if (matchId != null && !matchId.isEmpty()) {
                Intent matchDetailIntent = new Intent(this, MatchDetail2Activity.class);
                matchDetailIntent.putExtra("MatchId", matchId);
                matchDetailIntent.putExtra("DataJson", dataJson);
                matchDetailIntent.putExtra("MatchStatus", matchStatus);
                matchDetailIntent.putExtra("MatchSeason", matchSeason);
                startActivity(matchDetailIntent);
            }
        }

        // Runs before any profile fetch because updateProfileUI writes into the header views that
        // DrawerMenu looks up.
        DrawerMenu();

        statikcontext = this;
        statikApplicationContext = getApplicationContext();
        jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // Schedules KontrolServis as job id 1, requiring any network. JobScheduler replaces a
        // pending job with the same id, so repeated launches do not stack copies.
        jobScheduler.schedule(new JobInfo.Builder(1, new ComponentName(this, KontrolServis.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());

        DrawerLayout drawer = findViewById(R.id.drawer_layout);


        NavigationView navigationView = findViewById(R.id.nav_view);
        coreServerUrl = getResources().getString(R.string.core_server_url);

        firebaseId = ga.StaringAl("firebaseId");
        // With no stored token, FirebaseIdAl fetches one and calls StartUsername from its
        // callback; with a stored token, StartUsername runs right away. "isTimeSirala" is written
        // as true only on the no-token path.
        if (firebaseId == null || firebaseId.isEmpty()) {
            FirebaseIdAl();
            ga.BoolKaydet("isTimeSirala", true);
        } else {
            StartUsername();
        }

        cal = Calendar.getInstance();
        timeZone = cal.getTimeZone();
        // Only an ID of exactly "GMT" is renamed. Any other device zone is kept as it is.
        if (timeZone.getID().equals("GMT")) {
            timeZone.setID("Europe/Paris"); // Varsayılan zaman dilimi
        }

        // Read before Abonelilk is created and before ReklamData, which decides from it whether to
        // start any ad SDK.
        subscribed = ga.BoolAl("subscribe");
        abonelik_container = findViewById(R.id.abonelik_container);
        new Abonelilk(MainActivity.this, abonelik_container);
        Log.d("loglar_AbonelikActivity_kayıt", String.valueOf(subscribed));
        int direkAcilangecisi = ga.IntAl("iFavori2");
        // First-run gate: FirstFavoriLigler writes iFavori2 = 1, so these four steps run only on
        // launches before that value is stored. ReklamDaysOff stamps the current time, so the
        // server's passive-day windows are counted from the first launch.
        if (direkAcilangecisi != 1) {
            FirstFavoriLigler();
            BildirimAyarlari();
            ReklamDaysOff();
            BookmakerIlkKaydet();
        }

        Log.d("loglar_MainActivity", username == null ? "username is null" : username);


        // Ad settings are fetched off the main thread. onPostExecute runs on the main thread only
        // after onCreate returns, so the order lists and banner arrays created at the end of
        // onCreate already exist when ReklamData uses them.
        new MainActivity.BackroundWorker().execute();

        UpdateApp();

        manager = ReviewManagerFactory.create(this);
        // The review info is requested at startup so the oylaApp drawer item can launch the in-app
        // flow immediately. A failed request sets oylaAktifmi to false, which later makes that
        // item open the store page instead.
        request = manager.requestReviewFlow();
        request.addOnCompleteListener(task2 -> {
            if (task2.isSuccessful()) {
                // We got the ReviewInfo object
                reviewInfo = task2.getResult();
                oylaAktifmi = true;
            } else {
                // There was some problem, continue regardless of the result.
                oylaAktifmi = false;
            }
        });

        // Startup order, used only until ReklamData replaces it. Code 5 has no case in
        // ShowTamekran and is skipped when shows are attempted.
        adTamekranSiralamaList = new ArrayList<>();
        adTamekranSiralamaList.add(1);
        adTamekranSiralamaList.add(3);
        adTamekranSiralamaList.add(4);
        adTamekranSiralamaList.add(5);

        adBannerSiralamaList = new ArrayList<>();
        adBannerSiralamaList.add(1);
        adBannerSiralamaList.add(5);
        adBannerSiralamaList.add(4);
        adBannerSiralamaList.add(2);

        // Start empty so ReklamData can clear and fill them, and so readers see empty lists rather
        // than null before settings arrive.
        customBannerUrlArray = new ArrayList<String>();
        customBannerMainUrlArray = new ArrayList<String>();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Delegates Up navigation to the nav_host_fragment controller and falls back to the
        // default behaviour when NavigationUI does not handle it.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    private void initializeRetrofit() {
        String baseUrl = coreServerUrlPred;
        // Retrofit rejects base URLs that lack a trailing slash, so "base" becomes "base/" here. A
        // null value is passed on unchanged.
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // apiService serves fetchAndSaveFollowings. loadUserData builds its own separate client
        // from the same resource string.
        apiService = retrofit.create(ProfileApiService.class);
    }

    private void loadUserData() {
        // A separate client with the default Gson converter, built on every call. Its base URL is
        // not slash-normalized the way initializeRetrofit's is.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.server_url_predictions))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ProfileApiService service = retrofit.create(ProfileApiService.class);

        String requestUserId = userid;
        String requestAppName = "1";
        String requestUsername = username;

        // Sends operation "get" with app name "1" plus the current userid and username.
        // StartFetchProfile checks that both are non-empty before calling this method.
        ModelProfileRequest request = new ModelProfileRequest(
                "get",
                new ModelProfileRequest.ProfileRequestData(
                        requestAppName,
                        requestUserId,
                        requestUsername
                )
        );

        // Bu istek JSON olarak nasıl görünüyor kontrol edelim
        String requestJson = new Gson().toJson(request);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                requestJson
        );
        Log.d("loglar_ProfileRequest", "Request body: " + requestJson);

        // Retrofit on Android delivers these callbacks on the main thread, so updateProfileUI can
        // touch views directly. Only a successful response with code 0 and non-null data updates
        // the UI; every other outcome is only logged.
        service.getProfileData(body).enqueue(new Callback<ModelProfileResponse>() {
            @Override
            public void onResponse(Call<ModelProfileResponse> call, Response<ModelProfileResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ModelProfileResponse profileResponse = response.body();

                    if (profileResponse.getCode() == 0 && profileResponse.getData() != null) {
                        updateProfileUI(profileResponse.getData());
                    } else {
                        Log.e("loglar_ProfileData", "Error: " + profileResponse.getMessage());
                    }
                } else {
                    Log.e("loglar_ProfileData", "Server error: " + response.code());
                    try {
                        if (response.errorBody() != null) {
                            String errorBody = response.errorBody().string();
                            Log.e("loglar_ProfileData", "Error body: " + errorBody);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelProfileResponse> call, Throwable t) {
                Log.e("loglar_ProfileData", "Connection error: " + t.getMessage());
            }
        });
    }

    public void KullaniciResmiYukle(String imageUrl) {

        // Memory and disk caching are both disabled, so every call downloads the image again and a
        // new picture stored at the same URL shows up. default_profile is shown while loading and
        // on error.
        Glide.with(this)
                .load(imageUrl)
                .circleCrop()
                .placeholder(R.drawable.default_profile)
                .error(R.drawable.default_profile)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgProfile);
    }

    public void UpdateBalanceText(double balance) {
        // The value is cast to float and formatted with two decimals in the device locale. For
        // example, 12.5 becomes "12.50", or "12,50" in a locale that uses a decimal comma.
        balanceText.setText(String.format(Locale.getDefault(), "%.2f", (float) balance));
    }

    private void updateProfileUI(ModelProfileResponse.ProfileData data) {
        // The whole body is guarded because the header views stay null when DrawerMenu returned
        // early. Any exception is logged and the drawer keeps its previous content.
        try {
            // Shows the username field, not a value from the profile response.
            txtUsernameDrawble.setText(username);

            float balance = (float) data.getBalance();
            // The balance is written under "balans" as a float before being displayed with two
            // decimals.
            ga.FloatKaydet("balans", balance);
            balanceText.setText(String.format(Locale.getDefault(), "%.2f", balance));
            // The profile click handler is attached only after a profile loads successfully, so
            // the header is not clickable before that.
            conProfile.setOnClickListener(v -> {
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            });

            String profileImageUrl = data.getProfileImagePath();
            if (profileImageUrl != null) {
                KullaniciResmiYukle(profileImageUrl);
            }
        } catch (Exception e) {
            Log.e("ContentValues", "Error in updateProfileUI: " + e.getMessage(), e);
        }
    }

    void FirstFavoriLigler() {
        // Builds eight leagues, each with an id string and a name, and passes them together to
        // AddLigFavorite in the order listed.
        List<ModelLigler> ligler = new ArrayList<>();

        ModelLigler ligler1 = new ModelLigler();
        ligler1.setLeague_id("78");
        ligler1.setLeague_name("Bundesliga");
        ligler.add(ligler1);

        ModelLigler ligler2 = new ModelLigler();
        ligler2.setLeague_id("39");
        ligler2.setLeague_name("Premier League");
        ligler.add(ligler2);

        ModelLigler ligler3 = new ModelLigler();
        ligler3.setLeague_id("71");
        ligler3.setLeague_name("Serie A");
        ligler.add(ligler3);

        ModelLigler ligler4 = new ModelLigler();
        ligler4.setLeague_id("88");
        ligler4.setLeague_name("Eredivisie");
        ligler.add(ligler4);

        ModelLigler ligler5 = new ModelLigler();
        ligler5.setLeague_id("262");
        ligler5.setLeague_name("Liga MX");
        ligler.add(ligler5);

        ModelLigler ligler6 = new ModelLigler();
        ligler6.setLeague_id("128");
        ligler6.setLeague_name("Primera Division");
        ligler.add(ligler6);

        ModelLigler ligler7 = new ModelLigler();
        ligler7.setLeague_id("203");
        ligler7.setLeague_name("Super Lig");
        ligler.add(ligler7);

        ModelLigler ligler8 = new ModelLigler();
        ligler8.setLeague_id("253");
        ligler8.setLeague_name("Major League Soccer");
        ligler.add(ligler8);

        ga.AddLigFavorite(ligler);
        // Writing iFavori2 = 1 is what onCreate checks to skip all four first-run steps on later
        // launches.
        ga.IntKaydet("iFavori2", 1);
    }

    void BildirimAyarlari() {
        // Initial notification settings stored as string flags. bildirimgenel, bildirimyellow and
        // bildirimhalf get "0"; the other five get "1".
        ga.StaringKaydet("bildirimgenel", "0");
        ga.StaringKaydet("bildirimsound", "1");
        ga.StaringKaydet("bildirimgoal", "1");
        ga.StaringKaydet("bildirimred", "1");
        ga.StaringKaydet("bildirimyellow", "0");
        ga.StaringKaydet("bildirimfinish", "1");
        ga.StaringKaydet("bildirimhalf", "0");
        ga.StaringKaydet("bildirimcupon", "1");
    }

    void BookmakerIlkKaydet() {
        // Initial selected bookmaker id of 11.
        ga.IntKaydet("selected_bookmaker_id", 11);
    }

    void FirebaseIdAl() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure no token is stored and StartUsername is not called, so no
                        // username, profile or followings request happens in this launch.
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                            firebaseId = null; // Hata durumunda null ata
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        // global değişkene ata
                        firebaseId = token;
                        // SharedPreferences'e token'ı kaydet
                        ga.StaringKaydet("firebaseId", token);

                        // Token geldikten sonra StartUsername metodunu çağır
                        StartUsername();

                        Log.d("loglar_asd-token", token);
                    }
                });
    }

    public static String customCampaignMainName = ""; // Ana sayfa kampanya adı
    public static String customCampaignName = "";    // Alt sayfa kampanya adı

    void StartUsername() {
        // Fetch profile only when username exists
        username = ga.StaringAl("username");
        // A stored username decides the path. Without one, the username is requested from the
        // server. With one, both ids come from storage, and the profile and followings are fetched
        // immediately.
        if (username == null || username.isEmpty()) {
            // Username yoksa, asenkron olarak almaya başla
            getUsernameAsync();
        } else {
            // Username zaten varsa, onu kullan ve profili çek
            username = ga.StaringAl("username");
            userid = ga.StaringAl("userid");
            StartFetchProfile(); // Bu metot userId null değilse çalışacak
            fetchAndSaveFollowings();
        }
    }

    // --- Asenkron Username Alma Metodu ---
    private void getUsernameAsync() {
        // A new single-thread executor is created per call. shutdown right after execute still
        // lets the one queued task finish, and the thread ends afterwards.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // Locale bilgilerini önceden alalım
        Locale currentLocale = Locale.getDefault();
        String languageCode = currentLocale.getLanguage();
        String countryCode = currentLocale.getCountry();

        executor.execute(() -> {
            String baseUrl = coreServerUrlPred;
            // The endpoint path is appended directly, so coreServerUrlPred must already end with a
            // slash for the path to join correctly.
            String linkStringUsername = baseUrl + "users/get_username/v2";
            if (linkStringUsername.endsWith("/")) {
                linkStringUsername = linkStringUsername.substring(0, linkStringUsername.length() - 1);
            }
            Log.d("loglar_link", linkStringUsername);
            HttpURLConnection conn = null;

            try {
                URL urlUsername = null;
                urlUsername = new URL(linkStringUsername);

                conn = (HttpURLConnection) urlUsername.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setRequestProperty("X-XmlAX", "x-http");
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Both timeouts are 10 seconds. A timeout throws, lands in the generic catch
                // below, and nothing further happens in this launch.
                conn.setConnectTimeout(10000); // 10 saniye
                conn.setReadTimeout(10000); // 10 saniye
                conn.setDoOutput(true);
                conn.setDoInput(true);

                // The body has the form
                // {"operation":"get_username","data":{"app":"1","firebaseID":token,"lang":..,"country":..}}.
                // "userName" is added only when a non-empty username is already held.
                JSONObject jsonParam = new JSONObject();
                JSONObject dataObject = new JSONObject();
                dataObject.put("app", "1");
                dataObject.put("firebaseID", firebaseId);
                if (username != null && !username.isEmpty()) {
                    dataObject.put("userName", username);
                }
                dataObject.put("lang", languageCode);
                dataObject.put("country", countryCode);
                jsonParam.put("operation", "get_username");
                jsonParam.put("data", dataObject);

                String jsonString = jsonParam.toString();
                Log.d("Loglar_username", jsonString);

                try (OutputStream os = conn.getOutputStream()) {
                    byte[] input = jsonString.getBytes("utf-8");
                    os.write(input, 0, input.length);
                }

                int status = conn.getResponseCode();
                StringBuilder response = new StringBuilder();
                InputStream inputStream;

                // Statuses 200 to 399 are read from the normal stream, and everything else from
                // the error stream. A server error body therefore still reaches UserNameGet, which
                // logs its non-zero code.
                if (status > 199 && status < 400) {
                    inputStream = conn.getInputStream();
                } else {
                    inputStream = conn.getErrorStream();
                    Log.e("loglar_getUsernameAsync", "HTTP Error Code: " + status);
                }

                if (inputStream != null) {
                    try (BufferedReader br = new BufferedReader(
                            new InputStreamReader(inputStream, "utf-8"))) {
                        String responseLine;
                        while ((responseLine = br.readLine()) != null) {
                            // Each line is trimmed and the lines are joined with no separator,
                            // which is enough for a JSON response.
                            response.append(responseLine.trim());
                        }
                    }
                } else {
                    Log.e("loglar_getUsernameAsync", "InputStream is null for response code: " + status);
                }

                String result = response.toString();
                Log.d("loglar_getUsernameAsync", "Response: " + result);
                // This runs on the worker thread before the response is parsed, so it only
                // proceeds if username and userid were already set; otherwise it just logs.
                // UserNameGet calls it again after parsing.
                StartFetchProfile();

                final String finalResult = result;
                // Posting to the main looper makes the field writes, storage calls and Retrofit
                // requests in UserNameGet run on the main thread.
                handler.post(() -> {
                    UserNameGet(finalResult);
                });

            } catch (javax.net.ssl.SSLException e) {
                Log.e("loglar_hata_SSLException", "SSL Error: " + e.toString(), e);
            } catch (Exception e) {
                Log.e("loglar_hata_Exception", "Network Error: " + e.toString(), e);
            }
        });
        executor.shutdown();
    }

    void UserNameGet(String response) {

        // Kullanici adi ve ID, cevabın 'data' alanında geliyor olmali.

        try {
            // An empty response can come from a status whose error stream was null. Returning here
            // skips the two trailing fetch calls as well.
            if (response == null || response.isEmpty()) {
                Log.e("loglar_UserNameGet", "Received empty or null data.");
                return;
            }
            // The expected form is {"code":0,"data":{"userName":..,"userID":..}}. A missing or
            // non-zero code, or a data value that is not an object, is only logged.
            JSONObject obj = new JSONObject(response);

            // Cevabın basari kodunu kontrol et
            if (obj.has("code") && obj.getInt("code") == 0) {
                // Cevabın 'data' alanını al
                if (obj.has("data") && obj.get("data") instanceof JSONObject) {
                    JSONObject userDataObject = obj.getJSONObject("data");

                    // Kullanici adi ve ID'yi 'data' objesinden al
                    username = userDataObject.optString("userName", null);
                    userid = userDataObject.optString("userID", null);
                    // Dil ve ülke bilgilerini al
                    Locale currentLocale = Locale.getDefault();
                    String langUser = currentLocale.getLanguage();
                    String region = currentLocale.getCountry();

                    // Both ids must be present before anything is stored. The country and language
                    // from the current locale are saved along with them, and isUsername is set to
                    // 1.
                    if (username != null && userid != null) {
                        ga.IntKaydet("isUsername", 1);
                        ga.StaringKaydet("username", username);
                        ga.StaringKaydet("userid", userid);
                        ga.StaringKaydet("ulke", region);
                        ga.StaringKaydet("dil", langUser);
                        Log.d("loglar_UserNameGet", "Username and UserID saved: " + username + ", " + userid);

                        // Kullanıcı adı başarıyla alındıktan sonra takipleri çek
                        fetchAndSaveFollowings();

                    } else {
                        Log.e("loglar_UserNameGet", "Username or UserID is null in the response data.");
                    }
                } else {
                    Log.e("loglar_UserNameGet", "Response data is missing or not a JSON object.");
                }
            } else {
                Log.e("loglar_UserNameGet", "API response code is not 0 or 'code' field is missing. Response: " + response);
            }

        } catch (Exception e) {
            Log.e("loglar_UserNameGet", "Error parsing username response: " + e.getMessage(), e);
        }
        // These two run whatever the parse outcome, except for the empty-response return above.
        // Each checks for the ids it needs and returns early when they are missing.
        StartFetchProfile();
        fetchAndSaveFollowings();
    }
    // --- Username Alma ve İşleme Akışı Sonu ---


    // --- Takip Listesini Cekme ve Kaydetme Metodu ---
    private void fetchAndSaveFollowings() {


        // ApiService'in başlatıldığından emin olalım
        if (apiService == null) {
            Log.e("loglar_Followings", "ApiService is not initialized.");
            return;
        }

        // Without a userid no request is built. This is the normal case when the username request
        // failed.
        String currentUserId = userid; // Kaydedilmiş userId'yi al
        if (currentUserId == null || currentUserId.isEmpty()) {
            Log.e("loglar_Followings", "User ID is null or empty. Cannot fetch followings.");
            return; // userId yoksa devam etme
        }

        Log.d("loglar_Followings", "Fetching followings for User ID: " + currentUserId);

        // JSON Body oluştur
        JSONObject requestBodyJson = new JSONObject();
        // The body has the form {"operation":"get_followings","data":{"app":"1","userID":id}}.
        JSONObject dataJson = new JSONObject();
        try {
            String appName = "1";
            dataJson.put("app", appName);
            dataJson.put("userID", currentUserId);
            requestBodyJson.put("operation", "get_followings");
            requestBodyJson.put("data", dataJson);
        } catch (JSONException e) {
            Log.e("loglar_Followings", "Error creating JSON request body", e);
            return;
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBodyJson.toString() // Oluşturulan JSON string'ini kullan
        );

        Log.d("loglar_Followings", "Request Body: " + requestBodyJson.toString()); // Loglama

        apiService.getFollowings(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read as a raw string first so it can be logged before
                        // parsing. Gson returns null for an empty body, which the check below
                        // handles.
                        String responseBodyString = response.body().string();
                        Log.d("loglar_Followings", "Raw API Response: " + responseBodyString); // Ham cevabı logla

                        FollowingsResponse followingsResponse = gson.fromJson(responseBodyString, FollowingsResponse.class);

                        // Parsing başarılı mı ve gerekli alanlar dolu mu?
                        if (followingsResponse != null && followingsResponse.getCode() == 0 && followingsResponse.getData() != null) {
                            // Veriyi JSON dizesi olarak al
                            String followingsDataJsonString = gson.toJson(followingsResponse.getData());

                            // ga objesinin null olmadığından emin ol
                            if (ga != null) {
                                // Only the data part of the response is stored, re-serialized to
                                // JSON under "followings".
                                ga.StaringKaydet("followings", followingsDataJsonString);
                                Log.d("loglar_Followings", "Followings data saved successfully using GenelAdapter.");
                                Log.d("loglar_Followings", "Saved Data JSON: " + followingsDataJsonString); // Kaydedilen JSON'u logla

                            } else {
                                Log.e("loglar_Followings", "GenelAdapter (ga) is null, cannot save data.");
                                // ga null ise SharedPreferences'e kaydetmeyi dene
                                try {
                                    // This fallback writes the same "followings" key into the
                                    // "AppSettings" preferences file directly.
                                    SharedPreferences prefs = getSharedPreferences("AppSettings", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("followings", followingsDataJsonString);
                                    editor.apply();
                                    Log.d("loglar_Followings", "Followings data saved successfully using SharedPreferences.");
                                } catch (Exception prefsException) {
                                    Log.e("loglar_Followings", "Error saving data using SharedPreferences", prefsException);
                                }
                            }

                        } else {
                            Log.e("loglar_Followings", "API Error or Parsing Failed: Code=" + (followingsResponse != null ? followingsResponse.getCode() : -1) + ", Message=" + (followingsResponse != null ? followingsResponse.getMessage() : "Error parsing response"));
                        }
                    } else {
                        // Başarısız HTTP yanıtı
                        int responseCode = response.code();
                        // A failed HTTP response has its error body read only for logging; nothing
                        // is stored.
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                // Hata gövdesini de logla
                                String errorBodyString = errorBody.string();
                                Log.d("loglar_Followings", "Raw Error Body: " + errorBodyString);
                            } catch (IOException e) {
                                Log.e("loglar_Followings", "Error reading error body", e);
                            }

                        }
                        Log.e("loglar_Followings", "API Call Failed: HTTP " + responseCode + " - " + response.message());
                    }
                } catch (IOException e) {
                    Log.e("loglar_Followings", "IOException reading response body", e);
                } catch (Exception e) {
                    Log.e("loglar_Followings", "Error processing response in onResponse", e);
                } finally {
                    // Both bodies are closed in finally, whichever path ran, so the connection's
                    // resources are released even after a parse error.
                    if (response.body() != null) response.body().close();
                    if (response.errorBody() != null) {
                        try {
                            response.errorBody().close();
                        } catch (Exception e) {
                            Log.e("loglar_Followings", "Error closing errorBody: " + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are only logged, and any previously stored followings remain
                // untouched.
                Log.e("loglar_Followings", "API Call Failure: " + t.getMessage(), t);
            }
        });
    }

    void StartFetchProfile() {
        // Profil çekme için userid ve username gerekli
        if (userid != null && !userid.isEmpty() && username != null && !username.isEmpty()) {
            loadUserData();
        } else {
            Log.w("loglar_StartFetchProfile", "User ID or Username is null/empty, skipping profile fetch.");
        }
    }


    String coreServerUrl;

    void ReklamData(String result) {
        Log.d("loglar_reklam", "Raw Data: " + result);

        try {
            // An empty result falls back to defaults and returns early, so CheckAdPassiveDays and
            // the SDK starts at the end of this method are skipped.
            if (result == null || result.isEmpty()) {
                Log.e("loglar_ReklamData", "Received empty or null data.");
                // Varsayılan değerleri kullan
                SetupDefaultAdSettings();
                return;
            }

            JSONObject jObject = new JSONObject(result);

            // BackroundWorker's synthesized error JSON carries code -1 or the HTTP status, so it
            // takes the non-zero branch below and uses defaults.
            int code = jObject.optInt("code", -1); // 'code' yoksa -1 ata
            if (code == 0) {
                JSONObject data = jObject.optJSONObject("data");
                if (data == null) {
                    Log.e("loglar_ReklamData", "'data' object is missing in the response.");
                    // A code of 0 without a "data" object also falls back to defaults and returns
                    // early, skipping the passive-day check and the SDK starts.
                    SetupDefaultAdSettings();
                    return;
                }

                Log.d("loglar_reklam_start", data.toString());

                // Değerleri optX metodlarıyla al, yoksa varsayılan değeri kullan
                reklamAktifmiTamekran = data.optBoolean("fullScreenActive", true);
                reklamAktifmiBanner = data.optBoolean("bannerActive", true);
                reklamPasifDaysTamEkran = data.optInt("fullScreenPassiveDays", 0);
                reklamPasifDaysBanner = data.optInt("bannerPassiveDays", 0);
                tamEkranReklamSayisi = data.optInt("clickFirstShow", 1); // Varsayılan 1
                tamEkranReklamSayisiRepater = data.optInt("clickRepeatingShow", 10); // Varsayılan 10
                ilkacilisReklamGosterilsinmi = data.optBoolean("introActive", false); //varsayılan false

                // Tam Ekran Sıralama
                JSONArray fullScreenOrderArray = data.optJSONArray("fullScreenOrder");
                // A non-empty server array replaces the whole order. optInt yields 0 for a
                // non-numeric entry, and 0 matches no case in ShowTamekran, so that entry is
                // skipped.
                if (fullScreenOrderArray != null && fullScreenOrderArray.length() > 0) {
                    adTamekranSiralamaList.clear(); // Önceki listeyi temizle
                    for (int i = 0; i < fullScreenOrderArray.length(); i++) {
                        adTamekranSiralamaList.add(fullScreenOrderArray.optInt(i)); // optInt kullan
                    }
                    Log.d("loglar_ReklamData", "Fullscreen Order: " + adTamekranSiralamaList.toString());
                } else {
                    Log.w("loglar_ReklamData", "Fullscreen order missing or empty, using default.");
                    SetupDefaultFullScreenOrder(); // Varsayılanı ayarla
                }


                // Banner Sıralama
                JSONArray bannerOrderArray = data.optJSONArray("bannerOrder");
                if (bannerOrderArray != null && bannerOrderArray.length() > 0) {
                    // siraBanner takes the first entry; for example [4,1,2] gives 4. optInt(0, 1)
                    // gives 1 when that entry is not a number.
                    siraBanner = bannerOrderArray.optInt(0, 1); // optInt(0, 1) kullan
                    adBannerSiralamaList.clear(); // Önceki listeyi temizle
                    for (int i = 0; i < bannerOrderArray.length(); i++) {
                        adBannerSiralamaList.add(bannerOrderArray.optInt(i)); // optInt kullan
                    }
                    Log.d("loglar_ReklamData", "Banner Order: " + adBannerSiralamaList.toString());
                } else {
                    Log.w("loglar_ReklamData", "Banner order missing or empty, using default.");
                    SetupDefaultBannerOrder(); // Varsayılanı ayarla
                }


                // Banner Data
                JSONObject bannerData = data.optJSONObject("bannerData");
                if (bannerData != null) {
                    JSONObject bannerDataMainPage = bannerData.optJSONObject("mainPage");
                    JSONObject bannerDataSubPage = bannerData.optJSONObject("subPage");

                    if (bannerDataMainPage != null) {
                        customCampaignMainName = bannerDataMainPage.optString("campaignName", "");
                        customBannerMainLink = bannerDataMainPage.optString("targetUrl", "");
                        customBannerMainCatch = bannerDataMainPage.optBoolean("cacheImages", true);
                        customBannerMainAdet = bannerDataMainPage.optInt("countPerPage", 999);

                        JSONArray mainImageUrlArray = bannerDataMainPage.optJSONArray("imageUrl");
                        if (mainImageUrlArray != null) {
                            // The lists are cleared only when an "imageUrl" array is present, so
                            // an absent array keeps the URLs already held (empty at first start).
                            customBannerMainUrlArray.clear(); // Önceki listeyi temizle
                            for (int i = 0; i < mainImageUrlArray.length(); i++) {
                                customBannerMainUrlArray.add(mainImageUrlArray.optString(i));
                            }
                            Log.d("loglar_ReklamData", "Main Custom Banner URLs: " + customBannerMainUrlArray.size());
                        }
                    }

                    if (bannerDataSubPage != null) {
                        // The sub page reads no "countPerPage"; customBannerMainAdet applies to
                        // the main page only.
                        customCampaignName = bannerDataSubPage.optString("campaignName", "");
                        customBannerLink = bannerDataSubPage.optString("targetUrl", "");
                        customBannerCatch = bannerDataSubPage.optBoolean("cacheImages", true);

                        JSONArray subImageUrlArray = bannerDataSubPage.optJSONArray("imageUrl");
                        if (subImageUrlArray != null) {
                            customBannerUrlArray.clear(); // Önceki listeyi temizle
                            for (int i = 0; i < subImageUrlArray.length(); i++) {
                                customBannerUrlArray.add(subImageUrlArray.optString(i));
                            }
                            Log.d("loglar_ReklamData", "Sub Custom Banner URLs: " + customBannerUrlArray.size());
                        }
                    }
                } else {
                    Log.w("loglar_ReklamData", "bannerData object is missing.");
                    // Banner datası olmasa bile devam edebiliriz, boş listeler kalır.
                }
            } else {
                Log.e("loglar_ReklamData", "API response code is not 0 or 'code' field is missing. Response: " + result);
                // Hata durumuna göre varsayılan ayarları kullan
                SetupDefaultAdSettings();
            }


        } catch (Exception e) {
            Log.e("loglar_ReklamData", "Error parsing ad data: " + e.getMessage(), e);
            // Hata durumunda varsayılan ayarları kullanmaya devam et
            SetupDefaultAdSettings();
        }

        // Reached after success and after the fallbacks that do not return early. The passive-day
        // check must run before the SDKs start, because loadAdsAfterConsent and
        // IlkAcilisGosterimKontrol read reklamAktifmiTamekran. Unity and LevelPlay start whenever
        // the user is not subscribed, even with fullscreen ads off.
        CheckAdPassiveDays();
        if (!subscribed) {
            Log.d("loglar_ReklamData", "User not subscribed, starting ads.");
            ReklamlarStart();
            UnityReklamlarStart();
            Levelplaystart();
        } else {
            Log.d("loglar_ReklamData", "User is subscribed, ads will not be started.");
        }
    }

    /**
     * Resets every ad field to the same values as the field initializers and the optX defaults in
     * ReklamData. The banner URL lists are replaced with new objects, so anything still holding
     * the old lists keeps their contents.
     */
    private void SetupDefaultAdSettings() {
        Log.w("loglar_ReklamData", "Loading default ad settings.");
        reklamAktifmiTamekran = true;
        reklamAktifmiBanner = true;
        reklamPasifDaysTamEkran = 0;
        reklamPasifDaysBanner = 0;
        tamEkranReklamSayisi = 1;
        tamEkranReklamSayisiRepater = 10;
        ilkacilisReklamGosterilsinmi = false;
        SetupDefaultFullScreenOrder();
        SetupDefaultBannerOrder();
        customBannerUrlArray = new ArrayList<>();
        customBannerMainUrlArray = new ArrayList<>();
        customBannerLink = "";
        customBannerMainLink = "";
        customBannerMainAdet = 999;
        customBannerMainCatch = true;
        customBannerCatch = true;
        customCampaignMainName = "";
        customCampaignName = "";
    }

    private void SetupDefaultFullScreenOrder() {
        // Creates a new list rather than clearing the old one. This fallback uses code 2
        // (AdManager) where the onCreate default had 5.
        adTamekranSiralamaList = new ArrayList<>();
        adTamekranSiralamaList.add(1); // Admob
        adTamekranSiralamaList.add(3); // Unity
        adTamekranSiralamaList.add(4); // LevelPlay
        adTamekranSiralamaList.add(2); // AdManager
        Log.d("loglar_ReklamData", "Default Fullscreen Order: " + adTamekranSiralamaList.toString());
    }

    private void SetupDefaultBannerOrder() {
        adBannerSiralamaList = new ArrayList<>();
        adBannerSiralamaList.add(1);
        adBannerSiralamaList.add(2);
        adBannerSiralamaList.add(4);
        // The list always holds three entries at this point, so siraBanner becomes 1.
        siraBanner = adBannerSiralamaList.isEmpty() ? 1 : adBannerSiralamaList.get(0); // Listeden al veya varsayılan 1 ata
        Log.d("loglar_ReklamData", "Default Banner Order: " + adBannerSiralamaList.toString());
    }
    private void CheckAdPassiveDays() {
        // ga objesinin null olmadığından emin olalım
        if (ga == null) {
            Log.e("loglar_CheckAdPassiveDays", "GenelAdapter (ga) is null.");
            return;
        }

        // The check runs only while fullscreen ads are active and the server sets a positive day
        // count, and it can only switch ads off, never on. toDays truncates the elapsed time. With
        // 3 passive days, 80 hours elapsed gives 3 days, and 3 <= 3 turns ads off; 96 hours gives
        // 4, and ads stay on.
        if (reklamAktifmiTamekran && reklamPasifDaysTamEkran > 0) {
            try {
                String timestampStr = ga.StaringAl("reklamPasifDaysTamEkran");
                if (timestampStr != null && !timestampStr.isEmpty()) {
                    long savedTimestamp = Long.parseLong(timestampStr);
                    long diffMillis = System.currentTimeMillis() - savedTimestamp;
                    long daysPassed = TimeUnit.MILLISECONDS.toDays(diffMillis);

                    if (daysPassed <= reklamPasifDaysTamEkran) {
                        reklamAktifmiTamekran = false;
                        Log.d("loglar_CheckAdPassiveDays", "Fullscreen ads deactivated due to passive days setting. Days remaining: " + (reklamPasifDaysTamEkran - daysPassed));
                    } else {
                        Log.d("loglar_CheckAdPassiveDays", "Fullscreen passive days period ended.");
                    }
                } else {
                    Log.d("loglar_CheckAdPassiveDays", "No saved timestamp for fullscreen passive days.");
                }
            } catch (NumberFormatException e) {
                // A stored value that does not parse as a long leaves fullscreen ads active.
                Log.e("loglar_CheckAdPassiveDays", "Error parsing fullscreen passive days timestamp", e);
            }
        }

        // Same rule for banners, using their own day count and the timestamp ReklamDaysOff stored
        // under the matching key.
        if (reklamAktifmiBanner && reklamPasifDaysBanner > 0) {
            try {
                String timestampStr = ga.StaringAl("reklamPasifDaysBanner");
                if (timestampStr != null && !timestampStr.isEmpty()) {
                    long savedTimestamp = Long.parseLong(timestampStr);
                    long diffMillis = System.currentTimeMillis() - savedTimestamp;
                    long daysPassed = TimeUnit.MILLISECONDS.toDays(diffMillis);

                    if (daysPassed <= reklamPasifDaysBanner) {
                        reklamAktifmiBanner = false;
                        Log.d("loglar_CheckAdPassiveDays", "Banner ads deactivated due to passive days setting. Days remaining: " + (reklamPasifDaysBanner - daysPassed));
                    } else {
                        Log.d("loglar_CheckAdPassiveDays", "Banner passive days period ended.");
                    }
                } else {
                    Log.d("loglar_CheckAdPassiveDays", "No saved timestamp for banner passive days.");
                }
            } catch (NumberFormatException e) {
                Log.e("loglar_CheckAdPassiveDays", "Error parsing banner passive days timestamp", e);
            }
        }
    }

    // ConsentInformation referansı sınıf seviyesinde tutuluyor

    void ReklamlarStart() {
        Log.d("ContentValues", "ReklamlarStart() called. Starting consent flow.");

        // The request is made with the under-age-of-consent tag set to false.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false) // Çocuklar için değil
                .build();

        // ConsentInformation örneğini al
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Both outcomes lead to loadAdsAfterConsent: success goes through the form step, and
        // failure goes straight there. Ads are therefore requested either way.
        // loadAndShowConsentFormIfRequired shows a form only when the consent status requires one.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> { // Consent info update success listener (OnConsentInfoUpdateSuccessListener)
                    Log.d("ContentValues", "Consent info update success. Consent Status: " + consentInformation.getConsentStatus());

                    // Onay formunun gösterilmesi gerekiyorsa göster
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            formError -> {
                                if (formError != null) {
                                    Log.e("ContentValues", String.format("Consent form error %s: %s", formError.getErrorCode(), formError.getMessage()));
                                } else {
                                    Log.d("ContentValues", "Consent form shown or not required.");
                                }
                                // Gerekli onay formu gösterildikten veya atlandıktan sonra reklamlara devam et
                                loadAdsAfterConsent();
                            }
                    );
                },
                error -> { // onConsentInfoUpdateFailure listener (OnConsentInfoUpdateFailureListener)
                    Log.e("ContentValues", String.format("Consent info update error %s: %s", error.getErrorCode(), error.getMessage()));
                    // Güncelleme başarısız olsa bile reklam yüklemeye devam et
                    loadAdsAfterConsent();
                }
        );
    }

    // Onay sonrası reklamları yükleyen yardımcı metot
    private void loadAdsAfterConsent() {
        // Loads only the Admob and AdManager interstitials. When fullscreen ads are off or the
        // user is subscribed, neither loads, so neither reports to IlkAcilisGosterimKontrol.
        Log.d("ContentValues", "loadAdsAfterConsent() called. Can request ads: " + consentInformation.canRequestAds());
        if (reklamAktifmiTamekran && !subscribed) {
            FullscreanLooad();
            AdMenagerReklamlarStart();
        } else {
            Log.d("ContentValues","Ads loading skipped. Tamekran Active: " + reklamAktifmiTamekran + ", Subscribed: " + subscribed);
        }
    }

    // Gizlilik seçeneklerini gösteren metot
    public void loadPrivacyOptionsForm() {
        Log.d("ContentValues", "loadPrivacyOptionsForm() called.");
        // Shows the consent SDK's privacy options form over this activity, and logs any form
        // error.
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                formError -> {
                    if (formError != null) {
                        Log.e("ContentValues", String.format("Privacy options form error %s: %s", formError.getErrorCode(), formError.getMessage()));
                    } else {
                        Log.d("ContentValues", "Privacy options form shown successfully.");
                    }
                }
        );
    }


    public void FullscreanLooad() {
        Log.d("loglar_Reklam", "Attempting to load Admob Interstitial...");
        AdRequest adRequest = new AdRequest.Builder().build();

        // Success and failure both report to IlkAcilisGosterimKontrol, so the opening-ad counter
        // advances even when this network returns no ad.
        InterstitialAd.load(this, getResources().getString(R.string.reklam_edmob_tamekran), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // The content callback is attached right after loading, so dismissal and
                        // show failure can trigger the reload below.
                        FulscreanEventAyarla();
                        IlkAcilisGosterimKontrol();
                        Log.i("loglar_Reklam", "Admob Interstitial loaded successfully.");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        mInterstitialAd = null;
                        IlkAcilisGosterimKontrol();
                        Log.e("loglar_Reklam", "Admob Interstitial failed to load: " + loadAdError.getMessage() + " Code: " + loadAdError.getCode());
                    }
                });
    }

    void FulscreanEventAyarla() {
        if (mInterstitialAd == null) {
            Log.e("loglar_Reklam", "Cannot set FullScreenContentCallback, mInterstitialAd is null.");
            return;
        }
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("loglar_Reklam", "Admob Interstitial failed to show: " + adError.getMessage() + " Code: " + adError.getCode());
                // The reference is cleared before reloading, so ShowTamekran does not try a used
                // ad again while the next one loads.
                mInterstitialAd = null;
                FullscreanLooad(); // Gösterim başarısız olunca yeniden yüklemeyi dene
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d("loglar_Reklam", "Admob Interstitial showed fullscreen content.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d("loglar_Reklam", "Admob Interstitial dismissed fullscreen content.");
                // Dismissal starts the next load at once. That load also reports to
                // IlkAcilisGosterimKontrol, but by then ilkacilisReklamGosterildimi is true, so it
                // no longer counts.
                mInterstitialAd = null;
                FullscreanLooad(); // Reklam kapatıldıktan sonra bir sonraki için yüklemeye başla
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d("loglar_Reklam", "Admob Interstitial impression recorded.");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d("loglar_Reklam", "Admob Interstitial clicked.");
            }
        });
    }

    public static void IlkAcilisGosterimKontrol() {
        // This is static because the static Unity listeners call it. It counts calls, not distinct
        // networks. With the order [1,3,4,2], the Admob, AdManager, Unity and LevelPlay results
        // each report once, and the fourth call brings the counter to 4 >= 4 and calls
        // ShowTamekran.
        if (reklamAktifmiTamekran) { // Fullscreen reklamlar genel olarak aktif mi?
            if (!ilkacilisReklamGosterildimi && ilkacilisReklamGosterilsinmi) { // Açılış reklamı hiç gösterilmedi mi?
                ilkAcilisCounter++;
                Log.d("loglar_Reklam", "IlkAcilisGosterimKontrol - Counter: " + ilkAcilisCounter + "/" + (adTamekranSiralamaList != null ? adTamekranSiralamaList.size() : 0));
                // Sıralamadaki tüm reklam türlerinin yükleme sonucunu bekle
                if (adTamekranSiralamaList != null && ilkAcilisCounter >= adTamekranSiralamaList.size()) {
                    Log.i("loglar_Reklam", "IlkAcilisGosterimKontrol - All ads loaded, attempting to show ad.");
                    ShowTamekran();
                }
            }
        } else {
            Log.d("loglar_Reklam", "IlkAcilisGosterimKontrol - Fullscreen ads are not active.");
        }
    }

    public static void ReklamKontrolCoupon() {
        try {
            // With tamEkranReklamSayisiCoupon at 3, the first two calls only count, and the third
            // resets the counter to 0 and makes one ReklamKontrol call. That call is itself
            // counted against tamEkranReklamSayisi.
            if (reklamAktifmiTamekran && !subscribed) {
                reklamKontrolCoupon++;
                Log.d("loglar_Reklam", "ReklamKontrolCoupon - Click Count: " + reklamKontrolCoupon + "/" + tamEkranReklamSayisiCoupon);
                if (reklamKontrolCoupon >= tamEkranReklamSayisiCoupon) {
                    reklamKontrolCoupon = 0; // Sayacı sıfırla
                    ReklamKontrol(); // Genel reklam göstermeyi tetikle
                }
            }
        } catch (Exception e) {
            Log.e("loglar_Reklam", "ReklamKontrolCoupon Error: " + e.getMessage(), e);
        }
    }

    public static void ReklamKontrol() {
        try {
            // The threshold starts at tamEkranReklamSayisi, which is 1 by default, so the first
            // call shows an ad and raises the threshold to tamEkranReklamSayisiRepater (10 by
            // default). The next show then needs 10 more calls. Any exception is logged and the
            // counters keep their values.
            if (reklamAktifmiTamekran && !subscribed) {
                reklamKontrol++;
                Log.d("loglar_Reklam", "ReklamKontrol - Click Count: " + reklamKontrol + "/" + tamEkranReklamSayisi);
                if (reklamKontrol >= tamEkranReklamSayisi) {
                    tamEkranReklamSayisi = tamEkranReklamSayisiRepater; // Sonraki gösterim için sayı güncelle
                    reklamKontrol = 0; // Sayacı sıfırla
                    ShowTamekran(); // Reklamı göster
                }
            }
        } catch (Exception e) {
            Log.e("loglar_Reklam", "ReklamKontrol Error: " + e.getMessage(), e);
        }
    }

    public static void ShowTamekran() {
        Log.i("loglar_Reklam", "ShowTamekran() called.");
        try {
            // Subscription is checked again here because this method is also called directly, not
            // only through the counters.
            if (subscribed) {
                Log.d("loglar_Reklam", "User is subscribed, not showing ad.");
                return;
            }
            if (statikcontext == null) {
                Log.e("loglar_Reklam", "statikcontext is null, cannot show ad.");
                return; // Activity context olmadan gösterim yapılamaz
            }
            if (adTamekranSiralamaList == null || adTamekranSiralamaList.isEmpty()) {
                Log.e("loglar_Reklam", "adTamekranSiralamaList is null or empty, cannot determine ad order.");
                return;
            }

            // The opening ad is marked as done before any show is attempted, so it is not retried
            // later even if no network turns out to be ready.
            ilkacilisReklamGosterildimi = true; // Bir reklam göstermeye çalışıldı

            // The first ready type in the list wins. Types whose ad is not loaded are passed over,
            // and the loop moves on to the next entry.
            for (int adType : adTamekranSiralamaList) {
                Log.d("loglar_Reklam", "Trying to show ad type: " + adType);
                switch (adType) {
                    case 1: // Admob Interstitial
                        if (mInterstitialAd != null) {
                            Log.d("loglar_Reklam", "Showing Admob Interstitial.");
                            mInterstitialAd.show(statikcontext);
                            return; // Gösterim denemesi yapıldı, çık
                        }
                        break;
                    case 2: // AdManager Interstitial
                        if (mAdManagerInterstitialAd != null) {
                            Log.d("loglar_Reklam", "Showing AdManager Interstitial.");
                            mAdManagerInterstitialAd.show(statikcontext);
                            return; // Gösterim denemesi yapıldı, çık
                        }
                        break;
                    case 3: // Unity Interstitial
                        // Unity has no readiness check. Reaching case 3 always attempts a show and
                        // ends the loop, so types after it are never tried. An unloaded placement
                        // reports through showListener's failure callback, which reloads.
                        Log.d("loglar_Reklam", "Showing Unity Interstitial (Placement: " + adUnitId + ")");
                        UnityAds.show(statikcontext, adUnitId, new UnityAdsShowOptions(), showListener);
                        return; // Gösterim denemesi yapıldı, çık
                    case 4: // LevelPlay Interstitial
                        if (levelPlayTamekranReedy) {
                            Log.d("loglar_Reklam", "Showing LevelPlay Interstitial.");
                            // The placement is read through con. The flag is cleared right after
                            // the call, so a second ShowTamekran does not use LevelPlay again
                            // before the next onAdReady.
                            IronSource.showInterstitial(con.getString(R.string.levelplay_tamekran));
                            levelPlayTamekranReedy = false;
                            return; // Gösterim denemesi yapıldı, çık
                        }
                        break;
                }
                Log.d("loglar_Reklam", "Ad type " + adType + " is not ready or not supported.");
            }
            Log.w("loglar_Reklam", "No ad was ready/shown from the specified order.");

        } catch (Exception e) {
            Log.e("loglar_Reklam", "ShowTamekran General Error: " + e.getMessage(), e);
        }
    }

    void ReklamDaysOff() {
        if (ga == null) return;
        // The current time in milliseconds is written as a string under both keys that
        // CheckAdPassiveDays parses back.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        ga.StaringKaydet("reklamPasifDaysTamEkran", timeStamp);
        ga.StaringKaydet("reklamPasifDaysBanner", timeStamp);
        Log.d("loglar_Reklam", "Passive days timestamp saved: " + timeStamp);
    }

    void AdMenagerReklamlarStart() {
        Log.d("loglar_Reklam", "Attempting to load AdManager Interstitial...");
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // Mirrors the Admob loader: success attaches the content callbacks, and both outcomes
        // report to IlkAcilisGosterimKontrol.
        AdManagerInterstitialAd.load(this, getString(R.string.adplus_tamekran), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                        mAdManagerInterstitialAd = interstitialAd;
                        AdMenagerTamekranEvents();
                        IlkAcilisGosterimKontrol(); // Yüklemeden sonra kontrol et
                        Log.i("loglar_Reklam", "AdManager Interstitial loaded successfully.");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mAdManagerInterstitialAd = null;
                        IlkAcilisGosterimKontrol(); // Yüklemeden sonra kontrol et
                        Log.e("loglar_Reklam", "AdManager Interstitial failed to load: " + loadAdError.getMessage() + " Code: " + loadAdError.getCode());
                    }
                });
    }

    void AdMenagerTamekranEvents() {
        if (mAdManagerInterstitialAd == null) {
            Log.e("loglar_Reklam", "Cannot set FullScreenContentCallback, mAdManagerInterstitialAd is null.");
            return;
        }
        mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("ContentValues", "AdManager Ad clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("ContentValues", "AdManager Ad dismissed fullscreen content.");
                // The reference is cleared and a new load starts after dismissal or show failure,
                // so ShowTamekran only sees a fresh ad.
                mAdManagerInterstitialAd = null;
                AdMenagerReklamlarStart(); // Kapattıktan sonra yeniden yükle
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e("ContentValues", "AdManager Ad failed to show fullscreen content: " + adError.getMessage() + " Code: " + adError.getCode());
                mAdManagerInterstitialAd = null;
                AdMenagerReklamlarStart(); // Başarısız olduktan sonra yeniden yükle
            }

            @Override
            public void onAdImpression() {
                Log.d("ContentValues", "AdManager Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("ContentValues", "AdManager Ad showed fullscreen content.");
            }
        });
    }

    /**
     * Static so the static reload path can pass it. Both outcomes count toward the opening ad, so
     * a Unity load with no fill still lets the counter reach the list size.
     */
    private static IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            Log.i("loglar_Reklam", "Unity Interstitial loaded successfully for placement: " + placementId);
            IlkAcilisGosterimKontrol(); // Yüklendikten sonra kontrol et
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("loglar_Reklam", "Unity Interstitial failed to load for " + placementId + " with error: [" + error + "] " + message);
            IlkAcilisGosterimKontrol(); // Yüklemede hata olsa bile açılış akışını kontrol et
        }
    };

    /**
     * Reloads only after completion or show failure of the adUnitId placement. Start and click
     * events are only logged.
     */
    private static IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("loglar_Reklam", "Unity Interstitial failed to show for " + placementId + " with error: [" + error + "] " + message);
            if (placementId.equals(adUnitId)) { // Doğru placement ise yüklemeyi tekrar başlat
                UnityTamekranLoadStatic();         }
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.d("loglar_Reklam", "Unity Interstitial show started for placement: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.d("loglar_Reklam", "Unity Interstitial clicked for placement: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.d("loglar_Reklam", "Unity Interstitial show complete for placement: " + placementId + " State: " + state);
            if (placementId.equals(adUnitId)) { // Doğru placement ise yüklemeyi tekrar başlat
                UnityTamekranLoadStatic();
            }
        }
    };
    /**
     * Declared after the listeners. This is harmless because they read it only when a callback
     * runs, long after static initialization.
     */
    private static String adUnitId = "Interstitial_Android"; // Unity Ads Placement ID

    static void UnityTamekranLoadStatic() {
        // When the SDK is not initialized, nothing loads and nothing is reported to
        // IlkAcilisGosterimKontrol.
        if (UnityAds.isInitialized()) {
            Log.d("loglar_Reklam", "Attempting to load Unity Ad for placement: " + adUnitId);
            UnityAds.load(adUnitId, loadListener);
        } else {
            Log.w("loglar_Reklam", "Unity SDK not initialized, cannot load ad.");
        }
    }

    // SDK başlatıldıktan sonra reklamı yüklemek için
    void UnityTamekranLoad() {
        UnityTamekranLoadStatic();
    }

    void UnityReklamlarStart() {
        Log.d("loglar_Reklam", "Initializing Unity Ads SDK...");
        // Unity is initialized with the application context. An initialization failure reports
        // once to IlkAcilisGosterimKontrol because no load result will follow. On success, the
        // load listener reports instead.
        UnityAds.initialize(getApplicationContext(), getResources().getString(R.string.unity_app_id),
                testMode, new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        Log.i("loglar_Reklam", "Unity Ads SDK initialized successfully.");
                        // SDK başlatıldıktan sonra reklamı yükle
                        UnityTamekranLoad();
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                        Log.e("loglar_Reklam", "Unity Ads SDK Initialization Failed: [" + error + "] " + message);
                        IlkAcilisGosterimKontrol(); // Hata olsa bile açılış akışını kontrol et
                    }
                });
    }

    /**
     * Passed to UnityAds.initialize; false requests live rather than test ads.
     */
    private Boolean testMode = false;

    void Levelplaystart() {
        Log.d("loglar_Reklam", "Initializing LevelPlay SDK...");

        // The interstitial listener is registered inside the initialization callback, before the
        // first loadInterstitial, so that load's result reaches onAdReady or onAdLoadFailed.
        IronSource.init(this, getResources().getString(R.string.levelplay_app_id), () -> {
            Log.i("loglar_Reklam", "LevelPlay SDK initialized successfully.");
            // Set Interstitial Listener after initialization
            IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                @Override
                public void onAdReady(AdInfo adInfo) {
                    levelPlayTamekranReedy = true;
                    IlkAcilisGosterimKontrol(); // Yüklendikten sonra kontrol et
                    Log.i("loglar_Reklam", "LevelPlay Interstitial onAdReady. AdInfo: " + adInfo);
                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {
                    levelPlayTamekranReedy = false;
                    IlkAcilisGosterimKontrol(); // Yüklemede hata olsa da kontrol et
                    Log.e("loglar_Reklam", "LevelPlay Interstitial onAdLoadFailed: " + ironSourceError.getErrorMessage() + " Code: " + ironSourceError.getErrorCode());
                }

                @Override
                public void onAdOpened(AdInfo adInfo) {
                    Log.d("loglar_Reklam", "LevelPlay Interstitial onAdOpened. AdInfo: " + adInfo);
                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    Log.d("loglar_Reklam", "LevelPlay Interstitial onAdClosed. AdInfo: " + adInfo);
                    levelPlayTamekranReedy = false; // Kapatıldı, yeniden yüklenmeli
                    // Closing and show failure both clear the ready flag and load again, so a
                    // later ShowTamekran finds a new ad once onAdReady fires.
                    IronSource.loadInterstitial(); // Bir sonraki için hemen yüklemeyi başlat
                }

                @Override
                public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                    Log.e("loglar_Reklam", "LevelPlay Interstitial onAdShowFailed: " + ironSourceError.getErrorMessage() + " Code: " + ironSourceError.getErrorCode());
                    levelPlayTamekranReedy = false; // Gösterim başarısız, yeniden yüklenmeli
                    IronSource.loadInterstitial(); // Yüklemeyi tekrar dene
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {
                    Log.d("loglar_Reklam", "LevelPlay Interstitial onAdClicked. AdInfo: " + adInfo);
                }

                @Override
                public void onAdShowSucceeded(AdInfo adInfo) {
                    Log.d("loglar_Reklam", "LevelPlay Interstitial onAdShowSucceeded. AdInfo: " + adInfo);
                }
            });

            // Initial ad load
            IronSource.loadInterstitial();
        });
    }

    void DrawerMenu() {
        // The toolbar becomes the support action bar first, because getSupportActionBar below is
        // read after this.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        } else {
            Log.e("ContentValues", "Toolbar is null in DrawerMenu");
        }

        drawer = findViewById(R.id.drawer_layout);
        if (drawer == null) {
            Log.e("ContentValues", "DrawerLayout is null in DrawerMenu");
            // Returning here leaves navigationView and the header views null. updateProfileUI's
            // catch covers that case.
            return; // drawer null ise devam etme
        }

        navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            setupDrawerContent(navigationView); // Yardımcı metodu çağır

            // The header is inflated and added at runtime, so its views must be found inside
            // headerLayout rather than through the activity.
            View headerLayout = navigationView.inflateHeaderView(R.layout.nav_header_main);
            if (headerLayout == null) {
                Log.e("ContentValues", "HeaderLayout is null in DrawerMenu");
                return;
            }

            // Başlık içindeki görünümleri bul
            txtUsernameDrawble = headerLayout.findViewById(R.id.txtUsernameDrawble);
            conSubs = headerLayout.findViewById(R.id.conSubs);
            balanceText = headerLayout.findViewById(R.id.balanceText);
            imgProfile = headerLayout.findViewById(R.id.imgProfile);
            conProfile = headerLayout.findViewById(R.id.conProfile);


            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_menu_24);
            } else {
                Log.e("ContentValues", "getSupportActionBar() returned null in DrawerMenu");
            }

            // With fragments on the back stack and the drawer closed, the button pops a fragment;
            // otherwise it toggles the drawer. The keyboard is hidden in every case.
            toolbar.setNavigationOnClickListener(v -> {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0 && !drawer.isDrawerOpen(GravityCompat.START)) {
                    fragmentManager.popBackStack();
                } else if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
                removePhoneKeypad();
            });

            // The icon shows the back arrow while fragments are stacked and the menu icon once the
            // stack is empty.
            getSupportFragmentManager().addOnBackStackChangedListener(() -> {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportActionBar().setHomeAsUpIndicator(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
                } else {
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_menu_24);
                }
            });

        } else {
            Log.e("ContentValues", "NavigationView is null in DrawerMenu");
        }
    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(item -> {
            // The drawer closes before acting on the selected item.
            drawer.closeDrawers(); // Menü öğesi seçilince kapat
            int id = item.getItemId();

            if (id == R.id.favoriEkle) {
                Intent intent = new Intent(this, FovoriteActivity.class);
                // These four screens are opened with request code 1, so a RESULT_OK from any of
                // them reaches onActivityResult and restarts the app.
                startActivityForResult(intent, 1);
            } else if (id == R.id.blokLig) {
                Intent intent = new Intent(this, BlockActivity.class);
                startActivityForResult(intent, 1);
            } else if (id == R.id.bildirimlerim) {
                Intent intent = new Intent(this, MyNotificationActivity.class);
                startActivityForResult(intent, 1);
            } else if (id == R.id.removeads) { // Abonelik butonu
                Intent intent = new Intent(this, AbonelikActivity.class);
                startActivityForResult(intent, 1);
            } else if (id == R.id.nav_my_coupons) {
                startActivity(new Intent(this, MyCouponsActivity.class));
            } else if (id == R.id.nav_my_bestusers) {
                startActivity(new Intent(this, BestUsersListActivity.class));
            } else if (id == R.id.nav_all_coupons) {
                startActivity(new Intent(this, AllCouponsActivity.class));
            } else if (id == R.id.feedback) {
                startActivity(new Intent(this, FeedbackActivity.class));
            } else if (id == R.id.bildirimAyarlari) {
                startActivity(new Intent(this, NotificationActivity.class));
            } else if (id == R.id.paylasApp) { // Uygulamayı paylaş

                try {
                    // Shares the title resource plus a message ending in the Play Store details
                    // address built from this package name. A failure shows the paylas_hata toast.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.paylas_title));
                    String shareMessage = getString(R.string.paylas_mesaj) + "\n";
                    String packageName = getPackageName();
                    shareMessage += "https://play.google.com/store/apps/details?id=" + packageName;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.paylas_app)));
                } catch (Exception e) {
                    Log.e("loglar_ShareApp", "Error creating share intent: " + e.getMessage(), e);
                    Toast.makeText(this, R.string.paylas_hata, Toast.LENGTH_SHORT).show();
                }

            } else if (id == R.id.exitApp) {
                // Finishes this activity and all activities below it with the same affinity.
                finishAffinity();
                return true;
            } else if (id == R.id.oylaApp) { // Uygulamayı oyla
                // Uses the review info prefetched in onCreate. The completion listener cannot tell
                // whether the user actually left a review.
                if (oylaAktifmi && reviewInfo != null) {
                    // Uygulama içi değerlendirme akışını başlat
                    Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(task2 -> {
                        // Akış tamamlandı; kullanıcının oy verip vermediği bilinemez
                        Log.d("loglar_OylaApp", "In-App Review flow finished.");
                    });
                } else {
                    // Uygulama içi değerlendirme mevcut değilse PlayStore'a yönlendir
                    Log.d("loglar_OylaApp", "In-App Review not available, opening Play Store.");
                    String appPackageName = getPackageName();
                    try {
                        // The market-scheme link needs a store app to handle it. Without one,
                        // ActivityNotFoundException leads to the web version of the same page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            } else if (id == R.id.nav_bookmakers) { //  Bookmakers butonu için navigation
                Intent intent = new Intent(this, BookmakersActivity.class);
                startActivity(intent);
            }
            // Returning true tells NavigationView that the selection was handled.
            return true; // Tıklama işlendi
        });
    }

    public void removePhoneKeypad() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() null olabilir, bunu kontrol etmek önemli
            View currentFocus = getCurrentFocus();
            // getCurrentFocus is null when no view has focus, and then there is no window token to
            // hide the keyboard from.
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.e("loglar_Keypad", "Error hiding keypad: " + e.getMessage(), e);
        }
    }

    @Override
    public void onBackPressed() {
        // Drawer açıksa kapat
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            // Back is handled in priority order: close an open drawer, then hide a visible
            // conSubs, then pop a fragment, and only otherwise ask whether to exit.
            drawer.closeDrawer(GravityCompat.START);
        } else if (conSubs != null && conSubs.isShown()) {
            // conSubs görünürse gizle
            conSubs.setVisibility(View.GONE);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Geri yığında fragment varsa geri git
            super.onBackPressed();
        } else {
            // Hiçbiri değilse dialog göster

            CliseDialogPanel();
        }
    }

    void CliseDialogPanel() {
        // The dialog can be cancelled. Yes finishes the task's activities; No just dismisses the
        // dialog.
        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                // set message, title, and icon
                .setTitle(R.string.app_name)
                .setIcon(R.mipmap.ic_launcher_foreground)
                .setMessage(R.string.do_you_want_exit)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, (dialog, whichButton) -> { //Yes button clicked, do something

                    finishAffinity();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel()) //Do nothing on no
                .show();
    }

    void UpdateApp() {
        // Checks Play for an update on each onCreate.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> {
            Log.i("loglar_AppUpdate", "Update availability: " + appUpdateInfo.updateAvailability() +
                    ", Update type allowed (IMMEDIATE): " + appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));

            // Acil güncelleme akışı
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                Log.i("loglar_AppUpdate", "Immediate update available.");
                try {
                    // Only an immediate update is started, with request code 100, and its result
                    // arrives in onActivityResult. A flexible update is only logged.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            100 // Request code
                    );
                    Log.i("loglar_AppUpdate", "Immediate update flow started.");
                } catch (IntentSender.SendIntentException e) {
                    Log.e("loglar_AppUpdate", "Error starting immediate update flow", e);
                }
            }
            // Esnek güncelleme yalnızca loglanır
            else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Log.i("loglar_AppUpdate", "Flexible update available.");
            }
            else {
                Log.i("loglar_AppUpdate", "No update available or type not allowed.");
            }
        });

        appUpdateInfoTask.addOnFailureListener(e -> {
            Log.e("loglar_AppUpdate", "Failed to check for updates", e);
        });
    }

    @SuppressLint("StaticFieldLeak")
    public class BackroundWorker extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // The connection is disconnected in finally on every path, including the early
            // returns.
            HttpURLConnection conn = null; // Bağlantıyı try içinde başlatıp finally'de kapat
            StringBuilder response = new StringBuilder();

            try {
                // The returned text has code -1, so ReklamData falls back to default ad settings.
                if (adsSetting == null || adsSetting.isEmpty()) {
                    Log.e("loglar_BackroundWorker", "Ads setting URL is null or empty.");
                    // Hata durumunu belirtmek için özel bir string döndür
                    return "{\"code\": -1, \"message\": \"Ads setting URL missing\"}";
                }
                // The request uses HttpURLConnection's default GET method, with no body.
                URL url = new URL(adsSetting);
                conn = (HttpURLConnection) url.openConnection();

                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setRequestProperty("X-XmlAX", "x-http");
                conn.setConnectTimeout(10000); // 10 saniye bağlanma zaman aşımı
                conn.setReadTimeout(10000);    // 10 saniye okuma zaman aşımı

                // Yanıt kodunu kontrol et
                int responseCode = conn.getResponseCode();


                // Başarılı yanıt (2xx) veya yönlendirme (3xx)
                if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                    // For 2xx and 3xx, the body is read line by line and joined without
                    // separators.
                    InputStream in = conn.getInputStream();

                    try (BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
                        String inputLine;
                        while ((inputLine = br.readLine()) != null) {
                            response.append(inputLine);
                        }
                    }
                    Log.d("loglar_BackroundWorker", "Response: " + response.toString());
                    return response.toString();
                } else {
                    // Hata yanıtı (4xx, 5xx)
                    Log.e("loglar_BackroundWorker", "HTTP Error Code: " + responseCode);
                    // Hata detayını okumak için hata akışını oku
                    InputStream errorStream = conn.getErrorStream();
                    // For 4xx and 5xx, the error body is returned as is; ReklamData then decides
                    // from its code field.
                    if (errorStream != null) {
                        try (BufferedReader br = new BufferedReader(new InputStreamReader(errorStream))) {
                            String inputLine;
                            while ((inputLine = br.readLine()) != null) {
                                response.append(inputLine);
                            }
                        }
                        Log.d("loglar_BackroundWorker", "Response: " + response.toString());
                        // API hata yanıtını döndür
                        return response.toString();
                    }
                    // Hata akışı da yoksa standart bir hata mesajı döndür
                    Log.e("loglar_BackroundWorker", "InputStream is null for response code: " + responseCode);
                    // With no error stream either, a small JSON is built that carries the HTTP
                    // status as its code, so ReklamData takes the non-zero branch and uses
                    // defaults.
                    return "{\"code\": " + responseCode + ", \"message\": \"Server error, input stream null\"}";
                }

            } catch (javax.net.ssl.SSLException e) {
                Log.e("loglar_BackroundWorker", "SSL Error: " + e.toString(), e);
                // Every failure becomes a JSON string with code -1, so onPostExecute always passes
                // a string to ReklamData.
                return "{\"code\": -1, \"message\": \"SSL error: " + e.getMessage() + "\"}";
            } catch (Exception e) { // Diğer ağ hataları
                Log.e("loglar_BackroundWorker", "Network Error: " + e.toString(), e);
                return "{\"code\": -1, \"message\": \"Network error: " + e.getMessage() + "\"}";
            } finally {
                // Bağlantıyı her durumda kapat
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so ReklamData can start the ad SDKs and the
            // consent form directly.
            super.onPostExecute(result);
            // Sonucu ReklamData metoduna gönder
            ReklamData(result);
        }
    }
}
