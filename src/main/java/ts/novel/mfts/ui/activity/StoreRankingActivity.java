/*
 * Hosts one BookRankingFragment in the store_ranking_content container, added by a replace
 * transaction once the base class has set up the layout.
 */
package ts.novel.mfts.ui.activity;

import app.novel.reader.R;
import ts.novel.mfts.ui.base.BaseActivity;
import ts.novel.mfts.ui.fragment.BookRankingFragment;

/**
 * 书城的排行：男生、女生、其他三页排行榜
 */
public class StoreRankingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_ranking;
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.store_ranking_content, new BookRankingFragment()).commit();
    }
}
