/*
 * Robolectric tests of the ad flows: the splash screen, the reader's banner and chapter-break page
 * ad, and feed ads on the bookshelf and a ranking list. Each test sets flags on a local server
 * from TestSupport that turn ads on, pick the ad channel or make its answers impossible to decode.
 * It then waits on views, stored preferences and the show and click reports the server records.
 * tearDown resets every flag, so one test's settings do not carry into the next.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.MainActivity;
import ts.novel.mfts.ui.activity.RankingListActivity;
import ts.novel.mfts.ui.activity.ReadActivity;
import ts.novel.mfts.ui.activity.SplashActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.fragment.BookSelfFragment;
import ts.novel.mfts.utils.AccountHelper;
import ts.novel.mfts.utils.PreferenceHelper;
import ts.novel.mfts.widget.page.PageView;
import zsjh.advertising.system.activity.WebAdActivity;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Gives the prepared server whose flags each test changes below.
        server = TestSupport.setUp();
    }

    @After
    public void tearDown() {
        // Leaves the next test with ads off, channel 0 and answers that decode.
        server.adsOn = false;
        server.configUndecodable = false;
        server.adChannel = 0;
        server.adsUndecodable = false;
    }

    /** Starts the app and answers its permission request once the online config is stored (its last key). */
    private SplashActivity start() throws Exception {
        // setup runs the activity lifecycle through resume; in the wait, -1 means the preference
        // is still unset.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> PreferenceHelper.getInstance().getInt("Reward_Video", -1) != -1);
        // The first launched intent must be the permission request. getNextStartedActivity
        // consumes it, so next sees only what the splash starts afterwards.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // Empty permission and result arrays answer request code 1024, which lets the splash go
        // on.
        splash.onRequestPermissionsResult(1024, new String[0], new int[0]);
        return splash;
    }

    private static Intent next(SplashActivity splash) {
        // Peeking leaves the intent queued, so several waits and asserts can inspect the same
        // launch.
        return shadowOf(splash).peekNextStartedActivity();
    }

    /** Stores the online config of the ad channel, which the splash hands to the ad system when it starts. */
    private void channel(int channel) throws Exception {
        server.adChannel = channel;
        // Asks for the config again and waits until the stored ad type equals the channel, so the
        // next splash starts with that channel.
        AccountHelper.getInstance().requestConfig();
        TestSupport.waitFor(() -> AccountHelper.getInstance().getAdType() == channel);
    }

    /**
     * With ads on, the splash shows the skip button and an ad background and reports show:5. It
     * opens nothing before three seconds of wall-clock time have passed, and opens MainActivity
     * afterwards.
     */
    @Test
    public void theSplashShowsTheStandInAdThenMain() throws Exception {
        server.adsOn = true;
        SplashActivity splash = start();
        View skip = splash.findViewById(ts.novel.mfts.R.id.skip_view);
        TestSupport.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        assertNotNull(splash.findViewById(ts.novel.mfts.R.id.splash_container).getBackground());
        TestSupport.waitFor(() -> server.reports.contains("show:5"));
        assertNull(next(splash));
        // Real time passes here rather than idled looper time; the launch is awaited afterwards.
        Thread.sleep(3000);
        TestSupport.waitFor(() -> next(splash) != null);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    /**
     * For channel 2 and then channel 0, an ad answer that cannot be decoded must still lead the
     * splash to MainActivity.
     */
    @Test
    public void anAdAnswerThatDoesNotDecodeLeadsTheSplashToMainOnEitherChannel() throws Exception {
        server.adsOn = true;
        server.adsUndecodable = true;
        for (int channel : new int[]{2, 0}) {
            channel(channel);
            SplashActivity splash = start();
            TestSupport.waitFor(() -> {
                // Each poll advances the main looper by 100 ms so that delayed work posted to it
                // can run.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return next(splash) != null;
            });
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * With ads off, the splash opens MainActivity after more than 2700 ms and no later than 2800
     * ms of looper time, with the skip button hidden. Afterwards, a config answer that cannot be
     * decoded leaves the stored ads-on config in place.
     */
    @Test
    public void withTheAdsOffTheStartTakesTheTimedPathAndAnUndecodableConfigChangesNothing() throws Exception {
        SplashActivity splash = start();
        ShadowLooper.idleMainLooper(2700, TimeUnit.MILLISECONDS);
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals(View.GONE, splash.findViewById(ts.novel.mfts.R.id.skip_view).getVisibility());

        server.adsOn = true;
        AccountHelper.getInstance().requestConfig();
        TestSupport.waitFor(() -> AccountHelper.getInstance().isSplashAdEnabled());
        server.adsOn = false;
        server.configUndecodable = true;
        // The request count proves the second config request reached the server before the check.
        int asked = server.requests.size();
        AccountHelper.getInstance().requestConfig();
        TestSupport.waitFor(() -> server.requests.size() > asked);
        // Gives main-looper work caused by the answer 200 ms to run before the stored values are
        // checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(AccountHelper.getInstance().isSplashAdEnabled());
        // bookShelfAD still holds 1 after the failed request.
        assertEquals(1, PreferenceHelper.getInstance().getInt("bookShelfAD", 0));
    }

    private static ReadActivity read() {
        // The reader receives its book in the extra_coll_book extra; only the id, title and author
        // are filled in.
        CollBookBean book = new CollBookBean();
        book.set_id(NovelReaderTest.BOOK);
        book.setTitle("都市修真录");
        book.setAuthor("李小闲");
        return Robolectric.buildActivity(ReadActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReadActivity.class).putExtra("extra_coll_book", book)).setup().get();
    }

    /**
     * With ads on, the reader's bottom banner reports show:11, opens WebAdActivity for page 11 and
     * reports click:11 when tapped, and hides on its close button. Moving to the next chapter
     * first shows a page ad naming the book, its author and the next chapter. With ads off, a new
     * reader moves between chapters and shows no ad views.
     */
    @Test
    public void theReaderShowsTheBannerAndThePageAdOnlyWithTheAdsOn() throws Exception {
        server.adsOn = true;
        SplashActivity splash = start();
        // Waiting for the splash ad ensures the ads-on config is in effect before the reader
        // opens.
        TestSupport.waitFor(() -> splash.findViewById(ts.novel.mfts.R.id.skip_view).getVisibility() == View.VISIBLE);
        ReadActivity reader = read();
        View banner = reader.findViewById(R.id.read_bottom_adview);
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE && server.reports.contains("show:11"));
        assertNotNull(TestSupport.findText(banner, "横幅推荐：好书连载中"));
        reader.findViewById(R.id.read_btm_ad_ll).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebAdActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("AdURL").endsWith("/ad/page/11"));
        TestSupport.waitFor(() -> server.reports.contains("click:11"));
        reader.findViewById(R.id.read_ad_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        PageView text = reader.findViewById(R.id.read_pv_page);
        // PageView puts the visible page text into its content description, which is how the test
        // tells which chapter is on screen.
        TestSupport.waitFor(() -> String.valueOf(text.getContentDescription()).contains("第1章"));
        reader.findViewById(R.id.read_tv_next_chapter).performClick();
        View pageAd = reader.findViewById(R.id.read_center_ad_rl);
        assertEquals(View.VISIBLE, pageAd.getVisibility());
        assertNotNull(TestSupport.findText(pageAd, "都市修真录"));
        assertNotNull(TestSupport.findText(pageAd, "李小闲"));
        assertTrue(((TextView) reader.findViewById(R.id.read_center_next_chapter)).getText().toString().startsWith("第2章"));
        // Continue hides the page ad and moves on to chapter 2.
        reader.findViewById(R.id.read_center_ad_continue).performClick();
        assertEquals(View.GONE, pageAd.getVisibility());
        TestSupport.waitFor(() -> String.valueOf(text.getContentDescription()).contains("第2章"));

        server.adsOn = false;
        AccountHelper.getInstance().requestConfig();
        TestSupport.waitFor(() -> !AccountHelper.getInstance().isReadBottomAdEnabled());
        ReadActivity plain = read();
        PageView plainText = plain.findViewById(R.id.read_pv_page);
        // The new reader reopens at chapter 2, where the previous one stopped.
        TestSupport.waitFor(() -> String.valueOf(plainText.getContentDescription()).contains("第2章"));
        plain.findViewById(R.id.read_tv_next_chapter).performClick();
        TestSupport.waitFor(() -> String.valueOf(plainText.getContentDescription()).contains("第3章"));
        // isShown also checks ancestors, so it is false if either the banner or its container is
        // hidden.
        assertFalse(plain.findViewById(R.id.read_bottom_adview).isShown());
        assertEquals(View.GONE, plain.findViewById(R.id.read_center_ad_rl).getVisibility());
    }

    /**
     * After the splash is skipped and a book is added from its detail page, the bookshelf shows a
     * feed ad and a cover ad and opens ad page 7 on a tap. A ranking list then carries an ad entry
     * among its items.
     */
    @Test
    public void feedAdsShowOnTheShelfAndARankingListAndOpenTheirPage() throws Exception {
        server.adsOn = true;
        SplashActivity splash = start();
        View skip = splash.findViewById(ts.novel.mfts.R.id.skip_view);
        TestSupport.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        TestSupport.waitFor(() -> next(splash) != null);

        // Opens the detail of a test book whose id is built from a zero-padded number.
        BookDetialActivity detail = NovelReaderTest.openDetail(String.format("5a%022d", 2));
        TestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.detial_title)).getText().length() > 0);
        detail.findViewById(R.id.detial_toshelf_rl).performClick();
        BookSelfFragment shelf = TestSupport.host(new BookSelfFragment());
        View banner = shelf.getView().findViewById(R.id.bookself_ad_list);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("信息流推荐：热门小说", ((TextView) shelf.getView().findViewById(R.id.bookshelf_ad_title)).getText().toString());
        assertNotNull(TestSupport.findText(shelf.getView(), "书架推荐：封面好书"));
        banner.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebAdActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("AdURL").endsWith("/ad/page/7"));
        TestSupport.waitFor(() -> server.reports.contains("click:7"));

        RankingListActivity.start(detail, "54d42d92321052167dfb75e3", "男生最热榜周榜");
        RankingListActivity ranking = TestSupport.follow(detail, RankingListActivity.class);
        RecyclerView list = ranking.findViewById(R.id.ranking_content_list);
        // Waits until the ranking list has loaded before its items are searched for the ad entry.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 9);
        BaseAdapter<BookCommListBean> books = (BaseAdapter<BookCommListBean>) list.getAdapter();
        assertTrue(books.getItems().stream().anyMatch(book -> book.isAD() && book.getTitle().equals("信息流推荐：热门小说")));
    }

    /**
     * On channel 2 the splash first makes the channel's show request. A tap on the shelf feed ad
     * then opens ad page 7 and sends the channel's click request to the server.
     */
    @Test
    public void aThirdPartyFeedAdOnTheShelfReportsItsClick() throws Exception {
        server.adsOn = true;
        channel(2);
        SplashActivity splash = start();
        View skip = splash.findViewById(ts.novel.mfts.R.id.skip_view);
        // Both conditions ensure the channel's splash ad was requested before the splash is
        // skipped.
        TestSupport.waitFor(() -> skip.getVisibility() == View.VISIBLE && server.requests.contains("/luomi/show"));
        skip.performClick();

        BookDetialActivity detail = NovelReaderTest.openDetail(String.format("5a%022d", 2));
        TestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.detial_title)).getText().length() > 0);
        detail.findViewById(R.id.detial_toshelf_rl).performClick();
        BookSelfFragment shelf = TestSupport.host(new BookSelfFragment());
        View banner = shelf.getView().findViewById(R.id.bookself_ad_list);
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("AdURL").endsWith("/ad/page/7"));
        TestSupport.waitFor(() -> server.requests.contains("/luomi/click"));
    }
}
