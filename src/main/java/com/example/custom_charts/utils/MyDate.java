/*
 * Extends JalaliCalendar with constructors that take a day offset from now, another Jalali date, a
 * year, month and day, or epoch milliseconds. It also converts back to milliseconds and formats
 * the date as text. The chart classes build dates by day offset and print them with the toString
 * variants.
 */
package com.example.custom_charts.utils;

import ir.huri.jcal.JalaliCalendar;

import java.util.GregorianCalendar;

public class MyDate extends JalaliCalendar {

    public MyDate(int dayDistance) {
        super();
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        long currentTimeMillis = System.currentTimeMillis();
        // Offsets use a fixed 86,400,000 ms day. For example, dayDistance -3 moves 259,200,000 ms
        // back from the current moment before the conversion to a Jalali date.
        long dayMillis = 86400000L;
        gregorianCalendar.setTimeInMillis(currentTimeMillis + (dayMillis * dayDistance));
        this.fromGregorian(gregorianCalendar);
    }

    public MyDate(JalaliCalendar jalaliCalendar) {
        setYear(jalaliCalendar.getYear());
        setMonth(jalaliCalendar.getMonth());
        setDay(jalaliCalendar.getDay());
    }

    public MyDate(int year, int month, int day) {
        setYear(year);
        setMonth(month);
        setDay(day);
    }

    public MyDate(long timeMillis) {
        GregorianCalendar calendar=new GregorianCalendar();
        calendar.setTimeInMillis(timeMillis);
        this.fromGregorian(calendar);
    }

    public long getTimeMillis(){
        // Only year, month and day go into the conversion, so the result reflects the date alone
        // and drops the time of day of the moment the object was built from.
        JalaliCalendar jalaliCalendar=new JalaliCalendar(super.getYear(),super.getMonth(),super.getDay());
        GregorianCalendar calendar=jalaliCalendar.toGregorian();
        return calendar.getTimeInMillis();
    }

    public static long getCurrentDateTimeMillis(){
        MyDate myDate=new MyDate(0);
        return myDate.getTimeMillis();
    }

    public String toString(boolean showYear, boolean showMonth, boolean showDay) {
        return toString(showYear, showMonth, showDay, "/");
    }

    public String toString(boolean showYear, boolean showMonth, boolean showDay, String separator) {
        // The separator goes only between parts that are present. Month 5 and day 9 without the
        // year give "5/9", and all flags false give an empty string.
        String date = "";
        if (showYear)
            date += getYear();
        if (showMonth) {
            if (date.isEmpty())
                date += getMonth();
            else
                date += separator + getMonth();
        }
        if (showDay) {
            if (date.isEmpty())
                date += getDay();
            else
                date += separator + getDay();
        }

        return date;
    }

    public String toString() {
        String date = getDay() + " " + getMonthString()+" "+getYear();
        return date;
    }

    public String getDayShortName() {
        switch (this.getDayOfWeek()) {
            case 1:
                return "یک";
            case 2:
                return "دو";
            case 3:
                return "سه";
            case 4:
                return "چهار";
            case 5:
                return "پنج";
            case 6:
                return "جمعه";
            // Any getDayOfWeek value outside 1 to 6 falls through to this default.
            default:
                return "شنبه";
        }
    }

}
