package app.ui.callback;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface ViewCallbacks {

	void onActivityReady(Activity activity);

	void onFragmentViewReady(FragmentActivity fragmentActivity, View view);

	boolean onViewLongClick(View view);

}
