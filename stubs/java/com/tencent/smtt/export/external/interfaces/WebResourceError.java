// Stand-in for the Tencent X5 web view's WebResourceError (com.tencent.smtt.export.external.interfaces): why a request failed.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {

    int getErrorCode();
}
