/*
 * Sends the stored events on a background timer. startReporting schedules an upload of the pending
 * events every minute, and stopReporting cancels the timer so that a later start can create a new
 * one.
 */
package app.analytics;

import java.util.Timer;
import java.util.TimerTask;

import app.storage.sqlite.EventStore;

/** While the app runs, sends the stored events every minute. */
public final class ReportTimer {
    private static final long PERIOD_MS = 60_000L;
    private static final ReportTimer INSTANCE = new ReportTimer();
    private Timer timer;

    private ReportTimer() {
    }

    public static ReportTimer getInstance() {
        return INSTANCE;
    }

    public synchronized void startReporting() {
        // A second start while the timer runs does nothing, so uploads never run twice per period.
        if (timer != null) return;
        // This is a daemon thread, so the timer never keeps the process alive. The first upload
        // comes one minute after the start.
        timer = new Timer("stat-report", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventStore.getInstance().uploadPending();
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    public synchronized void stopReporting() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
