/*
 * Wraps one BookListDetailBean in bookList beside the inherited ok flag; getBookList returns null
 * until setBookList is called.
 */
package ts.novel.mfts.model.bean.packages;

import ts.novel.mfts.model.bean.BaseBean;
import ts.novel.mfts.model.bean.BookListDetailBean;

public class BookListDetailPackage extends BaseBean {
    private BookListDetailBean bookList;

    public BookListDetailBean getBookList() {
        return bookList;
    }

    public void setBookList(BookListDetailBean bookList) {
        this.bookList = bookList;
    }
}
