/*
 * Tracks a set of views and, on each shake reported by one shared ShakeDetector, calls the
 * listener of the single visible view whose top or bottom edge lies nearest the vertical screen
 * centre. The singleton starts the detector on the first addView call that has a view with a
 * context; later calls only append entries. Entries hold their views weakly, so collected views
 * are skipped at shake time, while listeners are dropped only through removeViewListener.
 */
package com.kwad.components.ad.feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.kwad.sdk.util.display.ScreenUtils2;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.core.sensor.ShakeCallback;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.VisibleCheckUtils;

import app.common.text.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ViewVisibilityTracker {
	private int screenHeight;
	private ShakeDetector sensor;
	/**
	 * Copy-on-write lets the shake callback iterate while views are added or removed, because its
	 * iterators walk a snapshot.
	 */
	private CopyOnWriteArrayList<ViewEntry> viewEntries = new CopyOnWriteArrayList<>();

	public static final class SingletonHolder {
		private static final ViewVisibilityTracker INSTANCE = new ViewVisibilityTracker();

		public static ViewVisibilityTracker getInstance() {
			return INSTANCE;
		}
	}

	public static final class ViewEntry {
		private final WeakReference<View> viewRef;
		private final VisibilityListener listener;

		public ViewEntry(VisibilityListener listener, View view) {
			this.viewRef = new WeakReference<>(view);
			this.listener = listener;
		}
	}

	public interface VisibilityListener {
		void onScrolled(double speed);
	}

	public static ViewVisibilityTracker getInstance() {
		return SingletonHolder.getInstance();
	}

	/**
	 * Null views and views without a context are ignored. The threshold and screen height are
	 * taken only while no detector exists, so values passed on later calls have no effect.
	 */
	public final void addView(float threshold, View view, VisibilityListener listener) {
		if (view != null && view.getContext() != null) {
			if (sensor == null) {
				screenHeight = ScreenUtils2.getScreenHeight(view.getContext());
				initSensor(threshold, view.getContext());
			}
			ViewEntry viewEntry = new ViewEntry(listener, view);
			viewEntries.add(viewEntry);
		}
	}

	public final void removeViewListener(VisibilityListener listener) {
		// Removing inside the loop is allowed because the iterator walks a snapshot; every entry
		// holding this same listener instance is removed.
		for (ViewEntry v : viewEntries) {
			if (v.listener == listener) {
				viewEntries.remove(v);
			}
		}
		LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 198),
				new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 24)).append(viewEntries.size()).toString());
	}

	private void initSensor(float threshold, Context context) {
		sensor = new ShakeDetector(threshold);
		// The list is replaced before addView appends its first entry, so it starts empty
		// alongside the new detector.
		viewEntries = new CopyOnWriteArrayList<>();
		sensor.setCallback(new ShakeCallback() {
			@Override
			public final void onSensorFailed() { }

			@Override
			public final void onShake(double speed) {
				if (viewEntries == null) {
					return;
				}
				notifyClosestView(speed);
				// The detector is re-enabled on the UI thread 500 ms after each shake.
				ExceptionUtils.runOnUiThreadDelay(new Task() {
					@Override
					public void doTask() {
						LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 143),
								StringDecryptor.decryptString(new byte[]{}, 182));
						sensor.enable();
					}
				}, 500L);
			}
		});
		sensor.setThreshold(threshold);
		sensor.start(context);
	}

	// Notifies the visible view whose top or bottom edge is closest to the screen centre
	private void notifyClosestView(double speed) {
		// The config flag is a fraction scaled to a percentage and truncated to int, so 0.5
		// becomes 50 for the visibility check.
		int minPlayShowRatio = (int) (ConfigManager2.getFloatFlagA() * 100.0f);
		int minDistance = Integer.MAX_VALUE;
		ViewEntry bestEntry = null;
		ViewEntry sametop = null;

		// The field is read once so the whole pass uses one list even if initSensor replaces it.
		CopyOnWriteArrayList<ViewEntry> viewEntries = this.viewEntries;
		if (!viewEntries.isEmpty()) {
			for (ViewEntry viewEntry : viewEntries) {
				View view = viewEntry.viewRef.get();
				if (view == null) {
					continue;
				}
				Rect bestRect = new Rect();
				boolean hasGlobal = view.getGlobalVisibleRect(bestRect);
				if (hasGlobal && VisibleCheckUtils.isVisible(view, minPlayShowRatio)) {
					int elementCentre = screenHeight / 2;
					// Distance is measured from whichever edge is nearer the centre: with a 2000
					// px screen (centre 1000) and a view spanning 800 to 1300, the distance is
					// min(200, 300) = 200.
					int viewCenter = Math.min(Math.abs(bestRect.top - elementCentre), Math.abs(bestRect.bottom - elementCentre));
					if (viewCenter < minDistance) {
						minDistance = viewCenter;
						bestEntry = viewEntry;
						// A new strict minimum clears any earlier tie, so sametop only holds an
						// entry tied with the current best; when several entries tie, only the
						// last one is kept.
						sametop = null;
					} else if (viewCenter == minDistance) {
						sametop = viewEntry;
					}
				}
			}
			if (bestEntry != null) {
				if (sametop != null) {
					Rect bestRect;
					bestRect = new Rect();
					bestEntry.viewRef.get().getGlobalVisibleRect(bestRect);
					Rect sameRect = new Rect();
					sametop.viewRef.get().getGlobalVisibleRect(sameRect);
					// On a tie the view whose top is lower on screen wins, because the tied entry
					// replaces the best one when its top is larger.
					if (bestRect.top < sameRect.top) {
						bestEntry = sametop;
					}
				}
				bestEntry.listener.onScrolled(speed);
			}
		}
	}
}
