// Stand-in for TitleBar (com.hjq.bar), which no registry serves: the clicks a title bar reports.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    /**
     * The title is not clickable here; TitleBar also reports onTitleClick.
     */
    void onLeftClick(View v);

    void onRightClick(View v);
}
