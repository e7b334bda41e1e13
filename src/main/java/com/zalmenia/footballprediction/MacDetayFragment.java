/*
 * Shows the detail page of one match. The fragment receives a page address, a title and a back
 * title as arguments, downloads that page off the main thread and fills its layout from the parsed
 * HTML. onAttach stores the context that Football uses for the connectivity check, the progress
 * dialog and toasts, so it has to run before onCreate, which the fragment lifecycle ensures.
 * Football starts Calisma, whose result reaches Veriisle on the main thread; Veriisle writes
 * names, logos, score, percentages and statistic tables into views and builds the past-match rows.
 * Tapping a team opens TeamDetayFragment through GotoTeamDetay, and the back key pops the back
 * stack from the key listener set in onResume.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Extends EskiFragment, which supplies getLifecycleActivity; every view lookup outside the
 * inflated root, and every title change, goes through the activity it returns.
 */
public class MacDetayFragment extends EskiFragment {


    /**
     * Built with no arguments; its inputs arrive through the Bundle given to setArguments, which
     * onCreate reads.
     */
    public MacDetayFragment() {
        // Required empty public constructor
    }



    /**
     * Inflated layout kept so BannerlariYukle can find the ad views before the view is returned to
     * the fragment manager.
     */
    View root;

    /**
     * Shown by Football and dismissed either in Calisma's catch when the download fails or at the
     * end of Veriisle, whether parsing succeeds or fails.
     */
    ProgressDialog progress;
    /**
     * futball_linkleri is the address Calisma downloads, copied from link in Football; DIL is the
     * default locale's language code; baslik is the screen title and is later passed on as the
     * next page's back title.
     */
    String futball_linkleri,link,baslik,DIL,backtitle;
    /**
     * Prefix for the relative logo paths scraped from the page; it is used only for images, and
     * onCreate swaps it when the language is "tr".
     */
    String BaseUrl="http://www.vitibet.com";
    /**
     * Set in onAttach and used by Football, isNetworkAvailable and onPostExecute for the system
     * service, the dialog and toasts.
     */
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null when no Bundle was set, so callers must always supply one;
        // keys that are missing fall back to empty strings.
        Bundle data = getArguments();
        link=data.getString("link", "");
        baslik=data.getString("baslik", "");
        backtitle=data.getString("backtitle", "");
        // Language code of the default locale, for example "tr", which selects the other image
        // host just below.
        DIL= Locale.getDefault().getLanguage();

        if(DIL.equals("tr"))
        {
            BaseUrl="http://www.vitisport.se";
        }

        // The title is set before the download starts, so it is already showing while the progress
        // dialog is up.
        getLifecycleActivity().setTitle(baslik);

        // The request starts in onCreate, before onCreateView; Veriisle only runs once the
        // download finishes and onPostExecute hands it the body.
        Football();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_mac_detay, container, false);

        //Reklamları Yükle
        BannerlariYukle();

        return  root;
    }


 boolean tips =false;
    /**
     * Opens the team page for one side of the match; the three strings become the Bundle that the
     * next fragment reads as its arguments.
     */
    void GotoTeamDetay(String link,String baslik,String backtitle)
    {
        Bundle data = new Bundle();
        data.putString("link", link);
        data.putString("baslik", baslik);
        data.putString("backtitle", backtitle);

        // Called before every navigation from this screen to a team page.
        MainActivity.ReklamKontrol();

        Fragment fr = new TeamDetayFragment();
        fr.setArguments(data);

        FragmentManager fm = getLifecycleActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // add rather than replace keeps this fragment underneath the new one, and addToBackStack
        // lets the back key return to it.
        fragmentTransaction.add(R.id.fragment_continer,fr);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // Hemen işlemi yapar
        fm.executePendingTransactions();
    }


    private void Veriisle(String veri)
    {
        try {
            // Past-match rows are appended to this layout further down; clearing it first keeps a
            // repeated call from showing them twice.
            LinearLayout linearLayout= (LinearLayout) getView().findViewById(R.id.layout_gecmis_maclar);

            if(linearLayout.getChildCount() >0)
            {
                linearLayout.removeAllViews();
            }

            // Every value below is read from the element with id analyzy-vlevo; if the page lacks
            // it, vitibet is null, the next line throws, and the outer catch only closes the
            // dialog, leaving genel_continer hidden.
            Document doc = Jsoup.parse(veri,"UTF-8");
            Element vitibet = doc.getElementById("analyzy-vlevo");

            // In the first tabulkazapas table, row 0 holds home logo, home name, away name and
            // away logo in cells 0 to 3, and row 1 holds the score.
            final Elements basliklar = vitibet.getElementsByClass("tabulkazapas").first().select("tr");

            final TextView macadtxt = (TextView) getLifecycleActivity().findViewById(R.id.takim_adi);
            macadtxt.setText(basliklar.get(0).child(1).text().toString().trim());
            // The link inside each name cell is kept for the click listeners; attr gives an empty
            // string when the href is absent.
            final String linkTakimAFinal=basliklar.get(0).child(1).child(0).attr("href").toString();

            final TextView macadtxt_2 = (TextView) getLifecycleActivity().findViewById(R.id.takim_2);
            macadtxt_2.setText(basliklar.get(0).child(2).text().toString().trim());
            final String linkTakimAFinal2=basliklar.get(0).child(2).child(0).attr("href").toString();

            final ImageView resimadres1 = (ImageView) getLifecycleActivity().findViewById(R.id.takim_logo_1);

            try{

                // A src such as "./logo/a.png" becomes BaseUrl + "/logo/a.png". Each logo has its
                // own try, so a missing image only leaves that ImageView empty and parsing goes
                // on.
                String guncelbd=BaseUrl+basliklar.get(0).child(0).child(0).attr("src").replace("./","/");
                Glide.with(getContext()).load(guncelbd).into(resimadres1);
                Log.d("asd",guncelbd.toString());

            }catch (Exception e)
            {

            }


            final ImageView resimadres2 = (ImageView) getLifecycleActivity().findViewById(R.id.takim_logo_2);
            try
            {
                String guncelbd=BaseUrl+basliklar.get(0).child(3).child(0).attr("src").replace("./","/");
                Glide.with(getContext()).load(guncelbd).into(resimadres2);
            }catch (Exception e)
            {

            }


            TextView skor = (TextView) getLifecycleActivity().findViewById(R.id.skor);
            // Spaces are removed, so a cell reading "2 - 1" is shown as "2-1".
            skor.setText(basliklar.get(1).child(0).text().toString().trim().replace(" ",""));


            // The names set above are captured once so each listener opens the team page under the
            // same name shown on screen.
            final String takimAdiFinal=(String) macadtxt.getText();
            final String takimAdiFinal2=(String) macadtxt_2.getText();


            // Name and logo of the same side share one target, so both views of the home side open
            // linkTakimAFinal and both of the away side open linkTakimAFinal2.
            macadtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoTeamDetay(linkTakimAFinal,takimAdiFinal,baslik);
                }
            });

            resimadres1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoTeamDetay(linkTakimAFinal,takimAdiFinal,baslik);
                }
            });

            macadtxt_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoTeamDetay(linkTakimAFinal2,takimAdiFinal2,baslik);
                }
            });

            resimadres2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoTeamDetay(linkTakimAFinal2,takimAdiFinal2,baslik);
                }
            });

            ///tablo

            try{
                // In the index table, row 0 cell 0 is a single text and row 1 cells 0 to 2 fill
                // the home, middle and away percentages; a failure here skips only this block.
                Elements tablo = vitibet.getElementsByClass("index").first().select("tr");
                TextView index=(TextView)  getLifecycleActivity().findViewById(R.id.text_index);
                index.setText(tablo.get(0).child(0).text().toString().trim());

                TextView yuzde1=(TextView)  getLifecycleActivity().findViewById(R.id.yuzde_1);
                yuzde1.setText(tablo.get(1).child(0).text().toString().trim());

                TextView yuzdeOrta=(TextView)  getLifecycleActivity().findViewById(R.id.yuzde_orta);
                yuzdeOrta.setText(tablo.get(1).child(1).text().toString().trim());

                TextView yuzde2=(TextView)  getLifecycleActivity().findViewById(R.id.yuzde_2);
                yuzde2.setText(tablo.get(1).child(2).text().toString().trim());

            }catch (Exception e)
            {

            }

            //tablolar

            Elements malypismonasedym=vitibet.select(".malypismonasedym");
            //PowerBölümü
            try{

                // The .malypismonasedym tables are read by position: 0 power and recent form, 1
                // and 2 totals, 3 and 4 home, 5 and 6 away, 7 and 8 the two past-match lists. In
                // this first table, cells 0 and 2 of a row are labels and 1 and 3 their values;
                // row 0 is power, row 1 recent form.
                Elements power_tablosu = malypismonasedym.get(0).select("tr");

                TextView powerDeger1=(TextView) getLifecycleActivity().findViewById(R.id.power_value_1);
                powerDeger1.setText(power_tablosu.get(0).child(1).text().toString().trim());

                TextView powerText1=(TextView) getLifecycleActivity().findViewById(R.id.power_1);
                powerText1.setText(power_tablosu.get(0).child(0).text().toString().trim());

                TextView powerDeger2=(TextView) getLifecycleActivity().findViewById(R.id.power_value_2);
                powerDeger2.setText(power_tablosu.get(0).child(3).text().toString().trim());

                TextView powerText2=(TextView) getLifecycleActivity().findViewById(R.id.power_2);
                powerText2.setText(power_tablosu.get(0).child(2).text().toString().trim());

                TextView rVDeger1=(TextView) getLifecycleActivity().findViewById(R.id.recent_from_value_1);
                rVDeger1.setText(power_tablosu.get(1).child(1).text().toString().trim());

                TextView rVText1=(TextView) getLifecycleActivity().findViewById(R.id.recent_from_1);
                rVText1.setText(power_tablosu.get(1).child(0).text().toString().trim());

                TextView rVDeger2=(TextView) getLifecycleActivity().findViewById(R.id.recent_from_value_2);
                rVDeger2.setText(power_tablosu.get(1).child(3).text().toString().trim());

                TextView rVText2=(TextView) getLifecycleActivity().findViewById(R.id.recent_from_2);
                rVText2.setText(power_tablosu.get(1).child(2).text().toString().trim());
            }
            catch (Exception e)
            {

            }

            ///Durum bölümü
            Elements durum_tablo =vitibet.select(".nadpisy");

            //Total Bölümü
            try{
                // The .nadpisy tables give the headings in order: 0 total, 1 home, 2 away, 3 and 4
                // the two past-match lists. Total, home and away share one try, so an error in an
                // earlier section leaves every later one at its layout defaults.
                Elements total_tablo = durum_tablo.get(0).select("tr");
                TextView totalText1=(TextView) getLifecycleActivity().findViewById(R.id.total_1);
                totalText1.setText(total_tablo.get(0).child(0).text().toString().trim());
                TextView totalText2=(TextView) getLifecycleActivity().findViewById(R.id.total_2);
                totalText2.setText(total_tablo.get(0).child(1).text().toString().trim());
                // Total numbers come from row 0 of the second .malypismonasedym table, cell 0 for
                // the left side and cell 1 for the right.
                Elements total_tablo_2 = malypismonasedym.get(1).select("tr");
                TextView totalSayı1=(TextView) getLifecycleActivity().findViewById(R.id.total_sayi_1);
                totalSayı1.setText(total_tablo_2.get(0).child(0).text().toString().trim());
                TextView totalSayı2=(TextView) getLifecycleActivity().findViewById(R.id.total_sayi_2);
                totalSayı2.setText(total_tablo_2.get(0).child(1).text().toString().trim());


                Elements total_defence_tablo = malypismonasedym.get(2).select("tr");

                TextView totalDefence1=(TextView) getLifecycleActivity().findViewById(R.id.total_defence_1);
                // Two cells are joined per side, cells 0–1 on the left and 2–3 on the right; for
                // example "1.2" and "0.8" are shown as "1.2 | 0.8".
                totalDefence1.setText(total_defence_tablo.get(0).child(0).text().toString().trim()+" | "+total_defence_tablo.get(0).child(1).text().toString().trim());

                TextView totalDefence2=(TextView) getLifecycleActivity().findViewById(R.id.total_defence_2);
                totalDefence2.setText(total_defence_tablo.get(0).child(2).text().toString().trim()+" | "+total_defence_tablo.get(0).child(3).text().toString().trim());


                //Home bölümü

                Elements home_tablo = durum_tablo.get(1).select("tr");

                TextView homeText1=(TextView) getLifecycleActivity().findViewById(R.id.home_1);
                homeText1.setText(home_tablo.get(0).child(0).text().toString().trim());
                TextView homeText2=(TextView) getLifecycleActivity().findViewById(R.id.home_2);
                homeText2.setText(home_tablo.get(0).child(1).text().toString().trim());

                // Home numbers and defence use tables 3 and 4 in the same layout as the totals.
                Elements home_tablo_2 = malypismonasedym.get(3).select("tr");
                TextView homeSayı1=(TextView) getLifecycleActivity().findViewById(R.id.home_sayi_1);
                homeSayı1.setText(home_tablo_2.get(0).child(0).text().toString().trim());
                TextView homeSayı2=(TextView) getLifecycleActivity().findViewById(R.id.home_sayi_2);
                homeSayı2.setText(home_tablo_2.get(0).child(1).text().toString().trim());


                Elements home_defence_tablo = malypismonasedym.get(4).select("tr");

                TextView homeDefence1=(TextView) getLifecycleActivity().findViewById(R.id.home_defence_1);
                homeDefence1.setText(home_defence_tablo.get(0).child(0).text().toString().trim()+" | "+home_defence_tablo.get(0).child(1).text().toString().trim());

                TextView homeDefence2=(TextView) getLifecycleActivity().findViewById(R.id.home_defence_2);
                homeDefence2.setText(home_defence_tablo.get(0).child(2).text().toString().trim()+" | "+home_defence_tablo.get(0).child(3).text().toString().trim());



                //Away bölümü

                Elements away_tablo = durum_tablo.get(2).select("tr");

                TextView awayText1=(TextView) getLifecycleActivity().findViewById(R.id.away_1);
                awayText1.setText(away_tablo.get(0).child(0).text().toString().trim());
                TextView awayText2=(TextView) getLifecycleActivity().findViewById(R.id.away_2);
                awayText2.setText(away_tablo.get(0).child(1).text().toString().trim());

                // Away numbers and defence use tables 5 and 6 in the same layout.
                Elements away_tablo_2 = malypismonasedym.get(5).select("tr");
                TextView awaySayı1=(TextView) getLifecycleActivity().findViewById(R.id.away_sayi_1);
                awaySayı1.setText(away_tablo_2.get(0).child(0).text().toString().trim());
                TextView awaySayı2=(TextView) getLifecycleActivity().findViewById(R.id.away_sayi_2);
                awaySayı2.setText(away_tablo_2.get(0).child(1).text().toString().trim());


                Elements away_defence_tablo = malypismonasedym.get(6).select("tr");

                TextView awayDefence1=(TextView) getLifecycleActivity().findViewById(R.id.away_defence_1);
                awayDefence1.setText(away_defence_tablo.get(0).child(0).text().toString().trim()+" | "+away_defence_tablo.get(0).child(1).text().toString().trim());

                TextView awayDefence2=(TextView) getLifecycleActivity().findViewById(R.id.away_defence_2);
                awayDefence2.setText(away_defence_tablo.get(0).child(2).text().toString().trim()+" | "+away_defence_tablo.get(0).child(3).text().toString().trim());



            }catch (Exception e)
            {

            }


            //Yapılan Maclar Bölümü

               //Genel Yapılan Maclar Liste
                try{
                    // Builds the first list: a heading row from .nadpisy table 3, a spacer, one
                    // inflated row per tr of .malypismonasedym table 7, and a closing spacer.
                    // Views inflated with a null parent get the LinearLayout's default layout
                    // params when added.
                    Elements mac_yapılan_basliklar = durum_tablo.get(3).select("tr");

                    View macYapilanBosluk0 =getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_bosluk,null);
                    View macYapilanBasliklar =getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_title_continer,null);

                    TextView genelmacText1= (TextView)macYapilanBasliklar.findViewById(R.id.gecmis_total_1);
                    genelmacText1.setText(mac_yapılan_basliklar.get(0).child(0).text().toString().trim());

                    TextView genelmacText2= (TextView)macYapilanBasliklar.findViewById(R.id.gecmis_total_2);
                    genelmacText2.setText(mac_yapılan_basliklar.get(0).child(1).text().toString().trim());

                    linearLayout.addView(macYapilanBasliklar);
                    linearLayout.addView(macYapilanBosluk0);


                    Elements mac_yapilan_total_liste= malypismonasedym.get(7).select("tr");

                    // Each tr gives cells 0 and 2 as team names and 1 and 3 as their scores. An
                    // empty table adds only the heading and spacers; an error in row i keeps rows
                    // already added but skips the closing spacer.
                    for(int i = 0; i<mac_yapilan_total_liste.size(); i++)
                    {
                        View macYapilanContiner =getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_continer,null);


                        TextView genelmacText_ltakim= (TextView)macYapilanContiner.findViewById(R.id.gacmis_home_takim_1);
                        genelmacText_ltakim.setText(mac_yapilan_total_liste.get(i).child(0).text().toString().trim());
                        TextView genelmacText_2takim= (TextView)macYapilanContiner.findViewById(R.id.gacmis_home_takim_2);
                        genelmacText_2takim.setText(mac_yapilan_total_liste.get(i).child(2).text().toString().trim());

                        TextView genelmacText_lskor= (TextView)macYapilanContiner.findViewById(R.id.gacmis_home_skor_1);
                        genelmacText_lskor.setText(mac_yapilan_total_liste.get(i).child(1).text().toString().trim());
                        // The score's colour comes from the cell's inline style attribute.
                        TextRenkBelirle(genelmacText_lskor,mac_yapilan_total_liste.get(i).child(1).attr("style"));


                        TextView genelmacText_2Skor= (TextView)macYapilanContiner.findViewById(R.id.gacmis_home_skor_2);
                        genelmacText_2Skor.setText(mac_yapilan_total_liste.get(i).child(3).text().toString().trim());
                        TextRenkBelirle(genelmacText_2Skor,mac_yapilan_total_liste.get(i).child(3).attr("style"));


                        linearLayout.addView(macYapilanContiner);
                    }

                    View macYapilanBosluk1 =getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_bosluk,null);
                    linearLayout.addView(macYapilanBosluk1);

                }catch (Exception e)
                {

                }


                //Genel Yapılan Maclar Liste
                try{

                    // Same build for the second list, from .nadpisy table 4 and .malypismonasedym
                    // table 8; its own try means a failure in the first list does not stop this
                    // one.
                    Elements mac_yapılan_basliklar = durum_tablo.get(4).select("tr");

                    View macYapilanBosluk0 =getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_bosluk,null);
                    View macYapilanBasliklar =getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_title_continer,null);

                    TextView homemacText1= (TextView)macYapilanBasliklar.findViewById(R.id.gecmis_total_1);
                    homemacText1.setText(mac_yapılan_basliklar.get(0).child(0).text().toString().trim());

                    TextView homemacText2= (TextView)macYapilanBasliklar.findViewById(R.id.gecmis_total_2);
                    homemacText2.setText(mac_yapılan_basliklar.get(0).child(1).text().toString().trim());

                    linearLayout.addView(macYapilanBasliklar);
                    linearLayout.addView(macYapilanBosluk0);


                    Elements mac_yapilan_total_liste= malypismonasedym.get(8).select("tr");

                    for(int i = 0; i<mac_yapilan_total_liste.size(); i++)
                    {
                        View macYapilanContiner =getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_continer,null);


                        TextView homemac_ltakim= (TextView)macYapilanContiner.findViewById(R.id.gacmis_home_takim_1);
                        homemac_ltakim.setText(mac_yapilan_total_liste.get(i).child(0).text().toString().trim());
                        TextView homemac_2takim= (TextView)macYapilanContiner.findViewById(R.id.gacmis_home_takim_2);
                        homemac_2takim.setText(mac_yapilan_total_liste.get(i).child(2).text().toString().trim());

                        TextView homemac_lskor= (TextView)macYapilanContiner.findViewById(R.id.gacmis_home_skor_1);
                        homemac_lskor.setText(mac_yapilan_total_liste.get(i).child(1).text().toString().trim());
                        TextRenkBelirle(homemac_lskor,mac_yapilan_total_liste.get(i).child(1).attr("style"));

                        TextView homemac_2Skor= (TextView)macYapilanContiner.findViewById(R.id.gacmis_home_skor_2);
                        homemac_2Skor.setText(mac_yapilan_total_liste.get(i).child(3).text().toString().trim());
                        TextRenkBelirle(homemac_2Skor,mac_yapilan_total_liste.get(i).child(3).attr("style"));

                        linearLayout.addView(macYapilanContiner);
                    }

                    View macYapilanBosluk1 =getLayoutInflater().inflate(R.layout.mac_detay_yapilan_maclar_bosluk,null);
                    linearLayout.addView(macYapilanBosluk1);

                }catch (Exception e)
                {

                }






            // The container appears once the header section has parsed; the inner blocks can fail
            // without hiding it.
            LinearLayout genel = (LinearLayout) getLifecycleActivity().findViewById(R.id.genel_continer);
            genel.setVisibility(View.VISIBLE);
            progress.dismiss();

        }
        catch (Exception e)
        {
            // Any error outside the inner blocks ends here: the dialog closes and the container
            // stays hidden.
            progress.dismiss();
        }

    }


    /**
     * Picks a score colour by substring: a style with "color:red" gives mac_red, "color:green"
     * gives mac_green, and anything else, empty included, gives mac_blue. "red" is tested first,
     * so a style holding both words is red.
     */
    void TextRenkBelirle(TextView tt,String stil)
    {
        if(stil.contains("red"))
        {
            tt.setTextColor(getResources().getColor(R.color.mac_red));
        }else if(stil.contains("green"))
        {
            tt.setTextColor(getResources().getColor(R.color.mac_green));
        }else
        {
            tt.setTextColor(getResources().getColor(R.color.mac_blue));
        }
    }
    /**
     * Starts the download only when a network is connected; otherwise it shows the InternetYok
     * toast and the screen stays empty. The four-argument show makes an indeterminate dialog that
     * cannot be cancelled.
     */
    public void Football() {


        if(isNetworkAvailable(context)){
            progress = ProgressDialog.show(context, "Please wait !", "Loading data...", true);
            // Calisma reads this field rather than execute arguments, so it has to be set before
            // execute.
            futball_linkleri=link;
            new Calisma().execute();
        }
        else {
            Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
        }




    }


    /**
     * getActiveNetworkInfo is null with no active network, which gives false; otherwise the result
     * is that network's connected state.
     */
    public boolean isNetworkAvailable(Context ctx)
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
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
    public void onResume()
    {
        super.onResume();

        // The root view must hold focus to receive key events, so it is made focusable and asks
        // for focus on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Only the release of the back key is handled and consumed; its press and every
                // other key return false and take the normal path.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {



                    // The title is reset to the btn_fuball string before popping;
                    // popBackStackImmediate pops at once, and with no entries nothing is popped
                    // but the key is still consumed.
                    getLifecycleActivity().setTitle(getLifecycleActivity().getResources().getString(R.string.btn_fuball));
                    FragmentManager manager = getFragmentManager();
                    if(manager != null && manager.getBackStackEntryCount() >0)
                    {
                        manager.popBackStackImmediate();
                    }



                    return true;
                }
                return false;

            }
        } );
    }


    public AdView bannerAdmob;
    /**
     * Needs root, so it can only run after inflation in onCreateView. banner_container is made
     * visible only when an ad loads; otherwise it keeps the visibility the layout gives it.
     */
    public void BannerlariYukle()
    {
        bannerAdmob =(AdView) root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdmob.setAdListener(new AdListener() { @Override public void onAdLoaded() { root.findViewById(R.id.banner_container).setVisibility(View.VISIBLE); }
            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        bannerAdmob.loadAd(adRequest);
    }

    /**
     * Downloads the page on a background thread and hands the body to onPostExecute on the main
     * thread.
     */
    public class Calisma extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            // The execute parameters are ignored; the address comes from the field Football sets.
            String url=futball_linkleri;
            // On failure null is handed back
            String response = null;
            try {

                HttpClient httpclient = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(url);
                HttpResponse response1;

                response1 = httpclient.execute(httpget);

                StatusLine statusLine = response1.getStatusLine();
                int statusCode = statusLine.getStatusCode();

                // Only status 200 counts as success; the whole body is buffered in memory and
                // toString decodes it with the platform default charset.
                if(statusCode == 200){
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    response1.getEntity().writeTo(outputStream);
                    outputStream.close();
                    response = outputStream.toString();
                }else{
                    //Closes the connection.
                    response1.getEntity().getContent().close();
                    // Throwing sends a non-200 status into the same catch as network errors, so
                    // the body is never read and null is returned.
                    throw new IOException(statusLine.getReasonPhrase());
                }

            } catch (Exception e) {
                // The dialog is closed here on every failure, before onPostExecute shows its
                // toast.
                progress.dismiss();

                Log.d("hata",e.toString());
            }

            // On failure onPostExecute shows a message instead of calling Veriisle, and
            // genel_continer stays hidden.
            return response;

        }

        @Override
        protected void onPostExecute(String r) {
            super.onPostExecute(r);

            if(r == null)
            {
                Toast.makeText(context, getResources().getString(R.string.InternetYok), Toast.LENGTH_LONG).show();
                return;
            }
            // Veriisle runs here on the main thread, so it can update views directly.
            Veriisle(r);

        }
    }
}
