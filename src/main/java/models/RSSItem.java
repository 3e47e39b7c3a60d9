/*
 * Holds one feed item's title, link, description and publication date exactly as passed in;
 * RSSParser fills each with the text of the matching tag, or "" when that tag is missing.
 */
package models;

/**
 * Uma noticia (item) de um feed RSS.
 */
public class RSSItem {

    private String title;
    private String link;
    private String description;
    private String pubdate;

    public RSSItem(String title, String link, String description, String pubdate) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.pubdate = pubdate;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getPubdate() {
        return pubdate;
    }
}
