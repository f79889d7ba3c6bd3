/*
 * Stores one diary entry as a LitePal model, with a date, text and its feeding records. Extending
 * LitePalSupport gives it LitePal's save and query methods.
 */
package com.zenreria.zdzq.entity;

import java.util.Date;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class SilkwormDiary extends LitePalSupport {
    
    private Date date;
    private String content;
    /**
     * This is the many side of the link to FeedRecord, which points back through its silkwormDiary
     * field. It stays null until set; nothing here fills it.
     */
    private List<FeedRecord> feedRecords;
    private long id;
    
    public String getContent() {
        return content;
    }
    
    public Date getDate() {
        return date;
    }
    
    public List<FeedRecord> getFeedRecords() {
        return feedRecords;
    }
    
    public long getId() {
        return id;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setDate(Date date) {
        this.date = date;
    }
    
    public void setFeedRecords(List<FeedRecord> feedRecords) {
        this.feedRecords = feedRecords;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
}
