/*
 * Builds a full-screen payment prompt that shows an amount in cents as a formatted figure, plus an
 * optional one-line scrolling message, and routes its buttons to listeners supplied by the caller.
 * The constructor calls initView, which reads a stored style mode and picks one of three builders
 * by which layout resources exist. Each builder finds its views by resource name at run time. The
 * two inflated layouts resize the content for landscape screens and end with the window feature,
 * setContentView and setupWindow. setPositiveListener and setNegativeListener, called after
 * construction, store the listeners and show or hide the matching buttons.
 */
package app.pay.order;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import java.text.DecimalFormat;

import app.common.text.StringDecryptor;
import app.asset.cache.Logger2;
import app.asset.cache.SharedPrefs;
import app.ui.DisplayUtil;

public class PromptDialog extends Dialog {

    private LinearLayout contentLayout;
    /**
     * Assigned by whichever builder ran; the listener setters change their visibility, so every
     * builder has to set both.
     */
    private View primaryButton;
    private View secondaryButton;
    /**
     * progressText and progressImage are found only by initDefaultLayout, and setProgress uses
     * them.
     */
    private TextView progressText;
    private ImageView progressImage;
    private TextView titleView;
    private TextView messageView;
    /**
     * Used only inside initSecondaryLayout; the locals with the same names in initView are
     * separate values.
     */
    private int primaryLayoutId;
    private int secondaryLayoutId;
    private LinearLayout secondaryLayout;
    private ImageView imageView;
    private ImageView closeButton;
    private LinearLayout buttonLayout;
    private ImageView confirmButton;

    private TextView amountView;
    /**
     * Read at click time by the button handlers, so setting a listener after the dialog is built
     * still takes effect; null makes the click do nothing.
     */
    private View.OnClickListener positiveListener = null;
    private View.OnClickListener negativeListener = null;
    /**
     * Loaded in initView before any builder runs. The values 0 and 1 choose layout variants, and
     * other values leave the inflated layout as it is.
     */
    private int styleMode;
    /**
     * Which of the two option panels in initLayoutWithId is picked; the confirm handler reads it
     * to choose a listener.
     */
    private boolean isFirstSelected = true;

    /**
     * All layout work happens in this constructor, so listeners can only be attached afterwards,
     * through the setters.
     */
    public PromptDialog(Context context,int amount, String message) {
        super(context);
        initView(context,amount, message);
    }

    /**
     * Clears the decor padding and uses a transparent background so the inflated layout draws its
     * own backdrop edge to edge. The window matches its parent in both directions and dims what
     * lies behind by half. Both inflating builders call this after setContentView.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(1026);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            window.setDimAmount(0.5f);
        }
    }

    /**
     * Builds the two-option layout: the user highlights one of two panels, and the confirm button
     * fires the listener for the highlighted one. The close, option, confirm and panel views are
     * used without null checks, so the layout must contain them; amountView and messageView may be
     * missing.
     */
    private void initLayoutWithId(Context context, int amount, String message, int layoutId) {
        // 创建主布局
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
        contentLayout = (LinearLayout) relativeLayout.findViewById(getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 82), NativeDecoder.decodeString(new byte[]{}, 30), getContext().getPackageName()));
        messageView = (TextView) relativeLayout.findViewById(getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 192), StringDecryptor.decryptString(new byte[]{}, 33), getContext().getPackageName()));
        amountView = (TextView) relativeLayout.findViewById(getContext().getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 58), StringDecryptor.decryptString(new byte[]{}, 157), getContext().getPackageName()));
        primaryButton = relativeLayout.findViewById(getContext().getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 153), NativeDecoder.decodeString(new byte[]{}, 126), getContext().getPackageName()));
        secondaryButton = relativeLayout.findViewById(getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 60), NativeDecoder.decodeString(new byte[]{}, 181), getContext().getPackageName()));
        closeButton = (ImageView) relativeLayout.findViewById(getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 131), NativeDecoder.decodeString(new byte[]{}, 94), getContext().getPackageName()));
        confirmButton = (ImageView) relativeLayout.findViewById(getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 245), NativeDecoder.decodeString(new byte[]{}, 98), getContext().getPackageName()));
        int selectedBackgroundId = getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 100), StringDecryptor.decryptString(new byte[]{}, 14), getContext().getPackageName());
        int normalBackgroundId = getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 109), NativeDecoder.decodeString(new byte[]{}, 190), getContext().getPackageName());
        int firstOptionId = getContext().getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 162), NativeDecoder.decodeString(new byte[]{}, 41), getContext().getPackageName());
        int secondOptionId = getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 235), NativeDecoder.decodeString(new byte[]{}, 106), getContext().getPackageName());
        LinearLayout firstOptionLayout = (LinearLayout) relativeLayout.findViewById(firstOptionId);
        LinearLayout secondOptionLayout = (LinearLayout) relativeLayout.findViewById(secondOptionId);
        // Mode 0 preselects the first panel and mode 1 the second. Any other value leaves
        // isFirstSelected at its default true but highlights neither panel.
        int mode = styleMode;
        if (mode == 0) {
            isFirstSelected = true;
            firstOptionLayout.setBackgroundResource(selectedBackgroundId);
            secondOptionLayout.setBackgroundResource(normalBackgroundId);
        } else if (mode == 1) {
            isFirstSelected = false;
            secondOptionLayout.setBackgroundResource(selectedBackgroundId);
            firstOptionLayout.setBackgroundResource(normalBackgroundId);
        }
        //设置充值金额
        if (amount > 0) {
            // amount is in cents, and dividing by 100.0 keeps the fraction, so 1999 becomes 19.99
            // rather than 19 before formatting, with a prefix string placed in front. Zero or a
            // negative amount leaves the text as inflated.
            DecimalFormat decimalFormat = new DecimalFormat(StringDecryptor.decryptString(new byte[]{}, 112));
            if (amountView != null) {

                amountView.setText(
                        NativeDecoder.decodeString(new byte[]{}, 189) + decimalFormat.format(amount / 100.0 ));
            }

        }
        // TextUtils.isEmpty also covers null here, while the other two builders call
        // message.length() and so need a non-null message.
        if (!TextUtils.isEmpty(message)) {
            if (messageView != null) {
                messageView.setText(message);
                messageView.setHorizontallyScrolling(true);// 始终保持一行的跑马灯
                messageView.setMarqueeRepeatLimit(-1);// 无限循环跑马灯
                messageView.setClickable(true);
                messageView.setFocusableInTouchMode(true);//获取当前的点击，我们就从当前的焦点开始跑马灯
                messageView.requestFocus();

                // Clicking takes focus back, because the marquee set up above only runs while the
                // view is focused.
                messageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageView.setClickable(true);
                        messageView.setFocusableInTouchMode(true);//获取当前的点击，我们就从当前的焦点开始跑马灯
                        messageView.requestFocus();
                    }
                });

            }
        }

        // 设置关闭按钮的点击事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(); // 关闭Dialog
            }
        });

        // 设置第一个布局的点击事件
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option buttons only move the highlight and isFirstSelected; no listener runs
                // until confirm is pressed.
                isFirstSelected = true;
                firstOptionLayout.setBackgroundResource(selectedBackgroundId);
                secondOptionLayout.setBackgroundResource(normalBackgroundId);
            }
        });

        // 设置第二个布局的点击事件
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstSelected = false;
                secondOptionLayout.setBackgroundResource(selectedBackgroundId);
                firstOptionLayout.setBackgroundResource(normalBackgroundId);
            }
        });

        // 设置确认按钮的点击事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm fires only the listener that matches the selection. If that one is null
                // the click is ignored, even when the other listener is set.
                View.OnClickListener listener;
                String logMessage = StringDecryptor.decryptString(new byte[]{}, 21) + isFirstSelected;
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 105), logMessage);
                if (isFirstSelected) {
                    if (positiveListener == null) {
                        return;
                    }
                    listener = positiveListener;
                } else {
                    if (negativeListener == null) {
                        return;
                    }
                    listener = negativeListener;
                }

                listener.onClick(v);
            }
        });

        // Reads the display size in pixels; only width greater than height changes the layout
        // below, and a square screen is handled like portrait.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int imageHeight = DisplayUtil.dpToPx(getContext(), 60.0F);
        int contentHeight = DisplayUtil.dpToPx(getContext(), 350.0F);

        String info = NativeDecoder.decodeString(new byte[]{}, 40) +contentHeight+StringDecryptor.decryptString(new byte[]{}, 136) + screenHeight + StringDecryptor.decryptString(new byte[]{}, 72) + screenWidth  +NativeDecoder.decodeString(new byte[]{}, 253)+imageHeight;

        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 57),info);

        // 设置屏幕宽度大于高度时的特殊处理
        if (screenWidth > screenHeight) {
            // In landscape, the title and hint shrink to 12sp only when both views are found.
            TextView title = (TextView) relativeLayout.findViewById(getContext().getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 28), StringDecryptor.decryptString(new byte[]{}, 244), getContext().getPackageName()));


            TextView hint = (TextView) relativeLayout.findViewById(getContext().getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 143), StringDecryptor.decryptString(new byte[]{}, 29), getContext().getPackageName()));


            if (title != null && hint != null) {
// 设置较小的字体大小
                title.setTextSize(12);
                hint.setTextSize(12);

                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},137), NativeDecoder.decodeString(new byte[]{}, 194));
            }

            // 屏幕高度的 70%，不小于最小值
            int newWidth = (int) (screenHeight * 0.7);
            int minWidth = DisplayUtil.dpToPx(getContext(), 280.0F);
            if (newWidth < minWidth) {
                newWidth = minWidth;
            }
            int dialogWidth = DisplayUtil.dpToPx(getContext(), 320.0F);

            String sizeInfo = StringDecryptor.decryptString(new byte[]{}, 207) + dialogWidth +StringDecryptor.decryptString(new byte[]{}, 192)+newWidth;

            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 77), sizeInfo);

            // The content panel gets a fixed 320dp width with wrapped height, centred in the
            // full-screen layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dialogWidth,RelativeLayout.LayoutParams.WRAP_CONTENT); // 固定宽度，高度自适应
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
            contentLayout.setLayoutParams(layoutParams);
        }

        // A window feature must be requested before setContentView, or Android throws, so this
        // order has to stay.
        requestWindowFeature(1);
        setContentView(relativeLayout, new FrameLayout.LayoutParams(-1, -1));
        setupWindow();
    }

    /**
     * Fallback when neither named layout exists. The window is centred and wraps its content, the
     * background comes from a drawable looked up by name, and both buttons start hidden until a
     * listener is set. This is also the only builder that finds the title and progress views used
     * by setTitle and setProgress.
     */
    private void initDefaultLayout(Context context, int amount, String message) {
        String packageName = context.getPackageName();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        window.setGravity(17); // 设置 Dialog 的位置为中心
        layoutParams.width=  WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        int resourceId = context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 40), StringDecryptor.decryptString(new byte[]{}, 169), context.getPackageName());
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(resourceId, (ViewGroup) null);
        ((TextView) viewGroup.findViewById(R.id.wzy)).setText(StringDecryptor.decryptString(new byte[]{}, 4));

        // The findViewById calls below search the dialog's content, so the view must be set before
        // them.
        setContentView(viewGroup);

        int backgroundId = context.getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 232), StringDecryptor.decryptString(new byte[]{}, 95), packageName);
        getWindow().setBackgroundDrawableResource(backgroundId);

        // Same cents-to-units division as the other builders, but here the extra string follows
        // the figure instead of leading it.
        if (amount > 0) {
            DecimalFormat decimalFormat = new DecimalFormat(NativeDecoder.decodeString(new byte[]{}, 240));
            TextView amountText = (TextView) findViewById(context.getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 93), StringDecryptor.decryptString(new byte[]{}, 10), context.getPackageName()));
            if (amountText != null) {
                amountText.setText(decimalFormat.format(amount / 100.0) + StringDecryptor.decryptString(new byte[]{}, 94));
            }
        }

        // message.length() requires a non-null message on this path.
        if (message.length() > 0) {
            TextView messageText = (TextView) findViewById(context.getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 52), NativeDecoder.decodeString(new byte[]{}, 83), context.getPackageName()));
            if (messageText != null) {
                messageText.setHorizontallyScrolling(true);
                messageText.setMarqueeRepeatLimit(-1);
                messageText.setClickable(true);
                messageText.setFocusableInTouchMode(true);
                messageText.requestFocus();
                messageText.setText(message);
            }
        }
        // 进度条和文本
        progressText = (TextView) findViewById(context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 129), NativeDecoder.decodeString(new byte[]{}, 113), context.getPackageName()));
        progressImage = (ImageView) findViewById(context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 58), StringDecryptor.decryptString(new byte[]{}, 23), context.getPackageName()));
        View closeView = findViewById(context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 112), NativeDecoder.decodeString(new byte[]{}, 129), context.getPackageName()));
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        View positiveView = findViewById(context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 211), StringDecryptor.decryptString(new byte[]{}, 90), context.getPackageName()));
        // Each button is bound and then hidden; the listener setters show it again when given a
        // non-null listener.
        primaryButton = positiveView;
        if (positiveView != null) {
            positiveView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (positiveListener != null) {
                        positiveListener.onClick(view);
                    }
                }
            });
        }
        primaryButton.setVisibility(8);
        View negativeView = findViewById(context.getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 18), StringDecryptor.decryptString(new byte[]{}, 106), context.getPackageName()));
        secondaryButton = negativeView;
        if (negativeView != null) {
            negativeView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (negativeListener != null) {
                        negativeListener.onClick(view);
                    }
                }
            });
        }
        secondaryButton.setVisibility(8);
        // titleView is assigned only here, so setTitle has no visible effect in the two inflated
        // layouts.
        titleView = (TextView) findViewById(context.getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 191), StringDecryptor.decryptString(new byte[]{}, 203), context.getPackageName()));
    }

    /**
     * Builds the layout with an image above a content panel and direct confirm and cancel buttons.
     * styleMode decides which of two rows sits below the other, and the screen's orientation
     * decides the sizes. The close button, both buttons, the image and content views are used
     * without null checks.
     */
    private void initSecondaryLayout(Context context, int amount, String message, int layoutId) {
        // 创建主布局
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);

        int contentId = getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 107), NativeDecoder.decodeString(new byte[]{}, 182), getContext().getPackageName());
        int imageId = getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 230), StringDecryptor.decryptString(new byte[]{}, 78), getContext().getPackageName());

        contentLayout = (LinearLayout) relativeLayout.findViewById(contentId);
        imageView = (ImageView) relativeLayout.findViewById(imageId);

        // 设置文本
        messageView = (TextView) relativeLayout.findViewById(getContext().getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 130), NativeDecoder.decodeString(new byte[]{}, 198), getContext().getPackageName()));
        amountView = (TextView) relativeLayout.findViewById(getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 65), NativeDecoder.decodeString(new byte[]{}, 98), getContext().getPackageName()));

        primaryButton = relativeLayout.findViewById(getContext().getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 131), getContext().getPackageName()));
        secondaryButton = relativeLayout.findViewById(getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 204), StringDecryptor.decryptString(new byte[]{}, 4), getContext().getPackageName()));
        closeButton = (ImageView) relativeLayout.findViewById(getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 225), StringDecryptor.decryptString(new byte[]{}, 36), getContext().getPackageName()));

        primaryLayoutId = getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 155), NativeDecoder.decodeString(new byte[]{}, 105), getContext().getPackageName());
        secondaryLayoutId = getContext().getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 248), StringDecryptor.decryptString(new byte[]{}, 189), getContext().getPackageName());

        // secondaryLayout is the view with primaryLayoutId, and buttonLayout the one with
        // secondaryLayoutId; the order rules below depend on this crossing.
        secondaryLayout = (LinearLayout) relativeLayout.findViewById(primaryLayoutId);
        buttonLayout = (LinearLayout) relativeLayout.findViewById(secondaryLayoutId);

        // Mode 0 puts buttonLayout 10dp under secondaryLayout, and mode 1 puts secondaryLayout
        // 10dp under buttonLayout, so the two rows swap order. Other values keep the inflated
        // placement.
        if (styleMode == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(RelativeLayout.BELOW, primaryLayoutId);
            params.topMargin = DisplayUtil.dpToPx(context,  10.0f); // 设置10dp的间距
            buttonLayout.setLayoutParams(params);
        } else if (styleMode == 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(RelativeLayout.BELOW, secondaryLayoutId);
            params.topMargin = DisplayUtil.dpToPx(context,  10.0f); // 设置10dp的间距
            secondaryLayout.setLayoutParams(params);
        }

        // 设置金额
        if (amount > 0) { // 检查金额是否有效
            // Same cents-to-units division as initLayoutWithId, e.g. 500 shows as 5 in the
            // pattern's form, followed by a suffix string.
            DecimalFormat decimalFormat = new DecimalFormat(NativeDecoder.decodeString(new byte[]{}, 73));
            if (amountView != null) {
                amountView.setText(decimalFormat.format(amount / 100.0 )+NativeDecoder.decodeString(new byte[]{}, 95));
            }
        }

        if (message.length() > 0) { // 检查消息是否有效
            if (messageView != null) { // 显示消息文本
                messageView.setText(message);
                messageView.setHorizontallyScrolling(true); // 跑马灯效果
                messageView.setMarqueeRepeatLimit(-1);
                messageView.setClickable(true);
                messageView.setFocusableInTouchMode(true); // 获取焦点
                messageView.requestFocus(); // 请求焦点
                messageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageView.setClickable(true);
                        messageView.setFocusableInTouchMode(true); // 获取焦点
                        messageView.requestFocus(); // 请求焦点
                    }
                });
            }
        }

        // 设置关闭按钮的点击事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(); // 关闭Dialog
            }
        });

        // Unlike initLayoutWithId, each button fires its own listener directly, with no selection
        // step.
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v); // 调用确认监听器
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v); // 调用取消监听器
                }
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;


        int imageHeight = DisplayUtil.dpToPx(getContext(), 60.0F); // 图片的高度
        int contentHeight = DisplayUtil.dpToPx(getContext(), 350.0F); // 内容区域的高度

        String info = StringDecryptor.decryptString(new byte[]{}, 57) + contentHeight + StringDecryptor.decryptString(new byte[]{}, 161) + screenWidth + StringDecryptor.decryptString(new byte[]{}, 80) + screenHeight;

        Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 200),info);

        // In landscape the panel is close to square, sized from the smaller of the 350dp content
        // height and the screen height, minus the image height. If dpToPx gave 700 for 350dp, 120
        // for 60dp and 20 for 10dp on a 1080-pixel-high screen, widthLimit would be 700 and the
        // panel 580 by 560.
        if (screenWidth > screenHeight) {
            // 内容高度与屏幕高度取较小值
            int minWidth = contentHeight <= screenHeight ? contentHeight : screenHeight;
            int minHeight = imageHeight;
            int widthLimit = minWidth;
            int heightLimit = minHeight;

            // 设置内容区域的布局参数
            RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(widthLimit - imageHeight, widthLimit - imageHeight - DisplayUtil.dpToPx(getContext(), 10.0F));
            contentLayoutParams.bottomMargin = imageHeight * -1; // 设置底部边距
            contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
            contentLayout.setLayoutParams(contentLayoutParams);

            String widthHeightInfo = NativeDecoder.decodeString(new byte[]{}, 29) + widthLimit;

            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 97), widthHeightInfo);
            String imageHeightInfo = StringDecryptor.decryptString(new byte[]{}, 71) + imageHeight;
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 69), imageHeightInfo);
// 设置图片的布局参数
            int marginOffset = DisplayUtil.dpToPx(getContext(), 70.0F); // 图片左右边距
            int topMargin = DisplayUtil.dpToPx(getContext(), 10.0F); // 设置顶部边距
            // The image is widthLimit minus 70dp on each side (700 - 2*140 = 420 with the figures
            // above) and as tall as the image height. Its negative bottom margin pulls it down
            // over the top edge of the panel it sits above.
            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(widthLimit - marginOffset * 2, heightLimit);
            imageLayoutParams.bottomMargin = DisplayUtil.dpToPx(getContext(), -34.0F); // 设置底部边距
            imageLayoutParams.topMargin = topMargin; // 设置顶部边距
            imageLayoutParams.addRule(RelativeLayout.ABOVE, contentId); // 置于内容区域上方
            imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL); // 水平居中
            imageView.setLayoutParams(imageLayoutParams);


            int size = DisplayUtil.dpToPx(getContext(), 40.0F); // 设置图标的宽度和高度
            // The 40dp close button sits to the right of the image, moved 10dp right and 18dp
            // down.
            RelativeLayout.LayoutParams closeButtonLayoutParams = new RelativeLayout.LayoutParams(size,size);
            closeButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageId); // 设置位于图片右侧
            closeButtonLayoutParams.leftMargin = DisplayUtil.dpToPx(getContext(), 10.0F); // 设置左边距
            closeButtonLayoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 18.0F); // 设置顶部边距
            closeButton.setLayoutParams(closeButtonLayoutParams);
        } else {
            // 设置内容区域的布局参数
            int marginStartEnd = DisplayUtil.dpToPx(getContext(), 30.0F); // 设置左右边距
            // In portrait the panel spans the width minus 30dp on each side at the 350dp content
            // height, and the image spans the width minus 70dp on each side, overlapping the
            // panel's top by 22dp.
            RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(-1, contentHeight);
            contentLayoutParams.rightMargin = marginStartEnd;
            contentLayoutParams.leftMargin = marginStartEnd;
            contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 居中显示
            contentLayout.setLayoutParams(contentLayoutParams);

// 设置图片的布局参数
            int imageMarginStartEnd = DisplayUtil.dpToPx(getContext(), 70.0F); // 设置左右边距
            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(-1, imageHeight);
            imageLayoutParams.rightMargin = imageMarginStartEnd;
            imageLayoutParams.leftMargin = imageMarginStartEnd;
            imageLayoutParams.bottomMargin = DisplayUtil.dpToPx(getContext(), -22.0F); // 设置底部边距
            imageLayoutParams.addRule(RelativeLayout.ABOVE, contentId); // 置于内容区域上方
            imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL); // 水平居中
            imageView.setLayoutParams(imageLayoutParams);
        }

        requestWindowFeature(1);
        setContentView(relativeLayout, new FrameLayout.LayoutParams(-1, -1));
        setupWindow();

    }



    /**
     * Empty text is ignored, so this cannot clear a title, and a null argument would throw on
     * length().
     */
    @Override
    public void setTitle(CharSequence charSequence) {
        if (charSequence.length() > 0) {
            TextView textView = titleView;
            if (textView != null) {
                textView.setText(charSequence);
            }
        }
    }

    /**
     * progress is a fraction and the int cast truncates, so 0.42 and 0.429 both show 42 between
     * the two strings. Zero or a negative value leaves the views unchanged, and the views must
     * have come from initDefaultLayout.
     */
    public void setProgress(float progress) {
        if (progress > 0.0f) {
            progressText.setText(StringDecryptor.decryptString(new byte[]{}, 222) + ((int) (progress * 100.0f)) +  StringDecryptor.decryptString(new byte[]{}, 117));
            progressText.setVisibility(0);
            progressImage.setVisibility(0);

        }
    }

    /**
     * A null listener hides the button and a non-null one shows it. The button must exist, because
     * it is used without a null check.
     */
    public void setPositiveListener(View.OnClickListener onClickListener) {
        View r = primaryButton;
        int i = 0;
        if (onClickListener == null) {
            i = 8;
        }
        r.setVisibility(i);
        this.positiveListener = onClickListener;

    }

    public void setNegativeListener(View.OnClickListener onClickListener) {
        View r = secondaryButton;
        int i = 0;
        if (onClickListener == null) {
            i = 8;
        }
        r.setVisibility(i);
        this.negativeListener = onClickListener;
    }


    /**
     * getIdentifier returns 0 for a missing resource name, so the first layout found decides the
     * builder: secondaryLayoutId goes to initLayoutWithId, otherwise primaryLayoutId goes to
     * initSecondaryLayout, otherwise initDefaultLayout runs. styleMode is loaded first because the
     * first two builders read it.
     */
    public void initView(Context context,int amount, String message) {
        // 获取主布局和次布局的ID
        int primaryLayoutId = getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 1), StringDecryptor.decryptString(new byte[]{}, 104), getContext().getPackageName());
        int secondaryLayoutId = getContext().getResources().getIdentifier(StringDecryptor.decryptString(new byte[]{}, 234), StringDecryptor.decryptString(new byte[]{}, 204), getContext().getPackageName());

// 获取存储的样式模式
        styleMode = SharedPrefs.getInt(StringDecryptor.decryptString(new byte[]{}, 249), NativeDecoder.decodeString(new byte[]{}, 50), 0);

        String logMessage = NativeDecoder.decodeString(new byte[]{}, 0)  + styleMode + StringDecryptor.decryptString(new byte[]{}, 57) +  amount + StringDecryptor.decryptString(new byte[]{}, 120) + primaryLayoutId + NativeDecoder.decodeString(new byte[]{}, 28)  + secondaryLayoutId;
// 输出样式模式
        Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 86), logMessage);
// 根据布局ID初始化布局

        if (secondaryLayoutId > 0) {
            initLayoutWithId(context,amount, message, secondaryLayoutId);
        } else if (primaryLayoutId > 0) {
            initSecondaryLayout(context,amount, message, primaryLayoutId);
        } else {
            initDefaultLayout(context, amount, message);
        }
    }
}
