/*
 * Shows a vertically paged feed of short videos and ads in a RecyclerView and plays only the page
 * in view, through the static player held by VideoItemHolder. Feed pages come from FeedLoader once
 * the SDK reports it is ready. When ads are enabled, ads load at the same time, and the two
 * callbacks share one-element arrays so that whichever finishes second calls insertAds. setupViews
 * seeds the list with a StartItem, and each new batch of videos is inserted just before the last
 * element. Page changes, visibility changes and lifecycle callbacks all lead to pause, resume or
 * onItemShown, which drive the holder and report events to the listener as type 1 (video) or type
 * 2 (ad).
 */
package com.mob.videosdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.mob.adsdk.AdSdk;
import com.mob.adsdk.AdSdk.DrawVideoAd;
import com.mob.adsdk.AdSdk.DrawVideoAdListener;
import com.mob.videosdk.viewpager.ViewPagerLayoutManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import video.api.FeedLoader;
import video.cache.ProxyCache;
import video.holder.AdViewHolder;
import video.holder.BaseItemHolder;
import video.holder.VideoItemHolder;
import video.item.AdItem;
import video.item.BaseItem;
import video.item.ItemType;
import video.item.StartItem;
import video.log.Logger;
import video.model.VideoItem;
import video.pager.PageChangeListener;
import video.util.ActivityUtil;
import video.support.StringDecoder;

public class DrawVideoFragment extends Fragment {

    /**
     * Log tag used for the ad load warning in loadDrawVideoAds.
     */
    public static final String TAG = StringDecoder.decode("(5:9/+:3");

    /**
     * Passed as the last constructor argument to every holder built in onCreateViewHolder, so it
     * must be set before the adapter creates holders; holders that already exist keep the value
     * they were given.
     */
    public Class<? extends AbstractVideoControllerView> controllerViewClass;
    /**
     * Every event path checks this for null first, so events raised while it is unset are dropped,
     * and deferred ad ids are not recorded.
     */
    public VideoSdk.VideoListener videoListener;
    /**
     * Together with the share and progress listeners below, this is handed to each holder's
     * constructor rather than used by the fragment itself.
     */
    public VideoSdk.OnLikeClickListener likeClickListener;
    public VideoSdk.OnShareClickListener shareClickListener;
    public VideoSdk.ProgressListener progressListener;

    // 视频数据加载
    public FeedLoader videoLoader = new FeedLoader();
    // 当前所有视频数据
    public List<BaseItem> items = new ArrayList<BaseItem>();
    // 视频RecyclerView
    public RecyclerView recyclerView;
    // RecyclerView适配器
    public DrawVideoAdapter adapter;
    // RecyclerView滑动事件监听、按需播放对象
    public ViewPagerLayoutManager layoutManager;
    // 当前视频项的索引（-1表示没有当前项）
    public int currentPosition;
    // Fragment隐藏状态
    public boolean hidden = isHidden();
    // 广告开始播放的id，用于延迟调用视频开始事件
    public String pendingStartId;
    // 广告恢复播放的id，用于延迟调用视频恢复事件
    public String pendingResumeId;

    // 是否正在加载数据
    public boolean loading;

    /**
     * Takes no arguments; listeners and the controller class are supplied afterwards through the
     * setters.
     */
    public static DrawVideoFragment newInstance() {
        VideoSdk.getInstance().getConfig();
        return new DrawVideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkPermissions();

        // The player must exist before the state listener below is attached to it.
        VideoItemHolder.initPlayer(getActivity());

        // 视频类型：1 为普通视频，2 为广告
        VideoItemHolder.sPlayer.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            // 上一次记录的播放状态
            public int lastState = -2;

            @Override
            public void onPlayStateChanged(int playState) {
                // lastState is updated only on PREPARED and PAUSED, which lets PLAYING be told
                // apart: PREPARED then PLAYING reports a start, and PAUSED then PLAYING reports a
                // resume.
                switch (playState) {
                    // Removing the checker here keeps a scheduled progress check from later firing
                    // a complete/start pair for a failed video.
                    case VideoView.STATE_ERROR:
                        // 播放出错
                        VideoItemHolder.sPlayer.removeCallbacks(progressChecker);
                        if (null != videoListener) {
                            videoListener.onVideoError(getCurrentItemId(), 1);
                        }
                        break;
                    case VideoView.STATE_PREPARED:
                        // 准备完成
                        lastState = playState;
                        break;
                    case VideoView.STATE_PLAYING:
                        // 播放中
                        if (null != videoListener) {
                            // Schedules the checker for the time remaining. For example, with a
                            // duration of 15000 ms and a position of 4000 ms, it runs in 11000 ms.
                            // It is only scheduled while a listener is set.
                            VideoItemHolder.sPlayer.postDelayed(progressChecker,
                                    VideoItemHolder.sPlayer.getDuration() - VideoItemHolder.sPlayer.getCurrentPosition());
                            if (VideoView.STATE_PREPARED == lastState) {
                                videoListener.onVideoStart(getCurrentItemId(), 1);
                            } else {
                                videoListener.onVideoResume(getCurrentItemId(), 1);
                            }
                        }
                        break;
                    case VideoView.STATE_PAUSED:
                        // 暂停
                        VideoItemHolder.sPlayer.removeCallbacks(progressChecker);
                        if (null != videoListener) {
                            videoListener.onVideoPause(getCurrentItemId(), 1);
                        }
                        lastState = playState;
                        break;
                    // The checker is cancelled here as well, so a normal completion is reported
                    // once and not again by the checker.
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        // 播放完成
                        VideoItemHolder.sPlayer.removeCallbacks(progressChecker);
                        if (null != videoListener) {
                            videoListener.onVideoComplete(getCurrentItemId(), 1);
                        }
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
    }

    /**
     * setupViews must run before loadFeed, because the fetch callback uses the adapter and
     * recyclerView that it creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bv_fragment_draw_video, container, false);

        setupViews(view);
        loadFeed();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Assumes onCreateView ran, since recyclerView and layoutManager are dereferenced without
        // checks.
        super.onDestroyView();

        // 释放视频资源
        BaseItemHolder holder = (BaseItemHolder) recyclerView
                .findViewHolderForAdapterPosition(currentPosition);
        if (null != holder) {
            holder.recycle();
        }

        // 解注册RecyclerView滑动事件监听
        layoutManager.setPageChangeListener(null);

        // 关闭FeedLoader
        videoLoader.release(getActivity());
        // 关闭播放器缓存代理
        ProxyCache.getInstance(getContext()).shutdown();
        // 销毁所有广告实例
        for (BaseItem item : items) {
            // Each ad still held by an AdItem is destroyed before the list is cleared; setupViews
            // adds a fresh StartItem when the view is created again.
            if (item instanceof AdItem) {
                DrawVideoAd ad = ((AdItem) item).getAd();
                if (ad != null) {
                    ad.destroy();
                }
            }
        }

        //clear items
        items.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume and the first-play check in fetchFeedItems can also consult it.
        this.hidden = hidden;
        if (hidden) {
            // 最小化处理
            pauseCurrentItem();
        } else {
            // 恢复最小化处理
            resumeCurrentItem();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // 禁用当前播放视图
        pauseCurrentItem();
    }

    @Override
    public void onResume() {
        // Resumes only when the user-visible hint is set and the fragment is hidden neither by the
        // framework nor by the stored flag; onPause pauses with no such check.
        super.onResume();

        // 启用当前播放视图
        if (getUserVisibleHint() && !isHidden() && !hidden) {
            resumeCurrentItem();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists, both branches return at once because recyclerView is still null.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 激活当前播放视图
            resumeCurrentItem();
        } else {
            // 禁用当前播放视图
            pauseCurrentItem();
        }
    }

    public void setControllerViewClass(Class<? extends AbstractVideoControllerView> controllerViewClass) {
        this.controllerViewClass = controllerViewClass;
    }

    public void setOnLikeClickListener(VideoSdk.OnLikeClickListener listener) {
        likeClickListener = listener;
    }

    public void setOnShareClickListener(VideoSdk.OnShareClickListener listener) {
        shareClickListener = listener;
    }

    public void setProgressListener(VideoSdk.ProgressListener listener) {
        progressListener = listener;
    }

    public void setVideoListener(VideoSdk.VideoListener listener) {
        videoListener = listener;
    }

    public final BaseItem getCurrentItem() {
        // Returns null for the -1 "no current item" value and for any index past the end, for
        // example after the list was cleared in onDestroyView.
        if (currentPosition < 0 || currentPosition >= items.size()) {
            return null;
        }
        return items.get(currentPosition);
    }

    public final String getCurrentItemId() {
        BaseItem item = getCurrentItem();
        if (null == item) {
            // Returns an empty string rather than null, so listener calls and the equals checks
            // against pending ad ids never receive null.
            return "";
        } else {
            return item.getId();
        }
    }

    /**
     * 加载视频数据
     */
    public final void loadFeed() {
        final Activity activity = getActivity();
        // The loading flag allows only one load at a time; it is cleared in the fetch callback or
        // in the failure runnable below.
        if (loading || null == activity || !ActivityUtil.isAlive(activity)) {
            return;
        }
        loading = true;

        // The second runnable is the failure path: it clears loading and retries after the delay
        // in scheduleDelayedLoad.
        VideoSdk.getInstance().whenReady(activity, new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isAlive(activity)) {
                    fetchFeedItems(activity);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isAlive(activity)) {
                    scheduleDelayedLoad();
                }
                loading = false;
            }
        });
    }

    /**
     * 禁用当前播放视图
     */
    public final void pauseCurrentItem() {
        // Does nothing before setupViews, or when the current position has no attached holder.
        if (null == recyclerView) {
            return;
        }
        final BaseItemHolder holder = (BaseItemHolder) recyclerView
                .findViewHolderForAdapterPosition(currentPosition);
        if (null != holder) {
            holder.pausePlayback();
        }
    }

    /**
     * 恢复当前播放视图
     */
    public final void resumeCurrentItem() {
        if (null == recyclerView) {
            return;
        }
        // Posted so that it runs after pending layout, when the holders for the current position
        // can be found.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // -1 means no page is current, for example after the current page was released, so
                // playback restarts at position 0 through onItemShown, which also sends the show
                // events.
                if (-1 == currentPosition) {
                    BaseItemHolder holder = (BaseItemHolder) recyclerView.findViewHolderForAdapterPosition(0);
                    if (null != holder) {
                        currentPosition = 0;
                        onItemShown(holder);
                    }
                } else {
                    final BaseItemHolder holder = (BaseItemHolder) recyclerView
                            .findViewHolderForAdapterPosition(currentPosition);
                    if (null != holder) {
                        holder.resumePlayback();
                    }
                }
            }
        });
    }

    /**
     * 延迟加载下一页
     */
    public final void scheduleDelayedLoad() {
        // Retries after 10000 ms; it relies on recyclerView, so it is valid only after setupViews.
        // loadFeed's own guard drops the retry if a load is already running or the activity is
        // gone.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFeed();
            }
        }, 10 * 1000);
    }

    /**
     * 配置控件
     */
    public final void setupViews(View view) {
        // -1 until a page is shown. The StartItem is the only initial element, and fetchFeedItems
        // uses the last element as its insertion anchor.
        currentPosition = -1;
        items.add(new StartItem());
        recyclerView = view.findViewById(R.id.recycler);

        // 设置适配器
        adapter = new DrawVideoAdapter();
        layoutManager = new ViewPagerLayoutManager(getContext(),
                OrientationHelper.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // 注册页面滑动事件监听
        layoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onInitComplete() {

            }

            // Releasing the last item loads more data. Only when the released page is the current
            // one is playback stopped and the position reset to -1, so a later selection starts
            // playback afresh.
            @Override
            public void onPageReleased(boolean isNext, int position) {
                // 最后一条时刷新新的数据
                if (position == items.size() - 1) {
                    loadFeed();
                }

                if (position != currentPosition) {
                    return;
                }

                BaseItemHolder holder = (BaseItemHolder) recyclerView
                        .findViewHolderForAdapterPosition(position);
                if (null != holder) {
                    holder.stopPlayback();
                }
                // 当前视频项位置重置
                currentPosition = -1;
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // A repeated selection of the same page is ignored so that playback is not
                // restarted. If the holder is not attached yet, the position is still recorded,
                // but nothing plays.
                if (position == currentPosition) {
                    return;
                }

                currentPosition = position;
                BaseItemHolder holder = (BaseItemHolder) recyclerView
                        .findViewHolderForAdapterPosition(position);
                if (null != holder) {
                    onItemShown(holder);
                }
            }
        });
    }

    /**
     * 加载视频数据
     */
    public final void fetchFeedItems(final Activity activity) {
        // Shared between the feed and ad callbacks. If ads arrive first, addedTo is still 0 and
        // the ads wait in pendingAds until the videos land. If videos arrive first, the ad
        // callback sees addedTo > 0 and inserts them itself.
        final int[] addedTo = {0};
        final List<DrawVideoAd>[] pendingAds = new List[1];
        videoLoader.load(activity, new FeedLoader.LoadCallback() {
            @Override
            public void onResult(List<VideoItem> loaded, Throwable t) {
                // With no new data, a retry is scheduled only while the list holds nothing but the
                // initial item; otherwise further loads wait for scrolling or binding to trigger
                // them.
                if (null == loaded || loaded.isEmpty()) {
                    // 没有下一页了
                    if (items.size() <= 1) {
                        scheduleDelayedLoad();
                    }
                } else {
                    // 在没添加下一页标记前添加数据
                    int nextPageFlag = items.size() - 1;
                    // nextPageFlag is the index of the last element. For example, with [Start] it
                    // is 0 and the new videos take indices 0..n-1; with 5 items it is 4.
                    if (nextPageFlag < 0) {
                        // 严重错误防护
                        return;
                    }
                    items.addAll(nextPageFlag, loaded);
                    // 0 means the first batch. No page-selected event fires for the initial page,
                    // so position 0 is started by hand after layout, and only while the fragment
                    // is visible.
                    if (nextPageFlag == 0) {
                        // 唯一数据，首次启动，手动播放第一条
                        adapter.notifyDataSetChanged();
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getUserVisibleHint() && !isHidden() && !hidden) {
                                    BaseItemHolder holder = (BaseItemHolder)
                                            recyclerView.findViewHolderForAdapterPosition(0);
                                    if (null != holder) {
                                        currentPosition = 0;
                                        onItemShown(holder);
                                    }
                                }
                            }
                        });
                    } else {
                        // Later batches only notify the inserted range, which keeps the current
                        // page and its playback in place.
                        adapter.notifyItemRangeInserted(nextPageFlag, loaded.size());
                    }
                    // Records the batch size; insertAds uses it to tell the new items from the
                    // older ones.
                    addedTo[0] = loaded.size();

                    if (null != pendingAds[0]) {
                        insertAds(pendingAds[0], addedTo[0]);
                    }
                }
                loading = false;
            }
        });

        // Ads are requested only when the SDK has ads, in parallel with the feed request started
        // above.
        if (VideoSdk.getInstance().hasAd()) {
            loadDrawVideoAds(activity, addedTo, pendingAds);
        }
    }

    /**
     * 加载视频广告数据
     */
    public final void loadDrawVideoAds(final Activity activity, final int[] addedTo, final List<DrawVideoAd>[] adsOut) {
        // interval is the number of feed items between ads. A value of 0 or less disables ads for
        // this load.
        int interval = VideoSdk.getInstance().getConfig().getParams().getAdInterval();
        if (interval <= 0) {
            return;
        }
        int adCount;
        if (items.size() > 1) {
            // 距上次广告有多少条
            int step = 0;
            // Walks back from the element before the last and counts items since the newest ad, up
            // to interval + 1 items. For example, with interval 5 and no ad among the last six,
            // step is 6 and adCount is (6 + 10) / 5 = 3.
            for (int i = 0; i <= interval &&
                    i < items.size() - 1; i++) {
                BaseItem item = items.get(items.size() - 2 - i);
                if (item.getType() == ItemType.AD) {
                    break;
                }
                step++;
            }
            adCount = (step + 10) / interval;
        } else {
            // On the first load, (interval + 8) / interval is at least 1; with interval 5 it is 13
            // / 5 = 2, and with interval 10 it is 1.
            adCount = (interval + 10 - 2) / interval;
        }
        // This happens when step + 10 is less than interval, for example with interval 20 and step
        // 5.
        if (adCount <= 0) {
            return;
        }
        String unitId = VideoSdk.getInstance().getConfig().getUnitId();
        AdSdk.getInstance().loadDrawVideoAd(activity, unitId, adCount, new DrawVideoAdListener() {
            @Override
            public void onAdLoad(List<DrawVideoAd> list) {
                // Stored for the feed callback, which inserts the ads if the videos are not in
                // yet. If they already are, the ads are inserted here.
                adsOut[0] = list;
                if (addedTo[0] > 0) {
                    insertAds(adsOut[0], addedTo[0]);
                }
            }

            @Override
            public void onAdShow(String itemId) {

            }

            @Override
            public void onAdClick(String itemId) {

            }

            @Override
            public void onVideoStart(String itemId) {
                if (null != videoListener) {
                    // Start is reported only when this ad is the current item. Otherwise the id is
                    // kept, and onItemShown replays the start when the ad page is shown.
                    if (itemId.equals(getCurrentItemId())) {
                        videoListener.onVideoStart(itemId, 2);
                    } else {
                        pendingStartId = itemId;
                    }
                }
            }

            @Override
            public void onVideoResume(String itemId) {
                if (null != videoListener) {
                    if (itemId.equals(getCurrentItemId())) {
                        videoListener.onVideoResume(itemId, 2);
                    } else {
                        pendingResumeId = itemId;
                    }
                }
            }

            @Override
            public void onVideoPause(String itemId) {
                if (null != videoListener) {
                    videoListener.onVideoPause(itemId, 2);
                }
                // Clears both deferred ids so that a paused ad does not later report a stale start
                // or resume.
                pendingStartId = pendingResumeId = null;
            }

            @Override
            public void onVideoComplete(String itemId) {
                if (null != videoListener) {
                    videoListener.onVideoComplete(itemId, 2);
                }
            }

            @Override
            public void onError(String adUnitId, int code, String msg) {
                // Failures are only logged; the videos still show without ads.
                Logger.warning(TAG, "loadDrawVideoAd error: code=" + code + " message=" + msg);
            }
        });
    }

    /**
     * 插行广告
     */
    public final void insertAds(List<DrawVideoAd> ads, int newItemsCount) {
        // 销毁较早的广告
        for (int i = items.size() - 1 - newItemsCount - 10; i >= 0; i--) {
            // The loop runs from index size - 1 - newItemsCount - 10 down to 0, so ads more than
            // ten items before the new batch are destroyed. For example, with 31 items and 10 new
            // ones, it starts at index 10.
            BaseItem item = items.get(i);
            if (item instanceof AdItem) {
                AdItem oldAdItem = (AdItem) item;
                DrawVideoAd oldAd = oldAdItem.getAd();
                if (null != oldAd) {
                    oldAd.destroy();
                    // A null ad marks the item for removal the next time it is bound; see
                    // onBindViewHolder.
                    oldAdItem.setAd(null);
                }
            }
        }

        // 计算插入位置
        int interval = VideoSdk.getInstance().getConfig().getParams().getAdInterval();
        // Checked again here because the config is read again and may differ from the value seen
        // when the ads were requested.
        if (interval <= 0) {
            return;
        }
        int insertedTo;
        // Scans back from just before the new batch for the newest ad. For example, with interval
        // 5, 20 items and 10 new ones, the scan starts at index 8. An ad at 6 gives 6 + 1 + 5 =
        // 12. Finding no ad within six steps stops at 3, giving 9. Running off the start gives -1
        // + 1 + 5 = 5.
        if (items.size() > newItemsCount + 1) {
            insertedTo = -1;
            for (int i = 0; i <= interval; i++) {
                insertedTo = items.size() - 2 - newItemsCount - i;
                if (insertedTo < 0) {
                    break;
                }
                BaseItem item = items.get(insertedTo);
                if (item.getType() == ItemType.AD) {
                    break;
                }
            }
            insertedTo++;
            insertedTo += interval;
        } else {
            // On the first batch, the first ad goes at index 2.
            insertedTo = 2;
        }

        // 插入新广告
        for (int i = ads.size() - 1; i >= 0; i--) {
            int offset = insertedTo + i * interval;
            // Ads whose offset falls past the end of the list are not inserted.
            if (offset <= items.size()) {
                DrawVideoAd ad = ads.get(i);
                items.add(offset, new AdItem(ad));
                adapter.notifyItemInserted(offset);
            }
        }
    }

    /**
     * 检查android M以上权限
     */
    public final boolean checkPermissions() {
        // Below Android M, permissions are granted at install time, so this reports success.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        Activity activity = getActivity();
        // Without an activity, nothing can be checked or requested, and it reports success.
        if (null == activity) {
            return true;
        }

        List<String> permissions = new ArrayList<String>();
        if (PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.isEmpty()) {
            // 已全部授权
            return true;
        }

        String[] permArray = new String[permissions.size()];
        permissions.toArray(permArray);
        // Requests only the missing permissions, with request code 1024, and returns false to show
        // that a request was issued.
        requestPermissions(permArray, 1024);
        return false;
    }

    /**
     * 当前视频项可见
     */
    public final void onItemShown(BaseItemHolder holder) {
        // Playback always starts. Show events are sent only for video and ad holders; other
        // holders, such as the one for StartItem, send none.
        holder.startPlayback();
        if (null == videoListener) {
            return;
        }

        // 1 为普通视频，2 为广告
        int videoType;
        if (holder instanceof VideoItemHolder) {
            videoType = 1;
        } else if (holder instanceof AdViewHolder) {
            videoType = 2;
        } else {
            return;
        }
        String itemId = getCurrentItemId();
        videoListener.onVideoShow(itemId, videoType);
        // Replays an ad start or resume that arrived while this ad was not the current item.
        if (2 == videoType) {
            if (itemId.equals(pendingStartId)) {
                videoListener.onVideoStart(pendingStartId, 2);
                pendingStartId = null;
            }
            if (itemId.equals(pendingResumeId)) {
                videoListener.onVideoResume(pendingResumeId, 2);
                pendingResumeId = null;
            }
        }
    }

    // 按剩余时长定时检查，循环播放时补发完成和开始事件
    public Runnable progressChecker = new Runnable() {
        @Override
        public void run() {
            // Removes any pending copy so that only one check is scheduled at a time.
            VideoItemHolder.sPlayer.removeCallbacks(this);
            if (VideoItemHolder.sPlayer.isPlaying() && null != videoListener) {
                long pos = VideoItemHolder.sPlayer.getCurrentPosition();
                long sub = VideoItemHolder.sPlayer.getDuration() - pos;
                // The check fires when the video should end. On a looping video, a position under
                // 500 ms means playback has already wrapped, which counts as a completion. For
                // example, with a duration of 15000 ms and a position of 200 ms, the complete and
                // start events are sent and the next check runs in 14800 ms.
                boolean nearEnd = pos < 500;
                if (sub <= 0) {
                    // At or past the end, for example at a position of 15000 ms, sub is 0, so this
                    // counts as a loop and the next check runs a full duration later. A position
                    // of 14990 ms only reschedules the check for 10 ms.
                    nearEnd = sub > -500;
                    sub += VideoItemHolder.sPlayer.getDuration();
                }

                // Rescheduled before the events are sent, so the next check is already pending
                // when the listener runs.
                VideoItemHolder.sPlayer.postDelayed(this, sub);
                if (nearEnd) {
                    String videoId = getCurrentItemId();
                    videoListener.onVideoComplete(videoId, 1);
                    // 认为无缝播放
                    videoListener.onVideoStart(videoId, 1);
                }
            }
        }
    };

    public class DrawVideoAdapter extends RecyclerView.Adapter<BaseItemHolder> {

        @Override
        public int getItemViewType(int position) {
            // The view type is the ItemType ordinal, which onCreateViewHolder maps back through
            // values().
            return items.get(position).getType().ordinal();
        }

        @Override
        public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemType itemType = ItemType.values()[viewType];
            LayoutInflater li = LayoutInflater.from(parent.getContext());
            View root = li.inflate(itemType.layoutResId, parent, false);
            try {
                // Each viewHolderClass needs a public constructor taking (View,
                // OnLikeClickListener, OnShareClickListener, ProgressListener, Class). Any
                // reflection failure is rethrown unchecked and ends holder creation with a crash.
                Constructor c = itemType.viewHolderClass.getConstructor(View.class, VideoSdk.OnLikeClickListener.class,
                        VideoSdk.OnShareClickListener.class, VideoSdk.ProgressListener.class, Class.class);
                return (BaseItemHolder) c.newInstance(root, likeClickListener, shareClickListener,
                        progressListener, controllerViewClass);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onBindViewHolder(BaseItemHolder holder, final int position) {
            final BaseItem item = items.get(position);
            // An ad destroyed in insertAds is removed in a posted task, because the adapter must
            // not be changed during binding. The holder is left unbound.
            if (item instanceof AdItem && ((AdItem) item).getAd() == null) {
                // 当不需要显示广告时就移除（按条目找当时的位置，绑定时的位置可能已变）
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = items.indexOf(item);
                        if (index >= 0) {
                            items.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    }
                });
                return;
            }
            holder.bind(item, position);

            // 预加载接下来几个视频
            for (int i = 0; i < 2; i++) {
                // Starts with i = 0, so the bound position and the next one are preloaded, and
                // only when they are VideoItems. The bound position is passed with both URLs.
                int preloadIndex = position + i;
                if (preloadIndex >= items.size()) {
                    break;
                }
                BaseItem next = items.get(preloadIndex);
                FragmentActivity activity = getActivity();
                if (next instanceof VideoItem && null != activity) {
                    VideoItem nextVideo = (VideoItem) next;
                    ProxyCache.getInstance(activity).preload(nextVideo.getContent().getVideoUrl(), position);
                }
            }

            // Once the list has more than 10 items, binding any of the last three triggers a load;
            // for example, with 20 items this happens at position 17. loadFeed's guard drops
            // duplicate calls.
            if (items.size() > 10 && position >= items.size() - 3) {
                loadFeed();
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the StartItem and the ad items.
            return items.size();
        }
    }
}
