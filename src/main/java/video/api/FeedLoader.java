/*
 * Loads one page of video items and hands the list, or null, to a caller callback. load builds a
 * URL from SdkConfig's main address, adds the user id as a query parameter, and issues a GET
 * through the shared requester tied to the given Context. Its callback is built with the context's
 * main looper. The reply goes through a chain of checks: HTTP success, body, error code, data and
 * page. Any failed check logs a tag-prefixed warning and reports (null, null). release cancels
 * requests tied to the same Context.
 */
package video.api;

import android.content.Context;

import com.mob.videosdk.VideoSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.http.CallContext;
import video.http.HttpRequester;
import video.http.HttpResponse;
import video.http.ResponseCallback;
import video.log.Logger;
import video.model.ApiResponse;
import video.model.Feed;
import video.model.VideoItem;
import video.support.NetworkManager;
import video.support.StringDecoder;

/**
 * 流信息加载器
 */
public class FeedLoader {

	public static final String TAG = StringDecoder.decode("(5:9/+:3");

	public static String getTag() {
		return TAG;
	}

	/**
	 * Receives either the page's item list with a null throwable, or a null list with a throwable
	 * on network failure or null on a bad reply.
	 */
	public interface LoadCallback {
		void onResult(List<VideoItem> list,
		              Throwable throwable);
	}

	public void release(Context context) {
		// Passing the same Context that was given to load cancels that load's pending request.
		NetworkManager.getRequester().cancel(context, true);
	}

	/**
	 * 加载Feed流数据
	 */
	public void load(Context context, LoadCallback callback) {
		HttpRequester httpRequester = NetworkManager.getRequester();

		// getUrl returns the test address in test mode, otherwise the live address.
		String url = SdkConfig.getInstance().getUrl()
				+ StringDecoder.decode("o;/0*90*o<2//1o;/0*90*+U0omnnnn");
		Map<String, String> map = new HashMap<>(1);
		String userId = VideoSdk.getInstance().getConfig().getUserId();
		// A missing user id is sent as an empty string, so the parameter is always present.
		map.put(StringDecoder.decode(")5:"), userId == null ? "" : userId);
		httpRequester.get(context, url, map, null,
				new ResponseCallback<ApiResponse<Feed<VideoItem>>>(context.
						getMainLooper()) {
					@Override
					public void onResponse(
							CallContext context,
							HttpResponse<ApiResponse<Feed<VideoItem>>> response) {
						// Each early return below gives the callback (null, null), so a caller can
						// only tell a bad reply from a network failure by the null throwable.
						if (!response.isSuccessful()) {
							Logger.warning(getTag(),
									StringDecoder.decode("2/=:H5:9/+d~;/:9a")
											+ response.getCode());
							callback.onResult(null, null);
							return;
						}

						ApiResponse<Feed<VideoItem>> apiResponse = response.getBody();
						if (apiResponse == null) {
							Logger.warning(getTag(),
									StringDecoder.decode("2/=:H5:9/+d~</:%a0)22"));
							callback.onResult(null, null);
							return;
						}

						// Any nonzero error code counts as failure, even when a payload is
						// present.
						if (apiResponse.getErrCode() != 0) {
							Logger.warning(getTag(),
									StringDecoder.decode("2/=:H5:9/+d~9,,[/:9a")
											+ apiResponse.getErrCode()
											+ StringDecoder.decode("~9,,Q+7a")
											+ apiResponse.getErrMsg());
							callback.onResult(null, null);
							return;
						}

						Feed<VideoItem> feed = apiResponse.getData();
						if (feed == null) {
							Logger.warning(getTag(),
									StringDecoder.decode("2/=:H5:9/+d~:=*=a0)22"));
							callback.onResult(null, null);
							return;
						}

						Feed.FeedPage<VideoItem> feedPage = feed.getFeed();
						if (feedPage == null) {
							Logger.warning(getTag(),
									StringDecoder.decode("2/=:H5:9/+d~899:a0)22"));
							callback.onResult(null, null);
							return;
						}

						// The list itself can still be null if the page holds none.
						callback.onResult(feedPage.getList(), null);
					}

					@Override
					public void onFailure(CallContext context, Throwable throwable) {
						// A cancelled request gets no callback at all, so callers must not wait on
						// one after release.
						if (!context.isCanceled()) {
							Logger.warning(getTag(),
									StringDecoder.decode("2/=:H5:9/+d~")
											+ throwable.getMessage());
							callback.onResult(null, throwable);
						}
					}
				});
	}
}
