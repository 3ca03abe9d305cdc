/*
 * Holds one home banner entry: its type, image path, link type, link target and display comment.
 * The link type arrives as a string and is stored as an int. Adapters read the image path, and
 * click handlers read the link fields.
 */
package kr.co.selmevik.sejongtong.home;

public class HomeItem {
    private int type;
    private String imageURL;
    private int linkType;
    private String linkURL;
    private String comment;

    /**
     * Integer.parseInt means a non-numeric or null linkType throws NumberFormatException. For
     * example, "0" becomes 0, which the holder treats as a web link.
     */
    public HomeItem(int type, String imageURL, String linkType, String linkURL, String comment) {
        this.type = type;
        this.imageURL = imageURL;
        this.linkType = Integer.parseInt(linkType);
        this.linkURL = linkURL;
        this.comment = comment;
    }

    public int getType() {
        return type;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getLinkType() { return linkType; }

    public String getLinkURL() {
        return linkURL;
    }

    public String getComment() {
        return comment;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Uses the same parsing as the constructor. HomeRecyclerHolder calls this to overwrite an
     * item's link type at click time.
     */
    public void setLinkType(String linkType) { this.linkType = Integer.parseInt(linkType); }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public void setComment(String comment) { this.comment = comment; }
}
