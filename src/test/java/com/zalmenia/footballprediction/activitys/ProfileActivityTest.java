/*
 * Exercises the user's own profile screen: showing the name and balance, uploading a picture,
 * renaming, and changing country. own starts the app with a given token and opens the profile from
 * the drawer header. backendProfile reads the same user's profile straight from the back end, so
 * each change is checked both on screen and on the server. MainActivity.userid must already be
 * set, as start does, before backendProfile is called.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.next;
import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.start;
import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /** MainActivity's drawer header opens the own profile once the profile has loaded. */
    static ProfileActivity own(String tok) throws Exception {
        MainActivity m = start(tok);
        // The header gets its click listener only once the profile has loaded; clicking earlier
        // would start nothing and next would fail.
        assertTrue(TestHost.idleUntil(() -> m.findViewById(R.id.conProfile).hasOnClickListeners(), 10000));
        m.findViewById(R.id.conProfile).performClick();
        ProfileActivity p = next(m, ProfileActivity.class);
        assertTrue(TestHost.idleUntil(() -> !text(p, R.id.usernameText).isEmpty(), 10000));
        return p;
    }

    static JSONObject backendProfile() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestHost.BASE + "app/users/get/profile").openConnection();
        // setDoOutput makes HttpURLConnection send a POST carrying the JSON body written below.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"operation\":\"get\",\"data\":{\"app\":\"1\",\"userID\":\"" + MainActivity.userid + "\"}}").getBytes());
        }
        // The \A delimiter matches only the start of input, so next returns the whole response
        // body as one token; the profile sits under "data".
        try (InputStream in = c.getInputStream()) { return new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONObject("data"); }
    }

    @Test
    public void showsProfileAndUploadsPicture() throws Exception {
        ProfileActivity p = own("tok-w4-pr1");
        assertEquals(MainActivity.username, text(p, R.id.usernameText));
        // The starting balance of 1000 is formatted with two decimals in the default locale, e.g.
        // "1000.00", and must match the balance label.
        assertEquals(String.format("%.2f", 1000f), text(p, R.id.balanceText2));
        // The path is saved before the upload so it can be shown to change afterwards.
        String before = backendProfile().getString("profileImagePath");

        p.findViewById(R.id.addPhotoIcon).performClick();
        // The photo button must launch a content picker for a result; the intent it launched is
        // reused to deliver the chosen picture.
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
        // The content resolver is given a few bytes for the picture URI so the activity has
        // something to read and upload.
        shadowOf(p.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(TestHost.idleUntil(() -> "Your profile picture was updated.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNotEquals(before, backendProfile().getString("profileImagePath"));
    }

    @Test
    public void changesUserNameAndRefusesTakenOrEmptyNames() throws Exception {
        ProfileActivity p = own("tok-w4-pr2");
        EditText input = p.findViewById(R.id.editUsernameInput);
        p.findViewById(R.id.editUsernameButton).performClick();
        assertEquals(View.VISIBLE, input.getVisibility());

        input.setText("GoalGetter");
        p.findViewById(R.id.confirmUsernameButton).performClick();
        // GoalGetter is the name of the back end's seeded user, so choosing it must be refused
        // with a toast.
        assertTrue(TestHost.idleUntil(() -> "username not available".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A single space counts as empty and is rejected with a field error that is checked right
        // away, without waiting.
        input.setText(" ");
        p.findViewById(R.id.confirmUsernameButton).performClick();
        assertEquals("The user name can't be empty.", String.valueOf(input.getError()));

        // nanoTime modulo 100000 gives a suffix from 0 to 99999, e.g. "w4-4217", so the name is
        // unlikely to match one left by an earlier run.
        String name = "w4-" + System.nanoTime() % 100000;
        input.setText(name);
        p.findViewById(R.id.confirmUsernameButton).performClick();
        // On success the label shows the new name and the input box hides again; the name must
        // also be in the stored preferences and on the back end.
        assertTrue(TestHost.idleUntil(() -> text(p, R.id.usernameText).equals(name) && input.getVisibility() == View.GONE, 10000));
        assertEquals(name, new GenelAdapter(p).StaringAl("username"));
        assertEquals(name, backendProfile().getString("username"));
    }

    @Test
    public void changesCountryFromThePicker() throws Exception {
        ProfileActivity p = own("tok-w4-pr3");
        p.findViewById(R.id.changeCountry).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.countryRecyclerView);
        ((EditText) d.findViewById(R.id.searchEditText)).setText("germany");
        assertTrue(TestHost.idleUntil(() -> rv.getChildCount() == 1, 5000));
        rv.getChildAt(0).performClick();
        assertTrue(!d.isShowing());
        ImageView flag = p.findViewById(R.id.countryFlag);
        // The flag must be created from the de drawable, and the back end must then hold the
        // matching country code.
        assertTrue(TestHost.idleUntil(() -> flag.getDrawable() != null && shadowOf(flag.getDrawable()).getCreatedFromResId() == R.drawable.de, 10000));
        assertEquals("DE", backendProfile().getString("country"));
    }
}
