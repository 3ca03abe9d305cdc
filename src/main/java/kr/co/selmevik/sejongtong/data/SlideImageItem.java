/*
 * Holds one slide entry as four mutable strings (type, image URL, link URL, comment), which are
 * set in the constructor and can then be read or replaced through plain accessors.
 */
package kr.co.selmevik.sejongtong.data;

public class SlideImageItem {
    private String type;
    private String imageURL;
    private String linkURL;
    private String comment;

    /**
     * Stores each argument as given, without checking or copying, so a null passed in is kept and
     * later returned by its getter.
     */
    public SlideImageItem(String type, String imageURL, String linkURL, String comment) {

        this.type = type;
        this.imageURL = imageURL;
        this.linkURL = linkURL;
        this.comment = comment;
    }

    public String getType() {
        return this.type;
    }

    public String getImageURL() {
        return this.imageURL;
    }

    public String getLinkURL() {
        return this.linkURL;
    }

    public String getComment() {
        return this.comment;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
