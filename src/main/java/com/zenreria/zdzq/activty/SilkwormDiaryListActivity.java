/*
 * Lists every stored silkworm diary and opens SilkwormDiaryEditActivity to create or edit one. The
 * floating button and the empty view start the editor without an id, so it builds a new diary.
 * Tapping a row passes that diary's id, and both paths use request code 2001. A RESULT_OK reply
 * merges the returned diary and reloads the whole list from LitePal. A long press asks for
 * confirmation, then deletes the diary's feeding records followed by the diary itself.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import adapter.SilkwormDiaryAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oeownndhbs.doznqfxgh.qfld.R;
import com.zenreria.zdzq.entity.FeedRecord;
import com.zenreria.zdzq.entity.SilkwormDiary;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 蚕日记本主界面
 */
public class SilkwormDiaryListActivity extends AppCompatActivity {

    private ListView diaryListView;
    private FloatingActionButton btnAddDiary;
    private View emptyView;

    private SilkwormDiaryAdapter diaryAdapter;

    /**
     * Passed to the adapter once, and always changed in place through clear, addAll, set and
     * remove, so the adapter and activity share one list.
     */
    private List<SilkwormDiary> diaryList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silkworm_diary_list);

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        diaryListView = findViewById(R.id.diaryListView);
        btnAddDiary = findViewById(R.id.btnAddDiary);
        emptyView = findViewById(R.id.emptyLayout);

        // Created before reloadDiaries runs, because that method calls notifyDataSetChanged on it
        // unconditionally.
        diaryAdapter = new SilkwormDiaryAdapter(this, diaryList);
        diaryListView.setAdapter(diaryAdapter);

        btnAddDiary.setOnClickListener(v -> openNewDiaryEditor());
        // The empty view is clickable too, so an empty screen leads straight to creating the first
        // diary.
        emptyView.setOnClickListener(v -> openNewDiaryEditor());

        diaryListView.setOnItemClickListener((parent, view, position, id) -> {
            SilkwormDiary diary = diaryList.get(position);
            editDiary(diary);
        });
        // Captures the row position at long-press time and uses it only if the user confirms;
        // cancelling leaves everything unchanged.
        diaryListView.setOnItemLongClickListener((parent, view, position, id) -> {
            new android.app.AlertDialog.Builder(this)
                    .setTitle("删除日记")
                    .setMessage("确定要删除这条日记吗？")
                    .setPositiveButton("删除", (dialog, which) -> deleteDiary(position))
                    .setNegativeButton("取消", null)
                    .show();
            return true;
        });

        reloadDiaries();
    }

    /**
     * Rebuilds the list from every SilkwormDiary row. The empty view is shown only when the
     * database returned no rows.
     */
    private void reloadDiaries() {
        diaryList.clear();
        diaryList.addAll(LitePal.findAll(SilkwormDiary.class));
        diaryAdapter.notifyDataSetChanged();
        emptyView.setVisibility(diaryList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends no diaryId, so the editor reads its default of -1 and creates a new diary.
     */
    private void openNewDiaryEditor() {
        Intent intent = new Intent(this, SilkwormDiaryEditActivity.class);
        startActivityForResult(intent, 2001);
    }

    private void editDiary(SilkwormDiary diary) {
        Intent intent = new Intent(this, SilkwormDiaryEditActivity.class);
        intent.putExtra("diaryId", diary.getId());
        startActivityForResult(intent, 2001);
    }

    /**
     * Deletes the records returned by getFeedRecords first, skipping that step if it returns null,
     * then deletes the diary and reloads the list.
     */
    private void deleteDiary(int position) {
        SilkwormDiary diary = diaryList.get(position);
        List<FeedRecord> feeds = diary.getFeedRecords();
        if (feeds != null) {
            for (FeedRecord feed : feeds) {
                feed.delete();
            }
        }
        diary.delete();
        diaryList.remove(position);
        diaryAdapter.notifyDataSetChanged();
        reloadDiaries();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a confirmed result from the editor that carries data.
        if (requestCode == 2001 && resultCode == RESULT_OK && data != null) {
            long diaryId = data.getLongExtra("diaryId", -1);
            if (diaryId > 0) {
                SilkwormDiary diary = LitePal.find(SilkwormDiary.class, diaryId);
                // A diary not yet in the list gives -1 and is appended; otherwise its entry is
                // replaced by the fresh copy from the database.
                int index = indexOfDiary(diaryId);
                if (index >= 0) {
                    diaryList.set(index, diary);
                } else {
                    diaryList.add(diary);
                }
                diaryAdapter.notifyDataSetChanged();
                // Reloads all rows anyway, so the list always ends up matching the database
                // regardless of the merge above.
                reloadDiaries();
                if (index < 0) {
                    diaryListView.post(this::scrollToBottom);
                }
            }
        }
    }

    private int indexOfDiary(long diaryId) {
        for (int i = 0; i < diaryList.size(); i++) {
            if (diaryList.get(i).getId() == diaryId) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToBottom() {
        // Selects the last row; with an empty list the index is -1.
        diaryListView.setSelection(diaryList.size() - 1);
    }
}
