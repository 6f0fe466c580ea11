// Stand-in for the Tencent X5 web view's WebResourceResponse (com.tencent.smtt.export.external.interfaces): an answer to a page's request.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse {

    private final android.webkit.WebResourceResponse mResponse;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        mResponse = new android.webkit.WebResourceResponse(mimeType, encoding, data);
    }

    public int getStatusCode() {
        return mResponse.getStatusCode();
    }

    public String getReasonPhrase() {
        return mResponse.getReasonPhrase();
    }

    /**
     * Not part of the X5 SDK: it hands the system response to the system web view.
     */
    public android.webkit.WebResourceResponse toWebkit() {
        return mResponse;
    }
}
