/*
 * Drives Rope2 through the game bridge the way the Unity game would: setting up the activity
 * registers it with SDK, and the tests then call its AbsSDK callbacks directly. Results are read
 * from the stubs' side effects. AULController log lines are counted as ads shown, and Unity log
 * lines are matched as messages sent to the game. A billing.purchases record makes the player a
 * buyer.
 */
package com.ixdavo.ropemanstick.ropehero2x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Toast;

import com.evlenia.bem.Config;
import com.gamemenu.engine.AbsSDK;
import com.gamemenu.engine.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Rope2Test {
    private Rope2 activity;

    // starts the game screen and hands back what the game calls through
    private AbsSDK game() {
        // Kept so that tests can check whether the activity is finishing and can reach
        // billingHandler and arrPackGems.
        activity = Robolectric.setupActivity(Rope2.class);
        return SDK.get();
    }

    /**
     * Asks the game to exit and returns the dialog the activity shows; idling first ensures a
     * posted dialog exists before it is fetched.
     */
    private AlertDialog quit() {
        game().onExit();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each showAdsControl call in the stub logs one line under this tag, so the count equals the
     * number of ads shown.
     */
    private static int adsShown() {
        return ShadowLog.getLogsForTag("AULController").size();
    }

    /**
     * The Unity stub logs object.method(arg), so the message must match in full, for example
     * PlayerInfoManager.MyAddFreeGems(3).
     */
    private static boolean gameReceived(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startRegistersWithTheGame() {
        AbsSDK game = game();
        assertSame(activity, game);
    }

    @Test
    public void quitDialogYesFinishesAndShowsAd() {
        AlertDialog dialog = quit();
        assertEquals("Quit Game?", shadowOf(dialog).getTitle().toString());
        // The exit ad is already counted before either button is pressed.
        assertEquals(1, adsShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitDialogNoKeepsGame() {
        quit().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void adsShownToNonBuyers() {
        AbsSDK game = game();
        game.onShowInteristitial();
        game.onShowAd("status");
        // One ad for the interstitial plus one for onShowAd gives 2.
        assertEquals(2, adsShown());
    }

    @Test
    public void buyersGetNoAds() {
        RuntimeEnvironment.getApplication().getSharedPreferences("billing.purchases", 0)
                .edit().putString(Config.PRODUCT_ID_IAP, "test purchase").commit();
        AbsSDK game = game();
        game.onShowInteristitial();
        game.onShowVideo();
        game.onExit();
        idle();
        assertEquals(0, adsShown());
        // The reward video still grants its free gems to a buyer, even though no ad is shown.
        assertTrue(gameReceived("PlayerInfoManager.MyAddFreeGems(free)"));
    }

    @Test
    public void refusedGemPurchaseShowsBuyError() {
        game().onBuy("2");
        idle();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        // The stub's purchase reports an error, so no gems are granted for pack 2.
        assertFalse(gameReceived("PlayerInfoManager.MyAddFreeGems(2)"));
    }

    @Test
    public void purchasedGemsReachTheGame() {
        game().onBuy("3");
        // Replays the store's success reply by hand: the product id at index 3 of arrPackGems must
        // map back to a gem message carrying 3.
        activity.billingHandler.onProductPurchased(activity.arrPackGems[3], null);
        assertTrue(gameReceived("PlayerInfoManager.MyAddFreeGems(3)"));
    }

    @Test
    public void rewardVideoShowsAdAndGivesFreeGems() {
        game().onShowVideo();
        assertEquals(1, adsShown());
        assertTrue(gameReceived("PlayerInfoManager.MyAddFreeGems(free)"));
    }

    @Test
    public void gameMessageShowsLongToast() {
        game().onToast("Level complete");
        idle();
        assertEquals("Level complete", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
