package ts.novel.mfts.model.bean;

/**
 * 一条评论
 */
public class CommentBean {
}
