/*
 * Binds a hot comment row with an avatar, nickname and comment text, where tapping the text
 * expands or collapses it. The expanded state lives in hasShow on the holder. Each bind resets it
 * and installs a fresh click listener that switches between two and ten lines and swaps the arrow
 * icon to match.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.DetialCommentBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;
import ts.novel.mfts.widget.AvatarTransformation;

public class HotCommentCell extends ItemViewHolder<DetialCommentBean> {
    private ImageView coverView;
    private TextView authorView;
    private TextView introView;
    private ImageView showIcon;
    /**
     * Expanded state of the row on screen. It belongs to the holder, not the comment, so it does
     * not follow an item when the holder is reused.
     */
    private boolean hasShow = false;

    @Override
    public void initViews() {
        coverView = (ImageView) findView(R.id.item_detial_comment_cover);
        authorView = (TextView) findView(R.id.item_detial_comment_author);
        introView = (TextView) findView(R.id.item_detial_comment_intro);
        showIcon = (ImageView) findView(R.id.item_detial_intro_show_ic);
    }

    @Override
    public void bindData(DetialCommentBean bean, int position) {
        // The avatar path is joined to the image host and passed through AvatarTransformation; the
        // default portrait shows until the image arrives.
        Glide.with(getContext())
                .load("http://statics.zhuishushenqi.com" + bean.getUserCover())
                .placeholder(R.drawable.ic_default_portrait)
                .error(R.drawable.ic_load_error)
                .transform(new AvatarTransformation(getContext()))
                .into(coverView);

        authorView.setText(bean.getNickname());
        introView.setText(bean.getContent());
        // A rebound row starts collapsed, as the layout does
        hasShow = false;
        introView.setMaxLines(2);
        showIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_bookdetial_up));

        // The listener replaces any earlier one on reuse and reads hasShow on each tap, so two
        // taps return the row to two lines.
        introView.setOnClickListener( __ -> {
                    if (hasShow) {
                        introView.setMaxLines(2);
                        hasShow = false;
                        showIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_bookdetial_up));
                    } else {
                        introView.setMaxLines(10);
                        hasShow = true;
                        showIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_bookdetial_shang));
                    }
                }
        );
    }

    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_detial_hotcomment;
    }
}
