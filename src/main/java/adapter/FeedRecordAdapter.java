/*
 * Binds each feed record to one row of a list view, showing its content, its amount and a relative
 * time. Count, item and id are read from the list on every call, so the adapter keeps no copy. The
 * row id is the record's own database id.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenreria.zdzq.databinding.ItemFeedRecordBinding;
import com.zenreria.zdzq.entity.FeedRecord;

import java.util.List;

import app.alarm.RelativeDateFormat;

/**
 * Feed record rows over the very list it is given: its owner changes that list in place and
 * notifies.
 */
public class FeedRecordAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<FeedRecord> feeds;
    /**
     * One formatter serves every row of this adapter.
     */
    private final RelativeDateFormat dateFormat = new RelativeDateFormat();

    public FeedRecordAdapter(Context context, List<FeedRecord> feeds) {
        this.inflater = LayoutInflater.from(context);
        this.feeds = feeds;
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public FeedRecord getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return feeds.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound again instead of inflated anew. This relies on every row using
        // the same item layout, which holds because the adapter has a single view type.
        ItemFeedRecordBinding binding = convertView == null
                ? ItemFeedRecordBinding.inflate(inflater, parent, false)
                : ItemFeedRecordBinding.bind(convertView);
        FeedRecord feed = feeds.get(position);
        binding.tvContent.setText(feed.getContent());
        // The amount is turned into a String first, because TextView.setText with an int argument
        // looks up a string resource instead.
        binding.tvAmount.setText(String.valueOf(feed.getAmount()));
        // A record without a time gets an empty text, so a recycled row does not keep the time of
        // the record it showed before.
        binding.tvTime.setText(feed.getTime() != null ? dateFormat.format(feed.getTime()) : "");
        return binding.getRoot();
    }
}
