/*
 * Pairs the inherited ok flag with one HelpsDetailBean held in help; getHelp returns null until
 * setHelp runs.
 */
package ts.novel.mfts.model.bean.packages;

import ts.novel.mfts.model.bean.BaseBean;
import ts.novel.mfts.model.bean.HelpsDetailBean;

public class HelpsDetailPackage extends BaseBean {

    private HelpsDetailBean help;

    public HelpsDetailBean getHelp() {
        return help;
    }

    public void setHelp(HelpsDetailBean help) {
        this.help = help;
    }
}
