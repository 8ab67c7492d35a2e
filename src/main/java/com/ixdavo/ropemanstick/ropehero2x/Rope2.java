/*
 * Unity game activity that answers the game's SDK callbacks with billing and ads. onCreate sets up
 * the SDK and a BillingProcessor, and creates the ad controller only when neither Config product
 * is owned. showAd repeats that check before each interstitial. Gem packs are bought through
 * onBuy, which stores the pack number in index before launching the purchase so the billing
 * handler can report it back to Unity's PlayerInfoManager. Most other callbacks are empty.
 */
package com.ixdavo.ropemanstick.ropehero2x;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.evlenia.bem.Config;
import com.gamemenu.engine.AbsSDK;
import com.gamemenu.engine.SDK;
import com.reading.datads.FilterData;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.x2.aulovin.AULController;

public class Rope2 extends UnityPlayerActivity implements AbsSDK {
    private AULController ad;
    private BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FilterData.loadData(this);
        super.onCreate(savedInstanceState);
        try {
            SDK.init(this);
            // Must come before checkPayIAP, which dereferences bp; any exception in this block is
            // swallowed, leaving ad unset.
            initBilling();
            // Ads are only set up for users who bought neither product
            if(!checkPayIAP(Config.PRODUCT_ID_IAP) && !checkPayIAP(Config.PRODUCT_ID_IAP_2)) {
                ad = new AULController(this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gem pack product IDs, indexed by the number Unity passes to onBuy(String).
     */
    String[] arrPackGems = new String[]{"iap.gems.0", "iap.gems.1", "iap.gems.2",
            "iap.gems.3"};
    /**
     * Pack number of the last onBuy call, shared with onProductPurchased, which sends it as text,
     * so only the most recent request is reported.
     */
    int index = 0;

    private void initBilling() {
        bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onPurchaseHistoryRestored() {

        }

        @Override
        public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {

            try {
                // Sends index as a string, for example "2" after a purchase started for
                // iap.gems.2, whatever product ID the callback received.
                UnityPlayer.UnitySendMessage("PlayerInfoManager", "MyAddFreeGems", index + "");
            } catch (Exception e) {
            }
        }

        @Override
        public void onBillingError(int i, @Nullable Throwable throwable) {
            showToastMsg("Buy Error");
        }

        @Override
        public void onBillingInitialized() {
        }
    };

    private void showToastMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Rope2.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        return bp.isPurchased(idIAP);
    }

    /**
     * Exceptions, including any from the ad controller, are swallowed, so callers are never
     * interrupted.
     */
    private void showAd() {
        try {
            if(!checkPayIAP(Config.PRODUCT_ID_IAP) && !checkPayIAP(Config.PRODUCT_ID_IAP_2)) {
                ad.showAdsControl();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onRate() {

    }

    @Override
    public void onExit() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built inside runOnUiThread so onExit can be called off the UI
                // thread; Yes finishes the activity and No only dismisses the dialog.
                new AlertDialog.Builder(Rope2.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Quit Game?")
                        .setMessage("Are you sure you want to quit this game?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        finish();
                                    }

                                }).setNegativeButton("No", null).show();

                // Runs right after the dialog is shown, not after the user answers.
                showAd();
            }
        });


    }

    @Override
    public void onShare() {

    }

    @Override
    public void onShowMore() {
    }

    @Override
    public void onGameOver() {

    }

    @Override
    public void onGamePause() {

    }

    @Override
    public void onGameResume() {

    }

    @Override
    public void onGameNextLevel() {

    }

    @Override
    public void onShowInteristitial() {
        showAd();
    }

    @Override
    public void onShowBanner(int tag) {

    }

    @Override
    public void onShowBanner(String tag) {

    }

    @Override
    public void onShowBanner() {

    }

    @Override
    public void onHideBanner() {

    }

    @Override
    public void onShowAd(String status) {
        showAd();
    }

    @Override
    public void onGameMenuHome() {

    }


    public void paymentIAP(String idIAP) {
        bp.purchase(Rope2.this, idIAP);
    }

    @Override
    public void onBuy(String status) {
        // Throws NumberFormatException for non-numeric text and ArrayIndexOutOfBoundsException for
        // values outside 0 to 3, and neither is caught here. For example, "3" buys iap.gems.3.
        index = Integer.parseInt(status);
        paymentIAP(arrPackGems[index]);
    }

    @Override
    public void onBuy(int status) {

    }

    @Override
    public void onShowVideo(int row) {

    }

    @Override
    public void onShowVideo(String typeReward) {

    }

    @Override
    public void onShowVideo() {
        // Grants the free gem reward straight after requesting the ad, without waiting for the ad
        // to finish.
        showAd();
        UnityPlayer.UnitySendMessage("PlayerInfoManager", "MyAddFreeGems", "free");
    }

    @Override
    public void onToast(final String textcontent) {
        // Posted to the UI thread, since the toast must be shown from it, and uses the long
        // duration, unlike the billing error toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Rope2.this, textcontent, Toast.LENGTH_LONG).show();
            }
        });
    }
}
