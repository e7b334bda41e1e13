/*
 * Shows football tips scraped from a web page's HTML in three views: quick tips, top tips, and a
 * league list whose entries open one league's tips. Each start method checks connectivity, shows a
 * progress dialog, sets the shared futball_linkleri URL and runs an AsyncTask that downloads the
 * page and hands it to a Jsoup parser on the UI thread. The tip parsers build ModelTips lists and
 * pass them to ListeDok, which keeps an unfiltered copy in lastArray. ListeDokArama then filters
 * that copy by team name, may insert banner ads and sets a RecyclerViewFootball adapter. The
 * league parser instead fills a scrolling LinearLayout with clickable rows, and the tab buttons
 * and search item are kept in step with the view shown.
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
import com.zalmenia.footballprediction.adapters.RecyclerViewFootball;
import com.zalmenia.footballprediction.enums.EnumItemTip;
import com.zalmenia.footballprediction.models.ModelTips;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class StartFragment extends EskiFragment {
    View root;
    ProgressDialog progress;
    Context context;
    RecyclerView recyclerView;
    LinearLayout layoutchild;
    ScrollView layoutchildScrol;
    /**
     * Replaced in onCreateView by the siteurl_for_image string. Every request URL, flag image path
     * and tip link is built on it.
     */
    String BaseUrl = "https://www.vitibet.com";
    /**
     * Language code appended as lang= to the quick tips and top tips URLs. It is also replaced
     * from resources in onCreateView.
     */
    String dil = "en";
    SearchView searchView;
    MenuItem itemsearch;
    Menu menuAktif;
    String baslik;

    TextView btn_tips;
    TextView btn_toptips;
    TextView btn_Lagues;

    /**
     * URL of the next download. Each start method sets it just before executing its task, and the
     * task copies it at the start of doInBackground.
     */
    String futball_linkleri;
    /**
     * Rows parsed from the quick tips page. Veriisle clears and refills this list.
     */
    ArrayList<Object> itemArray;
    /**
     * Rows parsed from the top tips page. VeriisleTopTips clears and refills this list.
     */
    ArrayList<Object> item7gunArray;


    /**
     * Unfiltered copy of the list on screen, set only through ListeDok. Searches always start from
     * it, so a second query never narrows an already filtered list, and ads are only ever added to
     * copies of it.
     */
    ArrayList<Object> lastArray;

    /**
     * Rows parsed from a single league's page. VeriisleUlkeTips clears and refills this list.
     */
    ArrayList<Object> itemUlkeArray;



    boolean tips = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_fuball));

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_start, container, false);

        // Needed so that onCreateOptionsMenu runs and menuAktif gets set; the tab click handlers
        // below rely on that field.
        setHasOptionsMenu(true);

        // These resource values replace the field defaults and must be read before the Football()
        // call below builds its URL.
        BaseUrl =getContext().getResources().getString(R.string.siteurl_for_image);
        dil = getContext().getResources().getString(R.string.dil_eki);

        getLifecycleActivity().setTitle(getContext().getResources().getString(R.string.btn_fuball));

        // layoutchild holds the league list inside layoutchildScrol, while the tip lists use
        // recyclerView; each parser shows one of the two and hides the other.
        layoutchild = (LinearLayout) root.findViewById(R.id.LinearLayout1);
        layoutchildScrol = (ScrollView)root.findViewById(R.id.scrollView);
        recyclerView = (RecyclerView)root.findViewById(R.id.recyclerView);
        itemArray = new  ArrayList<Object>();
        item7gunArray = new  ArrayList<Object>();

        itemUlkeArray = new ArrayList<Object>();


        btn_tips = (TextView) root.findViewById(R.id.btn_tips);
        // Tapping a tab fetches its page again each time. The search item is shown for the two tip
        // tabs because their lists go through ListeDokArama.
        btn_tips.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Football();
                BtnsRenklendir(btn_tips);
                // menuAktif is only set in onCreateOptionsMenu, so this handler expects the
                // options menu to exist before the tap.
                menuAktif.findItem(R.id.ara).setVisible(true);
            }
        });

        btn_toptips = (TextView) root.findViewById(R.id.btn_toptips);
        btn_toptips.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StartTopTips();
                BtnsRenklendir(btn_toptips);

                menuAktif.findItem(R.id.ara).setVisible(true);
            }
        });
        btn_Lagues = (TextView) root.findViewById(R.id.btn_Lagues);
        btn_Lagues.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StartLagues();
                BtnsRenklendir(btn_Lagues);
                // The league list is built as plain views, not through ListeDokArama, so a query
                // has nothing to filter there and the item is hidden.
                menuAktif.findItem(R.id.ara).setVisible(false);
            }
        });
         // Loads the quick tips page on every view creation. BtnsRenklendir is not called here, so
         // the tab colours stay as the layout sets them.
         Football();

        return root;
    }

    /**
     * Resets all three tabs to the default colour and normal weight, then marks btn bold in the
     * active colour. A null btn leaves all three reset.
     */
    void BtnsRenklendir(TextView btn){
        btn_tips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_tips.setTypeface(null, Typeface.NORMAL);

        btn_toptips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_toptips.setTypeface(null, Typeface.NORMAL);

        btn_Lagues.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_Lagues.setTypeface(null, Typeface.NORMAL);


        if(btn!=null){
            btn.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_aktif));
            btn.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Performs the same reset with no tab marked. It is used when a single league is opened from
     * the league list, which belongs to none of the tabs.
     */
    void BtnsRenklendir(){
        btn_tips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_tips.setTypeface(null, Typeface.NORMAL);

        btn_toptips.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_toptips.setTypeface(null, Typeface.NORMAL);

        btn_Lagues.setTextColor(getLifecycleActivity().getResources().getColor(R.color.btns_defult));
        btn_Lagues.setTypeface(null, Typeface.NORMAL);


    }

    SearchManager searchManager ;
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_fuball));
        // Clears any items already in the menu before inflating R.menu.main, so the search item
        // appears only once.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        menuAktif = menu;
        searchManager = (SearchManager) getLifecycleActivity().getSystemService(Context.SEARCH_SERVICE);
        // The SearchView is the action view of the ara item and is tied to the host activity's
        // searchable configuration.
        searchView = (SearchView) menu.findItem(R.id.ara).getActionView();
        itemsearch = menu.findItem(R.id.ara);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getLifecycleActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {



            // A query of two or more characters is lowercased and filters the list, an empty query
            // restores the full list, and a single character leaves the list as it was. Returning
            // false lets SearchView carry out its default submit handling.
            @Override
            public boolean onQueryTextSubmit(String query) {

                if(query.length()>=2) {
                    ListeDokArama(String.valueOf(query).toLowerCase());
                }
                else if (query.length()==0){
                    ListeDokArama("");
                }
                return false;
            }
            // Uses the same rules as submit, so the list updates while typing. Typing g does
            // nothing, ga filters, and clearing the box shows every row again.
            @Override
            public boolean onQueryTextChange(String query) {

                if(query.length()>=2) {



                    ListeDokArama(String.valueOf(query).toLowerCase());
                }
                else if (query.length()==0){
                    ListeDokArama("");
                }
                return false;
            }




        });


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);

    }




    /**
     * Starts the quick tips download. Without a connection only a toast is shown, and the current
     * list stays on screen.
     */
    public void Football(){
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_fuball));
        if(isNetworkAvailable(context)) {
            PopupYukleniyor();
            futball_linkleri = BaseUrl+"/index.php?clanek=quicktips&sekce=fotbal&lang="+dil;
            // Calisma copies futball_linkleri in the background and passes the page to Veriisle.
            new Calisma().execute();
        }else{
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses the quick tips page into itemArray. A table row with class odseknutiligy becomes a
     * Baslik header, a row whose first cell has class standardbunka becomes an Item, and any other
     * row is ignored.
     */
    private void Veriisle(String htmlcontentq) {
        try {
            recyclerView.setVisibility(View.VISIBLE);
            layoutchildScrol.setVisibility(View.GONE);
            recyclerView.removeAllViews();
            itemArray.clear();

            // Also clears the league list, so views from the league tab do not stay behind the
            // hidden scroll view.
            if (layoutchild.getChildCount() > 0) {layoutchild.removeAllViews();}
            String htmlcontent = htmlcontentq;
            // When the download failed, htmlcontentq holds the request URL. That parses to a page
            // with no tabulkaquick rows, so itemArray stays empty and the no-match text is shown.
            Document doc = Jsoup.parse(htmlcontent, "UTF-8");

            // Selects every tr inside every element with class tabulkaquick, so rows of all such
            // tables are read in page order.
            Elements ulElements = doc.select(".tabulkaquick").select("tr");

            for(int i=0; i<ulElements.size(); i++) {
                // A row with fewer cells than are read below throws here. The catch logs it and
                // moves on to the next row.
                try {

                    ModelTips _item = new ModelTips();
                    if(ulElements.get(i).hasClass("odseknutiligy")){



                        _item.setTipi(EnumItemTip.Baslik);
                        _item.setTitle(ulElements.get(i).child(0).child(0).text().toString());
                        // Makes the flag path absolute: a src of ./img/x.png becomes BaseUrl
                        // followed by /img/x.png.
                        _item.setFlag(BaseUrl+ ulElements.get(i).child(0).child(0).select("img").attr("src").replace("./","/"));
                        itemArray.add(_item);

                    }
                    else if(ulElements.get(i).child(0).hasClass("standardbunka")) {


                        _item.setTipi(EnumItemTip.Item);
                        // Cells are read by fixed position, from 0 to 11. Any change in the page's
                        // column order shifts every field read after the changed cell.
                        _item.setTime(ulElements.get(i).child(0).text().toString().trim());
                        _item.setTeamA(ulElements.get(i).child(1).text().toString().trim());
                        _item.setTeamB(ulElements.get(i).child(2).text().toString().trim());
                        String buyuk = ulElements.get(i).child(3).text().toString();
                        String sifir = ulElements.get(i).child(4).text().toString();
                        String kucuk = ulElements.get(i).child(5).text().toString();
                        // The three cells are joined with no separator, so the texts 2, : and 1
                        // give 2:1.
                        _item.setSkor(buyuk+sifir+kucuk);

                        _item.setYuzdey1(ulElements.get(i).child(6).text().toString().trim());
                        _item.setYuzdey2(ulElements.get(i).child(7).text().toString().trim());
                        _item.setYuzdey3(ulElements.get(i).child(8).text().toString().trim());
                        _item.setTip(ulElements.get(i).child(9).text().toString().trim());
                        _item.setIndexNo(ulElements.get(i).child(10).text().toString().trim());

                        // The href from cell 11 is prefixed with BaseUrl and a slash. If that cell
                        // has no link, Jsoup's attr gives an empty string and the link is just
                        // BaseUrl plus a slash.
                        _item.setLink(BaseUrl + "/" + ulElements.get(i).child(11).select("a").attr("href"));


                        itemArray.add(_item);


                    }

                } catch (Exception e) {Log.d("hata",e.getMessage());}
            }
            // ListeDok stores a copy and then shows it through the empty-search path, which may
            // add ads.
            ListeDok(itemArray);
            progress.dismiss();
        }catch (Exception e){
            // Any failure outside the row loop only closes the progress dialog.
            try {progress.dismiss();}catch (Exception ex){}
        }
    }

    /**
     * Keeps a shallow clone of _array in lastArray, so that a later clear of the parser's own list
     * does not change what searches run over. It then shows the clone unfiltered.
     */
    void ListeDok(ArrayList<Object> _array){

        lastArray = (ArrayList<Object>) _array.clone();

        ListeDokArama("");
    }

    /**
     * Builds the list to show from lastArray. A non-empty search keeps only Item rows whose team A
     * or team B contains the search text, so headers and the info row are dropped. An empty search
     * shows every row.
     */
    void ListeDokArama(String search){



        // No page has been parsed yet, for example when a query is typed before the first download
        // finishes.
        if(lastArray==null){return;}

        ArrayList<Object> _array = new ArrayList<Object>();

        if(!search.isEmpty()){
            for (int i=0; i<lastArray.size();i++){
                // Every element of lastArray is cast to ModelTips. This holds because ads are only
                // inserted into copies of lastArray.
                ModelTips _item = (ModelTips) lastArray.get(i);

                if(_item.getTipi()==EnumItemTip.Item){
                    if(_item!=null && _item.getTeamA()!=null) {
                        String macA = _item.getTeamA().toLowerCase();
                        String macB = _item.getTeamB().toLowerCase();
                        if (ItemKontrol(search, macA) || ItemKontrol(search, macB)) {
                            _array.add(_item);
                        }
                    }
                }

            }
        }else {
            // Copied so that the ads added below go into this list and not into lastArray.
            _array = (ArrayList<Object>) lastArray.clone();
        }


        if(_array.size()>0){
            // KaydiAl returns the stored reklam value, or 0 when none is stored. Only a stored 1
            // skips the ads.
            if(Integer.parseInt(KaydiAl("reklam"))!=1)
                addBannerAds(_array);
            // The no-match text is looked up among the activity's views, not in root. It is hidden
            // when there is at least one row and shown otherwise.
            TextView btn_macyok= (TextView)getLifecycleActivity().findViewById(R.id.macyok);
            btn_macyok.setVisibility(View.GONE);
        }else {
            TextView btn_macyok= (TextView)getLifecycleActivity().findViewById(R.id.macyok);
            btn_macyok.setVisibility(View.VISIBLE);
        }
        // A new adapter and layout manager are set on every call, so each accepted keystroke
        // rebuilds the whole list.
        RecyclerViewFootball football = new RecyclerViewFootball(getContext(),_array);
        recyclerView.setAdapter(football);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Case-insensitive substring test on both arguments. For example, gongula ted matches link
     * united fc.
     */
    Boolean ItemKontrol(String gongula, String link){
        if(link.toLowerCase().contains(gongula.toLowerCase()))
            return true;
        else
            return false;
    }

    /**
     * Follows the same flow as Football, but for the top tips page, which VeriisleTopTips parses.
     */
    public void StartTopTips(){

        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_fuball));
        if(isNetworkAvailable(context)) {
            PopupYukleniyor();
            futball_linkleri = BaseUrl+"/index.php?clanek=quicktips_toptips&sekce=fotbal&lang="+dil;
            new CalismaTopTips().execute();
        }else{
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads futball_linkleri off the UI thread, then passes the body, or the URL on failure,
     * to VeriisleTopTips.
     */
    public class CalismaTopTips extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {
            String TAG = "hata";
            // Copied once, so the request and the fallback value use the same URL even if a start
            // method changes the field in the meantime.
            String futball_linkleri_son = futball_linkleri;
            // On failure the request URL itself is returned
            String htmlcontent = futball_linkleri_son;
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpGet request = new HttpGet(futball_linkleri_son);
                HttpResponse httpresponse = httpclient.execute(request);
                String result = "";
                StatusLine statusLine = httpresponse.getStatusLine();
                // Only status 200 yields a body. Any other status closes the content stream and
                // throws, which ends in the catch below.
                if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    httpresponse.getEntity().writeTo(out);
                    out.close();
                    // toString decodes the collected bytes with the platform default charset.
                    result = out.toString();
                } else{
                    //Closes the connection.
                    httpresponse.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }

                htmlcontent = result;

            } catch (Exception e) {
                progress.dismiss();
                Log.d(TAG, e.toString());
            }
            return htmlcontent;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, so the parser can change views directly.
            VeriisleTopTips(result);

        }
    }
    /**
     * Same parse as Veriisle, with the cells shifted. The time is in cell 0 and the teams in cells
     * 2 and 3, and cell 1 is not read. A short row is logged and skipped by the per-row try.
     */
    private void VeriisleTopTips(String htmlcontentq) {
        try {
            recyclerView.setVisibility(View.VISIBLE);
            layoutchildScrol.setVisibility(View.GONE);
            recyclerView.removeAllViews();
            // Unlike Veriisle, this does not clear layoutchild; the league list simply stays
            // hidden behind the recycler view.
            item7gunArray.clear();

            String htmlcontent = htmlcontentq;
            Document doc = Jsoup.parse(htmlcontent, "UTF-8");
            Elements ulElements = doc.select(".tabulkaquick").select("tr");

            // An Info row always heads this list. A search drops it, because only Item rows pass
            // the filter.
            ModelTips _asd = new ModelTips();
            _asd.setTipi(EnumItemTip.Info);
            item7gunArray.add(_asd);

            for(int i=0; i<ulElements.size(); i++) {
                try {
                    // A row counts as a match only if cell 2 has class standardbunka. No other row
                    // type is built here.
                    if(ulElements.get(i).child(2).hasClass("standardbunka")) {

                        ModelTips _item = new ModelTips();
                        _item.setTipi(EnumItemTip.Item);
                        _item.setTime(ulElements.get(i).child(0).text().toString().trim());
                        _item.setTeamA(ulElements.get(i).child(2).text().toString().trim());
                        _item.setTeamB(ulElements.get(i).child(3).text().toString().trim());


                        String buyuk = ulElements.get(i).child(4).text().toString();
                        String sifir = ulElements.get(i).child(5).text().toString();
                        String kucuk = ulElements.get(i).child(6).text().toString();
                        // The score is joined from cells 4 to 6, one position later than in
                        // Veriisle.
                        _item.setSkor(buyuk+sifir+kucuk);

                        _item.setYuzdey1(ulElements.get(i).child(7).text().toString().trim());
                        _item.setYuzdey2(ulElements.get(i).child(8).text().toString().trim());
                        _item.setYuzdey3(ulElements.get(i).child(9).text().toString().trim());
                        _item.setTip(ulElements.get(i).child(10).text().toString().trim());
                        _item.setIndexNo(ulElements.get(i).child(11).text().toString().trim());
                        // The detail link comes from cell 12, the last cell read.
                        _item.setLink(BaseUrl + "/" + ulElements.get(i).child(12).select("a").attr("href"));


                        item7gunArray.add(_item);


                    }
                } catch (Exception e) {Log.d("hata",e.toString());}
            }
            ListeDok(item7gunArray);
            progress.dismiss();
        }catch (Exception e){
            progress.dismiss();
        }
    }

    /**
     * Builds the same top tips URL as StartTopTips but hands the page to VeriisleLagues, which
     * reads the league list from it.
     */
    public void StartLagues(){
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_fuball));
        if(isNetworkAvailable(context)) {
            PopupYukleniyor();
            futball_linkleri = BaseUrl+"/index.php?clanek=quicktips_toptips&sekce=fotbal&lang="+dil;
            new CalismaLagues().execute();
        }else{
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same download steps as the other tasks, with VeriisleLagues as the parser.
     */
    public class CalismaLagues extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String TAG = "hata";

            String futball_linkleri_son = futball_linkleri;
            // On failure the request URL itself is returned
            String htmlcontent = futball_linkleri_son;
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpGet request = new HttpGet(futball_linkleri_son);
                HttpResponse httpresponse = httpclient.execute(request);
                String result = "";
                StatusLine statusLine = httpresponse.getStatusLine();
                if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    httpresponse.getEntity().writeTo(out);
                    out.close();
                    result = out.toString();
                } else{
                    //Closes the connection.
                    httpresponse.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }

                htmlcontent = result;

            } catch (Exception e) {
                progress.dismiss();
                Log.d(TAG, e.toString());
            }
            return htmlcontent;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriisleLagues(result);

        }
    }
    /**
     * Builds the league list as plain views in LinearLayout1 inside the scroll view and hides the
     * recycler view.
     */
    private void VeriisleLagues(String htmlcontentq) {
        try {
            recyclerView.setVisibility(View.GONE);
            layoutchildScrol.setVisibility(View.VISIBLE);
            // This is the same view as layoutchild, found again through getView().
            final LinearLayout lnrImages = (LinearLayout) getView().findViewById(R.id.LinearLayout1);
            if (lnrImages.getChildCount() > 0) {lnrImages.removeAllViews();}
            String htmlcontent = htmlcontentq;

            Document doc = Jsoup.parse(htmlcontent, "UTF-8");

            // Reads the direct children of the element with id primarne. If the page has no such
            // element, Jsoup's getElementById returns null, children() throws, and the outer catch
            // only closes the dialog.
            Elements listPrimary = doc.getElementById("primarne").children();

            // A top leagues title always heads the list.
            final View lnr = getLayoutInflater().inflate(R.layout.title_lagues, null);

            TextView lnr_baslik = ((TextView) lnr.findViewById(R.id.textViewTipsTitle));

            lnr_baslik.setText(getContext().getResources().getString(R.string.top_lig_text));

            lnrImages.addView(lnr);


            for(int i=0; i<listPrimary.size();i++){
                // An element with tag kokos marks where the all leagues part starts, and a title
                // row is inserted at that point.
                if (listPrimary.get(i).tagName().equals("kokos")){

                    final View lnr_all = getLayoutInflater().inflate(R.layout.title_lagues, null);
                    TextView lnr_all_baslik = ((TextView) lnr_all.findViewById(R.id.textViewTipsTitle));

                    lnr_all_baslik.setText(getContext().getResources().getString(R.string.all_lig_text));

                    lnrImages.addView(lnr_all);

                }
                // Each li becomes a clickable row. Its first child's text is the league name, that
                // child's href is the page to open, and the img inside that child's first child is
                // the flag.
                if (listPrimary.get(i).tagName().equals("li")){

                    final View alt_lnr= getLayoutInflater().inflate(R.layout.top_all_lagues_item, null);
                    TextView lnr_alt_baslik = ((TextView) alt_lnr.findViewById(R.id.textViewTipsTitle));

                    String oynama_tarihi_string=listPrimary.get(i).child(0).text().toString().trim();
                    lnr_alt_baslik.setText(oynama_tarihi_string);

                    // Captured for the click listener. It is passed on unchanged and later used as
                    // the whole request URL.
                    final  String sayfaLinki =listPrimary.get(i).child(0).attr("href");

                    ImageView img_alt_flag = ((ImageView) alt_lnr.findViewById(R.id.imageViewBayrak));
                    String flag=BaseUrl+ listPrimary.get(i).child(0).child(0).select("img").attr("src").replace("./","/");

                    // Glide loads the flag image asynchronously into the row's image view.
                    Glide.with(getContext())
                            .load(flag)

                            .into(img_alt_flag);


                    alt_lnr.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Opens that league's tips, passing the row text in as baslikText.
                            StartUlkeLigler(sayfaLinki,oynama_tarihi_string);
                        }
                    });

                    lnrImages.addView(alt_lnr);

                }

            }
            progress.dismiss();
        }catch (Exception e){
            progress.dismiss();
        }
    }

    /**
     * Clears every tab highlight, since a league page belongs to none of the tabs, then fetches
     * linki like the other start methods.
     */
    void StartUlkeLigler(String linki,String baslikText){
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_fuball));


        BtnsRenklendir();

        if( isNetworkAvailable(context)) {
            PopupYukleniyor();
            futball_linkleri = linki;
            new CalismaUlkeTips().execute();

        }else{
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same download steps as the other tasks, with VeriisleUlkeTips as the parser.
     */
    public class CalismaUlkeTips extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            String TAG = "hata";

            // Copied once, so the request and the fallback value use the same league URL.
            String futball_linkleri_son = futball_linkleri;

            // On failure the request URL itself is returned
            String htmlcontent = futball_linkleri_son;

            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpGet request = new HttpGet(futball_linkleri_son);
                HttpResponse httpresponse = httpclient.execute(request);
                String result = "";
                StatusLine statusLine = httpresponse.getStatusLine();
                if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    httpresponse.getEntity().writeTo(out);
                    out.close();
                    result = out.toString();
                } else{
                    //Closes the connection.
                    httpresponse.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }

                htmlcontent = result;

            } catch (Exception e) {
                progress.dismiss();
                Log.d(TAG, e.toString());
            }
            return htmlcontent;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            VeriisleUlkeTips(result);




        }
    }
    /**
     * Parses one league's page. A Baslik header is built from the second breadcrumb link: its text
     * becomes the title, and its first child's src, prefixed with BaseUrl, becomes the flag.
     */
    private void VeriisleUlkeTips(String htmlcontentq) {
        try {
            recyclerView.setVisibility(View.VISIBLE);
            layoutchildScrol.setVisibility(View.GONE);
            recyclerView.removeAllViews();
            itemUlkeArray.clear();

            String htmlcontent = htmlcontentq;

            Document doc = Jsoup.parse(htmlcontent, "UTF-8");

            // Only the first tabulkaquick table is read. If the page has none, first() returns
            // null and the outer catch closes the dialog.
            Elements ulElements = doc.select(".tabulkaquick").first().select("tr");
            Elements ulElementsLigAdi = doc.select("#breadcrumbs").first().select("a");


            ModelTips _asd = new ModelTips();
            _asd.setTipi(EnumItemTip.Baslik);
            _asd.setTitle(ulElementsLigAdi.get(1).text().toString().trim());
            _asd.setFlag(BaseUrl+ ulElementsLigAdi.get(1).child(0).attr("src"));

            itemUlkeArray.add(_asd);

            // There is no per-row try here, so one match row with fewer than 14 cells ends the
            // whole parse in the outer catch before ListeDok is reached.
            for(int i=0; i<ulElements.size(); i++) {
                // Rows whose first cell has class odseknutiligy are skipped, and only rows whose
                // first cell has class radekzapasu become matches.
                if(ulElements.get(i).child(0).hasClass("odseknutiligy")){

                    continue;

                }
                else if(ulElements.get(i).child(0).hasClass("radekzapasu")) {

                    ModelTips _item = new ModelTips();
                    _item.setTipi(EnumItemTip.Item);
                    _item.setTime(ulElements.get(i).child(0).text().toString().trim());
                    // Cells 1 and 4 are not read. The teams are in cells 2 and 3 and the score in
                    // cells 5 to 7.
                    _item.setTeamA(ulElements.get(i).child(2).text().toString().trim());
                    _item.setTeamB(ulElements.get(i).child(3).text().toString().trim());



                    String buyuk = ulElements.get(i).child(5).text().toString();
                    String sifir = ulElements.get(i).child(6).text().toString();
                    String kucuk = ulElements.get(i).child(7).text().toString();
                    _item.setSkor(buyuk+sifir+kucuk);

                    _item.setYuzdey1(ulElements.get(i).child(8).text().toString().trim());
                    _item.setYuzdey2(ulElements.get(i).child(9).text().toString().trim());
                    _item.setYuzdey3(ulElements.get(i).child(10).text().toString().trim());
                    _item.setTip(ulElements.get(i).child(11).text().toString().trim());
                    _item.setIndexNo(ulElements.get(i).child(12).text().toString().trim());
                    // The detail link comes from cell 13, the last cell read.
                    _item.setLink(BaseUrl + "/" + ulElements.get(i).child(13).select("a").attr("href"));


                    itemUlkeArray.add(_item);


                }
            }
            ListeDok(itemUlkeArray);
            progress.dismiss();
        }catch (Exception e){
            progress.dismiss();
        }
    }

    /**
     * Adds the nomach layout to the league container only when it is empty, so repeated calls add
     * it only once.
     */
    void MacYok(){
        if(layoutchild.getChildCount()==0) {
            final  View lnr = getLayoutInflater().inflate(R.layout.nomach, null);
            layoutchild.addView(lnr);
        }
    }
    /**
     * Task for the quick tips page. It uses the same download steps as the other tasks, with
     * Veriisle as the parser.
     */
    public class Calisma extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String TAG = "hata";

            String futball_linkleri_son = futball_linkleri;
            // On failure the request URL itself is returned
            String htmlcontent = futball_linkleri_son;
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpGet request = new HttpGet(futball_linkleri_son);
                HttpResponse httpresponse = httpclient.execute(request);
                String result = "";
                StatusLine statusLine = httpresponse.getStatusLine();
                if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    httpresponse.getEntity().writeTo(out);
                    out.close();
                    result = out.toString();
                } else{
                    //Closes the connection.
                    httpresponse.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }

                htmlcontent = result;

            } catch (Exception e) {
                progress.dismiss();
                Log.d(TAG, e.toString());
            }
            return htmlcontent;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Veriisle(result);

        }
    }
    /**
     * Shows an indeterminate dialog and keeps it in progress. The parsers and the download failure
     * paths dismiss it.
     */
    void PopupYukleniyor(){
        progress = ProgressDialog.show(context,
                getContext().getResources().getString(R.string.loading_title), getContext().getResources().getString(R.string.loading_mesaj), true);


    }
    /**
     * True only when there is an active network that reports itself connected; no active network
     * gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the connectivity checks, toasts and progress dialog, which all use this field
        // rather than getContext().
        this.context=context;




    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    /**
     * Inserts a new banner AdView at every ITEMS_PER_AD-th index, counted in the list as it grows.
     * With a step of 3, rows A B C D become ad A B ad C D, because the ad at 0 shifts C to index
     * 3, where the next ad goes. An index that already holds an AdView gets none. When i reaches
     * the list size, get throws and the empty catch skips it, so no ad follows the last row.
     */
    private void addBannerAds(ArrayList<Object> _alist) {

        for (int i =0; i <= _alist.size(); i+=MainActivity.ITEMS_PER_AD) {
            try {
                String mainClass =_alist.get(i).getClass().getName();

                final AdView adView = new AdView(getContext());
                String adView_class =adView.getClass().getName();
                if(!adView_class.equals(mainClass)) {
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(getLifecycleActivity().getResources().getString(R.string.banner_ad_unit_id));
                    _alist.add(i, adView);
                }
            }catch (Exception ex){}
        }
        // Loading starts at index 0, where the loop above places the first ad.
        loadBannerAds(_alist);
    }
    private void loadBannerAds(ArrayList<Object> items) {
        loadBannerAd(0,items);
    }
    /**
     * Loads the ad at index, then, on success or failure, moves on by the same step used for
     * insertion. Ads therefore load one at a time, in list order, until the index passes the end.
     * A visited index that holds anything other than an AdView throws ClassCastException.
     */
    private void loadBannerAd(final int index,final ArrayList<Object> items) {

        if (index >= items.size()) {
            return;
        }
        Object item = items.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }
        final AdView adView= (AdView) item;

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The next banner ad in the items list.
                loadBannerAd(index + MainActivity.ITEMS_PER_AD,items);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The previous banner ad failed to load; continue with the next one.
                loadBannerAd(index + MainActivity.ITEMS_PER_AD,items);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }




    /**
     * Reads key from the reklamsil preferences in private mode (0). A missing key returns the
     * string 0.
     */
    public String KaydiAl(String key){
        SharedPreferences cookies =getLifecycleActivity().getSharedPreferences(
                "reklamsil",
                0);
        String reklamDurum = cookies.getString(key,"0");
        return reklamDurum;
    }
}
