/*
 * Downloads a basketball match-detail HTML page and fills this fragment's views from it: team
 * names and logos, score, three percentage values, form, totals, home/away figures, and two lists
 * of past matches. onCreate reads the arguments, picks the logo host from the device language and
 * calls Football. Football checks connectivity, shows a progress dialog and starts Calisma.
 * Calisma fetches the page off the main thread and hands the HTML to Veriisle, which parses it
 * with Jsoup. Tapping a team name or logo pushes a team-detail fragment through GotoTeamDetay, and
 * the back key listener set in onResume restores the previous title and pops the back stack.
 */
package com.zalmenia.footballprediction;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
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

/**
 * The fields below are shared by onCreate, Football, the background task and Veriisle; link must
 * be set before Football runs, and progress before the task finishes.
 */
public class MacDetayBasketbalFragment extends EskiFragment{

    /**
     * Set in onAttach, which runs before onCreate, so it is available when Football shows the
     * dialog, the toasts and the connectivity check.
     */
    Context context;
    /**
     * Created in Football and dismissed either in the task's catch block or at the end of
     * Veriisle.
     */
    ProgressDialog progress;
    /**
     * link is the page to download, baslik the title shown here, and backtitle the title restored
     * when the back key pops this fragment; futball_linkleri is a copy of link that the background
     * task reads.
     */
    String link,baslik,backtitle,futball_linkleri;
    String language;
    /**
     * Prefix for the relative logo src attributes; onCreate swaps it for another host when the
     * device language is Turkish.
     */
    String BaseUrl = "http://www.vitibet.com";
    boolean tips = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to an empty string; the Bundle itself must be non-null, or the
        // next line throws.
        Bundle args = getArguments();
        link = args.getString("link", "");
        baslik = args.getString("baslik", "");
        backtitle = args.getString("backtitle", "");
        language = Locale.getDefault().getLanguage();
        // getLanguage returns the ISO code, so only a "tr" locale selects the second host.
        if(language.equals("tr"))BaseUrl="http://www.vitisport.se";
        getLifecycleActivity().setTitle(baslik);
        // Starts the load from onCreate; parsing happens later in onPostExecute, and Veriisle
        // reads getView(), so it needs this fragment's view to exist by then.
        Football();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Veriisle looks most views up through the activity, so these ids must be unique in the
        // activity's view hierarchy.
        return inflater.inflate(R.layout.fragment_mac_detay_basketbal, container, false);
    }

    /**
     * Opens the team page using the same three argument keys this fragment reads in onCreate, so
     * the new fragment can load takim_linki and later restore backtitle.
     */
    void GotoTeamDetay(String takim_linki,String takim_adi,String backtitle){
        Bundle args = new Bundle();
        args.putString("link", takim_linki);
        args.putString("baslik", takim_adi);
        args.putString("backtitle", backtitle);
        MainActivity.ReklamKontrol();
        TeamDetayBasketbalFragment mac = new TeamDetayBasketbalFragment();
        mac.setArguments(args);
        FragmentManager fragmentManager = getLifecycleActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add keeps this fragment underneath, and addToBackStack lets the back key handler pop the
        // new one and return here.
        fragmentTransaction.add(R.id.fragment_continer, mac);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // Runs the transaction synchronously instead of waiting for the next main-loop pass.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Runs on the main thread from onPostExecute. The header table is required: if it or its cells
     * are missing, the outer catch skips everything else, dismisses the dialog and leaves
     * genel_continer hidden. Each later section sits in its own try, so a missing block empties
     * only that section. The cell positions (child indexes) mirror the page's table layout.
     */
    private void Veriisle(String result) {
        try {
            LinearLayout layout_gecmis_maclar = (LinearLayout)getView().findViewById(R.id.layout_gecmis_maclar);
            // Clears rows from an earlier parse so the past-match lists are not appended twice.
            if(layout_gecmis_maclar.getChildCount() > 0)layout_gecmis_maclar.removeAllViews();
            // The second argument of Jsoup.parse(String, String) is a base URI; the attr calls
            // below return raw attribute values, so it does not affect them.
            Document doc = Jsoup.parse(result, "UTF-8");
            // getElementById returns null when the id is absent, and the next line then throws
            // into the outer catch.
            Element content = doc.getElementById("analyzy-vlevo");
            // Row 0 of the first such table holds four cells: logo 1, team 1, team 2, logo 2. Row
            // 1, cell 0, holds the score.
            Elements meclerarasi = content.getElementsByClass("tabulkazapas").first().select("tr");

            final TextView takim = (TextView) getLifecycleActivity().findViewById(R.id.takim_adi);
            takim.setText(meclerarasi.get(0).child(1).text().toString().trim());
            // The href of the name cell's first child is kept final so the click listeners can
            // pass it as the team page link.
            final String linkTakimAFinal = meclerarasi.get(0).child(1).child(0).attr("href").toString();
            final TextView takim_2 = (TextView) getLifecycleActivity().findViewById(R.id.takim_2);
            takim_2.setText(meclerarasi.get(0).child(2).text().toString().trim());
            final String linkTakimAFinal2 = meclerarasi.get(0).child(2).child(0).attr("href").toString();

            ImageView logo1 = (ImageView) getLifecycleActivity().findViewById(R.id.takim_logo_1);
            try{
                // The src is relative, e.g. "./img/a.png" becomes BaseUrl + "/img/a.png";
                // String.replace rewrites every "./" in the value. The inner try keeps a missing
                // logo from aborting the parse.
                String url = BaseUrl+meclerarasi.get(0).child(0).child(0).attr("src").replace("./","/");
                // Glide loads the image asynchronously, so the ImageView fills in after this
                // method returns.
                Glide.with(getContext()).load(url).into(logo1); Log.d("asd",url.toString());
            }catch(Exception err){}

            ImageView logo2 = (ImageView) getLifecycleActivity().findViewById(R.id.takim_logo_2);
            try{
                String url = BaseUrl+meclerarasi.get(0).child(3).child(0).attr("src").replace("./","/");
                Glide.with(getContext()).load(url).into(logo2);
            }catch(Exception err){}

            final TextView skor = (TextView) getLifecycleActivity().findViewById(R.id.skor);
            // Removes every space, e.g. "98 : 87" becomes "98:87".
            skor.setText(meclerarasi.get(1).child(0).text().toString().trim().replace(" ", ""));

            // Names are captured once so the listeners below pass the text shown now, even if the
            // views change later.
            final String takim_adi = (String) takim.getText();
            final String takim_adi_2 = (String) takim_2.getText();
            // A team's name and its logo open the same page, and baslik is passed as that page's
            // backtitle, so going back restores this title.
            takim.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GotoTeamDetay(linkTakimAFinal,takim_adi,baslik);
                }
            });
            logo1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GotoTeamDetay(linkTakimAFinal,takim_adi,baslik);
                }
            });
            takim_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GotoTeamDetay(linkTakimAFinal2,takim_adi_2,baslik);
                }
            });
            logo2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GotoTeamDetay(linkTakimAFinal2,takim_adi_2,baslik);
                }
            });

            try{
                // Row 0, cell 0, is the caption; row 1 holds three values shown as team 1, middle
                // and team 2.
                Elements index = content.getElementsByClass("index").first().select("tr");
                final TextView text_index = (TextView) getLifecycleActivity().findViewById(R.id.text_index);
                text_index.setText(index.get(0).child(0).text().toString().trim());

                final TextView yuzde_1 = (TextView) getLifecycleActivity().findViewById(R.id.yuzde_1);
                yuzde_1.setText(index.get(1).child(0).text().toString().trim());

                final TextView yuzde_orta = (TextView) getLifecycleActivity().findViewById(R.id.yuzde_orta);
                yuzde_orta.setText(index.get(1).child(1).text().toString().trim());

                final TextView yuzde_2 = (TextView) getLifecycleActivity().findViewById(R.id.yuzde_2);
                yuzde_2.setText(index.get(1).child(2).text().toString().trim());
            }catch(Exception err){}

            // Blocks of this class, in document order, are read by position: 0 is form, 1 to 6
            // pair with headings 0 to 2 below, and 7 and 8 hold the two past-match lists. A
            // missing earlier block shifts every later index.
            Elements sirala = content.select(".malypismonasedym");
            try{
                // In each row, cells 0 and 1 are team 1's label and value, and cells 2 and 3 are
                // team 2's. Row 0 fills the power views and row 1 the recent-form views.
                Elements genel_form = sirala.get(0).select("tr");
                final TextView power_value_1 = (TextView) getLifecycleActivity().findViewById(R.id.power_value_1);
                power_value_1.setText(genel_form.get(0).child(1).text().toString().trim());
                final TextView power_1 = (TextView) getLifecycleActivity().findViewById(R.id.power_1);
                power_1.setText(genel_form.get(0).child(0).text().toString().trim());
                final TextView power_value_2 = (TextView) getLifecycleActivity().findViewById(R.id.power_value_2);
                power_value_2.setText(genel_form.get(0).child(3).text().toString().trim());
                final TextView power_2 = (TextView) getLifecycleActivity().findViewById(R.id.power_2);
                power_2.setText(genel_form.get(0).child(2).text().toString().trim());
                final TextView recent_from_value_1 = (TextView) getLifecycleActivity().findViewById(R.id.recent_from_value_1);
                recent_from_value_1.setText(genel_form.get(1).child(1).text().toString().trim());
                final TextView recent_from_1 = (TextView) getLifecycleActivity().findViewById(R.id.recent_from_1);
                recent_from_1.setText(genel_form.get(1).child(0).text().toString().trim());
                final TextView recent_from_value_2 = (TextView) getLifecycleActivity().findViewById(R.id.recent_from_value_2);
                recent_from_value_2.setText(genel_form.get(1).child(3).text().toString().trim());
                final TextView recent_from_2 = (TextView) getLifecycleActivity().findViewById(R.id.recent_from_2);
                recent_from_2.setText(genel_form.get(1).child(2).text().toString().trim());
            }catch(Exception err){}

            // Heading blocks, also read by position: 0 to 2 label the totals, home and away
            // groups, and 3 and 4 head the past-match lists.
            Elements bizim = content.select(".nadpisy");
            try{
                // Each heading row gives two labels: cell 0 for team 1 and cell 1 for team 2.
                Elements sonuclar = bizim.get(0).select("tr");
                final TextView total_1 = (TextView) getLifecycleActivity().findViewById(R.id.total_1);
                total_1.setText(sonuclar.get(0).child(0).text().toString().trim());
                final TextView total_2 = (TextView) getLifecycleActivity().findViewById(R.id.total_2);
                total_2.setText(sonuclar.get(0).child(1).text().toString().trim());

                // Totals use sirala 1 for points and 2 for defence, home uses 3 and 4, and away
                // uses 5 and 6. One failure stops the rest of this try, so later groups stay
                // empty.
                Elements sonuc_data = sirala.get(1).select("tr");
                final TextView total_sayi_1 = (TextView) getLifecycleActivity().findViewById(R.id.total_sayi_1);
                total_sayi_1.setText(sonuc_data.get(0).child(0).text().toString().trim());
                final TextView total_sayi_2 = (TextView) getLifecycleActivity().findViewById(R.id.total_sayi_2);
                total_sayi_2.setText(sonuc_data.get(0).child(1).text().toString().trim());

                Elements defences = sirala.get(2).select("tr");
                final TextView total_defence_1 = (TextView) getLifecycleActivity().findViewById(R.id.total_defence_1);
                // Two cells per team are joined, e.g. cells "105" and "98" show as "105 | 98";
                // team 2 uses cells 2 and 3.
                total_defence_1.setText(defences.get(0).child(0).text().toString().trim()+" | "+defences.get(0).child(1).text().toString().trim());
                final TextView total_defence_2 = (TextView) getLifecycleActivity().findViewById(R.id.total_defence_2);
                total_defence_2.setText(defences.get(0).child(2).text().toString().trim()+" | "+defences.get(0).child(3).text().toString().trim());

                Elements sonuclar_1 = bizim.get(1).select("tr");
                final TextView home_1 = (TextView) getLifecycleActivity().findViewById(R.id.home_1);
                home_1.setText(sonuclar_1.get(0).child(0).text().toString().trim());
                final TextView home_2 = (TextView) getLifecycleActivity().findViewById(R.id.home_2);
                home_2.setText(sonuclar_1.get(0).child(1).text().toString().trim());

                Elements sonuc_data_1 = sirala.get(3).select("tr");
                final TextView home_sayi_1 = (TextView) getLifecycleActivity().findViewById(R.id.home_sayi_1);
                home_sayi_1.setText(sonuc_data_1.get(0).child(0).text().toString().trim());
                final TextView home_sayi_2 = (TextView) getLifecycleActivity().findViewById(R.id.home_sayi_2);
                home_sayi_2.setText(sonuc_data_1.get(0).child(1).text().toString().trim());

                Elements defences_1 = sirala.get(4).select("tr");
                final TextView home_defence_1 = (TextView) getLifecycleActivity().findViewById(R.id.home_defence_1);
                home_defence_1.setText(defences_1.get(0).child(0).text().toString().trim()+" | "+defences_1.get(0).child(1).text().toString().trim());
                final TextView home_defence_2 = (TextView) getLifecycleActivity().findViewById(R.id.home_defence_2);
                home_defence_2.setText(defences_1.get(0).child(2).text().toString().trim()+" | "+defences_1.get(0).child(3).text().toString().trim());

                Elements sonuclar_2 = bizim.get(2).select("tr");
                final TextView away_1 = (TextView) getLifecycleActivity().findViewById(R.id.away_1);
                away_1.setText(sonuclar_2.get(0).child(0).text().toString().trim());
                final TextView away_2 = (TextView) getLifecycleActivity().findViewById(R.id.away_2);
                away_2.setText(sonuclar_2.get(0).child(1).text().toString().trim());

                Elements sonuc_data_2 = sirala.get(5).select("tr");
                final TextView away_sayi_1 = (TextView) getLifecycleActivity().findViewById(R.id.away_sayi_1);
                away_sayi_1.setText(sonuc_data_2.get(0).child(0).text().toString().trim());
                final TextView away_sayi_2 = (TextView) getLifecycleActivity().findViewById(R.id.away_sayi_2);
                away_sayi_2.setText(sonuc_data_2.get(0).child(1).text().toString().trim());

                Elements defences_2 = sirala.get(6).select("tr");
                final TextView away_defence_1 = (TextView) getLifecycleActivity().findViewById(R.id.away_defence_1);
                away_defence_1.setText(defences_2.get(0).child(0).text().toString().trim()+" | "+defences_2.get(0).child(1).text().toString().trim());
                final TextView away_defence_2 = (TextView) getLifecycleActivity().findViewById(R.id.away_defence_2);
                away_defence_2.setText(defences_2.get(0).child(2).text().toString().trim()+" | "+defences_2.get(0).child(3).text().toString().trim());
            }catch(Exception err){}

            LayoutInflater layoutInflater;
            layoutInflater = getLayoutInflater();
            try{
                // The header comes from heading 3 and the rows from sirala 7, with a spacer view
                // before and after the rows.
                Elements gecmis_maclar = bizim.get(3).select("tr");
                View title_continer = layoutInflater.inflate(R.layout.mac_detay_yapilan_maclar_title_continer, null);
                ((TextView)title_continer.findViewById(R.id.gecmis_total_1)).setText(gecmis_maclar.get(0).child(0).text().toString().trim());
                ((TextView)title_continer.findViewById(R.id.gecmis_total_2)).setText(gecmis_maclar.get(0).child(1).text().toString().trim());
                layout_gecmis_maclar.addView(title_continer);
                layout_gecmis_maclar.addView(getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_bosluk, null));
                Elements gecmis_maclar_data = sirala.get(7).select("tr");
                // Each row has four cells: team 1, score 1, team 2, score 2. Scores sit at odd
                // indexes and names at even ones.
                for(int i=0; i<gecmis_maclar_data.size(); i++){
                    View layout = layoutInflater.inflate(R.layout.mac_detay_yapilan_maclar_continer, null);
                    ((TextView)layout.findViewById(R.id.gacmis_home_takim_1)).setText(gecmis_maclar_data.get(i).child(0).text().toString().trim());
                    ((TextView)layout.findViewById(R.id.gacmis_home_takim_2)).setText(gecmis_maclar_data.get(i).child(2).text().toString().trim());
                    TextView takim1skor = (TextView)layout.findViewById(R.id.gacmis_home_skor_1);
                    takim1skor.setText(gecmis_maclar_data.get(i).child(1).text().toString().trim());
                    // The score colour comes from the cell's inline style attribute rather than
                    // from its text.
                    TextRenkBelirle(takim1skor,gecmis_maclar_data.get(i).child(1).attr("style"));
                    TextView takim2skor = (TextView)layout.findViewById(R.id.gacmis_home_skor_2);
                    takim2skor.setText(gecmis_maclar_data.get(i).child(3).text().toString().trim());
                    TextRenkBelirle(takim2skor,gecmis_maclar_data.get(i).child(3).attr("style"));
                    layout_gecmis_maclar.addView(layout);
                }
                layout_gecmis_maclar.addView(getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_bosluk, null));
            }catch(Exception err){}

            try{
                // Same build as the list above, but it reads heading 4 and sirala 8, and appends
                // to the same container after the first list.
                Elements gecmis_maclar_ev = bizim.get(4).select("tr");
                View title_continer = layoutInflater.inflate(R.layout.mac_detay_yapilan_maclar_title_continer, null);
                ((TextView)title_continer.findViewById(R.id.gecmis_total_1)).setText(gecmis_maclar_ev.get(0).child(0).text().toString().trim());
                ((TextView)title_continer.findViewById(R.id.gecmis_total_2)).setText(gecmis_maclar_ev.get(0).child(1).text().toString().trim());
                layout_gecmis_maclar.addView(title_continer);
                layout_gecmis_maclar.addView(getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_bosluk, null));
                Elements gecmis_maclar_data_ev = sirala.get(8).select("tr");
                for(int i=0; i<gecmis_maclar_data_ev.size(); i++){
                    View layout = layoutInflater.inflate(R.layout.mac_detay_yapilan_maclar_continer, null);
                    ((TextView)layout.findViewById(R.id.gacmis_home_takim_1)).setText(gecmis_maclar_data_ev.get(i).child(0).text().toString().trim());
                    ((TextView)layout.findViewById(R.id.gacmis_home_takim_2)).setText(gecmis_maclar_data_ev.get(i).child(2).text().toString().trim());
                    TextView takim1skor = (TextView)layout.findViewById(R.id.gacmis_home_skor_1);
                    takim1skor.setText(gecmis_maclar_data_ev.get(i).child(1).text().toString().trim());
                    TextRenkBelirle(takim1skor,gecmis_maclar_data_ev.get(i).child(1).attr("style"));
                    TextView takim2skor = (TextView)layout.findViewById(R.id.gacmis_home_skor_2);
                    takim2skor.setText(gecmis_maclar_data_ev.get(i).child(3).text().toString().trim());
                    TextRenkBelirle(takim2skor,gecmis_maclar_data_ev.get(i).child(3).attr("style"));
                    layout_gecmis_maclar.addView(layout);
                }
                layout_gecmis_maclar.addView(getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_bosluk, null));
            }catch(Exception err){}

            // Reached only when the header section succeeded, so partially failed pages still
            // show, but a page without a header never does.
            LinearLayout genel_continer = (LinearLayout) getLifecycleActivity().findViewById(R.id.genel_continer);
            genel_continer.setVisibility(View.VISIBLE);

            // The dialog is dismissed on both the success path and the outer catch.
            progress.dismiss();
        }catch (Exception e){ progress.dismiss(); }
    }

    /**
     * Substring test on the style text, with red checked first: "color:green" gives mac_green, a
     * style containing both words gives red, and an empty or other style gives mac_blue.
     */
    void TextRenkBelirle(TextView view,String renk){
        if (renk.contains("red")) view.setTextColor(getResources().getColor(R.color.mac_red));
        else if(renk.contains("green"))view.setTextColor(getResources().getColor(R.color.mac_green));
        else view.setTextColor(getResources().getColor(R.color.mac_blue));
    }

    /**
     * With no connection it only shows a toast, with no dialog and no task. Otherwise it shows an
     * indeterminate dialog and starts the task with no parameters, because the task reads
     * futball_linkleri.
     */
    public void Football(){
        boolean network= isNetworkAvailable(context);
        if (network){
            progress = ProgressDialog.show(context, "Please wait !","Loading data...",true);
            futball_linkleri=link;
            new Calisma().execute();
        }
        else{
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the page body as a String, or null on any error; onPostExecute then parses the body
     * or shows the no-connection toast.
     */
    public class Calisma extends AsyncTask<String, String,String>{
        protected String doInBackground(String... urls) {
            // On failure null is returned
            String response = null;
            // A new client is built for each request, and finally shuts down its connection
            // manager on every path.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                // The urls varargs are not read; the address comes from the field Football set.
                String Uri = futball_linkleri;
                // Prepare a request object
                HttpGet httpget = new HttpGet(Uri);
                // Execute the request
                HttpResponse httpresponse = httpclient.execute(httpget);
                // Any status other than 200 throws after closing the content stream, so the catch
                // below leaves response null.
                StatusLine statusLine = httpresponse.getStatusLine();
                // On a non-200 status the content stream is closed before throwing. The catch
                // below then leaves response null.
                if(statusLine.getStatusCode() != HttpStatus.SC_OK){
                    httpresponse.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }

                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The whole body is buffered in memory; ByteArrayOutputStream.toString decodes it
                // with the platform default charset.
                httpresponse.getEntity().writeTo(out);
                out.close();
                // Create response
                response=out.toString();

            } catch (Exception e) {
                // The dialog is dismissed here on failure, so onPostExecute's null branch does not
                // dismiss it again.
                progress.dismiss();Log.d("hata",e.toString());
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result means the request failed; the toast is shown and Veriisle is skipped.
            if(result == null){
                Toast.makeText(context, context.getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
                return;
            }
            Veriisle(result);
        }
    }


    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the first check short-circuits and returns false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for use by Football, the toasts and the connectivity check.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events; the listener set
        // below replaces any set on an earlier resume.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled. It is consumed even when nothing is
                // popped, while the key press returns false and is left to other handlers.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // The title is restored before popping, so the screen underneath shows the
                    // title it passed as backtitle.
                    getLifecycleActivity().setTitle(backtitle);
                    FragmentManager mFragmentManager = getFragmentManager();
                    if (mFragmentManager != null && mFragmentManager.getBackStackEntryCount() > 0) {
                        // Pops the top entry, which is this fragment when it was pushed the way
                        // GotoTeamDetay pushes fragments.
                        mFragmentManager.popBackStackImmediate();
                    }
                    return true;
                }
                return false;
            }
        } );


    }

}
