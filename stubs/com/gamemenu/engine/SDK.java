// Stand-in for the game's bridge: keeps the AbsSDK it is given, through which the game's calls reach the activity.
package com.gamemenu.engine;

public class SDK {
    private static AbsSDK game;

    public static void init(AbsSDK sdk) {
        game = sdk;
    }

    // what the game calls through
    public static AbsSDK get() {
        return game;
    }
}
