// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a small working replacement over OkHttp.
package com.hjq.http.config;

/** A request object: its path, and its fields as the body. */
public interface IRequestApi {

    /** The path after the server address, e.g. "/api/user/user/userInfo". */
    String getApi();
}
