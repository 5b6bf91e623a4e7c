/*
 * Pairs the inherited ok flag with one ReviewDetailBean held in review; getReview returns null
 * until setReview runs.
 */
package ts.novel.mfts.model.bean.packages;

import ts.novel.mfts.model.bean.BaseBean;
import ts.novel.mfts.model.bean.ReviewDetailBean;

public class ReviewDetailPackage extends BaseBean {
    private ReviewDetailBean review;

    public ReviewDetailBean getReview() {
        return review;
    }

    public void setReview(ReviewDetailBean review) {
        this.review = review;
    }
}
