package com.kwad.components.core.proxy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for a Kuaishou SDK internal not in the sources: a Dialog whose content is the layout getLayoutId()
 * names, or else createContentView(). */
public abstract class ProxyDialog extends Dialog {
    protected final Context mContext;

    public ProxyDialog(Context context) {
        super(context);
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract ViewGroup createContentView();

    public abstract void onViewCreated(View view);

    public abstract boolean isCancelable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        View view = layoutId != 0 ? LayoutInflater.from(mContext).inflate(layoutId, null) : createContentView();
        setContentView(view);
        setCancelable(isCancelable());
        onViewCreated(view);
    }
}
