/*
 * Pairs the inherited ok flag with one ChapterInfoBean in chapter, which stays null until
 * setChapter stores one.
 */
package ts.novel.mfts.model.bean.packages;

import ts.novel.mfts.model.bean.BaseBean;
import ts.novel.mfts.model.bean.ChapterInfoBean;

public class ChapterInfoPackage extends BaseBean {

    private ChapterInfoBean chapter;

    public ChapterInfoBean getChapter() {
        return chapter;
    }

    public void setChapter(ChapterInfoBean chapter) {
        this.chapter = chapter;
    }
}
