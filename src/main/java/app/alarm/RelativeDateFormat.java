/*
 * Formats a date as short Chinese relative text. The parent SimpleDateFormat first renders year,
 * month-day and time separated by spaces. format then splits that output and, by distance from
 * today, picks time only, a day word, a weekday, month-day, or the full year, with the clock time
 * preceded by a part-of-day word. The result is finally wrapped in the instance's template.
 */
package app.alarm;

import androidx.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RelativeDateFormat extends SimpleDateFormat {

    private static Locale locale = Locale.CHINA;
    private static String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Index 0 serves only hour 12; indexes 1 to 4 cover hours 0-5, 6-11, 13-17 and 18-23 through
     * hour / 6.
     */
    private static String[] periodNames = {"中午", "凌晨", "早上", "下午", "晚上"};

    /**
     * Holds one %s that receives the relative text.
     */
    private String template = "%s";

    public RelativeDateFormat() {
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public RelativeDateFormat(String template) {
        this();
        this.template = template;
    }

    /**
     * No part may contain a space, because format splits on spaces and expects year, date and time
     * at indexes 0 to 2.
     */
    public RelativeDateFormat(String yearContent, String dateContent, String timeContent) {
        // 3个任意参数一一对应 %s 的顺序
        super(String.format(locale, "%s %s %s", yearContent, dateContent, timeContent), locale);
    }


    public RelativeDateFormat(String template, String yearContent, String dateContent, String timeContent) {
        this(yearContent, dateContent, timeContent);
        this.template = template;
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition pos) {
        toAppendTo = super.format(date, toAppendTo, pos);
        // SimpleDateFormat's protected calendar has just been set to the date by super.format, so
        // that call must come first.
        final Calendar dateCalendar = calendar;
        final Calendar currentCalendar = Calendar.getInstance();

        final int hourOfDay = dateCalendar.get(Calendar.HOUR_OF_DAY);

        final String[] time_array = toAppendTo.toString().split(" ");

        final String today_string;

        if (hourOfDay == 12) {
            // 中午
            today_string = periodNames[0] + " " + time_array[2];
        } else {
            final int period_index = hourOfDay / 6; // 分割成6小时
            // Example: 14:05 gives 14 / 6 = 2, so periodNames[3] precedes the time.
            today_string = periodNames[1 + period_index] + " " + time_array[2];
        }

        final String sameMonth_format = time_array[1] + " " + today_string;
        final String sameYear_format = time_array[0] + sameMonth_format;

        // Empties the whole buffer, then rebuilds it from the pieces kept above.
        toAppendTo.delete(0, toAppendTo.length());

        // Whole days from the date to today, so a day in the last week counts across a month or year.
        long dayDiff = ChronoUnit.DAYS.between(LocalDate.of(dateCalendar.get(Calendar.YEAR),
                dateCalendar.get(Calendar.MONTH) + 1, dateCalendar.get(Calendar.DAY_OF_MONTH)), LocalDate.now());
        // Future dates give a negative difference and never count.
        boolean isLastWeek = dayDiff > 0 && dayDiff < 7;
        boolean isSameYear = currentCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR);
        if (isSameYear || isLastWeek) {
            boolean isSameWeek = false;
            boolean isSameMonth = currentCalendar.get(Calendar.MONTH) == dateCalendar.get(Calendar.MONTH);
            if (isSameMonth || isLastWeek) {
                // Example: a date on the last day of the previous year, viewed two days later,
                // gives dayDiff 2 and the day-before prefix even though year and month differ.
                // Negative and larger differences fall to default.
                switch ((int) dayDiff) {
                    case 0:
                        // 当天，仅显示时间
                        toAppendTo.append(today_string);
                        break;
                    case 1:
                        // 前一天
                        toAppendTo.append("昨天 ");
                        toAppendTo.append(today_string);
                        break;
                    case 2:
                        // 前两天
                        toAppendTo.append("前天 ");
                        toAppendTo.append(today_string);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        isSameWeek = dateCalendar.get(Calendar.WEEK_OF_MONTH) == currentCalendar.get(Calendar.WEEK_OF_MONTH);
                        // A weekday name appears only when both dates share WEEK_OF_MONTH and the
                        // date is not a Sunday.
                        if (isSameWeek && dateCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                            // 同一周，显示星期和时间
                            toAppendTo.append(weekdayNames[dateCalendar.get(Calendar.DAY_OF_WEEK) - 1]);
                            toAppendTo.append(' ');
                            toAppendTo.append(today_string);
                        } else {
                            // 其他情况显示月日和时间
                            toAppendTo.append(sameMonth_format);
                        }
                        break;
                    default:
                        // 同一月，显示月日和时间
                        toAppendTo.append(sameMonth_format);
                        break;
                }
            } else {
                // 同一年，显示月日和时间
                toAppendTo.append(sameMonth_format);
            }
        } else {
            // 默认格式化结果
            toAppendTo.append(sameYear_format);
        }

        int insert_start_index = toAppendTo.length();
        // Appends the templated text after the plain text, then cuts the plain text away; with
        // template "[%s]", a result X becomes [X].
        toAppendTo.append(String.format(locale, this.template, toAppendTo.toString()));
        toAppendTo.delete(0, insert_start_index);
        return toAppendTo;
    }
}
