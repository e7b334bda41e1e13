/*
 * Checks the drawer's notification settings screen: its checkbox switches are saved as "1"/"0"
 * strings and restored by a new instance, and choosing a language stores and applies it, then
 * restarts the app. RestartApp ends the process with an exit call, so the language test installs
 * the NoExit security manager around the tap, records the exit status, and removes the manager in
 * a finally block. Screens are opened from the intent DrawerTest.drawer returns for the
 * bildirimAyarlari item.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.zalmenia.footballprediction.DrawerTest;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.MainActivityTest;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class NotificationActivityTest {

    /** GenelAdapter.RestartApp ends the process with Runtime.exit(0); this stops that call in the test JVM. */
    private static final class NoExit extends SecurityManager {
        /**
         * It stays -1 until an exit is attempted. It is volatile so that a write from another
         * thread is seen by the polling lambda.
         */
        volatile int status = -1;
        /**
         * Empty overrides allow every other permission check; without them an installed manager
         * would deny ordinary operations in the test JVM.
         */
        @Override public void checkPermission(Permission p) { }
        @Override public void checkPermission(Permission p, Object context) { }
        /**
         * The status is recorded before the throw, so the test can read it even when the
         * SecurityException ends the calling code.
         */
        @Override public void checkExit(int s) { status = s; throw new SecurityException("exit " + s); }
    }

    private static NotificationActivity open(MainActivity main) throws Exception {
        return Robolectric.buildActivity(NotificationActivity.class, DrawerTest.drawer(main, R.id.bildirimAyarlari)).setup().get();
    }

    private static boolean checked(NotificationActivity n, int id) {
        // Throws if the id is not a CheckBox on that screen.
        return ((CheckBox) n.findViewById(id)).isChecked();
    }

    @Test
    public void switchesAreStoredAndReadBack() throws Exception {
        MainActivity main = MainActivityTest.open();
        NotificationActivity n = open(main);
        // The first-run defaults: goal on, yellow card off, everything on.
        assertTrue(checked(n, R.id.conGoalCb));
        assertFalse(checked(n, R.id.conYellowCardCb));
        assertFalse(checked(n, R.id.conAktifPasifCb));
        assertEquals(View.VISIBLE, n.findViewById(R.id.conAllNotifi).getVisibility());

        // The clicks go to the rows around the checkboxes, and each row flips its own switch.
        n.findViewById(R.id.conYellowCard).performClick();
        n.findViewById(R.id.conGoal).performClick();
        n.findViewById(R.id.conAktifPasif).performClick();
        // Turning the general switch on hides the conAllNotifi block at once.
        assertEquals(View.GONE, n.findViewById(R.id.conAllNotifi).getVisibility());
        GenelAdapter ga = new GenelAdapter(n);
        assertEquals("1", ga.StaringAl("bildirimyellow"));
        assertEquals("0", ga.StaringAl("bildirimgoal"));
        assertEquals("1", ga.StaringAl("bildirimgenel"));
        // Back must finish the screen; the values checked above are already stored.
        n.onBackPressed();
        assertTrue(n.isFinishing());

        // A new instance must restore every stored switch, including the hidden conAllNotifi
        // block.
        NotificationActivity again = open(main);
        assertTrue(checked(again, R.id.conYellowCardCb));
        assertFalse(checked(again, R.id.conGoalCb));
        assertTrue(checked(again, R.id.conAktifPasifCb));
        assertEquals(View.GONE, again.findViewById(R.id.conAllNotifi).getVisibility());
    }

    @Test
    public void aLanguageIsSentSavedAppliedAndTheAppRestarts() throws Exception {
        // The FCM token is the host's part; with it the start registers the user (MainActivity.userid).
        new GenelAdapter(RuntimeEnvironment.getApplication()).StaringKaydet("firebaseId", "fcm-language");
        MainActivity main = MainActivityTest.open();
        // Waits up to 10000 ms for MainActivity.userid, so the language change takes the signed-in
        // path.
        assertTrue(TestHost.idleUntil(() -> MainActivity.userid != null, 10000));
        NotificationActivity n = open(main);
        int yellow = ContextCompat.getColor(n, R.color.sari_ana_renk);
        // Before any choice, English is the marked language and shows in the yellow sari_ana_renk
        // colour.
        assertEquals(yellow, ((TextView) n.findViewById(R.id.btnEnglish)).getCurrentTextColor());

        NoExit noExit = new NoExit();
        System.setSecurityManager(noExit);
        try {
            // Signed in: the choice goes to users/change_language first, then is saved and applied.
            n.findViewById(R.id.btnFramsizca).performClick();
            // Waits until the exit call records status 0. If the exit happens on this thread, the
            // SecurityException from checkExit escapes performClick and is swallowed by the catch
            // below.
            TestHost.idleUntil(() -> noExit.status == 0, 10000);
        } catch (SecurityException stoppedExit) {
        } finally {
            // Removing the manager in finally keeps it from affecting later tests, even when the
            // wait or the click throws.
            System.setSecurityManager(null);
        }
        assertEquals(0, noExit.status);
        assertEquals("fr", new GenelAdapter(n).StaringAl("Locale.Helper.Selected.Language"));
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // The restart is read from the application's shadow, which records the next started
        // activity; the intent must target MainActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Opened again, the screen marks the stored language.
        assertEquals(yellow, ((TextView) open(main).findViewById(R.id.btnFramsizca)).getCurrentTextColor());
    }
}
