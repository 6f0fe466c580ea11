// Stand-in for the Tencent X5 web view's SslErrorHandler (com.tencent.smtt.export.external.interfaces): stops the page with the certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void cancel();
}
