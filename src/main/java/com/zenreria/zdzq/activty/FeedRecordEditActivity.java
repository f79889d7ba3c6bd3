/*
 * Loads an existing feed record by id or starts a new one stamped with the current time, then
 * fills the two fields from it. On save, the record takes the typed content and amount, is linked
 * to the diary when a positive diary id was passed, is stored with LitePal, and its id is handed
 * back to the caller.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.oeownndhbs.doznqfxgh.qfld.R;
import com.zenreria.zdzq.entity.FeedRecord;
import com.zenreria.zdzq.entity.SilkwormDiary;

import java.util.Date;

import org.litepal.LitePal;

/**
 * Edits the feed record "feedId", or a new one for the diary "diaryId" (0 while that diary is not
 * saved yet). Save returns the record's id as "feedId" of a RESULT_OK result.
 */
public class FeedRecordEditActivity extends AppCompatActivity {

    private FeedRecord feed;
    private EditText etContent;
    private EditText etAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_record_edit);
        etContent = findViewById(R.id.etContent);
        etAmount = findViewById(R.id.etAmount);
        Button btnSave = findViewById(R.id.btnSave);

        // 0, the default, means a new record. An id with no stored row also falls through to a new
        // record, because find returns null.
        long feedId = getIntent().getLongExtra("feedId", 0);
        feed = feedId > 0 ? LitePal.find(FeedRecord.class, feedId) : null;
        if (feed == null) {
            feed = new FeedRecord();
            // Only new records get the current time; an edited record keeps the time it already
            // has.
            feed.setTime(new Date());
        } else {
            etContent.setText(feed.getContent());
            // String.valueOf makes the field show the number itself rather than a resource lookup.
            etAmount.setText(String.valueOf(feed.getAmount()));
        }
        btnSave.setOnClickListener(v -> saveFeedRecord());
    }

    private void saveFeedRecord() {
        feed.setContent(etContent.getText().toString());
        String amount = etAmount.getText().toString().trim();
        // An empty amount field is stored as 0.
        feed.setAmount(amount.isEmpty() ? 0 : Integer.parseInt(amount));
        // The diary id is read at save time. An id of 0 leaves the record's diary link as it was.
        long diaryId = getIntent().getLongExtra("diaryId", 0);
        if (diaryId > 0) {
            feed.setSilkwormDiary(LitePal.find(SilkwormDiary.class, diaryId));
        }
        // save inserts a new record or updates an existing one. An insert gives the record its id,
        // which is what the result carries back.
        feed.save();
        Intent result = new Intent();
        result.putExtra("feedId", feed.getId());
        setResult(RESULT_OK, result);
        finish();
    }
}
