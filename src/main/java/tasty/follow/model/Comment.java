/*
 * Plain mutable record of one comment on a public order: its author, the resource it belongs to,
 * its text and when it was posted. All fields start null and are set one by one through setters,
 * so a partly filled comment can exist.
 */
package tasty.follow.model;

import java.util.Date;

public class Comment {

    private String id;
    private String authorSlug;
    private String authorName;
    private String resourceSlug;
    private String body;
    private Date postedAt;

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthorSlug(String authorSlug) {
        this.authorSlug = authorSlug;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setResourceSlug(String resourceSlug) {
        this.resourceSlug = resourceSlug;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Date getPostedAt() {
        return postedAt;
    }

    public void setPostedAt(Date postedAt) {
        this.postedAt = postedAt;
    }
}
