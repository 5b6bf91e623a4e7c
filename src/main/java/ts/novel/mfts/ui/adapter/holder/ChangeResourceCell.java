package ts.novel.mfts.ui.adapter.holder;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.ChangeResourceBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

/**
 * Shows one alternative source row: its name, its last chapter and its update time reduced to a
 * date. bindData parses the bean's UTC timestamp and prints it as year-month-day.
 */
public class ChangeResourceCell extends ItemViewHolder<ChangeResourceBean> {
    private TextView titleView;
    private TextView dateView;
    private TextView lastChapterView;

    @Override
    public void initViews() {
        titleView = (TextView) findView(R.id.cr_title);
        dateView = (TextView) findView(R.id.cr_data);
        lastChapterView = (TextView) findView(R.id.cr_last_chapter);

    }

    @Override
    public void bindData(ChangeResourceBean bean, int position) {
        titleView.setText(bean.getName());
        lastChapterView.setText(bean.getLastchapter());

        String originalDate = bean.getUpdated();

        // The input pattern expects a timestamp with milliseconds and a literal Z. The parser is
        // set to UTC so the parsed instant is read as UTC.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINESE);
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;

        try {
            date = inputFormat.parse(originalDate);
            // This formatter uses the device's default zone, so the shown day can differ from the
            // UTC day. An update at 20:30 UTC appears as the next day on a device eight hours
            // ahead.
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = outputFormat.format(date);
            dateView.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private Date parseDate(String dateStr, String timeZone) {
        return null;
    }

    private String formatDate(String dateString) {
        Date date = parseDate(dateString, "UTC");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_change_resource;
    }
}
