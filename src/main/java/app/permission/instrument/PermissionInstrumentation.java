/*
 * Wraps an existing Instrumentation and forwards activity creation and activity starts to it,
 * adding a permission check on one start path. The constructor stores the wrapped instance, and
 * init copies its internal fields onto this instance through a hidden method. When a start request
 * carries a string-array extra of permissions, the caller is a FragmentActivity and one of those
 * permissions is still denied, a TipDialogFragment is shown with that permission in its arguments.
 * The start is then forwarded whether or not the dialog appeared. Both start overloads call the
 * wrapped instance's method reflectively and return null when that call fails.
 */
package app.permission.instrument;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.common.text.StringDecryptor;
import app.logging.Logger2;
import app.permission.util.PermissionHelper;
import app.ui.dialog.tip.TipDialogFragment;

import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Instrumentation wrapper that inspects activity starts and shows a permission dialog
 * if a requested permission is missing.
 */
public class PermissionInstrumentation extends Instrumentation {
    /**
     * Every forwarded call, and every internal field read in init, goes to this instance, so it
     * must not be null.
     */
    private Instrumentation delegate;

    private static final String logTag = StringDecryptor.decryptString(new byte[]{}, 187);

    public PermissionInstrumentation(Instrumentation delegate) { this.delegate = delegate; }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        // Only logs before forwarding; the activity and saved state reach the wrapped instance
        // unchanged.
        Logger2.logDebugLegacy(StringDecryptor.decryptString(new byte[]{}, 158), NativeDecoder.decodeString(new byte[]{}, 212));
        delegate.callActivityOnCreate(activity, icicle);
    }

    @Override
    public ActivityResult execStartActivity(
        Context who, IBinder contextThread, IBinder token, String target,
        Intent intent, int requestCode, Bundle options) {
        try {
            // A missing extra gives null, which the next check treats like an empty array, so no
            // permission work is done.
            String[] permissions = intent.getStringArrayExtra(StringDecryptor.decryptString(new byte[]{}, 167));
            Logger2.logDebugLegacy(StringDecryptor.decryptString(new byte[]{}, 239), NativeDecoder.decodeString(new byte[]{}, 80) + intent);
            if (permissions != null && permissions.length > 0) {
                // The helper's result is checked again with isPermissionGranted below, so the
                // dialog depends on both the helper and a direct platform check.
                String permission = PermissionHelper.INSTANCE.firstMissingPermission(who, permissions);
                Logger2.logDebugLegacy(StringDecryptor.decryptString(new byte[]{}, 1), NativeDecoder.decodeString(new byte[]{}, 47) + permission);
                // A caller that is not a FragmentActivity has no support fragment manager, so for
                // such callers the dialog step is skipped but the start still goes ahead.
                if (!TextUtils.isEmpty(permission) && who instanceof FragmentActivity) {
                    if (!isPermissionGranted((FragmentActivity) who, permission)) {
                        Logger2.logDebugLegacy(NativeDecoder.decodeString(new byte[]{}, 237), NativeDecoder.decodeString(new byte[]{}, 120));
                        Bundle bundle = new Bundle();
                        // The dialog learns which permission to explain only through this argument
                        // key.
                        bundle.putString(StringDecryptor.decryptString(new byte[]{}, 129), permission);
                        TipDialogFragment tipDialogFragment = new TipDialogFragment();
                        tipDialogFragment.setArguments(bundle);
                        //显示
                        tipDialogFragment.show(((FragmentActivity) who).getSupportFragmentManager(), StringDecryptor.decryptString(new byte[]{}, 51));
                    }
                }

            }


            // The method is looked up by name with the exact seven-parameter signature; if the
            // name or any parameter type does not match, NoSuchMethodException leads to a null
            // result.
            Class instrumentationClass = Class.forName(NativeDecoder.decodeString(new byte[]{}, 222));
            Method execStartActivityMethod = instrumentationClass.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 123), Context.class, IBinder.class, IBinder.class, String.class, Intent.class, int.class, Bundle.class);

            // Invoked on the wrapped instance rather than on super, so the start uses the wrapped
            // instance's own state.
            ActivityResult activityResult = (ActivityResult) execStartActivityMethod.invoke(delegate, who, contextThread, token, target, intent, requestCode, options);

            return activityResult;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        // Reached on any caught failure, including an exception thrown inside the wrapped
        // instance's method, which arrives as InvocationTargetException; the caller then gets null
        // and the start is not carried out.
        return null;
    }


    public void init() {
        try {
            // Reads three private fields from the wrapped instance so they can be passed, in the
            // same order, to the hidden init call below.
            Field fieldActivityThread = Instrumentation.class.getDeclaredField(NativeDecoder.decodeString(new byte[]{}, 178));
            fieldActivityThread.setAccessible(true);
            Object activityThread = fieldActivityThread.get(delegate);

            Field fieldToken = Instrumentation.class.getDeclaredField(NativeDecoder.decodeString(new byte[]{}, 23));
            fieldToken.setAccessible(true);
            Object token = fieldToken.get(delegate);

            Field fieldRef = Instrumentation.class.getDeclaredField(StringDecryptor.decryptString(new byte[]{}, 172));
            fieldRef.setAccessible(true);
            Object ref = fieldRef.get(delegate);

            // Looks up a six-parameter method whose first, fifth and sixth parameter types are
            // resolved by class name at runtime.
            Method initMethod = Instrumentation.class.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 119), Class.forName(NativeDecoder.decodeString(new byte[]{}, 189)), Context.class, Context.class, ComponentName.class, Class.forName(StringDecryptor.decryptString(new byte[]{}, 174)), Class.forName(StringDecryptor.decryptString(new byte[]{115, 100, 43, 53, 120, 113, 72, 50, 103, 65, 86, 69, 87, 66, 113, 116, 114, 76, 79, 52, 98, 112, 116, 51, 117, 114, 73, 98, 101, 101, 74, 79, 65, 77, 102, 54, 53, 81, 80, 69, 90, 84, 53, 88, 67, 67, 81, 61, 10}, 106)));
            initMethod.setAccessible(true);


            // Re-runs Instrumentation's hidden init on this instance with the delegate's internal state and contexts
            initMethod.invoke(this, activityThread, delegate.getContext(), delegate.getTargetContext(), delegate.getComponentName(), token, ref);


        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
            // A failure is only logged, so this instance keeps running without the copied state
            // and later calls still go to the wrapped instance.
            Logger2.logDebugLegacy(StringDecryptor.decryptString(new byte[]{}, 67), StringDecryptor.decryptString(new byte[]{}, 254) + e.getMessage());
        }
    }


    /**
     * 判断权限是否已授予
     */
    public boolean isPermissionGranted(Activity activity, String permission) {

        // The two negations cancel, so this is true exactly when checkSelfPermission returns
        // PERMISSION_GRANTED.
        return (!(ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED));
    }


    @Override
    public ActivityResult execStartActivity(
        Context who, IBinder contextThread, IBinder token, Activity target,
        Intent intent, int requestCode, Bundle options) {

        // Stays null when the reflective lookup or call fails, which is what the caller then
        // receives.
        ActivityResult activityResult = null;
        Logger2.logDebugLegacy(StringDecryptor.decryptString(new byte[]{}, 118), StringDecryptor.decryptString(new byte[]{}, 140) + intent);
        try {
            Class instrumentationClass = Class.forName(StringDecryptor.decryptString(new byte[]{}, 163));
            // This overload takes Activity as its fourth parameter type, unlike the String-target
            // overload above, and adds no permission check.
            Method execStartActivityMethod = instrumentationClass.getDeclaredMethod(NativeDecoder.decodeString(new byte[]{}, 135), Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, int.class, Bundle.class);
            activityResult = (ActivityResult) execStartActivityMethod.invoke(delegate, who, contextThread, token, target, intent, requestCode, options);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {

        }
        return activityResult;
    }


}
