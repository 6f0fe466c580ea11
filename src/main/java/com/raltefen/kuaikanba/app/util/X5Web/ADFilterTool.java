package com.raltefen.kuaikanba.app.util.X5Web;

import android.content.Context;
import android.net.Uri;

import com.raltefen.kuaikanba.app.R;

/**
 * Tells ad and tracking requests of a page apart by their host (the list R.array.ad_hosts).
 */
public final class ADFilterTool {

    /** True when the url's host is a listed host or one of its subdomains. */
    public static boolean hasAd(Context context, String url) {
        // A url without a host, such as about:blank, never counts as an ad.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String adHost : context.getResources().getStringArray(R.array.ad_hosts)) {
            // The leading dot keeps lookalike hosts out. With ad.com listed, x.ad.com matches but
            // badad.com does not.
            if (host.equals(adHost) || host.endsWith("." + adHost)) {
                return true;
            }
        }
        return false;
    }
}
