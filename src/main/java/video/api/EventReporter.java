/*
 * Builds single-event report batches and posts them to an endpoint under the CDN address, logging
 * any failure. A shared instance is reached through getInstance. Its VideoConfig must be set with
 * setConfig before reportSession or reportDuration runs, because both read the user id from it.
 * Each report method fills a map under decoded keys, wraps it in a ReportBatch with an event code,
 * and hands it to send. send resolves the URL from SdkConfig and posts through the shared
 * requester. Responses are only logged; nothing goes back to the caller.
 */
package video.api;

import android.content.Context;

import com.mob.videosdk.VideoConfig;

import java.util.HashMap;
import java.util.Map;

import video.http.CallContext;
import video.http.HttpResponse;
import video.http.ResponseCallback;
import video.log.Logger;
import video.model.ApiResponse;
import video.model.ReportBatch;
import video.support.NetworkManager;
import video.support.PackageUtils;
import video.support.StringDecoder;

/**
 * 作用：上报相关事件到服务器的API接口
 */
public class EventReporter {

	/**
	 * The nested holder builds the instance when the holder class is first initialized, which
	 * happens on the first getInstance call.
	 */
	public static class EventReporterHolder {
		public static EventReporter instance = new EventReporter();

		public static EventReporter getInstance() {
			return instance;
		}
	}

	public static EventReporter getInstance() {
		return EventReporterHolder.getInstance();
	}

	/**
	 * Event codes passed as the action of each ReportBatch; LOG_TAG tags every warning this class
	 * logs.
	 */
	public static final String LOG_TAG = StringDecoder.decode("(5:9/+:3");
	public static final String EVENT_SESSION = StringDecoder.decode("knnnnn");
	public static final String EVENT_DURATION = StringDecoder.decode("knnmnm");

	/**
	 * Stays null until setConfig runs; both report methods dereference it, so calling them earlier
	 * throws a NullPointerException.
	 */
	public VideoConfig config;

	public void setConfig(VideoConfig config) {
		this.config = config;
	}

	public static String getTag() {
		return LOG_TAG;
	}

	/**
	 * 上报会话事件
	 */
	public void reportSession(Context context) {
		Map<String, Object> map = new HashMap<>();
		map.put(StringDecoder.decode("8"), StringDecoder.decode("(5:9/"));
		boolean isBackground = PackageUtils.isBackground(context);
		// The background state is sent as the integer 1 or 0, not as a boolean.
		map.put(StringDecoder.decode("5+U0+*=22"), isBackground ? 1 : 0);
		ReportBatch reportBatch = new ReportBatch(EVENT_SESSION,
				config.getUserId(), map);
		send(reportBatch);
	}

	/**
	 * 上报播放时长事件
	 */
	public void reportDuration(String videoId, long videoLength,
	                           long duration) {
		Map<String, Object> map = new HashMap<>();
		map.put(StringDecoder.decode("5"), videoId);
		map.put(StringDecoder.decode("'"), videoLength);
		// The map carries the video id, the video length and the played duration as given, so the
		// two longs keep whatever unit the caller used.
		map.put(StringDecoder.decode(":"), duration);
		ReportBatch reportBatch = new ReportBatch(EVENT_DURATION,
				config.getUserId(), map);
		send(reportBatch);
	}

	/**
	 * 上报埋点数据
	 *
	 * @param batch 事件与参数的封装
	 */
	public final void send(ReportBatch<?> batch) {
		// getCdnUrl returns the test address when the config is in test mode, so reports go to the
		// test host in that case.
		String eventUrl = SdkConfig.getInstance().getCdnUrl()
				+ StringDecoder.decode("o:=*=q,9./,*o,9./,*Z=*=o).2/=:");
		NetworkManager.getRequester().post(eventUrl, batch,
				new ResponseCallback<ApiResponse>(true) {
					@Override
					public void onResponse(CallContext context,
					                     HttpResponse<ApiResponse> response) {
						// There are three separate failure checks: a non-successful HTTP status,
						// an empty body, and a nonzero error code in the body. Each only logs a
						// warning.
						if (!response.isSuccessful()) {
							Logger.warning(getTag(),
									StringDecoder.decode(";/:9a")
											+ response.getCode());
							return;
						}
						ApiResponse apiResponse = response.getBody();
						if (apiResponse == null) {
							Logger.warning(getTag(),
									StringDecoder.decode("</:%a0)22"));
							return;
						}
						if (apiResponse.getErrCode() != 0) {
							Logger.warning(getTag(),
									StringDecoder.decode("9,,[/:9a")
											+ apiResponse.getErrCode()
											+ StringDecoder.decode("~9,,Q+7a")
											+ apiResponse.getErrMsg());
						}
					}

					@Override
					public void onFailure(CallContext context,
					                     Throwable throwable) {
						// A call that was cancelled is not logged; any other failure logs only the
						// throwable's message.
						if (!context.isCanceled()) {
							Logger.warning(getTag(),
									throwable.getMessage());
						}
					}
				});
	}
}
