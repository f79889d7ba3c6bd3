/*
 * Binds each silkworm diary to one row of a list view, showing its content and its date in
 * relative form. Count, item and id read the list on every call, and the row id is the diary's
 * database id.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenreria.zdzq.databinding.ItemSilkwormDiaryBinding;
import com.zenreria.zdzq.entity.SilkwormDiary;

import java.util.List;

import app.alarm.RelativeDateFormat;

/**
 * Diary rows over the very list it is given: its owner changes that list in place and notifies.
 */
public class SilkwormDiaryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<SilkwormDiary> diaries;
    /**
     * One formatter is shared by all rows of this adapter.
     */
    private final RelativeDateFormat dateFormat = new RelativeDateFormat();

    public SilkwormDiaryAdapter(Context context, List<SilkwormDiary> diaries) {
        this.inflater = LayoutInflater.from(context);
        this.diaries = diaries;
    }

    @Override
    public int getCount() {
        return diaries.size();
    }

    @Override
    public SilkwormDiary getItem(int position) {
        return diaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return diaries.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView handed back by the list is bound again rather than inflated anew. This is
        // valid because all rows share one item layout.
        ItemSilkwormDiaryBinding binding = convertView == null
                ? ItemSilkwormDiaryBinding.inflate(inflater, parent, false)
                : ItemSilkwormDiaryBinding.bind(convertView);
        SilkwormDiary diary = diaries.get(position);
        binding.contentText.setText(diary.getContent());
        // A diary with no date gets an empty text, so a reused row does not keep the date of the
        // diary it showed before.
        binding.dateText.setText(diary.getDate() != null ? dateFormat.format(diary.getDate()) : "");
        return binding.getRoot();
    }
}
