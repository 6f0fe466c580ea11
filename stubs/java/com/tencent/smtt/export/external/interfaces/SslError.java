// Stand-in for the Tencent X5 web view's SslError (com.tencent.smtt.export.external.interfaces): a page's certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {

    String getUrl();
}
