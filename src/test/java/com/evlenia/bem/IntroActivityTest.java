/*
 * Robolectric tests of the opening flow. They cover IntroActivity as launched from the home
 * screen, where one tap goes to NAVActivity unless a purchase record exists, and NAVActivity's
 * Play and buy labels. Purchase state is set by writing records into the billing.purchases
 * preferences that the stub billing client reads. Each click is followed by idling the main
 * looper, so posted toasts and activity starts are recorded before the assertions run.
 */
package com.evlenia.bem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdavo.ropemanstick.ropehero2x.Rope2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Builds the activity from the package's launch intent and runs it through setup to a resumed,
     * visible state; the cast fails if the launcher activity is some other class.
     */
    private IntroActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (IntroActivity) Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
    }

    /**
     * Passes only when from is finishing and its next started activity is screen with exactly
     * FLAG_ACTIVITY_NO_ANIMATION; any extra flag fails the equality, and if nothing was started,
     * next is null and the test errors.
     */
    private static void assertOpened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(from.isFinishing());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
    }

    /**
     * Takes the first child of the content frame, which is the view given to setContentView, and
     * clicks every direct child whose text matches exactly; a child that is not a TextView throws
     * ClassCastException.
     */
    private static void tap(Activity activity, String text) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (((TextView) root.getChildAt(i)).getText().toString().equals(text)) {
                root.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensIntroWithTapToPlay() {
        IntroActivity intro = launch();
        assertEquals(Color.WHITE, ((ColorDrawable) intro.rootView.getBackground()).getColor());
        assertEquals("Tap to Play", intro.txtPlay.getText().toString());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) intro.txtPlay.getLayoutParams())
                .getRules()[RelativeLayout.CENTER_IN_PARENT]);
        int color = intro.txtPlay.getCurrentTextColor();
        // Either red or black is accepted, so the check does not depend on which of the two the
        // label shows when it is read.
        assertTrue(color == Color.RED || color == Color.BLACK);
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
    }

    @Test
    public void tapOpensNavigationForNonBuyers() {
        IntroActivity intro = launch();
        intro.rootView.performClick();
        assertOpened(intro, NAVActivity.class);
    }

    @Test
    public void tapOpensGameForBuyersOfEitherProduct() {
        // Calling clear() before each put leaves exactly one product owned per pass, so the second
        // pass cannot succeed on the first product's record; commit writes synchronously before
        // launch.
        for (String product : new String[]{Config.PRODUCT_ID_IAP, Config.PRODUCT_ID_IAP_2}) {
            RuntimeEnvironment.getApplication().getSharedPreferences("billing.purchases", 0)
                    .edit().clear().putString(product, "test purchase").commit();
            IntroActivity intro = launch();
            intro.rootView.performClick();
            assertOpened(intro, Rope2.class);
        }
    }

    @Test
    public void navigationPlayOpensGame() {
        NAVActivity nav = Robolectric.setupActivity(NAVActivity.class);
        tap(nav, "Play");
        assertOpened(nav, Rope2.class);
    }

    @Test
    public void refusedPurchasesShowBuyError() {
        NAVActivity nav = Robolectric.setupActivity(NAVActivity.class);
        for (String button : new String[]{"Buy Full", "Buy Lite"}) {
            // Reset before each tap so that the latest toast belongs to that button.
            ShadowToast.reset();
            tap(nav, button);
            assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // No billing.subscriptions record exists, so the check is false, and the stub refuses the
        // paymentSUB call that follows.
        assertFalse(nav.checkPaySUB(Config.PRODUCT_ID_IAP));
        nav.paymentSUB(Config.PRODUCT_ID_IAP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(nav.isFinishing());
    }
}
