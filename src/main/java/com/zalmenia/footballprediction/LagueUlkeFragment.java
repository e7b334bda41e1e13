/*
 * Downloads one league's HTML fixture page and shows its match rows as a list of cards; tapping a
 * card opens a match detail fragment. onCreate reads the link and titles from the arguments,
 * chooses the base host from the device language and calls Football. Football shows a progress
 * dialog and starts the Calisma task, whose onPostExecute passes the page text to Veriisle on the
 * main thread. Veriisle parses the page with jsoup and builds the views, falling back to the
 * nomach layout through MacYok. onResume installs a back-key handler that restores the previous
 * title and pops the back stack.
 */
package com.zalmenia.footballprediction;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class LagueUlkeFragment extends EskiFragment {
    /**
     * Set in onAttach, which runs before onCreate, so it is already available when onCreate calls
     * Football.
     */
    Context context;
    /**
     * futball_linkleri is the URL the background task reads; Football copies link into it just
     * before execute().
     */
    String futball_linkleri,DIL;
    boolean tips=false;
    /**
     * Filled from the arguments bundle; each one is an empty string when its key is absent.
     */
    String link,baslik,backtitle;
    /**
     * Created in Football and dismissed on every exit path of Veriisle, so a result must never be
     * processed without Football having run first.
     */
    ProgressDialog progress;
    LinearLayout layoutchild;
    /**
     * Prefix for the relative flag image and match detail paths; onCreate replaces it when the
     * locale language is Turkish.
     */
    String BaseUrl="http://www.vitibet.com";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments bundle must be set, because getString is called on it directly.
        Bundle bundle = getArguments();
        link= bundle.getString("link","");
        baslik= bundle.getString("baslik","");
        backtitle= bundle.getString("backtitle","");

        DIL = Locale.getDefault().getLanguage();
        if (DIL.equals("tr")){
            BaseUrl="http://www.vitisport.se";
        }
        getLifecycleActivity().setTitle(baslik);
        // Runs before onCreateView, so the download starts before any view exists; Veriisle copes
        // with a view that is missing when the result arrives.
        Football();



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_lague_ulke, container, false);



        return rootView;
    }

    /**
     * Builds the list from the page text: a title header with a flag, then one card per match row.
     * It ends by always dismissing the progress dialog.
     */
    private void Veriisle(String veri_S) {
        // The fragment's view may be gone by the time the task finishes, so only the dialog is
        // closed.
        if (getView() == null) {
            progress.dismiss();
            return;
        }
        try {
            int temp = 0;
            layoutchild = (LinearLayout) getView().findViewById(R.id.LinearLayout1);
            // Clears earlier rows so that a repeated load does not stack duplicate cards.
            if (layoutchild.getChildCount() > 0)
                layoutchild.removeAllViews();
            Document document = Jsoup.parse(veri_S,"UTF-8");
            // If the page has no tabulkaquick table, first() returns null and the following call
            // throws into the catch. The same happens when the download failed, because the task
            // then returns the URL text instead of HTML.
            Elements links = document.select(".tabulkaquick").first().select("tr");
            // The second breadcrumb anchor (index 1) supplies the league name, and its first child
            // element holds the relative src of the flag image.
            Elements linkBiz = document.select("#breadcrumbs").first().select("a");

            View child = getLayoutInflater().inflate(R.layout.title_ulke,null);

            TextView textTitle = (TextView) child.findViewById(R.id.textViewTipsTitle);
            textTitle.setText(linkBiz.get(1).text().toString().trim());
            ImageView bayrak= (ImageView) child.findViewById(R.id.imageViewBayrak);
            // The flag URL is BaseUrl followed by src, e.g. a src of "/img/a.png" becomes the host
            // followed by "/img/a.png".
            Uri uri = Uri.parse(BaseUrl+linkBiz.get(1).child(0).attr("src"));

            Glide.with(getContext()).load(uri).into(bayrak);

            layoutchild.addView(child);
            // Only rows whose first cell has the class radekzapasu become cards. Rows marked
            // odseknutiligy, and all other rows, are skipped.
            for (int i = 0; i < links.size(); i++) {
                if (!links.get(i).child(0).hasClass("odseknutiligy")) {
                    if (links.get(i).child(0).hasClass("radekzapasu")){

                        child = getLayoutInflater().inflate(R.layout.puan_takim_adi,null);
                        TextView textViewTipsTitle = (TextView) child.findViewById(R.id.textViewTipsTitle);
                        TextView textViewTakim1 = (TextView) child.findViewById(R.id.textViewTakim1);
                        TextView textViewTakim2 = (TextView) child.findViewById(R.id.textViewTakim2);
                        // Cell layout used below: 0 title, 2 and 3 teams, 5–7 score parts, 8–10
                        // three values, 11 tip, 12 index, 13 detail link. A row with fewer cells
                        // throws into the catch, and the remaining rows are dropped.
                        String takim_1_string=links.get(i).child(2).text().toString().trim();
                        String takim_2_string=links.get(i).child(3).text().toString().trim();
                        String takim_1_href=links.get(i).child(2).select("a").attr("href").replace("./","/");
                        String takim_2_href=links.get(i).child(3).select("a").attr("href").replace("./","/");
                        textViewTipsTitle.setText(links.get(i).child(0).text().toString().trim());
                        textViewTakim1.setText(takim_1_string);
                        textViewTakim2.setText(takim_2_string);

                        TextView textViewScore = (TextView) child.findViewById(R.id.textViewScore);
                        TextView textViewBir = (TextView) child.findViewById(R.id.textViewBir);
                        TextView textViewSifir = (TextView) child.findViewById(R.id.textViewSifir);
                        TextView textViewIki = (TextView) child.findViewById(R.id.textViewIki);
                        TextView textViewTip = (TextView) child.findViewById(R.id.textViewTip);
                        TextView textViewIndex = (TextView) child.findViewById(R.id.textViewIndex);
                        // The three score cells are joined without a separator, e.g. "2", "-" and
                        // "1" give "2-1".
                        textViewScore.setText(links.get(i).child(5).text().toString()+links.get(i).child(6).text().toString()+links.get(i).child(7).text().toString());
                        textViewBir.setText(links.get(i).child(8).text().toString().trim());
                        textViewSifir.setText(links.get(i).child(9).text().toString().trim());
                        textViewIki.setText(links.get(i).child(10).text().toString().trim());
                        String tips=links.get(i).child(11).text().toString().trim();
                        String index= links.get(i).child(12).text().toString().trim();

                        textViewTip.setText(tips);
                        // Each of the four listed tip values gets its own color; any other tip
                        // keeps the layout's default color.
                        if (tips.equals("1"))
                            textViewTip.setTextColor(getResources().getColor(R.color.koyuyesil));
                        else if (tips.equals("10"))
                            textViewTip.setTextColor(getResources().getColor(R.color.yesil));
                        else if (tips.equals("02"))
                            textViewTip.setTextColor(getResources().getColor(R.color.turuncu));
                        else if (tips.equals("2"))
                            textViewTip.setTextColor(getResources().getColor(R.color.kirmizi));




                        textViewIndex.setText("INDEX "+index);


                        // Copied into finals so that the click listener captures this row's team
                        // names.
                        final String takim_1_final=takim_1_string;
                        final String takim_2_final=takim_2_string;

                        // The detail URL is BaseUrl plus "/" plus the href in cell 13.
                        final String mac_detayLink=BaseUrl+"/"+links.get(i).child(13).select("a").attr("href");
                        ImageView imageViewMacDetayLink= (ImageView) child.findViewById(R.id.imageViewMacDetayLink);
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Bundle bundle = new Bundle();
                                bundle.putString("link", mac_detayLink);
                                bundle.putString("baslik", takim_1_final + " vs " + takim_2_final);
                                bundle.putString("backtitle", baslik);
                                MainActivity.ReklamKontrol();
                                Fragment navigationMiniFragment = new MacDetayFragment();
                                navigationMiniFragment.setArguments(bundle);
                                FragmentManager fragmentManager = getLifecycleActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // add rather than replace keeps this list underneath. The back
                                // stack entry lets the back key remove the detail fragment, and
                                // executePendingTransactions applies the change at once.
                                fragmentTransaction.add(R.id.fragment_continer, navigationMiniFragment);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                                fragmentManager.executePendingTransactions();
                            }
                        });
                        layoutchild.addView(child);
                        temp++;
                    }
                }
            }

            // temp counts the match cards. At zero only the header is present, so it is removed
            // first; otherwise MacYok would see a non-empty layout and skip the placeholder.
            if (temp<=0){
                layoutchild.removeAllViews();
                MacYok();
            }




            progress.dismiss();
        } catch (Exception e) {
            // MacYok adds the placeholder only if nothing was added yet, so cards built before a
            // failing row stay visible.
            MacYok();
            progress.dismiss();
        }

    }

    /**
     * Shows the nomach view only when the list is empty, which keeps it from appearing twice or
     * mixing with cards.
     */
    void MacYok(){
        if (layoutchild.getChildCount()==0){
            View child = getLayoutInflater().inflate(R.layout.nomach,null);
            layoutchild.addView(child);
        }

    }

    /**
     * Without a network it shows a toast and creates no dialog, so Veriisle never runs and the
     * list stays empty.
     */
    public void Football(){
        if (isNetworkAvailable(context)) {
            progress = ProgressDialog.show(context, "Please wait !", "Loading data...", true);

            futball_linkleri=link;
            new Calisma().execute();

        } else {
            // 1 is the value of Toast.LENGTH_LONG.
            Toast.makeText(context, getResources().getString(R.string.InternetYok), 1).show();
        }
    }
    /**
     * The task ignores its parameters and reads the URL from futball_linkleri.
     */
    public class Calisma extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            // On failure the link itself is returned
            String veriS = futball_linkleri;

            String linkS = futball_linkleri;
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpGet request = new HttpGet(linkS);

                // Execute the client
                HttpResponse response = httpclient.execute(request);

                // Check if server response is valid
                StatusLine status = response.getStatusLine();
                // A non-200 status closes the body stream and throws. The catch below then leaves
                // veriS as the URL, which Veriisle will fail to parse into cards.
                if (status.getStatusCode() != 200) {
                    response.getEntity().getContent().close();
                    throw new IOException(status.getReasonPhrase());
                }

                // Pull content stream from response
                HttpEntity entity = response.getEntity();
                ByteArrayOutputStream ostream = new ByteArrayOutputStream();

                // The whole body is buffered in memory, and toString() decodes it with the
                // platform default charset.
                entity.writeTo(ostream);
                ostream.close();

                veriS = ostream.toString();


            } catch (Exception e) {
                progress.dismiss();
                Log.d("hata", e.toString());
            } finally {
                // Each run creates a new client, so its connection manager is shut down whether
                // the request succeeded or failed.
                httpclient.getConnectionManager().shutdown();
            }

            return veriS;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Runs on the main thread, which is why Veriisle can touch views directly.
            Veriisle(result);

        }
    }


    /**
     * Returns true only when there is an active network and it reports being connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onResume() {
        super.onResume();

        // The view must be focusable and focused for key events to reach its listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Reacting only on ACTION_UP handles each back press once. Returning true consumes
                // it so the activity does not also handle it.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // handle back button's click listener
                    getLifecycleActivity().setTitle(backtitle);
                    FragmentManager fm = getFragmentManager();

                    // Pops the newest back stack entry immediately; if there is none, only the
                    // title changes.
                    if (fm != null &&fm.getBackStackEntryCount() > 0) {
                        fm.popBackStackImmediate();
                    }

                    return true;
                }
                return false;
            }
        } );
    }

}
