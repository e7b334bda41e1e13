package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OddsActivityTest {
    @Test
    public void explore() throws Exception {
        ShadowLog.stream = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/w3-log.txt"));
        TestHost.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleUntil(() -> jackpot(main.getWindow().getDecorView()) != null, 30000);
        TestHost.idleUntil(() -> MainActivity.userid != null, 10000);
        System.out.println("userid=" + MainActivity.userid + " fb=" + MainActivity.firebaseId);
        View j = jackpot(main.getWindow().getDecorView());
        j.performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        System.out.println("intent=" + i + " " + i.getExtras());
        OddsActivity odds = Robolectric.buildActivity(OddsActivity.class, i).setup().get();
        TestHost.idleUntil(() -> false, 3000);
        System.out.println("finishing=" + odds.isFinishing());
    }

    static View jackpot(View v) {
        if (v.getId() == R.id.imgJackpod && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
            View r = jackpot(((ViewGroup) v).getChildAt(k));
            if (r != null) return r;
        }
        return null;
    }
}
