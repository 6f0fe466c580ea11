package video.item;

/**
 * The loading entry kept at the end of the feed; the next page is inserted before it.
 */
public class StartItem extends BaseItem {

    public StartItem() {
        // Only the type is set, so getId stays null.
        setItemType(ItemType.START);
    }
}
