// Stand-in for the KS ad SDK (com.kwad.sdk), which no registry serves: a feed ad is a plain View.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public final class KsFeedAd {

    KsFeedAd() {
    }

    /**
     * An empty View here; the KS SDK returns the rendered ad.
     */
    public View getFeedView(Context context) {
        return new View(context);
    }
}
