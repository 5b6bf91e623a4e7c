/*
 * Binds one bookshelf row in list form with a selection check icon. Local books show a bundled
 * file icon, while the others load a remote cover from a host prefix plus the cover path; the
 * title and latest chapter are shown as text. The red dot is hidden and the check icon shown once
 * in initViews, and each bind only swaps the tick drawable by the bean's check flag.
 */
package ts.novel.mfts.ui.adapter.holder;

import com.bumptech.glide.Glide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class CollBookListHolder extends ItemViewHolder<CollBookBean> {

    private ImageView redDot, cover;
    private ImageView checkIcon;
    private TextView title, lastChapter;

    public CollBookListHolder() {

    }

    @Override
    public void initViews() {
        redDot = (ImageView) findView(R.id.item_bookself_red);
        cover = (ImageView) findView(R.id.item_bookshelf_cover_list);
        title = (TextView) findView(R.id.item_bookshelf_list_title);
        lastChapter = (TextView) findView(R.id.item_bookshelf_list_lastchapter);
        checkIcon = (ImageView) findView(R.id.item_bookshelf_check);
        redDot.setVisibility(View.GONE);
        checkIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(CollBookBean book, int pos) {
        // The bundled drawable still goes through Glide, so on a reused view it replaces any
        // remote cover request still pending for that ImageView.
        if (book.isLocal()) {
            Glide.with(getContext()).load(R.drawable.ic_local_file).fitCenter().into(cover);
        } else {
            Glide.with(getContext()).load("http://statics.zhuishushenqi.com" + book.getCover())
                    .placeholder(R.drawable.ic_book_loading)
                    .error(R.drawable.ic_load_error)
                    .fitCenter()
                    .into(cover);
        }
        title.setText(book.getTitle());
        lastChapter.setText("最新：" + book.getLastChapter());
        // Both branches set a drawable, so a reused holder never keeps the previous row's tick.
        if(book.isCheck())
            checkIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_guide3_tick_selected));
        else
            checkIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_guide3_tick_unselected));

    }

    public void onItemSelected(int pos) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bookshelf_list;
    }
}
