package ts.novel.mfts.model.bean;

/**
 * 首页更新列表中的一本书
 */
public class UpdateBookBean extends BookBean {
}
