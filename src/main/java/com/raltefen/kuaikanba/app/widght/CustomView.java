package com.raltefen.kuaikanba.app.widght;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An animal of the manor, placed at a spot of its parent.
 */
public class CustomView extends AppCompatImageView {

    public CustomView(Context context) {
        super(context);
    }

    public void setLocation(int x, int y) {
        // x and y are pixels in the parent's coordinates.
        setX(x);
        setY(y);
    }
}
