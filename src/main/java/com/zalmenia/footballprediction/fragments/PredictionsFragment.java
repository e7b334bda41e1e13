/*
 * Shows a list of football match predictions for today, for the live feed or for one of three
 * earlier days. The data is fetched as JSON and rebuilt into list rows with league headers and
 * banner ads. A date tab or a swipe refresh sets urlEkleri and calls BwBaslat, whose AsyncTask
 * downloads the body and passes it to VeriIslemeStanding; that method parses matches into
 * modelPredictionsArray and calls VeriListeleme to filter, group and bind them. The reload button
 * takes a parallel path through BWorkerPredictionsWithPosition, VeriIslemeStandingWithPosition and
 * ProcessAndUpdateDataInBackground that keeps the scroll position. Both paths share
 * modelPredictionsArray, ModelPredictionsArraySon, adapter, firstLiveIncex and the isYukleniyormu
 * and isIlkAcilis flags, while the toolbar badge mirrors the selection count reported by
 * OddsActivity.
 */
package com.zalmenia.footballprediction.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.ReklamRecyclerview;
import com.zalmenia.footballprediction.activitys.CouponActivity;
import com.zalmenia.footballprediction.activitys.OddsActivity;
import com.zalmenia.footballprediction.adapter.RecyclerViewPredictions;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelNotifi;
import com.zalmenia.footballprediction.modeller.ModelPredictionsItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class PredictionsFragment extends Fragment {

    private static final String TAG = "loglar_PredictionsFragment";
    View root;

    /**
     * Path and query appended to coreServerUrlPred for each request. It is set by the tab handlers
     * in Butonlar and read on the background thread by both workers, so the tab tapped last
     * decides what the next fetch loads.
     */
    String urlEkleri;
    String coreServerUrlPred;
    /**
     * Dates in yyyy-MM-dd form in the device time zone, captured once in Butonlar and read later
     * by the tab click handlers when they build urlEkleri.
     */
    String bugunStr, birGunOnceStr, ikiGunOnceStr, ucGunOnceStr, dortGunOnceStr;
    TextView txtLive, txtbugun, txtBirGunOnce, txtIkiGunOnce, txtUcGunOnce, txtDortGunOnce;

    boolean ilkYukleme = false;
    String titlePragment;
    LinearLayout haberYukleniyor;
    String urlFull, coreServerUrl, haberServerUrl, haberSayisi;
    ScrollView scrolHaber;
    LinearLayout conHaberler, itemcontiner;
    RecyclerView recyclerView;
    RecyclerViewPredictions adapter;
    ReklamRecyclerview reklamRecyclerview;
    /**
     * Rows actually bound to the adapter: matches in display order plus whatever
     * reklamRecyclerview inserts, which is why it holds Object. The adapter is built over this
     * same list instance, so it is cleared and refilled rather than replaced.
     */
    ArrayList<Object> ModelPredictionsArraySon;
    /**
     * Every parsed match that has a numeric tip, in server order. VeriListeleme and
     * ProcessAndUpdateDataInBackground clone, sort and filter it without changing its own order.
     */
    ArrayList<Object> modelPredictionsArray;
    ArrayList<Integer> showedAdsArray;
    /**
     * Index in ModelPredictionsArraySon of the first row whose match is live, or -1 when there is
     * none or parsing failed. It is static, so every instance of this fragment shares it. Only
     * values above 0 trigger the automatic scroll.
     */
    public static int firstLiveIncex;

    GenelAdapter ga;
    SimpleDateFormat simpleDateFormat;

    LayoutInflater inflater2, inflater;

    // Arama için
    FrameLayout conArama;
    EditText editFixtureSearch;
    ImageView imgFixtureSearchClose;
    /**
     * True while a fetch is in flight. While it is set, scrolling down does not bring the reload
     * button back; it is reset after parsing succeeds or fails.
     */
    boolean isYukleniyormu;

    FirebaseAnalytics mFirebaseAnalytics;

    SwipeRefreshLayout simpleSwipeRefreshLayout;

    boolean isIlkAcilis = true; // İlk açılış kontrolü için
    boolean isTimeSirala = true; // true ise time'a göre sıralama yapılacak, false ise ligleri ayırt edecek şekilde yapılacak
    ImageView imgSiralama; // Sıralama ikonu

    /**
     * The reload button, which is swapped for loadingFab while a position-keeping reload runs.
     */
    private FloatingActionButton fabReload;
    private ProgressBar loadingFab;
    /**
     * Adapter position and pixel offset of the first visible row, captured in
     * reloadDataWithPosition and replayed after the reload so the list stays where the user left
     * it.
     */
    private int currentScrollPosition = 0;
    private int currentScrollOffset = 0;

    /**
     * Returns null for null input. Otherwise it strips control characters such as NUL or escape
     * and leaves tab, newline and carriage return, so a stray control byte in the response body is
     * removed before JSON parsing. Example: a body that ends in a NUL character comes back as the
     * same text without it.
     */
    private String sanitizeString(String input) {
        if (input == null) return null;
        // Remove control characters except tab, newline, and carriage return
        return input.replaceAll("[\\p{Cntrl}&&[^\\t\\n\\r]]", "");
    }

    public PredictionsFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored and the arguments bundle is empty, so every instance starts in
     * the same state.
     */
    public static PredictionsFragment newInstance(String param1, String param2) {
        PredictionsFragment fragment = new PredictionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Needed so that onCreateOptionsMenu runs and the coupon item exists. Without it menuItem
        // stays null and updateCouponCounter only logs.
        setHasOptionsMenu(true);
        
        // Load saved coupon selections
        OddsActivity.loadSavedSelections(requireContext());
    }

    /**
     * Builds the view, wires every control and starts the first fetch. The order matters: ga must
     * exist before the sort flag is read, imgSiralama must be found before Butonlar attaches its
     * click handler, and the swipe layout must be assigned before BwBaslat posts to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_predictions, container, false);

        // Initialize Firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Initialize GenelAdapter first
        ga = new GenelAdapter(getContext());

        // Initialize ReklamRecyclerview
        reklamRecyclerview = new ReklamRecyclerview(getContext());

        // Inflate servisi başlat
        inflater2 = GenelAdapter.InflateService(getContext());

        Log.d("asd-predictions", "start");

        // Sıralama ImageViewsını tanımla
        imgSiralama = root.findViewById(R.id.imgSiralama);
        // Kaydedilmiş sıralama durumunu yükle
        isTimeSirala = ga.BoolAl("isTimeSirala");
        
        // isTimeSirala = true iken folder_list_icon, false iken clock_list_icon göster
        if (isTimeSirala) {
            // The icon shows the mode a tap switches to: the folder while sorting by time, the
            // clock while grouping by league.
            imgSiralama.setImageResource(R.drawable.folder_list_icon);
        } else {
            imgSiralama.setImageResource(R.drawable.clock_list_icon);
        }

        // Sets up the tab styling and the default urlEkleri only. The first request does not start
        // until BwBaslat at the end of this method.
        Butonlar();

        haberSayisi = "http://api.allfootballapp.com/app/tabs/android/1.json?page=1&language=en&app=af";

        haberServerUrl = getResources().getString(R.string.haber_server_url);
        coreServerUrl = getActivity().getResources().getString(R.string.core_server_url);
        coreServerUrlPred = getActivity().getResources().getString(R.string.server_url_predictions);

        titlePragment = getString(R.string.title_predictions);

        scrolHaber = root.findViewById(R.id.scrolHaber);
        conHaberler = root.findViewById(R.id.conHaberler);

        modelPredictionsArray = new ArrayList<>(); // PredictionsModel arrayini başlat
        ModelPredictionsArraySon = new ArrayList<>();
        showedAdsArray = new ArrayList<>(); // Gösterilen reklam uzunluğu arrayini başlat

        itemcontiner = root.findViewById(R.id.continer);
        conArama = root.findViewById(R.id.conArama);
        imgFixtureSearchClose = root.findViewById(R.id.imgFixtureSearchClose);
        editFixtureSearch = root.findViewById(R.id.editFixtureSearch);
        // Attaches the search watcher now. Its callbacks call VeriListeleme, which relies on
        // modelPredictionsArray having just been created above.
        AramaEvents();

        recyclerView = root.findViewById(R.id.conHaberlerRec); // RecyclerView'ı başlat
        
        // Setup page change listener to update counter
        setupPageChangeListener();

        // Initialize FAB
        fabReload = root.findViewById(R.id.fabReload);
        loadingFab = root.findViewById(R.id.loadingFab);
        // Needs both recyclerView and fabReload assigned above, because it attaches a scroll
        // listener to the list that shows and hides the button.
        setupReloadFab();

        // Initialize SwipeRefreshLayout
        simpleSwipeRefreshLayout = root.findViewById(R.id.simpleSwipeRefreshLayout);
        simpleSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), R.color.sari_ana_renk));
        // Pull-to-refresh reruns the full load with the current urlEkleri. It refreshes whichever
        // tab is selected and rebuilds the list from scratch instead of keeping the scroll
        // position.
        simpleSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BwBaslat();
            }
        });
        
        // Set the swipe refresh progress offset once the layout is ready
        int swipeProsesPoz = getResources().getDimensionPixelOffset(R.dimen.swipeProsesPoz);
        // The offset is applied after the first layout pass, once the layout has been measured.
        // The listener removes itself first so it runs once; the drawing rect it reads is not used
        // for the offset.
        simpleSwipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    simpleSwipeRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    
                    // Skips the offset if the fragment is no longer attached by the time layout
                    // happens.
                    if (!isAdded()) return;
                    
                    Rect rect = new Rect();
                    simpleSwipeRefreshLayout.getDrawingRect(rect);
                    
                    // The spinner starts at 0 and comes to rest swipeProsesPoz pixels from the
                    // top, a value read from dimens.
                    simpleSwipeRefreshLayout.setProgressViewOffset(false, 0, swipeProsesPoz);
                }
            }
        );

        // Initial load. isIlkAcilis is still true here, so the first listing that has a live match
        // past the top row scrolls to it.
        BwBaslat();

        return root;
    }

    /**
     * Runs after onCreateView, when the fetch has started but usually not finished. The posted
     * check does nothing while ModelPredictionsArraySon is still empty, so on a normal first load
     * the scroll is left to VeriIslemeStanding and VeriListeleme.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh counter when view is created
        updateCouponCounter();

        // İlk açılışta, eğer canlı maç varsa ve zamana göre sıralama açıksa,
        // o maça scroll edilsin
        if (isIlkAcilis) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (firstLiveIncex > 0 && isTimeSirala && !ModelPredictionsArraySon.isEmpty()) {
                        Log.d(TAG, "View created, first launch scroll to live match");
                        scrollToFirstLiveMatch();
                        isIlkAcilis = false;
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refresh counter when fragment becomes visible
        updateCouponCounter();
    }

    /**
     * Reloads the selections kept by OddsActivity and redraws every row, so odds picked or removed
     * in CouponActivity show when the user returns. It is skipped when no data has been bound yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refresh counter and odds when returning to the fragment
        updateCouponCounter();
        // Refresh odds to reflect changes from CouponActivity
        if (adapter != null) {
            OddsActivity.loadSavedSelections(requireContext());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Finds the day tabs, labels each past-day tab with its dd MMM date and gives every tab a
     * click handler that restyles the tabs, sets urlEkleri and reloads. One Calendar is stepped
     * back a day at a time, so each date is one day before the previous one. Today uses the
     * fixtures path, past days use fixtures/daily and live uses fixtures/live.
     */
    void Butonlar() {
        txtLive = root.findViewById(R.id.txtLive);
        txtbugun = root.findViewById(R.id.txtBugun);
        txtBirGunOnce = root.findViewById(R.id.txtBirGunOnce);
        txtIkiGunOnce = root.findViewById(R.id.txtIkiGunOnce);
        txtUcGunOnce = root.findViewById(R.id.txtUcGunOnce);

        // Date initialization in the device time zone
        TimeZone turkeyTimeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(turkeyTimeZone);
        // Dates sent to the server use the yyyy-MM-dd pattern with English formatting whatever the
        // device locale is. dateFormatter, below, uses the device locale and is only for tab
        // labels.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM", Locale.getDefault());
        simpleDateFormat.setTimeZone(turkeyTimeZone);

        // Bugün
        bugunStr = simpleDateFormat.format(calendar.getTime());
        // Today's path is the default, so the first BwBaslat from onCreateView fetches today's
        // fixtures.
        urlEkleri = "fixtures/?date=" + bugunStr;
        txtbugun.setOnClickListener(view -> {
            ButonlarDizayn(txtbugun, false);
            urlEkleri = "fixtures/?date=" + bugunStr;
            BwBaslat();
        });

        // Bir gün önce
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        birGunOnceStr = simpleDateFormat.format(calendar.getTime());
        txtBirGunOnce.setText(dateFormatter.format(calendar.getTime()));
        txtBirGunOnce.setOnClickListener(view -> {
            ButonlarDizayn(txtBirGunOnce, false);
            urlEkleri = "fixtures/daily/?date=" + birGunOnceStr;
            BwBaslat();
        });

        // İki gün önce
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        ikiGunOnceStr = simpleDateFormat.format(calendar.getTime());
        txtIkiGunOnce.setText(dateFormatter.format(calendar.getTime()));
        txtIkiGunOnce.setOnClickListener(view -> {
            ButonlarDizayn(txtIkiGunOnce, false);
            urlEkleri = "fixtures/daily/?date=" + ikiGunOnceStr;
            BwBaslat();
        });

        // Üç gün önce
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        ucGunOnceStr = simpleDateFormat.format(calendar.getTime());
        txtUcGunOnce.setText(dateFormatter.format(calendar.getTime()));
        txtUcGunOnce.setOnClickListener(view -> {
            ButonlarDizayn(txtUcGunOnce, false);
            urlEkleri = "fixtures/daily/?date=" + ucGunOnceStr;
            BwBaslat();
        });

        // Live
        txtLive.setOnClickListener(view -> {
            // The live tab passes txtbugun only as a placeholder view. With isLive true,
            // ButonlarDizayn returns before styling secTxt, so no day tab is highlighted.
            ButonlarDizayn(txtbugun, true);
            urlEkleri = "fixtures/live";
            BwBaslat();
        });

        // Sıralama ImageViewsı tıklama olayı
        imgSiralama.setOnClickListener(view -> {
            // Durumu toggle et
            if (isTimeSirala) {
                // Şuanda true ise false yap (lige göre)
                isTimeSirala = false;
                // Clearing isIlkAcilis below means a sort change never triggers the automatic jump
                // to the live match. The list is rebuilt locally by VeriListeleme from the data
                // already downloaded, and no new request is made.
                imgSiralama.setImageResource(R.drawable.clock_list_icon);
                // Sıralama durumunu kaydet
                ga.BoolKaydet("isTimeSirala", false);
            } else {
                // Şuanda false ise true yap (time)
                isTimeSirala = true;
                // Back to time order. Either way the choice is written under the key isTimeSirala,
                // which onCreateView reads with BoolAl.
                imgSiralama.setImageResource(R.drawable.folder_list_icon);
                // Sıralama durumunu kaydet
                ga.BoolKaydet("isTimeSirala", true);
            }
            // Artık ilk açılış değil
            isIlkAcilis = false;
            // Listeyi güncelle
            VeriListeleme("");

            // Aramayı kapat
            AramaGizle();

            Log.d(TAG, "Sorting changed. isTimeSirala: " + isTimeSirala + ", firstLiveIncex: " + firstLiveIncex);
        });

        // Set default button
        ButonlarDizayn(txtbugun, false);

    }

    /**
     * Resets every day tab to the regular font and dark text. It then marks either the live tab in
     * the accent color (isLive) or secTxt with the bold font and accent color, with the live tab
     * going back to white. Each block has its own try, so an exception while resetting does not
     * stop the selected tab from being styled.
     */
    public void ButonlarDizayn(TextView secTxt, boolean isLive) {
        try {
            // Reset all date buttons

            Typeface mavener = ResourcesCompat.getFont(getContext(), R.font.pts55f);
            txtbugun.setTextColor(getActivity().getResources().getColor(R.color.text_koyu_bir));
            txtbugun.setTypeface(mavener);
            txtBirGunOnce.setTextColor(getActivity().getResources().getColor(R.color.text_koyu_bir));
            txtBirGunOnce.setTypeface(mavener);
            txtIkiGunOnce.setTextColor(getActivity().getResources().getColor(R.color.text_koyu_bir));
            txtIkiGunOnce.setTypeface(mavener);
            txtUcGunOnce.setTextColor(getActivity().getResources().getColor(R.color.text_koyu_bir));
            txtUcGunOnce.setTypeface(mavener);
            txtDortGunOnce.setTextColor(getActivity().getResources().getColor(R.color.text_koyu_bir));
            txtDortGunOnce.setTypeface(mavener);

        } catch (Exception e) {
            Log.e("PredictionsFragment", "Error in dark mode check: " + e.getMessage());
        }

        // Returns early, so the live tab keeps the accent color and no day tab is highlighted.
        if (isLive) {
            txtLive.setTextColor(getResources().getColor(R.color.sari_ana_renk));
            return;
        }

        txtLive.setTextColor(getResources().getColor(R.color.beyaz_text));
        // Set selected button

        try {
            Typeface mavener = ResourcesCompat.getFont(getContext(), R.font.pts57f);
            secTxt.setTextColor(getActivity().getResources().getColor(R.color.sari_ana_renk));
            secTxt.setTypeface(mavener);

        } catch (Exception e) {
            Log.e("PredictionsFragment", "Error setting live text: " + e.getMessage());
        }
    }

    /**
     * Marks a load in progress, shows the spinner and starts a BWorkerPredictions fetch whose
     * result goes to VeriIslemeStanding on the main thread. setRefreshing is posted so that it
     * also works when called before the layout is measured, as from onCreateView.
     */
    void BwBaslat() {
        isYukleniyormu = true;
        simpleSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                simpleSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // execute() uses AsyncTask's default serial executor, so repeated taps queue their
        // requests one after another and each result is processed in turn.
        new BWorkerPredictions().execute();
    }

    /**
     * Turns the response body into ModelPredictionsItem objects in modelPredictionsArray, then
     * lists them. An empty body, which both workers return after a failed request, shows the
     * data_bulunamadi view and stops the spinner. A body without a data array goes to the outer
     * catch, which empties the shown list and sets firstLiveIncex to -1. A single bad match is
     * caught inside the loop and skipped, so the others still appear.
     */
    void VeriIslemeStanding(String s) {
        Log.d("asd-predictions", "veriler indi");
        String sanitized = sanitizeString(s);
        // sanitizeString returns null only for null input. An empty string here means the worker's
        // catch left icerik at its empty default.
        if (sanitized == null || sanitized.isEmpty()) {
            Log.e(TAG, "Received null or empty result after sanitization.");
            simpleSwipeRefreshLayout.setRefreshing(false);
            isYukleniyormu = false;
            // Show a "data not found" view
            if (itemcontiner != null && inflater2 != null) {
                View foundView = inflater2.inflate(R.layout.data_bulunamadi, null);
                itemcontiner.removeAllViews();
                itemcontiner.addView(foundView);
            }
            return;
        }
        try {
            if (haberYukleniyor != null) {
                haberYukleniyor.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        try {
            // Clear collections and views
            showedAdsArray.clear();
            modelPredictionsArray.clear();
            recyclerView.removeAllViews();
            itemcontiner.removeAllViews();

            // Expects a top-level object with a data array. Anything else throws and goes to the
            // outer catch.
            JSONArray jsonArray = new JSONObject(sanitized).getJSONArray("data");
            int arrayLength = jsonArray.length();

            for (int i = 0; i < arrayLength; i++) {
                try {
                    ModelPredictionsItem modelPredictions = new ModelPredictionsItem();

                    JSONObject currentMatch = jsonArray.getJSONObject(i);
                    JSONObject fixtureData = currentMatch.getJSONObject("fixture");

                    modelPredictions.setDataJson(currentMatch.toString());

                    // String.valueOf keeps numbers as their decimal text and turns a JSON null
                    // into the text null.
                    modelPredictions.setMatch_id(String.valueOf(fixtureData.get("id")));
                    modelPredictions.setCountry_id(String.valueOf(currentMatch.getJSONObject("league").get("id")));

                    // Team data
                    JSONObject teams = currentMatch.getJSONObject("teams");
                    JSONObject homeTeam = teams.getJSONObject("home");
                    JSONObject awayTeam = teams.getJSONObject("away");

                    modelPredictions.setMatch_hometeam_id(String.valueOf(homeTeam.get("id")));
                    modelPredictions.setMatch_awayteam_id(String.valueOf(awayTeam.get("id")));

                    // League data
                    JSONObject league = currentMatch.getJSONObject("league");
                    modelPredictions.setCountry_name(String.valueOf(league.get("country")));
                    modelPredictions.setLeague_id(String.valueOf(currentMatch.getJSONObject("league").get("id")));
                    modelPredictions.setLeague_name(String.valueOf(currentMatch.getJSONObject("league").get("name")));
                    modelPredictions.setLeague_season(String.valueOf(currentMatch.getJSONObject("league").get("season")));

                    // Team names, scores and badges
                    modelPredictions.setMatch_hometeam_name(String.valueOf(homeTeam.get("name")));
                    modelPredictions.setMatch_awayteam_name(String.valueOf(awayTeam.get("name")));
                    modelPredictions.setMatch_hometeam_score(String.valueOf(currentMatch.getJSONObject("goals").get("home")));
                    modelPredictions.setMatch_awayteam_score(String.valueOf(currentMatch.getJSONObject("goals").get("away")));
                    modelPredictions.setTeam_home_badge(String.valueOf(homeTeam.get("logo")));
                    modelPredictions.setTeam_away_badge(String.valueOf(awayTeam.get("logo")));
                    modelPredictions.setMatch_live(String.valueOf(currentMatch.getJSONObject("teams").getJSONObject("away").get("logo")));

                    // Votes
                    JSONObject votes = currentMatch.getJSONObject("votes");
                    modelPredictions.setTip_vote1(String.valueOf(votes.get("home")));
                    modelPredictions.setTip_vote0(String.valueOf(votes.get("draw")));
                    modelPredictions.setTip_vote2(String.valueOf(votes.get("away")));
                    // getInt throws when commentsCount is missing or not a number, which drops
                    // this match through the inner catch. Counts above 99 are capped for display:
                    // 150 shows as 99+, while 99 stays 99.
                    int commentCount = currentMatch.getInt("commentsCount");
                    modelPredictions.setTip_comment_count(commentCount > 99 ? "99+" : String.valueOf(commentCount));

                    // Live statuses get minute information and live flag "1"
                    String status = String.valueOf(currentMatch.getJSONObject("fixture").getJSONObject("status").get("short"));
                    // Each status code in this list counts as live: status becomes the flag 1, and
                    // the elapsed minute and extra time are stored after passing through
                    // StringIslemleri.NullToTire. Any other code gives the flag 0 and leaves the
                    // minute fields unset.
                    switch(status) {
                        case "1H":
                        case "HT":
                        case "2H":
                        case "ET":
                        case "P":
                        case "VT":
                        case "SUSP":
                        case "INT":
                            status = "1";
                            modelPredictions.setMatch_minut(StringIslemleri.NullToTire(String.valueOf(currentMatch.getJSONObject("fixture").getJSONObject("status").get("elapsed"))));
                            String extra = StringIslemleri.NullToTire(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("extra")));
                            Log.d("loglar_minut_extra", extra + "");
                            modelPredictions.setMatch_minut_extra(extra);
                            break;
                        default:
                            status = "0";
                    }

                    // Empty collections and live flag
                    modelPredictions.setGoalscorer(new ArrayList<>());
                    modelPredictions.setCards(new ArrayList<>());
                    // The flag written here is what VeriListeleme, findFirstLiveMatchIndex and the
                    // adapter read. The raw short code is kept separately in match_status for
                    // grouping.
                    modelPredictions.setMatch_live(status);
                    modelPredictions.setMatch_status(String.valueOf(currentMatch.getJSONObject("fixture").getJSONObject("status").get("short")));

                    // Prediction data
                    JSONObject prediction = currentMatch.getJSONObject("prediction");
                    modelPredictions.setTip_score_home(String.valueOf(prediction.get("homeGoals")));
                    modelPredictions.setTip_score_away(String.valueOf(currentMatch.getJSONObject("prediction").get("awayGoals")));
                    modelPredictions.setTip(String.valueOf(prediction.get("tip")));
                    modelPredictions.setTip_yuzde_1(String.valueOf(currentMatch.getJSONObject("prediction").get("homeTipPercentage")));
                    modelPredictions.setTip_yuzde_0(String.valueOf(currentMatch.getJSONObject("prediction").get("drawTipPercentage")));
                    modelPredictions.setTip_yuzde_2(String.valueOf(currentMatch.getJSONObject("prediction").get("awayTipPercentage")));

                    // Parse the UTC match date
                    String dateTimeStr = String.valueOf(currentMatch.getJSONObject("fixture").get("date"));
                    // The server date is read as UTC with a pattern that ends at seconds.
                    // SimpleDateFormat.parse ignores trailing text, so a value ending in
                    // T18:30:00+00:00 parses as 18:30 UTC.
                    SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date utcDate = utcFormat.parse(dateTimeStr);
                    utcFormat.setTimeZone(MainActivity.timeZone);

                    // dateTimeSpan stores absolute epoch milliseconds. The date and time strings
                    // below are formatted in the device default time zone, because these
                    // formatters set no zone. Example: 18:30 UTC shows as 21:30 on a device set to
                    // UTC+3.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(utcDate);
                    modelPredictions.setDateTimeSpan(cal.getTimeInMillis());
                    SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd");
                    modelPredictions.setMatch_date(dFormat.format(cal.getTime()));
                    SimpleDateFormat tFormat = new SimpleDateFormat("HH:mm");
                    modelPredictions.setMatch_time(tFormat.format(cal.getTime()));

                    // Only keep items with a numeric tip
                    if (currentMatch.getJSONObject("prediction").get("tip").toString().matches("\\d+(?:\\.\\d+)?")) {
                        modelPredictionsArray.add(modelPredictions);
                    }
                } catch (Exception e) {
                    Log.d("asd hata", e.getMessage());
                }
            }

            // Lists with no search filter, so any text left in the search box is not reapplied
            // here.
            VeriListeleme("");

        } catch (Exception e) {
            Log.d("asd-predictions", e.getMessage());
            ModelPredictionsArraySon.clear();
            firstLiveIncex = -1;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            itemcontiner.removeAllViews();
            itemcontiner.addView(inflater2.inflate(R.layout.data_bulunamadi, null));
        }
        // Reached after both the parsed case and the failed case, so the spinner stops and a later
        // reload can show the reload button again.
        simpleSwipeRefreshLayout.setRefreshing(false);
        isYukleniyormu = false;
        
        // First launch: if there is a live match and sorting is by time, scroll to it
        if (isIlkAcilis && firstLiveIncex > 0 && isTimeSirala) {
            Log.d(TAG, "Initial data loading completed, checking for live matches to scroll to");
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToFirstLiveMatch();
                }
            });
        }
    }

    /**
     * Rebuilds ModelPredictionsArraySon from a copy of modelPredictionsArray and binds a new
     * adapter. Steps: sort the copy by league id if needed, keep matches whose lower-cased team
     * names contain aramaStr, split them into two groups, flag the first row of each league run
     * for a header, let reklamRecyclerview insert ads, find the first live row, then create the
     * adapter. aramaStr must already be lower-cased; an empty string keeps every match.
     */
    void VeriListeleme(String aramaStr) {
        itemcontiner.removeAllViews();

        // The clone is shallow. Its order can change freely, but setBalikGosterilsinmi below
        // writes onto the same item objects that modelPredictionsArray holds.
        ArrayList<Object> filteredArray = (ArrayList<Object>) modelPredictionsArray.clone();

        // In league mode the sort compares league ids as text, ignoring case, so id 10 sorts
        // before 9. Collections.sort is stable, so matches of one league keep their server order.
        // In time mode no sort is done and server order is used as it is.
        if (filteredArray.size() > 0 && !isTimeSirala) {
            Collections.sort(filteredArray, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ModelPredictionsItem s1 = (ModelPredictionsItem) o1;
                    ModelPredictionsItem s2 = (ModelPredictionsItem) o2;

                    return s1.getLeague_id().compareToIgnoreCase(s2.getLeague_id());
                }
            });
        }

        ArrayList<ModelPredictionsItem> livesEvents = new ArrayList<>();
        ArrayList<ModelPredictionsItem> minutsEvents = new ArrayList<>();

        // Dotless i is replaced so searches match Turkish team names
        String replacementPattern = "ı";
        String replacementTarget = "i";

        for (int i = 0; i < filteredArray.size(); i++) {
            ModelPredictionsItem model = (ModelPredictionsItem) filteredArray.get(i);

            String hometeamName = model.getMatch_hometeam_name().toLowerCase().replace(replacementPattern, replacementTarget);
            String awayteamName = model.getMatch_awayteam_name().toLowerCase().replace(replacementPattern, replacementTarget);

            // A match passes if the filter is empty or if either team name contains it anywhere.
            // The league name is not searched.
            if (aramaStr.isEmpty() ||
                    hometeamName.contains(aramaStr) ||
                    awayteamName.contains(aramaStr)) {

                String matchLive = model.getMatch_live();
                String status = model.getMatch_status().trim();

                // Live-flagged matches and matches with any status listed below go into
                // livesEvents, which is placed first; any other code goes into minutsEvents after
                // them. Example: statuses NS, X, FT in that order are shown as NS, FT, then X.
                if (matchLive.equals("1")) {
                    livesEvents.add(model);
                } else {
                    // Known statuses go into the first group, the rest after them
                    switch(status) {
                        case "NS":
                        case "FT":
                        case "AET":
                        case "1H":
                        case "HT":
                        case "2H":
                        case "ET":
                        case "BT":
                        case "P":
                        case "INT":
                        case "LIVE":
                        case "PEN":
                            livesEvents.add(model);
                            break;
                        default:
                            minutsEvents.add(model);
                            break;
                    }
                }
            }
        }

        // Cleared in place rather than replaced, because the adapters built in this class hold a
        // reference to this same list.
        ModelPredictionsArraySon.clear();

        if (livesEvents.size() > 0)
        {
            // League header is shown when the league id changes
            String currectLeagId = "0";
            for (int i = 0; i < livesEvents.size(); i++) {
                ModelPredictionsArraySon.add(livesEvents.get(i));

                ModelPredictionsItem currentModel = livesEvents.get(i);
                String leagueId = currentModel.getLeague_id();

                if (!leagueId.equals(currectLeagId))
                {
                    currentModel.setBalikGosterilsinmi(true);
                    currectLeagId = leagueId; // Update cached value here
                }
                else
                {
                    currentModel.setBalikGosterilsinmi(false);
                }
            }
        }

        if (minutsEvents.size() > 0)
        {
            // The second group restarts the tracker, so its first row gets a header even when it
            // continues the last league of the first group.
            String currectLeagId = "0";
            for (int i = 0; i < minutsEvents.size(); i++) {
                ModelPredictionsArraySon.add(minutsEvents.get(i));

                ModelPredictionsItem currentModel = minutsEvents.get(i);
                String leagueId = currentModel.getLeague_id();

                if (!leagueId.equals(currectLeagId))
                {
                    currentModel.setBalikGosterilsinmi(true);
                    currectLeagId = leagueId; // Update cached value here
                }
                else
                {
                    currentModel.setBalikGosterilsinmi(false);
                }
            }
        }

        // Ads are inserted only when the first group has rows, so a list made only of unlisted
        // statuses gets none. ITEMS_PER_AD is the spacing passed to addBannerAds;
        // findFirstLiveMatchIndex skips positions at that same spacing.
        if (livesEvents.size() > 0)
        {
            reklamRecyclerview.addBannerAds(ModelPredictionsArraySon, MainActivity.ITEMS_PER_AD);
            reklamRecyclerview.loadBannerAds(ModelPredictionsArraySon);
            showedAdsArray.add(0);
        }

        // Computed after ad insertion, so the index is a position in the final row list, ad rows
        // included, and can be passed straight to scrollToPositionWithOffset.
        firstLiveIncex = findFirstLiveMatchIndex();
        Log.d("asd-firstLiveIncex", String.valueOf(firstLiveIncex));

        Log.d("asd", "Collections işlendi");
        Log.d("asd", "Collections size:" + String.valueOf(ModelPredictionsArraySon.size()));

        // A new adapter is created on every call, so row state held by the old adapter is not
        // carried over. The list returned by ga.GetNotifi is passed as its fourth argument.
        List<ModelNotifi> dataNotmi = ga.GetNotifi();
        adapter = new RecyclerViewPredictions(getContext(),
                ModelPredictionsArraySon, this, dataNotmi);

        recyclerView.setAdapter(adapter);
        // Setting a new LinearLayoutManager each time also returns the list to the top, which is
        // why the automatic scroll to the live row comes after it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Clearing isIlkAcilis here makes the jump happen at most once per fragment instance, on
        // the first listing with a live row past index 0.
        if (firstLiveIncex > 0 && isTimeSirala && isIlkAcilis) {
            scrollToFirstLiveMatch();
            isIlkAcilis = false;
        }
    }

    /**
     * Walks ModelPredictionsArraySon from the top and returns the first index that holds a
     * ModelPredictionsItem whose live flag is 1, or -1 if there is none. Indices that are
     * multiples of ITEMS_PER_AD, including 0, are not checked. Example with ITEMS_PER_AD of 5:
     * indices 0, 5 and 10 are passed over, so a live match at 5 is not returned and the next live
     * one found is.
     */
    private int findFirstLiveMatchIndex() {
        int arraySize = ModelPredictionsArraySon.size();

        for (int i = 0; i < arraySize; i++) {
            // Skip ad positions
            if (i % MainActivity.ITEMS_PER_AD != 0) {
                try {
                    Object object = ModelPredictionsArraySon.get(i);
                    if (object instanceof ModelPredictionsItem) {
                        if (((ModelPredictionsItem) object).getMatch_live().equals("1")) {
                            return i;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error checking live match: " + e.getMessage());
                }
            }
        }
        return -1;
    }

    /**
     * Does nothing unless firstLiveIncex is above 0. It scrolls so that the live row sits
     * fixture_item_offset pixels from the top, then repeats the same scroll 500 ms later, which
     * places the row again if the rows above it were laid out anew in between. The delayed retry
     * checks isAdded, so it does nothing once the fragment has been detached.
     */
    private void scrollToFirstLiveMatch() {
        if (firstLiveIncex > 0 && recyclerView != null) {
            Log.d(TAG, "Attempting to scroll to first live match at position: " + firstLiveIncex);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int fixtureItemOffset = getResources().getDimensionPixelOffset(R.dimen.fixture_item_offset);
                            
                            layoutManager.scrollToPositionWithOffset(firstLiveIncex, fixtureItemOffset);
                            Log.d(TAG, "First attempt to scroll to live match at position: " + firstLiveIncex);
                            
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && getContext() != null) {
                                        layoutManager.scrollToPositionWithOffset(firstLiveIncex, fixtureItemOffset);
                                        Log.d(TAG, "Second attempt to scroll to live match at position: " + firstLiveIncex);
                                    }
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error scrolling to live match: " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Filters on every keystroke. At three or more characters the lower-cased text goes to
     * VeriListeleme; below that the full list is shown again. Example: ga lists all matches, while
     * gal lists only those with gal in a team name. The close icon hides the bar through
     * AramaGizle.
     */
    void AramaEvents() {
        editFixtureSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search starts from 3 characters
                if (s.length() >= 3) {
                    String searchText = String.valueOf(s).toLowerCase();
                    VeriListeleme(searchText);
                } else {
                    VeriListeleme("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imgFixtureSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AramaGizle();
            }
        });
    }


    /**
     * toggleSoftInputFromWindow flips the keyboard's current state rather than forcing it hidden.
     * Any exception, such as the one thrown when no view has focus, is swallowed.
     */
    public void removePhoneKeypad() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Makes the same toggle call as removePhoneKeypad, so it shows the keyboard only when the
     * keyboard is currently hidden.
     */
    public void showPhoneKeypad() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {

        }
    }

    // Menu methods for toolbar coupon counter
    private MenuItem menuItem;
    private TextView badgeCounter;

    /**
     * menu.clear() drops items added earlier, so only the items of menu_fixture show. The coupon
     * item gets a custom action view with a badge. A custom action view does not forward clicks to
     * the menu by itself, so the view's click listener calls onOptionsItemSelected directly.
     * menuItem must be set here before updateCouponCounter can do anything.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clear existing menu items
        menu.clear();
        // Inflate menu resource
        inflater.inflate(R.menu.menu_fixture, menu);

        // Get menu item for coupon
        menuItem = menu.findItem(R.id.action_coupon);

        // Custom view for menu item containing badge counter
        View actionView = LayoutInflater.from(requireContext()).inflate(R.layout.menu_item_with_badge, null);
        badgeCounter = actionView.findViewById(R.id.badge_counter);

        // Bind custom view to menu item
        menuItem.setActionView(actionView);

        // Handle click on custom view
        actionView.setOnClickListener(v -> onOptionsItemSelected(menuItem));

        // Eğer önceden seçim varsa burada menü oluşturulurken yükle
        OddsActivity.loadSavedSelections(requireContext());
        // Update counter
        updateCouponCounter();
    }

    /**
     * Search opens the search bar. The coupon item opens CouponActivity only when OddsActivity
     * reports at least one selection; with zero it consumes the click and does nothing. A launch
     * failure is logged and the click is still reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.app_bar_search) {
            AramaGoster();
            Log.d("loglar_", "serch tikşlandi");
            return true;
        } else if (id == R.id.action_coupon) {
            // Seçim varsa CouponActivity'ye yönlendir
            int couponCount = OddsActivity.getSelectionCount();
            Log.d(TAG, "Menu item clicked. Selection count: " + couponCount);

            if (couponCount > 0) {
                try {
                    // Launch CouponActivity
                    Log.d(TAG, "Starting CouponActivity...");
                    // Ensure the latest selections are loaded before starting CouponActivity
                    OddsActivity.loadSavedSelections(requireContext());
                    Intent intent = new Intent(requireContext(), CouponActivity.class);
                    startActivity(intent);
                    Log.d(TAG, "CouponActivity started successfully");
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, "Error starting CouponActivity: " + e.getMessage(), e);
                    return true;
                }
            } else {
                // Seçim yoksa bir şey yapma
                return true;
            }
        }

        // Other items fall through to the default Fragment handling, which returns false so the
        // activity can handle them.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the selections and shows the count on the badge, hiding the badge at zero; a count
     * of 3 shows 3. It is called from onViewCreated, onStart, onResume, onCreateOptionsMenu and
     * the idle-scroll listener, and it only logs until onCreateOptionsMenu has set menuItem. The
     * badge view is looked up from the action view on each call, so the lookup follows the current
     * action view.
     */
    private void updateCouponCounter() {
        try {
            // Ensure menu item and fragment are available
            if (menuItem != null && isAdded()) {
                OddsActivity.loadSavedSelections(requireContext());
                int count = OddsActivity.getSelectionCount();
                Log.d(TAG, "Updating counter. Selection count: " + count);

                // Her zaman göster
                menuItem.setVisible(true);

                // Update custom view badge if available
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

                // Her zaman görünür ve tıklanabilir olsun
                menuItem.getIcon().setAlpha(255);
            } else {
                Log.d(TAG, "MenuItem is null or Fragment is not attached");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error updating counter: " + e.getMessage());
        }
    }

    /**
     * Only reveals the bar and focuses the field. Filtering starts once the text watcher sees
     * three characters.
     */
    void AramaGoster() {
        conArama.setVisibility(View.VISIBLE);
        editFixtureSearch.requestFocus();
    }

    /**
     * Lists the full data first, then clears the text. setText("") fires the watcher, which calls
     * VeriListeleme("") a second time.
     */
    void AramaGizle() {
        VeriListeleme("");
        conArama.setVisibility(View.GONE);
        editFixtureSearch.clearFocus();
        editFixtureSearch.setText("");
    }

    /**
     * Refreshes the coupon badge whenever the list's scroll state becomes idle.
     */
    private void setupPageChangeListener() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Kaydırma durunca counter güncellensin
                        updateCouponCounter();
                    }
                }
            });
        }
    }

    /**
     * Returns null before the first listing. The reference changes each time VeriListeleme or
     * ProcessAndUpdateDataInBackground creates a new adapter.
     */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Tapping the button reloads and keeps the scroll position. Scrolling down shows the button
     * unless a load is running; scrolling up hides it.
     */
    private void setupReloadFab() {
        fabReload.setOnClickListener(v -> reloadDataWithPosition());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && fabReload.getVisibility() != View.VISIBLE && !isYukleniyormu) {
                    fabReload.show();
                } else if (dy < 0 && fabReload.getVisibility() == View.VISIBLE) {
                    fabReload.hide();
                }
            }
        });
    }

    /**
     * Saves the first visible position and how far its top sits from the list's top padding, swaps
     * the button for a progress indicator and starts BWorkerPredictionsWithPosition. Example: if
     * row 12 is first and its top is 40 px above the padding edge, the saved offset is -40, and
     * scrollToPositionWithOffset later puts row 12 back in that same spot. The swipe spinner is
     * turned off, so only the button's progress shows.
     */
    private void reloadDataWithPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            currentScrollPosition = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleView = recyclerView.getChildAt(0);
            currentScrollOffset = firstVisibleView == null ? 0 : firstVisibleView.getTop() - recyclerView.getPaddingTop();
        }
        fabReload.setVisibility(View.GONE);
        loadingFab.setVisibility(View.VISIBLE);
        isYukleniyormu = true;
        simpleSwipeRefreshLayout.setRefreshing(false);
        new BWorkerPredictionsWithPosition().execute();
    }

    /**
     * Parses the body the same way as VeriIslemeStanding, but into a separate list, so the data
     * shown stays in place until parsing has finished. It then replaces modelPredictionsArray and
     * calls ProcessAndUpdateDataInBackground. The body is not passed through sanitizeString, and
     * an empty body gets no separate branch: it throws at JSON parsing, so only the button comes
     * back.
     */
    void VeriIslemeStandingWithPosition(String s) {
        try {
            ArrayList<Object> tempModelPredictionsArray = new ArrayList<>(modelPredictionsArray);
            ArrayList<Object> tempModelPredictionsArraySon = new ArrayList<>(ModelPredictionsArraySon);
            ArrayList<Object> newPredictionsArray = new ArrayList<>();

            try {
                if (haberYukleniyor != null) {
                    haberYukleniyor.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error hiding loading indicator: " + e.getMessage());
            }
            try {
                // A missing data array throws here, and the list already shown is left unchanged.
                JSONArray jsonArray = new JSONObject(s).getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        ModelPredictionsItem modelPredictions = new ModelPredictionsItem();
                        modelPredictions.setDataJson(jsonArray.getJSONObject(i).toString());
                        modelPredictions.setMatch_id(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("fixture").get("id")));
                        modelPredictions.setCountry_id(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("league").get("id")));
                        modelPredictions.setMatch_hometeam_id(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("id")));
                        modelPredictions.setMatch_awayteam_id(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("id")));
                        modelPredictions.setCountry_name(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("league").get("country")));
                        modelPredictions.setLeague_id(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("league").get("id")));
                        modelPredictions.setLeague_name(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("league").get("name")));
                        modelPredictions.setLeague_season(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("league").get("season")));
                        modelPredictions.setMatch_hometeam_name(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("name")));
                        modelPredictions.setMatch_awayteam_name(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("name")));
                        modelPredictions.setMatch_hometeam_score(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("goals").get("home")));
                        modelPredictions.setMatch_awayteam_score(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("goals").get("away")));
                        modelPredictions.setTeam_home_badge(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("logo")));
                        modelPredictions.setTeam_away_badge(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("logo")));
                        modelPredictions.setMatch_live(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("logo")));
                        modelPredictions.setTip_vote1(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("votes").get("home")));
                        modelPredictions.setTip_vote0(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("votes").get("draw")));
                        modelPredictions.setTip_vote2(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("votes").get("away")));
                        int commentCount = jsonArray.getJSONObject(i).getInt("commentsCount");
                        modelPredictions.setTip_comment_count(commentCount > 99 ? "99+" : String.valueOf(commentCount));

                        String status = String.valueOf(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("short"));
                        switch(status) {
                            case "1H":
                            case "HT":
                            case "2H":
                            case "ET":
                            case "P":
                            case "VT":
                            case "SUSP":
                            case "INT":
                                status = "1";
                                modelPredictions.setMatch_minut(StringIslemleri.NullToTire(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("elapsed"))));
                                String extra = StringIslemleri.NullToTire(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("extra")));
                                Log.d("loglar_extra", extra + "");
                                modelPredictions.setMatch_minut_extra(extra);
                                break;
                            default:
                                status = "0";
                        }

                        modelPredictions.setGoalscorer(new ArrayList<>());
                        modelPredictions.setCards(new ArrayList<>());
                        modelPredictions.setMatch_live(status);
                        modelPredictions.setMatch_status(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("short")));
                        modelPredictions.setTip_score_home(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("prediction").get("homeGoals")));
                        modelPredictions.setTip_score_away(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("prediction").get("awayGoals")));
                        modelPredictions.setTip(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("prediction").get("tip")));
                        modelPredictions.setTip_yuzde_1(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("prediction").get("homeTipPercentage")));
                        modelPredictions.setTip_yuzde_0(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("prediction").get("drawTipPercentage")));
                        modelPredictions.setTip_yuzde_2(String.valueOf(jsonArray.getJSONObject(i).getJSONObject("prediction").get("awayTipPercentage")));

                        String dateTimeStr = String.valueOf(jsonArray.getJSONObject(i).getJSONObject("fixture").get("date"));
                        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date utcDate = utcFormat.parse(dateTimeStr);
                        utcFormat.setTimeZone(MainActivity.timeZone);

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(utcDate);
                        modelPredictions.setDateTimeSpan(cal.getTimeInMillis());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        modelPredictions.setMatch_date(dateFormat.format(cal.getTime()));
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        modelPredictions.setMatch_time(timeFormat.format(cal.getTime()));

                        if (jsonArray.getJSONObject(i).getJSONObject("prediction").get("tip").toString().matches("\\d+(?:\\.\\d+)?")) {
                            newPredictionsArray.add(modelPredictions);
                        }
                    } catch (Exception e) {
                        Log.d("asd hata", e.getMessage());
                    }
                }

                // onPostExecute already runs on the main thread, so this queues the swap to run
                // right after. modelPredictionsArray is refilled in place with the new matches.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Clear and update the original arrays with new data
                        modelPredictionsArray.clear();
                        modelPredictionsArray.addAll(newPredictionsArray);
                        
                        // Rebuild the list, keeping the adapter if there is one
                        ProcessAndUpdateDataInBackground(recyclerView.getAdapter() != null);
                        
                        loadingFab.setVisibility(View.GONE);
                        fabReload.setVisibility(View.VISIBLE);
                    }
                });
                // Returns so that the fallback below does not run. isYukleniyormu is reset inside
                // ProcessAndUpdateDataInBackground.
                return;
            } catch (Exception e) {
                isYukleniyormu = false;
                Log.d("asd-predictions", e.getMessage());
                // On failure the old data stays on screen, and the progress indicator is replaced
                // by the reload button again.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        loadingFab.setVisibility(View.GONE);
                        fabReload.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in VeriIslemeStandingWithPosition: " + e.getMessage());
            loadingFab.setVisibility(View.GONE);
            fabReload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread from the runnable queued in VeriIslemeStandingWithPosition. It
     * repeats VeriListeleme's grouping into a temporary list using the current search text. It
     * then either refills the existing adapter's list and restores the saved scroll, or binds a
     * new adapter as VeriListeleme does. It also shows data_bulunamadi when no rows remain and
     * resets the loading state.
     */
    private void ProcessAndUpdateDataInBackground(boolean hasExistingAdapter) {
        try {
            // Use a separate ArrayList for filtered results
            ArrayList<Object> ModelPredictionsArraySonTemp = new ArrayList<>();
            ArrayList<Object> filteredArray = (ArrayList<Object>) modelPredictionsArray.clone();

            if (filteredArray.size() > 0 && !isTimeSirala) {
                Collections.sort(filteredArray, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        ModelPredictionsItem s1 = (ModelPredictionsItem) o1;
                        ModelPredictionsItem s2 = (ModelPredictionsItem) o2;
                        return s1.getLeague_id().compareToIgnoreCase(s2.getLeague_id());
                    }
                });
            }

            ArrayList<ModelPredictionsItem> livesEvents = new ArrayList<>();
            ArrayList<ModelPredictionsItem> minutsEvents = new ArrayList<>();

            // Current search text
            String aramaStr = "";
            // Reads the search box directly, so an active search stays applied after the reload.
            // Unlike the watcher in AramaEvents, this applies even one or two characters.
            if (editFixtureSearch != null) {
                aramaStr = editFixtureSearch.getText().toString().toLowerCase();
            }

            // Dotless i is replaced so searches match Turkish team names
            String replacementPattern = "ı";
            String replacementTarget = "i";

            for (int i = 0; i < filteredArray.size(); i++) {
                ModelPredictionsItem model = (ModelPredictionsItem) filteredArray.get(i);

                String homeTeamName = model.getMatch_hometeam_name().toLowerCase().replace(replacementPattern, replacementTarget);
                String awayTeamName = model.getMatch_awayteam_name().toLowerCase().replace(replacementPattern, replacementTarget);

                if (aramaStr.isEmpty() ||
                    homeTeamName.contains(aramaStr) ||
                    awayTeamName.contains(aramaStr)) {

                    String matchLive = model.getMatch_live();
                    String matchStatus = model.getMatch_status().trim();

                    if (matchLive.equals("1")) {
                        livesEvents.add(model);
                    } else {
                        switch(matchStatus) {
                            case "NS":
                            case "FT":
                            case "AET":
                            case "1H":
                            case "HT":
                            case "2H":
                            case "ET":
                            case "BT":
                            case "P":
                            case "INT":
                            case "LIVE":
                            case "PEN":
                                livesEvents.add(model);
                                break;
                            default:
                                minutsEvents.add(model);
                                break;
                        }
                    }
                }
            }

            // League header is shown when the league id changes
            if (livesEvents.size() > 0) {
                String currectLeagId = "0";
                for (int i = 0; i < livesEvents.size(); i++) {
                    ModelPredictionsArraySonTemp.add(livesEvents.get(i));
                    ModelPredictionsItem currentModel = livesEvents.get(i);
                    String leagueId = currentModel.getLeague_id();

                    if (!leagueId.equals(currectLeagId)) {
                        currentModel.setBalikGosterilsinmi(true);
                        currectLeagId = leagueId;
                    } else {
                        currentModel.setBalikGosterilsinmi(false);
                    }
                }
            }

            if (minutsEvents.size() > 0) {
                String currectLeagId = "0";
                for (int i = 0; i < minutsEvents.size(); i++) {
                    ModelPredictionsArraySonTemp.add(minutsEvents.get(i));
                    ModelPredictionsItem currentModel = minutsEvents.get(i);
                    String leagueId = currentModel.getLeague_id();

                    if (!leagueId.equals(currectLeagId)) {
                        currentModel.setBalikGosterilsinmi(true);
                        currectLeagId = leagueId;
                    } else {
                        currentModel.setBalikGosterilsinmi(false);
                    }
                }
            }

            // Ads go into the temporary list before it replaces ModelPredictionsArraySon, so the
            // adapter only sees the list once the ads are in it.
            if (livesEvents.size() > 0) {
                reklamRecyclerview.addBannerAds(ModelPredictionsArraySonTemp, MainActivity.ITEMS_PER_AD);
                reklamRecyclerview.loadBannerAds(ModelPredictionsArraySonTemp);
                showedAdsArray.add(0);
            }

            // Find the first live match, skipping ad positions
            firstLiveIncex = -1;
            int arraySize = ModelPredictionsArraySonTemp.size();
            for (int i = 0; i < arraySize; i++) {
                if (i % MainActivity.ITEMS_PER_AD != 0) {
                    try {
                        Object object = ModelPredictionsArraySonTemp.get(i);
                        if (object instanceof ModelPredictionsItem && 
                            ((ModelPredictionsItem) object).getMatch_live().equals("1")) {
                            firstLiveIncex = i;
                            break;
                        }
                    } catch (ClassCastException e) {
                    }
                }
            }

            Log.d("asd-firstLiveIncex", String.valueOf(firstLiveIncex));

            if (hasExistingAdapter && adapter != null) {
                // Update existing adapter with new data
                ModelPredictionsArraySon.clear();
                ModelPredictionsArraySon.addAll(ModelPredictionsArraySonTemp);
                adapter.loadSelectedOdds(); // Load saved selections
                adapter.notifyDataSetChanged();
                
                // Restore scroll position
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(currentScrollPosition, currentScrollOffset);
                        }
                    }
                });
            } else {
                // Create new adapter
                ModelPredictionsArraySon.clear();
                ModelPredictionsArraySon.addAll(ModelPredictionsArraySonTemp);

                List<ModelNotifi> dataNotmi = ga.GetNotifi();
                adapter = new RecyclerViewPredictions(getContext(),
                        ModelPredictionsArraySon, PredictionsFragment.this, dataNotmi);

                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                
                // Same one-time jump to the live row as in VeriListeleme, reached only when a new
                // adapter had to be built.
                if (firstLiveIncex > 0 && isTimeSirala && isIlkAcilis) {
                    scrollToFirstLiveMatch();
                    isIlkAcilis = false;
                }
            }
            
            // Handle empty state
            if (ModelPredictionsArraySon.size() == 0) {
                View foundView = inflater2.inflate(R.layout.data_bulunamadi, null);
                itemcontiner.removeAllViews();
                itemcontiner.addView(foundView);
            } else {
                itemcontiner.removeAllViews();
            }
            
            // Update UI state
            simpleSwipeRefreshLayout.setRefreshing(false);
            isYukleniyormu = false;
            
        } catch (Exception e) {
            Log.e(TAG, "Error in ProcessAndUpdateDataInBackground: " + e.getMessage());
            simpleSwipeRefreshLayout.setRefreshing(false);
            isYukleniyormu = false;
        }
    }

    /**
     * Sends the same request as BWorkerPredictions and differs only in where the result goes:
     * VeriIslemeStandingWithPosition, so the scroll position survives. As a non-static inner class
     * it reads the fragment's fields directly, including urlEkleri on the background thread.
     */
    public class BWorkerPredictionsWithPosition extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String icerik = "";
            try {
                // Logs a screen-view analytics event whose names depend on whether urlEkleri
                // contains the text live, which is true only for the live tab's path.
                if (urlEkleri.contains("live")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Live predictions");
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Fixture Fragment Live Predictions");
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "FixtureFragmentLivePredictions");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Predictions");
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Fixture Fragment Predictions");
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "FixtureFragmentPredictions");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
                }
                // The URL is coreServerUrlPred followed by urlEkleri, for example the base, then
                // fixtures/?date= and today's date.
                urlFull = coreServerUrlPred + urlEkleri;
                Log.d("asd-url", urlFull);
                URL url = new URL(urlFull);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // A fixed desktop-browser User-Agent header is sent with every request. The
                // connect and read timeouts are 10 seconds each, so a stalled server ends the task
                // with an empty result.
                conn.setRequestProperty("User-Agent",
                        "Mozilla/5.0 (Windows NT 6.3; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.150 Safari/537.36");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    String satir;
                    // readLine strips line breaks, and the lines are joined without them. JSON
                    // allows line breaks only as whitespace between tokens, so the joined text
                    // parses the same way.
                    while ((satir = bufferedReader.readLine()) != null) {
                        sb.append(satir);
                    }
                    icerik = sb.toString();
                } finally {
                    inputStream.close();
                    conn.disconnect();
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return icerik;
        }

        /**
         * Runs on the main thread with the body or an empty string, and passes it on to the
         * position-keeping parser.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d("hata", s);
            VeriIslemeStandingWithPosition(s);
        }
    }

    /**
     * Downloads coreServerUrlPred plus urlEkleri off the main thread. It passes the body, or an
     * empty string after any failure, to VeriIslemeStanding, and logs the same screen-view event
     * as BWorkerPredictionsWithPosition.
     */
    public class BWorkerPredictions extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            String icerik = "";

            try {

                if (urlEkleri.contains("live")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Live predictions");
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Fixture Fragment Live Predictions");
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "FixtureFragmentLivePredictions");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Predictions");
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Fixture Fragment Predictions");
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "FixtureFragmentPredictions");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
                }

                urlFull = coreServerUrlPred + urlEkleri;
                Log.d("loglar_url", urlFull);
                URL url = new URL(urlFull);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setRequestProperty("User-Agent",
                        "Mozilla/5.0 (Windows NT 6.3; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.150 Safari/537.36");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);

                conn.connect();

                InputStream inputStream = conn.getInputStream();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();

                    String satir;

                    while ((satir = bufferedReader.readLine()) != null) {
                        sb.append(satir);
                    }

                    icerik = sb.toString();
                } finally {
                    inputStream.close();
                    conn.disconnect();
                }

            } catch (Exception e) {
                Log.d("hata", e.toString());

            }

            return icerik;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, so VeriIslemeStanding can update the list and views
            // directly.
            super.onPostExecute(s);

            Log.d("hata", s);
            VeriIslemeStanding(s);

        }
    }
}
