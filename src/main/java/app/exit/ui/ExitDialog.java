package app.exit.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;
import com.ralvaren.EventReporter;

import app.asset.cache.SharedPrefs;
import app.common.text.StringDecryptor;

public class ExitDialog extends Dialog {

    public ExitDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mv9, null);
        View actionView = view.findViewById(R.id.jdn);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefs.putBoolean(NativeDecoder.decodeString(new byte[]{}, 214), NativeDecoder.decodeString(new byte[]{}, 156), true);
                EventReporter.reportEvent(StringDecryptor.decryptString(new byte[]{}, 176));
                dismiss();
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public ExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public ExitDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }
}
