package com.quavitec.efun.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Stands for the game that hosts the SDK: a plain screen that calls the SDK's entrances. */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setText("The game");
        game.setTextSize(24);
        game.setGravity(Gravity.CENTER);
        game.setBackgroundColor(Color.rgb(0x30, 0x40, 0x30));
        game.setTextColor(Color.WHITE);
        setContentView(game);
    }
}
