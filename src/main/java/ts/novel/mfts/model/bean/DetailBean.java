/*
 * Immutable bundle of one detail object of any type with two comment lists; the constructor keeps
 * the list references and does not copy them.
 */
package ts.novel.mfts.model.bean;

import java.util.List;

/**
 * 详情与它的两组评论打包在一起
 */
public class DetailBean<T> {
    private final T detail;
    private final List<CommentBean> comments;
    private final List<CommentBean> popular;

    public DetailBean(T detail, List<CommentBean> comments, List<CommentBean> popular) {
        this.detail = detail;
        this.comments = comments;
        this.popular = popular;
    }
}
