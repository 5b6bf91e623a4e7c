/*
 * Binds one recommended-book row: a cover loaded through Glide from a host prefix plus the bean's
 * cover path, a numbered title, follower count, retention percentage and a word count scaled to
 * units of ten thousand. The intro area shows the long intro or, when that is empty, the comment,
 * and starts collapsed to four lines. Texts of 25 or more characters also get an arrow and a click
 * toggle between four and eight lines.
 */
package ts.novel.mfts.ui.adapter.holder;

import com.bumptech.glide.Glide;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookLikeDetialBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class BookLikeSubHolder extends ItemViewHolder<BookLikeDetialBean> {

    private ImageView cover;
    private TextView title;
    private TextView reader;
    private TextView retainer;
    private TextView wordCount;
    private RelativeLayout introLayout;
    private TextView intro;
    private ImageView upArrow;
    /**
     * bindData resets this flag with the intro's lines and arrow, so a rebound holder starts
     * collapsed.
     */
    private boolean  expanded = false;

    public BookLikeSubHolder() {
    }

    @Override
    public void initViews() {
        cover = (ImageView) findView(R.id.item_like_sub_cover);
        title = (TextView) findView(R.id.item_like_sub_title);
        reader = (TextView) findView(R.id.like_sub_reader);
        retainer = (TextView) findView(R.id.like_sub_retainer);
        wordCount = (TextView) findView(R.id.like_sub_word_count);
        introLayout = (RelativeLayout) findView(R.id.like_sub_intro_rl);
        intro = (TextView) findView(R.id.like_sub_intro);
        upArrow = (ImageView) findView(R.id.like_sub_up_iv);
    }

    @Override
    public void bindData(BookLikeDetialBean book, int pos) {
        Glide.with(getContext())
                .load("http://statics.zhuishushenqi.com" + book.getBookCover())
                .placeholder(R.drawable.ic_book_loading)
                .error(R.drawable.ic_load_error)
                .centerCrop()
                .into(cover);
        // Positions are zero-based, so pos 0 is shown as "1.".
        title.setText( (pos+1) + "." + book.getBookTItle());
        reader.setText(book.getBookAllowMonthly() + "人在追");
        // The ratio arrives as a string and is parsed before rounding to one decimal, so "45.678"
        // becomes "45.7"; String.format uses the default locale for the decimal mark.
        String retention = String.format("%.1f", Float.valueOf(book.getBookRetentionRatio()));
        retainer.setText(retention + "%读者留存");
        // Only counts strictly above 10000 are shown in 万 with one decimal: 123456 gives "12.3万字".
        // Exactly 10000 falls to the else branch and shows "10000字".
        if (book.getBookWordcount() > 10000){
            String words = String.format("%.1f", book.getBookWordcount() / 10000f);
            wordCount.setText(words + "万字");
        }  else{
            wordCount.setText(book.getBookWordcount() + "字");
        }

        // The comment is the fallback text; when both are empty, the whole intro layout is hidden
        // below.
        if (book.getBookLongintro().equals("")){
            intro.setText(book.getComment());
        }
        else{
            intro.setText(book.getBookLongintro());
        }

        if (book.getComment().equals("") && book.getBookLongintro().equals("")){
            introLayout.setVisibility(View.GONE);
        }else{
            introLayout.setVisibility(View.VISIBLE);
            expanded = false;
            intro.setMaxLines(4);
            upArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_bookdetial_up));
            Log.d("1111", "intro.getlinecount:" + intro.getText().toString().length());
            // The threshold counts characters, not rendered lines, so a 30-character intro that
            // fits on one line still gets the arrow and the listener.
            if (intro.getText().toString().length() >= 25){
                upArrow.setVisibility(View.VISIBLE);
                // The listener reads and flips the shared expanded field, switching between four
                // and eight lines and swapping the arrow drawable; the reset above restarts this
                // toggle on every bind.
                introLayout.setOnClickListener(v -> {
                    if (expanded){
                        intro.setMaxLines(4);
                        expanded = false;
                        upArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_bookdetial_up));
                    }else{
                        intro.setMaxLines(8);
                        expanded = true;
                        upArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_bookdetial_shang));
                    }
                });
            } else{
                upArrow.setVisibility(View.GONE);
                // Clearing the listener matters on reuse, so that a short intro does not keep the
                // toggle set for an earlier, longer one.
                introLayout.setOnClickListener(null);
            }
        }
    }

    public void onItemSelected(int pos) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_like_sub;
    }
}
