/*
 * Implements the image item binding by finding six views through a static id-to-slot table and
 * handing slots 1 to 5 to the base constructor. The instance lock guards one dirty flag word.
 * invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and executeBindings
 * clears it, because no variables or observed fields exist to apply.
 */
package app.databinding.layout6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.view.widget.SafeImageView;
import com.rkwh.ztztzs.R;

public class ImageItemBindingImpl extends ImageItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // Maps view ids to array slots for mapBindings. Slot 0 is the root, and the super call reads
    // the other slots by these numbers.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.binding_root, 0);
    viewsWithIds.put(R.id.frame_container, 1);
    viewsWithIds.put(R.id.content_view, 2);
    viewsWithIds.put(R.id.title, 3);
    viewsWithIds.put(R.id.subtitle_text, 4);
    viewsWithIds.put(R.id.close_button, 5);
  }
  private long dirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  public ImageItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
    // The array size 6 must exceed the largest slot index, 5.
    this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, includedLayouts, viewsWithIds));
  }
  private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot trace: slot 5 becomes badgeIcon, slot 4 subtitleText, slot 2 iconView, slot 3 titleText
    // and slot 1 container, in the base parameter order.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[5]
        , (TextView) bindings[4]
        , (SafeImageView) bindings[2]
        , (TextView) bindings[3]
        , (FrameLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag before setRootTag ties this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starting fully dirty makes the first rebind run executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit, and it stands for the whole layout.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for every id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
