/*
 * Builds and fills an app-info card from a stub. initView inflates the stub under the given
 * parent, looks up the child views and makes each present view report clicks to this class.
 * bindData turns the binding parameters into an ApkInfoModel and copies its corner style, logo,
 * title, description, tags, button state and icon onto those views. onClick maps the clicked view
 * to one callback of the registered ApkInfoListener. initView must run before bindData, since
 * binding writes to the views that initView found.
 */
package com.kwad.components.ad.reward.livesubscribe;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.model.ApkInfoModel;
import com.kwad.components.ad.widget.KsAppTagsView;
import com.kwad.components.core.widget.KSCornerButton;
import com.kwad.components.core.widget.KsConvertButton;
import com.kwad.components.core.widget.KsLogoView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;

public class ApkInfoCard extends AbstractPageStub implements View.OnClickListener {
  /**
   * Layout used for each tag item, passed to the tags view on every bind; it defaults in the
   * constructor, so a new value must be set before bindData to take effect.
   */
  @LayoutRes
  public int tagLayoutRes;
  public KsConvertButton convertButton;

  @Nullable
  public KsLogoView mLogoView;

  public ImageView appIconView;

  public TextView appNameView;

  @Nullable
  public TextView descView;

  @Nullable
  public TextView secondDescView;

  @Nullable
  public KsAppTagsView tagsView;

  /**
   * Passed to ApkInfoModel.create on each bind, so a change only shows after the next bindData.
   */
  public boolean isShowTags;

  public ApkInfoListener listener;

  public ApkInfoCard() {
    tagLayoutRes = R.layout.ksad_reward_apk_info_card_tag_item;
    isShowTags = true;
  }

  /**
   * Type 1 rounds all corners and type 2 rounds only the two right corners. Any other value keeps
   * the current corner settings, but the button is still redrawn.
   */
  private void applyCornerStyle(int type) {
    KSCornerButton button = convertButton;

    if (button == null) {
      return;
    }

    if (type == 1) {
      button.getCornerConf().setAllCorner(true);
    } else if (type == 2) {
      button.getCornerConf().setTopLeftCorner(false).setBottomLeftCorner(false).setBottomRightCorner(true).setTopRightCorner(true);
    }

    convertButton.postInvalidate();
  }

  /**
   * Views marked Nullable may be missing from the inflated layout, so later code checks them
   * before use.
   */
  private void findViews(ViewGroup parent) {
    if (parent == null) {
      return;
    }

    mLogoView = (KsLogoView) parent.findViewById(R.id.ksad_common_app_logo);
    appIconView = (ImageView) parent.findViewById(R.id.ksad_common_app_icon);
    appNameView = (TextView) parent.findViewById(R.id.ksad_common_app_name);
    tagsView = (KsAppTagsView) parent.findViewById(R.id.ksad_common_app_tags);
    descView = (TextView) parent.findViewById(R.id.ksad_common_app_desc);
    secondDescView = (TextView) parent.findViewById(R.id.ksad_common_app_desc2);
    convertButton = (KsConvertButton) parent.findViewById(R.id.ksad_common_app_action);
  }

  private static int getCardRootId() {
    return R.id.ksad_common_app_card_root;
  }

  public final void setListener(ApkInfoListener apkInfoListener) {
    listener = apkInfoListener;
  }

  public final void initView(ViewGroup parent) {
    inflateStub(parent, getStubId(), getCardRootId());

    // findViews returns early on a null root, and the click wiring below is skipped as well. The
    // convert button, icon and name are not null-checked, so the layout must contain them.
    findViews(rootView);

    if (rootView != null) {
      rootView.setOnClickListener(this);
      convertButton.setOnClickListener(this);
      appIconView.setOnClickListener(this);
      appNameView.setOnClickListener(this);

      if (descView != null) {
        descView.setOnClickListener(this);
      }

      if (secondDescView != null) {
        secondDescView.setOnClickListener(this);
      }

      if (tagsView != null) {
        tagsView.setOnClickListener(this);
      }
    }
  }

  public int getStubId() {
    return R.id.ksad_common_app_card_stub;
  }

  @Override
  public void onClick(View v) {
    // Checks run in this order: both description views map to onDescClick, and the root is matched
    // last. Clicks are dropped while no listener is set.
    if (v.equals(convertButton)) {
      if (listener != null) {
        listener.onConvertClick();
      }
    } else if (v.equals(appIconView)) {
      if (listener != null) {
        listener.onIconClick();
      }
    } else if (v.equals(appNameView)) {
      if (listener != null) {
        listener.onNameClick();
      }
    } else if (v.equals(descView) || v.equals(secondDescView)) {
      if (listener != null) {
        listener.onDescClick();
      }
    } else if (v.equals(tagsView)) {
      if (listener != null) {
        listener.onTagsClick();
      }
    } else if (v.equals(rootView)) {
      if (listener != null) {
        listener.onCardClick();
      }
    }
  }

  public final void show() {
    if (rootView != null) {
      rootView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void bindData(CardBindParams params) {
    super.bindData(params);

    // A null model from create leaves the views showing whatever they showed before.
    bindModel(ApkInfoModel.create(params, isShowTags));
  }

  private void bindModel(ApkInfoModel model) {
    if (model == null) {
      return;
    }

    applyCornerStyle(model.getCornerStyle());

    if (mLogoView != null) {
      mLogoView.bindAdTemplate(model.getAdTemplate());
    }

    appNameView.setText(model.getTitle());

    if (descView != null) {
      descView.setText(model.getDescription());
    }

    if (secondDescView != null) {
      secondDescView.setText(model.getDescription());
      // 0 and 8 are View.VISIBLE and View.GONE. With a second description view, exactly one view
      // shows a non-empty description. If the tags are hidden, the first is gone and the second
      // shows. If the tags are shown, it is the reverse. An empty description hides both.
      int desc1Visible = 0;
      int desc2Visible = 0;

      if (TextUtils.isEmpty(model.getDescription())) {
        desc1Visible = 8;
        desc2Visible = 8;
      } else if (model.isTagsHidden()) {
        desc1Visible = 8;
      } else {
        desc2Visible = 8;
      }

      if (descView != null) {
        descView.setVisibility(desc1Visible);
      }

      secondDescView.setVisibility(desc2Visible);
    } else if (descView != null) {
      // With only the first view, it shows just when the description is non-empty.
      int visible = TextUtils.isEmpty(model.getDescription()) ? 8 : 0;
      descView.setVisibility(visible);
    }

    if (tagsView != null) {
      tagsView.setAppTags(model.getTags(), tagLayoutRes);
      // Tags are set even when hidden, so the view already holds them if it becomes visible.
      tagsView.setVisibility(model.isTagsHidden() ? 8 : 0);
    }

    if (convertButton != null) {
      convertButton.bind(model.getConvertHelper(), model.getAdTemplate());
    }

    // The icon is loaded last; the ad template and the value 12 are passed through to the loader.
    KSImageLoader.loadAppIcon(appIconView, model.getIconUrl(), model.getAdTemplate(), 12);
  }

  public interface ApkInfoListener {
    void onConvertClick();

    void onIconClick();

    void onNameClick();

    void onDescClick();

    void onTagsClick();

    void onCardClick();
  }
}
