/*
 * Sends request classes through EasyHttp to the Backend rule and checks both what goes out and
 * what comes back. Every send posts with a lifecycle owner, passes a callback, and waits until an
 * end event is logged. HttpCallback subclasses forward what they do not override to the host
 * listener, which logs start, fail and end, so the event list shows the order of callbacks. The
 * cases cover a typed answer, a page of beans, an untyped answer, a stopped server and a multipart
 * upload with progress.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.server.Backend;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UserInfoApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.WalletRecordApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorLevelApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.reg.UploadImgApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UserInfoBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.WalletRecordBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.mockwebserver.RecordedRequest;

/** Requests as the screens send them: EasyHttp.post(owner).api(request).request(callback). */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Callback names in call order; send waits on the end entry.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Whatever onSucceed received, kept so the test can check it after send returns.
     */
    private Object answer;

    /** The host screen, to which HttpCallback hands what it does not handle itself. */
    private final OnHttpListener<Object> host = new OnHttpListener<Object>() {
        @Override
        public void onStart(Call call) {
            events.add("start");
        }

        @Override
        public void onSucceed(Object result) {
            events.add("host succeed");
        }

        @Override
        public void onFail(Exception e) {
            events.add("fail");
        }

        @Override
        public void onEnd(Call call) {
            events.add("end");
        }
    };

    /**
     * A bare owner whose lifecycle registry is never moved to another state.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return mLifecycle;
        }
    };

    private void send(IRequestApi api, OnHttpListener<?> callback) {
        EasyHttp.post(owner).api(api).request(callback);
        // The wait ends on the end event, which the host logs for HttpCallback sends and which the
        // upload listener logs itself.
        Backend.waitFor(() -> events.contains("end"));
    }

    @Test
    public void typedAnswerArrivesAndTheTokenHeaderGoesOut() {
        EasyConfig.getInstance().addHeader("token", "token-1");
        send(new UserInfoApi(), new HttpCallback<HttpData<UserInfoBean>>(host) {
            @Override
            public void onSucceed(HttpData<UserInfoBean> data) {
                answer = data;
                events.add("succeed");
            }
        });
        RecordedRequest sent = backend.sent("/api/user/user/userInfo");
        assertEquals("token-1", sent.getHeader("token"));
        // A post goes out with a JSON body.
        assertTrue(sent.getHeader("Content-Type").startsWith("application/json"));
        // host succeed is absent because the override replaces the forward to the host.
        assertEquals(Arrays.asList("start", "succeed", "end"), events);
        HttpData<?> data = (HttpData<?>) answer;
        assertEquals(HttpState.OK.code(), data.getCode());
        assertEquals("看客", ((UserInfoBean) data.getData()).getNickName());
    }

    @Test
    public void pageAnswerParsesIntoItsBeansAndFieldsGoOutAsJson() {
        // putParam(2, 10) goes out as page 2 and limit 10.
        send(new WalletRecordApi().putParam(2, 10), new HttpCallback<HttpData<PageBean<WalletRecordBean>>>(host) {
            @Override
            public void onSucceed(HttpData<PageBean<WalletRecordBean>> data) {
                answer = data.getData();
            }
        });
        JsonObject sent = backend.sentJson("/api/user/wallet/gainInfo");
        assertEquals(2, sent.get("page").getAsInt());
        assertEquals(10, sent.get("limit").getAsInt());
        @SuppressWarnings("unchecked")
        PageBean<WalletRecordBean> page = (PageBean<WalletRecordBean>) answer;
        // The answer's page holds 12 records in all, and its second wallet record has number -300,
        // so the list was parsed into beans of the right type.
        assertEquals(12, page.getTotalCount());
        assertEquals(-300, page.getItemList().get(1).getNumber());
    }

    @Test
    public void rawAnswerKeepsNumbersAsDouble() {
        // With raw HttpData the data field has no bean type, so Gson reads the JSON number as a
        // Double.
        send(new ManorLevelApi(), new HttpCallback<HttpData>(host) {
            @Override
            public void onSucceed(HttpData data) {
                answer = data.getData();
            }
        });
        assertEquals(2.0, answer);
    }

    @Test
    public void serverDownEndsInFailAndEnd() throws IOException {
        // With the server stopped the call cannot connect, so the callback sees fail instead of
        // succeed.
        backend.stop();
        // An empty HttpCallback subclass, so start, fail and end all reach the host.
        send(new UserInfoApi(), new HttpCallback<HttpData<UserInfoBean>>(host) {
        });
        assertEquals(Arrays.asList("start", "fail", "end"), events);
    }

    @Test
    public void uploadGoesOutAsMultipartWithProgress() throws IOException {
        File file = File.createTempFile("avatar", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // -1 marks that no progress has been reported.
        int[] progress = {-1};
        send(new UploadImgApi().addFile(file), new OnUpdateListener<HttpData>() {
            @Override
            public void onProgress(int percent) {
                progress[0] = percent;
            }

            @Override
            public void onSucceed(HttpData data) {
                answer = data.getData();
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onEnd(Call call) {
                // This listener has no host, so it logs end itself to let send's wait finish.
                events.add("end");
            }
        });
        RecordedRequest sent = backend.sent("/api/user/user/upLoadImg");
        assertTrue(sent.getHeader("Content-Type").startsWith("multipart/form-data"));
        // The file goes out under the part name file, with its temp file name.
        assertTrue(sent.getBody().readUtf8().contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        // Progress has reached 100 percent by the time the request ended.
        assertEquals(100, progress[0]);
        assertEquals("https://img.example/avatar-new.jpg", answer);
    }
}
