/*
 * NestedScrollView subclass with only the XML-inflation constructor, adding no behaviour of its
 * own.
 */
package ts.novel.mfts.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 书城页面的滚动容器
 */
public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
