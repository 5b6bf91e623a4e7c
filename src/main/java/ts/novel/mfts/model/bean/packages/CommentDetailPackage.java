/*
 * Pairs the inherited ok flag with one CommentDetailBean held in post; getPost returns null until
 * setPost runs.
 */
package ts.novel.mfts.model.bean.packages;

import ts.novel.mfts.model.bean.BaseBean;
import ts.novel.mfts.model.bean.CommentDetailBean;

public class CommentDetailPackage extends BaseBean {

    private CommentDetailBean post;

    public CommentDetailBean getPost() {
        return post;
    }

    public void setPost(CommentDetailBean post) {
        this.post = post;
    }
}
