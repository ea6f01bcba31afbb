/*
 * Turns a parsed DynamicNode into the matching DynamicBaseWidget by switching on the integer type
 * code from the node's style. Each widget receives the same context, root view and node; some
 * codes pick between two classes by AdContext.isExtendedMode or a config value, and one needs a
 * lottie source from the root's render request. After construction the root's render request, when
 * present, sets whether the widget may use sensors. Missing inputs, unlisted codes or an
 * unavailable render request yield null, so callers must handle a null widget.
 */
package com.bytedance.sdk.component.adexpress.dynamic.render;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseInternalScrollWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseScrollWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicButton;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicClose;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicDislike;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicDislikeFeedBack;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageFlipSlide;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLeisureWidget;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLogoAd;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLogoUnion;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicLottie;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicMutedView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicPrivacyView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRoot;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSkipCountDown;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSkipCountDownBtn;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSkipCountDownContainer;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicSplitLineView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicStarView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTextView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuter;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuterContainerWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuterRewardFullSkip;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTimeOuterSkip;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicUnKnowView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicVerticalScrollWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicVideoView;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;

import app.common.text.StringDecryptor;

public class WidgetFactory {

    public static DynamicBaseWidget createWidget(Context context, DynamicRootView dynamicRootView, DynamicNode dynamicNode) {
        DynamicBaseWidget widget;
        // A node without a style has no type code, so it is rejected up front along with any null
        // argument.
        if (context == null || dynamicRootView == null || dynamicNode == null || dynamicNode.getStyle() == null) {
            return null;
        }
        switch (dynamicNode.getStyle().getTypeCode()) {
            // Code -1 still produces a widget, DynamicUnKnowView, whereas a code not listed, such
            // as 30, returns null from the default branch.
            case -1:
                widget = new DynamicUnKnowView(context, dynamicRootView, dynamicNode);
                break;
            case 0:
                widget = new DynamicTextView(context, dynamicRootView, dynamicNode);
                break;
            // Codes 1 and 16 share the image widget.
            case 1:
            case 16:
                widget = new DynamicImageView(context, dynamicRootView, dynamicNode);
                break;
            case 2:
                widget = new DynamicButton(context, dynamicRootView, dynamicNode);
                break;
            case 3:
                widget = new DynamicDislike(context, dynamicRootView, dynamicNode);
                break;
            case 4:
                widget = new DynamicLogoAd(context, dynamicRootView, dynamicNode);
                break;
            case 5:
                widget = new DynamicLogoUnion(context, dynamicRootView, dynamicNode);
                break;
            // Codes 6, 9 and 17 all build the generic DynamicBaseWidgetImp.
            case 6:
            case 9:
            case 17:
                widget = new DynamicBaseWidgetImp(context, dynamicRootView, dynamicNode);
                break;
            case 7:
                widget = new DynamicVideoView(context, dynamicRootView, dynamicNode);
                break;
            case 8:
                widget = new DynamicRoot(context, dynamicRootView, dynamicNode);
                break;
            case 10:
                widget = new DynamicMutedView(context, dynamicRootView, dynamicNode);
                break;
            case 11:
                widget = new DynamicStarView(context, dynamicRootView, dynamicNode);
                break;
            case 12:
                widget = new DynamicDislikeFeedBack(context, dynamicRootView, dynamicNode);
                break;
            case 13:
                widget = new DynamicTimeOuter(context, dynamicRootView, dynamicNode);
                break;
            case 14:
                widget = new DynamicTimeOuterContainerWidgetImp(context, dynamicRootView, dynamicNode);
                break;
            case 15:
                // Code 15 chooses between two skip widgets by mode, while code 27 builds
                // DynamicTimeOuterSkip in either mode.
                if (AdContext.isExtendedMode()) {
                    widget = new DynamicTimeOuterRewardFullSkip(context, dynamicRootView, dynamicNode);
                    break;
                } else {
                    widget = new DynamicTimeOuterSkip(context, dynamicRootView, dynamicNode);
                    break;
                }
            case 18:
                widget = new DynamicSplitLineView(context, dynamicRootView, dynamicNode);
                break;
            case 19:
                widget = new DynamicSkipCountDownContainer(context, dynamicRootView, dynamicNode);
                break;
            case 20:
                widget = new DynamicSkipCountDown(context, dynamicRootView, dynamicNode);
                break;
            case 21:
                widget = new DynamicSkipCountDownBtn(context, dynamicRootView, dynamicNode);
                break;
            case 22:
                widget = new DynamicClose(context, dynamicRootView, dynamicNode);
                break;
            case 23:
                widget = new DynamicPrivacyView(context, dynamicRootView, dynamicNode);
                break;
            case 24:
                widget = new DynamicBaseScrollWidgetImp(context, dynamicRootView, dynamicNode);
                break;
            case 25:
                widget = new DynamicLeisureWidget(context, dynamicRootView, dynamicNode);
                break;
            case 26:
                // equals is called on the decoded constant, so a null isAutoPlay result selects
                // DynamicBaseInternalScrollWidgetImp instead of throwing.
                if (StringDecryptor.decryptString(new byte[]{}, 200).equals(dynamicNode.getStyle().getConfig().isAutoPlay())) {
                    widget = new DynamicVerticalScrollWidgetImp(context, dynamicRootView, dynamicNode);
                    break;
                } else {
                    widget = new DynamicBaseInternalScrollWidgetImp(context, dynamicRootView, dynamicNode);
                    break;
                }
            case 27:
                widget = new DynamicTimeOuterSkip(context, dynamicRootView, dynamicNode);
                break;
            case 28:
                // A lottie widget is built only in extended mode and only when the root has a
                // render request to supply the lottie source; otherwise this node produces no
                // widget.
                if (AdContext.isExtendedMode()) {
                    ExpressListener renderRequest = dynamicRootView.getRenderRequest();
                    if (renderRequest == null) {
                        return null;
                    }
                    widget = new DynamicLottie(context, dynamicRootView, dynamicNode, renderRequest.getLottieSource());
                    break;
                } else {
                    return null;
                }
            case 29:
                widget = new DynamicImageFlipSlide(context, dynamicRootView, dynamicNode);
                break;
            default:
                return null;
        }
        // Each branch that reaches this point has assigned a newly built widget, so the sensor
        // flag is applied before returning; without a render request the setCanUseSensor call is
        // skipped.
        if (widget != null) {
            if (dynamicRootView.getRenderRequest() != null) {
                widget.setCanUseSensor(dynamicRootView.getRenderRequest().canUseSensor());
            }
            return widget;
        }
        return widget;
    }
}
