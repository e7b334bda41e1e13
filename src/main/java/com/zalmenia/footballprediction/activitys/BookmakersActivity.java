/*
 * Shows a scrollable list of bookmakers fetched as JSON over HTTP and lets the user pick one,
 * keeping the pick through GenelAdapter under the key "selected_bookmaker_id". onCreate reads the
 * stored id, builds the adapter around the shared bookmakerList and starts loadBookmakers. The
 * Volley response refills that same list in parseBookmakers, which then marks and scrolls to the
 * stored id. Clicks arrive through onBookmakerClick, which stores the new id, reads it back, and
 * moves the adapter's highlight only when the two match. The value -1 stands for no selection
 * throughout.
 */
package com.zalmenia.footballprediction.activitys;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapter.BookmakersAdapter;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.models.BookmakerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookmakersActivity extends AppCompatActivity implements BookmakersAdapter.OnBookmakerClickListener {
    private static final String TAG = "BookmakersActivity";
    private RecyclerView recyclerView;
    private View progressBar;
    private BookmakersAdapter adapter;
    /**
     * This is the same List instance handed to BookmakersAdapter, so it is cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<BookmakerModel> bookmakerList = new ArrayList<>();
    private String apiUrl;
    private GenelAdapter genelAdapter;
    private RequestQueue requestQueue;
    /**
     * Any other value is compared against BookmakerModel ids from the loaded list.
     */
    private int selectedBookmakerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmakers);

        // Toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.bookmakers);

        // Toolbar başlık rengini beyaz yap
        toolbar.setTitleTextColor(Color.WHITE);
        
        // Toolbar geri butonu rengini beyaz yap
        Drawable upArrow = toolbar.getNavigationIcon();
        // When there is no navigation icon, the tint is simply skipped.
        if (upArrow != null) {
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        // RecyclerView setup
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);

        // GenelAdapter'ı başlat
        genelAdapter = new GenelAdapter(this);
        selectedBookmakerId = genelAdapter.IntAl("selected_bookmaker_id");
        Log.d(TAG, "onCreate: Kaydedilmiş bookmaker ID: " + selectedBookmakerId);

        // RecyclerView setup
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookmakersAdapter(bookmakerList, this);
        // Setting the id here lets the adapter know the selection before any data arrives;
        // parseBookmakers sets it again once the list is filled.
        if (selectedBookmakerId != -1) {
            adapter.setSelectedBookmakerId(selectedBookmakerId);
            Log.d(TAG, "onCreate: Adapter'a ID ayarlandı: " + selectedBookmakerId);
        }
        recyclerView.setAdapter(adapter);

        // Load bookmakers
        loadBookmakers();
    }

    private void loadBookmakers() {
        // Both the success and the error callbacks set the spinner back to GONE, so it is visible
        // only while the request is pending.
        progressBar.setVisibility(View.VISIBLE);
        
        // Use the endpoint for bookmakers
        apiUrl = getString(R.string.core_server_url) + "/odds/bookmakers";

        // Volley delivers both callbacks on the main thread, so they can touch views and the list
        // directly. The null body makes this a plain GET.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, apiUrl, null,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    parseBookmakers(response);
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    Log.e(TAG, "API hatası: " + error.toString());
                    Toast.makeText(this, R.string.error_loading_bookmakers, Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("x-rapidapi-key", "YOUR_RAPIDAPI_KEY");
                headers.put("x-rapidapi-host", "v3.football.api-sports.io");
                return headers;
            }
        };

        // One request queue is kept for this screen and stopped when it is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    private void parseBookmakers(JSONObject response) {
        try {
            // Clearing first makes a repeated load replace the entries instead of appending to
            // them; if parsing throws partway, the list holds only the entries read before the
            // exception.
            bookmakerList.clear();
            // A response without a "response" key leaves the list empty and shows no message.
            if (response.has("response")) {
                JSONArray responseArray = response.getJSONArray("response");
                
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject bookmakerObj = responseArray.getJSONObject(i);
                    
                    // getInt and getString throw JSONException on a missing key, which the catch
                    // below turns into a toast; an entry {"id":8,"name":"X"} becomes
                    // BookmakerModel(8, "X").
                    int id = bookmakerObj.getInt("id");
                    String name = bookmakerObj.getString("name");
                    
                    BookmakerModel bookmaker = new BookmakerModel(id, name);
                    bookmakerList.add(bookmaker);
                }
                
                Log.d(TAG, "parseBookmakers: Yüklenen bookmaker sayısı: " + bookmakerList.size());
                adapter.notifyDataSetChanged();
                
                // Eğer kaydedilmiş bir ID varsa, adapter'a ayarla
                if (selectedBookmakerId != -1) {
                    adapter.setSelectedBookmakerId(selectedBookmakerId);
                    Log.d(TAG, "parseBookmakers: Seçilen ID ayarlandı: " + selectedBookmakerId);
                    
                    // Seçilen listeleme pozisyonuna scroll et
                    for (int i = 0; i < bookmakerList.size(); i++) {
                        if (bookmakerList.get(i).getId() == selectedBookmakerId) {
                            recyclerView.scrollToPosition(i);
                            Log.d(TAG, "parseBookmakers: Seçilen ID bulundu ve görünür yapıldı: " + selectedBookmakerId);
                            break;
                        }
                    }
                    
                    // Eğer ID bulunamadıysa log ekle
                    boolean idFound = false;
                    for (BookmakerModel model : bookmakerList) {
                        if (model.getId() == selectedBookmakerId) {
                            idFound = true;
                            break;
                        }
                    }
                    if (!idFound) {
                        Log.w(TAG, "parseBookmakers: Seçilen ID yüklenen verilerde bulunamadı: " + selectedBookmakerId);
                    }
                }
            }
        } catch (JSONException e) {
            // The spinner is already hidden by the response callback, so only the toast is needed
            // here.
            e.printStackTrace();
            Log.e(TAG, "JSON hatası: " + e.getMessage());
            Toast.makeText(this, R.string.error_parsing_data, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBookmakerClick(BookmakerModel bookmaker) {
        try {
            // The field is updated before saving, so it holds the clicked id even when the
            // read-back check below fails.
            selectedBookmakerId = bookmaker.getId();
            Log.d(TAG, "onBookmakerClick: Yeni bookmaker seçildi, ID: " + selectedBookmakerId + ", Name: " + bookmaker.getName());
            
            // ID'yi kaydet
            genelAdapter.IntKaydet("selected_bookmaker_id", selectedBookmakerId);
            
            // Kaydedilen ID'yi kontrol et
            int savedId = genelAdapter.IntAl("selected_bookmaker_id");
            if (savedId == selectedBookmakerId) {
                Log.d(TAG, "onBookmakerClick: ID başarıyla kaydedildi: " + savedId);
                // Adapter'da seçimi güncelle
                adapter.setSelectedBookmakerId(selectedBookmakerId);
            } else {
                Log.e(TAG, "onBookmakerClick: ID kaydetme hatası - Beklenen: " + selectedBookmakerId + ", Kaydedilen: " + savedId);
                Toast.makeText(this, R.string.error_saving_bookmaker, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception from storing or reading back is caught here, so a click ends in the
            // same error toast instead of ending the activity.
            Log.e(TAG, "onBookmakerClick: Beklenmeyen hata: " + e.getMessage());
            Toast.makeText(this, R.string.error_saving_bookmaker, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Cancelling before stopping keeps pending responses from reaching a destroyed
            // activity. The field is set to null so that a later loadBookmakers would build a new
            // queue.
            requestQueue.cancelAll(r -> true);
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves like a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
