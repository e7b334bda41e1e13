/*
 * Downloads web pages of tip tables, scrapes them with Jsoup and shows the rows as a searchable
 * RecyclerView list with banner ads mixed in. Each tab button, and each league row, follows the
 * same path: it writes the target address into the shared futball_linkleri field, opens the
 * progress dialog, and starts an AsyncTask that fetches that address off the main thread and hands
 * the page to a matching parse method. The three list parsers fill their own ModelTips list and
 * pass it to ListeDok, which keeps a copy in lastArray. ListeDokArama filters that copy by the
 * search text, adds AdView entries and binds a new adapter. The league parser instead builds views
 * straight into a LinearLayout inside a ScrollView and swaps visibility with the RecyclerView.
 */
package com.zalmenia.footballprediction;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.zalmenia.footballprediction.adapters.RecyclerViewHokey;
import com.zalmenia.footballprediction.enums.EnumItemTip;
import com.zalmenia.footballprediction.models.ModelTips;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HokeyFragment extends EskiFragment {
    View root;
    TextView btn_tips;
    TextView btn_toptips;
    TextView btn_Lagues;
    LinearLayout layoutchild;
    ScrollView layoutchildScrol;

    ProgressDialog progress;
    Context context;

    /**
     * Replaced in onCreateView by a string resource; the parsers prefix it to image and link paths
     * scraped from the pages.
     */
    String BaseUrl = "http://www.vitibet.com";
    /**
     * Replaced in onCreateView by a resource and sent as the lang query parameter of every built
     * address.
     */
    String dil = "en";
    boolean tips = false;

    /**
     * Address of the next download, written on the main thread by the Start methods and read once
     * at the start of each task's doInBackground, so it has to be set before execute() is called.
     */
    String futball_linkleri;
    String baslik;

    ArrayList<Object> itemArray;
    ArrayList<Object> item7gunArray;
    ArrayList<Object> itemUlkeArray;
    /**
     * Shallow copy of the list that was parsed last; searching filters this copy, so a search
     * never needs a new download.
     */
    ArrayList<Object> lastArray;

    RecyclerView recyclerView;


    SearchManager searchManager;
    SearchView searchView;
    /**
     * Set in onCreateOptionsMenu; the tab buttons use it to show or hide the search item, so they
     * need the menu to exist first.
     */
    Menu menuAktif;
    MenuItem itemsearch;

    String DIL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_hokey));
        DIL = Locale.getDefault().getLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_hokey, container, false);
        // Without this, onCreateOptionsMenu would not run and menuAktif would stay null.
        setHasOptionsMenu(true);

        BaseUrl = getContext().getResources().getString(R.string.siteurl_for_image);
        dil = getContext().getResources().getString(R.string.dil_eki);

        getLifecycleActivity().setTitle(getContext().getResources().getString(R.string.btn_hokey));
        layoutchild = root.findViewById(R.id.LinearLayout1);
        layoutchildScrol = root.findViewById(R.id.scrollView);

        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);

        // New lists for each created view; the parsers clear and refill them on every load.
        itemArray = new ArrayList<>();
        item7gunArray = new ArrayList<>();
        itemUlkeArray = new ArrayList<>();

        btn_tips = root.findViewById(R.id.btn_tips);
        btn_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Football();
                BtnsRenklendir((TextView) view);
                // Search stays available because this tab's rows go through lastArray and the
                // RecyclerView.
                menuAktif.findItem(R.id.ara).setVisible(true);
            }
        });

        btn_toptips = root.findViewById(R.id.btn_toptips);
        btn_toptips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartTopTips(); //Top bahisler
                BtnsRenklendir((TextView) view);
                menuAktif.findItem(R.id.ara).setVisible(true);
            }
        });

        btn_Lagues = root.findViewById(R.id.btn_Lagues);
        btn_Lagues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartLagues(); //Tüm ligler
                BtnsRenklendir((TextView) view);
                // League rows are built outside the RecyclerView, and a search only rebuilds the
                // RecyclerView from lastArray, so searching would not reach them.
                menuAktif.findItem(R.id.ara).setVisible(false);
            }
        });
        // The first tab's list is loaded as soon as the view is created, without highlighting any
        // button.
        Football();
        return root;
    }

    /**
     * Resets all three tab buttons to the default color and normal weight, then marks only the
     * given label bold in the active color; a null label leaves every button unselected.
     */
    void BtnsRenklendir(TextView label) {
        btn_tips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_tips.setTypeface(null, Typeface.NORMAL);

        btn_toptips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_toptips.setTypeface(null, Typeface.NORMAL);

        btn_Lagues.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_Lagues.setTypeface(null, Typeface.NORMAL);

        if (label != null) {
            label.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_aktif));
            label.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Same reset as the one-argument form with null; used when a league row opens its own list, so
     * no tab looks selected.
     */
    void BtnsRenklendir() {
        btn_tips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_tips.setTypeface(null, Typeface.NORMAL);

        btn_toptips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_toptips.setTypeface(null, Typeface.NORMAL);

        btn_Lagues.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_Lagues.setTypeface(null, Typeface.NORMAL);


    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @Nullable MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_hokey));

        // Clearing first means inflating R.menu.main replaces whatever items the menu already had
        // instead of adding a second set.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        menuAktif = menu;


        searchManager = (SearchManager) getLifecycleActivity().getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.ara).getActionView();
        itemsearch = menu.findItem(R.id.ara);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getLifecycleActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // One-character queries are ignored and the current list stays as it is; an empty
                // query restores the full list. For example, "Ab" is lowercased to "ab" and
                // filters, while "A" does nothing.
                if (query.length() >= 2)
                    ListeDokArama(String.valueOf(query).toLowerCase());
                else if (query.length() == 0)
                    ListeDokArama("");
                // Returning false lets the SearchView run its default handling after this
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() >= 2)
                    ListeDokArama(String.valueOf(newText).toLowerCase());
                else if (newText.length() == 0)
                    ListeDokArama("");
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    public void Football() {

        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_hokey));
        // Uses the Context stored in onAttach.
        if (isNetworkAvailable(context)) {
            // The dialog opened here is closed by the task's catch block or by the parse method,
            // whether it finishes or fails.
            PopupYukleniyor();
            // The query selects the quick-tips page; with dil set to "en" the address ends in
            // "lang=en".
            futball_linkleri = BaseUrl + "/index.php?clanek=quicktips&sekce=hokej&lang=" + dil;

            new Calisma().execute();
        } else {

            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Download task for the quick-tips page; its params are unused, and it returns the page text,
     * or null on any failure.
     */
    public class Calisma extends AsyncTask<String, String, String> {
        String ss;

        @Override
        protected String doInBackground(String... aParams) {

            HttpResponse httpResponse;

            // The address is read from the shared field when the task starts; a load started
            // before this line runs replaces it. On any failure ss is cleared and a message is
            // shown instead of a list.
            ss = futball_linkleri;
            try {
                HttpClient httpClient = new DefaultHttpClient();

                HttpGet getRequest = new HttpGet(ss);
                httpResponse = httpClient.execute(getRequest);
                StatusLine status = httpResponse.getStatusLine();

                // A non-200 reply closes the body stream and is turned into an IOException, so it
                // takes the same catch path as a network error.
                if (status.getStatusCode() != HttpStatus.SC_OK) {
                    httpResponse.getEntity().getContent().close();
                    throw new IOException(status.getReasonPhrase());
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                httpResponse.getEntity().writeTo(outputStream);
                outputStream.close();
                // The bytes are decoded with the platform's default charset.
                ss = outputStream.toString();

            } catch (Exception e) {
                progress.dismiss();
                Log.d("hata", e.toString());
                ss = null;
            }
            return ss;
        }

        @Override
        protected void onPostExecute(String html) {
            super.onPostExecute(html);
            // On failure the current list is left in place and only the no-internet message is
            // shown; the dialog was already closed in doInBackground.
            if (html == null) {
                Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
                return;
            }
            Veriisle(html);
        }
    }

    /**
     * Walks the rows of every .tabulkaquick table. A row with class odseknutiligy becomes a header
     * item with title and flag. A row whose first cell has class standardbunka becomes a match
     * item read from cells 0 to 11. Other rows are skipped, and a row that throws while being read
     * is logged and skipped without stopping the loop.
     */
    private void Veriisle(String htmlCode) {
        try {
            recyclerView.setVisibility(View.VISIBLE);
            layoutchildScrol.setVisibility(View.GONE);
            recyclerView.removeAllViews();
            itemArray.clear();

            // Clears any league views left in the LinearLayout from the league tab.
            if (layoutchild.getChildCount() > 0) layoutchild.removeAllViews();

            Document document = Jsoup.parse(htmlCode, "UTF-8");
            Elements mainContent = document.select(".tabulkaquick").select("tr");

            for (int i = 0; i < mainContent.size(); i++) {
                try {
                    ModelTips item = new ModelTips();
                    //Lig sınıfı "odseknutiligy"
                    if (mainContent.get(i).hasClass("odseknutiligy")) {
                        item.setTipi(EnumItemTip.Baslik);
                        item.setTitle(mainContent.get(i).child(0).child(0).text().toString());
                        // The flag's relative src gets "./" turned into "/" before BaseUrl is
                        // prefixed; "./img/a.png" becomes BaseUrl + "/img/a.png".
                        item.setFlag(BaseUrl + mainContent.get(i).child(0).child(0).select("img").attr("src").replace("./", "/"));

                        itemArray.add(item);
                    } else if (mainContent.get(i).child(0).hasClass("standardbunka")) {//standardbunka
                        item.setTipi(EnumItemTip.Item);
                        item.setTime(mainContent.get(i).child(0).text().toString().trim());
                        item.setTeamA(mainContent.get(i).child(1).text().toString().trim());
                        item.setTeamB(mainContent.get(i).child(2).text().toString().trim());
                        // Three cells are joined without trimming; cells "2", ":", "1" give "2:1".
                        item.setSkor(mainContent.get(i).child(3).text().toString() + mainContent.get(i).child(4).text().toString() + mainContent.get(i).child(5).text().toString());
                        item.setYuzdey1(mainContent.get(i).child(6).text().toString().trim());
                        item.setYuzdey2(mainContent.get(i).child(7).text().toString().trim());
                        item.setYuzdey3(mainContent.get(i).child(8).text().toString().trim());
                        item.setTip(mainContent.get(i).child(9).text().toString().trim());
                        item.setIndexNo(mainContent.get(i).child(10).text().toString().trim());
                        // A "/" is always inserted, so an href of "x.php?id=3" becomes BaseUrl +
                        // "/x.php?id=3".
                        item.setLink(BaseUrl + "/" + mainContent.get(i).child(11).select("a").attr("href"));
                        itemArray.add(item);
                    }

                } catch (Exception hata) {
                    Log.d("hata", hata.getMessage());
                }
            }
            // Shows the list before closing the dialog.
            ListeDok(itemArray);
            progress.dismiss();
        } catch (Exception e) {
            // Kept in its own try, so a failure while dismissing cannot escape this catch.
            try {
                progress.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Cloning detaches lastArray from itemArray, so the next load's clear() cannot empty the list
     * being searched.
     */
    void ListeDok(ArrayList<Object> listest) {
        lastArray = (ArrayList<Object>) listest.clone();
        ListeDokArama("");
    }


    /**
     * Does nothing until a list has been loaded. A non-empty text keeps only Item entries whose
     * TeamA or TeamB contains it, case-insensitively, so headers and the Info entry disappear
     * while filtering. For example, "ab" keeps a match with TeamB "Crabs". Then ads are added and
     * a new adapter is bound.
     */
    void ListeDokArama(String ara) {
        if (lastArray == null)
            return;

        ArrayList<Object> list = new ArrayList<>();
        if (!ara.isEmpty()) {
            ModelTips item = null;
            Object Data;
            for (int i = 0; i < lastArray.size(); i++) {
                Data = lastArray.get(i);

                // The cast holds because lastArray only ever receives the parsed ModelTips lists;
                // ads are inserted into the local list, never into lastArray.
                item = ((ModelTips) Data);

                if (item.getTipi() == EnumItemTip.Item && item.getTeamA() != null && item.getTeamA() != null) {
                    String TeamA = item.getTeamA().toLowerCase();
                    String TeamB = item.getTeamB().toLowerCase();


                    if (ItemKontrol(ara, TeamA) || ItemKontrol(ara, TeamB))
                        list.add(item);
                }
            }
        } else {
            // A copy again, because addBannerAds inserts into this list and lastArray has to stay
            // free of AdViews.
            list = (ArrayList<Object>) lastArray.clone();
        }

        if (list.size() > 0) {
            // KaydiAl returns "0" when the key has never been saved, so ads show unless "1" was
            // stored.
            String reklam = KaydiAl("reklam");
            int ireklam = Integer.parseInt(reklam);
            if (ireklam != 1) {
                addBannerAds(list);
            }
            ((TextView) getLifecycleActivity().findViewById(R.id.macyok)).setVisibility(View.GONE);
        } else {
            ((TextView) getLifecycleActivity().findViewById(R.id.macyok)).setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every search change; the layout manager is set again each time
        // as well.
        RecyclerViewHokey adapter = new RecyclerViewHokey(getContext(), list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Substring test after lowercasing both sides; an empty search text matches every value.
     */
    Boolean ItemKontrol(String ara, String veri) {
        veri = veri.toLowerCase();
        String kontrol = ara.toLowerCase();

        if (veri.contains(kontrol))
            return true;

        return false;
    }

    public void StartTopTips() {
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_hokey));
        if (isNetworkAvailable(context)) {
            PopupYukleniyor();
            // Same pattern as Football, but the clanek value points at the top-tips page.
            futball_linkleri = BaseUrl + "/index.php?clanek=quicktips_toptips&sekce=hokej&lang=" + dil;

            new CalismaTopTips().execute();
        } else {

            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Download task for the top-tips page; unlike Calisma, it passes its result straight to
     * VeriisleTopTips without checking for null.
     */
    public class CalismaTopTips extends AsyncTask<String, String, String> {
        String ss;

        @Override
        protected String doInBackground(String... aParams) {
            ss = futball_linkleri;

            HttpResponse httpResponse;
            try {
                HttpClient httpClient = new DefaultHttpClient();

                HttpGet getRequest = new HttpGet(ss);
                httpResponse = httpClient.execute(getRequest);
                StatusLine status = httpResponse.getStatusLine();

                if (status.getStatusCode() != HttpStatus.SC_OK) {
                    httpResponse.getEntity().getContent().close();
                    throw new IOException(status.getReasonPhrase());
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                httpResponse.getEntity().writeTo(outputStream);
                outputStream.close();

                ss = outputStream.toString();
            } catch (Exception e) {
                progress.dismiss();
                Log.d("hata", e.toString());
            }
            return ss;
        }

        @Override
        protected void onPostExecute(String html) {
            super.onPostExecute(html);
            VeriisleTopTips(html);
        }
    }

    /**
     * Cells here are shifted by one compared with Veriisle. Cell 2 decides the row type, the teams
     * are in 2 and 3, the score in 4 to 6, the percentages in 7 to 9, the tip in 10, the index in
     * 11 and the link in 12; cell 1 is not read. There is no per-row try, so one short row aborts
     * the whole parse, and the catch only closes the dialog.
     */
    private void VeriisleTopTips(String htmlCode) {

        try {
            recyclerView.setVisibility(View.VISIBLE);
            layoutchildScrol.setVisibility(View.GONE);
            recyclerView.removeAllViews();
            item7gunArray.clear();

            Document document = Jsoup.parse(htmlCode, "UTF-8");
            Elements moreElements = document.select(".tabulkaquick").select("tr");
            ModelTips itemBaslik = new ModelTips();

            // The Info entry always comes first, so the list is never empty, and with no search
            // text the empty-list label stays hidden even when the page had no matching rows.
            itemBaslik.setTipi(EnumItemTip.Info);
            item7gunArray.add(itemBaslik);
            for (int i = 0; i < moreElements.size(); i++) {

                if (moreElements.get(i).child(2).hasClass("standardbunka")) {
                    ModelTips item = new ModelTips();

                    item.setTipi(EnumItemTip.Item);
                    item.setTime(moreElements.get(i).child(0).text().toString().trim());
                    item.setTeamA(moreElements.get(i).child(2).text().toString().trim());
                    item.setTeamB(moreElements.get(i).child(3).text().toString().trim());

                    item.setSkor(moreElements.get(i).child(4).text().toString() + moreElements.get(i).child(5).text().toString() + moreElements.get(i).child(6).text().toString());



                    item.setYuzdey1(moreElements.get(i).child(7).text().toString().trim());
                    item.setYuzdey2(moreElements.get(i).child(8).text().toString().trim());
                    item.setYuzdey3(moreElements.get(i).child(9).text().toString().trim());
                    item.setTip(moreElements.get(i).child(10).text().toString().trim());
                    item.setIndexNo(moreElements.get(i).child(11).text().toString().trim());
                    item.setLink(BaseUrl + "/" + moreElements.get(i).child(12).select("a").attr("href"));

                    item7gunArray.add(item);
                }
            }
            ListeDok(item7gunArray);
            progress.dismiss();
        } catch (Exception e) {
            progress.dismiss();
        }
    }


    /**
     * Loads the page that VeriisleLagues scrapes for its league links.
     */
    public void StartLagues() {
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_hokey));
        if (isNetworkAvailable(context)) {
            PopupYukleniyor();
            futball_linkleri = BaseUrl + "/index.php?clanek=quicktips_toptips&sekce=hokej&lang=" + dil;

            new CalismaLagues().execute();
        } else {

            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }


    public class CalismaLagues extends AsyncTask<String, String, String> {
        String ss;

        @Override
        protected String doInBackground(String... aParams) {
            ss = futball_linkleri;

            HttpResponse httpResponse;

            try {
                HttpClient httpClient = new DefaultHttpClient();

                HttpGet getRequest = new HttpGet(ss);
                httpResponse = httpClient.execute(getRequest);
                StatusLine status = httpResponse.getStatusLine();

                if (status.getStatusCode() != HttpStatus.SC_OK) {
                    httpResponse.getEntity().getContent().close();
                    throw new IOException(status.getReasonPhrase());
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                httpResponse.getEntity().writeTo(outputStream);
                outputStream.close();

                ss = outputStream.toString();
            } catch (Exception e) {
                progress.dismiss();
                Log.d("hata", e.toString());
            }
            return ss;
        }

        @Override
        protected void onPostExecute(String html) {
            super.onPostExecute(html);

            VeriisleLagues(html);
        }
    }


    /**
     * Reads the children of the element with id "primarne". A top title is added first, a second
     * title is added at a child with tag "kokos", and each "li" child becomes a clickable row with
     * a name and a flag. A missing "primarne" element throws and only closes the dialog.
     */
    private void VeriisleLagues(String htmlCode) {
        try {
            recyclerView.setVisibility(View.GONE);
            layoutchildScrol.setVisibility(View.VISIBLE);

            // Looked up through getView with the same id as layoutchild, and cleared so repeated
            // loads don't stack rows.
            LinearLayout layoutchildTmp = getView().findViewById(R.id.LinearLayout1);
            if (layoutchildTmp.getChildCount() > 0)
                layoutchildTmp.removeAllViews();

            Document document = Jsoup.parse(htmlCode, "UTF-8");
            Element mainContent = document.getElementById("primarne");
            Elements moreElements = mainContent.children();

            View titleViewTip = getLayoutInflater().inflate(R.layout.title_lagues, null);
            ((TextView) titleViewTip.findViewById(R.id.textViewTipsTitle)).setText(getContext().getResources().getString(R.string.top_lig_text));
            layoutchildTmp.addView(titleViewTip);

            for (int i = 0; i < moreElements.size(); i++) {
                if (moreElements.get(i).tagName().equals("kokos")) {
                    View titleViewAllLagues = getLayoutInflater().inflate(R.layout.title_lagues, null);
                    ((TextView) titleViewAllLagues.findViewById(R.id.textViewTipsTitle)).setText(getContext().getResources().getString(R.string.all_lig_text));

                    layoutchildTmp.addView(titleViewAllLagues);
                }
                if (moreElements.get(i).tagName().equals("li")) {
                    final View view2 = getLayoutInflater().inflate(R.layout.top_all_lagues_item, null);
                    final TextView OynamaTarihi = (TextView) view2.findViewById(R.id.textViewTipsTitle);
                    // The first child of each li holds the name text and the href that a click
                    // opens.
                    final String oynama_tarihi_string = moreElements.get(i).child(0).text().toString().trim();
                    OynamaTarihi.setText(oynama_tarihi_string);

                    final String sayfaLinki = moreElements.get(i).child(0).attr("href");

                    ImageView ivBayrak = (ImageView) view2.findViewById(R.id.imageViewBayrak);

                    // The flag image sits inside the anchor's first child and gets the same "./"
                    // handling as in Veriisle.
                    final String imgURL = BaseUrl + moreElements.get(i).child(0).child(0).select("img").attr("src").replace("./", "/");
                    Glide.with(getContext()).load(imgURL).into(ivBayrak);

                    view2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The href and name are captured as final locals, so each row opens
                            // its own league.
                            StartUlkeLigler(sayfaLinki, oynama_tarihi_string);
                        }
                    });
                    layoutchildTmp.addView(view2);

                }
            }
            progress.dismiss();
        } catch (Exception x) {
            progress.dismiss();
        }


    }


    /**
     * Clears all tab highlights, since a league list belongs to no tab. The href is used as
     * scraped, without BaseUrl, and only its spaces are encoded, so "a b" becomes "a%20b".
     */
    void StartUlkeLigler(String linki, String title) {
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_hokey));
        BtnsRenklendir();
        if (isNetworkAvailable(context)) {
            PopupYukleniyor();
            futball_linkleri = linki.replace(" ", "%20");

            new CalismaUlkeTips().execute();
        } else {

            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Download task for a single league page; its result goes to VeriisleUlkeTips.
     */
    public class CalismaUlkeTips extends AsyncTask<String, String, String> {
        String ss;


        @Override
        protected String doInBackground(String... aParams) {
            ss = futball_linkleri;


            HttpResponse httpResponse;

            try {
                HttpClient httpClient = new DefaultHttpClient();

                HttpGet getRequest = new HttpGet(ss);
                httpResponse = httpClient.execute(getRequest);
                StatusLine status = httpResponse.getStatusLine();

                if (status.getStatusCode() != HttpStatus.SC_OK) {
                    httpResponse.getEntity().getContent().close();
                    throw new IOException(status.getReasonPhrase());
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                httpResponse.getEntity().writeTo(outputStream);
                outputStream.close();

                ss = outputStream.toString();
            } catch (Exception e) {
                progress.dismiss();
                Log.d("hata", e.toString());
            }
            return ss;
        }

        @Override
        protected void onPostExecute(String html) {
            super.onPostExecute(html);
            VeriisleUlkeTips(html);
        }
    }

    /**
     * Uses only the first .tabulkaquick table. The header comes from the second breadcrumb link,
     * whose first child's src is prefixed with BaseUrl as it is. Rows whose first cell has class
     * radekzapasu and not odseknutiligy become items from cells 0, 2, 3 and 5 to 13. A missing
     * table, or fewer than two breadcrumb links, throws, and the catch only closes the dialog.
     */
    private void VeriisleUlkeTips(String htmlCode) {
        try {
            recyclerView.setVisibility(View.VISIBLE);
            layoutchildScrol.setVisibility(View.GONE);

            recyclerView.removeAllViews();
            itemUlkeArray.clear();

            ModelTips item = null;

            Document document = Jsoup.parse(htmlCode, "UTF-8");
            Elements moreElements = document.select(".tabulkaquick").first().select("tr");
            Elements moreElements2 = document.select("#breadcrumbs").first().select("a");

            item = new ModelTips();
            item.setTipi(EnumItemTip.Baslik);
            item.setTitle(moreElements2.get(1).text().toString().trim());
            item.setFlag(BaseUrl + moreElements2.get(1).child(0).attr("src"));
            itemUlkeArray.add(item);

            for (int i = 0; i < moreElements.size(); i++) {

                if (!moreElements.get(i).child(0).hasClass("odseknutiligy")) {

                    if (moreElements.get(i).child(0).hasClass("radekzapasu")) {

                        item = new ModelTips();
                        item.setTipi(EnumItemTip.Item);
                        item.setTime(moreElements.get(i).child(0).text().toString().trim());
                        item.setTeamA(moreElements.get(i).child(2).text().toString().trim());
                        item.setTeamB(moreElements.get(i).child(3).text().toString().trim());
                        // Cells 5 to 7 are joined untrimmed for the score, the same way as in the
                        // other parsers.
                        item.setSkor(moreElements.get(i).child(5).text().toString() + moreElements.get(i).child(6).text().toString() + moreElements.get(i).child(7).text().toString());



                        item.setYuzdey1(moreElements.get(i).child(8).text().toString().trim());
                        item.setYuzdey2(moreElements.get(i).child(9).text().toString().trim());
                        item.setYuzdey3(moreElements.get(i).child(10).text().toString().trim());
                        item.setTip(moreElements.get(i).child(11).text().toString().trim());
                        item.setIndexNo(moreElements.get(i).child(12).text().toString().trim());
                        item.setLink(BaseUrl + "/" + moreElements.get(i).child(13).select("a").attr("href"));
                        itemUlkeArray.add(item);

                    }
                }
            }

            ListeDok(itemUlkeArray);
            progress.dismiss();
        } catch (Exception v) {
            progress.dismiss();
        }

    }


    /**
     * Adds the nomach view only when the layout is empty, so calling it again adds nothing.
     */
    void MacYok() {
        if (layoutchild.getChildCount() == 0) {
            View viewItem = getLayoutInflater().inflate(R.layout.nomach, null);
            layoutchild.addView(viewItem);
        }
    }


    /**
     * Opens an indeterminate dialog and stores it in progress, where the task catch blocks and
     * parse methods find it to dismiss.
     */
    void PopupYukleniyor() {
        progress = ProgressDialog.show(context, getContext().getResources().getString(R.string.loading_title), getContext().getResources().getString(R.string.loading_mesaj), true);
    }


    /**
     * True only when there is an active network that reports itself connected; the passed context
     * has to be non-null, which holds only after onAttach.
     */
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, the dialog and network checks made from callbacks.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // Inserts a banner every ITEMS_PER_AD positions unless one is already there.
    private void addBannerAds(ArrayList ModelTipsList) {

        // Because every insert shifts the list, each later index also counts the ads already
        // placed. For example, with ITEMS_PER_AD equal to 8 and 10 items, an ad goes at 0 and the
        // size becomes 11, then another at 8 and the size becomes 12. When i reaches the size, get
        // throws, the catch swallows it, and no ad is placed at the very end.
        for (int i = 0; i <= ModelTipsList.size(); i += MainActivity.ITEMS_PER_AD) {

            try {

                final String ClassName = ModelTipsList.get(i).getClass().getName();
                final AdView adView = new AdView(getContext());

                // Comparing class names skips a position that already holds an AdView; a fresh
                // AdView is still built on each pass, even when it isn't inserted.
                if (!adView.getClass().getName().equals(ClassName)) {
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(getLifecycleActivity().getResources().getString(R.string.banner_ad_unit_id));
                    ModelTipsList.add(i, adView);
                }
            } catch (Exception ex) {

            }
        }
        // Loading starts at index 0, which always holds an ad after the first pass.
        loadBannerAds(ModelTipsList);
    }

    private void loadBannerAds(ArrayList ModelTipsList) {
        loadBannerAd(0, ModelTipsList);
    }

    // Loads the banners one after another, moving on whether a load succeeds or fails.
    private void loadBannerAd(final int index, ArrayList ModelTipsList) {

        // Ends the chain once the next step runs past the list.
        if (index >= ModelTipsList.size()) {
            return;
        }
        Object item = ModelTipsList.get(index);
        // Every multiple of ITEMS_PER_AD below the size was filled by addBannerAds, so this check
        // holds for each index the chain reaches.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }
        final AdView adView = (AdView) item;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The next banner loads only after this one reports back, so only one ad request
                // is in flight at a time.
                loadBannerAd(index + MainActivity.ITEMS_PER_AD, ModelTipsList);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                // A failed load still moves the chain forward, so one error does not stop the
                // later banners.
                loadBannerAd(index + MainActivity.ITEMS_PER_AD, ModelTipsList);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Reads from the "reklamsil" preference file in private mode (0); the result is "0" whenever
     * the key has never been stored.
     */
    public String KaydiAl(String Key) {
        String deger = "0";
        SharedPreferences sp = getLifecycleActivity().getSharedPreferences("reklamsil", 0);
        deger = sp.getString(Key, "0");
        return deger;
    }


}
