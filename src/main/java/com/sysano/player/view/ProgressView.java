/*
 * Gives every instance inflated from layout XML the horizontal progress style as its default style
 * attribute, so the layout need not name it.
 */
package com.sysano.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The horizontal bar that shows the playing position against the track's duration. */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
