// Stand-in for the news portal SDK (com.mob.newssdk), which no registry serves: keeps the user id, no network.
package com.mob.newssdk;

import android.content.Context;

public final class NewsSdk {

    private static final NewsSdk INSTANCE = new NewsSdk();

    private String userId;

    public static NewsSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
