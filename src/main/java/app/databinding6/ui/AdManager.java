package app.databinding6.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rkwh.ztztzs.R;

/**
 * The fragment loader's binding (in no file): a frame the loaded fragment goes into, inside the content view, a
 * loading view, an error text and a placeholder (layout fragment_loader). It binds no variables.
 */
public class AdManager extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final View placeholderView;

    private AdManager(@NonNull View root) {
        super(null, root, 0);
        container = root.findViewById(R.id.container);
        contentView = root.findViewById(R.id.contentView);
        loadingView = root.findViewById(R.id.loadingView);
        errorText = root.findViewById(R.id.errorText);
        placeholderView = root.findViewById(R.id.placeholderView);
    }

    @NonNull
    public static AdManager inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_loader, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new AdManager(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
