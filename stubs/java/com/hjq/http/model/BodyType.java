// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a small working replacement over OkHttp.
package com.hjq.http.model;

/** How a request's fields go in the body: a JSON object, or form fields. */
public enum BodyType {
    JSON, FORM
}
