package com.zalmenia.footballprediction.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.Abonelilk;

/**
 * Subscription screen: hosts helper/Abonelilk on include_abonelik. A purchase restarts the app
 * from Abonelilk itself; the back button closes the screen.
 */
public class AbonelikActivity extends AppCompatActivity {
    Abonelilk abonelilk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abonelik);

        abonelilk = new Abonelilk(this, findViewById(android.R.id.content));
        // Abonelilk's own listener hides abonelik_container, which only MainActivity has.
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        abonelilk.destroy();
        super.onDestroy();
    }
}
