/*
 * Robolectric tests for the video player screen on a 400×800 dp configuration. The first test
 * follows a tap on the first row of the video list into the player. It replays that row's intent
 * and checks the title, media URI, autoplay, mute toggle, quality menu and fullscreen handling.
 * The second test starts the player with no extras and expects an error toast and the screen to
 * finish.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zalmenia.footballprediction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ExoPlayerYeniTest {
    @Test
    public void thePlayerIsPreparedAndItsControlsAct() throws Exception {
        // The list screen comes from its own test helper, and clicking its first RecyclerView
        // child records the intent the player is then built from, so the extras checked below are
        // exactly the ones the list sends.
        VideoListActivity list = VideoListActivityTest.open();
        ((RecyclerView) list.findViewById(R.id.recyclerViewVideos)).getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // setup() runs create, start and resume, so the player is already prepared when the
        // assertions read it.
        ExoPlayerYeni e = Robolectric.buildActivity(ExoPlayerYeni.class, intent).setup().get();
        assertEquals(intent.getStringExtra("title"), ((Toolbar) e.findViewById(R.id.toolbar)).getTitle().toString());
        Player player = ((PlayerView) e.findViewById(R.id.playerView)).getPlayer();
        // The media URI lives in the current MediaItem's localConfiguration and must equal the
        // "video_url" extra.
        assertEquals(intent.getStringExtra("video_url"), player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());

        // The volume button toggles: the first click mutes to 0 and the second restores 1, so both
        // directions are checked.
        e.findViewById(R.id.volume_button).performClick();
        assertEquals(0f, player.getVolume(), 0f);
        e.findViewById(R.id.volume_button).performClick();
        assertEquals(1f, player.getVolume(), 0f);

        e.findViewById(R.id.quality_button).performClick();
        // The popup is never shown on screen, so the test fetches the last one created and calls
        // its listener directly with the item a tap would pass.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("720p", popup.getMenu().getItem(2).getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        // Choosing "720p", the third item, caps track selection at 1280×720.
        assertEquals(1280, player.getTrackSelectionParameters().maxVideoWidth);
        assertEquals(720, player.getTrackSelectionParameters().maxVideoHeight);

        // Fullscreen hides the app bar in landscape; back leaves fullscreen before leaving the screen.
        e.findViewById(R.id.exo_fullscreen).performClick();
        assertEquals(View.GONE, e.findViewById(R.id.appBarLayout).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, e.getRequestedOrientation());
        // Back while fullscreen must be consumed: the app bar and portrait orientation return and
        // the activity keeps running.
        e.onBackPressed();
        assertEquals(View.VISIBLE, e.findViewById(R.id.appBarLayout).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, e.getRequestedOrientation());
        assertFalse(e.isFinishing());
    }

    @Test
    public void withoutAUrlTheScreenCloses() {
        // The intent carries no extras at all, so there is no "video_url" to read.
        ExoPlayerYeni e = Robolectric.buildActivity(ExoPlayerYeni.class, new Intent(RuntimeEnvironment.getApplication(), ExoPlayerYeni.class)).setup().get();
        assertEquals("Video URL not found", ShadowToast.getTextOfLatestToast());
        assertTrue(e.isFinishing());
    }
}
