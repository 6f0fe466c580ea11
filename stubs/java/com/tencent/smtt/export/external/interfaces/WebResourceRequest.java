// Stand-in for the Tencent X5 web view's WebResourceRequest (com.tencent.smtt.export.external.interfaces): a page's request.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {

    boolean isForMainFrame();

    boolean isRedirect();
}
