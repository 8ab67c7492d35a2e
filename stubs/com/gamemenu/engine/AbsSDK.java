// Stand-in for the bridge through which the game calls the activity: the callbacks it makes.
package com.gamemenu.engine;

public interface AbsSDK {
    void onRate();

    void onExit();

    void onShare();

    void onShowMore();

    void onGameOver();

    void onGamePause();

    void onGameResume();

    void onGameNextLevel();

    void onShowInteristitial();

    void onShowBanner(int tag);

    void onShowBanner(String tag);

    void onShowBanner();

    void onHideBanner();

    void onShowAd(String status);

    void onGameMenuHome();

    void onBuy(String status);

    void onBuy(int status);

    void onShowVideo(int row);

    void onShowVideo(String typeReward);

    void onShowVideo();

    void onToast(String textcontent);
}
