/*
 * Builds a search screen with suggested keywords shown as tappable tags, a text box and a list of
 * past searches; each of these opens SearchResultActivity with a keyword. initView draws nine tags
 * from the pool that initData fills, so initData must have run first. The handlers wired in
 * initListener reuse both the pool and the history adapter. The history list is reloaded from
 * ReadHistoryManager on every onResume and right after the history is cleared.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.gujun.android.taggroup.TagGroup;

import ts.novel.mfts.R;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.ui.adapter.SearchHistoryAdapter;
import ts.novel.mfts.ui.base.BaseActivity;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;
import ts.novel.mfts.utils.ToastUtils;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    // ------------------------------
    // Components
    // ------------------------------
    @BindView(R.id.search_change_word) TextView mCangeBtn; //刷新词汇按钮
    @BindView(R.id.search_input_et) EditText mSearchET; //搜索框
    @BindView(R.id.search_tag_group) TagGroup mTagGroup; //标签Group
    @BindView(R.id.search_del_record) ImageView mDelRecordBtn; //删除所有历史记录
    @BindView(R.id.search_back_btn) TextView mBackBtn; //返回按钮

    @BindView(R.id.search_history) RecyclerView mHistoryRv;
    /**
     * Created in initView; initListener and onResume both use it, so they must run after initView.
     */
    private SearchHistoryAdapter historyAdapter;
    /**
     * Pool of candidate tags, filled once in initData; pickRandomWords reads it but never changes
     * it.
     */
    private List<String> hotWords = new ArrayList<>();

    /**
     * Starts the screen from any Context; FLAG_ACTIVITY_NEW_TASK is added because a non-Activity
     * context, such as an Application, can start an activity only with that flag.
     */
    public static void launch(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The pool ends up with thirty-one entries, more than the nine drawn, so pickRandomWords
        // samples from it rather than returning the whole list.
        hotWords.add("郭德纲");
        hotWords.add("斗破苍穹");
        hotWords.add("岳云鹏");
        hotWords.add("大主宰");
        hotWords.add("斗罗大陆");
        hotWords.add("白鹿原");
        hotWords.add("元尊");
        hotWords.add("我们是兄弟");
        hotWords.add("择天记");
        hotWords.add("单田芳");
        hotWords.add("盗墓笔记");
        hotWords.add("百家讲坛");
        hotWords.add("三国演义");
        hotWords.add("新概念英语");
        hotWords.add("儿歌");
        hotWords.add("鬼故事");
        hotWords.add("相声");
        hotWords.add("红楼梦");
        hotWords.add("高晓松");
        hotWords.add("穿越");
        hotWords.add("英语");
        hotWords.add("催眠");
        hotWords.add("易经");
        hotWords.add("罗辑思维");
        hotWords.add("读者");
        hotWords.add("财经");
        hotWords.add("今日头条");
        hotWords.add("脱口秀");
        hotWords.add("亲子");
        hotWords.add("小品");
        hotWords.add("音乐");
    }

    @Override
    protected void initView() {
        super.initView();
        // Nine entries at distinct positions are drawn; the change-word button repeats the same
        // call.
        mTagGroup.setTags(pickRandomWords(hotWords, 9));
        historyAdapter = new SearchHistoryAdapter();
        mHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        mHistoryRv.setAdapter(historyAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //点击换词按钮
        mCangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each draw is independent, so a new set may repeat some of the tags already
                // shown.
                mTagGroup.setTags(pickRandomWords(hotWords, 9));
            }
        });

        //点击Tag跳转搜索结果
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                SearchResultActivity.launch(SearchActivity.this, tag);
            }
        });

        //输入框监听回车按钮
        mSearchET.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the release of Enter triggers a search, so one press does not open the
                // results screen twice (once on key down and once on key up).
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // Leading and trailing spaces are trimmed first, so input made only of spaces
                    // counts as empty and shows a toast instead of searching.
                    String inputStr = mSearchET.getText().toString().trim();
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.show("输入框为空，请输入");
                    } else {
                        SearchResultActivity.launch(SearchActivity.this, inputStr);
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still gets its
                // default handling of every key, Enter included.
                return false;
            }
        });

        //删除所有历史记录
        mDelRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history is cleared in the manager and then read back, so the adapter shows
                // whatever the manager returns after clearing rather than being emptied directly.
                ReadHistoryManager.getInstance().clearSearchHistory();
                historyAdapter.refreshItems(ReadHistoryManager.getInstance().getSearchHistory());
            }
        });

        historyAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is mapped to an item through the adapter, and that item's
                // keyword is searched again.
                SearchResultActivity.launch(SearchActivity.this, historyAdapter.getItem(position).getKeyword());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes the list match the manager's current history whenever the
        // screen returns to the front, not only when it is first created.
        historyAdapter.refreshItems(ReadHistoryManager.getInstance().getSearchHistory());
    }

    /**
     * 随机从List中取N个词汇
     */
    public static List pickRandomWords(List<String> src, int picCount) {
        if (src.size()<picCount) {
            return src;
        } else {
            Random rand = new Random();//随机对象
            List backer = new ArrayList<>();//新建一个用于记录已经取出语句的List

            List<String> back = new ArrayList<>();//新建一个取出几个语句之后用于返回的List
            int i = 0; //计数

            // The loop ends only once picCount new indexes are found; in this branch picCount is
            // at most src.size(), so enough distinct indexes exist.
            while(i < picCount){
                int number =  rand.nextInt(src.size());
                // Used indexes are kept as strings, so contains compares, for example, "7" with
                // "7"; a repeated index just loops again without advancing i.
                if(!backer.contains("" + number)){//判断语句是否重复，通过标记List
                    backer.add("" + number);
                    back.add(src.get(number));
                    i++;
                }
            }
            return back;
        }
    }
}
