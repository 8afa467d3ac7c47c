/*
 * Tells the game whether the player chose to exit or to keep playing.
 */
package com.zk.xg.ysdk.interfaces;

public interface ExitCallBack {
    void onExitGame();

    void onContinueGame();
}
