/*
 * Sends four fixed one-shot reports at one, three, five and ten minutes after scheduleReports is
 * called, each through StatReporter with the event name used as both report name and parameter.
 * All four tasks share one Timer thread, which the last task cancels.
 */
package app.analytics;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.common.text.StringDecryptor;

public class  ReportScheduler {
    private static ReportScheduler instance;

    private ReportScheduler() {
    }

    /**
     * The same string is passed as the report name and stored under a single key in the
     * parameters.
     */
    private static void sendReport(String eventName) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringDecryptor.decodeString(new byte[]{}, 99), eventName);
        StatReporter.getInstance().reportInternal(eventName, paramsMap);
    }

    public static void report(String event) {
        sendReport(event);
    }

    public static ReportScheduler getInstance() {
        if (instance == null) {
            instance = new ReportScheduler();
        }
        return instance;
    }

    /**
     * Each call starts a new Timer, so calling it twice sends every report twice.
     */
    public void scheduleReports() {
        try {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ReportScheduler.report(NativeDecoder.decodeString(new byte[]{}, 237));
                }
            }, 60000);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ReportScheduler.report(StringDecryptor.decodeString(new byte[]{}, 89));
                }
            }, 180000);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ReportScheduler.report(NativeDecoder.decodeString(new byte[]{}, 163));
                }
            }, 300000);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ReportScheduler.report(StringDecryptor.decodeString(new byte[]{}, 125));
                    // After the ten-minute report, cancelling ends the timer thread, which new
                    // Timer() creates as non-daemon and would otherwise keep alive; purge drops
                    // the finished tasks from its queue.
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                }
            }, 600000);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
