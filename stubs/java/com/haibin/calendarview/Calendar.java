package com.haibin.calendarview;

/**
 * Replaces the calendar library's Calendar: one day (month 1-based) with an optional scheme mark.
 * Days are equal when year, month and day are.
 */
public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme;
    boolean currentDay, currentMonth;

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public String getScheme() { return scheme; }

    public void setScheme(String scheme) { this.scheme = scheme; }

    public int getSchemeColor() { return schemeColor; }

    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    public boolean hasScheme() { return scheme != null && scheme.length() > 0; }

    public boolean isCurrentDay() { return currentDay; }

    public boolean isCurrentMonth() { return currentMonth; }

    /**
     * The packed value decides equality here, so month 1 day 100 equals month 2 day 0, unlike the
     * library's field-by-field compare.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Calendar && o.hashCode() == hashCode(); }

    @Override
    public int hashCode() { return year * 10000 + month * 100 + day; }
}
