/*
 * Shows a static disclaimer page from its layout; the only behavior is the back button, which
 * finishes the activity.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.BaseActivity;

public class DisclaimerActivity extends BaseActivity {

    @BindView(R.id.disclaimer_back_btn)
    ImageView mBackBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, DisclaimerActivity.class);
        // NEW_TASK allows start to be called with a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
