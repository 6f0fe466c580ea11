package video.item;

/**
 * An entry of the draw-video feed; its ItemType picks the layout and holder that show it.
 */
public abstract class BaseItem {

    public ItemType itemType;

    public String getId() {
        // Null unless a subclass overrides it; StartItem does not, so its data is null.
        return null;
    }

    public ItemType getType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * The id handed to the controller view and the like and share listeners.
     */
    public String getData() {
        return getId();
    }
}
