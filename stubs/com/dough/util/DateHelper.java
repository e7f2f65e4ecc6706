// Stand-in for the com.dough library: moves a date in the local time zone.
package com.dough.util;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;

public class DateHelper {

    private ZonedDateTime dateTime = ZonedDateTime.now();

    public DateHelper setToStartOfDay() {
        dateTime = dateTime.toLocalDate().atStartOfDay(dateTime.getZone());
        return this;
    }

    public DateHelper setToEndOfDay() {
        dateTime = dateTime.with(LocalTime.MAX);
        return this;
    }

    public DateHelper addDay(int days) {
        dateTime = dateTime.plusDays(days);
        return this;
    }

    public DateHelper setToStartOfWeek() {
        dateTime = dateTime.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        return this;
    }

    public Date toDate() {
        return Date.from(dateTime.toInstant());
    }
}
