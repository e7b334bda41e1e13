/*
 * Posts the typed feedback to the predictions server as JSON and closes the screen when the server
 * replies with code 0. The click handler checks the input and disables the send button, then an
 * AsyncTask builds the request off the main thread. onPostExecute turns the reply text back into a
 * result on the UI thread. Any failure along the way ends as an empty string, which fails JSON
 * parsing and therefore shows send_error. Whatever the outcome, the button is enabled again, so a
 * failed send can be retried.
 */
package com.zalmenia.footballprediction.activitys;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the typed message and optional e-mail to the predictions server ("feedback/add"). An empty
 * message is refused; a reply with code 0 confirms and closes the screen.
 */
public class FeedbackActivity extends AppCompatActivity {
    EditText editFeedback, editMail;
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        getSupportActionBar().setTitle(R.string.feedback);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editFeedback = findViewById(R.id.editFeedback);
        editMail = findViewById(R.id.editMail);
        btnSend = findViewById(R.id.btnSend);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mesaj = editFeedback.getText().toString().trim();
                if (mesaj.isEmpty()) {
                    Toast.makeText(FeedbackActivity.this, R.string.empty_fields, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until onPostExecute, so a second tap cannot start
                // another request while one is running.
                btnSend.setEnabled(false);
                // The message goes in as strings[0] and the optional e-mail as strings[1]; an
                // empty e-mail is sent as an empty string.
                new BWFeedback().execute(mesaj, editMail.getText().toString().trim());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class BWFeedback extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // An empty result stays in place on any exception or non-200 status, and onPostExecute
            // then reports send_error.
            String result = "";
            HttpURLConnection conn = null;
            try {
                GenelAdapter ga = new GenelAdapter(FeedbackActivity.this);
                JSONObject dataObject = new JSONObject();
                dataObject.put("app", "1");
                dataObject.put("userID", ga.StaringAl("userid"));
                dataObject.put("firebaseID", ga.StaringAl("firebaseId"));
                dataObject.put("mail", strings[1]);
                dataObject.put("message", strings[0]);
                // The body has the shape
                // {"operation":"add","data":{"app":"1","userID":...,"firebaseID":...,"mail":...,"message":...}},
                // with the ids read from GenelAdapter.StaringAl under those keys.
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("operation", "add");
                jsonParam.put("data", dataObject);

                URL url = new URL(getString(R.string.server_url_predictions) + "feedback/add");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                conn.setRequestProperty("X-XmlAX", "x-http");
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Connecting and reading each get 10 seconds before an exception ends the attempt.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setDoInput(true);

                // The body is written as UTF-8 bytes and the stream closed before getResponseCode,
                // which completes the request.
                OutputStream os = conn.getOutputStream();
                os.write(jsonParam.toString().getBytes("utf-8"));
                os.close();

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = in.readLine()) != null) {
                            response.append(line);
                        }
                        result = response.toString();
                    }
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            } finally {
                // Disconnecting in finally releases the connection on success, on a non-200 reply
                // and after an exception.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            btnSend.setEnabled(true);
            try {
                // Only a reply whose code is 0 counts as sent; an empty string, invalid JSON or a
                // missing code throws, and control falls through to the error toast.
                if (new JSONObject(result).getInt("code") == 0) {
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            Toast.makeText(FeedbackActivity.this, R.string.send_error, Toast.LENGTH_SHORT).show();
        }
    }
}
