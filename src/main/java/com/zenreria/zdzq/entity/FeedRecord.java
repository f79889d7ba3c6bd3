/*
 * Stores one feeding entry as a LitePal model: its text, amount and time, plus the diary it
 * belongs to. Extending LitePalSupport gives instances LitePal's save and query methods. A
 * reference here to SilkwormDiary, together with that class's list of FeedRecord, is the shape
 * LitePal maps as one diary to many records.
 */
package com.zenreria.zdzq.entity;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class FeedRecord extends LitePalSupport {
    
    /**
     * This is the owning side of the link to a diary. It is null until set, and a record without
     * it belongs to no diary.
     */
    private SilkwormDiary silkwormDiary;
    private String content;
    private int amount;
    private Date time;
    /**
     * LitePal maps a long field named id to the table's id column.
     */
    private long id;
    
    public SilkwormDiary getSilkwormDiary() {
        return silkwormDiary;
    }
    
    public Date getTime() {
        return time;
    }
    
    public String getContent() {
        return content;
    }
    
    public int getAmount() {
        return amount;
    }
    
    public long getId() {
        return id;
    }
    
    public void setSilkwormDiary(SilkwormDiary silkwormDiary) {
        this.silkwormDiary = silkwormDiary;
    }
    
    public void setTime(Date time) {
        this.time = time;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setAmount(int amount) {
        this.amount = amount;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
}
