/*
 * Fetches a user's profile from a server and stores the balance it reports. StartFetchProfile
 * checks its inputs and starts a FetchProfileWorker. The worker POSTs a JSON request to
 * coreServerUrlPred plus "users/get/profile" on a background thread and returns the raw response,
 * or a JSON error with code -1 on failure. On the main thread the response is parsed, and when its
 * "code" is 0 the full text is passed to ga.StaringKaydet under "profilinfo" and data.balance to
 * ga.FloatKaydet under "balans". The balance is also written with two decimals to an optional
 * TextView.
 */
package com.zalmenia.footballprediction.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

public class BalansUpdate {
    /**
     * Convenience overload without a TextView, in which the balance is stored but nothing on
     * screen changes.
     */
    public static void StartFetchProfile(Context context, final String userid, final String username, final  String coreServerUrlPred) {
        StartFetchProfile(context, userid, username, coreServerUrlPred, null);
    }

    public static void StartFetchProfile(Context context, final String userid, final String username, final String coreServerUrlPred, TextView balanceTextView) {
        if (context == null) {
            Log.e("BalansUpdate", "Context cannot be null.");
            return;
        }
        // Both userid and username must be non-empty; otherwise only logs are written and no
        // request is sent.
        if (userid == null || userid.isEmpty() || username == null || username.isEmpty()) {
            Log.e("BalansUpdate", "User ID or Username is null or empty, cannot fetch profile.");
            // Kullanıcı adını veya ID'yi almayı deneyebilirsiniz.
            if (userid == null || userid.isEmpty()) {
                // Gerekirse kullanıcı adını almak için bir callback veya senkronize bir yöntem kullanın
                Log.w("BalansUpdate", "User ID missing, attempting to get username again might be needed.");
            }
            return; // Temel bilgi eksikse çık
        }

        FetchProfileWorker worker = new FetchProfileWorker(context, userid, username, coreServerUrlPred, balanceTextView);
        // AsyncTask requires execute to be called on the main thread, so callers of
        // StartFetchProfile must be on it too.
        worker.execute();
    }

    public static class FetchProfileWorker extends AsyncTask<Void, Void, String> {
        /**
         * Holds the application Context weakly. It is only checked for null before saving and is
         * not itself used for storage.
         */
        private final WeakReference<Context> contextRef;
        private final String userid;
        private final String username;
        /**
         * Built from the Context passed to the constructor rather than the application Context
         * kept in contextRef; onPostExecute saves the profile and balance through it.
         */
        private GenelAdapter ga;
        private final String coreServerUrlPred;
        /**
         * Held weakly so that a closed screen's view can be collected; a null TextView makes the
         * reference empty from the start.
         */
        private final WeakReference<TextView> balanceTextViewRef; // TextView için referans

        public FetchProfileWorker(Context context, String userid, String username, String coreServerUrlPred, TextView balanceTextView) { // TextView parametresi (nullable)
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null in FetchProfileWorker");
            }
            this.contextRef = new WeakReference<>(context.getApplicationContext());
            this.userid = userid;
            this.username = username;

            this.coreServerUrlPred = coreServerUrlPred;
            this.balanceTextViewRef = new WeakReference<>(balanceTextView); // TextView'ı sakla
            this.ga = new GenelAdapter(context);
        }

        @Override
        protected String doInBackground(Void... params) {
            // The path is appended directly, so coreServerUrlPred must end with a slash; for
            // example, a base of "x/" gives "x/users/get/profile".
            String loweraddcodes = coreServerUrlPred + "users/get/profile";
            Log.e("FetchProfileWorker", loweraddcodes);
            String response = "";

            try {
                URL url = new URL(loweraddcodes);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setRequestProperty("X-XmlAX", "x-http");
                connection.setRequestProperty("Content-Type", "application/json");
                // Each timeout is 10 seconds. A timeout is not an SSLException, so it ends in the
                // generic catch and yields the "Network Error" response.
                connection.setConnectTimeout(10000); // 10 saniye
                connection.setReadTimeout(10000); // 10 saniye
                connection.setDoOutput(true);
                connection.setDoInput(true);

                // Değerler JSON içinde kaçışlı (quoted) olarak eklenir
                String POST_PARAMS = "{" +
                        "\"operation\": \"get\", " +
                        "\"data\": {" +
                        "\"app\": \"1\", "+
                        "\"userID\":" + JSONObject.quote(userid) + ", " +
                        "\"userName\":" + JSONObject.quote(username) +
                        "}" +
                        "}";

                // userid and username pass through JSONObject.quote, which wraps them in quotes
                // and escapes special characters; for example, userid 42 is sent as "42". The body
                // is written as UTF-8 bytes.
                try (OutputStream os = connection.getOutputStream()) {
                    byte[] input = POST_PARAMS.getBytes("utf-8");
                    os.write(input, 0, input.length);
                }

                int responseCode = connection.getResponseCode();

                StringBuilder responseSB = new StringBuilder();
                InputStream inputStream;
                // Codes 200 to 399 are read from the normal stream and all others from the error
                // stream, so a server error body still reaches onPostExecute for parsing.
                if (responseCode >= 200 && responseCode < 400) {
                    inputStream = connection.getInputStream();
                } else {
                    inputStream = connection.getErrorStream();
                    Log.e("FetchProfileWorker", "HTTP Error Code: " + responseCode);
                }

                if (inputStream != null) {
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "utf-8"))) {
                        String responseLine;
                        // readLine strips line breaks, so a multi-line response is joined into one
                        // string, which does not affect JSON parsing.
                        while ((responseLine = br.readLine()) != null) {
                            responseSB.append(responseLine);
                        }
                    }
                } else {
                    Log.e("FetchProfileWorker", "InputStream is null for response code: " + responseCode);
                }
                response = responseSB.toString();
                Log.d("FetchProfileWorker", "Response: " + response);

            } catch (SSLException e) {
                Log.e("FetchProfileWorker", "SSL Error: " + e.toString());
                // SSLException is caught before the general Exception. Both produce a response
                // with code -1, which onPostExecute logs as an API error.
                response = "{\"code\": -1, \"message\": \"SSL Error\"}";
            } catch (Exception e) {
                Log.e("FetchProfileWorker", "Network Error: " + e.toString());
                response = "{\"code\": -1, \"message\": \"Network Error\"}";
            }

            // Empty when the server sent no body, which onPostExecute treats as an error.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when "code" is missing or not numeric, and the outer catch
                    // then only logs.
                    int code = jsonObject.getInt("code");

                    if (code == 0) {

                        // 'data' nesnesini al
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        Context context = contextRef.get();
                        // If the application Context is gone, nothing is saved, even though the
                        // response was valid.
                        if (context == null) {
                            Log.w("FetchProfileWorker", "Context is no longer available in onPostExecute.");
                            return;
                        }

                        // Stores the whole response string, not just the data object.
                        ga.StaringKaydet("profilinfo", result);
                        Log.i("FetchProfileWorker", "Profile info saved using GenelAdapter.");

                        // Bakiyeyi al (double olarak geldiğini varsayıyoruz)
                        if (dataObject.has("balance")) {
                            try {
                                // The double is narrowed to float, and the text is formatted with
                                // the default locale. For example, 12.345 is shown as "12.35", or
                                // as "12,35" in a locale that uses a comma.
                                float currentBalance = (float) dataObject.getDouble("balance");
                                ga.FloatKaydet("balans", currentBalance);
                                Log.i("FetchProfileWorker", "Balance saved using GenelAdapter: " + currentBalance);

                                // --- Bakiyeyi TextView'a Yansıtma ---
                                TextView balanceTextView = balanceTextViewRef.get();
                                if (balanceTextView != null) {
                                    // UI güncellemesi için format kullan
                                    String formattedBalance = String.format("%.2f", currentBalance);
                                    balanceTextView.setText(formattedBalance);
                                    Log.i("FetchProfileWorker", "Balance updated in TextView: " + formattedBalance);
                                } else {
                                    // TextView referansı geçersizse veya hiç verilmediyse logla
                                    if (balanceTextViewRef != null && balanceTextViewRef.get() == null) {
                                        Log.w("FetchProfileWorker", "TextView reference became null, cannot update UI.");
                                    }

                                }
                                // --- TextView Güncellemesi Bitişi ---

                            } catch (Exception e) {
                                // A non-numeric balance is only logged; profilinfo has already
                                // been saved by this point.
                                Log.e("FetchProfileWorker", "Error parsing balance: " + e.getMessage());
                            }
                        } else {
                            Log.w("FetchProfileWorker", "Response JSON does not contain 'balance' key.");
                        }

                    } else {
                        // Any non-zero code, including the -1 built in doInBackground, is only
                        // logged, and nothing is saved.
                        String serverMessage = jsonObject.optString("message", "No message");
                        Log.e("FetchProfileWorker", "API Error Code: " + code + " Message: " + serverMessage);

                    }
                } catch (Exception e) {
                    Log.e("FetchProfileWorker", "Error parsing profile response JSON: " + e.getMessage());
                }
            } else {
                Log.e("FetchProfileWorker", "Received null or empty response from server.");
            }
        }
    }
}
