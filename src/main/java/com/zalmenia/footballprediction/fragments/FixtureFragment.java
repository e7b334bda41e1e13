/*
 * Shows the football fixtures for one day, fetched as JSON from the server named by
 * R.string.core_server_url, and lets the user filter them by date, by a live-only feed, by top
 * leagues, by all leagues, by a favourite league, or by any league picked from a country list in a
 * slide-down panel. Filter changes set shared fields (strTarih, isLive, isTopLagues, strLigId,
 * strLigSezonu, strCountryId) and start BackroundWorkerFixture. Its onPostExecute hands the body
 * to VeriIslemeBasladi for parsing and league filtering, then to VeriListeleme for sorting, search
 * filtering, grouping, ad insertion and binding a RecyclerViewAdapter. A league pick first runs
 * BackroundWorkerLigSezonu to fill strLigSezonu. The league panel loads lazily:
 * BackroundWorkerLigler parses leagues and starts BackroundWorkerUlkeler, which builds the country
 * rows.
 */
package com.zalmenia.footballprediction.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.ReklamRecyclerview;
import com.zalmenia.footballprediction.activitys.CouponActivity;
import com.zalmenia.footballprediction.activitys.OddsActivity;
import com.zalmenia.footballprediction.adapter.RecyclerViewAdapter;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.MyTimeSpan;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelFixtureItem;
import com.zalmenia.footballprediction.modeller.ModelLigler;
import com.zalmenia.footballprediction.modeller.ModelNotifi;
import com.zalmenia.footballprediction.modeller.ModelUlkeler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network work runs in AsyncTask subclasses whose onPostExecute runs on the main thread, so the
 * parsing and view-building methods touch views directly. The fields below are the state that
 * those tasks and the click handlers share.
 */
public class FixtureFragment extends Fragment {
    private static final String TAG = "loglar_FixtureFragment";
    TextView bugun, txtLive;
    ImageView takvim;
    TextView aktivTvTarihButton;
    View root;
    /**
     * Date sent as the date query parameter, in yyyy-MM-dd form; TarihStrineCevir and the date
     * picker set it, and the live feed ignores it.
     */
    String strTarih;
    String sonAramaDatasi;
    /**
     * Chooses the sort key in VeriListeleme: true sorts by kick-off time string, false by league
     * id. Basla reads it back with ga.BoolAl and the sort toggle passes each new value to
     * ga.BoolKaydet under the same key.
     */
    boolean isTimeSirala = true;
    EditText editFixtureSearch;
    RecyclerView recyclerView;
    LayoutInflater inflater;
    LinearLayout itemcontiner, conLigler, conUlkelerForLigler, conLiglerAll;
    HorizontalScrollView conLiglerScrol;
    DrawerLayout drawer;
    NestedScrollView scrollView2;
    ImageView imgFixtureSearchClose, imgSiralama;
    FrameLayout conArama;
    Toolbar toolbar;
    /**
     * Raw body of the last fixture response. Keeping it lets VeriIslemeBasladi re-parse without a
     * new request, which is what the sort toggle relies on.
     */
    String sonCekilenVeri;
    public ProgressDialog progress;
    NavigationView navigationView;
    private TextView badgeCounter;
    /**
     * Coupon toolbar item; it stays null until onCreateOptionsMenu runs, and until then
     * updateCouponCounter only logs.
     */
    private MenuItem menuItem;
    ArrayList<ModelUlkeler> modelUlkelerArray;
    /**
     * League ids whose fixtures VeriIslemeBasladi drops unless the user picked that league; filled
     * once in Basla from ga.GetBlockLig.
     */
    List<ModelLigler> modelLiglerBlockArray;
    /**
     * Every league parsed from the leagues endpoint. UlkeLgleriniGoster filters it by country code
     * and AramaLigler filters it by name.
     */
    ArrayList<ModelLigler> modelLiglerArray;
    LinearLayout anaBtnLiveScore, anaBtnStats, anaBtnPridictions, anaBtnNews;
    /**
     * viewLAstClikedCounty is the country row highlighted when the panel's search box is cleared;
     * the index field below selects its country from modelUlkelerArray and starts at 0, the first
     * country.
     */
    View ilkLive, viewLAstClikedCounty;
    EditText editUlkeLigArama;
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    /**
     * Set on the first toggle so that the league and country download starts only once for this
     * fragment instance.
     */
    boolean isStartedLigUlke;
    boolean viewLAstClikedCountyBool;
    int viewLAstClikedCountyId;
    /**
     * List bound to the adapter, so its indices are adapter positions. It is typed Object and
     * passed to reklamRecyclerview.addBannerAds, which is why findFirstLiveMatchIndex checks each
     * entry with instanceof before casting.
     */
    ArrayList<Object> ModelFixtureItemArray;
    /**
     * Fixtures that passed the league rules, before the search filter. VeriListeleme sorts this
     * list in place and reads it again on every search keystroke.
     */
    ArrayList<Object> modelFixtureItemArrayAra;
    GenelAdapter ga;
    FirebaseAnalytics mFirebaseAnalytics;
    String coreServerUrl;
    String serverUrl;
    ReklamRecyclerview reklamRecyclerview;
    private FloatingActionButton fabReload;
    private ProgressBar loadingFab;
    SwipeRefreshLayout simpleSwipeRefreshLayout;
    /**
     * Adapter position of the first live match, or -1. Being public static, it is shared by every
     * instance and readable from other classes; VeriIslemeBasladi resets it before parsing and
     * VeriListeleme recomputes it after ads are inserted.
     */
    public static int firstLiveIncex;
    /**
     * isTopLagues, isLive and the three id strings below are read by
     * BackroundWorkerFixture.doInBackground and VeriIslemeBasladi; an empty id string means no
     * filter on that field.
     */
    boolean isTopLagues;
    boolean isLive;
    boolean isIlkLiveBulundumu;
    String strLigId, strLigSezonu, strCountryId;

    String titleKendisi;
    String titleOnEk;

    /**
     * Position of the first visible row and its top edge in pixels, recorded by the listener in
     * setupScrollListener and used to return to the same row after a reload.
     */
    private int lastFirstVisiblePosition = 0;
    private int lastVisibleItemPositionOffset = 0;
    /**
     * True while a FAB reload is running. It blocks a second reload, keeps the FAB from
     * reappearing on scroll, and makes VeriListeleme restore the saved position; the finally block
     * of VeriIslemeBasladi clears it.
     */
    private boolean isLoadingData = false;
    /**
     * Stays true until the first automatic jump to a live match or until the user toggles the
     * sort, so that jump happens at most once.
     */
    private boolean isIlkAcilis = true;
    /**
     * Snapshot of the first live fixture found in the current parse; it is reset to null before
     * each parse and only written to the log.
     */
    private ModelcanliMac ilkcanliMac = null;

    // Reklam
    ArrayList<Integer> showedAdsArray;
    /**
     * Kept so VeriListeleme can detach the previous ad listener before adding a new one; otherwise
     * each rebind would stack another listener requesting ads on every scroll state change.
     */
    private RecyclerView.OnScrollListener reklamScrollListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without setHasOptionsMenu the fragment's onCreateOptionsMenu and onOptionsItemSelected
        // would not be called.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Load saved selections when fragment is created
        OddsActivity.loadSavedSelections(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The badge update has effect only once menuItem exists; onCreateOptionsMenu repeats the
        // call after creating it.
        super.onViewCreated(view, savedInstanceState);
        // Load and update counter when view is created
        updateCouponCounter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Load and update counter when fragment starts
        updateCouponCounter();
    }

    @Override
    public void onResume() {
        // Refreshing here keeps the badge and the highlighted odds current when the user comes
        // back from another screen.
        super.onResume();
        // Update counter when fragment resumes
        updateCouponCounter();
        
        // Refresh RecyclerView adapter to show selected odds
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            // Only a RecyclerViewAdapter has loadSelectedOdds, so any other adapter is left alone;
            // notifyDataSetChanged rebinds every row so the reloaded selections show.
            if (recyclerView.getAdapter() instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) recyclerView.getAdapter()).loadSelectedOdds();
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the current selection count and shows the badge with that number when it is above
     * zero, hiding it at zero. The badge is looked up from the action view on each call, not taken
     * from the badgeCounter field. Any exception is logged and swallowed, leaving the badge as it
     * was.
     */
    private void updateCouponCounter() {
        try {
            if (menuItem != null && isAdded()) {
                // Reload selections from SharedPreferences
                OddsActivity.loadSavedSelections(requireContext());
                int count = OddsActivity.getSelectionCount();

                Log.d(TAG, "Updating counter. Selection count: " + count);

                menuItem.setVisible(true);
                View actionView = menuItem.getActionView();
                if (actionView != null) {
                    TextView badgeCounter = actionView.findViewById(R.id.badge_counter);
                    if (badgeCounter != null) {
                        if (count > 0) {
                            badgeCounter.setText(String.valueOf(count));
                            badgeCounter.setVisibility(View.VISIBLE);
                        } else {
                            badgeCounter.setVisibility(View.GONE);
                        }
                    }
                }
                // Alpha runs from 0 to 255, so this draws the coupon icon fully opaque on every
                // update.
                menuItem.getIcon().setAlpha(255);
            } else {
                Log.d(TAG, "MenuItem is null or Fragment is not attached");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error updating counter: " + e.getMessage());
        }
    }

    // Add a method to listen for page changes
    private void setupPageChangeListener() {
        // Refreshes the badge each time scrolling comes to rest, in addition to the lifecycle
        // callbacks; it needs recyclerView already looked up, which onCreateView does just before
        // calling it.
        if (recyclerView != null) {
            // Add scroll listener to detect when we navigate to a new page
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateCouponCounter();
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // root must exist before Basla, which finds every view through it and also fires the first
        // fixture request.
        root = inflater.inflate(R.layout.fragment_fixture, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getContext());
        // Fixture baslama metodu
        Basla();
        recyclerView = root.findViewById(R.id.continerR);
        // This listener and the one from setupScrollListener stay attached for the fragment's
        // life; VeriListeleme adds and replaces a separate ad listener on each rebind.
        setupPageChangeListener();

        // Initialize Fab
        fabReload = root.findViewById(R.id.fabReload);
        loadingFab = root.findViewById(R.id.loadingFab);

        // Add Fab click listener
        fabReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the current filters while keeping the scroll position; see
                // reloadDataInBackground.
                reloadDataInBackground();
            }
        });

        // Add scroll listener
        setupScrollListener();

        return root;
    }


    /**
     * Opens the system settings screen for the draw-over-other-apps permission of this package;
     * the result returns through onActivityResult with CODE_DRAW_OVER_OTHER_APP_PERMISSION as
     * request code.
     */
    private void askPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
    }

    /**
     * Runs once from onCreateView: creates the lists and helpers, looks up views, wires listeners,
     * builds the league strip and starts the first request. The lists and modelLiglerBlockArray
     * must exist before any response is parsed, and strTarih must be set before VeriGetirStert
     * builds the first URL.
     */
    void Basla() {

        inflater = GenelAdapter.InflateService(getContext());
        Log.d("asd", "uygulama açıldı");

        titleKendisi = getActivity().getResources().getString(R.string.title_fixture);
        titleOnEk = "";
        ModelFixtureItemArray = new ArrayList<Object>();
        modelFixtureItemArrayAra = new ArrayList<Object>();
        modelUlkelerArray = new ArrayList<ModelUlkeler>();
        modelLiglerArray = new ArrayList<ModelLigler>();

        recyclerView = root.findViewById(R.id.continerR);

        coreServerUrl = getActivity().getResources().getString(R.string.core_server_url);
        // Day offset 0 sets strTarih to today's date.
        TarihStrineCevir(0);
        ga = new GenelAdapter(getContext());
        reklamRecyclerview = new ReklamRecyclerview(getContext());
        modelLiglerBlockArray = ga.GetBlockLig();
        itemcontiner = root.findViewById(R.id.continer);
        conLigler = root.findViewById(R.id.conLigler);
        conLiglerScrol = (HorizontalScrollView) root.findViewById(R.id.conLiglerScrol);
        scrollView2 = root.findViewById(R.id.scrollView2);

        // Ligler Yeni
        conUlkelerForLigler = (LinearLayout) root.findViewById(R.id.conUlkelerForLigler);
        conLiglerAll = (LinearLayout) root.findViewById(R.id.conLiglerAll);

        // Reklam
        showedAdsArray = new ArrayList<Integer>();

        // imgSiralama must be found before TariheGoreGetir, which attaches its click listener; the
        // icon shown is the one for switching to the other order.
        imgSiralama = (ImageView) root.findViewById(R.id.imgSiralama);
        if (ga.BoolAl("isTimeSirala")) {
            isTimeSirala = true;
            imgSiralama.setImageResource(R.drawable.folder_list_icon);
        } else {
            isTimeSirala = false;
            imgSiralama.setImageResource(R.drawable.clock_list_icon);
        }
        conArama = root.findViewById(R.id.conArama);
        imgFixtureSearchClose = root.findViewById(R.id.imgFixtureSearchClose);
        editFixtureSearch = root.findViewById(R.id.editFixtureSearch);
        // Event ları çalıştır
        AramaEvents();
        // TariheGoreGetir sets the today label and titleOnEk; LiglerButtonAyarla fills conLigler
        // so that child 0 (top leagues) and child 1 (all leagues) exist before any date or league
        // button is used.
        TariheGoreGetir();
        LiglerButtonAyarla();

        // Veri Getir
        strLigId = "";
        strLigSezonu = "";
        strCountryId = "";
        isLive = false;
        isTopLagues = true; // Ligler/topLigler

        simpleSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.simpleSwipeRefreshLayout);
        simpleSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), R.color.sari_ana_renk));
        simpleSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BackroudCalistir();
            }
        });

        final int swipeProsesPoz = getResources().getDimensionPixelOffset(R.dimen.swipeProsesPoz);
        // After the first layout pass the spinner's end offset is set to swipeProsesPoz pixels;
        // the listener removes itself first so this runs only once, and it stops if the fragment
        // is no longer added.
        simpleSwipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                simpleSwipeRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(!isAdded())
                    return;
                Rect rect=new Rect();
                simpleSwipeRefreshLayout.getDrawingRect(rect);
                simpleSwipeRefreshLayout.setProgressViewOffset(false, 0, swipeProsesPoz);
            }
        });

        FrameLayout frameSliderMenuLigler = (FrameLayout) root.findViewById(R.id.frameSliderMenuLigler);
        // The header button opens or closes the league panel; the first open also starts the
        // league download.
        frameSliderMenuLigler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });

        // First fixture request with the start filters set just above.
        VeriGetirStert();
    }

    // Slide Menu
    boolean bbb = false;

    /**
     * Flips the panel between open and closed, swapping the arrow icon and sliding frameLiglerCon
     * in or out from the top over 300 ms. beginDelayedTransition must be called before the
     * visibility change so that the change is animated.
     */
    private void toggle() {

        // Load ligs first time
        if (!isStartedLigUlke) {
            isStartedLigUlke = true;
            BackroundWorkerLigler backroundWorkerLigler = new BackroundWorkerLigler();
            backroundWorkerLigler.execute();
        }

        // The league download is started before this guard, so it runs even if the activity is
        // already gone.
        if (getActivity() == null)
            return;

        if (bbb) {
            bbb = false;
            ImageView imgButton = (ImageView) root.findViewById(R.id.imgBtnSliderMenuLigler);
            if (imgButton != null) {
                imgButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.more_ligs_icon));
            }
        } else {
            bbb = true;
            ImageView imgButton = (ImageView) root.findViewById(R.id.imgBtnSliderMenuLigler);
            if (imgButton != null) {
                imgButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.close_ligs_arrow));
            }
        }

        View mView = root.findViewById(R.id.frameLiglerCon);
        ViewGroup suSun = root.findViewById(R.id.parent);
        if (suSun == null)
            return;

        Transition transition = new Slide(Gravity.TOP);
        transition.setDuration(300);
        transition.addTarget(R.id.frameLiglerCon);

        TransitionManager.beginDelayedTransition(suSun, transition);
        if (mView != null) {
            mView.setVisibility(bbb ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Same slide animation as toggle but always ends closed; used after a league pick and before
     * the fixture search opens.
     */
    private void toggleClose() {
        if (getActivity() == null)
            return;

        bbb = false;
        ImageView imgButton = (ImageView) root.findViewById(R.id.imgBtnSliderMenuLigler);
        if (imgButton != null) {
            imgButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.more_ligs_icon));
        }

        View mView = root.findViewById(R.id.frameLiglerCon);
        ViewGroup suSun = root.findViewById(R.id.parent);
        if (suSun == null)
            return;

        Transition transition = new Slide(Gravity.TOP);
        transition.setDuration(300);
        transition.addTarget(R.id.frameLiglerCon);

        TransitionManager.beginDelayedTransition(suSun, transition);
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container, shows the spinner and starts a fetch; LigSezonuSuz calls it once
     * strLigSezonu is settled. setRefreshing is posted to the view's queue, so it runs on the main
     * thread after the current work.
     */
    public void VeriGetirStertSonCekilen () {
        isIlkLiveBulundumu = false;
        if (itemcontiner.getChildCount() > 0)
            itemcontiner.removeAllViews();
        simpleSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                simpleSwipeRefreshLayout.setRefreshing(true);
            }
        });
        BackroudCalistir();
    }

    /**
     * Same steps as VeriGetirStertSonCekilen; date, live and country changes reach the server
     * through this method.
     */
    public void VeriGetirStert () {
        isIlkLiveBulundumu = false;
        if (itemcontiner.getChildCount() > 0)
            itemcontiner.removeAllViews();
        simpleSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                simpleSwipeRefreshLayout.setRefreshing(true);
            }
        });
        BackroudCalistir();
    }

    // Arka planda calismasi için.
    public void BackroudCalistir() {
        BackroundWorkerFixture backroundWorkerFixture = new BackroundWorkerFixture();
        backroundWorkerFixture.execute();
    }

    //// Arka Plans işlemleri
    public class BackroundWorkerFixture extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String json = "";

            // A country id takes precedence: with strCountryId set only country_id is sent.
            // Otherwise leagues and season are added only for a chosen league, for example
            // strLigId 7 and strLigSezonu 5 give &leagues=7&season=5; top and all leagues send
            // nothing extra and are filtered on the device.
            String uzantiLigIDAlanlar = "";
            if (strCountryId.isEmpty()) {
                if (!strLigId.isEmpty()) {
                    uzantiLigIDAlanlar = "&leagues=" + strLigId + "&season=" + strLigSezonu;
                }
            }
            else {
                uzantiLigIDAlanlar = "&country_id=" + strCountryId;
            }


            String url = coreServerUrl + "/fixture/fixtures?date=" + strTarih +
                    "&timezone=" + MainActivity.timeZone.getID() + uzantiLigIDAlanlar;

            // The live feed replaces the URL completely, so date and league filters do not reach
            // the server. Each branch also logs a screen_view event to Firebase Analytics with its
            // own screen name.
            if (isLive) {
                url = coreServerUrl + "/fixture/live?live=all&timezone=" + MainActivity.timeZone.getID();
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Live");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Fixture Fragment Live");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "FixtureFragmentLive");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "All");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Fixture Fragment All");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "FixtureFragmentAll");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
            }

            Log.d("asd", url);
            Log.d("url-fix", url);
            HttpURLConnection conn = null;
            try {
                Log.d("url", url);
                // A fixed custom header and a desktop browser User-Agent are sent with every
                // fixture request.
                String headerNameforXML = "X-XmlAX";
                String headerValueOfXML = "x-http";
                final URL obj = new URL(url);
                conn = (HttpURLConnection) obj.openConnection();
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/108.0.0.0 Safari/537.36");
                conn.setRequestProperty(headerNameforXML, headerValueOfXML);
                // Connect and read timeouts are 10 seconds each, given in milliseconds; a timeout
                // ends in the catch with an empty result.
                conn.setConnectTimeout(10*1000);
                conn.setReadTimeout(10*1000);
                conn.connect();

                InputStream in;
                // A 500 response is read from the error stream so its body still reaches the
                // parser. For other error codes of 400 and above, getInputStream throws and json
                // stays empty.
                if (conn.getResponseCode() == 500) {
                    in = conn.getErrorStream(); // Server returned HTTP error code.
                }
                else {
                    in = conn.getInputStream();
                }

                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();

                String line = null;
                // readLine drops line breaks, so the lines are joined without them; JSON parsing
                // is not affected.
                while ((line = reader.readLine()) != null){

                    sb.append(line);
                }

                in.close();
                json = sb.toString();
            }
            catch (Exception e) {
                Log.d("hata", e.toString());
            }
            finally {
                // The finally block disconnects on success and on failure alike.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return json;
        }

        @Override
        protected void onPostExecute(String sonuc) {
            super.onPostExecute(sonuc);
            // onPostExecute runs on the main thread, so the parse and the view updates that follow
            // can touch views directly.
            sonCekilenVeri = sonuc;
            // Veriyi Işlemeye Başla
            VeriIslemeBasladi();
        }
    }

    /**
     * Puts the data_bulunamadi layout into the list area, stops the spinner, swaps the loading
     * indicator back to the FAB and clears isLoadingData. It returns early when the fragment is
     * detached, because inflating and updating views then could fail. The message argument is not
     * shown on screen.
     */
    private void handleError(String errorMessage) {
        try {
            if (getContext() == null || !isAdded()) {
                return;
            }

            if (itemcontiner != null) {
                View hataView = inflater.inflate(R.layout.data_bulunamadi, null);
                itemcontiner.removeAllViews();
                itemcontiner.addView(hataView);
            }

            // UI elemanlarını güvenli bir şekilde güncelle
            if (simpleSwipeRefreshLayout != null) {
                simpleSwipeRefreshLayout.setRefreshing(false);
            }
            if (loadingFab != null) {
                loadingFab.setVisibility(View.GONE);
            }
            if (fabReload != null) {
                fabReload.setVisibility(View.VISIBLE);
            }

            // Set loading state to false
            isLoadingData = false;

        } catch (Exception e) {
            Log.e("FixtureFragment", "Error in handleError: " + e.getMessage());
        }
    }

    /**
     * Parses sonCekilenVeri into ModelFixtureItem objects in modelFixtureItemArrayAra, keeping
     * only fixtures that pass the league rules, then calls VeriListeleme. The sort toggle calls it
     * directly to re-run on the cached body. On empty input or a parse failure the no-data view is
     * shown, and the finally block stops the spinner and clears isLoadingData on every path, early
     * returns included.
     */
    void VeriIslemeBasladi () {
        try {
            // A response can arrive after the fragment is detached; resources and views are then
            // not usable, so the method stops here.
            if (getContext() == null || !isAdded()) {
                Log.e("FixtureFragment", "Context is null or fragment not added");
                isLoadingData = false;
                return;
            }

            // An empty body is what every failed request produces, so this is the usual
            // network-error path.
            if (sonCekilenVeri == null || sonCekilenVeri.isEmpty()) {
                Log.e("FixtureFragment", "sonCekilenVeri is null or empty");
                if (simpleSwipeRefreshLayout != null) {
                    simpleSwipeRefreshLayout.setRefreshing(false);
                }
                if (itemcontiner != null) {
                    View hataView = inflater.inflate(R.layout.data_bulunamadi, null);
                    itemcontiner.removeAllViews();
                    itemcontiner.addView(hataView);
                }
                isLoadingData = false;
                return;
            }

            Log.d("asd", "başladı");
            // Clear existing data
            if (modelFixtureItemArrayAra != null) {
                modelFixtureItemArrayAra.clear();
            }
            if (recyclerView != null) {
                recyclerView.removeAllViews();
            }
            if (itemcontiner != null) {
                itemcontiner.removeAllViews();
            }

            // Reset firstLiveIncex before parsing
            ilkcanliMac = null;
            firstLiveIncex = -1;

            // Json dan verileri çek ve listeye at.
            JSONObject jsonObjectKok = new JSONObject(sonCekilenVeri);
            JSONArray jsonArray = jsonObjectKok.getJSONArray("response");

            for (int i = 0; i < jsonArray.length(); i++) {
                String ligId = jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString();

                // Lig Engelli mi kontrol et
                boolean ligBlock = true;
                // ligBlock being true means the fixture is kept. Three checks run in order: first
                // the block list, then the single-league filter, which overwrites it, then the
                // top-league filter, which only narrows the result. A league found in
                // modelLiglerBlockArray is dropped.
                for (int j = 0; j < modelLiglerBlockArray.size(); j++) {
                    if (modelLiglerBlockArray.get(j).getLeague_id().equals(ligId))
                        ligBlock = false;
                }

                // Eğer sadece bir ligden gelecekse..
                if (!strLigId.isEmpty()) {
                    // A chosen league replaces the block result entirely, so a league on the block
                    // list is still shown when the user picks it, and every other league is
                    // dropped.
                    ligBlock = ligId.equals(strLigId);
                }

                // top lagues mi kontrol et
                if (isTopLagues && strLigId.isEmpty()) {
                    // Worked case: top leagues on, no league chosen, league 5 not blocked and
                    // absent from R.array.top_lagues; ligBlock is true after the block check,
                    // stays true, then true && false gives false and the fixture is dropped.
                    String[] options = getResources().getStringArray(R.array.top_lagues);
                    boolean TopLigMI = false;

                    for(String topLigId : options) {
                        if (ligId.equals(topLigId)) {
                            TopLigMI = true;
                        }
                    }
                    // Without a chosen league, only unblocked leagues in R.array.top_lagues are
                    // kept.
                    ligBlock = ligBlock && TopLigMI;
                }

                if (ligBlock) {
                    // Each getter chain throws JSONException when a key is missing, which aborts
                    // the whole parse instead of skipping the one fixture.
                    ModelFixtureItem mItem = new ModelFixtureItem();
                    mItem.setDataJson(jsonArray.getJSONObject(i).toString());
                    mItem.setMatch_id(jsonArray.getJSONObject(i).getJSONObject("fixture").get("id").toString());
                    mItem.setCountry_id(jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                    mItem.setCountry_name(jsonArray.getJSONObject(i).getJSONObject("league").get("country").toString());
                    mItem.setLeague_id(jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                    mItem.setLeague_name(jsonArray.getJSONObject(i).getJSONObject("league").get("name").toString());
                    mItem.setLeague_season(jsonArray.getJSONObject(i).getJSONObject("league").get("season").toString());
                    mItem.setMatch_hometeam_name(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("name").toString());
                    mItem.setMatch_awayteam_name(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("name").toString());
                    // A JSON null score reaches toString as the text null and is passed through
                    // StringIslemeri-style handling in StringIslemleri.NullToTire before being
                    // stored.
                    mItem.setMatch_hometeam_score(StringIslemleri.NullToTire(jsonArray.getJSONObject(i).getJSONObject("goals").get("home").toString()));
                    mItem.setMatch_awayteam_score(StringIslemleri.NullToTire(jsonArray.getJSONObject(i).getJSONObject("goals").get("away").toString()));
                    mItem.setTeam_home_badge(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("logo").toString());
                    mItem.setTeam_away_badge(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("logo").toString());

                    // Set live status
                    String matchStatus = jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("short").toString();

                    // Set live status and minutes
                    if (matchStatus.equals("1H") || 
                        matchStatus.equals("HT") || 
                        matchStatus.equals("2H") || 
                        matchStatus.equals("ET") || 
                        matchStatus.equals("P") || 
                        matchStatus.equals("VT") || 
                        matchStatus.equals("SUSP") || 
                        matchStatus.equals("INT")) {
                        // Only these statuses set match_live to 1 and store elapsed and extra
                        // minutes; the first fixture in response order to match becomes
                        // ilkcanliMac.
                        mItem.setMatch_live("1");
                        mItem.setMatch_minut(StringIslemleri.NullToTire(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("elapsed").toString()));
                        mItem.setMatch_minut_extra(StringIslemleri.NullToTire(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("extra").toString()));

                        // Check for first live match
                        if (ilkcanliMac == null) {
                            ilkcanliMac = new ModelcanliMac(
                                mItem.getMatch_id(),
                                mItem.getMatch_hometeam_name(),
                                mItem.getMatch_awayteam_name(),
                                mItem.getMatch_hometeam_score() + "-" + mItem.getMatch_awayteam_score(),
                                mItem.getMatch_minut(),
                                matchStatus
                            );
                            Log.d(TAG, "İlk canli maç bulundu: " + ilkcanliMac.toString());
                        }
                    }
                    else {
                        mItem.setMatch_live("0");
                    }

                    mItem.setMatch_status(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("short").toString());

                    // Integer.parseInt throws NumberFormatException on a non-numeric timestamp,
                    // which ends in the generic catch and shows the no-data view.
                    int iiii = Integer.parseInt(jsonArray.getJSONObject(i).getJSONObject("fixture").get("timestamp").toString());
                    MyTimeSpan myTimeSpan = new MyTimeSpan(iiii);

                    // SimpleDateFormat.parse reads from the start of the text and ignores what
                    // follows, so a value with a zone offset after the seconds is read up to the
                    // seconds only, in the device's default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(sdf.parse(jsonArray.getJSONObject(i).getJSONObject("fixture").get("date").toString()));

                    mItem.setDateTimeSpan(cal.getTimeInMillis());
                    // match_time is a zero-padded HH:mm string, so string order equals time order
                    // within a day, for example 09:30 before 10:15; VeriListeleme sorts on this.
                    mItem.setMatch_date(new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
                    mItem.setMatch_time(new SimpleDateFormat("HH:mm").format(cal.getTime()));
                    mItem.setMatch_hometeam_id(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("id").toString());
                    mItem.setMatch_awayteam_id(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("id").toString());
                    // Empty lists are set here, so scorers and cards are not filled from this
                    // response.
                    mItem.setGoalscorer(new ArrayList<>());
                    mItem.setCards(new ArrayList<>());

                    modelFixtureItemArrayAra.add(mItem);
                }
            }

            // Verileri listeleme metodunu çağır
            VeriListeleme("");

        } catch (JSONException e) {
            Log.e("FixtureFragment", "JSON parsing error: " + e.getMessage());
            handleError("Veri işlenirken bir hata oluştu");
        } catch (ParseException e) {
            Log.e("FixtureFragment", "Date parsing error: " + e.getMessage());
            handleError("Tarih işlenirken bir hata oluştu");
        } catch (Exception e) {
            Log.e("FixtureFragment", "Unexpected error: " + e.getMessage());
            handleError("Beklenmeyen bir hata oluştu");
        } finally {
            if (simpleSwipeRefreshLayout != null) {
                simpleSwipeRefreshLayout.setRefreshing(false);
            }
            isLoadingData = false;
        }
    }


////// Arama //////////
    void AramaEvents () {
        // Three or more characters filter the list; anything shorter shows every fixture. Example:
        // typing ars filters, deleting back to ar shows all again. The key is lowercased because
        // VeriListeleme compares lowercased team names.
        editFixtureSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 3) {
                    VeriListeleme(String.valueOf(s).toLowerCase());
                }
                else {
                    VeriListeleme("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The close button resets the list and hides the search bar; see AramaGizle.
        imgFixtureSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AramaGizle();
            }
        });
    }

    /**
     * Rebuilds the adapter list from modelFixtureItemArrayAra for a lowercase search key, where
     * empty means no filter. Steps: sort, split into two groups, mark league headers, add ads,
     * find the first live position, bind a new adapter and ad listener, show the no-data view if
     * empty, then restore the scroll position or jump to the first live match.
     */
    void VeriListeleme (String whereString) {
        // Clear showedAdsArray when the array is cleared or set again
        showedAdsArray.clear();
        if (modelFixtureItemArrayAra.size() > 0 ) {
            Log.d("asd", "Veri işlendi");
            // Collections.sort is stable, so fixtures with equal keys keep their parsed order.
            // League ids compare as strings, so 100 sorts before 39; times compare as HH:mm
            // strings.
            Collections.sort(modelFixtureItemArrayAra, new Comparator() {
                public int compare(Object md1, Object md2) {
                    ModelFixtureItem cv1 = (ModelFixtureItem) md1;
                    ModelFixtureItem cv2 = (ModelFixtureItem) md2;

                    if (isTimeSirala)
                        return cv1.getMatch_time().compareToIgnoreCase(cv2.getMatch_time());
                    else
                        return cv1.getLeague_id().compareToIgnoreCase(cv2.getLeague_id());
                }
            });
        }


        /// ARAMAYA göre filtreleyip listeye at
        ArrayList<Object> itemsLiveArray = new ArrayList<Object>();
        ArrayList<Object> itemsFinisItemArray = new ArrayList<Object>();

        for (int i = 0; i < modelFixtureItemArrayAra.size(); i++) {
            ModelFixtureItem mFixtureItem = (ModelFixtureItem) modelFixtureItemArrayAra.get(i);
            String homeArama = (String) mFixtureItem.getMatch_hometeam_name();
            String awayArama = (String) mFixtureItem.getMatch_awayteam_name();

            // Türkçe içinde büyük i harfi olsa bile döner büyük olana çevirsin diye yaptık

            homeArama = homeArama.toLowerCase().replace("ı", "i");
            awayArama = awayArama.toLowerCase().replace("ı", "i");

            // An empty key keeps every fixture; otherwise either team name must contain the key. A
            // fixture with match_live 1 or a status in the list goes to itemsLiveArray, for
            // example FT; any status outside the list goes to itemsFinisItemArray, which is shown
            // after the first group.
            if (whereString.isEmpty() || homeArama.contains(whereString) || awayArama.contains(whereString) ) {
                // Canli maclar itemsLiveArray içinde olsun.
                if (mFixtureItem.getMatch_live().equals("1")){
                    itemsLiveArray.add(mFixtureItem);
                } else {
                    if (mFixtureItem.getMatch_status().trim().equals("NS") ||
                            mFixtureItem.getMatch_status().trim().equals("FT") ||
                            mFixtureItem.getMatch_status().trim().equals("AET") ||
                            mFixtureItem.getMatch_status().trim().equals("1H") ||
                            mFixtureItem.getMatch_status().trim().equals("HT") ||
                            mFixtureItem.getMatch_status().trim().equals("2H") ||
                            mFixtureItem.getMatch_status().trim().equals("ET") ||
                            mFixtureItem.getMatch_status().trim().equals("BT") ||
                            mFixtureItem.getMatch_status().trim().equals("P") ||
                            mFixtureItem.getMatch_status().trim().equals("INT") ||
                            mFixtureItem.getMatch_status().trim().equals("LIVE") ||
                            mFixtureItem.getMatch_status().trim().equals("PEN")
                       ) {
                        itemsLiveArray.add(mFixtureItem);
                    }
                    else {
                        itemsFinisItemArray.add(mFixtureItem);
                    }

            }
            }
        }

        // The bound list is cleared and refilled, first group then second.
        ModelFixtureItemArray.clear();

        // Seçilmişleri Listeye Ekle
        String itemIdk = "0";
        if (itemsLiveArray.size() > 0) {
            for (int i = 0; i < itemsLiveArray.size(); i++) {
                ModelFixtureItemArray.add(itemsLiveArray.get(i));
                ModelFixtureItem mFixtureItem = (ModelFixtureItem) itemsLiveArray.get(i);
                // Başlık Çıksın mı
                if (!mFixtureItem.getLeague_id().equals(itemIdk)) {
                    mFixtureItem.setBalikGosterilsinmi(true);
                }
                else {
                    mFixtureItem.setBalikGosterilsinmi(false);
                }
                itemIdk = mFixtureItem.getLeague_id();
            }
        }

        // Eğer Bitmişlerimiz Varsa
        itemIdk = "0";
        if (itemsFinisItemArray.size() > 0) {
            for (int i = 0; i < itemsFinisItemArray.size(); i++) {
                ModelFixtureItemArray.add(itemsFinisItemArray.get(i));
                ModelFixtureItem mFixtureItem = (ModelFixtureItem) itemsFinisItemArray.get(i);
                // Başlık Çıksın mı
                if (!mFixtureItem.getLeague_id().equals(itemIdk)) {
                    mFixtureItem.setBalikGosterilsinmi(true);
                }
                else {
                    mFixtureItem.setBalikGosterilsinmi(false);
                }
                itemIdk = mFixtureItem.getLeague_id();
            }
        }

        // Add banner ads if there are live matches
        if (itemsLiveArray.size() > 0) {
            // Ads are inserted only when itemsLiveArray has items; 0 is then recorded in
            // showedAdsArray, the list that the scroll listener passes to ga.ReklamIdexiniBul.
            reklamRecyclerview.addBannerAds(ModelFixtureItemArray, MainActivity.ITEMS_PER_AD_Fixture);
            reklamRecyclerview.loadBannerAds(ModelFixtureItemArray);
            showedAdsArray.add(0);
        }

        
        // Update first live match index
        firstLiveIncex = findFirstLiveMatchIndex();
        Log.d("asd-firstLiveIncex", String.valueOf(firstLiveIncex));
        

        //  Listele
        Log.d("asd", "Collections işlendi");
        List<ModelNotifi> modelNotifi = ga.GetNotifi();
        // A new adapter and a new LinearLayoutManager are set on every call, which puts the list
        // back at the top; the position restore at the end of this method exists for that reason.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this.getContext(), ModelFixtureItemArray, FixtureFragment.this, modelNotifi );
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // Removing the previous listener keeps a single ad listener per bound list.
        if (reklamScrollListener != null) {
            recyclerView.removeOnScrollListener(reklamScrollListener);
        }
        reklamScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                int firstVisibleItem, lastVisibleitem;
                firstVisibleItem = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleitem = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();

                // Reklam Index i Tespiti
                int reklamIndex = ga.ReklamIdexiniBul(firstVisibleItem, lastVisibleitem, ModelFixtureItemArray.size(), showedAdsArray, MainActivity.ITEMS_PER_AD_Fixture);

                if (reklamIndex != -1) {
                    showedAdsArray.add(reklamIndex);
                    reklamRecyclerview.loadBannerAd(reklamIndex, ModelFixtureItemArray);
                }
                Log.d("asd-recycler ", "first:" + firstVisibleItem + " last:" + lastVisibleitem + " reklam:" + reklamIndex);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(reklamScrollListener);

        // An empty result after the search or league filter shows data_bulunamadi in the separate
        // itemcontiner area above the list.
        if (ModelFixtureItemArray.size()  == 0) {
            View hataView  = inflater.inflate(R.layout.data_bulunamadi, null);
            itemcontiner.removeAllViews();
            itemcontiner.addView(hataView);
        }
        else {
            itemcontiner.removeAllViews();
        }

        simpleSwipeRefreshLayout.setRefreshing(false);
        Log.d("asd", "bitti");
        // Eğer sayfa yüklenirken veri yeniden yükleniyorsa pozisyonu koru
        if (isLoadingData && lastFirstVisiblePosition > 0) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(lastFirstVisiblePosition, lastVisibleItemPositionOffset);
                    }
                }
            });
        }
        // Eğer saate göre sıralama yapılıyorsa ve ilk açılışsa canlı maça scroll yap
        else if (isTimeSirala && isIlkAcilis  && firstLiveIncex > 0) {
            scrollToFirstLiveMatch();
            isIlkAcilis = false;  // İlk açılış bayrağını sıfırla
            Log.d(TAG, "First launch scroll to live match. firstLiveIncex: " + firstLiveIncex);
        }
    }

    // Helper method to find first live match index
    private int findFirstLiveMatchIndex() {
        for (int i = 0; i < ModelFixtureItemArray.size(); i++) {
            if (i % MainActivity.ITEMS_PER_AD_Fixture == 0) continue;
            try {
                Object item = ModelFixtureItemArray.get(i);
                if (item instanceof ModelFixtureItem && ((ModelFixtureItem) item).getMatch_live().equals("1")) {
                    return i;
                }
            } catch (Exception e) {
                Log.e(TAG, "Error checking live match: " + e.getMessage());
            }
        }
        return -1;
    }

    // Scroll list to first live match
    private void scrollToFirstLiveMatch() {
        if (firstLiveIncex > 0 && recyclerView != null && isTimeSirala) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            // Get the offset from dimens
                            int offset = getResources().getDimensionPixelOffset(R.dimen.fixture_item_offset);
                            
                            // Scroll to the position with offset
                            layoutManager.scrollToPositionWithOffset(firstLiveIncex, offset);
                            Log.d(TAG, "Scrolled to first live match at position: " + firstLiveIncex);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error scrolling to live match: " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Scrolls the NestedScrollView vertically to a descendant that may be nested several levels
     * deep; errors such as a missing ancestor are only logged.
     */
    private void scrollToView(NestedScrollView scrollViewParent, View view) {
        try {
            Point childOffset = new Point();
            getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
            scrollViewParent.smoothScrollTo(0, childOffset.y);
        }
        catch (Exception e) {
            Log.d("asd childOffset", e.getMessage());
        }

    }

    /**
     * Used to get deep child offset.
     *
     * <p>1. We need to scroll to child in scrollview, but the child may not the direct child to scrollview.
     * <p>2. So to get correct child position to scroll, we need to iterate through all of its parent views till the main parent.
     *
     * @param mainParent        Main Top parent.
     * @param parent            Parent.
     * @param child             Child.
     * @param accumulatedOffset Accumulated Offset.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        // Adds the child's left and top, which are relative to its parent, then repeats with the
        // parent as child until the parent equals mainParent. Example: top 40 inside a group at
        // top 200 under mainParent gives y 240. If mainParent is not an ancestor, a non-ViewGroup
        // parent is eventually cast and throws, which every caller catches.
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

/////// USTTEKİ TARİH BUTONLARI ////////////
    public void TariheGoreGetir() {
        Date date = new Date();

        bugun = (TextView) root.findViewById(R.id.txtBugun);
        String formattedDay = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date(date.getYear(), date.getMonth(), date.getDate()));
        String itemBugunTxt = getContext().getResources().getString(R.string.btn_today) + ", " + formattedDay;
        bugun.setText(itemBugunTxt);

        // titleOnEk starts as the today label, so onCreateOptionsMenu's first title includes it.
        titleOnEk = itemBugunTxt;
        aktivTvTarihButton = bugun;

        txtLive = (TextView) root.findViewById(R.id.txtLive);
        takvim = (ImageView) root.findViewById(R.id.imgTakvim);

        bugun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.ReklamKontrol();

                isLive = false;
                aktivTvTarihButton = bugun;
                // The today button resets strTarih to today; TariheButtonAraMetod then switches to
                // all leagues and reloads.
                TarihStrineCevir(0);
                TariheButtonAraMetod(bugun, false);
                titleOnEk = (String) bugun.getText();
                ((AppCompatActivity)(getActivity())).getSupportActionBar().setTitle(getResources().getString(R.string.title_fixture) + " - " + titleOnEk);

            }
        });
        txtLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.ReklamKontrol();

                isLive = true;
                // Passing true leaves the league buttons alone and reloads; the live URL ignores
                // strTarih. Afterwards strLigId is cleared, passing null to LiglerButonlariDizayn
                // resets every strip button without highlighting one, and the strip scrolls to its
                // first button.
                TariheButtonAraMetod(txtLive, true);
                titleOnEk = (String) txtLive.getText();
                ((AppCompatActivity)(getActivity())).getSupportActionBar().setTitle(getResources().getString(R.string.title_fixture) + " - " + getResources().getString(R.string.btn_live));

                strLigId = "";
                LiglerButonlariDizayn(null);
                scrollToViewLigHorizantel(conLiglerScrol, conLigler.getChildAt(0));
            }
        });
        takvim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDatePickerDialog();
            }
        });
        // Flips the order, shows the icon for the other mode and passes the new value to
        // ga.BoolKaydet, then re-parses the cached body instead of fetching. isIlkAcilis is
        // cleared first so the re-parse does not jump to the live match.
        imgSiralama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTimeSirala) {
                    isTimeSirala = false;
                    imgSiralama.setImageResource(R.drawable.clock_list_icon);
                    ga.BoolKaydet("isTimeSirala", false);
                }
                else {
                    isTimeSirala = true;
                    imgSiralama.setImageResource(R.drawable.folder_list_icon);
                    ga.BoolKaydet("isTimeSirala", true);
                }

                // If user manually changes sort, reset firstLaunch to false
                isIlkAcilis = false;
                
                VeriIslemeBasladi();

                // Log current state
                Log.d(TAG, "Sorting changed. isTimeSirala: " + isTimeSirala + ", firstLiveIncex: " + firstLiveIncex);
            }
        });

    }

    /**
     * The dialog opens on today. onDateSet receives year, zero-based month and day; strTarih is
     * the year followed by MM-dd formatted from Date(i, i1, i2). That constructor adds 1900 to its
     * year, but only month and day are taken from it. Example: month index 2, day 7 gives
     * year-03-07.
     */
    public void ShowDatePickerDialog() {
        Calendar calendar2 = Calendar.getInstance();
        final int mYear = calendar2.get(Calendar.YEAR);
        final int mMonth = calendar2.get(Calendar.MONTH);
        final int mDay = calendar2.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                Calendar calendar = new GregorianCalendar();
                calendar.set(Calendar.DAY_OF_MONTH, i2);
                calendar.set(Calendar.MONTH, i1);
                calendar.set(Calendar.YEAR, i);

                strTarih = i + "-" + new SimpleDateFormat("MM-dd", Locale.ENGLISH).format(new Date(i, i1, i2));
                Log.d("asd c", String.valueOf(calendar.toString()));
                Log.d("asd c", strTarih);
                Log.d("asd c", String.valueOf(i1));
                String formattedDay = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date(i, i1, i2));
                titleOnEk = formattedDay;
                ((AppCompatActivity)(getActivity())).getSupportActionBar().setTitle(getResources().getString(R.string.title_fixture) + " - " + formattedDay);

                isLive = false;
                // A picked date leaves no date button active; TariheButtonAraMetod does not read
                // its TextView argument.
                aktivTvTarihButton = null;
                TariheButtonAraMetod(aktivTvTarihButton, false);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Formats today plus the given number of days as yyyy-MM-dd; Date(year, month, day + n) rolls
     * overflow forward, so day 31 plus 1 becomes the first of the next month. Both callers in this
     * class pass 0.
     */
    void TarihStrineCevir(int bolsonraisegunsayisi) {

        Date date = new Date();
        Date date1 = new Date(date.getYear(), date.getMonth(), date.getDate() + bolsonraisegunsayisi);
        strTarih = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date1);
    }
    // Seçilen Tarih Imajini Değiştir.
    public void TariheButtonAraMetod(TextView tewt, boolean Live) {
        if (Live) {
            txtLive.setTextColor(getResources().getColor(R.color.sari_ana_renk));
        }
        else {
            txtLive.setTextColor(getResources().getColor(R.color.beyaz_text));
            // Child 1 is the all-leagues button, because LiglerButtonAyarla adds top leagues at
            // index 0 and all leagues at index 1. The league filters are cleared to match it.
            isTopLagues = false;
            strLigId = "";
            LiglerButonlariDizayn((TextView) conLigler.getChildAt(1));
        }
        VeriGetirStert();
    }

    /**
     * Rebuilds the horizontal strip with top leagues at index 0, all leagues at index 1 and one
     * button per favourite from ga.GetLigFavorite after them, then highlights index 0 to match the
     * start state with isTopLagues true.
     */
    public void LiglerButtonAyarla () {

        conLigler.removeAllViews();
        // Favori ligler varsa bunları da ekle
        List<ModelLigler> modelLiglerFavorite = ga.GetLigFavorite();
        // En Popüler Ligler
        LiglerButtonEkle("",  getContext().getResources().getString(R.string.top_lagues), true, true);
        LiglerButtonEkle("",  getContext().getResources().getString(R.string.all_lagues), true, false);

        for (int i = 0; i < modelLiglerFavorite.size(); i++) {
            LiglerButtonEkle(modelLiglerFavorite.get(i).getLeague_id(), modelLiglerFavorite.get(i).getLeague_name(), false, false);
        }

        // Butonların dizaynını ayarla...
        LiglerButonlariDizayn((TextView) conLigler.getChildAt(0));
    }
    /**
     * An empty id with topLigler true is the top-leagues filter, an empty id with false is all
     * leagues, and any other id selects that league. The click handler casts the inflated root to
     * TextView, so the root of item_fixture_lague_title must be the TextView;
     * LiglerButonlariDizayn casts strip children the same way.
     */
    public void LiglerButtonEkle (String idById, String title, boolean textBold, boolean topLigler) {

        View ligItem  = inflater.inflate(R.layout.item_fixture_lague_title, null);
        TextView txtLig = (TextView) ligItem.findViewById(R.id.txtLig);
        txtLig.setText(title);
        if (textBold) {
            txtLig.setTypeface(txtLig.getTypeface(), Typeface.BOLD);
        }
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Equal left and right margins come from one dimension resource; the float is truncated to
        // whole pixels by the int cast.
        layoutparams.setMargins((int)getContext().getResources().getDimension (R.dimen.item_fixture_ligler_text_margin_left_right), 0, (int)getContext().getResources().getDimension (R.dimen.item_fixture_ligler_text_margin_left_right), 0);
        layoutparams.gravity = Gravity.CENTER_VERTICAL;
        txtLig.setLayoutParams(layoutparams);
        conLigler.addView(ligItem);
        ligItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiglerButtonAraMetod((TextView) ligItem, idById, topLigler);
            }
        });
    }
    /**
     * Applies a strip or panel choice: clears the live and country filters, sets the league and
     * top flag, highlights the button, then GetLigSezon fetches the season before the fixture
     * request so strLigSezonu is current when the URL is built. For top or all leagues strLigId is
     * empty and the season never reaches the URL.
     */
    void LiglerButtonAraMetod(TextView tewt, String ligId, boolean topLigler) {
        // Filtre ile alakalı değerleri değiştir
        MainActivity.ReklamKontrol();
        isLive = false;
        isTopLagues = topLigler;
        strLigId = ligId;
        strCountryId = "";

        LiglerButonlariDizayn(tewt);
        GetLigSezon();
        toggleClose();
        removePhoneKeypad();
        scrollToViewLigHorizantel(conLiglerScrol, tewt);
        txtLive.setTextColor(getResources().getColor(R.color.beyaz_text));
    }

    /**
     * Resets every strip child to the dark colour and the pts55f font, then gives the chosen one
     * yellow and pts57f. Each step swallows exceptions, so a null argument or a TextView not in
     * the strip leaves every button unselected.
     */
    public void LiglerButonlariDizayn (TextView seciliButon) {
        for (int i = 0; i < conLigler.getChildCount(); i++) {
            try {
                Typeface font = ResourcesCompat.getFont(getContext(), R.font.pts55f);
                TextView seciliTeView = (TextView) conLigler.getChildAt(i);
                seciliTeView.setTextColor(getActivity().getResources().getColor(R.color.text_koyu_bir));
                seciliTeView.setTypeface(font);
            }
            catch (Exception e) {}
        }

        try {
            Typeface font = ResourcesCompat.getFont(getContext(), R.font.pts57f);
            seciliButon.setTextColor(getActivity().getResources().getColor(R.color.sari_ana_renk));
            seciliButon.setTypeface(font);
        }
        catch (Exception e) {}

    }
    /**
     * Uses the same centring sum as scrollToViewLigHorizantel, but posted so it runs after the
     * next layout pass.
     */
    private final void ScrollToMiddele(HorizontalScrollView scrollView, View childView) {
        scrollView.post(new Runnable() {
            public void run() {
                int scrollWidth = childView.getLeft() + childView.getRight() - scrollView.getWidth();
                scrollView.smoothScrollBy(scrollWidth / 2, 0);
            }
        });
    }

    // Seçilen Ligin Sezonunu Çek
    void GetLigSezon () {
        simpleSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                simpleSwipeRefreshLayout.setRefreshing(true);
            }
        });
        BackroundWorkerLigSezonu backroundWorkerLigSezonu = new BackroundWorkerLigSezonu();
        backroundWorkerLigSezonu.execute();
    }
    /**
     * Takes the year of the first season of the first response entry as strLigSezonu. If that path
     * is missing, the previous value is kept. Every path, including an unparseable body, ends in a
     * fixture request.
     */
    void LigSezonuSuz (String ligSezonuJson) {
        JSONArray jsonArray;
        try {
            JSONObject jsonObjectKok = new JSONObject(ligSezonuJson);
            jsonArray = jsonObjectKok.getJSONArray("response");
        }
        catch (Exception e) {
            Log.d("asd", e.getMessage());
            VeriGetirStertSonCekilen();
            return;
        }
        try {
            strLigSezonu = (jsonArray.getJSONObject(0).getJSONArray("seasons")).getJSONObject(0).getString("year");
            Log.d("asd", strLigSezonu);
        }
        catch (Exception e) {

        }

        // Maçları Getirmeye Başla & Önceki maçları sıfırla..
        VeriGetirStertSonCekilen();
    }

    /**
     * Scrolls by half of (left + right minus viewport width). Example from scroll 0: a button at
     * left 500 and right 700 in a 400 px strip scrolls by 400, putting its centre 600 in the
     * middle of the viewport.
     */
    private void scrollToViewLigHorizantel(HorizontalScrollView scrollViewParent, View view) {
        try {
            scrollViewParent.smoothScrollBy((view.getLeft() + view.getRight() - scrollViewParent.getWidth()) / 2, 0);
        }
        catch (Exception e) { }
    }

    /**
     * Downloads the country list; a failure leaves json empty, so the JSON parse in
     * VeriIslemeUlkeler throws and is only logged.
     */
    public class BackroundWorkerUlkeler extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String json = "";

            String url = coreServerUrl + "/fixture/countries";

            try {
                URL url2 = new URL(url);
                URLConnection yc = url2.openConnection();
                yc.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                yc.setConnectTimeout(10*1000);
                yc.setReadTimeout(10*1000);
                yc.connect();
                InputStream in = yc.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = reader.readLine()) != null){
                    sb.append(line);
                }

                in.close();
                json = sb.toString();
            }
            catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return json;

        }
        @Override
        protected void onPostExecute(String sonuc) {
            super.onPostExecute(sonuc);
            VeriIslemeUlkeler(sonuc);
        }
    }

    /**
     * Parses countries (code, name, flag), skipping any entry that lacks a field, then inflates
     * one row each into conUlkelerForLigler. The first row starts highlighted, its leagues are
     * shown and the search watcher is attached. Leagues are already parsed by now:
     * VeriIslemeLigler starts this task and then parses leagues in the same main-thread call,
     * which finishes before this onPostExecute can run.
     */
    void VeriIslemeUlkeler(String sonuc) {
        Log.d("asd ", "VeriIslemeUlkeler");

        try {

            // Json dan verileri çek ve listeye at.
            JSONObject jsonObjectKok = new JSONObject(sonuc);
            JSONArray jsonArray = jsonObjectKok.getJSONArray("response");

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    ModelUlkeler modelUlkeler = new ModelUlkeler();
                    modelUlkeler.setCountry_id(jsonArray.getJSONObject(i).get("code").toString());
                    modelUlkeler.setCountry_name(jsonArray.getJSONObject(i).get("name").toString());
                    modelUlkeler.setCountry_logo(jsonArray.getJSONObject(i).get("flag").toString());

                    modelUlkelerArray.add(modelUlkeler);
                }
                catch (Exception e) {

                }
            }

            for (int i = 0; i < modelUlkelerArray.size(); i++) {
                View ulkeItem  = inflater.inflate(R.layout.item_fixture_county_forligler, null);
                if (i == 0)
                    viewLAstClikedCounty = ulkeItem;
                ImageView imgCoutyLogo = ulkeItem.findViewById(R.id.imgCoutyLogo);

                if (!modelUlkelerArray.get(i).getCountry_logo().isEmpty()) {
                    // Non-empty flag addresses are loaded with GlideToVectorYou here, while
                    // AramaUlkeler uses plain Glide; an empty one shows ic_no_flag.
                    GlideToVectorYou
                            .justLoadImage(getActivity(), Uri.parse(modelUlkelerArray.get(i).getCountry_logo()), imgCoutyLogo);
                }
                else {
                    imgCoutyLogo.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_flag));
                }

                TextView txtCountyName = ulkeItem.findViewById(R.id.txtCountyName);
                txtCountyName.setText(modelUlkelerArray.get(i).getCountry_name());
                // The loop index is copied into a local so the click listener captures the value
                // for this row.
                int mI = i;
                ulkeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UlkeLgleriniGoster(modelUlkelerArray.get(mI).getCountry_id(), ulkeItem);
                    }
                });

                if (i == 0) {
                    LinearLayout linerUlkelerContiner = ulkeItem.findViewById(R.id.linerUlkelerContiner);
                    linerUlkelerContiner.setBackgroundColor(getActivity().getResources().getColor(R.color.ikinci_koyu_renk));
                }

                conUlkelerForLigler.addView(ulkeItem);
            }

            // Shows the leagues of the country at viewLAstClikedCountyId, 0 by default, and
            // highlights its row.
            UlkeLgleriniGoster(modelUlkelerArray.get(viewLAstClikedCountyId).getCountry_id(), viewLAstClikedCounty );
            UlkelerLiglerArama();
        }
        catch (Exception e) {
            Log.d("asd", e.getMessage());
        }
    }

    /**
     * Downloads all leagues; on failure json stays empty and VeriIslemeLigler only logs the parse
     * error.
     */
    public class BackroundWorkerLigler extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String json = "";

            String url = coreServerUrl + "/fixture/leagues";

            try {
                URL url2 = new URL(url);
                URLConnection yc = url2.openConnection();
                yc.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                yc.setConnectTimeout(10*1000);
                yc.setReadTimeout(10*1000);
                yc.connect();
                InputStream in = yc.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = reader.readLine()) != null){
                    sb.append(line);
                }

                in.close();
                json = sb.toString();
            }
            catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return json;

        }
        @Override
        protected void onPostExecute(String sonuc) {
            super.onPostExecute(sonuc);
            VeriIslemeLigler(sonuc);
        }
    }

    /**
     * Starts the country download first, then parses leagues into modelLiglerArray, skipping
     * entries with a missing field. Each league keeps its country code as country_id, the key
     * UlkeLgleriniGoster matches on.
     */
    void VeriIslemeLigler(String sonuc) {

        BackroundWorkerUlkeler backroundWorkerUlkeler = new BackroundWorkerUlkeler();
        backroundWorkerUlkeler.execute();

        // > Ligler
        try {

            // Json dan verileri çek ve listeye at.
            JSONObject jsonObjectKok = new JSONObject(sonuc);
            JSONArray jsonArray = jsonObjectKok.getJSONArray("response");
            Log.d("asd", "jsonObjectKok " + String.valueOf(jsonArray.length()));

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    ModelLigler modelLigler = new ModelLigler();
                    modelLigler.setCountry_id(jsonArray.getJSONObject(i).getJSONObject("country").get("code").toString());
                    modelLigler.setCountry_name(jsonArray.getJSONObject(i).getJSONObject("country").get("name").toString());
                    modelLigler.setCountry_logo(jsonArray.getJSONObject(i).getJSONObject("country").get("flag").toString());
                    modelLigler.setLeague_id(jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                    modelLigler.setLeague_name(jsonArray.getJSONObject(i).getJSONObject("league").get("name").toString());
                    modelLigler.setLeague_logo(jsonArray.getJSONObject(i).getJSONObject("league").get("logo").toString());

                    modelLiglerArray.add(modelLigler);
                }
                catch (Exception e) {
                    Log.d("asd", e.getMessage());
                }
            }

        }
        catch (Exception e) {
            Log.d("asd", e.getMessage());
        }
    }

    /**
     * Fills conLiglerAll with the leagues whose country code equals UlkeId, paints every country
     * row in the base colour and the tapped one in the highlight colour, scrolls the country list
     * to it and fades frameLoading to transparent.
     */
    void UlkeLgleriniGoster (String UlkeId, View tiklananView) {

        // Liglerin içeriklerini göster
        conLiglerAll.removeAllViews();

        for (int i = 0; i < modelLiglerArray.size(); i++) {
            if (UlkeId.equals(modelLiglerArray.get(i).getCountry_id())) {
                View ligItem  = inflater.inflate(R.layout.item_fixture_all_ligler, null);
                ImageView imgLagueLogo = (ImageView) ligItem.findViewById(R.id.imgLagueLogo);
                imgLagueLogo.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_emblema));
                // The default emblem is set first and also used as Glide's placeholder, so a row
                // never stays blank while the logo loads.
                if (!modelLiglerArray.get(i).getLeague_logo().isEmpty()) {
                    ((RequestBuilder) Glide.with(getContext()).load(modelLiglerArray.get(i).getLeague_logo()).placeholder(getResources().getDrawable(R.drawable.ic_no_emblema))).into(imgLagueLogo);
                }
                TextView txtLagueName = ligItem.findViewById(R.id.txtLagueName);
                txtLagueName.setText(modelLiglerArray.get(i).getLeague_name());

                final String strLigIdFinal = modelLiglerArray.get(i).getLeague_id();
                ligItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // toggle closes the open panel; the TextView created next is not part of
                        // the strip, so LiglerButtonAraMetod leaves every strip button unselected.
                        // With strLigId set, the top-leagues filter is skipped in
                        // VeriIslemeBasladi whatever isTopLagues holds.
                        toggle();
                        strLigId = strLigIdFinal;
                        TextView tewt = new TextView(getActivity());
                        LiglerButtonAraMetod(tewt, strLigId, isTopLagues);
                    }
                });

                conLiglerAll.addView(ligItem);
            }
        }

        // Tüm ülkelerin Arka Planını Boyyamyla
        for (int i = 0; i < conUlkelerForLigler.getChildCount(); i++) {
            conUlkelerForLigler.getChildAt(i).setBackgroundColor(getActivity().getResources().getColor(R.color.ikinci_koyu_renk));
        }
        // Seçilen ülkenin arka plandını boyayalım
        tiklananView.setBackgroundColor(getActivity().getResources().getColor(R.color.ucuncu_koyu_renk));

        try {
            final View tiklananView2 = tiklananView;
            final ScrollView sv = (ScrollView) root.findViewById(R.id.scrollAllLigler);

            // Posted so the scroll runs after the new rows are laid out and their offsets are
            // valid.
            scrollView2.post(new Runnable() {
                @Override
                public void run() {
                    scrollToViewLigler(sv, tiklananView2);
                }
            });
        }
        catch (Exception e) { }
        ((FrameLayout) root.findViewById(R.id.frameLoading)).animate().alpha(0);
    }

    /**
     * Same deep-offset scroll as scrollToView, for a plain ScrollView, with errors swallowed.
     */
    private void scrollToViewLigler(ScrollView scrollViewParent, View view) {
        try {
            Point childOffset = new Point();
            getDeepChildOffset(scrollViewParent, view.getParent(), view, childOffset);
            scrollViewParent.smoothScrollTo(0, childOffset.y);
        }
        catch (Exception e) { }
    }

    /**
     * Switches to the date feed with no league, highlights the given button, reloads and hides the
     * keyboard.
     */
    void UlkelerButtonAraMetod(TextView tewt, String ulkeId) {
        isLive = false;
        strLigId = "";
        LiglerButonlariDizayn(tewt);
        VeriGetirStert();
        removePhoneKeypad();
    }

    // Ligler ve ülkeler arama
    void UlkelerLiglerArama() {
        // Two or more characters filter both the country list and the league list by lowercase
        // substring. Clearing the box restores every country and re-selects the one at
        // viewLAstClikedCountyId. Exactly one character changes nothing, so the lists keep their
        // previous state.
        editUlkeLigArama = root.findViewById(R.id.editUlkeLigArama);
        editUlkeLigArama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 1 ) {
                    AramaUlkeler(String.valueOf(s), false);
                    AramaLigler(String.valueOf(s));
                }
                else if (s.length() == 0) {
                    // İlk açıldığında ve başa döndüğünde tetiklenmesi için....
                    AramaUlkeler(String.valueOf(s), true);
                    // The country rows were just recreated, so the stored row reference is taken
                    // again from the container by index.
                    viewLAstClikedCounty = conUlkelerForLigler.getChildAt(viewLAstClikedCountyId);
                    UlkeLgleriniGoster(modelUlkelerArray.get(viewLAstClikedCountyId).getCountry_id(), viewLAstClikedCounty);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
     }

    /**
     * Rebuilds the country rows, keeping those whose lowercased name contains the lowercased key,
     * or all of them when showAll is true. The rows are new views with fresh click listeners; no
     * row is highlighted until UlkeLgleriniGoster runs.
     */
    void AramaUlkeler(String keyArama, boolean showAll) {
        try {
            conUlkelerForLigler.removeAllViews();

            for (int i = 0; i < modelUlkelerArray.size(); i++) {
                if (modelUlkelerArray.get(i).getCountry_name().toLowerCase().contains(keyArama.toLowerCase()) || showAll) {
                    View ulkeItem = inflater.inflate(R.layout.item_fixture_county_forligler, null);
                    ImageView imgCoutyLogo = ulkeItem.findViewById(R.id.imgCoutyLogo);

                    if (!modelUlkelerArray.get(i).getCountry_logo().isEmpty()) {
                        ((RequestBuilder) Glide.with(getContext()).load(modelUlkelerArray.get(i).getCountry_logo()).placeholder(getResources().getDrawable(R.drawable.ic_no_emblema))).into(imgCoutyLogo);
                    }
                    else {
                        imgCoutyLogo.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_flag));
                    }

                    TextView txtCountyName = ulkeItem.findViewById(R.id.txtCountyName);
                    txtCountyName.setText(modelUlkelerArray.get(i).getCountry_name());
                    int mI = i;
                    ulkeItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UlkeLgleriniGoster(modelUlkelerArray.get(mI).getCountry_id(), ulkeItem);
                        }
                    });
                    conUlkelerForLigler.addView(ulkeItem);
                }
            }
        }
        catch (Exception e) {}
    }


    /**
     * Searches league names across every country, so the result can mix countries, and the country
     * highlight is left unchanged.
     */
    void AramaLigler(String keyArama) {
        try {
            conLiglerAll.removeAllViews();

            for (int i = 0; i < modelLiglerArray.size(); i++) {
                if (modelLiglerArray.get(i).getLeague_name().toLowerCase().contains(keyArama.toLowerCase())) {

                    View ligItem = inflater.inflate(R.layout.item_fixture_all_ligler, null);
                    ImageView imgLagueLogo = (ImageView) ligItem.findViewById(R.id.imgLagueLogo);
                    imgLagueLogo.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_emblema));
                    if (!modelLiglerArray.get(i).getLeague_logo().isEmpty()) {
                        ((RequestBuilder) Glide.with(getContext()).load(modelLiglerArray.get(i).getLeague_logo()).placeholder(getResources().getDrawable(R.drawable.ic_no_emblema))).into(imgLagueLogo);
                    }
                    TextView txtLagueName = ligItem.findViewById(R.id.txtLagueName);
                    txtLagueName.setText(modelLiglerArray.get(i).getLeague_name());

                    final String strLigIdFinal = modelLiglerArray.get(i).getLeague_id();
                    ligItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggle();
                            strLigId = strLigIdFinal;
                            TextView tewt = new TextView(getActivity());
                            LiglerButtonAraMetod(tewt, strLigId, isTopLagues);
                        }
                    });

                    conLiglerAll.addView(ligItem);
                }
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * Hides the soft keyboard for the window holding root; a failure is ignored.
     */
    public void removePhoneKeypad() {
        try {
            InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(root.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e) {}
    }

///////// MENU //////////////////
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first makes menu_fixture's items the only ones shown while this fragment is
        // active.
        menu.clear();
        inflater.inflate(R.menu.menu_fixture, menu);
        
        // Store the menu item reference
        menuItem = menu.findItem(R.id.action_coupon);
        // A custom action view does not pass clicks to onOptionsItemSelected by itself, so the
        // listener below forwards them with the same menu item.
        View actionView = LayoutInflater.from(requireContext()).inflate(R.layout.menu_item_with_badge, null);
        badgeCounter = actionView.findViewById(R.id.badge_counter);
        menuItem.setActionView(actionView);
        
        // Add click listener - delegate to onOptionsItemSelected
        actionView.setOnClickListener(v -> {
            onOptionsItemSelected(menuItem);
        });

        // Load and update counter initially
        OddsActivity.loadSavedSelections(requireContext());
        updateCouponCounter();

        // Set Title
        ((AppCompatActivity)(getActivity())).getSupportActionBar().setTitle(titleKendisi + " " + titleOnEk);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_coupon) {
            // Get the current count of selections
            int selectionCount = OddsActivity.getSelectionCount();
            Log.d(TAG, "Menu item clicked. Selection count: " + selectionCount);
            
            // Only allow opening coupon if there are selections
            if (selectionCount > 0) {
                // Start new CouponActivity
                try {
                    Log.d(TAG, "Starting CouponActivity...");
                    OddsActivity.loadSavedSelections(requireContext());
                    Intent intent = new Intent(requireContext(), CouponActivity.class);
                    startActivity(intent);
                    Log.d(TAG, "CouponActivity started successfully");
                } catch (Exception e) {
                    Log.e(TAG, "Error starting CouponActivity: " + e.getMessage(), e);
                }
            }
            return true;
        } else if (id == R.id.app_bar_search) {
            Log.d(TAG, "app_bar_search tıklandı");
            if (bbb)
                toggleClose();
            AramaGoster();
            return true;
        }

        return false;
    }

    /**
     * requestFocus puts the cursor in the search field.
     */
    void AramaGoster() {
        conArama.setVisibility(View.VISIBLE);
        editFixtureSearch.requestFocus();
    }

    /**
     * The list is reset before the text is cleared; setText with an empty string also fires the
     * watcher, which lists everything a second time.
     */
    void AramaGizle() {
        VeriListeleme("");
        editFixtureSearch.setText("");
        conArama.setVisibility(View.GONE);
        editFixtureSearch.clearFocus();
        removePhoneKeypad();
    }
    /**
     * Requests the current season of strLigId, reading the field when the task runs; the result
     * goes to LigSezonuSuz.
     */
    public class BackroundWorkerLigSezonu extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String json = "";
            String url = coreServerUrl + "/fixture/currentleague?id=" + strLigId;

            try {
                URL url2 = new URL(url);
                URLConnection yc = url2.openConnection();
                yc.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                yc.setConnectTimeout(10*1000);
                yc.setReadTimeout(10*1000);
                yc.connect();
                InputStream in = yc.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = reader.readLine()) != null){
                    sb.append(line);
                }

                in.close();
                json = sb.toString();
            }
            catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return json;

        }
        @Override
        protected void onPostExecute(String sonuc) {
            super.onPostExecute(sonuc);
            LigSezonuSuz(sonuc);
        }
    }

    /**
     * Snapshot of the first live fixture of a parse; only its toString is used, in the log.
     */
    private class ModelcanliMac {
        private String matchId;
        private String homeTeamName;
        private String awayTeamName;
        private String score;
        private String minute;
        private String status;

        public ModelcanliMac(String matchId, String homeTeamName, String awayTeamName, String score, String minute, String status) {
            this.matchId = matchId;
            this.homeTeamName = homeTeamName;
            this.awayTeamName = awayTeamName;
            this.score = score;
            this.minute = minute;
            this.status = status;
        }

        @Override
        public String toString() {
            // Example output: Home vs Away (1-0) - 55' 2H, where the score joins the two stored
            // scores with a dash.
            return homeTeamName + " vs " + awayTeamName + 
                   " (" + score + ") - " + 
                   minute + "' " + status;
        }
    }

    /**
     * A threshold of 30 px per callback keeps small movements from toggling the FAB: scrolling
     * down shows it unless a reload is running, scrolling up hides it. After every scroll it
     * records the first visible position and that row's top, which is negative when partly
     * scrolled off; passing that offset back restores the same partial view.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Show/hide FAB based on scroll direction with a threshold
                if (dy > 30) { // Scrolled down
                    if (fabReload.getVisibility() != View.VISIBLE && !isLoadingData) {
                        fabReload.show();
                    }
                } else if (dy < -30) { // Scrolled up
                    if (fabReload.getVisibility() == View.VISIBLE) {
                        fabReload.hide();
                    }
                }

                // Yenileme sonrası geri dönmek için pozisyonu kaydediyoruz.
                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    View firstVisibleItemView = layoutManager.findViewByPosition(lastFirstVisiblePosition);
                    if (firstVisibleItemView != null) {
                        lastVisibleItemPositionOffset = firstVisibleItemView.getTop();
                    }
                }
            }
        });
    }

    /**
     * FAB refresh that keeps the scroll position. Taps during a running reload are ignored. The
     * position is copied into final locals because later scrolling overwrites the fields. The
     * anonymous task's onPostExecute replaces the default one, so this block handles the result
     * instead.
     */
    private void reloadDataInBackground() {
        // Check if data is already loading
        if (isLoadingData) {
            return;
        }

        isLoadingData = true;

        // Hide FAB and show loading indicator
        fabReload.setVisibility(View.GONE);
        loadingFab.setVisibility(View.VISIBLE);

        // Get current scroll position
        final int scrollPosition = lastFirstVisiblePosition;
        final int positionOffset = lastVisibleItemPositionOffset;

        // Start background work
        new BackroundWorkerFixture() {
            @Override
            protected void onPostExecute(String sonuc) {
                sonCekilenVeri = sonuc;
                ArrayList<Object> oldValues = new ArrayList<Object>(ModelFixtureItemArray);
                // Veriyi Işlemeye Başla
                VeriIslemeBasladi();

                if (getActivity() != null && isAdded()) {
                    // onPostExecute already runs on the main thread, so runOnUiThread executes
                    // this block at once. VeriIslemeBasladi has cleared isLoadingData by now, so
                    // the FAB and loader are set again here; findFirstVisibleItemPosition returns
                    // -1 on an empty list, which the check skips.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (recyclerView.getLayoutManager() != null) {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                if (scrollPosition >= 0) {
                                    // Scroll to the position
                                    layoutManager.scrollToPositionWithOffset(scrollPosition, positionOffset);

                                    // Post another scroll attempt to ensure position is maintained
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A second scroll after the next layout pass keeps the
                                            // position if the first was applied before the new
                                            // rows were measured.
                                            layoutManager.scrollToPositionWithOffset(scrollPosition, positionOffset);
                                        }
                                    });
                                }
                            }

                            // Show FAB and hide loading indicator
                            fabReload.setVisibility(View.VISIBLE);
                            loadingFab.setVisibility(View.GONE);
                            isLoadingData = false;
                        }
                    });
                }
            }
        }.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fabReload != null) {
            fabReload.hide();
        }
    }

}
