/*
 * Shows league statistics for one selected football league in four switchable panels: standings,
 * past results, upcoming fixtures and top scorers. A bar of favorite leagues and a slide-down
 * country and league picker both set the selected league id, and a season popup sets the season.
 * Each AsyncTask worker downloads one JSON document from coreServerUrl on a background thread and
 * hands the text to a matching VeriIsleme method on the main thread, which parses it into model
 * objects and inflates rows. Loading runs in a chain: the season list first, then the current
 * season, then the standings. Results, fixtures and goals load only when their tab is first
 * clicked after a league or season change. Every step shares the fragment's fields, such as
 * secilenLigId, secilenLigSezon, the model lists and the isStarted flags, so a worker's URL always
 * reflects the values at the moment it runs.
 */
package com.zalmenia.footballprediction.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.ReklamRecyclerview;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.activitys.PlayerDetailActivity;
import com.zalmenia.footballprediction.activitys.TeamDetailActivity;
import com.zalmenia.footballprediction.adapter.RecyclerViewAdapterStats;
import com.zalmenia.footballprediction.enums.EnumStatsButons;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.helper.MyTimeSpan;
import com.zalmenia.footballprediction.modeller.ModelEventsModernizered;
import com.zalmenia.footballprediction.modeller.ModelFixtureItem;
import com.zalmenia.footballprediction.modeller.ModelLigler;
import com.zalmenia.footballprediction.modeller.ModelLinesup;
import com.zalmenia.footballprediction.modeller.ModelNotifi;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistik;
import com.zalmenia.footballprediction.modeller.ModelStanding;
import com.zalmenia.footballprediction.modeller.ModelUlkeler;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are written on the main thread, by click handlers and VeriIsleme methods, and read by the
 * workers' doInBackground methods. The workers build their URLs from the selected league and
 * season when they run, not when they are created.
 */
public class StatsFragment extends Fragment {


    /**
     * Rows of the results recycler. It is typed Object, so entries that are not ModelFixtureItem
     * can also be stored. VeriIslemeResulat clears and refills it on every load and then passes it
     * to reklamRecyclerview and to the adapter.
     */
    ArrayList<Object> ModelFixtureItemArray;
    /**
     * Rows of the fixtures recycler. VeriIslemeFixtures fills it the same way as
     * ModelFixtureItemArray, but it has its own list and its own ad-index list, so the two tabs
     * never share positions.
     */
    ArrayList<Object> ModelFixtureItemArrayFixture;
    RecyclerView recyclerView,recyclerViewFixture;
    ArrayList<ModelFixtureItem> modelResultsItemArray;
    ArrayList<ModelFixtureItem> modelH2HArray, modelH2HHomeArray, modelH2HAwayArray;
    ArrayList<ModelUlkeler> modelUlkelerArray;
    ArrayList<ModelLigler> modelLiglerArray;
    ArrayList<String> modelAllSeasonsArray;
    /**
     * Filled once in StartVeriler. While strLigId is empty, VeriIslemeResulat skips every match
     * whose league id appears in this list.
     */
    List<ModelLigler> modelLiglerSeciliArray;
    ArrayList<ModelLinesup> modelLinesupHomeArray, modelLinesupAwayArray, modelLinesupYedeklerHomeArray, modelLinesupYedeklerAwayArray, modelLinesupCoachHomeArray, modelLinesupCoachAwayArray;
    ArrayList<ModelStanding> modelStandingArray;
    ArrayList<ModelPlayerStatistik> modelGoalsArray;
    ArrayList<ModelEventsModernizered> modelEventsModernizeredArray;
    View root;
    GenelAdapter ga;
    /**
     * Text that SecilenLigTitleGoster puts in the action bar. It is set to the first favorite
     * league's name on start and to the chosen league's name on each pick. The empty default means
     * the title is blank until a favorite or pick supplies a name.
     */
    String selectedTitle="";

    /**
     * The three date fields hold yyyy-MM-dd strings computed in StartVeriler for the results and
     * fixtures query windows. When strLigId is non-empty it overrides the block list in
     * VeriIslemeResulat, so only that one league's matches are kept.
     */
    String strTarihSimdi, strTarihGecmis, strTarihGelecek, strLigId, strCountryId, serverUrl, coreServerUrl;
    HorizontalScrollView conLiglerScrol;
    LinearLayout conLigler;
    LinearLayout conNodata,conNodataFixture;
    LinearLayout conLiglerAll, conUlkelerForLigler;
    FrameLayout conStanding;
    LinearLayout conGoalsItems;
    LinearLayout conStandingOverall, conStandingHome, conStandingAway;
    FrameLayout conStandingLoading;
    FrameLayout conResultAnaLoading;
    FrameLayout conFixturesAnaLoading;
    LinearLayout conResults;
    FrameLayout conResultsAna;
    FrameLayout conFixturesAna;
    FrameLayout conGoals;
    FrameLayout conGoalsLoading;
    NestedScrollView scrollView2;
    LayoutInflater inflater;
    TextView txtTables, txtResults, txtFixtures, txtGoals, txtSeason;
    EditText editUlkeLigArama;
    /**
     * The first country row built by VeriIslemeUlkeler. Together with viewLAstClikedCountyId, an
     * index into modelUlkelerArray that keeps its default of 0 in the code shown, it restores the
     * league list when the search box is emptied.
     */
    View viewLAstClikedCounty;
    boolean viewLAstClikedCountyBool;
    int viewLAstClikedCountyId;
    LinearLayout itemcontiner;
    ReklamRecyclerview reklamRecyclerview;
    /**
     * Ad positions already requested for the results list (showedAdsArray) and the fixtures list
     * (showedAdsArray2). Each parse clears its list and seeds it with 0. The scroll listener
     * appends every index it loads, so ReklamIdexiniBul can skip ones already shown.
     */
    ArrayList<Integer> showedAdsArray,showedAdsArray2;
    /**
     * Set when the matching tab's worker is started, so repeated tab clicks reuse the loaded data.
     * VeriGetirStert and VeriGetirStartSeason reset the first three so the next click refetches
     * for the new league or season. isStartedLigUlke is never reset, so the league and country
     * lists download once per fragment instance.
     */
    boolean isStartedResults, isStartedFixtures, isStartedGoals, isStartedLigUlke;
    /**
     * Guards StartVeriler so it runs only on the first onCreateOptionsMenu call, even though the
     * menu can be recreated many times.
     */
    boolean isYuklendi;
    /**
     * True while the country and league panel (frameLiglerCon) is open. toggle flips it and
     * toggleClose forces it false.
     */
    boolean bbb=false;
    /**
     * League id and season year put into the standings, results, fixtures and goals URLs.
     * secilenLigSezon comes from VeriIslemeCurrentLig or from the season popup, and it is also
     * passed to team and player detail screens.
     */
    String secilenLigId, secilenLigSezon;
    /**
     * Static, so it is shared by every instance. Both list parsers set it back to 0 before they
     * build their rows.
     */
    public static int firstLiveIncex;

    FirebaseAnalytics mFirebaseAnalytics;



    /**
     * Fragments need a public no-argument constructor so the framework can recreate them from
     * saved state.
     */
    public StatsFragment() {

    }

    /**
     * Returns a fragment with an empty arguments Bundle attached.
     */
    public static StatsFragment newInstance(String param1, String param2) {
        StatsFragment fragment = new StatsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    /**
     * Inflates the layout and turns on the options menu. The framework then calls
     * onCreateOptionsMenu, which is where StartVeriler first runs, so data loading starts only
     * after the menu is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_stats , container, false);
        setHasOptionsMenu(true);
        return root;
    }

    /**
     * One-time setup: binds every view, creates the empty model lists, computes the date window,
     * wires the tabs and starts the league-button and season chain. It must run after
     * onCreateView, because each findViewById uses root.
     */
    void StartVeriler() {
        inflater = GenelAdapter.InflateService(getContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        coreServerUrl = getActivity().getResources().getString(R.string.core_server_url);
        ga = new GenelAdapter(getContext());
        reklamRecyclerview = new ReklamRecyclerview(getContext());
        // The list read here stays fixed for the fragment's life. Changes made elsewhere are not
        // seen until a new instance runs StartVeriler.
        modelLiglerSeciliArray = ga.GetBlockLig();
        itemcontiner = root.findViewById(R.id.continer);
        conLigler = root.findViewById(R.id.conLigler);
        conLiglerScrol = root.findViewById(R.id.conLiglerScrol);
        scrollView2 = root.findViewById(R.id.scrollView2);
        conUlkelerForLigler = root.findViewById(R.id.conUlkelerForLigler);
        conLiglerAll = root.findViewById(R.id.conLiglerAll);
        // Empty strLigId means that on first load VeriIslemeResulat filters by the block list, not
        // by a single league.
        strLigId = "";
        strCountryId = "";
        ModelFixtureItemArray = new ArrayList<>();
        ModelFixtureItemArrayFixture = new ArrayList<>();
        modelResultsItemArray = new ArrayList<>();
        modelUlkelerArray = new ArrayList<>();
        modelLiglerArray = new ArrayList<>();
        modelAllSeasonsArray = new ArrayList<>();
        modelLinesupHomeArray = new ArrayList<>();
        modelLinesupAwayArray = new ArrayList<>();
        modelLinesupYedeklerHomeArray = new ArrayList<>();
        modelLinesupYedeklerAwayArray = new ArrayList<>();
        modelLinesupCoachHomeArray = new ArrayList<>();
        modelLinesupCoachAwayArray = new ArrayList<>();
        modelStandingArray = new ArrayList<>();
        modelH2HArray = new ArrayList<>();
        modelH2HHomeArray = new ArrayList<>();
        modelH2HAwayArray = new ArrayList<>();
        modelGoalsArray = new ArrayList<>();
        showedAdsArray = new ArrayList<>();
        showedAdsArray2 = new ArrayList<>();
        conStanding = root.findViewById(R.id.conStanding);
        conStandingOverall = root.findViewById(R.id.conStandingOverall);
        conStandingHome = root.findViewById(R.id.conStandingHome);
        conStandingAway = root.findViewById(R.id.conStandingAway);
        conStandingLoading = root.findViewById(R.id.conStandingLoading);
        conResultsAna = root.findViewById(R.id.conResultsAna);
        conResultAnaLoading = root.findViewById(R.id.conResultAnaLoading);
        recyclerView= root.findViewById(R.id.conResults);
        conFixturesAna = root.findViewById(R.id.conFixturesAna);
        conFixturesAnaLoading = root.findViewById(R.id.conFixturesAnaLoading);
        recyclerViewFixture= root.findViewById(R.id.conFixtures);
        conNodataFixture= root.findViewById(R.id.conNodataFixture);
        conGoals = root.findViewById(R.id.conGoals);
        conGoalsItems = root.findViewById(R.id.conGoalsItems);
        conGoalsLoading = root.findViewById(R.id.conGoalsLoading);
        conNodata= root.findViewById(R.id.conNodata);
        modelEventsModernizeredArray= new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits in the query strings ASCII whatever the device locale
        // is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        strTarihSimdi = sdf.format(cal.getTime());

        // The window reaches 7000 days (about 19 years) on each side of today. strTarihGecmis to
        // strTarihSimdi is the results range, and strTarihSimdi to strTarihGelecek is the fixtures
        // range.
        cal.add(Calendar.DATE, -7000);
        strTarihGecmis = sdf.format(cal.getTime());

        // A separate Calendar is used because cal has already been moved back 7000 days. Adding to
        // it would land on today rather than on 7000 days ahead.
        cal2.add(Calendar.DATE, 7000);
        strTarihGelecek = sdf.format(cal2.getTime());

        Log.d("url", strTarihGecmis + " - " + strTarihGelecek);

        // Tapping the header frame opens or closes the country and league panel. The first tap
        // also starts the league download inside toggle.
        FrameLayout frameSliderMenuLigler=(FrameLayout) root.findViewById(R.id.frameSliderMenuLigler);
        frameSliderMenuLigler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("asd","tiklamdi toggle");
                toggle();
            }
        });
        // ButonlarAyarla must come first so the tab TextViews exist when PanellerGizleGoster
        // colors them. Its null checks would otherwise skip the coloring.
        ButonlarAyarla();
        PanellerGizleGoster(EnumStatsButons.Table);
        // Last, because it starts the network chain (seasons, current season, standings), and
        // every view that chain touches is bound above.
        LiglerButtonAyarla();
    }

    /**
     * Binds the four tabs and the season label. Tables shows already loaded standings. The other
     * three tabs each start their worker on the first click after a league or season change,
     * guarded by their isStarted flag. They then show their panel right away, with the loading
     * overlay until the data arrives.
     */
    void ButonlarAyarla() {
        txtTables = (TextView) root.findViewById(R.id.txtTables);
        txtTables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanellerGizleGoster(EnumStatsButons.Table);
                MainActivity.ReklamKontrol();
            }
        });
        txtResults = (TextView) root.findViewById(R.id.txtResults);
        txtResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the worker starts, so a second quick click cannot queue a
                // duplicate request.
                if (!isStartedResults) {
                    isStartedResults = true;
                    new BWorkerResulat().execute();
                }
                PanellerGizleGoster(EnumStatsButons.Results);
                MainActivity.ReklamKontrol();
            }
        });
        txtFixtures = (TextView) root.findViewById(R.id.txtFixtures);
        txtFixtures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isStartedFixtures) {
                    isStartedFixtures = true;
                    new BWorkerFixtures().execute();
                }
                PanellerGizleGoster(EnumStatsButons.Fixture);
                MainActivity.ReklamKontrol();
            }
        });
        txtGoals = (TextView) root.findViewById(R.id.txtGoals);
        txtGoals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isStartedGoals) {
                    isStartedGoals = true;
                    new BWorkerGoals().execute();
                }
                PanellerGizleGoster(EnumStatsButons.Goals);
                MainActivity.ReklamKontrol();
            }
        });
        txtSeason = (TextView) root.findViewById(R.id.txtSeason);
    }

    /**
     * Shows exactly one of the four panels and highlights its tab; the other three are hidden and
     * their tabs dimmed. It returns early when the fragment is not attached or has no view,
     * because getColor needs a live context.
     */
    void PanellerGizleGoster(EnumStatsButons butons) {
        // Safety check - make sure we have all required dependencies
        if (!isAdded() || getActivity() == null || getView() == null) {
            Log.w("StatsFragment", "PanellerGizleGoster called when fragment not ready. " +
                    "isAdded=" + isAdded() + ", Activity=" + (getActivity() != null) + ", View=" + (getView() != null));
            return;
        }

        final Context context = getActivity();
        if (context == null) {
            Log.w("StatsFragment", "PanellerGizleGoster context became null unexpectedly.");
            return;
        }

        // Safely set visibility with null checks
        if (conStanding != null) conStanding.setVisibility(View.GONE);
        if (conResultsAna != null) conResultsAna.setVisibility(View.GONE);
        if (conFixturesAna != null) conFixturesAna.setVisibility(View.GONE);
        if (conGoals != null) conGoals.setVisibility(View.GONE);

        // Every tab goes back to the default text color first, so that only the branch below sets
        // the highlight color.
        if (txtTables != null && isAdded()) txtTables.setTextColor(context.getResources().getColor(R.color.text_koyu_bir));
        if (txtResults != null && isAdded()) txtResults.setTextColor(context.getResources().getColor(R.color.text_koyu_bir));
        if (txtFixtures != null && isAdded()) txtFixtures.setTextColor(context.getResources().getColor(R.color.text_koyu_bir));
        if (txtGoals != null && isAdded()) txtGoals.setTextColor(context.getResources().getColor(R.color.text_koyu_bir));

        // Any value outside the four handled enum constants leaves every panel hidden and every
        // tab dimmed.
        if (EnumStatsButons.Table == butons) {
            if (conStanding != null) conStanding.setVisibility(View.VISIBLE);
            if (txtTables != null && isAdded()) txtTables.setTextColor(context.getResources().getColor(R.color.beyaz_text));
        } else if (EnumStatsButons.Results == butons) {
            if (conResultsAna != null) conResultsAna.setVisibility(View.VISIBLE);
            if (txtResults != null && isAdded()) txtResults.setTextColor(context.getResources().getColor(R.color.beyaz_text));
        } else if (EnumStatsButons.Fixture == butons) {
            if (conFixturesAna != null) conFixturesAna.setVisibility(View.VISIBLE);
            if (txtFixtures != null && isAdded()) txtFixtures.setTextColor(context.getResources().getColor(R.color.beyaz_text));
        } else if (EnumStatsButons.Goals == butons) {
            if (conGoals != null) conGoals.setVisibility(View.VISIBLE);
            if (txtGoals != null && isAdded()) txtGoals.setTextColor(context.getResources().getColor(R.color.beyaz_text));
        }
    }


    /**
     * Full reload for a newly chosen league. It clears the lazy-load flags, updates the title,
     * empties the standing tables and shows all four loading overlays. It then asks
     * BWorkerCurrentLig for the league's current season, which in turn starts the standings
     * request. Each overlay stays up until that panel's parse method hides it, so the results,
     * fixtures and goals overlays remain until their tabs are clicked.
     */
    public void VeriGetirStert() {
        isStartedResults = false;
        isStartedFixtures = false;
        isStartedGoals = false;

        SecilenLigTitleGoster();

        // Only the standing tables are emptied here. Results, fixtures and goals clear their own
        // containers when their parse methods run.
        VerileriSil();
        conStandingLoading.setVisibility(View.VISIBLE);
        conResultAnaLoading.setVisibility(View.VISIBLE);
        conFixturesAnaLoading.setVisibility(View.VISIBLE);
        conGoalsLoading.setVisibility(View.VISIBLE);

        // The season must be resolved before the standings URL is built, so this starts
        // BWorkerCurrentLig rather than BWorkerStanding.
        new BWorkerCurrentLig().execute();
        PanellerGizleGoster(EnumStatsButons.Table);
    }

    /**
     * Removes all rows from the overall, home and away standing tables, so the next
     * VeriIslemeStanding does not append to old rows.
     */
    void VerileriSil() {
        conStandingOverall.removeAllViews();
        conStandingHome.removeAllViews();
        conStandingAway.removeAllViews();
    }


    /**
     * Same as VeriGetirStert, except that secilenLigSezon has already been set by the season
     * popup. It therefore goes straight to BWorkerStanding and skips the current-season lookup,
     * which would overwrite the choice.
     */
    public void VeriGetirStartSeason() {
        isStartedResults = false;
        isStartedFixtures = false;
        isStartedGoals = false;

        SecilenLigTitleGoster();

        VerileriSil();
        conStandingLoading.setVisibility(View.VISIBLE);
        conResultAnaLoading.setVisibility(View.VISIBLE);
        conFixturesAnaLoading.setVisibility(View.VISIBLE);
        conGoalsLoading.setVisibility(View.VISIBLE);


        new BWorkerStanding().execute();
        PanellerGizleGoster(EnumStatsButons.Table);
    }


    /**
     * Adds one bar button per favorite league in list order and makes the first favorite the
     * initial selection and title. With no favorites, getChildAt(0) is null, secilenLigId stays
     * null, and the highlight attempt fails inside LiglerButonlariDizayn's catch. The season
     * download that starts the loading chain is started in every case.
     */
    public void LiglerButtonAyarla() {

        List<ModelLigler> favorites=ga.GetLigFavorite();
        for (int i = 0; i < favorites.size(); i++) {
            if(i==0){
                secilenLigId=favorites.get(i).getLeague_id();
                selectedTitle=favorites.get(i).getLeague_name();
            }
            LiglerButtonEkle(favorites.get(i).getLeague_id(), favorites.get(i).getLeague_name());
        }

        LiglerButonlariDizayn((TextView) conLigler.getChildAt(0));

        // The season list is needed first: VeriIslemeAllSeason builds the season popup and then
        // calls VeriGetirStert.
        new BWorkerAllSeasons().execute();
    }

    /**
     * Inflates one league button, gives it horizontal margins from dimens and centres it
     * vertically, then appends it to the end of conLigler. The click handler captures ligId and
     * ligName, so each button always reloads its own league.
     */
    public void LiglerButtonEkle(final String ligId, final String ligName) {
        final View ligItem = inflater.inflate(R.layout.item_fixture_lague_title, null);
        final TextView view = (TextView) ligItem.findViewById(R.id.txtLig);
        view.setText(ligName);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.setMargins((int) getContext().getResources().getDimension(R.dimen.item_fixture_ligler_text_margin_left_right), 0, (int) getContext().getResources().getDimension(R.dimen.item_fixture_ligler_text_margin_left_right), 0);
        llp.gravity=  Gravity.CENTER_VERTICAL;
        view.setLayoutParams(llp);

        conLigler.addView(ligItem);

        // Clicking selects the league and reloads every panel through LiglerButtonAraMetod.
        // ReklamKontrol runs after the reload has started.
        ligItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiglerButtonAraMetod((TextView) ligItem, ligId, ligName);
                MainActivity.ReklamKontrol();
            }
        });
    }

    /**
     * Common path for picking a league from the bar or from the panel. It records the title and
     * id, sets strLigId so results keep only this league, highlights the button and starts the
     * full reload. Then it closes the panel and scrolls the bar to the button. Picks from the
     * panel pass a new unattached TextView, so no bar button stays highlighted and the scroll step
     * fails inside its catch.
     */
    void LiglerButtonAraMetod(TextView view, String ligId, String title) {
        selectedTitle=title;

        secilenLigId = ligId;
        strLigId = ligId;
        LiglerButonlariDizayn(view);

        VeriGetirStert();
        toggleClose();

        scrollToViewLigHorizantel(conLiglerScrol, view);

    }



    /**
     * Gives every child of conLigler the default color and then gives the passed view the
     * highlight color. Each step has its own try, so a child that is not a TextView, or a null
     * view, is logged and skipped without stopping the rest.
     */
    public void LiglerButonlariDizayn(TextView view) {
        for (int i = 0; i < conLigler.getChildCount(); i++) {
            try {
                ((TextView) conLigler.getChildAt(i)).setTextColor(getActivity().getResources().getColor(R.color.text_koyu_bir));
            } catch (Exception e) {
                Log.e("StatsFragment", "Error designing league buttons: " + e.getMessage());
            }
        }

        try {
            view.setTextColor(getActivity().getResources().getColor(R.color.sari_ana_renk));
        } catch (Exception e) {
            Log.e("StatsFragment", "Error setting selected league color: " + e.getMessage());
        }
    }


    /**
     * Sums the button's left offsets up to the HorizontalScrollView and scrolls so the button's
     * left edge comes to the start. Any exception, such as a view with no parent, is swallowed and
     * leaves the scroll position unchanged.
     */
    private void scrollToViewLigHorizantel(final HorizontalScrollView scrollView, final View view) {
        try {

            Point childOffset = new Point();
            getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
            scrollView.smoothScrollTo(childOffset.x, 50);
        } catch (Exception e) {
        }
    }

    /**
     * Opens or closes the country and league panel with a 300 ms slide from the top and swaps the
     * arrow icon to match. The first call also starts the league download, which then chains to
     * the country download. The panel therefore shows content only after both lists arrive.
     */
    private void toggle() {
        if (!isStartedLigUlke){
            isStartedLigUlke =true;
            new StatsFragment.BackroundWorkerLigler().execute();
        }

        // bbb holds the state after the flip. It then drives both the icon and the visibility set
        // at the end.
        if (bbb){
            bbb=false;
            ((ImageView) root.findViewById(R.id.imgBtnSliderMenuLigler)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.more_ligs_icon));

        }else {
            bbb=true;
            ((ImageView) root.findViewById(R.id.imgBtnSliderMenuLigler)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.close_ligs_arrow));

        }

        // Get the 'Views' that needs to be animated.
        View view = (View)root.findViewById(R.id.frameLiglerCon);
        // beginDelayedTransition records the current layout of this container. The visibility
        // change below is then animated instead of applied at once.
        final ViewGroup transitionsContainer = root.findViewById(R.id.parent);

        // Create a new 'Transition' using the 'Slide' animation.
        Transition transition = new Slide(Gravity.TOP);
        // Set the duration of the animation.
        transition.setDuration(300);
        // Only frameLiglerCon slides; other children of the container change without animation.
        transition.addTarget(R.id.frameLiglerCon);

        // 'Start' the Animation.
        TransitionManager.beginDelayedTransition(transitionsContainer, transition);

        // Toggle Visibility 'ON/OFF'.
        view.setVisibility(bbb ? View.VISIBLE : View.GONE);
    }
    /**
     * Same animation as toggle, but it always leaves the panel closed and the icon in its closed
     * form, whatever bbb was. It does not start the league download.
     */
    private void toggleClose() {
        bbb=false;
        ((ImageView) root.findViewById(R.id.imgBtnSliderMenuLigler)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.more_ligs_icon));

        // Get the 'Views' that needs to be animated.
        View view = (View)root.findViewById(R.id.frameLiglerCon);
        final ViewGroup transitionsContainer = root.findViewById(R.id.parent);

        // Create a new 'Transition' using the 'Slide' animation.
        Transition transition = new Slide(Gravity.TOP);
        // Set the duration of the animation.
        transition.setDuration(300);
        transition.addTarget(R.id.frameLiglerCon);

        // 'Start' the Animation.
        TransitionManager.beginDelayedTransition(transitionsContainer, transition);

        // Always hides the panel.
        view.setVisibility(bbb ? View.VISIBLE : View.GONE);
    }



    /**
     * Scrolls a NestedScrollView vertically so the view's top, summed through its ancestors, comes
     * to the top edge. The computed offset, or the exception message, is written to the log.
     */
    private void scrollToView(final NestedScrollView scrollView, final View view) {

        try {
            Point childOffset = new Point();
            getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
            scrollView.smoothScrollTo(0, childOffset.y);
            Log.d("asd childOffset",String.valueOf(childOffset.y));
        } catch (Exception e) {
            Log.d("asd childOffset",e.getMessage());
        }
    }

    /**
     * Adds child's left and top to accumulatedOffset, then climbs one parent at a time until it
     * reaches mainParent, adding each ancestor's own left and top. Example: a row at top 120
     * inside a LinearLayout at top 30 inside the ScrollView gives y = 150. mainParent must be an
     * ancestor of child. Otherwise the climb reaches a null parent or one that is not a ViewGroup
     * and throws, which every caller catches.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {

        final ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();

            // The loop stops once the parent is mainParent, so mainParent's own position is never
            // added. That keeps the result relative to its content.
            if (parentGroup.equals(mainParent)) {
                return;

            }
            getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);


    }



    /**
     * Builds one country row per entry of the response array, using its code, name and flag. It
     * shades the first row, shows the leagues of the country at viewLAstClikedCountyId and then
     * attaches the search box listener. The JSON parse, an empty list (get throws) and any other
     * failure all end in the outer catch. In that case the search listener is never attached.
     */
    void VeriIslemeUlkeler(String result) {
        Log.d("asd ", "VeriIslemeUlkeler");

        try {
            JSONObject jsonObjectKok = new JSONObject(result);
            JSONArray jsonArray = jsonObjectKok.getJSONArray("response");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry has its own try, so an entry missing code, name or flag is dropped
                // and the rest are still added.
                try {
                    ModelUlkeler mu = new ModelUlkeler();
                    mu.setCountry_id(jsonArray.getJSONObject(i).get("code").toString());
                    mu.setCountry_name(jsonArray.getJSONObject(i).get("name").toString());
                    mu.setCountry_logo(jsonArray.getJSONObject(i).get("flag").toString());
                    modelUlkelerArray.add(mu);
                } catch (Exception ex) {
                }
            }


            for (int i = 0; i < modelUlkelerArray.size(); i++) {
                final View con = inflater.inflate(R.layout.item_fixture_county_forligler, null);

                // The first row is kept so that clearing the search box can restore the initial
                // selection.
                if(i==0) viewLAstClikedCounty=con;
                final int finalI = i;

                ImageView img = (ImageView) con.findViewById(R.id.imgCoutyLogo);
                if (!modelUlkelerArray.get(i).getCountry_logo().isEmpty()) {
                    // Flags are loaded as vector images through GlideToVectorYou. An empty flag
                    // URL gets the built-in no-flag drawable instead.
                    GlideToVectorYou.justLoadImage(getActivity(),Uri.parse(modelUlkelerArray.get(i).getCountry_logo()), img);
                } else {
                    img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_flag));
                }
                TextView view = (TextView) con.findViewById(R.id.txtCountyName);
                view.setText(modelUlkelerArray.get(i).getCountry_name());
                con.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finalI is the index at build time, and modelUlkelerArray is only
                        // appended to afterwards. The click therefore always resolves to this
                        // row's country.
                        UlkeLgleriniGoster(modelUlkelerArray.get(finalI).getCountry_id(), con);
                    }
                });
                if(i==0){
                    ((LinearLayout) con.findViewById(R.id.linerUlkelerContiner)).setBackgroundColor(getActivity().getResources().getColor(R.color.ikinci_koyu_renk));
                }
                conUlkelerForLigler.addView(con);
            }
            // Relies on modelLiglerArray already being filled. That holds because VeriIslemeLigler
            // finishes on the main thread before this task's onPostExecute can run.
            UlkeLgleriniGoster(modelUlkelerArray.get(viewLAstClikedCountyId).getCountry_id(), viewLAstClikedCounty);

            UlkelerLiglerArama();
        } catch (Exception ex) {
            Log.d("asd",ex.getMessage());
        }

    }
    /**
     * Starts the country download, then parses every league entry with its country code, name and
     * flag and its league id, name and logo. The country task's result is posted to the main
     * thread and cannot run until this method returns, so VeriIslemeUlkeler always sees the full
     * league list. An entry missing a key is logged and skipped; a bad document is logged and
     * leaves the list as it was.
     */
    void VeriIslemeLigler(String result) {

                  new BackroundWorkerUlkeler().execute();
        try {
            JSONObject jsonObjectKok = new JSONObject(result);
            JSONArray jsonArray = jsonObjectKok.getJSONArray("response");

            Log.d("asd","jsonObjectKok "+jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    ModelLigler ml = new ModelLigler();
                    ml.setCountry_id(jsonArray.getJSONObject(i).getJSONObject("country").get("code").toString());
                    ml.setCountry_name(jsonArray.getJSONObject(i).getJSONObject("country").get("name").toString());
                    ml.setCountry_logo(jsonArray.getJSONObject(i).getJSONObject("country").get("flag").toString());
                    ml.setLeague_id(jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                    ml.setLeague_name(jsonArray.getJSONObject(i).getJSONObject("league").get("name").toString());
                    ml.setLeague_logo(jsonArray.getJSONObject(i).getJSONObject("league").get("logo").toString());

                    modelLiglerArray.add(ml);
                } catch (Exception ex) {
                    Log.d("asd",ex.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseMessaging", "Error in VeriIslemeLigler: " + e.getMessage());
        }


    }

    /**
     * Clears strLigId, so the next results load filters by the block list again rather than by one
     * league. It then highlights the given view, starts a full reload and hides the soft keyboard.
     * ulkeId is not used in the body.
     */
    void UlkelerButtonAraMetod(TextView view, String ulkeId) {
        strLigId = "";
        LiglerButonlariDizayn(view);
        VeriGetirStert();

        removePhoneKeypad();
    }

    /**
     * Replaces the league list with the leagues whose country id equals ulkeId, keeping
     * modelLiglerArray order. It marks item as the selected country row, scrolls the country
     * column to it and fades out the loading cover. A country with no leagues leaves the list
     * empty but still runs the highlight and fade.
     */
    void UlkeLgleriniGoster(String ulkeId, View item) {
        conLiglerAll.removeAllViews();
        for (int i = 0; i < modelLiglerArray.size(); i++) {
            if (ulkeId.equals(modelLiglerArray.get(i).getCountry_id())) {
                final View con = inflater.inflate(R.layout.item_fixture_all_ligler, null);
                ImageView img = (ImageView) con.findViewById(R.id.imgLagueLogo);
                // The placeholder is set first, so rows with an empty logo URL still show an
                // emblem. Rows with a URL get the same drawable from Glide while the image loads.
                img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_emblema));
                if (!modelLiglerArray.get(i).getLeague_logo().isEmpty()) {
                    String url=modelLiglerArray.get(i).getLeague_logo();
                    Glide.with(getContext())
                            .load(url)
                            .placeholder(getResources().getDrawable(R.drawable.ic_no_emblema))
                            .into(img);

                }
                TextView view = (TextView) con.findViewById(R.id.txtLagueName);
                view.setText(modelLiglerArray.get(i).getLeague_name());
                final String strLigIdFinal=modelLiglerArray.get(i).getLeague_id();
                final String strLigNameFinal=modelLiglerArray.get(i).getLeague_name();

                // The click closes the panel through toggle, which works because the panel is open
                // when a league row is visible. It then runs the same selection path as a bar
                // button.
                con.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle();
                        strLigId=strLigIdFinal;
                        // A new unattached TextView stands in for the bar button, so the reload
                        // runs without moving the highlight to any visible bar entry.
                        TextView view2=new TextView(getActivity());
                        LiglerButtonAraMetod(view2,strLigId,strLigNameFinal);

                    }
                });

                conLiglerAll.addView(con);
            }
        }

        // Every country row is reset to the darker background before the chosen row gets the
        // lighter one, so exactly one row looks selected.
        for (int i = 0; i <conUlkelerForLigler.getChildCount(); i++) {
            conUlkelerForLigler.getChildAt(i).setBackgroundColor(getActivity().getResources().getColor(R.color.ikinci_koyu_renk));
        }
        item.setBackgroundColor(getActivity().getResources().getColor(R.color.ucuncu_koyu_renk));

        try {
            final ScrollView sv = (ScrollView) root.findViewById(R.id.scrollAllLigler);
            // The scroll is posted so that it runs after the new rows have been laid out. Offsets
            // read before layout would still be zero.
            scrollView2.post(new Runnable() {
                @Override
                public void run() {
                    scrollToViewLigler(sv, item);
                }
            });
        } catch (Exception ex) {
        }
        // Fades the cover to transparent without changing its visibility. This runs on every call,
        // so the first country display after download is what uncovers the panel.
        root.findViewById(R.id.frameLoading).animate().alpha(0);

    }
    /**
     * Scrolls the country ScrollView so the given row's top, summed through its ancestors, comes
     * to the top edge. Failures are ignored.
     */
    private void scrollToViewLigler(final ScrollView scrollView, final View view) {

        try {
            Point childOffset = new Point();
            getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
            scrollView.smoothScrollTo(0, childOffset.y);
        } catch (Exception e) {

        }
    }

    /**
     * Filters both picker columns as the user types. Two or more characters filter countries and
     * leagues by case-insensitive substring. An empty box restores the full country list and the
     * initially selected country's leagues. Exactly one character changes nothing, so the previous
     * filter stays on screen.
     */
    void UlkelerLiglerArama() {
        editUlkeLigArama = root.findViewById(R.id.editUlkeLigArama);
        editUlkeLigArama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    AramaUlkeler(String.valueOf(s), false);
                    AramaLigler(String.valueOf(s));
                } else if (s.length() == 0) {
                    // Restores the leagues first. AramaUlkeler then rebuilds every country row
                    // without shading, because with karakterPass true every country passes.
                    UlkeLgleriniGoster(modelUlkelerArray.get(viewLAstClikedCountyId).getCountry_id(), viewLAstClikedCounty);
                    AramaUlkeler(String.valueOf(s), true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds the country column from modelUlkelerArray, keeping rows whose name contains s
     * ignoring case, or every row when karakterPass is true. Example: "ger" keeps a country whose
     * name includes "Ger". Flags load through Picasso here rather than the vector loader. Any
     * exception stops the rebuild and keeps the rows added so far.
     */
    void AramaUlkeler(String s, boolean karakterPass) {
        try {
            conUlkelerForLigler.removeAllViews();
            for (int i = 0; i < modelUlkelerArray.size(); i++) {
                if (modelUlkelerArray.get(i).getCountry_name().toLowerCase().contains(s.toLowerCase()) || karakterPass) {
                    final View con = inflater.inflate(R.layout.item_fixture_county_forligler, null);
                    ImageView img = (ImageView) con.findViewById(R.id.imgCoutyLogo);
                    if (!modelUlkelerArray.get(i).getCountry_logo().isEmpty()) {
                        Picasso.get().load(modelUlkelerArray.get(i).getCountry_logo()).into(img);
                    } else {
                        img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_flag));
                    }
                    TextView view = (TextView) con.findViewById(R.id.txtCountyName);
                    view.setText(modelUlkelerArray.get(i).getCountry_name());
                    final int finalI = i;
                    con.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UlkeLgleriniGoster(modelUlkelerArray.get(finalI).getCountry_id(), con);
                        }
                    });
                    conUlkelerForLigler.addView(con);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Rebuilds the league column with every league, in any country, whose name contains s ignoring
     * case. Clicking a row selects that league exactly as UlkeLgleriniGoster rows do. Any
     * exception stops the rebuild with the rows added so far.
     */
    void AramaLigler(String s) {
        try {
            conLiglerAll.removeAllViews();
            for (int i = 0; i < modelLiglerArray.size(); i++) {
                if (modelLiglerArray.get(i).getLeague_name().toLowerCase().contains(s.toLowerCase())) {
                    final View con = inflater.inflate(R.layout.item_fixture_all_ligler, null);
                    ImageView img = (ImageView) con.findViewById(R.id.imgLagueLogo);
                    img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_no_emblema));
                    if (!modelLiglerArray.get(i).getLeague_logo().isEmpty()) {
                        Picasso.get().load(modelLiglerArray.get(i).getLeague_logo()).into(img);
                    }
                    TextView view = (TextView) con.findViewById(R.id.txtLagueName);
                    view.setText(modelLiglerArray.get(i).getLeague_name());
                    final String strLigIdFinal=modelLiglerArray.get(i).getLeague_id();
                    final String strLigNameFinal=modelLiglerArray.get(i).getLeague_name();
                    con.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggle();
                            strLigId=strLigIdFinal;
                            // LiglerButtonAraMetod sets selectedTitle again with the same value,
                            // so this assignment does not change the outcome.
                            selectedTitle=strLigNameFinal;
                            TextView view2=new TextView(getActivity());
                            LiglerButtonAraMetod(view2,strLigId,strLigNameFinal);

                        }
                    });
                    conLiglerAll.addView(con);
                }
            }
        } catch (Exception ex) {
        }
    }
    /**
     * Hides the soft keyboard using root's window token. Failures, for example before root is
     * attached, are ignored.
     */
    public void removePhoneKeypad() {
        try {
            InputMethodManager inputManager = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(root.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the league's season year at response[0].seasons[0].year, shows it on the season label
     * and only then starts the standings request, which needs that year in its URL. Example: a
     * seasons array whose first entry has year "2023" makes the standings URL end in season=2023.
     * On a JSONException the standings request is never started and its loading overlay stays
     * visible.
     */
    void VeriIslemeCurrentLig(String veri) {
        try {
            JSONObject jsonObjectKok = new JSONObject(veri);
            secilenLigSezon = jsonObjectKok.getJSONArray("response").getJSONObject(0).getJSONArray("seasons").getJSONObject(0).getString("year");
            txtSeason.setText(secilenLigSezon);
            Log.d("asd-sezon",secilenLigSezon);
            new BWorkerStanding().execute();
         } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each element of the response array as a string to modelAllSeasonsArray and reverses
     * the list, so the popup shows them in the opposite of server order. It wires the season label
     * to a popup and starts the first full load if the fragment still has its view. The list is
     * appended to, not cleared, so a second call would add the years again.
     */
    void VeriIslemeAllSeason(String veri) {
        try {
            JSONObject jsonObjectKok = new JSONObject(veri);
            for (int i = 0; i < jsonObjectKok.getJSONArray("response").length(); i++) {
                modelAllSeasonsArray.add(jsonObjectKok.getJSONArray("response").get(i).toString());
            }

            // Example: a response of ["2020","2021","2022"] becomes ["2022","2021","2020"], and
            // the popup lists them in that order.
            Collections.reverse(modelAllSeasonsArray);

            txtSeason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The themed wrapper gives the popup the FloatingPopupStyle look without
                    // changing the activity's theme.
                    Context wrapper = new ContextThemeWrapper(getActivity(), R.style.FloatingPopupStyle);
                    PopupMenu menu = new PopupMenu(wrapper, v);

                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The chosen title becomes the season. VeriGetirStartSeason then
                            // reloads with it and does not ask the server for the current season
                            // again.
                            secilenLigSezon= String.valueOf(item.getTitle());
                            txtSeason.setText(secilenLigSezon);
                            VeriGetirStartSeason();
                            MainActivity.ReklamKontrol();
                            return false;
                        }
                    });

                    for (int i = 0; i < modelAllSeasonsArray.size(); i++) {
                        // Group, id and order are all the index, so items appear in list order and
                        // item ids match list positions.
                        menu.getMenu().add(i,i,i,modelAllSeasonsArray.get(i));
                    }


                    menu.show();
                }
            });

            // Check if fragment is ready before calling VeriGetirStert
            if (isAdded() && getActivity() != null && getView() != null) {
                VeriGetirStert();
            } else {
                Log.w("StatsFragment", "VeriIslemeAllSeason: Fragment not ready, skipping VeriGetirStert.");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the league table, fills modelStandingArray and renders it three times: by overall
     * rank, then after sorting by home position, then after sorting by away position. Each row
     * opens the team screen. Analytics is logged first. Every path, including a failed parse, ends
     * by adding a no-data view to each table when the list is empty and hiding the loading
     * overlay.
     */
    void VeriIslemeStanding(String veri) {

        try {

            // Firebase Analytics - Screen view
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Standing");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Statistik Fragment Standing");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "StatsFragmentStanding");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

            // Cleared here rather than in VerileriSil, so the three sorts work only on this
            // response's teams.
            modelStandingArray.clear();
            JSONObject jsonObjectKok = new JSONObject(veri);

            // "standings" may be nested one array deeper; fall back to the flat form.
            JSONArray jsonArray;
            // First tries standings as an array of groups and takes group 0. If standings[0] is
            // not an array, it falls back to treating standings itself as the list of team
            // entries.
            try {
                jsonArray = jsonObjectKok.getJSONArray("response").getJSONObject(0).getJSONObject("league").getJSONArray("standings").getJSONArray(0);
            }catch (Exception e){
                jsonArray = jsonObjectKok.getJSONArray("response").getJSONObject(0).getJSONObject("league").getJSONArray("standings");
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                ModelStanding ms = new ModelStanding();

                ms.setTeam_name(jsonArray.getJSONObject(i).getJSONObject("team").get("name").toString());
                ms.setTeam_id(jsonArray.getJSONObject(i).getJSONObject("team").get("id").toString());
                // League id and name come from the response's league object, so every row carries
                // the same league.
                ms.setLeague_id(jsonObjectKok.getJSONArray("response").getJSONObject(0).getJSONObject("league").get("id").toString());
                ms.setLeague_name(jsonObjectKok.getJSONArray("response").getJSONObject(0).getJSONObject("league").get("name").toString());
                ms.setOverall_league_position(jsonArray.getJSONObject(i).get("rank").toString());
                ms.setOverall_league_payed(jsonArray.getJSONObject(i).getJSONObject("all").get("played").toString());
                ms.setOverall_league_W(jsonArray.getJSONObject(i).getJSONObject("all").get("win").toString());
                ms.setOverall_league_D(jsonArray.getJSONObject(i).getJSONObject("all").get("draw").toString());
                ms.setOverall_league_L(jsonArray.getJSONObject(i).getJSONObject("all").get("lose").toString());
                ms.setOverall_league_GF(jsonArray.getJSONObject(i).getJSONObject("all").getJSONObject("goals").get("for").toString());
                ms.setOverall_league_GA(jsonArray.getJSONObject(i).getJSONObject("all").getJSONObject("goals").get("against").toString());
                ms.setOverall_league_PTS(jsonArray.getJSONObject(i).get("points").toString());
                ms.setTeam_badge(jsonArray.getJSONObject(i).getJSONObject("team").get("logo").toString());

                // Home and away position and points are copied from the overall rank and points;
                // only played, W, D, L and goals come from the home and away blocks. The later
                // sorts by home and away position therefore keep the overall rank order.
                ms.setHome_league_position(jsonArray.getJSONObject(i).get("rank").toString());
                ms.setHome_league_payed(jsonArray.getJSONObject(i).getJSONObject("home").get("played").toString());
                ms.setHome_league_W(jsonArray.getJSONObject(i).getJSONObject("home").get("win").toString());
                ms.setHome_league_D(jsonArray.getJSONObject(i).getJSONObject("home").get("draw").toString());
                ms.setHome_league_L(jsonArray.getJSONObject(i).getJSONObject("home").get("lose").toString());
                ms.setHome_league_GF(jsonArray.getJSONObject(i).getJSONObject("home").getJSONObject("goals").get("for").toString());
                ms.setHome_league_GA(jsonArray.getJSONObject(i).getJSONObject("home").getJSONObject("goals").get("against").toString());
                ms.setHome_league_PTS(jsonArray.getJSONObject(i).get("points").toString());

                ms.setAway_league_position(jsonArray.getJSONObject(i).get("rank").toString());
                ms.setAway_league_payed(jsonArray.getJSONObject(i).getJSONObject("away").get("played").toString());
                ms.setAway_league_W(jsonArray.getJSONObject(i).getJSONObject("away").get("win").toString());
                ms.setAway_league_D(jsonArray.getJSONObject(i).getJSONObject("away").get("draw").toString());
                ms.setAway_league_L(jsonArray.getJSONObject(i).getJSONObject("away").get("lose").toString());
                ms.setAway_league_GF(jsonArray.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("for").toString());
                ms.setAway_league_GA(jsonArray.getJSONObject(i).getJSONObject("away").getJSONObject("goals").get("against").toString());
                ms.setAway_league_PTS(jsonArray.getJSONObject(i).get("points").toString());

                modelStandingArray.add(ms);
            }


            // First table, in response order. Example row: rank 1, 20 played, goals for 45 and
            // against 20, shown as "45:20", with 48 points.
            for (int i = 0; i < modelStandingArray.size(); i++) {
                final View con = inflater.inflate(R.layout.item_mactchdetay_standing, null);
                TextView txt;
                txt = (TextView) con.findViewById(R.id.txtStandingIndex);
                txt.setText(modelStandingArray.get(i).getOverall_league_position());
                txt = (TextView) con.findViewById(R.id.txtStandingTeamName);
                txt.setText(modelStandingArray.get(i).getTeam_name());
                txt = (TextView) con.findViewById(R.id.txtStandingP);
                txt.setText(modelStandingArray.get(i).getOverall_league_payed());
                txt = (TextView) con.findViewById(R.id.txtStandingW);
                txt.setText(modelStandingArray.get(i).getOverall_league_W());
                txt = (TextView) con.findViewById(R.id.txtStandingD);
                txt.setText(modelStandingArray.get(i).getOverall_league_D());
                txt = (TextView) con.findViewById(R.id.txtStandingL);
                txt.setText(modelStandingArray.get(i).getOverall_league_L());
                txt = (TextView) con.findViewById(R.id.txtStandingArtiEksi);
                txt.setText(modelStandingArray.get(i).getOverall_league_GF() + ":" + modelStandingArray.get(i).getOverall_league_GA());
                txt = (TextView) con.findViewById(R.id.txtStandingPts);
                txt.setText(modelStandingArray.get(i).getOverall_league_PTS());
                // Rows with an empty badge URL keep the layout's default image, and Picasso is not
                // called.
                if (!modelStandingArray.get(i).getTeam_badge().isEmpty()) {
                    ImageView img = (ImageView) con.findViewById(R.id.imgStandingLogo);
                    Picasso.get().load(modelStandingArray.get(i).getTeam_badge()).into(img);
                }

                final String teamId = modelStandingArray.get(i).getTeam_id();
                final String leagueId = modelStandingArray.get(i).getLeague_id();
                final String leagueName = modelStandingArray.get(i).getLeague_name();
                final String teamName = modelStandingArray.get(i).getTeam_name();
                final String badge = modelStandingArray.get(i).getTeam_badge();

                // secilenLigSezon is read when the row is clicked, not when it is built. A season
                // change made afterwards is what gets passed.
                con.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkFragmentTeamDetail(teamId, leagueId, leagueName, teamName, badge, secilenLigSezon);
                    }
                });

                conStandingOverall.addView(con);

                if(modelStandingArray.size()== 0){
                    View conMini = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conStandingOverall.addView(conMini);
                }


            }


            try {
                // Sorts ascending by numeric home position. Example: positions "3" and "1" give 3
                // - 1 = 2, so "1" comes first. A position that is not a number throws
                // NumberFormatException; that is logged and the order from the previous step is
                // kept.
                Collections.sort(modelStandingArray, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return Integer.parseInt(((ModelStanding) o1).getHome_league_position()) - Integer.parseInt(((ModelStanding) o2).getHome_league_position());
                    }
                });
            }catch (Exception e){
                Log.d("asd Error Collections",e.getMessage());

            }

            // Second table, built from the list in its new order and showing home-only results.
            for (int i = 0; i < modelStandingArray.size(); i++) {
                final View con = inflater.inflate(R.layout.item_mactchdetay_standing, null);
                TextView txt;
                txt = (TextView) con.findViewById(R.id.txtStandingIndex);
                txt.setText(modelStandingArray.get(i).getHome_league_position());
                txt = (TextView) con.findViewById(R.id.txtStandingTeamName);
                txt.setText(modelStandingArray.get(i).getTeam_name());
                txt = (TextView) con.findViewById(R.id.txtStandingP);
                txt.setText(modelStandingArray.get(i).getHome_league_payed());
                txt = (TextView) con.findViewById(R.id.txtStandingW);
                txt.setText(modelStandingArray.get(i).getHome_league_W());
                txt = (TextView) con.findViewById(R.id.txtStandingD);
                txt.setText(modelStandingArray.get(i).getHome_league_D());
                txt = (TextView) con.findViewById(R.id.txtStandingL);
                txt.setText(modelStandingArray.get(i).getHome_league_L());
                txt = (TextView) con.findViewById(R.id.txtStandingArtiEksi);
                txt.setText(modelStandingArray.get(i).getHome_league_GF() + ":" + modelStandingArray.get(i).getHome_league_GA());
                txt = (TextView) con.findViewById(R.id.txtStandingPts);
                txt.setText(modelStandingArray.get(i).getHome_league_PTS());
                if (!modelStandingArray.get(i).getTeam_badge().isEmpty()) {
                    ImageView img = (ImageView) con.findViewById(R.id.imgStandingLogo);
                    Picasso.get().load(modelStandingArray.get(i).getTeam_badge()).into(img);
                }

                final String teamId = modelStandingArray.get(i).getTeam_id();
                final String leagueId = modelStandingArray.get(i).getLeague_id();
                final String leagueName = modelStandingArray.get(i).getLeague_name();
                final String teamName = modelStandingArray.get(i).getTeam_name();
                final String badge = modelStandingArray.get(i).getTeam_badge();

                con.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkFragmentTeamDetail(teamId, leagueId, leagueName, teamName, badge, secilenLigSezon);
                    }
                });

                conStandingHome.addView(con);

                if(modelStandingArray.size()== 0){
                    View conMini = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conStandingHome.addView(conMini);
                }
            }


            // Same ascending numeric sort, now by away position. A failure is ignored silently and
            // the previous order is kept.
            try {
                Collections.sort(modelStandingArray, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return Integer.parseInt(((ModelStanding) o1).getAway_league_position()) - Integer.parseInt(((ModelStanding) o2).getAway_league_position());
                    }
                });
            }catch (Exception e){
            }


            // Third table, showing away-only results.
            for (int i = 0; i < modelStandingArray.size(); i++) {
                final View con = inflater.inflate(R.layout.item_mactchdetay_standing, null);
                TextView txt;
                txt = (TextView) con.findViewById(R.id.txtStandingIndex);
                txt.setText(modelStandingArray.get(i).getAway_league_position());
                txt = (TextView) con.findViewById(R.id.txtStandingTeamName);
                txt.setText(modelStandingArray.get(i).getTeam_name());
                txt = (TextView) con.findViewById(R.id.txtStandingP);
                txt.setText(modelStandingArray.get(i).getAway_league_payed());
                txt = (TextView) con.findViewById(R.id.txtStandingW);
                txt.setText(modelStandingArray.get(i).getAway_league_W());
                txt = (TextView) con.findViewById(R.id.txtStandingD);
                txt.setText(modelStandingArray.get(i).getAway_league_D());
                txt = (TextView) con.findViewById(R.id.txtStandingL);
                txt.setText(modelStandingArray.get(i).getAway_league_L());
                txt = (TextView) con.findViewById(R.id.txtStandingArtiEksi);
                txt.setText(modelStandingArray.get(i).getAway_league_GF() + ":" + modelStandingArray.get(i).getAway_league_GA());
                txt = (TextView) con.findViewById(R.id.txtStandingPts);
                txt.setText(modelStandingArray.get(i).getAway_league_PTS());
                if (!modelStandingArray.get(i).getTeam_badge().isEmpty()) {
                    ImageView img = (ImageView) con.findViewById(R.id.imgStandingLogo);
                    Picasso.get().load(modelStandingArray.get(i).getTeam_badge()).into(img);
                }

                final String teamId = modelStandingArray.get(i).getTeam_id();
                final String leagueId = modelStandingArray.get(i).getLeague_id();
                final String leagueName = modelStandingArray.get(i).getLeague_name();
                final String teamName = modelStandingArray.get(i).getTeam_name();
                final String badge = modelStandingArray.get(i).getTeam_badge();

                con.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkFragmentTeamDetail(teamId, leagueId, leagueName, teamName, badge, secilenLigSezon);
                    }
                });

                conStandingAway.addView(con);


                if(modelStandingArray.size()== 0){
                    View conMini = inflater.inflate(R.layout.data_bulunamadi_mini, null);
                    conStandingAway.addView(conMini);
                }
            }

        } catch (Exception ex) {
            Log.d("asd Standing",ex.getMessage());

        }

        // Covers an empty response and a parse that failed before any team was added. Each table
        // then gets exactly one no-data view.
        if(modelStandingArray.size()== 0){
            View conMini = inflater.inflate(R.layout.data_bulunamadi_mini, null);
            conStandingOverall.addView(conMini);
        }
        if(modelStandingArray.size()== 0){
            View conMini = inflater.inflate(R.layout.data_bulunamadi_mini, null);
            conStandingHome.addView(conMini);
        }
        if(modelStandingArray.size()== 0){
            View conMini = inflater.inflate(R.layout.data_bulunamadi_mini, null);
            conStandingAway.addView(conMini);
        }

        // Runs after the try, so the overlay is hidden even when parsing threw.
        conStandingLoading.setVisibility(View.GONE);
    }

    /**
     * Opens TeamDetailActivity, passing the team, league and season as string extras under the
     * keys below.
     */
    void LinkFragmentTeamDetail(String teamId, String leagueId, String leagueName, String teamName, String teamBadge, String season) {
        Log.d("asd", teamId + " - " + teamName);
        Bundle bundle = new Bundle();
        bundle.putString("team_id", teamId);
        bundle.putString("league_id", leagueId);
        bundle.putString("league_name", leagueName);
        bundle.putString("team_name", teamName);
        bundle.putString("badge", teamBadge);
        bundle.putString("season", season);
        Intent intent = new Intent(getActivity(), TeamDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens MatchDetail2Activity with the match, league and country details and the match's raw
     * JSON as string extras.
     */
    void ClickFixtureItem(String MatchId, String LagueId, String LagueName, String CountyName, String CountyId,String DataJson){
        Bundle bundle = new Bundle();
        bundle.putString("MatchId", MatchId);
        bundle.putString("LagueId", LagueId);
        bundle.putString("LagueName", LagueName);
        bundle.putString("CountyName", CountyName);
        bundle.putString("CountyId", CountyId);
        bundle.putString("DataJson",DataJson);

        Intent intent = new Intent(getActivity(), MatchDetail2Activity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Opens MatchDetail2Activity with only MatchId; the other keys are absent from its extras.
     */
    void ClickFixtureItem(String MatchId){
        Bundle bundle = new Bundle();
        bundle.putString("MatchId", MatchId);

        Intent intent = new Intent(getActivity(), MatchDetail2Activity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Parses past matches, keeps only the wanted leagues, sorts them newest first and shows them
     * in the results recycler with banner ads. When nothing is kept, it shows a no-data view. The
     * loading overlay is hidden on every path that reaches the end.
     */
    void VeriIslemeResulat(String veri) {
        Log.d("asd", "başladı");
        try {
            // Firebase Analytics - Screen view
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Results");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Statistik Fragment Results");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "StatsFragmentResults");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

            // All earlier state is dropped first: seen-ad indices, the no-data view, the rows and
            // the recycler's child views. Otherwise a reload would mix in the previous league's
            // results.
            showedAdsArray.clear();
            conNodata.removeAllViews();
            ModelFixtureItemArray.clear();
            recyclerView.removeAllViews();

            JSONObject jsonObjectKok = new JSONObject(veri);

            JSONArray jsonArray = jsonObjectKok.getJSONArray("response");
            boolean liguEkle=true;
            firstLiveIncex=0;

            // League filter, worked out per match: start as included, exclude if the league id is
            // in the block list, then, if strLigId is set, include exactly when the id equals
            // strLigId. Example: with strLigId "39", a match in league 39 is kept even if 39 is
            // blocked, and a match in league 40 is dropped. With strLigId empty only the block
            // list applies.
            for (int i = 0; i < jsonArray.length(); i++) {
                liguEkle=true;
                for (int a = 0; a < modelLiglerSeciliArray.size(); a++) {
                    if(modelLiglerSeciliArray.get(a).getLeague_id().equals(jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString())){
                        liguEkle=false;
                    }
                }

                String strId=jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString();
                if (!strLigId.isEmpty()) {
                    if (strId.equals(strLigId)) {
                        liguEkle = true;
                    } else {
                        liguEkle = false;
                    }
                }

                if (liguEkle){
                    ModelFixtureItem itemFixture = new ModelFixtureItem();
                    // The whole match object is kept as text, so the adapter or detail screen can
                    // read fields that are not copied into the model.
                    itemFixture.setDataJson(jsonArray.getJSONObject(i).toString());

                    itemFixture.setMatch_id(jsonArray.getJSONObject(i).getJSONObject("fixture").get("id").toString());
                    itemFixture.setCountry_id(jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                    itemFixture.setCountry_name(jsonArray.getJSONObject(i).getJSONObject("league").get("country").toString());
                    itemFixture.setLeague_id(jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                    itemFixture.setLeague_name(jsonArray.getJSONObject(i).getJSONObject("league").get("name").toString());
                    itemFixture.setLeague_season(jsonArray.getJSONObject(i).getJSONObject("league").get("season").toString());
                    itemFixture.setMatch_hometeam_name(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("name").toString());
                    itemFixture.setMatch_awayteam_name(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("name").toString());
                    // get(...).toString() turns a JSON null into the string "null". A match
                    // without a score therefore stores that text, not an empty value.
                    itemFixture.setMatch_hometeam_score(jsonArray.getJSONObject(i).getJSONObject("goals").get("home").toString());
                    itemFixture.setMatch_awayteam_score(jsonArray.getJSONObject(i).getJSONObject("goals").get("away").toString());
                    itemFixture.setTeam_home_badge(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("logo").toString());
                    itemFixture.setTeam_away_badge(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("logo").toString());
                    itemFixture.setFull_match_date(jsonArray.getJSONObject(i).getJSONObject("fixture").get("date").toString());

                    // 1H, HT, 2H, ET and P count as a live match
                    String matchStatus = jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("short").toString();
                    // Any other status code gets "0", and its minute field is left unset.
                    if (matchStatus.equals("1H")
                            || matchStatus.equals("HT")
                            || matchStatus.equals("2H")
                            || matchStatus.equals("ET")
                            || matchStatus.equals("P")) {
                        itemFixture.setMatch_live("1");
                        itemFixture.setMatch_minut(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("elapsed").toString());
                    } else {
                        itemFixture.setMatch_live("0");

                    }

                    itemFixture.setMatch_status(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("short").toString());

                    int unix_time = Integer.parseInt(jsonArray.getJSONObject(i).getJSONObject("fixture").get("timestamp").toString());
                    MyTimeSpan ts = new MyTimeSpan(unix_time);

                    // The format has no time zone, and parse(String) stops after the seconds, so
                    // any offset after them is ignored. The date and time are taken as written.
                    // Example: a time part of 19:45:00 gives match_time "19:45".
                    SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(f1.parse(jsonArray.getJSONObject(i).getJSONObject("fixture").get("date").toString()));
                    itemFixture.setMatch_date(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                    itemFixture.setMatch_time(new SimpleDateFormat("HH:mm").format(calendar.getTime()));




                    itemFixture.setMatch_hometeam_id(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("id").toString());
                    itemFixture.setMatch_awayteam_id(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("id").toString());

                    itemFixture.setGoalscorer(new ArrayList<>());
                    itemFixture.setCards(new ArrayList<>());

                    ModelFixtureItemArray.add(itemFixture);

                }

            }


            // Sorting compares the raw date strings character by character. That gives time order
            // as long as every string has the same layout and offset. Reversing then puts the
            // latest match first.
            if(ModelFixtureItemArray.size()>0){
                Collections.sort(ModelFixtureItemArray, new Comparator() {
                    @Override
                        public int compare(Object o1, Object o2) {
                        return (((ModelFixtureItem) o1).getFull_match_date()).compareTo(((ModelFixtureItem) o2).getFull_match_date());
                    }
                });

                Collections.reverse(ModelFixtureItemArray);

                if (ModelFixtureItemArray.size() > 0 ) {
                    // Ads are inserted into the row list first, every ITEMS_PER_AD_Fixture rows,
                    // and the initial batch is loaded. Index 0 is recorded as already shown.
                    reklamRecyclerview.addBannerAds(ModelFixtureItemArray, MainActivity.ITEMS_PER_AD_Fixture);
                    reklamRecyclerview.loadBannerAds(ModelFixtureItemArray);
                    showedAdsArray.add(0);
                }

                for (int i = 0; i < ModelFixtureItemArray.size(); i++) {
                    if(i % MainActivity.ITEMS_PER_AD_Fixture != 0){
                        ModelFixtureItem fixtureItem=(ModelFixtureItem) ModelFixtureItemArray.get(i);
                    }
                }


                // The adapter gets the notification list read when the data loaded. Changes made
                // later are not reflected until the next load.
                List<ModelNotifi> favorites = ga.GetNotifi();

                RecyclerViewAdapterStats recyclerViewAdapter = new RecyclerViewAdapterStats(getContext(), ModelFixtureItemArray, favorites);

                //RecyclerView için Adapter'i aktif etme
                recyclerView.setAdapter(recyclerViewAdapter);

                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


                // Each load adds a new listener. Clearing first keeps exactly one listener tied to
                // the current list and its ad indices.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int currentFirstVisible = llm.findFirstVisibleItemPosition();
                        int currentLastVisible = llm.findLastVisibleItemPosition();

                        int reklamItem = ga.ReklamIdexiniBul(currentFirstVisible, currentLastVisible, ModelFixtureItemArray.size(), showedAdsArray, MainActivity.ITEMS_PER_AD_Fixture);
                        if (reklamItem != -1) {
                            showedAdsArray.add(reklamItem);
                            reklamRecyclerview.loadBannerAd(reklamItem, ModelFixtureItemArray);
                        }
                        Log.d("asd-recycler ", "first:"+currentFirstVisible + " last:"+currentLastVisible+ " reklam:"+reklamItem );
                    }
                });

            }


        } catch (JSONException | ParseException e) {
            // Only JSON and date-parse failures are caught here. Other exceptions, such as a
            // timestamp that is not an integer, propagate to the caller.
            Log.d("asd error",e.getMessage());

        }

        // Checked after the try, so an empty or failed response both end with the no-data view.
        if(ModelFixtureItemArray.size()== 0){
            View conMini = inflater.inflate(R.layout.data_bulunamadi_mini, null);
            conNodata.addView(conMini);
        }

        conResultAnaLoading.setVisibility(View.GONE);
    }

    /**
     * Same steps as VeriIslemeResulat for upcoming matches, using its own list, recycler, no-data
     * container and ad-index list. There is no league filter, because the request already names
     * the league. The list is sorted oldest first, so the nearest match is on top. Any exception
     * is caught.
     */
    void VeriIslemeFixtures(String veri) {
        Log.d("asd", "başladı");
        try {

            // Firebase Analytics - Screen view
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Results");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Statistik Fragment Fixture");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "StatsFragmentFixture");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

            showedAdsArray2.clear();
            conNodataFixture.removeAllViews();
            ModelFixtureItemArrayFixture.clear();
            recyclerViewFixture.removeAllViews();

            JSONObject jsonObjectKok = new JSONObject(veri);

            JSONArray jsonArray = jsonObjectKok.getJSONArray("response");
            // Shares the static reset with VeriIslemeResulat, so whichever list loaded last leaves
            // it at 0.
            firstLiveIncex=0;

            for (int i = 0; i < jsonArray.length(); i++) {

                ModelFixtureItem itemFixture = new ModelFixtureItem();
                JSONObject itemFixtureOjb=(JSONObject) jsonArray.getJSONObject(i);

                itemFixture.setDataJson(itemFixtureOjb.toString());

                itemFixture.setMatch_id(jsonArray.getJSONObject(i).getJSONObject("fixture").get("id").toString());
                itemFixture.setCountry_id(jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                itemFixture.setCountry_name(jsonArray.getJSONObject(i).getJSONObject("league").get("country").toString());
                itemFixture.setLeague_id(jsonArray.getJSONObject(i).getJSONObject("league").get("id").toString());
                itemFixture.setLeague_name(jsonArray.getJSONObject(i).getJSONObject("league").get("name").toString());
                itemFixture.setLeague_season(jsonArray.getJSONObject(i).getJSONObject("league").get("season").toString());
                itemFixture.setMatch_hometeam_name(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("name").toString());
                itemFixture.setMatch_awayteam_name(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("name").toString());
                itemFixture.setMatch_hometeam_score(jsonArray.getJSONObject(i).getJSONObject("goals").get("home").toString());
                itemFixture.setMatch_awayteam_score(jsonArray.getJSONObject(i).getJSONObject("goals").get("away").toString());
                itemFixture.setTeam_home_badge(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("logo").toString());
                itemFixture.setTeam_away_badge(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("logo").toString());
                itemFixture.setFull_match_date(jsonArray.getJSONObject(i).getJSONObject("fixture").get("date").toString());

                // 1H, HT, 2H, ET and P count as a live match
                String matchStatus = jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("short").toString();
                if (matchStatus.equals("1H")
                        || matchStatus.equals("HT")
                        || matchStatus.equals("2H")
                        || matchStatus.equals("ET")
                        || matchStatus.equals("P")) {
                    itemFixture.setMatch_live("1");
                    itemFixture.setMatch_minut(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("elapsed").toString());
                } else {
                    itemFixture.setMatch_live("0");

                }

                itemFixture.setMatch_status(jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").get("short").toString());

                int unix_time = Integer.parseInt(jsonArray.getJSONObject(i).getJSONObject("fixture").get("timestamp").toString());
                MyTimeSpan ts = new MyTimeSpan(unix_time);

                SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(f1.parse(jsonArray.getJSONObject(i).getJSONObject("fixture").get("date").toString()));
                itemFixture.setMatch_date(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                itemFixture.setMatch_time(new SimpleDateFormat("HH:mm").format(calendar.getTime()));




                itemFixture.setMatch_hometeam_id(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").get("id").toString());
                itemFixture.setMatch_awayteam_id(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").get("id").toString());

                itemFixture.setGoalscorer(new ArrayList<>());
                itemFixture.setCards(new ArrayList<>());


                ModelFixtureItemArrayFixture.add(itemFixture);
            }


            // Ascending order by date string and no reverse, the opposite of the results list.
            if(ModelFixtureItemArrayFixture.size()>0){

                Collections.sort(ModelFixtureItemArrayFixture, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return (((ModelFixtureItem) o1).getFull_match_date()).compareTo(((ModelFixtureItem) o2).getFull_match_date());
                    }
                });

                if (ModelFixtureItemArrayFixture.size() > 0 ) {
                    reklamRecyclerview.addBannerAds(ModelFixtureItemArrayFixture, MainActivity.ITEMS_PER_AD_Fixture);
                    reklamRecyclerview.loadBannerAds(ModelFixtureItemArrayFixture);
                    showedAdsArray2.add(0);
                }

                for (int i = 0; i < ModelFixtureItemArrayFixture.size(); i++) {
                    if(i % MainActivity.ITEMS_PER_AD_Fixture != 0){
                        ModelFixtureItem fixtureItem=(ModelFixtureItem) ModelFixtureItemArrayFixture.get(i);
                    }
                }


                List<ModelNotifi> favorites = ga.GetNotifi();

                RecyclerViewAdapterStats recyclerViewAdapter = new RecyclerViewAdapterStats(getContext(), ModelFixtureItemArrayFixture, favorites);

                //RecyclerView için Adapter'i aktif etme
                recyclerViewFixture.setAdapter(recyclerViewAdapter);

                recyclerViewFixture.setLayoutManager(new LinearLayoutManager(getContext()));


                // Cleared for the same reason as in the results list: one listener per load, bound
                // to ModelFixtureItemArrayFixture and showedAdsArray2.
                recyclerViewFixture.clearOnScrollListeners();
                recyclerViewFixture.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int currentFirstVisible = llm.findFirstVisibleItemPosition();
                        int currentLastVisible = llm.findLastVisibleItemPosition();

                        int reklamItem = ga.ReklamIdexiniBul(currentFirstVisible, currentLastVisible, ModelFixtureItemArrayFixture.size(), showedAdsArray2, MainActivity.ITEMS_PER_AD_Fixture);
                        if (reklamItem != -1) {
                            showedAdsArray2.add(reklamItem);
                            reklamRecyclerview.loadBannerAd(reklamItem, ModelFixtureItemArrayFixture);
                        }
                        Log.d("asd-recycler ", "first:"+currentFirstVisible + " last:"+currentLastVisible+ " reklam:"+reklamItem );
                    }
                });

            }


        } catch (Exception e) {
            Log.d("asd error",e.getMessage());

        }

        // Reached after success or failure. An empty list always gets the no-data view.
        if(ModelFixtureItemArrayFixture.size()== 0){
            View conMini = inflater.inflate(R.layout.data_bulunamadi_mini, null);
            conNodataFixture.addView(conMini);
        }

        conFixturesAnaLoading.setVisibility(View.GONE);
    }

    /**
     * Returns today moved by gunsayisi days as yyyy-MM-dd, using the default locale and time zone.
     * The deprecated Date constructor takes year minus 1900, which getYear already returns, and
     * rolls an overflowing day into later months. Example: day 30 plus 5 in a 30-day month gives
     * day 5 of the next month. Negative counts move backwards.
     */
    String TarihEkle(int gunsayisi) {
        String value_tarih;
        Date today = new Date();
        today = new Date((today.getYear()), today.getMonth(), today.getDate() + (gunsayisi));
        value_tarih = new SimpleDateFormat("yyyy-MM-dd").format(today);
        return value_tarih;
    }

    /**
     * Parses the top scorers list and shows one row per player in server order, numbered from 1.
     * Each row shows the player's photo, team and goal total and opens the player screen on click.
     * Any exception stops the loop with the rows added so far, and an empty list gets the no-data
     * view. The loading overlay is hidden in every case.
     */
    void VeriIslemeGoals(String veri) {

        try {
            modelGoalsArray.clear();
            // Old rows are removed before parsing, so a league or season change never appends to
            // the previous scorers.
            if (conGoalsItems.getChildCount() > 0) {
                conGoalsItems.removeAllViews();
            }


            // Firebase Analytics - Screen view
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Goals");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Match Detail Fragment Goals");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MatchDetailFragmentGoals");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

            JSONObject jsonObjectKok = new JSONObject(veri);

            JSONArray jsonArray = jsonObjectKok.getJSONArray("response");

            // An empty response skips the loop and leads straight to the no-data view below.
            if(jsonArray.length()>0){

                for (int i = 0; i < jsonArray.length(); i++) {
                    ModelPlayerStatistik pgs = new ModelPlayerStatistik();

                    // Only the first statistics block of each player is read, so any later block
                    // in the same entry is ignored.
                    pgs.setTeam_id(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("team").get("id").toString());
                    pgs.setTeam_name(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("team").get("name").toString());
                    pgs.setTeam_logo(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("team").get("logo").toString());

                    pgs.setPlayer_id(jsonArray.getJSONObject(i).getJSONObject("player").get("id").toString());
                    pgs.setPlayer_name(jsonArray.getJSONObject(i).getJSONObject("player").get("name").toString());
                    pgs.setPlayer_photo(jsonArray.getJSONObject(i).getJSONObject("player").get("photo").toString());

                    // getString turns a JSON null into "null" and throws only when the key is
                    // missing. One missing key ends the parse for the whole list.
                    pgs.setGames_minutes(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("minutes"));
                    pgs.setGames_number(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("number"));
                    pgs.setGames_position(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("position"));
                    pgs.setGames_rating(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("rating"));
                    pgs.setGames_captain(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("captain"));
                    pgs.setGames_number(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("games").getString("lineups"));

                    pgs.setShots_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("total"));
                    pgs.setShots_on(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("shots").getString("on"));

                    pgs.setGoals_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("total"));
                    pgs.setGoals_conceded(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("conceded"));
                    pgs.setGoals_assists(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("assists"));
                    pgs.setGoals_saves(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("goals").getString("saves"));

                    pgs.setPasses_total( (jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("total")));
                    pgs.setPasses_key( (jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("key")));
                    pgs.setPasses_accuracy(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("passes").getString("accuracy"));

                    pgs.setTackles_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("total"));
                    pgs.setTackles_blocks(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("blocks"));
                    pgs.setTackles_interceptions(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("tackles").getString("interceptions"));

                    pgs.setDuels_total(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("total"));
                    pgs.setDuels_won(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("duels").getString("won"));

                    pgs.setDribbles_attempts(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("attempts"));
                    pgs.setDribbles_success(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("success"));
                    pgs.setDribbles_past(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("dribbles").getString("past"));

                    pgs.setFouls_drawn(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("drawn"));
                    pgs.setFouls_committed(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("fouls").getString("committed"));

                    pgs.setCards_yellow(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("yellow"));
                    pgs.setCards_red(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("cards").getString("red"));

                    pgs.setPenalty_won(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("won"));
                    pgs.setPenalty_commited(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("commited"));
                    pgs.setPenalty_scored(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("scored"));
                    pgs.setPenalty_missed(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("missed"));
                    pgs.setPenalty_saved(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("penalty").getString("saved"));

                    pgs.setSubstitutes_in(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("substitutes").getString("in"));
                    pgs.setSubstitutes_out(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("substitutes").getString("out"));
                    pgs.setSubstitutes_bench(jsonArray.getJSONObject(i).getJSONArray("statistics").getJSONObject(0).getJSONObject("substitutes").getString("bench"));

                    modelGoalsArray.add(pgs);
                }

            }


            // The list is not sorted, so the rank number is the player's position in the response.
            for (int i = 0; i < modelGoalsArray.size(); i++) {
                final View con = inflater.inflate(R.layout.item_mactchdetay_goals, null);
                TextView txt;
                txt = (TextView) con.findViewById(R.id.txtGoalsIndex);
                txt.setText(String.valueOf(i + 1));
                txt = (TextView) con.findViewById(R.id.txtGoalsPlayerName);
                txt.setText(modelGoalsArray.get(i).getPlayer_name());

                txt = (TextView) con.findViewById(R.id.txtGoalsTeamName);
                txt.setText(modelGoalsArray.get(i).getTeam_name());

                txt = (TextView) con.findViewById(R.id.txtGoalsCount);
                txt.setText(modelGoalsArray.get(i).getGoals_total());

                CircleImageView imgPlayer = con.findViewById(R.id.imgPlayer);


                String url = modelGoalsArray.get(i).getPlayer_photo();

                // Glide shows the avatar placeholder until the photo arrives.
                Glide.with(getContext())
                        .load(url)
                        .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                        .into(imgPlayer);

                final String  finalId = modelGoalsArray.get(i).getPlayer_id();
                // The season is read from the field at click time, like the standing rows.
                con.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PlayerDetailActivity.class);
                        intent.putExtra("id", finalId);
                        intent.putExtra("sezon", secilenLigSezon);

                        startActivity(intent);
                    }

                });

                conGoalsItems.addView(con);
            }


        } catch (Exception ex) {
            Log.d("asd goals",ex.getMessage());
        }

        // An empty response and an early parse failure both end here with the no-data view.
        if(modelGoalsArray.size()== 0){
            View conMini = inflater.inflate(R.layout.data_bulunamadi_mini, null);
            conGoalsItems.addView(conMini);
        }
        conGoalsLoading.setVisibility(View.GONE);
    }



    /**
     * Runs whenever the options menu is built. It clears earlier items, so only this fragment's
     * menu shows, and refreshes the title. On the first call for this instance it also starts all
     * data loading through StartVeriler.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        SecilenLigTitleGoster();
        inflater.inflate(R.menu.menu_stats, menu);

        // isYuklendi is set after StartVeriler returns. If StartVeriler throws, the next menu
        // build tries again.
        if (!isYuklendi) {
            StartVeriler();
            isYuklendi=true;
        }

        Log.d("asd","stats menu");
    }

    /**
     * Defers every item to the default handling; no item of menu_stats is handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts selectedTitle in the support action bar. It does nothing when the fragment is detached,
     * the activity has no action bar or the title is null, and any exception is logged.
     */
    void SecilenLigTitleGoster() {
        try {
            if (getActivity() != null && isAdded() && !isDetached()) {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                if (activity != null && activity.getSupportActionBar() != null && selectedTitle != null) {
                    activity.getSupportActionBar().setTitle(selectedTitle);
                }
            }
        } catch (Exception e) {
            Log.e("StatsFragment", "Error setting title: " + e.getMessage());
        }
    }



    /**
     * Downloads the country list. The result goes to VeriIslemeUlkeler on the main thread. Tasks
     * started with execute() run one at a time on AsyncTask's shared serial executor, so this
     * waits behind any worker already running.
     */
    public class BackroundWorkerUlkeler extends AsyncTask<String,String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String urlTxt=coreServerUrl +"/fixture/countries";

            // Starts empty, so a failed request hands "" to the parser, which fails in its catch
            // and builds no rows.
            String veri="";
            String line="";
            try {
                URL url=new URL(urlTxt);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                // Both the connect and read limits are 10 seconds. A stalled server ends in the
                // catch rather than blocking the queue forever.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream is = connection.getInputStream();
                try {
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is));

                    StringBuilder sb = new StringBuilder();
                    // readLine drops line breaks, so the body is joined into one line. That is
                    // harmless for JSON, whose line breaks are only whitespace.
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    veri=sb.toString();
                } finally {
                    // The stream is closed in finally, so a read error does not leave it open.
                    is.close();
                }
            } catch (Exception ex) {
                Log.d("hata",ex.toString());
            }
            return veri;
        }

        /**
         * Runs on the main thread, so the parse below may touch views directly.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            VeriIslemeUlkeler(s);



        }
    }

    /**
     * Downloads the full league list. VeriIslemeLigler receives the text and, first of all, starts
     * the country download.
     */
    public class BackroundWorkerLigler extends AsyncTask<String,String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String urlTxt=coreServerUrl+"/fixture/leagues";

            String veri="";
            String line="";
            try {
                URL url=new URL(urlTxt);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream is = connection.getInputStream();
                try {
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is));

                    StringBuilder sb = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    veri=sb.toString();
                } finally {
                    is.close();
                }
            } catch (Exception ex) {
                Log.d("hata",ex.toString());
            }
            return veri;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A failed request passes "", so no leagues are parsed, but the country download is
            // still started.
            VeriIslemeLigler(s);
        }
    }

    /**
     * Downloads the standings for the selected league and season. It is started by
     * VeriIslemeCurrentLig or VeriGetirStartSeason, so the season is already set.
     */
    public class BWorkerStanding extends AsyncTask<String,String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // League and season are read when the task runs on the background thread. A selection
            // made between execute and run is therefore the one used.
            String urlTxt=coreServerUrl+"/fixture/StandingLong?league=" + secilenLigId + "&season=" + secilenLigSezon;

            // On failure veri still holds the URL text. VeriIslemeStanding cannot parse that as
            // JSON, so it ends with empty tables and the no-data views.
            String veri=urlTxt;
            String line="";
            try {
                URL url=new URL(urlTxt);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream is = connection.getInputStream();
                try {
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is));

                    StringBuilder sb = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    veri=sb.toString();
                } finally {
                    is.close();
                }
            } catch (Exception ex) {
                Log.d("hata",ex.toString());
            }
            return veri;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            VeriIslemeStanding(s);
        }
    }

    /**
     * Downloads past matches for the selected league and season over the window from
     * strTarihGecmis to today, in the device time zone from MainActivity.
     */
    public class BWorkerResulat extends AsyncTask<String,String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String urlTxt=coreServerUrl+"/fixture/LagueResults?from="+strTarihGecmis+"&to="+strTarihSimdi+"&league=" + secilenLigId+"&timezone="+MainActivity.timeZone.getID() + "&season=" + secilenLigSezon;
            Log.d("asd",urlTxt);
            String veri=urlTxt;
            String line="";
            try {
                URL url=new URL(urlTxt);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream is = connection.getInputStream();
                try {
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is));

                    StringBuilder sb = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    veri=sb.toString();
                } finally {
                    is.close();
                }
            } catch (Exception ex) {
                Log.d("hata",ex.toString());
            }
            return veri;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The URL text left in veri by a failed request fails the JSON parse in
            // VeriIslemeResulat, which then shows the no-data view.
            VeriIslemeResulat(s);
        }
    }

    /**
     * Downloads the top scorers for the selected league and season.
     */
    public class BWorkerGoals extends AsyncTask<String,String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String urlTxt=coreServerUrl+"/fixture/TopScores?league=" + secilenLigId +"&season="+ secilenLigSezon  ;

            String veri=urlTxt;
            String line="";
            try {
                URL url=new URL(urlTxt);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream is = connection.getInputStream();
                try {
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is));

                    StringBuilder sb = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    veri=sb.toString();
                } finally {
                    is.close();
                }
            } catch (Exception ex) {
                Log.d("hata",ex.toString());
            }
            return veri;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            VeriIslemeGoals(s);
        }
    }

    /**
     * Downloads upcoming matches for the selected league and season, from today to
     * strTarihGelecek, in the device time zone.
     */
    public class BWorkerFixtures extends AsyncTask<String,String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String urlTxt=coreServerUrl+"/fixture/LagueFixrures?from="+strTarihSimdi+"&to="+strTarihGelecek+"&league=" + secilenLigId+"&timezone="+MainActivity.timeZone.getID() + "&season="+ secilenLigSezon  ;
            String veri=urlTxt;
            String line="";
            try {
                URL url=new URL(urlTxt);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream is = connection.getInputStream();
                try {
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is));

                    StringBuilder sb = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    veri=sb.toString();
                } finally {
                    is.close();
                }
            } catch (Exception ex) {
                Log.d("hata",ex.toString());
            }
            return veri;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            VeriIslemeFixtures(s);
        }
    }

    /**
     * Looks up the selected league to find its current season. The reply goes to
     * VeriIslemeCurrentLig, which then starts the standings request.
     */
    public class BWorkerCurrentLig extends AsyncTask<String,String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // With no favorites secilenLigId is null, and string concatenation puts the text
            // "null" in the query.
            String urlTxt=coreServerUrl+"/fixture/CurrentLeague?id=" + secilenLigId ;
            Log.d("url_CurrentLeague",urlTxt);

            String veri=urlTxt;
            String line="";
            try {
                URL url=new URL(urlTxt);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream is = connection.getInputStream();
                try {
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is));

                    StringBuilder sb = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    veri=sb.toString();
                } finally {
                    is.close();
                }
            } catch (Exception ex) {
                Log.d("hata",ex.toString());
            }
            return veri;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            VeriIslemeCurrentLig(s);
        }
    }

    /**
     * Downloads the list of seasons offered in the season popup. Its handler then starts the first
     * full load.
     */
    public class BWorkerAllSeasons extends AsyncTask<String,String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String urlTxt=coreServerUrl+"/fixture/playerseason" ;

            String veri=urlTxt;
            String line="";
            try {
                URL url=new URL(urlTxt);
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("User-Agent","Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream is = connection.getInputStream();
                try {
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(is));

                    StringBuilder sb = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    veri=sb.toString();
                } finally {
                    is.close();
                }
            } catch (Exception ex) {
                Log.d("hata",ex.toString());
            }
            return veri;
        }

        /**
         * The result is dropped when the fragment is no longer attached, because
         * VeriIslemeAllSeason needs an activity for the popup and the reload.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Only process if fragment is still attached
            if (isAdded() && getActivity() != null) {
                VeriIslemeAllSeason(s);
            }
        }
    }







}
