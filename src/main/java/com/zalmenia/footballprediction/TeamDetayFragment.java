/*
 * Shows a single team's profile: it downloads an HTML page for the team on a background task,
 * parses it with Jsoup, and fills in the team header, three switchable statistics tabs and a list
 * of played matches. The flow is onAttach, which stores the context, then onCreateView, which
 * calls Football to start Calisma, whose onPostExecute passes the page text to Veriisle. Veriisle
 * stores the three statistics containers in tabContiner, and Tabs reads that field whenever a tab
 * button is pressed. The shared progress dialog is opened in Football and closed on success, on
 * failure or when the view is gone. A banner ad is also loaded, and onResume handles the back key.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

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

/**
 * Holds the parsed page state between the network callback and later tab clicks, so tabContiner
 * must be set by Veriisle before Tabs can show anything.
 */
public class TeamDetayFragment extends EskiFragment {
    View root;
    Context context;
    /**
     * Page address taken from the fragment arguments, with spaces already encoded.
     */
    String link;
    String baslik, backtitle;
    /**
     * Created in Football and dismissed by Calisma or Veriisle; it is null until Football has
     * found a network.
     */
    ProgressDialog progress;
    /**
     * Copy of link read by the background task.
     */
    String futball_linkleri;
    LinearLayout btnTab1, btnTab2, btnTab3;
    TextView btn_tab1_1, btn_tab2_1, btn_tab3_1;
    /**
     * The three statistics containers, in page order; index 0 to 2 matches tab buttons 1 to 3.
     */
    Elements tabContiner;
    boolean tips = false;
    LinearLayout genel_continer;
    /**
     * Used only as the prefix for the team logo path; the page itself is fetched from link.
     */
    String BaseUrl = "http://www.vitibet.com";
    String DIL;
    public AdView bannerAdmob;
    /**
     * Reads the arguments bundle, which must be present, because getArguments returning null would
     * throw here; missing keys default to empty strings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // HttpGet parses its argument as a URI, and a raw space is not allowed there, so "a b" is
        // sent as "a%20b".
        link = bundle.getString("link", "").replace(" ", "%20");
        baslik = bundle.getString("baslik", "");
        backtitle = bundle.getString("backtitle", "");
    }

    /**
     * Inflates the layout, picks the logo base URL from the device language and starts the
     * download; Football relies on context, which onAttach has already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_team_detay, container, false);
        DIL = Locale.getDefault().getLanguage();
        // For a "tr" locale the logo prefix changes; nothing else depends on DIL.
        if (DIL.equals("tr"))
            BaseUrl = "http://www.vitisport.se";
        btn_tab1_1 = root.findViewById(R.id.btn_tab1_1);
        btn_tab2_1 = root.findViewById(R.id.btn_tab2_1);
        btn_tab3_1 = root.findViewById(R.id.btn_tab3_1);
        getLifecycleActivity().setTitle("Team details");
        Football();
        BannerlariYukle();
        return root;
    }

    /**
     * Wires the three tab buttons, which are looked up in the activity, so the fragment view must
     * already be attached; it is called from Veriisle once the page has arrived.
     */
    void BtnTabs() {
        btnTab1 = getLifecycleActivity().findViewById(R.id.btn_tab1);
        btnTab1.setOnClickListener(v -> {
            BtnTabsAktivate(0);
            Tabs(0);
        });

        btnTab2 = getLifecycleActivity().findViewById(R.id.btn_tab2);
        btnTab2.setOnClickListener(v -> {
            BtnTabsAktivate(1);
            Tabs(1);
        });

        btnTab3 = getLifecycleActivity().findViewById(R.id.btn_tab3);
        btnTab3.setOnClickListener(v -> {
            BtnTabsAktivate(2);
            Tabs(2);
        });
    }

    /**
     * Resets all three buttons to a white background with underline-colored text, then inverts the
     * colors of the selected one; any value other than 0, 1 or 2 leaves all three unselected.
     */
    void BtnTabsAktivate(int selectButton) {
        btnTab1.setBackgroundColor(getResources().getColor(R.color.white));
        btn_tab1_1.setTextColor(getResources().getColor(R.color.top_all_lagues_item_underline));
        btnTab2.setBackgroundColor(getResources().getColor(R.color.white));
        btn_tab2_1.setTextColor(getResources().getColor(R.color.top_all_lagues_item_underline));
        btnTab3.setBackgroundColor(getResources().getColor(R.color.white));
        btn_tab3_1.setTextColor(getResources().getColor(R.color.top_all_lagues_item_underline));
        if (selectButton == 0) {
            btnTab1.setBackgroundColor(getResources().getColor(R.color.top_all_lagues_item_underline));
            // Re-looks up the label from the activity, replacing the reference found in
            // onCreateView.
            btn_tab1_1 = getLifecycleActivity().findViewById(R.id.btn_tab1_1);
            btn_tab1_1.setTextColor(getResources().getColor(R.color.white));
        } else if (selectButton == 1) {
            btnTab2.setBackgroundColor(getResources().getColor(R.color.top_all_lagues_item_underline));
            btn_tab2_1 = getLifecycleActivity().findViewById(R.id.btn_tab2_1);
            btn_tab2_1.setTextColor(getResources().getColor(R.color.white));
        } else if (selectButton == 2) {
            btnTab3.setBackgroundColor(getResources().getColor(R.color.top_all_lagues_item_underline));
            btn_tab3_1 = getLifecycleActivity().findViewById(R.id.btn_tab3_1);
            btn_tab3_1.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Runs on the main thread with the downloaded text, which is the request URL itself when the
     * download failed, because doInBackground starts from that value. Any missing element throws,
     * and the catch closes the dialog and shows a toast.
     */
    private void Veriisle(String agString) {
        try {
            BtnTabs();
            LinearLayout gecmislistesi = getView().findViewById(R.id.gecmis_maclar_continer);
            // Clears rows from an earlier load so the list is not appended twice.
            if (gecmislistesi.getChildCount() > 0) {
                gecmislistesi.removeAllViews();
            }
            Document doc = Jsoup.parse(agString, "UTF-8");
            doc.getElementById("pravy-sloupec-vlevo");
            // The header table's first row holds the logo in cell 0 and the team name in cell 1;
            // if no element has the class, first() returns null and the method jumps to the catch.
            Elements takimlar = doc.getElementsByClass("profilnadpis").first().select("tr");
            ImageView takimlogo = getLifecycleActivity().findViewById(R.id.takim_logo_1_detay);
            // logo src is relative to the site root ("./..."), so prefix it with the base URL
            String takimlogo1 = BaseUrl + takimlar.get(0).child(0).select("img").attr("src").replace("./", "/");
            Uri uri = Uri.parse(takimlogo1);
            Glide.with(getContext()).load(uri).into(takimlogo);
            TextView takimadi = getLifecycleActivity().findViewById(R.id.takim_adi_detay);
            takimadi.setText(takimlar.get(0).child(1).text().toString().trim());
            // The comma selector returns matches in document order, not in the order written, so
            // tab indexes follow the page layout.
            tabContiner = doc.select("#profil-statistika-0, #profil-statistika-1, #profil-statistika-2");
            // Shows the first tab's numbers; the button colors are not set until a button is
            // clicked.
            Tabs(0);
            // Each tab label is the text of the first row of that container's first table.
            btn_tab1_1.setText(tabContiner.get(0).select("table").get(0).select("tr").get(0).text().toString().trim());
            btn_tab2_1.setText(tabContiner.get(1).select("table").get(0).select("tr").get(0).text().toString().trim());
            btn_tab3_1.setText(tabContiner.get(2).select("table").get(0).select("tr").get(0).text().toString().trim());
            Log.d("asd", baslik);
            // Each row of the played matches table becomes one inflated row view.
            Elements sonmaclar = doc.select("#profil-odehrano").first().select("tr");
            for (int i = 0; i < sonmaclar.size(); i++) {
                View team_yapilan_mac = getLayoutInflater().inflate(R.layout.team_detay_yapilan_maclar_continer, null);
                TextView team_tarih = team_yapilan_mac.findViewById(R.id.team_tarih);
                // Cell 0 is the date; cells 1 and 2 are the two team names.
                team_tarih.setText(sonmaclar.get(i).child(0).text().toString().trim());
                TextView team_name_1 = team_yapilan_mac.findViewById(R.id.team_name_1);
                team_name_1.setText(sonmaclar.get(i).child(1).text().toString().trim());
                TextTakimAdiBold(team_name_1, sonmaclar.get(i).child(1).attr("class"));
                TextView team_name_2 = team_yapilan_mac.findViewById(R.id.team_name_2);
                team_name_2.setText(sonmaclar.get(i).child(2).text().toString().trim());
                TextTakimAdiBold(team_name_2, sonmaclar.get(i).child(2).attr("class"));
                TextView team_skor = team_yapilan_mac.findViewById(R.id.team_skor);
                // Cells 3 and 5 are joined with a colon, so "2" and "1" show as "2:1"; cell 4 is
                // skipped.
                team_skor.setText(sonmaclar.get(i).child(3).text().toString().trim() + ":" + sonmaclar.get(i).child(5).text().toString().trim());
                TextView team_sonuc = team_yapilan_mac.findViewById(R.id.team_sonuc);
                // The result letter comes from cell 7's bgcolor attribute rather than from its
                // text.
                TextRenkBelirle(team_sonuc, sonmaclar.get(i).child(7).attr("bgcolor"));
                gecmislistesi.addView(team_yapilan_mac);
            }
            // Reveals the content block whether or not parsing succeeded.
            genel_continer = root.findViewById(R.id.genel_continer);
            genel_continer.setVisibility(View.VISIBLE);
            progress.dismiss();
        } catch (Exception e) {
            progress.dismiss();
            Toast.makeText(getLifecycleActivity(), "Error,"+ " report us the  error!", Toast.LENGTH_LONG).show();
            genel_continer = root.findViewById(R.id.genel_continer);
            genel_continer.setVisibility(View.VISIBLE);
        }
        genel_continer = root.findViewById(R.id.genel_continer);
        genel_continer.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the statistics views from tab secilengun's tables. Any missing table, row or cell
     * throws, and the empty catch stops the filling at that point, leaving fields already set and
     * keeping the old values in the rest. Views are found both in root and in the activity, so the
     * fragment must be attached.
     */
    void Tabs(int secilengun) {
        try {
            Elements tabContiner_1 = tabContiner.get(secilengun).select("table");
            // In table 0, row 1 is the points line and rows 2, 3 and 4 are wins, draws and losses;
            // in each, cell 0 is the count view, cell 1 the _bolum view and cell 2 the _yuzde
            // view.
            Elements statistika_1 = tabContiner_1.get(0).select("tr");
            TextView all_pts = getLifecycleActivity().findViewById(R.id.all_pts);
            all_pts.setText(statistika_1.get(1).text().toString().trim());
            TextView all_wins_bolum = getLifecycleActivity().findViewById(R.id.all_wins_bolum);
            // Removing spaces turns a cell such as "5 / 10" into "5/10".
            all_wins_bolum.setText(statistika_1.get(2).child(1).text().toString().trim().replace(" ", ""));
           TextView wins = root.findViewById(R.id.wins);
            wins.setText(statistika_1.get(2).child(0).text().toString().trim().replace(" ", ""));
            TextView all_draw_bolum = getLifecycleActivity().findViewById(R.id.all_draw_bolum);
            all_draw_bolum.setText(statistika_1.get(3).child(1).text().toString().trim().replace(" ", ""));

            TextView draws = root.findViewById(R.id.draws);
            draws.setText(statistika_1.get(3).child(0).text().toString().trim().replace(" ", ""));

            TextView all_losses_bolum = getLifecycleActivity().findViewById(R.id.all_losses_bolum);
            all_losses_bolum.setText(statistika_1.get(4).child(1).text().toString().trim().replace(" ", ""));

            TextView losses = root.findViewById(R.id.losses);
            losses.setText(statistika_1.get(4).child(0).text().toString().trim().replace(" ", ""));

            TextView all_wins_yuzde = getLifecycleActivity().findViewById(R.id.all_wins_yuzde);
            all_wins_yuzde.setText(statistika_1.get(2).child(2).text().toString().trim().replace(" ", ""));
            TextView all_draw_yuzde = getLifecycleActivity().findViewById(R.id.all_draw_yuzde);
            all_draw_yuzde.setText(statistika_1.get(3).child(2).text().toString().trim().replace(" ", ""));
            TextView all_losses_yuzde = getLifecycleActivity().findViewById(R.id.all_losses_yuzde);
            all_losses_yuzde.setText(statistika_1.get(4).child(2).text().toString().trim().replace(" ", ""));
            // Table 1 supplies only the two column titles from its first row.
            Elements statistika_goller1 = tabContiner_1.get(1).select("tr");
            TextView title_goller = root.findViewById(R.id.title_goller);
            title_goller.setText(statistika_goller1.get(0).child(0).text().toString().trim());

            TextView title_avg = root.findViewById(R.id.title_avg);
            title_avg.setText(statistika_goller1.get(0).child(1).text().toString().trim());
            // In table 2, rows 0 to 4 are scored, received, total, under and over; cell 0 is the
            // value, cell 1 the _bolum text and cell 2 the average.
            Elements statistika_goller2 = tabContiner_1.get(2).select("tr");
            TextView all_goals_scored_bolum = getLifecycleActivity().findViewById(R.id.all_goals_scored_bolum);
            all_goals_scored_bolum.setText(statistika_goller2.get(0).child(1).text().toString().trim().replace(" ", ""));

            TextView all_goals_scored = root.findViewById(R.id.all_goals_scored);
            all_goals_scored.setText(statistika_goller2.get(0).child(0).text().toString().trim());

            TextView all_goals_received_bolum = getLifecycleActivity().findViewById(R.id.all_goals_received_bolum);
            all_goals_received_bolum.setText(statistika_goller2.get(1).child(1).text().toString().trim().replace(" ", ""));

            TextView all_goals_received = root.findViewById(R.id.all_goals_received);
            all_goals_received.setText(statistika_goller2.get(1).child(0).text().toString().trim());

            TextView all_goals_total_bolum = getLifecycleActivity().findViewById(R.id.all_goals_total_bolum);
            all_goals_total_bolum.setText(statistika_goller2.get(2).child(1).text().toString().trim().replace(" ", ""));

            TextView all_goals_total = root.findViewById(R.id.all_goals_total);
            all_goals_total.setText(statistika_goller2.get(2).child(0).text().toString().trim());

            TextView all_goals_under_bolum = getLifecycleActivity().findViewById(R.id.all_goals_under_bolum);
            all_goals_under_bolum.setText(statistika_goller2.get(3).child(1).text().toString().trim().replace(" ", ""));

            TextView all_goals_under = root.findViewById(R.id.all_goals_under);
            all_goals_under.setText(statistika_goller2.get(3).child(0).text().toString().trim());

            TextView all_goals_over_bolum = getLifecycleActivity().findViewById(R.id.all_goals_over_bolum);
            all_goals_over_bolum.setText(statistika_goller2.get(4).child(1).text().toString().trim().replace(" ", ""));

            TextView all_goals_over = root.findViewById(R.id.all_goals_over);
            all_goals_over.setText(statistika_goller2.get(4).child(0).text().toString().trim());
            TextView all_goals_scored_avg = getLifecycleActivity().findViewById(R.id.all_goals_scored_avg);
            all_goals_scored_avg.setText(statistika_goller2.get(0).child(2).text().toString().trim().replace(" ", ""));
            TextView all_goals_received_avg = getLifecycleActivity().findViewById(R.id.all_goals_received_avg);
            all_goals_received_avg.setText(statistika_goller2.get(1).child(2).text().toString().trim().replace(" ", ""));
            TextView all_goals_total_avg = getLifecycleActivity().findViewById(R.id.all_goals_total_avg);
            all_goals_total_avg.setText(statistika_goller2.get(2).child(2).text().toString().trim().replace(" ", ""));
            TextView all_goals_under_avg = getLifecycleActivity().findViewById(R.id.all_goals_under_avg);
            all_goals_under_avg.setText(statistika_goller2.get(3).child(2).text().toString().trim().replace(" ", ""));
            TextView all_goals_over_avg = getLifecycleActivity().findViewById(R.id.all_goals_over_avg);
            all_goals_over_avg.setText(statistika_goller2.get(4).child(2).text().toString().trim().replace(" ", ""));

            // In table 3, rows 0 and 3 are section titles; rows 1 and 2 are scored yes and no,
            // rows 4 and 5 received yes and no, with cell 0 the label, cell 1 the _x count and
            // cell 2 the percentage.
            Elements statistika_goller3 = tabContiner_1.get(3).select("tr");
            TextView title_goal_scored = getLifecycleActivity().findViewById(R.id.title_goal_scored);
            title_goal_scored.setText(statistika_goller3.get(0).child(0).text().toString().trim());

            TextView title_goal_recived = getLifecycleActivity().findViewById(R.id.title_goal_recived);
            title_goal_recived.setText(statistika_goller3.get(3).child(0).text().toString().trim());
            TextView all_matches_scored_yes_x = getLifecycleActivity().findViewById(R.id.all_matches_scored_yes_x);
            all_matches_scored_yes_x.setText(statistika_goller3.get(1).child(1).text().toString().trim().replace(" ", ""));
            TextView title_goal_scored_yes = root.findViewById(R.id.title_goal_scored_yes);
            title_goal_scored_yes.setText(statistika_goller3.get(1).child(0).text().toString().trim());
            TextView all_matches_scored_no_x = getLifecycleActivity().findViewById(R.id.all_matches_scored_no_x);
            all_matches_scored_no_x.setText(statistika_goller3.get(2).child(1).text().toString().trim().replace(" ", ""));
            TextView title_goal_scored_no = root.findViewById(R.id.title_goal_scored_no);
            title_goal_scored_no.setText(statistika_goller3.get(2).child(0).text().toString().trim());
            TextView all_matches_scored_yes_yuzde = getLifecycleActivity().findViewById(R.id.all_matches_scored_yes_yuzde);
            all_matches_scored_yes_yuzde.setText(statistika_goller3.get(1).child(2).text().toString().trim().replace(" ", ""));
            TextView all_matches_scored_no_yuzde = getLifecycleActivity().findViewById(R.id.all_matches_scored_no_yuzde);
            all_matches_scored_no_yuzde.setText(statistika_goller3.get(2).child(2).text().toString().trim().replace(" ", ""));
            TextView all_matches_received_yes_x = getLifecycleActivity().findViewById(R.id.all_matches_received_yes_x);
            all_matches_received_yes_x.setText(statistika_goller3.get(4).child(1).text().toString().trim().replace(" ", ""));
            TextView title_goal_recived_yes = root.findViewById(R.id.title_goal_recived_yes);
            title_goal_recived_yes.setText(statistika_goller3.get(4).child(0).text().toString().trim());
            TextView all_matches_received_no_x = getLifecycleActivity().findViewById(R.id.all_matches_received_no_x);
            all_matches_received_no_x.setText(statistika_goller3.get(5).child(1).text().toString().trim().replace(" ", ""));
            TextView title_goal_recived_no = root.findViewById(R.id.title_goal_recived_no);
            title_goal_recived_no.setText(statistika_goller3.get(5).child(0).text().toString().trim());
            TextView all_matches_received_yes_yuzde = getLifecycleActivity().findViewById(R.id.all_matches_received_yes_yuzde);
            all_matches_received_yes_yuzde.setText(statistika_goller3.get(4).child(2).text().toString().trim().replace(" ", ""));
            TextView all_matches_received_no_yuzde = getLifecycleActivity().findViewById(R.id.all_matches_received_no_yuzde);
            all_matches_received_no_yuzde.setText(statistika_goller3.get(5).child(2).text().toString().trim().replace(" ", ""));
        } catch (Exception e) {
        }
    }

    /**
     * Darkens the name only when the cell's class equals that exact string; any other value,
     * including an empty one, keeps the layout's color.
     */
    void TextTakimAdiBold(TextView data, String css) {
        if (css.equals("nazevtymuodehranoprofilzvyrazneny"))
            data.setTextColor(getResources().getColor(R.color.siyah));
    }

    /**
     * Substring tests on the bgcolor value set both the color and a letter: red gives L, green
     * gives W, lightblue gives D. A value matching none of them leaves the cell as inflated.
     */
    void TextRenkBelirle(TextView data, String renk) {
        if (renk.contains("red")) {
            data.setBackgroundColor(getResources().getColor(R.color.mac_red));
            data.setText("L");
        } else if (renk.contains("green")) {
            data.setBackgroundColor(getResources().getColor(R.color.mac_green));
            data.setText("W");
        } else if (renk.contains("lightblue")) {
            data.setBackgroundColor(getResources().getColor(R.color.mac_blue));
            data.setText("D");
        }
    }

    /**
     * Without a network, only a toast is shown, so no dialog exists and the content block stays
     * hidden.
     */
    public void Football() {
        if (isNetworkAvailable(context)) {
            // The dialog is indeterminate and stays open until one of the dismiss calls.
            progress = ProgressDialog.show(context, "Please wait !", "Loading data...", true);
            futball_linkleri = link;
            new Calisma().execute();
        } else
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
    }


    /**
     * Downloads futball_linkleri off the main thread and hands the text to Veriisle; the execute
     * arguments are not used.
     */
    public class Calisma extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Starts as the URL, so on any exception the URL string is what gets returned.
            String cevapString = futball_linkleri;
            try {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(futball_linkleri);
                HttpResponse responseGet = client.execute(get);
                StatusLine statusLine = responseGet.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                // Only status 200 is read; the body is decoded with the platform default charset
                // by ByteArrayOutputStream.toString.
                if (statusCode == HttpStatus.SC_OK) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    responseGet.getEntity().writeTo(out);
                    out.close();
                    cevapString = out.toString();
                } else {
                    // Closes the unread body to release the connection, then throws so the catch
                    // below logs the reason phrase.
                    responseGet.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (Exception e) {
                progress.dismiss();
                Log.d("hata", e.toString());
            }
            return cevapString;
        }

        /**
         * Checks whether the view still exists after the wait; if it was destroyed meanwhile, only
         * the dialog is closed and parsing is skipped.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (getView() == null) {
                progress.dismiss();
                return;
            }
            Veriisle(s);
        }
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Stores the context used by Football and isNetworkAvailable; it must run before onCreateView.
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
     * Makes the root view focusable so its key listener gets the back key.
     */
    @Override
    public void onResume() {

        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Acts on key release only; the press event returns false and passes on.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Restores the caller's title before popping, and consumes the back key even
                    // when the back stack is empty.
                    getLifecycleActivity().setTitle(backtitle);
                    FragmentManager fm = getFragmentManager();
                    if (fm != null && fm.getBackStackEntryCount() > 0)
                        fm.popBackStackImmediate();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Requests a banner for the view in root; the banner container is made visible only once an ad
     * has loaded, and the other callbacks do nothing.
     */
    public  void BannerlariYukle() {
        bannerAdmob = root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                root.findViewById(R.id.banner_container).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        bannerAdmob.loadAd(adRequest);
    }

}
