/*
 * Holds one alarm's settings in public mutable fields; being Serializable, its repeat-day list
 * must be serializable too.
 */
package com.zenreria.zdzq.entity;

import java.io.Serializable;
import java.util.List;

public class AlarmModel implements Serializable {
    public int id;
    public String label;
    public int hour;
    public int minute;
    public boolean enabled;
    public List<Integer> repeatDays;
    public boolean vibrate;
    public String ringtone;
    public int snoozeMinutes;
}
