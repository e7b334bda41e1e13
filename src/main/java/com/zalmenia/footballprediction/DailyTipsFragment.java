/*
 * Shows the daily tip tables scraped from a prediction website and opens a match detail page when
 * a match row is tapped. onCreateView reads the site root and language suffix from string
 * resources, then calls Football, which checks connectivity, shows a progress dialog and starts
 * the Calisma task. The task downloads the page with the Apache HTTP client. In onPostExecute a
 * null result shows a no-internet toast; otherwise Veriisle walks every table with class
 * "tabulkaquick" row by row and inflates a header, country or match view for each row. The task
 * dismisses the dialog in progress on failure, and Veriisle dismisses it when done.
 */
package com.zalmenia.footballprediction;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DailyTipsFragment extends EskiFragment {
    /**
     * Default root, overwritten in onCreateView from R.string.siteurl_for_image before Football
     * builds the URL, so the resource decides the host.
     */
    String BaseUrl = "http://www.vitibet.com";

    /**
     * Set in Football and read by the background task.
     */
    String futball_linkleri;
    ProgressDialog progress;

    /**
     * Set in onAttach; used for the dialog, the connectivity check and the toasts.
     */
    Context context;
    boolean tips = false;
    View root;
    /**
     * Value of the lang query parameter; the "en" default is replaced from R.string.dil_eki in
     * onCreateView.
     */
    String dil = "en";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView and onCreateOptionsMenu set the title again afterwards, so the last of
        // these calls decides the title shown.
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_gunun_ipuclari));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_daily_tips, container, false);
        // Without this the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true);
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_basketbol));
        BaseUrl = getContext().getResources().getString(R.string.siteurl_for_image);
        dil = getContext().getResources().getString(R.string.dil_eki);
        // Must come after BaseUrl and dil are read, because Football builds the page URL from
        // both.
        Football();

        return root;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getLifecycleActivity().setTitle(getResources().getString(R.string.btn_gunun_ipuclari));

        // Clearing drops items added earlier by the activity or other fragments, so only the main
        // menu shows, with ara hidden.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        menu.findItem(R.id.ara).setVisible(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the tips list from the HTML. The class of each row's first cell picks the view:
     * "nadpisovybunkyvetsi" gives a section header, "radekvlajka" a country line with a flag, and
     * "standardbunka" a match row. Rows whose first cell has any other class add nothing. The
     * outer catch only dismisses the dialog.
     */
    private void Veriisle(String html) {
        try {
            LinearLayout layout = (LinearLayout) getView().findViewById(R.id.LinearLayout1);
            if (layout.getChildCount() > 0) {
                layout.removeAllViews();
            }

            Document doc = Jsoup.parse(html, "UTF-8");
            // Empty when the page has no such table; that case is handled after the loop.
            Elements as = doc.select(".tabulkaquick");


            for (int i = 0; i < as.size(); i++) {

                Elements as1 = as.get(i).select("tr");

                // Reset for each table, so match rows before the table's first country row show an
                // empty league name.
                String leauge_name = "";

                // the match detail icon is shown only under a football section
                boolean top_basketbol = false;

                // A table with a single tr adds nothing.
                if (as1.size() > 1) {
                    for (int j = 0; j < as1.size(); j++) {
                        // a broken row is skipped, the rest of the table is still shown
                        try {
                            if (as1.get(j).child(0).hasClass("nadpisovybunkyvetsi")) {
                                LayoutInflater inf = getLayoutInflater();
                                final View v4 = inf.inflate(R.layout.title_tips_daily, null);

                                final TextView textViewTipsTitle = (TextView) v4.findViewById(R.id.textViewTipsTitle);
                                String lig_adi = as1.get(j).child(0).text().toString();
                                textViewTipsTitle.setText(lig_adi);
                                // The check ignores case. After a header containing "football",
                                // every later match row in the same table shows the detail icon,
                                // because the flag is reset only per table.
                                if (lig_adi.toLowerCase().contains("football"))
                                    top_basketbol = true;

                                layout.addView(v4);
                            } else if (as1.get(j).child(0).hasClass("radekvlajka")) {
                                LayoutInflater inf = getLayoutInflater();
                                final View v3 = inf.inflate(R.layout.title_ulke_daily_tips, null);

                                final TextView textViewTipsTitle = (TextView) v3.findViewById(R.id.textViewTipsTitle);
                                textViewTipsTitle.setText(as1.get(j).child(0).text().toString());
                                // The second cell's text is carried to every match row until the
                                // next country row.
                                leauge_name = as1.get(j).child(1).text().toString();

                                ImageView imageView = (ImageView) v3.findViewById(R.id.imageViewBayrak);
                                // A src of "./f/x.png" becomes BaseUrl + "/f/x.png" before
                                // Uri.parse.
                                String resim = BaseUrl + as1.get(j).child(0).child(0).select("img").attr("src").replace("./", "/");
                                Uri pic_uri = Uri.parse(resim);
                                Glide.with(getContext()).load(pic_uri).into(imageView);

                                layout.addView(v3);
                            } else if (as1.get(j).child(0).hasClass("standardbunka")) {
                                LayoutInflater inf = getLayoutInflater();
                                final View v2 = inf.inflate(R.layout.dailytips_takim_adi, null);

                                TextView textViewTipsTitle = (TextView) v2.findViewById(R.id.textViewTipsTitle);

                                final TextView textViewTakim1 = (TextView) v2.findViewById(R.id.textViewTakim1);
                                final TextView textViewTakim2 = (TextView) v2.findViewById(R.id.textViewTakim2);

                                textViewTipsTitle.setText(leauge_name);
                                // Match cells are read by position: 1 and 2 are the teams, 4 is
                                // the tip, 5 is the index and 6 holds the detail link. A row with
                                // fewer than seven cells throws before its addView, so it is
                                // skipped whole.
                                final String takim_1_string = as1.get(j).child(1).text().toString().trim();
                                String takim_1_link = as1.get(j).child(1).select("a").attr("href").replace("./", "/");
                                textViewTakim1.setText(takim_1_string);

                                final String takim_2_string = as1.get(j).child(2).text().toString().trim();
                                String takim_2_link = as1.get(j).child(2).select("a").attr("href").replace("./", "/");
                                textViewTakim2.setText(takim_2_string);

                                TextView textViewTip = (TextView) v2.findViewById(R.id.textViewTip);
                                TextView textViewIndex = (TextView) v2.findViewById(R.id.textViewIndex);

                                String tip = as1.get(j).child(4).text().toString().trim();
                                String index = as1.get(j).child(5).text().toString().trim();

                                textViewTip.setText(tip);

                                // Only these four exact tip strings get a colour resource; any
                                // other value keeps the layout's default colour.
                                if (tip.equals("1")) {
                                    textViewTip.setTextColor(getResources().getColor(R.color.koyuyesil));

                                } else if (tip.equals("10")) {
                                    textViewTip.setTextColor(getResources().getColor(R.color.yesil));

                                } else if (tip.equals("02")) {
                                    textViewTip.setTextColor(getResources().getColor(R.color.turuncu));

                                } else if (tip.equals("2")) {
                                    textViewTip.setTextColor(getResources().getColor(R.color.kirmizi));

                                }

                                // An index cell "75" shows as "INDEX 75".
                                textViewIndex.setText("INDEX " + index);

                                // The href is joined to the root with a slash, so "index.php?a=b"
                                // becomes BaseUrl + "/index.php?a=b".
                                final String mac_detayLink = BaseUrl + "/" + as1.get(j).child(6).select("a").attr("href");

                                ImageView imageViewMacDetayLink = (ImageView) v2.findViewById(R.id.imageViewMacDetayLink);
                                // INVISIBLE keeps the icon's space so rows stay aligned, and the
                                // row stays clickable either way.
                                if (top_basketbol == false) {
                                    imageViewMacDetayLink.setVisibility(View.INVISIBLE);
                                }

                                v2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Passes the detail URL, a "Team1 vs Team2" title and the
                                        // back label to MacDetayBasketbalFragment.
                                        Bundle arguments = new Bundle();
                                        arguments.putString("link", mac_detayLink);
                                        arguments.putString("baslik", takim_1_string+" vs "+takim_2_string);
                                        arguments.putString("backtitle",getResources().getString(R.string.btn_gunun_ipuclari));

                                        MainActivity.ReklamKontrol();

                                        MacDetayBasketbalFragment macDetayBasketbalFragment = new MacDetayBasketbalFragment();
                                        macDetayBasketbalFragment.setArguments(arguments);
                                        FragmentManager fragmentManager = getLifecycleActivity().getSupportFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();

                                        // The detail page is added over this list, and the
                                        // back-stack entry lets Back return here;
                                        // executePendingTransactions applies the commit
                                        // immediately.
                                        transaction.add(R.id.fragment_continer, macDetayBasketbalFragment);
                                        transaction.addToBackStack(null);
                                        transaction.commit();
                                        fragmentManager.executePendingTransactions();
                                    }
                                });
                                layout.addView(v2);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            // When no table matched, the activity's macyok text is shown and its scrollView
            // hidden; both are looked up in the activity rather than in this fragment's view.
            if (as.size() == 0) {
                TextView ad = (TextView) getLifecycleActivity().findViewById(R.id.macyok);
                ad.setVisibility(View.VISIBLE);
                ScrollView scrollView = (ScrollView) getLifecycleActivity().findViewById(R.id.scrollView);
                scrollView.setVisibility(View.GONE);
            }
            // Also reached when every row failed, since row errors are caught inside the loop.
            progress.dismiss();
        } catch (Exception ex01) {
            progress.dismiss();
        }
    }

    public void Football() {
        if (isNetworkAvailable(context)) {
            progress = ProgressDialog.show(context, "Please wait !", "Loading data...", true);
            // For example, dil "de" ends the URL with "&lang=de"; when offline only a toast is
            // shown.
            futball_linkleri = BaseUrl + "/index.php?clanek=tipoftheday&sekce=fotbal&lang="+dil;
            new Calisma().execute();
        } else {
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
            return;
        }

    }

    /**
     * doInBackground downloads futball_linkleri off the main thread and returns the HTML or null;
     * onPostExecute runs on the main thread.
     */
    public class Calisma extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // on failure null is returned
            String Veri = futball_linkleri;
            String YüklenecekSayfa = futball_linkleri;
            // Created outside the try so the finally block can reach it after success or failure.
            HttpClient client = new DefaultHttpClient();
            try {
                HttpGet request = new HttpGet(YüklenecekSayfa);
                HttpResponse response = client.execute(request);
                StatusLine durumSatiri = response.getStatusLine();

                // A non-200 status closes the body and falls into the catch, so null is
                // returned instead of HTML.
                if (durumSatiri.getStatusCode() != HttpStatus.SC_OK) {
                    response.getEntity().getContent().close();
                    throw new IOException(durumSatiri.getReasonPhrase());
                } else {
                    ByteArrayOutputStream ByteArrayOutputStream = new ByteArrayOutputStream();
                    response.getEntity().writeTo(ByteArrayOutputStream);
                    ByteArrayOutputStream.close();
                    // toString decodes with the platform default charset.
                    Veri = ByteArrayOutputStream.toString();
                }
            } catch (final Exception ex) {
                // The dialog closes here, before onPostExecute shows the toast.
                progress.dismiss();
                Log.d("hata", ex.toString());
                Veri = null;
            } finally {
                // Releases the client's connections whether the request succeeded or threw.
                client.getConnectionManager().shutdown();
            }
            return Veri;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On failure the toast reuses the no-internet message and Veriisle is skipped, leaving
            // the current list in place.
            if (result == null) {
                Toast.makeText(context, context.getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
                return;
            }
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
        // Needed by Football before any view exists.
        this.context = ctx;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

}
