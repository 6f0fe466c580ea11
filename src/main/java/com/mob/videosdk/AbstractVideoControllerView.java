package com.mob.videosdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import video.controller.DefaultControllerView;

public abstract class AbstractVideoControllerView extends FrameLayout {

    /**
     * 创建一个控制器对象
     * @param ctx 上下文
     * @param controllerCls 控制器类
     * @return 返回一个控制器实例对象
     */
    public static AbstractVideoControllerView newInstance(Context ctx,
                                                          Class<? extends AbstractVideoControllerView> controllerCls) {
        AbstractVideoControllerView controllerView;
        // A null class falls back to DefaultControllerView, so callers may pass null to get the
        // standard controller.
        if (controllerCls == null) {
            controllerView = new DefaultControllerView(ctx);
        } else {
            try {
                // Requires a public constructor taking exactly one Context; a subclass offering
                // only the attribute-set constructors fails here.
                controllerView = controllerCls.getConstructor(Context.class).newInstance(ctx);
            } catch (Exception e) {
                // The error itself is kept as the cause, with the constructor's own error under it.
                throw new RuntimeException(e);
            }
        }
        // Layout params are replaced on every created controller, so it always fills its
        // FrameLayout parent whatever the subclass set in its constructor.
        controllerView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return controllerView;
    }

    public AbstractVideoControllerView(Context context) {
        this(context, null);
    }

    public AbstractVideoControllerView(Context context,
                                       AttributeSet attrs) {
        // Default style attribute 0 means no theme style is applied unless a subclass passes one.
        this(context, attrs, 0);
    }

    public AbstractVideoControllerView(Context context,
                                       AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定到一个view上面
     * @param videoId 容器播放器的id
     * @param position 当前播放位置
     */
    public abstract void onBind(String videoId, int position);

    /**
     * 当前播放的进度发生改变
     * @param videoId 容器播放器的id
     * @param position 当前播放位置
     * @param currPosition 当前播放位置
     * @param totalDuration 视频时长
     */
    public abstract void onProgressUpdate(String videoId, int position, int currPosition, int totalDuration);

    /**
     * 点赞
     * @param id 当前视频id
     * @param position 当前视频item下标
     * @param isLiked 是否点过赞
     */
    public abstract void onLikeClick(String id, int position, boolean isLiked);

    /**
     * 分享
     * @param id 当前视频id
     * @param position 当前视频item下标
     * @param title 视频标题
     * @param imageUrl 视频封面图
     * @param pageUrl 视频网页url
     */
    public abstract void onShareClick(String id, int position, String title, String imageUrl, String pageUrl);
}
