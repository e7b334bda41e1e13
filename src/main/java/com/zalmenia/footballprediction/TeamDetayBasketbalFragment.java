/*
 * Downloads one team's web page in the background, parses it with Jsoup and fills a basketball
 * team detail screen: a logo, the team name, three switchable statistics tabs and a list of past
 * matches. onCreate reads the link and titles from the arguments, and onCreateView picks the image
 * host by device language and calls Football. Football checks connectivity, shows a progress
 * dialog, copies the link into futball_linkleri and starts Calisma, whose result goes to Veriisle
 * only while the fragment still has a view. Veriisle stores the tab sections in tabContiner and
 * wires the tab buttons, which call BtnTabsAktivate and then Tabs. The back key, hooked in
 * onResume, restores the previous title and pops the back stack.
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
 * A simple {@link Fragment} subclass.
 */
public class TeamDetayBasketbalFragment extends EskiFragment {

    /**
     * URL that Calisma downloads; Football copies link into it right before starting the task,
     * because execute is called with no arguments and the task reads this field instead.
     */
    String futball_linkleri;
    String baslik;

    Context context;
    /**
     * DIL is the device language code read in onCreateView; link is the page address from the
     * arguments with spaces already encoded.
     */
    String DIL,link;
    View root;
    /**
     * Prefix for the relative logo path found in the page; onCreateView replaces it when the
     * device language is "tr".
     */
    String BaseUrl = "http://www.vitibet.com";

    boolean tips = false;
    /**
     * Created in Football and dismissed on download failure, at the end of Veriisle, or in
     * onDestroyView, whichever comes first.
     */
    ProgressDialog progress;

    LinearLayout btnTab1,btnTab2,btnTab3,genel_continer;

    TextView btn_tab1_1,btn_tab2_1,btn_tab3_1;

    /**
     * Filled by Veriisle and read by Tabs with the tab index 0 to 2; until Veriisle has set it,
     * Tabs fails inside its own catch and changes nothing.
     */
    Elements tabContiner;
    /**
     * Title put back on the activity when the back key is released.
     */
    String backtitle;

    public TeamDetayBasketbalFragment() {
        // Required empty public constructor
    }


    /**
     * Missing argument keys fall back to empty strings; spaces in the link become "%20" so the
     * address can be requested as is, for example "team a b" becomes "team%20a%20b".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        link = bundle.getString("link","");
        link = link.replace(" ","%20");

        baslik = bundle.getString("baslik","");
        backtitle = bundle.getString("backtitle","");
    }

    /**
     * The host is chosen before Football runs so the logo URL built later in Veriisle uses it; the
     * load starts each time the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_team_detay_basketbal, container, false);

        DIL = Locale.getDefault().getLanguage();

        if(DIL.equals("tr")){
            BaseUrl = "http://www.vitisport.se";
        }

        btn_tab1_1 = root.findViewById(R.id.btn_tab1_1);
        btn_tab2_1 = root.findViewById(R.id.btn_tab2_1);
        btn_tab3_1 = root.findViewById(R.id.btn_tab3_1);

        getLifecycleActivity().setTitle("Team details");

        Football();
        return root;
    }

    /**
     * Looks the three tab containers up through the activity and gives each a click listener that
     * restyles the tabs first and then redraws the statistics for index 0, 1 or 2. Veriisle calls
     * this, so the tabs only react once a page has been parsed.
     */
    void BtnTabs(){
        btnTab1 = getLifecycleActivity().findViewById(R.id.btn_tab1);
        btnTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BtnTabsAktivate(0);
                Tabs(0);
            }
        });
        btnTab2 = getLifecycleActivity().findViewById(R.id.btn_tab2);
        btnTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BtnTabsAktivate(1);
                Tabs(1);
            }
        });
        btnTab3 = getLifecycleActivity().findViewById(R.id.btn_tab3);
        btnTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BtnTabsAktivate(2);
                Tabs(2);
            }
        });
    }

    /**
     * Resets all three tabs to a white background with underline-coloured text, then inverts those
     * two colours on the chosen tab. A value other than 0, 1 or 2 leaves every tab in the reset
     * state. The chosen label is looked up again through the activity before it is recoloured.
     */
    void BtnTabsAktivate(int deger){
        btnTab1.setBackgroundColor(getResources().getColor(R.color.white));
        btn_tab1_1.setTextColor(getResources().getColor(R.color.top_all_lagues_item_underline));
        btnTab2.setBackgroundColor(getResources().getColor(R.color.white));
        btn_tab2_1.setTextColor(getResources().getColor(R.color.top_all_lagues_item_underline));
        btnTab3.setBackgroundColor(getResources().getColor(R.color.white));
        btn_tab3_1.setTextColor(getResources().getColor(R.color.top_all_lagues_item_underline));
        if(deger==0){
            btnTab1.setBackgroundColor(getResources().getColor(R.color.top_all_lagues_item_underline));
            btn_tab1_1 = getLifecycleActivity().findViewById(R.id.btn_tab1_1);
            btn_tab1_1.setTextColor(getResources().getColor(R.color.white));

        }else if(deger==1){
            btnTab2.setBackgroundColor(getResources().getColor(R.color.top_all_lagues_item_underline));
            btn_tab2_1 = getLifecycleActivity().findViewById(R.id.btn_tab2_1);
            btn_tab2_1.setTextColor(getResources().getColor(R.color.white));
        }else if(deger==2){
            btnTab3.setBackgroundColor(getResources().getColor(R.color.top_all_lagues_item_underline));
            btn_tab3_1 = getLifecycleActivity().findViewById(R.id.btn_tab3_1);
            btn_tab3_1.setTextColor(getResources().getColor(R.color.white));
        }
    }



    /**
     * Builds the whole screen from the downloaded HTML. Any missing element, null from first() or
     * index out of range jumps to the catch, which dismisses the dialog, shows a toast and still
     * reveals the content container, so the screen shows whatever was filled before the failure.
     */
    private void Veriisle(String situs) {
        try {
            BtnTabs();
            LinearLayout gecmis_maclar_continer = getView().findViewById(R.id.gecmis_maclar_continer);

            // Old match rows are removed first so a reload does not append a second copy of the
            // list.
            if (gecmis_maclar_continer.getChildCount()>0){gecmis_maclar_continer.removeAllViews();}

            Document doc = Jsoup.parse(situs, "UTF-8");

            Element satir = doc.getElementById("pravy-sloupec-vlevo");

            // first() yields null when no element has this class, which raises an exception and
            // lands in the catch below; this is also what happens when Calisma returned the URL
            // text instead of a page.
            Elements yukaridakiler = doc.getElementsByClass("profilnadpis").first().select("tr");

            ImageView takim_logo_1_detay = getLifecycleActivity().findViewById(R.id.takim_logo_1_detay);
            // The first header row holds the logo in cell 0 and the name in cell 1; a leading "./"
            // in the image path becomes "/", so "./img/logo.png" turns into BaseUrl +
            // "/img/logo.png".
            String takim_1_logo = yukaridakiler.get(0).child(0).select("img").attr("src").replace("./","/");
            takim_1_logo = BaseUrl + takim_1_logo;
            Uri myUri = Uri.parse(takim_1_logo);
            Glide.with(getContext()).load(myUri).into(takim_logo_1_detay);

            TextView takim_adi_detay = getLifecycleActivity().findViewById(R.id.takim_adi_detay);
            takim_adi_detay.setText(yukaridakiler.get(0).child(1).text().toString().trim());

            // Several elements share this id; the code needs at least three, one per tab button,
            // in page order.
            tabContiner = doc.select("#profil-statistika-0");

            // Shows the first tab's numbers before the labels are set; no tab is restyled here.
            // Each label is the text of the first row of the first table in its section.
            Tabs(0);
            btn_tab1_1.setText(tabContiner.get(0).select("table").get(0).select("tr").get(0).text().toString().trim());
            btn_tab2_1.setText(tabContiner.get(1).select("table").get(0).select("tr").get(0).text().toString().trim());
            btn_tab3_1.setText(tabContiner.get(2).select("table").get(0).select("tr").get(0).text().toString().trim());

            Log.d("asd",baslik);

            // Each row of the element with this id becomes one inflated match line: cell 0 is the
            // date, cells 1 and 2 the two teams, cells 3 and 5 the points joined with a colon, for
            // example "88" and "79" give "88:79", and cell 7 carries the bgcolor that decides the
            // result badge. A row with fewer than eight cells stops the loop and goes to the
            // catch.
            Element baslika = doc.select("#profil-odehrano").first();
            Elements gecmis_mac = baslika.select("tr");

            for (int s = 0;s<gecmis_mac.size();s++){
                // Inflated without a parent and attached afterwards by addView at the end of the
                // loop body.
                View gecmis_maclar = getLayoutInflater().inflate(R.layout.team_detay_yapilan_maclar_continer, null);

                TextView team_tarih = gecmis_maclar.findViewById(R.id.team_tarih);
                team_tarih.setText(gecmis_mac.get(s).child(0).text().toString().trim());

                TextView team_name_1 = gecmis_maclar.findViewById(R.id.team_name_1);
                team_name_1.setText(gecmis_mac.get(s).child(1).text().toString().trim());
                String team_bold_1 = gecmis_mac.get(s).child(1).attr("class");
                TextTakimAdiBold(team_name_1,team_bold_1);

                TextView team_name_2 = gecmis_maclar.findViewById(R.id.team_name_2);
                team_name_2.setText(gecmis_mac.get(s).child(2).text().toString().trim());
                String team_bold_2 = gecmis_mac.get(s).child(2).attr("class");
                TextTakimAdiBold(team_name_2,team_bold_2);

                TextView team_skor = gecmis_maclar.findViewById(R.id.team_skor);
                team_skor.setText(gecmis_mac.get(s).child(3).text().toString().trim() + ":" + gecmis_mac.get(s).child(5).text().toString().trim());

                TextView team_sonuc = gecmis_maclar.findViewById(R.id.team_sonuc);
                String oyun_sonuc = gecmis_mac.get(s).child(7).attr("bgcolor");
                TextRenkBelirle(team_sonuc,oyun_sonuc);

                gecmis_maclar_continer.addView(gecmis_maclar);
            }

            genel_continer = getLifecycleActivity().findViewById(R.id.genel_continer);
            genel_continer.setVisibility(View.VISIBLE);
            progress.dismiss();
        } catch (Exception ex) {
            progress.dismiss();
            Toast.makeText(getLifecycleActivity(), "Error, report us the  error!", Toast.LENGTH_LONG).show();

            genel_continer = getLifecycleActivity().findViewById(R.id.genel_continer);
            genel_continer.setVisibility(View.VISIBLE);
        }

        // Runs after both the success and the failure path, so the container ends up visible
        // either way.
        genel_continer = getLifecycleActivity().findViewById(R.id.genel_continer);
        genel_continer.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the statistics views from the four tables of section aktivtab. Table 0: row 1 is the
     * points line, rows 2, 3 and 4 are wins, draws and losses, each with cell 0 the label, cell 1
     * the count and cell 2 the percentage. Table 1 row 0 gives two column titles. Table 2 rows 0
     * to 4 are scored, received, total, under and over with label, count and average. Table 3 has
     * titles in rows 0 and 3, scored yes/no in rows 1 and 2, received yes/no in rows 4 and 5.
     */
    void Tabs(int aktivtab){
        try {

            Elements genelstats = tabContiner.get(aktivtab).select("table");
            Elements genelstats_1 = genelstats.get(0).select("tr");

            TextView all_pts = getLifecycleActivity().findViewById(R.id.all_pts);
            all_pts.setText(genelstats_1.get(1).text().toString().trim());

            TextView all_wins_bolum = getLifecycleActivity().findViewById(R.id.all_wins_bolum);
            // Spaces are stripped from counts and percentages, so "12 / 20" is shown as "12/20";
            // labels keep their spaces.
            all_wins_bolum.setText(genelstats_1.get(2).child(1).text().toString().trim().replace(" ",""));
            TextView wins = root.findViewById(R.id.wins);wins.setText(genelstats_1.get(2).child(0).text().toString().trim().replace(" ",""));

            TextView all_draw_bolum = getLifecycleActivity().findViewById(R.id.all_draw_bolum);
            all_draw_bolum.setText(genelstats_1.get(3).child(1).text().toString().trim().replace(" ",""));
            TextView draws = root.findViewById(R.id.draws);draws.setText(genelstats_1.get(3).child(0).text().toString().trim().replace(" ",""));

            TextView all_losses_bolum = getLifecycleActivity().findViewById(R.id.all_losses_bolum);
            all_losses_bolum.setText(genelstats_1.get(4).child(1).text().toString().trim().replace(" ",""));
            TextView losses = root.findViewById(R.id.losses);losses.setText(genelstats_1.get(4).child(0).text().toString().trim().replace(" ",""));

            TextView all_wins_yuzde = getLifecycleActivity().findViewById(R.id.all_wins_yuzde);
            all_wins_yuzde.setText(genelstats_1.get(2).child(2).text().toString().trim().replace(" ",""));

            TextView all_draw_yuzde = getLifecycleActivity().findViewById(R.id.all_draw_yuzde);
            all_draw_yuzde.setText(genelstats_1.get(3).child(2).text().toString().trim().replace(" ",""));

            TextView all_losses_yuzde = getLifecycleActivity().findViewById(R.id.all_losses_yuzde);
            all_losses_yuzde.setText(genelstats_1.get(4).child(2).text().toString().trim().replace(" ",""));



            // From here on, any failure is swallowed by the empty catch, so views already set keep
            // the new tab's values while the rest keep the previous tab's values.
            Elements genelstats_2 = genelstats.get(1).select("tr");

            TextView title_goller = root.findViewById(R.id.title_goller);
            title_goller.setText(genelstats_2.get(0).child(0).text().toString().trim());
            TextView title_avg = root.findViewById(R.id.title_avg);
            title_avg.setText(genelstats_2.get(0).child(1).text().toString().trim());



            Elements genelstats_3 = genelstats.get(2).select("tr");

            TextView all_goals_scored_bolum = getLifecycleActivity().findViewById(R.id.all_goals_scored_bolum);
            all_goals_scored_bolum.setText(genelstats_3.get(0).child(1).text().toString().trim().replace(" ",""));
            TextView all_goals_scored = root.findViewById(R.id.all_goals_scored);all_goals_scored.setText(genelstats_3.get(0).child(0).text().toString().trim());

            TextView all_goals_received_bolum = getLifecycleActivity().findViewById(R.id.all_goals_received_bolum);
            all_goals_received_bolum.setText(genelstats_3.get(1).child(1).text().toString().trim().replace(" ",""));
            TextView all_goals_received = root.findViewById(R.id.all_goals_received);all_goals_received.setText(genelstats_3.get(1).child(0).text().toString().trim());

            TextView all_goals_total_bolum = getLifecycleActivity().findViewById(R.id.all_goals_total_bolum);
            all_goals_total_bolum.setText(genelstats_3.get(2).child(1).text().toString().trim().replace(" ",""));
            TextView all_goals_total = root.findViewById(R.id.all_goals_total);all_goals_total.setText(genelstats_3.get(2).child(0).text().toString().trim());

            TextView all_goals_under_bolum = getLifecycleActivity().findViewById(R.id.all_goals_under_bolum);
            all_goals_under_bolum.setText(genelstats_3.get(3).child(1).text().toString().trim().replace(" ",""));
            TextView all_goals_under = root.findViewById(R.id.all_goals_under);all_goals_under.setText(genelstats_3.get(3).child(0).text().toString().trim());

            TextView all_goals_over_bolum = getLifecycleActivity().findViewById(R.id.all_goals_over_bolum);
            all_goals_over_bolum.setText(genelstats_3.get(4).child(1).text().toString().trim().replace(" ",""));
            TextView all_goals_over = root.findViewById(R.id.all_goals_over);all_goals_over.setText(genelstats_3.get(4).child(0).text().toString().trim());


            TextView all_goals_scored_avg = getLifecycleActivity().findViewById(R.id.all_goals_scored_avg);
            all_goals_scored_avg.setText(genelstats_3.get(0).child(2).text().toString().trim().replace(" ",""));

            TextView all_goals_received_avg = getLifecycleActivity().findViewById(R.id.all_goals_received_avg);
            all_goals_received_avg.setText(genelstats_3.get(1).child(2).text().toString().trim().replace(" ",""));

            TextView all_goals_total_avg = getLifecycleActivity().findViewById(R.id.all_goals_total_avg);
            all_goals_total_avg.setText(genelstats_3.get(2).child(2).text().toString().trim().replace(" ",""));

            TextView all_goals_under_avg = getLifecycleActivity().findViewById(R.id.all_goals_under_avg);
            all_goals_under_avg.setText(genelstats_3.get(3).child(2).text().toString().trim().replace(" ",""));

            TextView all_goals_over_avg = getLifecycleActivity().findViewById(R.id.all_goals_over_avg);
            all_goals_over_avg.setText(genelstats_3.get(4).child(2).text().toString().trim().replace(" ",""));

            Elements genelstats_4 = genelstats.get(3).select("tr");

            TextView title_goal_scored = getLifecycleActivity().findViewById(R.id.title_goal_scored);
            title_goal_scored.setText(genelstats_4.get(0).child(0).text().toString().trim());

            TextView title_goal_recived = getLifecycleActivity().findViewById(R.id.title_goal_recived);
            title_goal_recived.setText(genelstats_4.get(3).child(0).text().toString().trim());


            TextView all_matches_scored_yes_x = getLifecycleActivity().findViewById(R.id.all_matches_scored_yes_x);
            all_matches_scored_yes_x.setText(genelstats_4.get(1).child(1).text().toString().trim().replace(" ",""));
            TextView title_goal_scored_yes = root.findViewById(R.id.title_goal_scored_yes);title_goal_scored_yes.setText(genelstats_4.get(1).child(0).text().toString().trim());

            TextView all_matches_scored_no_x = getLifecycleActivity().findViewById(R.id.all_matches_scored_no_x);
            all_matches_scored_no_x.setText(genelstats_4.get(2).child(1).text().toString().trim().replace(" ",""));
            TextView title_goal_scored_no = root.findViewById(R.id.title_goal_scored_no);title_goal_scored_no.setText(genelstats_4.get(2).child(0).text().toString().trim());

            TextView all_matches_scored_yes_yuzde = getLifecycleActivity().findViewById(R.id.all_matches_scored_yes_yuzde);
            all_matches_scored_yes_yuzde.setText(genelstats_4.get(1).child(2).text().toString().trim().replace(" ",""));

            TextView all_matches_scored_no_yuzde = getLifecycleActivity().findViewById(R.id.all_matches_scored_no_yuzde);
            all_matches_scored_no_yuzde.setText(genelstats_4.get(2).child(2).text().toString().trim().replace(" ",""));



            TextView all_matches_received_yes_x = getLifecycleActivity().findViewById(R.id.all_matches_received_yes_x);
            all_matches_received_yes_x.setText(genelstats_4.get(4).child(1).text().toString().trim().replace(" ",""));
            TextView title_goal_recived_yes = root.findViewById(R.id.title_goal_recived_yes);title_goal_recived_yes.setText(genelstats_4.get(4).child(0).text().toString().trim());

            TextView all_matches_received_no_x = getLifecycleActivity().findViewById(R.id.all_matches_received_no_x);
            all_matches_received_no_x.setText(genelstats_4.get(5).child(1).text().toString().trim().replace(" ",""));
            TextView title_goal_recived_no = root.findViewById(R.id.title_goal_recived_no);title_goal_recived_no.setText(genelstats_4.get(5).child(0).text().toString().trim());

            TextView all_matches_received_yes_yuzde = getLifecycleActivity().findViewById(R.id.all_matches_received_yes_yuzde);
            all_matches_received_yes_yuzde.setText(genelstats_4.get(4).child(2).text().toString().trim().replace(" ",""));

            TextView all_matches_received_no_yuzde = getLifecycleActivity().findViewById(R.id.all_matches_received_no_yuzde);
            all_matches_received_no_yuzde.setText(genelstats_4.get(5).child(2).text().toString().trim().replace(" ",""));

        }catch (Exception ex){

        }



    }


    /**
     * Sets the name to the siyah colour only when the cell's class equals this exact string; any
     * other class, including an empty one, leaves the layout colour.
     */
    void TextTakimAdiBold(TextView takimadi,String boldyazi){
        if(boldyazi.equals("nazevtymuodehranoprofilzvyrazneny")){
            takimadi.setTextColor(getResources().getColor(R.color.siyah));
        }
    }

    /**
     * Matches by substring in the order red, green, lightblue, giving L, W or D with a matching
     * background; "lightblue" contains neither earlier word, so it reaches its branch. Any other
     * colour leaves the view as inflated.
     */
    void TextRenkBelirle(TextView yaziyeri,String yazirenk){
        if(yazirenk.contains("red")){
            yaziyeri.setBackgroundColor(getResources().getColor(R.color.mac_red));
            yaziyeri.setText("L");
        }else if(yazirenk.contains("green")){
            yaziyeri.setBackgroundColor(getResources().getColor(R.color.mac_green));
            yaziyeri.setText("W");
        }else if(yazirenk.contains("lightblue")){
            yaziyeri.setBackgroundColor(getResources().getColor(R.color.mac_blue));
            yaziyeri.setText("D");
        }
    }

    /**
     * Fetches futball_linkleri off the main thread and hands the body to onPostExecute. A non-200
     * status closes the content stream and throws, so it takes the same catch path as a network
     * error; the connection manager is shut down in every case.
     */
    public class Calisma extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // On failure the link itself is returned
            String webContent = futball_linkleri;
            String jsonUrl = futball_linkleri;
            HttpClient httpclient = new DefaultHttpClient();
            try {

                HttpResponse response = httpclient.execute(new HttpGet(jsonUrl));
                StatusLine statusLine = response.getStatusLine();
                if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    response.getEntity().writeTo(out);
                    out.close();
                    // toString() decodes the bytes with the platform default charset.
                    webContent = out.toString();

                } else {
                    //Closes the connection.
                    response.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (Exception ex) {
                // After a failure the URL text is returned and then parsed by Veriisle, which
                // finds none of the expected elements and shows its error toast.
                progress.dismiss();
                Log.d("hata", ex.toString());

            } finally {
                httpclient.getConnectionManager().shutdown();
            }
            return webContent;
        }

        @Override
        protected void onPostExecute(String situs) {
            super.onPostExecute(situs);
            // The view is gone when the user left before the download finished; returning here
            // keeps Veriisle from touching views that no longer exist.
            if (getView() == null) {
                return;
            }
            Veriisle(situs);
        }
    }




    /**
     * Kept so Football can build the dialog and check connectivity from onCreateView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The dialog is dismissed here so it does not stay on screen after the view is torn down
     * mid-download.
     */
    @Override
    public void onDestroyView() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroyView();
    }


    /**
     * Without a connection only a toast is shown and no request is started, so tabContiner stays
     * unset and no tab listeners are attached.
     */
    public void Football() {

        if (isNetworkAvailable(context)) {
            progress = ProgressDialog.show(context, "Please wait !",
                    "Loading data...", true);

            futball_linkleri = link;

            Calisma calismaTask = new Calisma();
            calismaTask.execute();
        } else {
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * getActiveNetworkInfo returns null when there is no active network; both checks must pass for
     * true.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected();
    }

    /**
     * The root view is made focusable and focused so it receives key events. Only ACTION_UP is
     * handled, so one back press acts once: the title is restored, the top back stack entry is
     * popped synchronously when one exists, and the event is consumed; every other key returns
     * false.
     */
    @Override
    public void onResume() {
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        getLifecycleActivity().setTitle(backtitle);
                        // handle back button's click listener
                        FragmentManager manager = getFragmentManager();
                        if(manager!=null){
                            if (manager.getBackStackEntryCount() > 0) {
                                manager.popBackStackImmediate();
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });


    }

}
