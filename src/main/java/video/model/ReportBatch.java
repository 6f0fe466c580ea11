/*
 * Request body for event reports: a list of items, each holding an action code, a user id, a
 * millisecond timestamp and typed content.
 */
package video.model;

import java.util.ArrayList;
import java.util.List;

public class ReportBatch<T> {

	public static class ReportItem<T> {

		public String cId;
		public String uId;
		public long t;            // 日志生成时间
		public T ct;

		public ReportItem() {
		}

		public void setCId(String cId) {
			this.cId = cId;
		}

		public void setUId(String uId) {
			this.uId = uId;
		}

		public void setT(long t) {
			this.t = t;
		}

		public void setCt(T ct) {
			this.ct = ct;
		}
	}

	public List<ReportItem<T>> datas;

	public ReportBatch() {
	}

	/**
	 * The constructor builds a batch of exactly one item, stamped with the current epoch
	 * milliseconds. EventReporter passes an event code, the user id and a map, so the content type
	 * is a map there.
	 */
	public ReportBatch(String action, String userId, T content) {
		ReportItem<T> item = new ReportItem<>();
		item.setCId(action);
		item.setUId(userId);
		item.setT(System.currentTimeMillis());
		item.setCt(content);

		// The list is sized for the single item it will hold; the no-argument constructor leaves
		// datas null.
		datas = new ArrayList<>(1);
		datas.add(item);
	}
}
