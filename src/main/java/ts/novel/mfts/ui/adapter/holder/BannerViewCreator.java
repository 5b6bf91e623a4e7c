/*
 * Supplies the page views for a banner carousel. createView inflates one banner item and keeps its
 * image view in bannerImage, and onBind loads a BookstoreBannerBean cover into that same view, so
 * createView must run on an instance before its onBind.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookstoreBannerBean;
import ts.novel.mfts.widget.CornersTransform;

//轮播图绑定
public class BannerViewCreator implements MZViewHolder<BookstoreBannerBean> {
	private ImageView bannerImage;

	@Override
	public View createView(Context conxtext) {
		View view = LayoutInflater.from(conxtext).inflate(R.layout.item_bookstore_banner, null);
		bannerImage = view.findViewById(R.id.item_banner_img);
		return view;
	}

	@Override
	public void onBind(Context context, int pos, BookstoreBannerBean data) {
		// The transformations run in array order, so the image is center-cropped first and
		// CornersTransform, given the argument 5, then works on the cropped bitmap.
		Glide.with(context)
				.load(data.getCover())
				.transform(new BitmapTransformation[]{
						new CenterCrop(context),
						new CornersTransform(context, 5)
				})
				.into(bannerImage);
	}
}
