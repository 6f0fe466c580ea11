/*
 * Supplies the fixed catalog of tutorial videos, each with a title, a cover image resource id and
 * a video address. getDatas zips three parallel static arrays by index into Serializable entities
 * whose fields are a String, an int and a String.
 */
package com.raltefen.kuaikanba.app.bean;

import com.raltefen.kuaikanba.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeackingVideoEntity implements Serializable {
    private static final String[] titles = {
            "如何实名认证",
            "如何扫二维码注册下载",
            "如何兑换任务卷轴",
            "如何做任务",
            "如何开通影视VIP"
    };
    /**
     * Drawable resource ids from the generated R class, one per tutorial, in the same order as
     * titles and videos.
     */
    private static final int[] covers = {
            R.mipmap.teaching_video_cover_icon_1,
            R.mipmap.teaching_video_cover_icon_2,
            R.mipmap.teaching_video_cover_icon_3,
            R.mipmap.teaching_video_cover_icon_4,
            R.mipmap.teaching_video_cover_icon_5
    };
    private static final String[] videos = {
            "https://media-cdn.example/video/jiaocheng1.mp4",
            "https://media-cdn.example/video/jiaocheng2.mp4",
            "https://media-cdn.example/video/jiaocheng3.mp4",
            "https://media-cdn.example/video/jiaocheng4.mp4",
            "https://media-cdn.example/video/jiaocheng5.mp4"
    };

    private String title;
    private int cover;
    private String video;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public static List<TeackingVideoEntity> getDatas() {
        List<TeackingVideoEntity> data = new ArrayList<>();
        // The loop length comes from covers, so titles and videos need at least as many entries.
        // All three hold five, and each index keeps one title, cover and address together. Each
        // call creates a new list and new entities.
        for (int i = 0; i < covers.length; i++) {
            TeackingVideoEntity entity = new TeackingVideoEntity();
            entity.setTitle(titles[i]);
            entity.setCover(covers[i]);
            entity.setVideo(videos[i]);
            data.add(entity);
        }
        return data;
    }
}
