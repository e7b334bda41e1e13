/*
 * Shows a paged news list with banner ads mixed in. The first page is requested when the options
 * menu is built, and each later page when the list is scrolled to the bottom while no request is
 * running. BwBaslat starts a BWorkerHaberler task that downloads the page off the main thread and
 * hands the text to VeriIslemeStanding back on it. That method parses the articles, appends them
 * to modelHaberArray and keeps the response's next value as the cursor for the following request.
 * The flags isYukleniyormu, ilkYukleme and isYuklendi are shared by these steps and keep requests
 * from overlapping or repeating.
 */
package com.zalmenia.footballprediction.fragments;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.ReklamRecyclerview;
import com.zalmenia.footballprediction.adapter.RecyclerViewHaberler;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelHaberList;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HaberlerFragment extends Fragment {

    View root;

    ProgressBar haberLoading;
    ScrollView scrolHaber;
    LinearLayout conHaberler, haberYukleniyor;
    /**
     * isYukleniyormu is true while a page request runs; ilkYukleme stays true until the first
     * response has set up the adapter.
     */
    boolean isYukleniyormu,ilkYukleme=true;

    RecyclerViewHaberler adapter;
    RecyclerView recyclerView;
    LayoutInflater inflater2;
    /**
     * Shared by the adapter and the ReklamRecyclerview calls; each page is appended to it, and it
     * is only replaced when a new view is created.
     */
    ArrayList<Object> modelHaberArray;
    GenelAdapter ga;
    FirebaseAnalytics mFirebaseAnalytics;
    public static HaberlerFragment newInstance(String param1, String param2) {
        HaberlerFragment fragment = new HaberlerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * haberSayisi is the paging cursor: a full starting address at first, then the next value from
     * each response.
     */
    String coreServerUrl, titleHaberler,haberServerUrl,haberSayisi;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    ArrayList<Integer> showedAdsArray;
    ReklamRecyclerview reklamRecyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root= inflater.inflate(R.layout.fragment_haberler, container, false);

        setHasOptionsMenu(true);

        inflater2= GenelAdapter.InflateService(getContext());
        reklamRecyclerview =new ReklamRecyclerview(getContext());

        // Every new view restarts paging from this first address and re-arms the one-time first
        // load.
        haberSayisi="http://api.allfootballapp.com/app/tabs/android/1.json?page=1&language=en&app=af";
        isYuklendi=false;
        ilkYukleme=true;
        haberServerUrl=getResources().getString(R.string.haber_server_url);
        coreServerUrl=getActivity().getResources().getString(R.string.core_server_url);
        titleHaberler=getActivity().getResources().getString(R.string.news_title);
        ga = new GenelAdapter(getContext());
        haberLoading = root.findViewById(R.id.haberLoading);
        scrolHaber = root.findViewById(R.id.scrolHaber);
        conHaberler = root.findViewById(R.id.conHaberler);
        modelHaberArray = new ArrayList<>();
        showedAdsArray = new ArrayList<>();
        conLoadingMore = (FrameLayout) root.findViewById(R.id.conLoadingMore);


        recyclerView = (RecyclerView) root.findViewById(R.id.conHaberlerRec);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!recyclerView.canScrollVertically(1) && newState== RecyclerView.SCROLL_STATE_IDLE) {
                    // RecyclerView is sitting at the bottom position
                    // Load more records.. Send service call
                    Log.d("-----","end");
                    // Skips the request while one is still running, so a second idle event at the
                    // bottom cannot fetch the same cursor twice.
                    if(!isYukleniyormu){
                        Log.d("asd-more","baslad\u0131");
                        conLoadingMore.setVisibility(View.VISIBLE);
                        BwBaslat();
                    }
                }

            }
        });

        // Logs a screen view event each time the view is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,"HaberPragment");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,"HaberPragment");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,"HaberPragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        return root;
    }
    FrameLayout conLoadingMore;
    /**
     * The flag is set before the task starts and cleared only at the end of VeriIslemeStanding, on
     * success and on failure alike.
     */
    void BwBaslat(){
        isYukleniyormu=true;
        new BWorkerHaberler().execute();
    }

    void VeriIslemeStanding(String result){
        try{
            haberYukleniyor.setVisibility(View.GONE);
        }catch (Exception ex){}

        try{
            // Cleared on every response, so after a later page the only remembered ad positions
            // are those the ad scroll listener records afterwards.
            showedAdsArray.clear();
            JSONObject jsonObject=new JSONObject(result);
            // The cursor is stored before the articles are read; a missing next key throws and
            // sends the whole response to the error branch.
            haberSayisi=jsonObject.getString("next");
            JSONArray jsonArray=jsonObject.getJSONArray("articles");
            for (int i = 0; i < jsonArray.length(); i++) {
                try{
                    // Articles whose title contains PREDICTION, matched case-sensitively, are left
                    // out; a malformed entry is logged and skipped without stopping the loop.
                    if(!jsonArray.getJSONObject(i).getString("title").contains("PREDICTION")){
                        ModelHaberList modelHaberList =new ModelHaberList();
                        modelHaberList.setHaber_resim(jsonArray.getJSONObject(i).getString("thumb"));
                        modelHaberList.setHaber_title(jsonArray.getJSONObject(i).getString("title"));
                        modelHaberList.setHaber_id(jsonArray.getJSONObject(i).getString("id"));
                        modelHaberList.setHaber_tarih(jsonArray.getJSONObject(i).getString("published_at"));
                        modelHaberArray.add(modelHaberList);
                    }

                }catch (Exception ex){
                    Log.d("asd hata",ex.getMessage());
                }

            }
            // Only the first response passes the list through addBannerAds, creates the adapter
            // and attaches the ad listener; later responses just refresh the existing adapter.
            if (ilkYukleme==true){
                // With an empty first page no ads are set up, yet the adapter is still created and
                // ilkYukleme still turns false.
                if(jsonArray.length()>0){
                    reklamRecyclerview.addBannerAds(modelHaberArray, MainActivity.ITEMS_PER_AD_Fixture);
                    reklamRecyclerview.loadBannerAds(modelHaberArray);
                    showedAdsArray.add(0);
                }
                ilkYukleme=false;
                adapter = new RecyclerViewHaberler(getContext(), modelHaberArray);

                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                recyclerView.setAdapter(adapter);
                // A second listener, separate from the paging one: on each scroll state change it
                // asks ReklamIdexiniBul for a position in the visible range, and any result other
                // than -1 is recorded and its banner loaded.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);


                        LinearLayoutManager mLayoutManager;
                        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                        int pozisyon=ga.ReklamIdexiniBul(firstVisibleItemPosition,lastVisibleItemPosition,modelHaberArray.size(),showedAdsArray,MainActivity.ITEMS_PER_AD_Fixture);
                        if(pozisyon!=-1){
                            showedAdsArray.add(pozisyon);
                            reklamRecyclerview.loadBannerAd(pozisyon,modelHaberArray);
                        }
                        Log.d("asd-recycler ","first:"+firstVisibleItemPosition+" last:"+lastVisibleItemPosition+" reklam:"+pozisyon);
                    }
                });
            }else{

                // New items were appended to the same list the adapter holds, so a full refresh
                // shows them.
                adapter.notifyDataSetChanged();
            }

        }catch (Exception ex){
            Log.d("asd haberler",result);
            Log.d("asd haberler",ex.getMessage());
            // The error layout is added only while the container has fewer than two children,
            // which caps how many copies repeated failures can add.
            if (conHaberler.getChildCount()<2){
                View view = inflater2.inflate(R.layout.hata_olustu, null);
                conHaberler.addView(view);
            }

        }
        // Runs after both branches, so a failed page still releases the guard and hides the
        // spinners, letting the next scroll to the bottom try again.
        isYukleniyormu = false;
        haberLoading.setVisibility(View.GONE);
        conLoadingMore.setVisibility(View.GONE);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes all existing items before inflating, so this menu's items are not added twice.
        menu.clear();
        inflater.inflate(R.menu.menu_haberler, menu);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(titleHaberler);

        // The first load starts here rather than in onCreateView, and only once per view, since
        // onCreateView resets isYuklendi.
        if(!isYuklendi){
            BwBaslat();
            isYuklendi=true;
        }


        Log.d("asd","haberler menu");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    boolean isYuklendi;

    /**
     * Downloads one page as text; doInBackground runs off the main thread and onPostExecute on it,
     * so only the latter touches views.
     */
    public  class BWorkerHaberler extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            URL url = null;
            // The cursor is a full address with its own query, so it is encoded as one parameter.
            String url_yol= coreServerUrl+"/fixture/Haberler?sayfa="+Uri.encode(haberSayisi);
            try {

                url = new URL(url_yol);
                URLConnection urlCon = url.openConnection();
                urlCon.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.150 Safari/537.36");
                // Ten-second limits for connecting and for reading, so a stalled server ends in
                // the failure path instead of leaving isYukleniyormu set.
                urlCon.setConnectTimeout(10000);
                urlCon.setReadTimeout(10000);
                urlCon.connect();
                InputStream is = urlCon.getInputStream();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();

                    String line;
                    // Line breaks are dropped; in JSON they can only fall between tokens, so
                    // parsing is unaffected.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    return sb.toString();
                } finally {
                    // Closing in finally also covers a read that throws midway.
                    is.close();
                }
            } catch (Exception e) {
                Log.d("url-hata",e.toString());
                // On any failure the request address is returned in place of a body; it is not
                // JSON, so VeriIslemeStanding takes its error branch.
                return url_yol;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            VeriIslemeStanding(s);

        }
    }


}
