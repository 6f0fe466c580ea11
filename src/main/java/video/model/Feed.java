/*
 * Two-level wrapper for a feed reply. The outer object holds one page, and the page holds a list
 * of items plus a boolean named more. Callers must null-check both levels.
 */
package video.model;

import java.util.List;

/**
 * 作用：Feed流数据
 */
public class Feed<T> {

	public FeedPage<T> feed;

	public Feed() {
	}

	public FeedPage<T> getFeed() {
		return feed;
	}

	public static class FeedPage<T> {

		public List<T> list;
		public boolean more;

		public FeedPage() {
		}

		public List<T> getList() {
			return list;
		}
	}
}
