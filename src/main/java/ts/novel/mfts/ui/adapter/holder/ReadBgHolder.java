/*
 * Shows one reading-background choice, with its drawable as the view background and a check mark.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.novel.reader.R;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class ReadBgHolder extends ItemViewHolder<Drawable> {

    private View bgView;
    private ImageView checkedIcon;

    public ReadBgHolder() { }

    @Override
    public void initViews() {
        bgView = findById(R.id.read_bg_view);
        checkedIcon = (ImageView) findById(R.id.read_bg_iv_checked);
    }

    @Override
    public void bindData(Drawable item, int pos) {
        bgView.setBackground(item);
        // The mark is hidden on each bind, so the caller shows it with showChecked after binding
        // the chosen item.
        checkedIcon.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(int pos) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_bg;
    }

    public void showChecked() {
        checkedIcon.setVisibility(View.VISIBLE);
    }
}
