package video.pager;

/**
 * Page events of the ViewPagerLayoutManager.
 */
public interface PageChangeListener {

    void onInitComplete();

    /**
     * Takes isNext before position, the reverse of onPageSelected's order.
     */
    void onPageReleased(boolean isNext, int position);

    void onPageSelected(int position, boolean isNext);
}
