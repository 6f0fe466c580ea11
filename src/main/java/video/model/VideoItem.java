/*
 * Describes one video in the feed as a list item of type VIDEO. The nested content object holds
 * title, author, like count, duration and media paths. Its URL getters turn relative paths into
 * full addresses by prefixing the host read from the SDK config's params on every call. So that
 * config must be set up before any of those getters is used. Liked state and like count have
 * setters, so the same object can be updated in place.
 */
package video.model;

import android.text.TextUtils;

import com.mob.videosdk.VideoSdk;

import video.item.BaseItem;
import video.item.ItemType;

/**
 * 作用：描述视频信息
 */
public class VideoItem extends BaseItem {

	public static class VideoContent {

		public String title;
		public int likeCount;
		public String avatar;
		public String author;
		public long duration;
		public String cover;
		public String url;

		public VideoContent() {
		}

		public String getAuthor() {
			return author;
		}

		/**
		 * An empty or null path is returned unchanged rather than prefixed. Otherwise a path such
		 * as "/a.jpg" becomes the configured host followed by "/a.jpg".
		 */
		public String getAvatarUrl() {
			if (TextUtils.isEmpty(avatar)) {
				return avatar;
			}
			return VideoSdk.getInstance().getConfig().getParams().getHost() + avatar;
		}

		public String getCoverUrl() {
			if (TextUtils.isEmpty(cover)) {
				return cover;
			}
			return VideoSdk.getInstance().getConfig().getParams().getHost() + cover;
		}

		public long getDuration() {
			return duration;
		}

		public int getLikeCount() {
			return likeCount;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * The same rule as the avatar and cover getters applies: empty or null is returned as is,
		 * and anything else gets the current host prepended.
		 */
		public String getVideoUrl() {
			if (TextUtils.isEmpty(url)) {
				return url;
			}
			return VideoSdk.getInstance().getConfig().getParams().getHost() + url;
		}

		public void setLikeCount(int likeCount) {
			this.likeCount = likeCount;
		}
	}

	public String id;
	public VideoContent content;
	public int style;

	public boolean liked;

	public long publishedAt;
	public String publishId;
	public int type;

	public VideoItem() {
		super();
		// The item type is fixed to VIDEO when constructed, so every instance reports that type.
		setItemType(ItemType.VIDEO);
	}

	@Override
	public String getId() {
		return id;
	}

	public VideoContent getContent() {
		return content;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}
}
