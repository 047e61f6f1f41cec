/*
 * The constructor sets only the look; size, placement and the click action are left to the screen
 * that adds the button.
 */
package com.mineto.interstitial;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The interstitial's close button: a white "X" on a dark square.
 */
public class CloseButton extends TextView {

    public CloseButton(Context context) {
        super(context);
        setText("X");
        setTextColor(Color.WHITE);
        // The top byte of the colour is alpha, so the square is dark but partly see-through.
        setBackgroundColor(0xCC000000);
        setGravity(Gravity.CENTER);
    }
}
