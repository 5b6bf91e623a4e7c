/*
 * Holds male and female lists of BookSortBean, both starting empty, beside the inherited ok flag;
 * the getters return the lists themselves. The setters append with addAll instead of replacing, so
 * repeated calls accumulate, and a null argument throws NullPointerException.
 */
package ts.novel.mfts.model.bean.packages;

import java.util.ArrayList;
import java.util.List;

import ts.novel.mfts.model.bean.BaseBean;
import ts.novel.mfts.model.bean.BookSortBean;

public class BookSortPackage extends BaseBean {
    private List<BookSortBean> male=new ArrayList<>();
    private List<BookSortBean> female=new ArrayList<>();

    public List<BookSortBean> getMale() {
        return male;
    }

    public void setMale(List<BookSortBean> male) {
        this.male.addAll(male);
    }

    public List<BookSortBean> getFemale() {
        return female;
    }

    public void setFemale(List<BookSortBean> female) {
        this.female.addAll(female);
    }
}
