/*
 * Edits one silkworm diary entry and its feeding records, all stored through LitePal. An intent
 * extra "diaryId" greater than zero loads that diary; otherwise a new diary dated now is built in
 * memory. The feeding records sit in feedRecordList, the same list shown by FeedRecordAdapter, and
 * both adding and editing a record go to FeedRecordEditActivity under request code 2002. Its
 * result is merged into the list, which is then reloaded from the database. Saving writes the
 * diary first, then links and saves each listed record, and returns the diary id with RESULT_OK.
 */
package com.zenreria.zdzq.activty;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import adapter.FeedRecordAdapter;

import com.oeownndhbs.doznqfxgh.qfld.R;
import com.zenreria.zdzq.entity.FeedRecord;
import com.zenreria.zdzq.entity.SilkwormDiary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * 编辑或新增一条蚕日记（带喂养记录）
 */
public class SilkwormDiaryEditActivity extends AppCompatActivity {

    private EditText etContent;
    private TextView tvDate;
    private Button btnSave;
    private Button btnAddFeed;
    private ListView feedListView;
    private FeedRecordAdapter feedRecordAdapter;

    /**
     * The diary being edited. It is assigned once in onCreate, and every later method reads it
     * without a null check.
     */
    private SilkwormDiary diary;

    /**
     * This same list instance is passed to the adapter in onCreate, and every later change clears
     * or edits it in place rather than reassigning the field.
     */
    private List<FeedRecord> feedRecordList = new ArrayList<>();
    /**
     * Formats dates to day precision only, so the time of day kept in the diary's Date is never
     * shown.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silkworm_diary_edit);

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        etContent = findViewById(R.id.etContent);
        tvDate = findViewById(R.id.tvDate);
        btnSave = findViewById(R.id.btnSave);
        btnAddFeed = findViewById(R.id.btnAddFeed);
        feedListView = findViewById(R.id.feedListView);

        // A missing extra yields -1, so any id that is not positive is treated as a new diary.
        long diaryId = getIntent().getLongExtra("diaryId", -1);
        if (diaryId > 0) {
            diary = LitePal.find(SilkwormDiary.class, diaryId);
        } else {
            diary = new SilkwormDiary();
            diary.setDate(new java.util.Date());
        }

        etContent.setText(diary.getContent() != null ? diary.getContent() : "");
        tvDate.setText(diary.getDate() != null ? sdf.format(diary.getDate()) : "");
        feedRecordList.clear();
        // Runs before the adapter exists, so reloadFeedRecords skips its notify call; for a new
        // diary the list stays empty.
        reloadFeedRecords();
        feedRecordAdapter = new FeedRecordAdapter(this, feedRecordList);
        feedListView.setAdapter(feedRecordAdapter);

        tvDate.setOnClickListener(v -> showDatePicker());

        btnSave.setOnClickListener(v -> saveDiary());

        btnAddFeed.setOnClickListener(v -> openFeedRecordEditor());

        // The position indexes feedRecordList directly, because that is the list the adapter
        // displays.
        feedListView.setOnItemClickListener((parent, view, position, id) -> {
            FeedRecord feed = feedRecordList.get(position);
            editFeedRecord(feed);
        });

        // Deletes at once, with no confirmation; returning true consumes the long press so no item
        // click follows.
        feedListView.setOnItemLongClickListener((parent, view, position, id) -> {
            deleteFeedRecord(position);
            return true;
        });
    }

    /**
     * Opens the picker on the diary's date, or today if none, and changes only the in-memory
     * diary; the date is written only when saveDiary runs.
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        c.setTime(diary.getDate() != null ? diary.getDate() : new java.util.Date());
        DatePickerDialog dpd = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // Sets only year, month and day, so the hour and minutes already in the Calendar are
            // kept. The picker's zero-based month matches Calendar's.
            c.set(year, month, dayOfMonth);
            diary.setDate(c.getTime());
            tvDate.setText(sdf.format(diary.getDate()));
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    private void openFeedRecordEditor() {
        Intent intent = new Intent(this, FeedRecordEditActivity.class);
        intent.putExtra("diaryId", diary.getId());
        // Shares request code 2002 with editFeedRecord, so onActivityResult handles new and edited
        // records the same way.
        startActivityForResult(intent, 2002);
    }

    private void editFeedRecord(FeedRecord feed) {
        Intent intent = new Intent(this, FeedRecordEditActivity.class);
        intent.putExtra("feedId", feed.getId());
        startActivityForResult(intent, 2002);
    }

    /**
     * Removes the row from the database, then from the list, then reloads from the database when
     * the diary has a positive id.
     */
    private void deleteFeedRecord(int position) {
        FeedRecord feed = feedRecordList.get(position);
        feed.delete();
        feedRecordList.remove(position);
        feedRecordAdapter.notifyDataSetChanged();
        reloadFeedRecords();
    }

    /**
     * Only a diary with a positive id is queried, by its silkwormdiary_id column. Otherwise the
     * list is left untouched, so records merged in onActivityResult stay in memory until saving.
     */
    private void reloadFeedRecords() {
        if (diary.getId() > 0) {
            feedRecordList.clear();
            feedRecordList.addAll(LitePal.where("silkwormdiary_id=?", String.valueOf(diary.getId())).find(FeedRecord.class));
            if (feedRecordAdapter != null) feedRecordAdapter.notifyDataSetChanged();
        }
    }

    private void saveDiary() {
        diary.setContent(etContent.getText().toString());
        // The diary is saved before the loop so each record is linked to a stored diary.
        diary.save();

        // 保存所有喂养记录，并关联到diary
        for (FeedRecord feed : feedRecordList) {
            feed.setSilkwormDiary(diary);
            feed.save();
        }

        // 刷新关联的喂养记录
        reloadFeedRecords();

        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("diaryId", diary.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results, results from other requests, and results with no data.
        if (requestCode == 2002 && resultCode == RESULT_OK && data != null) {
            long feedId = data.getLongExtra("feedId", -1);
            if (feedId > 0) {
                FeedRecord feed = LitePal.find(FeedRecord.class, feedId);
                // Returns -1 when the record is new, so it is appended instead of replacing an
                // entry.
                int index = indexOfFeedRecord(feedId);
                if (index >= 0) {
                    feedRecordList.set(index, feed);
                } else {
                    feedRecordList.add(feed);
                }
                feedRecordAdapter.notifyDataSetChanged();
                // Replaces the merged list with the database rows whenever the diary has a
                // positive id.
                reloadFeedRecords(); // 强制刷新关联
                if (index < 0) {
                    // Posted so the scroll runs after the list view has laid out the appended row.
                    feedListView.post(this::scrollToBottom);
                }
            }
        }
    }

    /**
     * Linear search by database id. Returns the first match, or -1 when absent.
     */
    private int indexOfFeedRecord(long feedId) {
        for (int i = 0; i < feedRecordList.size(); i++) {
            if (feedRecordList.get(i).getId() == feedId) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToBottom() {
        // size() - 1 is the last index; for an empty list this is -1.
        feedListView.setSelection(feedRecordList.size() - 1);
    }
}
