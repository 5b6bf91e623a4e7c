/*
 * Binds one GuideRecomBean in the guide-page recommendation list: cover, title, author, long
 * intro, a numeric score, a selection tick and a five-star row. The score is turned into a float
 * once, and both the one-decimal text and the star row are drawn from that float, the stars in
 * half-star steps. Every branch of the star logic assigns a drawable to all five stars, so a
 * recycled row never keeps the stars of a previous book.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.packages.GuideRecomBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

//引导页推荐  ViewHolder
public class GuideRecommendHolder extends ItemViewHolder<GuideRecomBean> {
	private TextView title;        //标题
	private TextView author;        //作者
	private TextView intro;        //简介
	private TextView score;        //分数
	private ImageView cover;        //封面
	private ImageView checkIcon;        //选择
	/**
	 * Must hold at least five child views, since the lower bands address indices 0 to 4 directly
	 * while the top band loops over all children.
	 */
	private LinearLayout starsLayout;    //评分

	@Override
	public void initViews() {
		cover = findView(R.id.item_book_cover);
		title = findView(R.id.item_book_title);
		author = findView(R.id.item_book_author);
		intro = findView(R.id.item_book_info);
		score = findView(R.id.item_socre);
		checkIcon = findView(R.id.item_ischeck_img);
		starsLayout = findView(R.id.item_stars);

	}

	@Override
	public void bindData(GuideRecomBean data, int pos) {
		Glide.with(getContext())
				.load("http://statics.zhuishushenqi.com" + data.getCover())
				.placeholder(R.drawable.ic_book_loading)
				.error(R.drawable.ic_load_error)
				.centerCrop()
				.into(cover);
		title.setText(data.getTitle());
		author.setText(data.getAuthor());
		intro.setText(data.getLongIntro());
		// rating keeps the unrounded value; with 8.46 the "%.1f" text shows "8.5" while the stars
		// use 8.46.
		float rating = Float.valueOf(data.getSocre());
		String scoreText = String.format("%.1f", rating);
		score.setText(scoreText);
		// The tick drawable is set on every bind, so it always follows isCheck().
		if (data.isCheck()) {
			checkIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_guide3_tick_selected));
		} else {
			checkIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_guide3_tick_unselected));
		}

		//每颗星代表2分
		Log.d("1111", "fff:" + rating);
		// Above 9 every star is full, e.g. 9.3 gives five full stars.
		if (rating > 9) {
			Log.d("1111", "fff:" + rating + "rating>9");
			for (int i = 0; i < starsLayout.getChildCount(); i++) {
				starsLayout.getChildAt(i).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_all));
			}
		}
		// Only exactly 9 lands here. The text is rounded but rating is not, e.g. 8.96 shows "9.0" yet
		// takes the branch below.
		if (rating == 9) {
			starsLayout.getChildAt(4).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_half));
			for (int i = 0; i < 4; i++) {
				starsLayout.getChildAt(i).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_all));
			}

		}

		// Below 9 the fifth star is always gray, and the bands below fill the first four; each
		// band's lower bound is inclusive.
		if (9 > rating) {
			starsLayout.getChildAt(4).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_gray));

			// From 8 up to 9, four stars are full, e.g. for 8.5.
			if (rating >= 8) {
				for (int i = 0; i < 4; i++) {
					starsLayout.getChildAt(i).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_all));
				}

			} else if (rating >= 7) {
				// From 7 up to 8, three stars are full and the fourth is half, e.g. for 7.4.
				starsLayout.getChildAt(3).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_half));
				for (int i = 0; i < 3; i++) {
					starsLayout.getChildAt(i).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_all));
				}
			} else if (rating >= 5) {
				// From 5 up to 7, the fourth star goes gray, the third is full from 6 and half
				// below it, and the first two are full; 6.5 gives full, full, full, gray, gray.
				starsLayout.getChildAt(3).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_gray));
				if (rating >= 6) {
					starsLayout.getChildAt(2).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_all));
				} else {
					starsLayout.getChildAt(2).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_half));
				}
				for (int i = 0; i < 2; i++) {
					starsLayout.getChildAt(i).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_all));
				}
			} else if (rating >= 3) {
				// From 3 up to 5, the first star is full, the second half and the rest gray; 4.2
				// gives full, half, gray, gray, gray.
				for (int i = 2; i < 5; i++) {
					starsLayout.getChildAt(i).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_gray));
				}
				starsLayout.getChildAt(1).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_half));
				for (int i = 0; i < 1; i++) {
					starsLayout.getChildAt(i).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_all));
				}
			} else {
				// Below 3 only the first star is drawn, full from 2 and half below it, so even a
				// score of 0 shows half a star.
				for (int i = 1; i < 5; i++) {
					starsLayout.getChildAt(i).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_gray));
				}
				if (rating >= 2) {
					starsLayout.getChildAt(0).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_all));
				} else {
					starsLayout.getChildAt(0).setBackground(getContext().getResources().getDrawable(R.drawable.ic_guide3_star_half));
				}
			}
		}
	}

	private void onScoreChanged(float newRating) {
	}

	@Override
	public void onRecycle(int pos) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_guide3;
	}
}
