/*
 * Shows one news article. onCreate loads the header picture passed in the intent and starts
 * BWorkerHaber, which downloads the article JSON off the main thread. BWorkerHaber hands the raw
 * text back through onPostExecute to VeriIslemeHaber on the main thread. VeriIslemeHaber fills the
 * title, date and HTML body, or appends an error layout when the text cannot be parsed. A failed
 * download reaches VeriIslemeHaber as an empty string, so it takes the same error path.
 */
package com.zalmenia.footballprediction.activitys;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * One news article. Extra "url" is the article id from the news list and "resim" its picture. The
 * article is read from haber_detay_url + id as {code, data:{title, published_at, body (HTML)}}.
 */
public class HaberActivity extends AppCompatActivity {
    ImageView imgManset;
    TextView txtTitle, txtTarih;
    WebView webHaber;
    ProgressBar haberLoading;
    LinearLayout conHaberler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haber);

        getSupportActionBar().setTitle(R.string.news_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imgManset = findViewById(R.id.imgManset);
        txtTitle = findViewById(R.id.txtTitle);
        txtTarih = findViewById(R.id.txtTarih);
        webHaber = findViewById(R.id.webHaber);
        haberLoading = findViewById(R.id.haberLoading);
        conHaberler = findViewById(R.id.conHaberler);

        // The header picture is optional; with no "resim" extra, or an empty one, the image view
        // keeps its layout content.
        String resim = getIntent().getStringExtra("resim");
        if (resim != null && !resim.isEmpty()) {
            Glide.with(this).load(resim).into(imgManset);
        }

        // The id from the "url" extra is appended to the detail base address; the result comes
        // back later through BWorkerHaber.onPostExecute.
        new BWorkerHaber().execute(getString(R.string.haber_detay_url) + getIntent().getStringExtra("url"));
    }

    void VeriIslemeHaber(String sonuc) {
        // The spinner is hidden first so it disappears on both success and failure.
        haberLoading.setVisibility(View.GONE);
        try {
            JSONObject haber = new JSONObject(sonuc).getJSONObject("data");
            txtTitle.setText(haber.getString("title"));
            txtTarih.setText(haber.getString("published_at"));
            // The body is HTML and is rendered in the WebView rather than as text; the title and
            // date may already be set if this call throws.
            webHaber.loadDataWithBaseURL(null, haber.getString("body"), "text/html", "utf-8", null);
        } catch (Exception e) {
            Log.d("asd haber", e.toString());
            conHaberler.addView(GenelAdapter.InflateService(this).inflate(R.layout.hata_olustu, null));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class BWorkerHaber extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                // Runs on a background thread; the two 10-second timeouts bound how long a stalled
                // connection keeps the screen waiting.
                URLConnection urlCon = new URL(strings[0]).openConnection();
                urlCon.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlCon.setConnectTimeout(10000);
                urlCon.setReadTimeout(10000);
                InputStream is = urlCon.getInputStream();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so the lines are joined without them, which
                    // leaves the meaning of a JSON reply unchanged.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    return sb.toString();
                } finally {
                    is.close();
                }
            } catch (Exception e) {
                Log.d("url-hata", e.toString());
                return "";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            VeriIslemeHaber(s);
        }
    }
}
