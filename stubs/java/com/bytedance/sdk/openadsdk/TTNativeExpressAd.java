// Stand-in for the TT (Pangle) ad SDK, which no registry serves: an express ad renders at once into a plain View.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public final class TTNativeExpressAd {

    private final View view;

    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = new View(context);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds with size 0 by 0, whereas Pangle may call onRenderFail.
     */
    public void render() {
        TTAdNative.post(() -> {
            listener.onRenderSuccess(view, 0, 0);
            listener.onAdShow(view, 0);
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
