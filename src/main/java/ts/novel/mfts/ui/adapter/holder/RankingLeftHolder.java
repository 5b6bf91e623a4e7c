/*
 * Binds one ranking label into a radio button and styles it as unselected.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.RadioButton;

import app.novel.reader.R;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class RankingLeftHolder extends ItemViewHolder<String> {

    private RadioButton hotRadio;

    public RankingLeftHolder() {
    }

    @Override
    public void initViews() {
        hotRadio = (RadioButton) findById(R.id.ranking_hot_rb);
    }

    @Override
    public void bindData(String item, int pos) {
        // Every bind restores the unselected colour and background. The selected look must
        // therefore be applied by calling setSelectedStyle after bindData; if it is called before,
        // the bind overwrites it.
        hotRadio.setText(item);
        hotRadio.setTextColor(getContext().getResources().getColor(R.color.ranking_btn_tv_unselect));
        hotRadio.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ranking_left_rb_unselect));
    }

    @Override
    public void onItemSelected(int pos) {

    }

    /**
     * Applies the selected text colour and background; only the next bindData turns it back.
     */
    public void setSelectedStyle(){
        hotRadio.setTextColor(getContext().getResources().getColor(R.color.ranking_btn_tv_select));
        hotRadio.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ranking_left_rb));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ranking_left;
    }
}
