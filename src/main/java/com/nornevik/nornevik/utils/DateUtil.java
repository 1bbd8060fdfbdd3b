/*
 * Converts between ages, yyyyMMdd strings, DatePicker values and time-zone clock strings. All of
 * it is static and stateless. calcAge and getBirthday both work in the same yyyyMMdd format that
 * the picker conversion produces.
 */
package com.nornevik.nornevik.utils;

import android.util.Log;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Subtracting two yyyyMMdd numbers and dividing by 10000 gives whole years passed. For
     * example, a birth date one day short of its anniversary leaves a difference such as 339999,
     * which gives 33. Input that isn't a number returns 0.
     */
    public static int calcAge(String strBirth) {
        try {
            int birthDate = Integer.parseInt(strBirth);
            String now = new SimpleDateFormat("yyyyMMdd").format(new Date());
            int today = Integer.parseInt(now);
            return (today - birthDate) / 10000;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns today's date minus age+1 years, as yyyyMMdd at midnight. For example, age 30 yields
     * the date 31 years ago. The log of MONTH is zero-based.
     */
    public static String getBirthday(int age) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.YEAR, -1 * (age + 1));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        Log.d("DateUtil", String.valueOf(cal.get(Calendar.YEAR)));
        Log.d("DateUtil", String.valueOf(cal.get(Calendar.MONTH)));
        Log.d("DateUtil", String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(cal.getTime());
    }

    /**
     * DatePicker months are zero-based, like Calendar's, so they pass straight through. The
     * current time of day is kept but dropped by the format.
     */
    public static String getStringFromDatePicker(DatePicker datePicker) {
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year =  datePicker.getYear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(calendar.getTime());

    }

    /**
     * Gives a 12-hour clock reading such as "3:07 PM" in the given zone. An unrecognised id makes
     * TimeZone fall back to GMT. A null or empty id returns "".
     */
    public static String getNowTime(String timeZoneId){
        if(timeZoneId != null && !"".equals(timeZoneId)) {
            SimpleDateFormat formatter = new SimpleDateFormat("h:mm aa");

            Date date = new Date(System.currentTimeMillis());//获取当前时间
            formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            return formatter.format(date);
        }else{
            return "";
        }
    }

    /**
     * The id of the device's default zone, for example "Europe/Paris".
     */
    public static String getTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getID();

    }

}
