/*
 * Launches an activity for a result through a headless fragment and routes the outcome back to a
 * callback. The static startActivityForResult stores the callback under a fresh process-wide key
 * in a shared static map. It then picks a support or framework fragment host and adds it, and the
 * host's onCreate calls restoreState, which starts the activity. When the result arrives,
 * onActivityResult hands it to handleResult, which looks up the callback by the router's key,
 * invokes it, drops the entry and removes the fragment.
 */
package activity.result.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import com.Oo.o.Oo.NativeDecoder;
import app.activity.result.logging.Logger2;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ActivityResultRouter {

  /**
   * Source of map keys. incrementAndGet makes the first key 1 and each later call one higher, so
   * concurrent callers get distinct keys within the process.
   */
  public static final AtomicInteger requestCounter = new AtomicInteger(0);
  /**
   * Static, so entries outlive any single fragment instance. Each entry holds the launching
   * activity weakly together with its callback, and only handleResult removes it.
   */
  public static final SparseArray<Pair<WeakReference<Activity>, ResultCallback.ResultCallbackAdapter>> pendingRequests =
      new SparseArray<>();

  public final ResultHost host;

  /**
   * Key into pendingRequests for this router's request, set by startActivityForResult and saved
   * and restored across recreation.
   */
  public int requestCode;

  // The decoded values are discarded.
  static {
    NativeDecoder.decodeString(new byte[]{}, 162);
    NativeDecoder.decodeString(new byte[]{}, 36);
  }

  public static void startActivityForResult(@NonNull Activity activity, @NonNull Intent intent,
      int requestCode, ResultCallback.ResultCallbackAdapter requestCallback) {
    // The generated key, not the caller's requestCode, indexes the map. For example, the first
    // call stores under 1 even when the caller passes 42, and 42 is only what the fragment hands
    // to the platform.
    final int code = requestCounter.incrementAndGet();
    pendingRequests.put(code, new Pair<>(new WeakReference<>(activity), requestCallback));

    // A FragmentActivity gets the support-library host, which needs getSupportFragmentManager, and
    // any other activity gets the framework host.
    final ResultHost host = activity instanceof FragmentActivity ? new CompatResultFragment()
        : new PlatformResultFragment();

    Logger2.getInstance()
        .logRequest(NativeDecoder.decodeString(new byte[]{}, 252), code, host instanceof CompatResultFragment);

    // Set before the fragment is added, since handleResult later looks up the callback with it and
    // saveInstanceState persists it.
    host.getRouter()
        .requestCode = code;
    host.startResultActivity(activity, intent, requestCode);
  }

  /**
   * Persists the generated key so a recreated fragment's router can still find its entry in the
   * static map.
   */
  public final void saveInstanceState(Bundle outState) {
    outState.putInt(NativeDecoder.decodeString(new byte[]{}, 28), requestCode);
  }

  public final void release() {
  }

  // Delivers the result to the registered callback and drops the pending request.
  public final void handleResult(Activity activity, int resultCode, Intent data) {
    final Pair<WeakReference<Activity>, ResultCallback.ResultCallbackAdapter> holder =
        pendingRequests.get(requestCode);

    // The callback runs whenever an entry with a callback exists, independent of the activity
    // check below. With no entry, nothing is delivered.
    if (holder != null && holder.second != null) {
      Logger2.getInstance()
          .log(NativeDecoder.decodeString(new byte[]{}, 94));
      holder.second.onResult(resultCode, data);
    }

    // Only logged: a missing entry, a cleared weak reference or a different activity instance does
    // not stop delivery or cleanup.
    if (holder == null || holder.first == null || holder.first.get() != activity) {
      Logger2.getInstance()
          .logError(NativeDecoder.decodeString(new byte[]{}, 199));
    }

    Logger2.getInstance()
        .logRequest(NativeDecoder.decodeString(new byte[]{}, 234), requestCode);
    // Removal happens on every path, so a key's result reaches its callback at most once.
    pendingRequests.remove(requestCode);
    host.remove();
  }

  public ActivityResultRouter(ResultHost host) {
    this.host = host;
  }

  /**
   * Called from the host's onCreate. With a saved bundle, the stored key replaces the current one.
   * host.startActivity returns early when the host has no pending intent, as in a fragment
   * instance the system recreates.
   */
  public void restoreState(@Nullable Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      requestCode =
          savedInstanceState.getInt(NativeDecoder.decodeString(new byte[]{}, 255));
    }
    host.startActivity();
  }

  /**
   * Implemented by both fragment types so the router can launch and remove its host without
   * knowing which fragment API backs it.
   */
  public interface ResultHost {
    ActivityResultRouter getRouter();

    void remove();

    void startActivity();

    void startResultActivity(Activity activity, Intent intent, int requestCode);
  }

  public static class CompatResultFragment extends androidx.fragment.app.Fragment implements ResultHost {
    public final ActivityResultRouter router = new ActivityResultRouter(this);
    public Intent pendingIntent;
    public int requestCode;

    /**
     * The delivered requestCode is ignored, and the router uses its own stored key to find the
     * callback.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      router.handleResult(getActivity(), resultCode, data);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      router.restoreState(savedInstanceState);
    }

    @Override public void onDestroy() {
      super.onDestroy();
      router.release();
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
      super.onSaveInstanceState(outState);
      router.saveInstanceState(outState);
    }

    /**
     * Only stores the intent and code and adds this fragment with a tag. The launch happens later,
     * when the committed transaction creates the fragment and onCreate reaches restoreState.
     */
    @Override public void startResultActivity(Activity activity, Intent intent,
        int requestCode) {
      pendingIntent = intent;
      this.requestCode = requestCode;

      final androidx.fragment.app.FragmentTransaction transaction =
          ((FragmentActivity) activity).getSupportFragmentManager()
              .beginTransaction();
      transaction.add(this, NativeDecoder.decodeString(new byte[]{}, 228));
      transaction.commit();
    }

    @Override public ActivityResultRouter getRouter() {
      return router;
    }

    /**
     * getFragmentManager is null once the fragment is detached, and then nothing is removed.
     */
    @Override public void remove() {
      final androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
      if (fragmentManager != null) {
        final androidx.fragment.app.FragmentTransaction transaction =
            fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
      }
    }

    /**
     * On API 16 and later, launch options come from a bundle extra on the intent. If the extra is
     * absent, the bundle is null and default options apply.
     */
    @Override public void startActivity() {
      if (pendingIntent == null) return;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        startActivityForResult(pendingIntent, requestCode,
            pendingIntent.getBundleExtra(NativeDecoder.decodeString(new byte[]{}, 88)));
      } else {
        //noinspection deprecation
        startActivityForResult(pendingIntent, requestCode);
      }
    }
  }

  /**
   * Same flow as CompatResultFragment on the framework fragment API, used for activities that are
   * not a FragmentActivity.
   */
  public static class PlatformResultFragment extends Fragment implements ResultHost {

    public final ActivityResultRouter router = new ActivityResultRouter(this);
    public Intent pendingIntent;
    public int requestCode;

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      router.handleResult(getActivity(), resultCode, data);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      router.restoreState(savedInstanceState);
    }

    @Override public void onDestroy() {
      super.onDestroy();
      router.release();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      router.saveInstanceState(outState);
    }

    @Override public void startResultActivity(Activity activity, Intent intent,
        int requestCode) {
      pendingIntent = intent;
      this.requestCode = requestCode;

      //noinspection deprecation
      final FragmentTransaction transaction = activity.getFragmentManager()
          .beginTransaction();
      transaction.add(this, NativeDecoder.decodeString(new byte[]{}, 203));
      transaction.commit();
    }

    @Override public ActivityResultRouter getRouter() {
      return router;
    }

    @Override public void remove() {
      final FragmentManager fragmentManager = getFragmentManager();
      if (fragmentManager != null) {
        final FragmentTransaction transaction =
            fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
      }
    }

    @Override public void startActivity() {
      if (pendingIntent == null) return;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        startActivityForResult(pendingIntent, requestCode,
            pendingIntent.getBundleExtra(NativeDecoder.decodeString(new byte[]{}, 142)));
      } else {
        //noinspection deprecation
        startActivityForResult(pendingIntent, requestCode);
      }
    }
  }
}
