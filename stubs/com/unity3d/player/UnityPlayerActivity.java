/*
 * Stand-in for the Unity engine's UnityPlayerActivity. The engine is not part of this project: the
 * game screen is a plain Activity that shows one solid placeholder view where the game would run.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unity's own activity runs the engine in a UnityPlayer view; this one only shows a solid
        // colour.
        super.onCreate(savedInstanceState);
        View game = new View(this);
        game.setBackgroundColor(Color.rgb(40, 90, 60));
        setContentView(game);
    }
}
