// Stand-in for the SVGA player (com.opensource.svgaplayer), which no registry serves: a plain ImageView, no animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Shows the image the layout gives it; startAnimation plays nothing. */
public class SVGAImageView extends AppCompatImageView {

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
    }
}
