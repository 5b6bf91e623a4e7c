/*
 * Shows three grids of book categories, four columns each, all filled from one presenter call.
 * initView builds the three adapters and requests the data, and showClassify later fills every
 * grid at once and removes the loading view. Tapping a category opens BookSortActivity with its
 * name and id and records an analytics event whose label names both the section and the category.
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import ts.novel.mfts.R;
import ts.novel.mfts.presenter.ClassifyPresenter;
import ts.novel.mfts.presenter.contract.ClassifyContract;
import ts.novel.mfts.model.bean.ClassifyBean;
import ts.novel.mfts.ui.adapter.ClassifyAdapter;
import ts.novel.mfts.ui.activity.BookSortActivity;
import ts.novel.mfts.ui.activity.SearchActivity;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;
import ts.novel.mfts.widget.MyRefreshLayout;

public class ClassifyFragment extends BaseMVPFragment implements ClassifyContract.View {

    @BindView(R.id.classify_refresh_layout)
    MyRefreshLayout mRefresh;
    @BindView(R.id.classify_search_btn)
    ImageView mSearchBtn;
    @BindView(R.id.classify_review_book_rv)
    RecyclerView mReviewBookRv;
    @BindView(R.id.classify_voice_novel_rv)
    RecyclerView mVoiceBookRv;
    @BindView(R.id.classify_colligate_rv)
    RecyclerView mColligateRv;

    /**
     * initListener sets click listeners on these adapters, so they must already exist when it
     * runs.
     */
    private ClassifyAdapter reviewBookAdapter;
    private ClassifyAdapter voiceBookAdapter;
    private ClassifyAdapter colligateAdapter;

    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    protected ClassifyContract.Presenter createPresenter() {
        return new ClassifyPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Each grid gets its own adapter and GridLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        reviewBookAdapter = new ClassifyAdapter();
        mReviewBookRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mReviewBookRv.setAdapter(reviewBookAdapter);

        voiceBookAdapter = new ClassifyAdapter();
        mVoiceBookRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mVoiceBookRv.setAdapter(voiceBookAdapter);

        colligateAdapter = new ClassifyAdapter();
        mColligateRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mColligateRv.setAdapter(colligateAdapter);

        ((ClassifyContract.Presenter) presenter).loadClassify();
        // The loading view is shown after the request is sent and stays until showClassify calls
        // showFinish.
        mRefresh.showLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launch(getActivity());
            }
        });

        // The three click listeners differ only in their adapter and in the section label put
        // before the category name in the event's type value, so each grid is counted apart under
        // the same Classification event.
        reviewBookAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes this grid's own adapter, so the item always comes from the grid that
                // was tapped.
                ClassifyBean classifyBean = reviewBookAdapter.getItem(pos);
                BookSortActivity.start(getActivity(), classifyBean.getName(),
                        classifyBean.getId());
                // A new map for each click holds a single type entry: the section label, a space,
                // then the category name.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "书评分类 " + classifyBean.getName());
                MobclickAgent.onEvent(getContext(), "Classification", map);
            }
        });

        voiceBookAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                ClassifyBean classifyBean = voiceBookAdapter.getItem(pos);
                BookSortActivity.start(getActivity(), classifyBean.getName(),
                        classifyBean.getId());
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "有声小说 " + classifyBean.getName());
                MobclickAgent.onEvent(getContext(), "Classification", map);
            }
        });

        colligateAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                ClassifyBean classifyBean = colligateAdapter.getItem(pos);
                BookSortActivity.start(getActivity(), classifyBean.getName(),
                        classifyBean.getId());
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "综合分类 " + classifyBean.getName());
                MobclickAgent.onEvent(getContext(), "Classification", map);
            }
        });
    }

    @Override
    public void showLoading() {
        mRefresh.showLoading();
    }

    /**
     * Left empty: the loading view is closed by showClassify.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showClassify(List<ClassifyBean> reviewBooks, List<ClassifyBean> voiceBooks,
                             List<ClassifyBean> colligates) {
        // All three lists arrive together, and the loading view is dismissed only after every
        // adapter has its data.
        reviewBookAdapter.setData(reviewBooks);
        voiceBookAdapter.setData(voiceBooks);
        colligateAdapter.setData(colligates);
        mRefresh.showFinish();
    }
}
