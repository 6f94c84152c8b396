package rss;

/**
 * One feed entry, or the channel itself; an element the feed lacks is "", never null.
 */
public class RSSItem {

    private String title;
    private String description;
    private String url;

    public RSSItem(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The entry's link.
     */
    public String getURL() {
        return url;
    }
}
