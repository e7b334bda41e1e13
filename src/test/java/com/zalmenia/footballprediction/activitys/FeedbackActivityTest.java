/*
 * Robolectric test for the feedback screen, opened from the main screen's drawer entry. It first
 * submits a blank message and expects a rejection toast with the send button still enabled. It
 * then submits real text and waits until the screen finishes with a confirmation toast.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalmenia.footballprediction.DrawerTest;
import com.zalmenia.footballprediction.MainActivityTest;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class FeedbackActivityTest {
    /**
     * Always fills the same address field and presses send; returns the same activity for
     * chaining.
     */
    private static FeedbackActivity send(FeedbackActivity f, String message) {
        ((EditText) f.findViewById(R.id.editMail)).setText("fan@example.com");
        ((EditText) f.findViewById(R.id.editFeedback)).setText(message);
        f.findViewById(R.id.btnSend).performClick();
        return f;
    }

    @Test
    public void aMessageIsSentAndConfirmed() throws Exception {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, DrawerTest.drawer(MainActivityTest.open(), R.id.feedback)).setup().get();
        // A message of spaces alone counts as empty, so no request is made and the button stays
        // usable.
        send(f, "   ");
        assertEquals(f.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());
        assertTrue(f.findViewById(R.id.btnSend).isEnabled());

        send(f, "Please add the Super Lig top scorers");
        // The button is disabled as soon as a valid message goes out, which blocks a second send
        // while the first is pending.
        assertFalse(f.findViewById(R.id.btnSend).isEnabled());
        // Polls for up to 10 seconds until the screen closes itself after the send completes.
        assertTrue(TestHost.idleUntil(f::isFinishing, 10000));
        assertEquals(f.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }
}
