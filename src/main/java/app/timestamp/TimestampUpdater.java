/*
 * Runs on the main thread, posted once a second by TimestampStyleView's timer. It pushes the live
 * time into that view through its setters, reusing the view's own patterns and locale.
 */
package app.timestamp;

import common.utils.AppUtils;

import java.util.Calendar;

import logging.AppLogger;

import kotlin.text.StringsKt;

// Recomputes the view's texts from the current time and redraws when the timestamp changed.
public final class TimestampUpdater implements Runnable {
    public final TimestampStyleView view;

    public TimestampUpdater(TimestampStyleView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(System.currentTimeMillis());
        this.view.setDateText(AppUtils.Companion.formatDate(calendarInstance.getTimeInMillis(), this.view.getDateFormat(), this.view.getCurrentLocale()));
        this.view.setTimeText(AppUtils.Companion.formatDate(calendarInstance.getTimeInMillis(), this.view.getTimeFormat(), this.view.getCurrentLocale()));
        String timestamp = AppUtils.Companion.formatDate(calendarInstance.getTimeInMillis(), this.view.getTimestampFormatSb().toString(), this.view.getCurrentLocale());
        // Date and time texts are stored on every tick, but refresh runs only when the full string
        // changes. If the pattern shows minutes but no seconds, about 59 of every 60 ticks skip
        // the redraw.
        if (!StringsKt.equals(this.view.getTimestampText(), timestamp, false)) {
            this.view.setTimestampText(timestamp);
            TimestampStyleView.refresh(this.view);
        }
        AppLogger.Companion.log("timestamp : " + timestamp);
    }
}
