/*
 * Models the search response as a list of found books, each with a title, author, cover, follower
 * count and retention ratio. The fields have only getters, so they are filled from outside rather
 * than through setters here.
 */
package ts.novel.mfts.model.bean.packages;

import java.util.List;

import ts.novel.mfts.model.bean.BaseBean;

/**
 * 搜索接口的返回：找到的书
 */
public class SearchBookPackage extends BaseBean {
    /**
     * Stays null until filled, and callers get this list as it is.
     */
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    /**
     * 搜索到的一本书
     */
    public static class BooksBean {
        private String title;
        private String author;
        private String cover;
        private int latelyFollower;
        /**
         * Kept as text, not as a number, so whatever form it arrives in is passed on unchanged.
         */
        private String retentionRatio;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public int getLatelyFollower() {
            return latelyFollower;
        }

        public String getRetentionRatio() {
            return retentionRatio;
        }
    }
}
