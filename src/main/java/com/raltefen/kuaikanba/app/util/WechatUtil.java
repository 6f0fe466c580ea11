/*
 * Holds one IWXAPI in a static field: init creates and registers it, and every later call uses it,
 * so init must run first. The three share methods each build a WXMediaMessage and pass it to send,
 * which adds a scaled thumbnail and posts the request for the given scene.
 */
package com.raltefen.kuaikanba.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK: shares to a chat (scene 0) or to moments (scene 1), and hands WeChat's answers
 * to the entry activities.
 */
public class WechatUtil {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** The edge of a shared thumbnail in px; WeChat takes thumbnails up to 64 KB. */
    private static final int THUMB_SIZE = 120;

    private static IWXAPI api;

    /**
     * Registers the app with WeChat; called once from the Application.
     */
    public static void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static void bindActivity(Intent intent, IWXAPIEventHandler handler) {
        // Hands an intent from WeChat to the SDK, which calls the handler back with WeChat's
        // request or response.
        api.handleIntent(intent, handler);
    }

    public static void share(int scene, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        send(scene, msg, bitmap);
    }

    public static void shareWebUrl(int scene, String url, String title, String desc, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        send(scene, msg, thumb);
    }

    public static void shareVideo(Context context, int scene, String title, Bitmap cover, String videoUrl) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        send(scene, msg, cover);
    }

    private static void send(int scene, WXMediaMessage msg, Bitmap thumb) {
        // The thumbnail is scaled to THUMB_SIZE square whatever its shape, so a 300x200 bitmap
        // becomes 120x120. share passes the shared image itself, and a null thumbnail sends the
        // message without one.
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds labels this request apart from others.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
