/*
 * Lists football leagues scraped from a prediction website and opens a league page when one is
 * tapped. onAttach stores the Context, then onCreate picks the site root from the device language
 * and calls Football. Football checks connectivity, shows a blocking progress dialog and starts
 * the Calisma background task. The task downloads the page with the Apache HTTP client and passes
 * the text to Veriisle on the main thread, which parses it with Jsoup, inflates one row per league
 * into LinearLayout1 and dismisses the dialog. The task, the parser and onDetach all dismiss the
 * shared progress dialog.
 */
package com.zalmenia.footballprediction;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AllLaguesFragment extends EskiFragment{
    /**
     * Site root used for the page URL and to turn relative flag paths into absolute ones; onCreate
     * replaces it when the language is Turkish.
     */
    String BaseUrl = "http://www.vitibet.com";
    String DIL;

    /**
     * Full page URL built in Football and read by the background task, so it must be set before
     * execute runs.
     */
    String futball_linkleri;
    /**
     * Null until Football finds a network.
     */
    ProgressDialog progress;

    /**
     * Set in onAttach, which the fragment lifecycle calls before onCreate, so Football can use it
     * there.
     */
    Context context;
    boolean tips = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIL= Locale.getDefault().getLanguage();
        // Only the language part is compared, so any Turkish locale, such as tr-TR, switches the
        // site root.
        if (DIL.equals("tr"))
            BaseUrl = "http://www.vitisport.se";
        // Loading starts before onCreateView, but the rows are drawn only in onPostExecute, when
        // getView must already return the inflated layout.
        Football();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_alllagues, container, false);
        return root;
    }

    /**
     * Rebuilds the league list from the downloaded HTML by scanning every child of the element
     * with id "primarne" in order. Any exception, such as a missing element, jumps to dismissing
     * the dialog and keeps whatever rows were already added.
     */
    private void Veriisle(String html) {
        try {
            LinearLayout layout = (LinearLayout) getView().findViewById(R.id.LinearLayout1);
            // Clearing first keeps a reload from appending a second copy of the list.
            if (layout.getChildCount() > 0) {
                layout.removeAllViews();
            }

            Document doc = Jsoup.parse(html, "UTF-8");
            // getElementById returns null when no element has this id, so the call on it throws
            // into the catch.
            Elements as = doc.getElementById("primarne").children();

            // league entries start after the "kokos" marker element
            boolean ulkeii = false;
            for (int i = 0; i < as.size(); i++) {
                if (as.get(i).tagName().equals("kokos")) {
                    ulkeii = true;

                }
                // ulkeii never goes back to false, so every li after the marker becomes a row and
                // li elements before it are ignored.
                if (as.get(i).tagName().equals("li") && ulkeii == true) {

                    LayoutInflater inf = getLayoutInflater();
                    final View v1 = inf.inflate(R.layout.top_all_lagues_item, null);

                    final TextView textView = (TextView) v1.findViewById(R.id.textViewTipsTitle);
                    // Final locals let the click listener keep this row's own title and link.
                    final String oynama_tarihi_string = as.get(i).child(0).text().toString().trim();
                    textView.setText(oynama_tarihi_string);
                    final String sayfaLinki = as.get(i).child(0).attr("href");


                    ImageView imageView = (ImageView) v1.findViewById(R.id.imageViewBayrak);
                    // The src is relative; for example, "./img/x.png" becomes "/img/x.png" and is
                    // appended to BaseUrl.
                    String resim = BaseUrl + as.get(i).child(0).child(0).select("img").attr("src").replace("./","/");
                    Glide.with(getContext()).load(resim).into(imageView);

                    v1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Passes the league link, its title as "baslik" and the back-button
                            // label to LagueUlkeFragment.
                            Bundle arguments = new Bundle();
                            arguments.putString("link", sayfaLinki);
                            arguments.putString("baslik", oynama_tarihi_string);
                            arguments.putString("backtitle",getResources().getString(R.string.all_lig_text));
                            MainActivity.ReklamKontrol();

                            LagueUlkeFragment lagueUlkeFragment = new LagueUlkeFragment();
                            lagueUlkeFragment.setArguments(arguments);
                            FragmentManager fragmentManager = getLifecycleActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();

                            // add keeps this list underneath in the container, and the back-stack
                            // entry lets Back remove the league page; executePendingTransactions
                            // runs the commit at once.
                            transaction.add(R.id.fragment_continer,lagueUlkeFragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                            fragmentManager.executePendingTransactions();
                        }
                    });

                    layout.addView(v1);
                }
            }
            // A spacer view follows the last league.
            View ulke_arasi_bosluk = getLayoutInflater().inflate(R.layout.ulke_arasi_bosluk, null);
            layout.addView(ulke_arasi_bosluk);

            progress.dismiss();
        } catch (Exception ex01) {
            progress.dismiss();
        }
    }


    /**
     * When offline only a toast is shown and no task starts.
     */
    public void Football() {
        if (isNetworkAvailable(context)) {
            progress = ProgressDialog.show(context, "Please wait !", "Loading data...", true);
            futball_linkleri = BaseUrl + "/index.php?clanek=quicktips_toptips&sekce=fotbal";
            new Calisma().execute();
        } else {
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
            return;
        }

    }

    public class Calisma extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // on failure the request URL itself is returned
            String Veri = futball_linkleri;
            String YüklenecekSayfa = futball_linkleri;
            try {
                HttpClient client = new DefaultHttpClient();
                HttpGet request = new HttpGet(YüklenecekSayfa);
                HttpResponse response = client.execute(request);
                StatusLine durumSatiri = response.getStatusLine();

                // A non-200 status closes the body stream and throws into the catch, so Veri keeps
                // the URL.
                if (durumSatiri.getStatusCode() != HttpStatus.SC_OK) {
                    response.getEntity().getContent().close();
                    throw new IOException(durumSatiri.getReasonPhrase());
                } else {
                    ByteArrayOutputStream ByteArrayOutputStream = new ByteArrayOutputStream();
                    response.getEntity().writeTo(ByteArrayOutputStream);
                    ByteArrayOutputStream.close();
                    // toString decodes the bytes with the platform default charset.
                    Veri = ByteArrayOutputStream.toString();
                }
            } catch (final Exception ex) {
                // The dialog is closed here already; Veriisle then gets the URL text, finds no
                // "primarne" element and ends in its own catch.
                progress.dismiss();
                Log.d("hata", ex.toString());
            }
            return Veri;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Veriisle(result);
        }
    }

    /**
     * A null from the first getActiveNetworkInfo call short-circuits the second, so the method
     * returns false with no active network.
     */
    public boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }



    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        this.context = ctx;
    }
    @Override
    public void onDetach() {
        // Closes a dialog still showing when the fragment detaches during a load.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDetach();
    }

}
