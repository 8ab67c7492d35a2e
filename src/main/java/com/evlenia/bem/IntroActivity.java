/*
 * Splash screen that builds its whole layout in code: a white full-screen RelativeLayout with a
 * centred "Tap to Play" label, where a tap anywhere calls nextActivity. nextActivity closes this
 * screen and opens Rope2 for users who own either Config product, or NAVActivity otherwise, with
 * the transition animation turned off. Back presses are ignored, so tapping is the only way
 * forward.
 */
package com.evlenia.bem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdavo.ropemanstick.ropehero2x.Rope2;

import java.util.Random;

public class IntroActivity extends BaseActivity {
    RelativeLayout rootView;
    TextView txtPlay;
    /**
     * Asset-relative folder the font is loaded from; if the file is missing, createFromAsset
     * throws, the catch swallows it and no content view is set.
     */
    String path = "bin/Data/Resources/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
    }

    private void initView(Context context) {
        try {
            Typeface typeregular = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");
            rootView = new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextActivity();
                }
            });
            rootView.setLayoutParams(paramsRoot);

            txtPlay = new TextView(context);
            RelativeLayout.LayoutParams paramstxtPlay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramstxtPlay.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            txtPlay.setLayoutParams(paramstxtPlay);
            txtPlay.setText("Tap to Play");
            txtPlay.setTypeface(typeregular);
            // Picks red or black with even odds each time the screen is created.
            if (new Random().nextBoolean()) {
                txtPlay.setTextColor(Color.parseColor("#FF0000"));
            } else {
                txtPlay.setTextColor(Color.parseColor("#000000"));
            }
            // Size is in dp so the label scales with screen density.
            txtPlay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);

            rootView.addView(txtPlay);
            setContentView(rootView);
        } catch (Exception e) {
        }
    }

    /**
     * Empty override that does not call super, so the back key leaves the activity open.
     */
    @Override
    public void onBackPressed() {
    }

    private void nextActivity() {
        try {
            // Buyers of either product skip the navigation screen and go straight to the game
            if(!checkPayIAP(Config.PRODUCT_ID_IAP) && !checkPayIAP(Config.PRODUCT_ID_IAP_2)) {
                // finish only schedules the close, so startActivity below still runs from this
                // context.
                finish();
                Intent intent = new Intent(this, NAVActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            } else {
                finish();
                Intent intent = new Intent(this, Rope2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}
