/*
 * Keeps a clock corrected by network time. syncTime runs on a TaskExecutor thread and tries each
 * entry of ntpServers in order with a 30000 timeout. On the first success it records the monotonic
 * elapsed time together with the corrected wall time. getDate then adds the monotonic time passed
 * since that pair, falling back to the device clock until a sync has happened.
 */
package app.asset.cache;

import android.os.SystemClock;

import app.task.TaskExecutor;
import app.common.text.StringDecryptor;

import java.util.Date;

public class NetworkTimeClock {

	private static NetworkTimeClock instance;
	public static String TAG = "DNTimeUtils";
	private long syncElapsedTime;
	private long syncWallTime;
	private String[] ntpServers = {};
	public boolean synced = false;
	
	public static NetworkTimeClock getInstance() {
		if (instance == null) {
			instance = new NetworkTimeClock();
		}
		return instance;
	}
	
	public long elapsedRealtime() {
		return SystemClock.elapsedRealtime();
	}
	
	public void syncTime() {
		TaskExecutor.getInstance().execute(new Runnable() {
			public void run() {
				NtpClient client = new NtpClient();
				for (String server : ntpServers) {
					if (client.requestTime(server, 30000)) {
						long now = (client.getCurrentTimeMillis() + SystemClock.elapsedRealtime() - client.getElapsedRealtime()) / 1000;
						Logger2.logInfo(TAG, StringDecryptor.decryptString(new byte[]{}, 94) + now);
						syncElapsedTime = SystemClock.elapsedRealtime();
						syncWallTime = System.currentTimeMillis() + client.getClockOffset();
						synced = true;
						return;
					}
				}
			}
		});
	}
	
	public Date getDate() {
		long now = SystemClock.elapsedRealtime();
		if (syncElapsedTime == 0) {
			return new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + now);
		}
		// Later changes to the device clock do not move the result.
		return new Date(now - syncElapsedTime + syncWallTime);
	}
}
