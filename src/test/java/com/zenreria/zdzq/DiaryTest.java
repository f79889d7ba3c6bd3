/*
 * Robolectric tests that drive the silkworm diary screens through their widgets and then check the
 * rows LitePal stored. The helpers open a screen with an optional long extra, type into fields,
 * read text views, build list rows straight from an adapter, and save diary and feed rows
 * directly. editFeed links two screens: it takes the intent the diary editor started for a result,
 * runs the feed editor on it, and passes that editor's result back. Because of this it must follow
 * a click on an add button or on a feed row.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oeownndhbs.doznqfxgh.qfld.R;
import com.zenreria.zdzq.activty.FeedRecordEditActivity;
import com.zenreria.zdzq.activty.SilkwormDiaryEditActivity;
import com.zenreria.zdzq.activty.SilkwormDiaryListActivity;
import com.zenreria.zdzq.entity.FeedRecord;
import com.zenreria.zdzq.entity.SilkwormDiary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * When key is null the screen gets a null intent and id is ignored. Otherwise id goes in as a
     * long extra under key, so open(..., "diaryId", 5) delivers diaryId=5. setup() runs the
     * lifecycle through resume.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, long id) {
        Intent intent = new Intent().putExtra(key, id);
        return Robolectric.buildActivity(screen, key == null ? null : intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the feed record editor that the diary editor started, and hands its result back. */
    private static void editFeed(Activity diaryEditor, String content, String amount) {
        // Takes the next pending start-for-result off the shadow's queue. If the diary editor
        // started nothing, this is null and reading .intent throws.
        Intent started = shadowOf(diaryEditor).getNextStartedActivityForResult().intent;
        FeedRecordEditActivity feedEditor = Robolectric.buildActivity(FeedRecordEditActivity.class, started).setup().get();
        type(feedEditor, R.id.etContent, content);
        type(feedEditor, R.id.etAmount, amount);
        feedEditor.findViewById(R.id.btnSave).performClick();
        // Save has to finish the feed editor, because the result code and intent read on the next
        // line are only final once it has.
        assertTrue(feedEditor.isFinishing());
        // Passes the feed editor's result to the diary editor's onActivityResult under the same
        // request intent, as the system would.
        shadowOf(diaryEditor).receiveResult(started, shadowOf(feedEditor).getResultCode(), shadowOf(feedEditor).getResultIntent());
    }

    private static View row(ListView list, int position) {
        // A null convertView makes a fresh row on every call, so rows can be read without the
        // ListView ever being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static SilkwormDiary storedDiary(String content, Date date) {
        SilkwormDiary diary = new SilkwormDiary();
        diary.setContent(content);
        diary.setDate(date);
        // save() gives the diary its id, which the tests then pass as the diaryId extra and use in
        // queries.
        diary.save();
        return diary;
    }

    private static FeedRecord storedFeed(SilkwormDiary diary, String content) {
        FeedRecord feed = new FeedRecord();
        feed.setSilkwormDiary(diary);
        feed.setContent(content);
        feed.setAmount(3);
        feed.setTime(new Date());
        feed.save();
        return feed;
    }

    @Test
    public void newDiaryKeepsFeedRecordsAddedBeforeItsFirstSave() {
        // No key, so the editor opens on a new diary that has no id yet.
        SilkwormDiaryEditActivity editor = open(SilkwormDiaryEditActivity.class, null, 0);
        type(editor, R.id.etContent, "一龄蚕");
        editor.findViewById(R.id.btnAddFeed).performClick();
        editFeed(editor, "桑叶", "20");
        editor.findViewById(R.id.btnAddFeed).performClick();
        editFeed(editor, "嫩叶", "5");
        // Both feed records are listed even though the diary itself has not been saved yet.
        assertEquals(2, ((ListView) editor.findViewById(R.id.feedListView)).getAdapter().getCount());
        editor.findViewById(R.id.btnSave).performClick();

        // The default -1 applies if the result lacks diaryId, and then find returns no row and the
        // next line fails.
        long diaryId = shadowOf(editor).getResultIntent().getLongExtra("diaryId", -1);
        assertEquals("一龄蚕", LitePal.find(SilkwormDiary.class, diaryId).getContent());
        // silkwormdiary_id is the column LitePal uses for the feed record's link to its diary.
        assertEquals(2, LitePal.where("silkwormdiary_id=?", String.valueOf(diaryId)).find(FeedRecord.class).size());
        // Reopening the editor on the saved id must show the records in the order they were added.
        ListView feeds = open(SilkwormDiaryEditActivity.class, "diaryId", diaryId).findViewById(R.id.feedListView);
        assertEquals("桑叶", text(row(feeds, 0), R.id.tvContent));
        assertEquals("20", text(row(feeds, 0), R.id.tvAmount));
        assertEquals("嫩叶", text(row(feeds, 1), R.id.tvContent));
    }

    @Test
    public void editedDiaryKeepsItsContentAndPickedDate() {
        SilkwormDiary diary = storedDiary("旧内容", new Date());
        SilkwormDiaryEditActivity editor = open(SilkwormDiaryEditActivity.class, "diaryId", diary.getId());
        assertEquals("旧内容", text(editor.getWindow().getDecorView(), R.id.etContent));
        type(editor, R.id.etContent, "二龄蚕");
        editor.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based here, so 4 is May and the label reads 2025-05-20.
        picker.updateDate(2025, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's click posted, so the date label is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-05-20", text(editor.getWindow().getDecorView(), R.id.tvDate));
        editor.findViewById(R.id.btnSave).performClick();

        SilkwormDiary saved = LitePal.find(SilkwormDiary.class, diary.getId());
        assertEquals("二龄蚕", saved.getContent());
        assertEquals("2025-05-20", new SimpleDateFormat("yyyy-MM-dd").format(saved.getDate()));
        // Saving an opened diary must update its row, not insert a second one.
        assertEquals(1, LitePal.findAll(SilkwormDiary.class).size());
    }

    @Test
    public void listShowsDiariesAndDeletesOneWithItsFeedRecords() {
        SilkwormDiary kept = storedDiary("留下", new Date());
        SilkwormDiary removed = storedDiary("删除", new Date());
        storedFeed(kept, "桑叶");
        storedFeed(removed, "桑叶");
        storedFeed(removed, "嫩叶");
        SilkwormDiaryListActivity list = open(SilkwormDiaryListActivity.class, null, 0);
        ListView diaries = list.findViewById(R.id.diaryListView);
        // Position 1 must hold the second diary stored.
        assertEquals("删除", text(row(diaries, 1), R.id.tvContent));
        // The date column is one word, a space and HH:mm. For a diary dated today that is, for
        // example, 下午 15:30, as UtilsTest shows for RelativeDateFormat.
        assertTrue(text(row(diaries, 1), R.id.tvDate).matches("\\S+ \\d\\d:\\d\\d"));

        // The listener is called directly with a null view and id 0, so it has to find the diary
        // by position alone.
        diaries.getOnItemLongClickListener().onItemLongClick(diaries, null, 1, 0);
        // Deletion waits for the confirm dialog, and its positive button does it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LitePal.find(SilkwormDiary.class, removed.getId()));
        List<FeedRecord> feeds = LitePal.findAll(FeedRecord.class);
        assertEquals(1, feeds.size());
        // The kept diary's single feed record survives, while both records of the removed diary go
        // with it.
        assertEquals(1, LitePal.where("silkwormdiary_id=?", String.valueOf(kept.getId())).find(FeedRecord.class).size());
        // The open list drops the row without being reopened.
        assertEquals(1, diaries.getAdapter().getCount());
    }

    @Test
    public void emptyListOpensTheEditor() {
        SilkwormDiaryListActivity list = open(SilkwormDiaryListActivity.class, null, 0);
        // With no diaries stored, only the empty layout is shown.
        View empty = list.findViewById(R.id.emptyLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        assertEquals(SilkwormDiaryEditActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedRecordIsEditedByTapAndDeletedByLongPress() {
        SilkwormDiary diary = storedDiary("三龄蚕", new Date());
        FeedRecord feed = storedFeed(diary, "桑叶");
        SilkwormDiaryEditActivity editor = open(SilkwormDiaryEditActivity.class, "diaryId", diary.getId());
        ListView feeds = editor.findViewById(R.id.feedListView);

        // A tap with a null view, position 0 and the record's id opens the feed editor on that
        // record.
        feeds.performItemClick(null, 0, feed.getId());
        editFeed(editor, "切碎的桑叶", "8");
        FeedRecord edited = LitePal.find(FeedRecord.class, feed.getId());
        assertEquals("切碎的桑叶", edited.getContent());
        assertEquals(8, edited.getAmount());
        // Still one record, so the edit updated the row in place.
        assertEquals(1, LitePal.where("silkwormdiary_id=?", String.valueOf(diary.getId())).find(FeedRecord.class).size());
        assertEquals("切碎的桑叶", text(row(feeds, 0), R.id.tvContent));

        // A long press on a feed record deletes it at once, with no confirm dialog, unlike the
        // diary list.
        feeds.getOnItemLongClickListener().onItemLongClick(feeds, null, 0, feed.getId());
        assertEquals(0, LitePal.findAll(FeedRecord.class).size());
        assertEquals(0, feeds.getAdapter().getCount());
    }
}
