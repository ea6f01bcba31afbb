/*
 * Two helpers that show short toasts: a plain text one, and one that uses an inflated layout as
 * its view, with gravity 17 and no offset.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.rkwh.ztztzs.R;

public class ToastUtil
{
	public static void showToast(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static Toast showCenterToast(Activity paramActivity, String message)
	{
		Toast localToast = new Toast(paramActivity);
		localToast.setDuration(Toast.LENGTH_SHORT);
		// The layout's root must be a TextView, or this cast throws.
		TextView localTextView = (TextView)paramActivity.getLayoutInflater().inflate(R.layout.g3, null);
		localTextView.setText(message);
		localToast.setView(localTextView);
		localToast.setGravity(17, 0, 0);
		localToast.show();
		return localToast;
	}
}
