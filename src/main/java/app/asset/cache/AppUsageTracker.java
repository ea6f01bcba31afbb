/*
 * Records launch timestamps in a persistent key-value store and answers elapsed-time and
 * calendar-day questions relative to them. init reads the stored first and previous launch times,
 * stores the current one, and fills the three fields that the queries read, so it has to run
 * before any query; until then the fields are zero. Queries about the present read
 * System.currentTimeMillis, while hasDayChanged, isAtLeastOneDayApart and isSameDayAsFirstLaunch
 * compare only the launch times.
 */
package app.asset.cache;

import app.asset.base.SingletonBase;
import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

import java.util.Calendar;

public class AppUsageTracker extends SingletonBase {

	private static final int MS_PER_HOUR = 1000 * 60 * 60;
	private static final int MS_PER_DAY  = MS_PER_HOUR * 24;
	private static final String STORED_KEY       = NativeDecoder.decodeString(new byte[]{}, 143);
	private static final String OTHER_STORED_KEY = NativeDecoder.decodeString(new byte[]{}, 157);
	
	private long firstLaunchTime;
	private long previousLaunchTime;
	private long currentLaunchTime;
	
	public static AppUsageTracker sharedInstance() {
		return (AppUsageTracker) SingletonBase.getInstance(AppUsageTracker.class);
	}
	
	@Override public void init() {
		long now = System.currentTimeMillis();
		
		// Retrieve persisted timestamps
		firstLaunchTime = MmkvStore.getLong4(NativeDecoder.decodeString(new byte[]{}, 64), 0l);
		// A stored zero counts as no record, so the first launch is stamped with now and written
		// back.
		if (0l == firstLaunchTime) {
			MmkvStore.putLong4(StringDecryptor.decryptString(new byte[]{}, 209), now);
			firstLaunchTime = now;
		}
		previousLaunchTime = MmkvStore.getLong4(StringDecryptor.decryptString(new byte[]{}, 164), 0l);
		// Without an earlier record the previous launch equals now, so hasDayChanged is false on
		// that launch.
		if (0l == previousLaunchTime) {
			previousLaunchTime = now;
		}
		
		// Persist the current launch time
		MmkvStore.putLong4(NativeDecoder.decodeString(new byte[]{}, 62), now);
		currentLaunchTime = now;
	}
	
	public int daysSinceFirstLaunch() {
		return daysSinceFirstLaunchWithOffset(8);
	}
	
	public boolean hasDayChanged() {
		return !isSameDay(currentLaunchTime, previousLaunchTime);
	}
	
	public boolean isSameDay(long f, long l) {
		if (f == l) return true;
		Calendar firstDate = Calendar.getInstance();
		Calendar secondDate = Calendar.getInstance();
		firstDate.setTimeInMillis(f);
		secondDate.setTimeInMillis(l);
		
		return (firstDate.get(Calendar.YEAR) == secondDate.get(Calendar.YEAR) && 
				firstDate.get(Calendar.DAY_OF_YEAR) == secondDate.get(Calendar.DAY_OF_YEAR));
	}
	
	/**
	 * Adding the same offset to both times moves the day boundary: with 8 hours, a first launch at
	 * 23:00 UTC and a call at 01:00 UTC the next day land in one shifted day and give 0 instead of
	 * 1.
	 */
	public int daysSinceFirstLaunchWithOffset(int hours) {
		long now = System.currentTimeMillis();
		if (now > firstLaunchTime) {
			// Shift both times by the hour offset before counting day boundaries
			long offset = MS_PER_HOUR * hours;
			return (int)((now + offset) / MS_PER_DAY - (firstLaunchTime + offset) / MS_PER_DAY);
		}
		return 0;
	}
	
	public int secondsSinceLaunch() {
		long now = System.currentTimeMillis();
		if (now > currentLaunchTime) {
			return (int)((now - currentLaunchTime) / 1000);
		}
		return 0;
	}
	
	public int secondsSinceFirstLaunch() {
		long now = System.currentTimeMillis();
		if (now > firstLaunchTime) {
			return (int)((now - firstLaunchTime) / 1000);
		}
		return 0;
	}
	
	public long millisSinceFirstLaunch() {
		long now = System.currentTimeMillis();
		if (now > firstLaunchTime) {
			return now - firstLaunchTime;
		}
		return 0;
	}
	
	public boolean isAtLeastOneDayApart() {
		return (currentLaunchTime - firstLaunchTime >= MS_PER_DAY);
	}
	
	public boolean isSameDayAsFirstLaunch() {
		return isSameDay(firstLaunchTime, currentLaunchTime);
	}
	
	/**
	 * Counts whole 24-hour spans with no offset, so 36 hours since the first launch gives 1.
	 */
	public int wholeDaysSinceFirstLaunch() {
		long diff = System.currentTimeMillis() - firstLaunchTime;
		if (diff > 0) {
			return (int)(diff / MS_PER_DAY);
		}
		return 0;
	}
}
