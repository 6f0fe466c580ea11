package com.raltefen.kuaikanba.app.constant;

/**
 * The film categories: the ids the backend gives them (CategoryApi) and their names.
 */
public enum MovieConstant {

    RECOMMEND(0, "推荐"),
    MOVIE(1, "电影"),
    TV(2, "电视剧"),
    VARIETY(3, "综艺"),
    ANIMATION(4, "动漫"),
    /**
     * Codes follow the backend, not the order: 5 is skipped, so LIVE has code 6 but ordinal 5.
     */
    LIVE(6, "直播");

    private final int code;
    private final String title;

    MovieConstant(int code, String title) {
        this.code = code;
        this.title = title;
    }

    public int code() {
        return code;
    }

    public String title() {
        return title;
    }
}
