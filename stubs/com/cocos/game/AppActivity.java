package com.cocos.game;

import android.app.Activity;

/**
 * Stand-in for the game engine's own activity, which is not part of this project. It only gives
 * the splash a screen to open once the user agrees.
 */
public class AppActivity extends Activity {
}
