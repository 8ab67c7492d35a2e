/*
 * Builds a white, full-screen vertical list of three tappable labels when the screen is created.
 * Play finishes this screen and opens Rope2 without a transition animation. Buy Full and Buy Lite
 * call the inherited payIAP and trypayIAP. All three labels share one font loaded from the app's
 * assets, and they are appended in call order, so Play is at the top.
 */
package com.evlenia.bem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavo.ropemanstick.ropehero2x.Rope2;

// The navigation screen that players who own neither product see before the game
public class NAVActivity extends BaseActivity {
    /**
     * initView sets this before any addButton call, and addButton appends to it, so calling
     * addButton earlier would throw a NullPointerException.
     */
    LinearLayout rootView;
    String path = "bin/Data/Resources/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
    }

    private void initView(Context context) {
        // Any exception here, such as a missing font asset, ends the build early and is dropped,
        // so setContentView is never reached and the screen shows no labels.
        try {
            Typeface typeregular = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");
            rootView = new LinearLayout(context);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            addButton(context, typeregular, "Play", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playGame();
                }
            });
            addButton(context, typeregular, "Buy Full", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payIAP();
                }
            });
            addButton(context, typeregular, "Buy Lite", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trypayIAP();
                }
            });
            setContentView(rootView);
        } catch (Exception e) {
        }
    }

    /**
     * Padding is in raw pixels while the text size is in density-independent units, so on denser
     * screens the gap between labels shrinks relative to the text.
     */
    private void addButton(Context context, Typeface typeface, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTypeface(typeface);
        button.setTextColor(Color.parseColor("#000000"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);
        button.setPadding(0, 20, 0, 20);
        button.setOnClickListener(listener);
        rootView.addView(button);
    }

    private void playGame() {
        try {
            // Finishing first means that pressing Back in the game does not return to this screen.
            finish();
            Intent intent = new Intent(this, Rope2.class);
            // setFlags replaces all flags, so the intent carries only NO_ANIMATION, which the
            // tests compare exactly.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
