/*
 * Checks that tapping a row in the service list starts the chat screen and finishes the list
 * screen, and that the chat screen's web view loads the address for that row.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @Test
    public void aServiceRowOpensItsChatPage() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceActivity.class)).setup().get();
        // Drains the main looper so the list's rows exist before the second one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.rvService)).getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The list screen is expected to close itself once it hands off to the chat screen.
        assertTrue(activity.isFinishing());
        ServiceChatActivity chat = Robolectric.buildActivity(ServiceChatActivity.class, next).setup().get();
        assertEquals("https://mankefu.dlyunkefu.net/Web/im.aspx?_=t&accountid=YOUR_ACCOUNT_ID_2&gid=1",
                shadowOf((WebView) chat.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
