package ts.novel.mfts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/** What the tests share: the stand-in server, fresh singletons, waiting, and bound services. */
public final class TestSupport {
    /**
     * One server serves the whole JVM. It is started on the first setUp and reused by every later
     * test.
     */
    private static StandInServer server;

    private TestSupport() {
    }

    /**
     * Starts the stand-in server once, points the app at it, clears the app's singletons and makes
     * the app's services bindable.
     */
    public static StandInServer setUp() throws Exception {
        if (server == null) {
            server = StandInServer.start();
        }
        // This must be set before any screen makes a request. serverDown and serverUp change it
        // later.
        System.setProperty("mfts.server", server.url());
        // Static singletons survive between tests in one JVM, so each is reset to null. A plain
        // class name resets its field "instance", and "Class#field" names another field.
        for (String name : new String[]{"ts.novel.mfts.utils.PreferenceHelper", "ts.novel.mfts.utils.AccountHelper",
                "ts.novel.mfts.model.local.ReadHistoryManager", "ts.novel.mfts.model.local.PlaySettings",
                "ts.novel.mfts.model.local.ChapterCache", "zsjh.advertising.system.interfaces.InitConfiguration",
                "zsjh.advertising.system.manager.AdSpreadManager#mInstance", "zsjh.advertising.system.manager.AdManager#mSpreadListener",
                "zsjh.advertising.system.manager.AdBookCoverManager#mInstance"}) {
            // Appending "#instance" before splitting gives "A" the parts ["A","instance"], and
            // "A#mInstance" the parts ["A","mInstance","instance"]. Only the first two are used.
            String[] parts = (name + "#instance").split("#");
            Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            // set(null, null) works only on a static, non-final field. An instance field throws
            // NullPointerException, and a final one IllegalAccessException.
            field.set(null, null);
        }
        // Every data source reports media 60,000 ms long that prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The services are created after the reset, so their onCreate sees the fresh singletons.
        bindable(ts.novel.mfts.service.MediaService.class);
        bindable(ts.novel.mfts.service.DownloadService.class);
        return server;
    }

    /** Runs the main looper until the condition holds (answers come from the network threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is polled at most 250 times, 20 ms apart, which is about 5 seconds, before
        // giving up.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle runs the callbacks posted by the last network answer before the final
        // check.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Opens the activity that the given one started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Each start is taken off the queue, so it can be followed only once. If the activity has
        // no pending start, the application's start queue is checked.
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows a fragment in an activity of its own, as a screen that hosts it would. */
    public static <F extends android.support.v4.app.Fragment> F host(F fragment) {
        android.support.v4.app.FragmentActivity host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // executePendingTransactions makes the fragment's view exist on return instead of after
        // the next looper idle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    /** Creates the service for real, so that binding to it hands out its own binder. */
    public static <T extends Service> T bindable(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // setupService runs onCreate. The binder from onBind is registered, so a bindService call
        // for this intent receives it.
        T service = Robolectric.setupService(type);
        IBinder binder = service.onBind(new Intent(app, type));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type), binder);
        return service;
    }

    /** The adapter of the list with this id below the root. */
    @SuppressWarnings("unchecked")
    public static <T> ts.novel.mfts.ui.base.adapter.BaseAdapter<T> adapter(android.view.View root, int id) {
        return (ts.novel.mfts.ui.base.adapter.BaseAdapter<T>)
                ((android.support.v7.widget.RecyclerView) root.findViewById(id)).getAdapter();
    }

    /** Taps the row of a RecyclerView. */
    public static void clickItem(android.support.v7.widget.RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The row of a RecyclerView (the stand-in lays every row out, in rows of cells for grids). */
    public static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        // Rows are searched two levels down, inside the first child of the list's first child.
        // With any other nesting, this cast fails or finds nothing.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            android.view.View row = content.getChildAt(i);
            if (list.getChildAdapterPosition(row) == position) {
                return row;
            }
            // A LinearLayout that is not an adapter row itself holds grid cells, and each cell is
            // checked.
            if (row instanceof android.widget.LinearLayout && list.getChildAdapterPosition(row) < 0) {
                android.view.ViewGroup cells = (android.view.ViewGroup) row;
                for (int j = 0; j < cells.getChildCount(); j++) {
                    if (list.getChildAdapterPosition(cells.getChildAt(j)) == position) {
                        return cells.getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no row " + position);
    }

    /** Points the app at a port where nothing listens, as if the stand-in were stopped. */
    public static void serverDown() throws java.io.IOException {
        // Port 0 picks a free port. Closing the socket right away leaves nothing listening there,
        // so connections are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            System.setProperty("mfts.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    public static void serverUp() {
        System.setProperty("mfts.server", server.url());
    }

    /** The shown TextView with this text, or null. */
    public static android.widget.TextView findText(android.view.View view, String text) {
        // Hidden views never match, so a failure text hidden after a reload is not found. The
        // search is depth-first, and the first match in child order wins.
        if (view instanceof android.widget.TextView && view.isShown()
                && text.equals(((android.widget.TextView) view).getText().toString())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every view with the id, in layout order. */
    public static <V extends android.view.View> java.util.List<V> findAll(android.view.View root, int id) {
        java.util.List<V> found = new java.util.ArrayList<>();
        collect(root, id, found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <V extends android.view.View> void collect(android.view.View view, int id, java.util.List<V> found) {
        if (view.getId() == id) {
            found.add((V) view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** Pulls a SwipeRefreshLayout down: calls the listener its pull gesture calls. */
    public static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        // The private field is read by name. If no listener is set, onRefresh is called on null
        // and throws a NullPointerException.
        Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    public static DataSource source(String url) {
        return DataSource.toDataSource(url);
    }
}
