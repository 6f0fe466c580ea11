// Stand-in for the app's backend server, which can't be had: answers each API path from api.json on loopback.
package com.raltefen.kuaikanba.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A JUnit rule ({@code @Rule public final Backend backend = new Backend();}) that serves api.json
 * (path -> the answer's envelope) on loopback and points EasyConfig at it; an unknown path gets
 * 404. The only state: a profile update changes what /userInfo answers afterwards; a sign-in
 * marks today in what the sign-in status, total and list answer afterwards.
 */
public final class Backend extends ExternalResource {

    private static final String USER_INFO = "/api/user/user/userInfo";
    private static final String UPDATE_USER_INFO = "/api/user/user/updateUserInfo";
    private static final String TASK = "/api/user/task/";

    private final MockWebServer mServer = new MockWebServer();
    private final Map<String, RecordedRequest> mSent = new ConcurrentHashMap<>();
    private JsonObject mAnswers;

    /** Starts serving and points EasyConfig (set up by the Application) at this server. */
    public Backend start() throws IOException {
        try (Reader reader = new InputStreamReader(Backend.class.getResourceAsStream("api.json"), StandardCharsets.UTF_8)) {
            mAnswers = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        mServer.start(InetAddress.getLoopbackAddress(), 0);
        EasyConfig.getInstance().setServer("http://" + mServer.getHostName() + ":" + mServer.getPort());
        return this;
    }

    /** Stops serving: later requests fail as with a server that is down. */
    public void stop() throws IOException {
        mServer.shutdown();
    }

    /** Makes this path answer the given envelope from now on (a test's own answer). */
    public synchronized void setAnswer(String path, String envelope) {
        mAnswers.add(path, JsonParser.parseString(envelope));
    }

    /** The last request the app sent to this path (headers, body), or null. */
    public RecordedRequest sent(String path) {
        return mSent.get(path);
    }

    /** The JSON body of the last request sent to this path. */
    public JsonObject sentJson(String path) {
        return JsonParser.parseString(sent(path).getBody().clone().readUtf8()).getAsJsonObject();
    }

    /**
     * Runs the main looper (where the answers are delivered) until done is true, for up to 10 s;
     * the answers come from OkHttp's own thread, so this waits between runs.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    protected void before() throws IOException {
        start();
    }

    @Override
    protected void after() {
        // the answers still on their way reach the app within this test, not the next one
        okhttp3.Dispatcher calls = EasyConfig.getInstance().getClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        try {
            stop();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        String path = request.getPath();
        mSent.put(path, request);
        JsonElement answer = mAnswers.get(path);
        if (answer == null) {
            return new MockResponse().setResponseCode(404);
        }
        if (path.equals(UPDATE_USER_INFO)) {
            JsonObject user = mAnswers.getAsJsonObject(USER_INFO).getAsJsonObject("data");
            for (Map.Entry<String, JsonElement> field : sentJson(path).entrySet()) {
                user.add(field.getKey(), field.getValue());
            }
        }
        if (path.equals(TASK + "signIn")) {
            mAnswers.getAsJsonObject(TASK + "isSignIn").addProperty("data", true);
            JsonObject days = mAnswers.getAsJsonObject(TASK + "signInDay");
            days.addProperty("data", days.get("data").getAsInt() + 1);
            String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            mAnswers.getAsJsonObject(TASK + "signInList").getAsJsonArray("data").add(today);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString());
    }
}
