package com.zalmenia.footballprediction.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProfileOtherActivityTest {
    @Test
    public void explore() throws Exception {
        ShadowLog.stream = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/w4-log.txt"));
        TestHost.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleUntil(() -> MainActivity.userid != null, 20000);
        GenelAdapter ga = new GenelAdapter(main);
        TestHost.idleUntil(() -> ga.StaringAl("followings") != null && !ga.StaringAl("followings").isEmpty(), 10000);
        System.out.println("userid=" + MainActivity.userid + " fb=" + MainActivity.firebaseId + " followings=" + ga.StaringAl("followings") + " balans=" + ga.FloatAl("balans"));
        View prof = main.findViewById(R.id.conProfile);
        System.out.println("conProfile=" + prof);
        TestHost.idleUntil(() -> false, 3000);
        View prof2 = main.findViewById(R.id.conProfile);
        System.out.println("conProfile=" + prof2 + " clickable=" + (prof2 != null && prof2.hasOnClickListeners()));
        if (prof2 != null) { prof2.performClick(); Intent i = shadowOf(main).getNextStartedActivity(); System.out.println("intent=" + i);
            ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, i).setup().get();
            TestHost.idleUntil(() -> false, 3000);
            dump("profile", p.getWindow().getDecorView());
        }
    }

    static void dump(String title, View root) {
        StringBuilder sb = new StringBuilder();
        print(root, sb);
        System.out.println("==== " + title + "\n" + sb);
    }

    static void print(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), out);
    }
}
