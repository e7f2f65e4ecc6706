// Stand-in for the com.dough library: formats dates for requests.
package com.dough.util;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class DateFormatter {

    public static final DateFormatter RFC_5322 = new DateFormatter(DateTimeFormatter.RFC_1123_DATE_TIME);

    private final DateTimeFormatter formatter;

    private DateFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public String format(Date date) {
        return formatter.format(date.toInstant().atZone(ZoneId.systemDefault()));
    }
}
