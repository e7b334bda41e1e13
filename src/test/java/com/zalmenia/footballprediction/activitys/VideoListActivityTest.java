/*
 * Robolectric test of the video list screen on a 400 by 800 dp screen, so the RecyclerView lays
 * out rows that can be clicked. It starts the test host, checks the first row's title, date and
 * the player intent it starts, then checks that league and menu chips set the toolbar title.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class VideoListActivityTest {

    /** Nothing in the app starts the video list: the host opens it with an explicit intent. */
    public static VideoListActivity open() throws Exception {
        // The host is started before the activity is built, so the list's data can come from it.
        TestHost.start();
        return Robolectric.buildActivity(VideoListActivity.class).setup().get();
    }

    @Test
    public void aVideoRowOpensThePlayerAndChipsSetTheTitle() throws Exception {
        VideoListActivity v = open();
        RecyclerView list = v.findViewById(R.id.recyclerViewVideos);
        // The list must hold exactly 20 videos, with titles of the form "A vs B".
        assertEquals(20, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString();
        assertTrue(title, title.matches(".+ vs .+"));
        assertTrue(((TextView) row.findViewById(R.id.textViewDate)).getText().toString().matches("\\d\\d/\\d\\d/2024"));
        row.performClick();
        Intent play = shadowOf(v).getNextStartedActivity();
        assertEquals(ExoPlayerYeni.class.getName(), play.getComponent().getClassName());
        assertEquals(title, play.getStringExtra("title"));
        // The stream address is the core_server_url resource followed by the row's video path.
        assertEquals(v.getString(R.string.core_server_url) + "/video/296765.m3u8", play.getStringExtra("video_url"));

        Toolbar toolbar = v.findViewById(R.id.toolbar);
        ((ViewGroup) v.findViewById(R.id.leagueContainer)).getChildAt(3).performClick();
        assertEquals("Bundesliga", toolbar.getTitle().toString());
        ((ViewGroup) v.findViewById(R.id.menuContainer)).getChildAt(0).performClick();
        assertEquals("FC Barcelona", toolbar.getTitle().toString());
    }
}
