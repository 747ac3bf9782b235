/*
 * Entry screen with two image buttons: "yes" opens MainActivity and closes this screen, "no" just
 * closes it. Both buttons share one listener class that branches on the clicked view's id. An
 * analytics session runs from onStart to onStop.
 */
package com.sydevel.freesexpositions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

public class StartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        ImageView yesBut=findViewById(R.id.yesButton);
        ImageView noBut=findViewById(R.id.noButton);
        yesBut.setOnClickListener(new ButClick());
        noBut.setOnClickListener(new ButClick());

    }

    class ButClick implements View.OnClickListener {
        public void onClick (View v) {
            System.out.println("Click");
        Intent i;

        // Only the two button ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.yesButton:
                i = new Intent(StartActivity.this, MainActivity.class);
                // MainActivity is started with NEW_TASK and CLEAR_TOP, and finishing this screen
                // afterwards means back from the main screen does not return here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
            case R.id.noButton:
              finish();
                break;
            }
        };
    }



    @Override
    public void onStart() {
        super.onStart();
        // Paired with onEndSession in onStop, so each visible period of this screen forms one
        // session.
        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
