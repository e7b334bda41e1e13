/*
 * Shows one player's match statistics in a popup window anchored to the bottom of the screen,
 * built from a JSON extra that Gson parses into ModelPlayerStatistik. onCreate sizes and places
 * the window, then reads and parses the extra, closing the activity if any step fails. After
 * parsing it wires the close container and calls VerileriIsle, which fills image and text views
 * through setTextIfExists, and finally logs a screen-view analytics event. The parsed model is the
 * state these methods share, so VerileriIsle is only reached from onCreate after parsing has
 * produced a non-null model. The back key closes the popup through both key handlers.
 */
package com.zalmenia.footballprediction.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.StringIslemleri;
import com.zalmenia.footballprediction.modeller.ModelPlayerStatistik;

import de.hdodenhof.circleimageview.CircleImageView;

public class PopupPlayerGoalsActivty extends Activity {

    //region 1.0 Degiskenle Tanimla
    FirebaseAnalytics mFirebaseAnalytics;
    LinearLayout conClose;
    /**
     * Assigned only in onCreate after a successful parse and read by VerileriIsle; it stays null
     * if parsing never succeeds.
     */
    ModelPlayerStatistik modelPlayerStatistik;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The outer catch logs and finishes on any setup failure, so a half-built popup is not
        // left on screen.
        try {
            super.onCreate(savedInstanceState);
            
            // The window is made non-focusable while its size and attributes are changed, and the
            // flag is cleared again once the parameters are applied.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            
            setContentView(R.layout.activity_popup_player_goals);

            // display metrics
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Example: on a 1080 x 2400 display the window becomes 1080 wide and 1920 high, since
            // 2400 * 0.8 is cast to int.
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // set screen to full width and .8h of current display
            getWindow().setLayout((int) (width), (int) (height * .8));
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Bottom gravity with zero offsets pins the shortened window to the bottom edge, so
            // the top 20% of the screen still shows what lies behind it.
            params.gravity = Gravity.BOTTOM;
            params.x = 0;
            params.y = 0;

            // Clearing the dim flag keeps the screen behind the popup at full brightness. Setting
            // FLAG_ALT_FOCUSABLE_IM changes how the window relates to the soft keyboard based on
            // its focusability.
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

            // Parametreleri uygula
            getWindow().setAttributes(params);
            // With FLAG_NOT_FOCUSABLE cleared, the window can take focus and receive key events,
            // which the back-key handlers below depend on.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            
            // Popup'ın focusable olmasını sağla
            View rootView = findViewById(android.R.id.content);
            // The content root is given focus so that key presses reach this activity's
            // dispatchKeyEvent.
            if (rootView != null) {
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();
            }

            // get player data from intent
            Intent intent = getIntent();
            if (intent == null) {
                Log.e("PopupPlayerGoalsActivty", "Intent is null");
                finish();
                return;
            }

            // The caller must put the player as JSON of ModelPlayerStatistik under this key. A
            // missing or empty extra closes the popup before any view is filled.
            String playerDataJson = intent.getStringExtra("player_data");
            // A missing or empty extra is rejected here, before Gson is called.
            if (playerDataJson == null || playerDataJson.isEmpty()) {
                Log.e("PopupPlayerGoalsActivty", "Player data is null or empty");
                finish();
                return;
            }

            try {
                Gson gson = new Gson();
                // Gson throws on malformed JSON, which the catch below handles. A JSON literal
                // null instead returns null, which the check that follows handles.
                modelPlayerStatistik = gson.fromJson(playerDataJson, ModelPlayerStatistik.class);
                
                // After this check the model is non-null for the rest of onCreate and for
                // VerileriIsle.
                if (modelPlayerStatistik == null) {
                    Log.e("PopupPlayerGoalsActivty", "Failed to parse player data");
                    finish();
                    return;
                }
            } catch (Exception e) {
                Log.e("PopupPlayerGoalsActivty", "Error parsing player data: " + e.getMessage());
                finish();
                return;
            }

            //region 2.0 Click Islemleri
            conClose = findViewById(R.id.conClose);
            // The null check lets a layout without conClose still open. The popup can then be
            // closed only with the back key.
            if (conClose != null) {
                conClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the close container just finishes the activity; nothing is
                        // returned to the caller.
                        finish();
                    }
                });
            }

            //endregion
            
            VerileriIsle();
            
            // Analytics has its own try, so a failure here is only logged and does not close a
            // popup that has already been filled.
            try {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "PopupPlayerGoalsActivty");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Popup Player Goals Activty");
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "PopupPlayerGoalsActivty");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
            } catch (Exception e) {
                Log.e("PopupPlayerGoalsActivty", "Error in Firebase Analytics: " + e.getMessage());
            }
        } catch (Exception e) {
            Log.e("PopupPlayerGoalsActivty", "Error in onCreate: " + e.getMessage());
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // There is no check of the key action, so finish runs on the back key's down event and
            // the event is consumed. super never receives the back key.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            // Every key other than back goes through the normal Activity dispatch.
            return super.dispatchKeyEvent(event);
        } catch (Exception e) {
            Log.e("PopupPlayerGoalsActivty", "Error in dispatchKeyEvent: " + e.getMessage());
            // If handling throws, false reports the key as unhandled.
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // This is a second back-key path that runs when onKeyUp is called directly. It closes
            // the popup just as dispatchKeyEvent does.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            Log.e("PopupPlayerGoalsActivty", "Error in onKeyUp: " + e.getMessage());
            return false;
        }
    }

    void VerileriIsle()
    {
        try
        {
            // Stops the work once the activity is finishing or destroyed. Glide.with rejects a
            // destroyed activity, and filling views there would be pointless.
            if (isFinishing() || isDestroyed()) {
                return;
            }

            // Player Photo
            CircleImageView players_photo = findViewById(R.id.players_photo);
            // The photo loads only when a URL is present. Otherwise the view keeps its layout
            // image. The placeholder shows while the load runs.
            if (players_photo != null && modelPlayerStatistik != null && modelPlayerStatistik.getPlayer_photo() != null) {
                Glide.with(this)
                        .load(modelPlayerStatistik.getPlayer_photo())
                        .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                        .into(players_photo);
            }

            // Team Logo
            ImageView team_logo = findViewById(R.id.team_logo);
            // Works like the photo load above, and also uses the player avatar drawable as the
            // placeholder for the team logo.
            if (team_logo != null && modelPlayerStatistik != null && modelPlayerStatistik.getTeam_logo() != null) {
                Glide.with(this)
                        .load(modelPlayerStatistik.getTeam_logo())
                        .placeholder(getResources().getDrawable(R.drawable.ic_avatar_player))
                        .into(team_logo);
            }

            // Player Name
            setTextIfExists(R.id.players_name, StringIslemleri.NullToTire(modelPlayerStatistik.getPlayer_name()));

            // Team Name
            setTextIfExists(R.id.team_name, StringIslemleri.NullToTire(modelPlayerStatistik.getTeam_name()));

            // Rating
            setTextIfExists(R.id.games_rating, StringIslemleri.RatingDuzenle(modelPlayerStatistik.getGames_rating()));

            // Position
            setTextIfExists(R.id.games_position, StringIslemleri.PozFinder(modelPlayerStatistik.getGames_position()));

            // Minutes
            setTextIfExists(R.id.games_minutes, StringIslemleri.OynadigiDakika(modelPlayerStatistik.getGames_minutes()));

            // Number
            setTextIfExists(R.id.games_number2, StringIslemleri.NullToTire(modelPlayerStatistik.getGames_number()));

            // Goals
            setTextIfExists(R.id.goals_total2, StringIslemleri.NullToTire(modelPlayerStatistik.getGoals_total()));

            // Cards
            setTextIfExists(R.id.cards_yellow, StringIslemleri.NullToTire(modelPlayerStatistik.getCards_yellow()));
            // If a formatter returns null, setTextIfExists leaves that view's layout text in place
            // instead of clearing it.
            setTextIfExists(R.id.cards_red, StringIslemleri.NullToTire(modelPlayerStatistik.getCards_red()));

            // Goals
            setTextIfExists(R.id.goals_total, StringIslemleri.NullToTire(modelPlayerStatistik.getGoals_total()));
            // goals_total2 and goals_total above both receive the same total goals value.
            setTextIfExists(R.id.goals_conceded2, StringIslemleri.NullToTire(modelPlayerStatistik.getGoals_conceded()));
            setTextIfExists(R.id.goals_assists, StringIslemleri.NullToTire(modelPlayerStatistik.getGoals_assists()));
            setTextIfExists(R.id.goals_saves, StringIslemleri.NullToTire(modelPlayerStatistik.getGoals_saves()));

            // Passes
            setTextIfExists(R.id.passes_total, StringIslemleri.NullToTire(modelPlayerStatistik.getPasses_total()));
            setTextIfExists(R.id.passes_key, StringIslemleri.NullToTire(modelPlayerStatistik.getPasses_key()));
            // Pass accuracy uses YuzdeEkle rather than NullToTire, so it is formatted differently
            // from the plain counts around it.
            setTextIfExists(R.id.passes_accuracy, StringIslemleri.YuzdeEkle(modelPlayerStatistik.getPasses_accuracy()));

            // Tackles
            setTextIfExists(R.id.tackles_total, StringIslemleri.NullToTire(modelPlayerStatistik.getTackles_total()));
            setTextIfExists(R.id.tackles_blocks, StringIslemleri.NullToTire(modelPlayerStatistik.getTackles_blocks()));
            setTextIfExists(R.id.tackles_interceptions, StringIslemleri.NullToTire(modelPlayerStatistik.getTackles_interceptions()));

            // Fouls
            setTextIfExists(R.id.fouls_drawn, StringIslemleri.NullToTire(modelPlayerStatistik.getFouls_drawn()));
            setTextIfExists(R.id.fouls_committed, StringIslemleri.NullToTire(modelPlayerStatistik.getFouls_committed()));

            // Duels
            setTextIfExists(R.id.duels_total, StringIslemleri.NullToTire(modelPlayerStatistik.getDuels_total()));
            setTextIfExists(R.id.duels_won, StringIslemleri.NullToTire(modelPlayerStatistik.getDuels_won()));

            // Dribbles
            setTextIfExists(R.id.dribbles_attempts, StringIslemleri.NullToTire(modelPlayerStatistik.getDribbles_attempts()));
            setTextIfExists(R.id.dribbles_success, StringIslemleri.NullToTire(modelPlayerStatistik.getDribbles_success()));
            setTextIfExists(R.id.dribbles_past, StringIslemleri.NullToTire(modelPlayerStatistik.getDribbles_past()));

            // Penalty
            setTextIfExists(R.id.penalty_won, StringIslemleri.NullToTire(modelPlayerStatistik.getPenalty_won()));
            // The getter and view ID both spell commited with one t, so a rename must change the
            // model, the layout and this line together.
            setTextIfExists(R.id.penalty_commited, StringIslemleri.NullToTire(modelPlayerStatistik.getPenalty_commited()));
            setTextIfExists(R.id.penalty_scored, StringIslemleri.NullToTire(modelPlayerStatistik.getPenalty_scored()));
            setTextIfExists(R.id.penalty_missed, StringIslemleri.NullToTire(modelPlayerStatistik.getPenalty_missed()));
            setTextIfExists(R.id.penalty_saved, StringIslemleri.NullToTire(modelPlayerStatistik.getPenalty_saved()));

            // Substitutes
            setTextIfExists(R.id.substitutes_in, StringIslemleri.NullToTire(modelPlayerStatistik.getSubstitutes_in()));
            setTextIfExists(R.id.substitutes_out, StringIslemleri.NullToTire(modelPlayerStatistik.getSubstitutes_out()));
            
        } catch (Exception e) {
            // An exception stops filling partway through. The views set before it keep their
            // values and the popup stays open.
            Log.e("PopupPlayerGoalsActivty", "Error in VerileriIsle: " + e.getMessage());
        }
    }

    // View ve metin varsa metni yazar
    private void setTextIfExists(int viewId, String text)
    {
        // A missing view or null text is skipped silently, so a mismatched layout ID causes no
        // error, only an unfilled field.
        TextView textView = findViewById(viewId);
        if(textView != null && text != null)
        {
            textView.setText(text);
        }
    }
}
