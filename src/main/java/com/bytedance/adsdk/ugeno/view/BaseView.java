/*
 * Base wrapper around one Android view of type T: it holds the style, layout and action attributes
 * of one template node and pushes them onto that view. String key/value pairs reach applyProperty,
 * usually through bindData, which first resolves each template value against the data JSON. Action
 * entries land in attrMap, keyed by an integer type. render then applies background, padding,
 * visibility and transforms, and installs click, touch and timer handlers from those entries. The
 * expected order is: construct, which creates the view; set listeners and data; bind; render.
 * After that come the attach, measure, layout, draw and detach callbacks, which start, size, draw
 * and stop the animations and effect tasks.
 */
package com.bytedance.adsdk.ugeno.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.ConfigEntry;
import com.bytedance.adsdk.ugeno.UgenoManager;
import com.bytedance.adsdk.ugeno.ViewContract;
import com.bytedance.adsdk.ugeno.effect.EffectView;
import com.bytedance.adsdk.ugeno.effect.Task;
import com.bytedance.adsdk.ugeno.effect.TaskConfig;
import com.bytedance.adsdk.ugeno.effect.TaskGroup;
import com.bytedance.adsdk.ugeno.effect.TaskParser;
import com.bytedance.adsdk.ugeno.interaction.InteractionSet;
import com.bytedance.adsdk.ugeno.interaction.BaseInteraction;
import com.bytedance.adsdk.ugeno.interaction.registry.ActionRegistry;
import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.model.AttrType;
import com.bytedance.adsdk.ugeno.model.ClickListener;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.model.ContentSpec;
import com.bytedance.adsdk.ugeno.model.CssListener;
import com.bytedance.adsdk.ugeno.model.ImageListener;
import com.bytedance.adsdk.ugeno.model.Loader;
import com.bytedance.adsdk.ugeno.model.NodeTree;
import com.bytedance.adsdk.ugeno.model.RenderCounter;
import com.bytedance.adsdk.ugeno.model.RippleState;
import com.bytedance.adsdk.ugeno.model.TouchListener;
import com.bytedance.adsdk.ugeno.model.ViewAnimator;
import com.bytedance.adsdk.ugeno.model.gesture.ClickHandler;
import com.bytedance.adsdk.ugeno.model.gesture.DelayedActionTimer;
import com.bytedance.adsdk.ugeno.model.gesture.RatingHandler;
import com.bytedance.adsdk.ugeno.model.gesture.RefreshTimer;
import com.bytedance.adsdk.ugeno.model.gesture.TouchHandler;
import com.bytedance.adsdk.ugeno.render.AbstractRenderTask;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.util.ColorUtils;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.JsonParser;
import com.bytedance.adsdk.ugeno.util.ResourceUtils;
import com.bytedance.adsdk.ugeno.util.ValueParser;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseView<T extends View> implements View.OnTouchListener, ViewContract, ActionHandler.Lifecycle, ActionHandler.RenderListener {
    /**
     * Set only when applyProperty sees the X-rotation key; applyTransforms touches the view's
     * rotationX only while this is true, so an unset value never overrides the view's own.
     */
    private boolean rotationXEnabled;
    /**
     * When false, applyCornerRadii uses defaultRadius for the top-left corner instead of
     * radiusTopLeft.
     */
    public boolean radiusTopLeftSet;
    @Deprecated
    private ClickHandler clickHandler;
    /**
     * Last params given to setLayoutParams, kept even while view is null so applyLayoutParams can
     * put them back later.
     */
    public ViewGroup.LayoutParams layoutParams;
    /**
     * Switches setWidth and setHeight to the ContainerView paths, and changes how bindData stores
     * extraData into dataJson.
     */
    public boolean container;
    public boolean marginLeftSet;
    public boolean paddingLeftSet;
    /**
     * Pixel radius parsed by DensityUtils.parseSize; used only when radiusTopLeftSet is true.
     */
    public float radiusTopLeft;
    private String tag;
    public float shadowRadius;
    /**
     * Selects how action type 1 is handled: false installs a plain OnClickListener that dispatches
     * it, true routes it through ClickHandler inside onTouch instead.
     */
    private boolean hasClickAction;
    private String dataTag;
    public float margin;
    /**
     * Width divided by height; any value above zero makes onMeasure derive one dimension from the
     * other, and zero or negative turns that off.
     */
    public float aspectRatio;
    public boolean radiusTopRightSet;
    public float paddingTop;
    /**
     * 点击事件
     */
    public NodeTree.Node clickAction;
    private boolean rotationYEnabled;
    /**
     * Fallback padding for every side whose own Set flag is false in applyPadding.
     */
    public float paddingAll;
    public boolean paddingAllSet;
    public String text;
    public boolean radiusBottomLeftSet;
    @Deprecated
    private DelayedActionTimer touchHandler;
    /**
     * Receiver of every ComponentNode dispatch; most action handlers are created only when this is
     * non-null, so it must be set before render.
     */
    public ActionHandler eventListener;
    /**
     * Picks between gradient and the solid backgroundColor in applyBackground; the
     * background-color keys in applyProperty set or clear it.
     */
    public boolean useGradient;
    private boolean scaleXEnabled;
    public boolean paddingBottomSet;
    public float paddingLeft;
    public boolean marginBottomSet;
    public boolean marginRightSet;
    public boolean paddingTopSet;
    /**
     * Parsed from the animator key in applyProperty; each onAttachedToWindow builds a fresh
     * ViewAnimator from it.
     */
    private com.bytedance.adsdk.ugeno.model.ConfigEntry animatorSpec;
    public boolean paddingRightSet;
    /**
     * Runner created on attach; onLayout, drawRipple and onDetachedFromWindow use it only when it
     * exists.
     */
    private ViewAnimator animationRunner;
    public float marginRight;
    @Deprecated
    private RefreshTimer refreshTimer;
    /**
     * Set true the first time onStart runs while contentSpec is present, and not cleared in this
     * class.
     */
    private boolean detachedFlag;
    public float radiusTopRight;
    public ColorUtils.ColorGradient gradient;
    /**
     * Map from property key to template string; bindData resolves each value against dataJson and
     * passes the result to applyProperty.
     */
    public JSONObject animationJson;
    /**
     * Group of effect tasks from the list form of the effect key; it is prepared in render,
     * started on attach, stopped on detach, resized in onLayout and drawn in drawBelow.
     */
    public TaskGroup borderFx;
    public ImageView.ScaleType scaleType;
    public float paddingBottom;
    public ClickListener clickListener;
    /**
     * Identifier compared by findByTagId; an empty value never matches.
     */
    public String widgetId;
    /**
     * Radius used for every corner whose own Set flag is false.
     */
    public float defaultRadius;
    /**
     * Interaction set parsed from a property value. render prepares it and applies its initial
     * state, onTouch gives it events only when no click or touch handler consumed them first, and
     * notifyEvent looks up named interactions in it.
     */
    public InteractionSet cssHandler;
    /**
     * Passed into TouchHandler and set true only when action type 1 exists alongside type 4.
     */
    private boolean hasClickTarget;
    private boolean scaleYEnabled;
    public float paddingRight;
    private boolean measuredFlag;
    @Deprecated
    private TouchHandler touchEvent;
    @Deprecated
    private RatingHandler.Session ratingHandler;
    public float marginLeft;
    /**
     * Data that templates resolve against; bindData may add extraData into this same object.
     */
    public JSONObject dataJson;
    private boolean alphaEnabled;
    private boolean stoppedFlag;
    /**
     * Stroke color given to GradientDrawable.setStroke by applyStroke.
     */
    public int borderColor;
    private ActionRegistry actionRegistry;
    private ContentSpec contentSpec;
    /**
     * ARGB color from ColorUtils.parseColor, with 0 used as the fallback when parsing fails.
     */
    public int backgroundColor;
    /**
     * Value reported by isFixed, parsed as a boolean that defaults to false.
     */
    private boolean cacheable;
    /**
     * Single effect task built from the object form of the effect key; it follows the same
     * lifecycle as borderFx and is drawn before it.
     */
    public Task shadowFx;
    public float radiusBottomLeft;
    public float shadowOffset;
    public boolean radiusBottomRightSet;
    public float marginTop;
    public float radiusBottomRight;
    /**
     * Root container found by findRootView when a dispatched event asks to hide views.
     */
    public ContainerNode<ViewGroup> parentView;
    /**
     * Handed to the image loader together with imageUrl in loadImage.
     */
    public Loader loader;
    private boolean translationXEnabled;
    public ImageListener imageListener;
    private boolean translationYEnabled;
    /**
     * Parsed JSON object that bindData merges into dataJson after the properties are applied; it
     * is null when parsing fails.
     */
    private JSONObject extraData;
    public TouchListener touchListener;
    public float marginBottom;
    private boolean rotationEnabled;
    public String imageUrl;
    public boolean scaleTypeSet;
    public boolean marginTopSet;
    /**
     * Pixel radius for rounding the background bitmap, truncated to int when used; a value above
     * zero also turns on roundCorners.
     */
    public float cornerRadius;
    /**
     * Stroke width in pixels, truncated to int for the stroke itself; applyStroke also derives
     * dash lengths from it.
     */
    public float strokeWidth;
    private boolean layoutFlag;
    /**
     * When true, bitmap backgrounds go through DensityUtils.roundBitmap, and local bitmaps decode
     * with an alpha channel.
     */
    public boolean roundCorners;
    /**
     * Wall-clock milliseconds of the most recent onAttachedToWindow.
     */
    private long lastTime;
    /**
     * 取值-1，-2，dp/dip
     */
    public float widthValue = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 取值-1，-2，dp/dip
     */
    public float heightValue = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Compared in applyStroke against two constants to choose a dashed stroke; any other value
     * gives a solid stroke.
     */
    public String animationKind = NativeDecoder.decodeString(new byte[]{}, 108);
    /**
     * View visibility constant; 0 equals View.VISIBLE.
     */
    public int visibility = 0;
    /**
     * Reported by isClipping; cleared only when the clipping property equals one specific
     * constant.
     */
    public boolean clippingFlag = true;
    public float posX = 0.0F;
    public float translationX = 0.0F;
    public float translationY = 0.0F;
    public float pivotScale = 1.0F;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float rotation = 0.0F;
    public float rotationX = 0.0F;
    public float rotationY = 0.0F;
    public float rotationZ = 0.0F;
    public float alpha = 1.0F;
    /**
     * render passes the inverse of this to the parent's setClipChildren, so the default true
     * leaves the parent not clipping.
     */
    private boolean clipChildren = true;
    /**
     * Read through isClickEnabled by the click listeners; false suppresses both click paths
     * installed by initActions.
     */
    private boolean enabledFlag = true;
    /**
     * Set once a width property is parsed; onMeasure gives it priority over height when deriving
     * size from aspectRatio.
     */
    private boolean hasWidthRatio = false;
    private boolean hasHeightRatioFlag = false;
    /**
     * Read from dataJson by parseShadowFlag and passed to TouchHandler.
     */
    private boolean hasShadow = false;
    /**
     * Size handed to the rating session; it is parsed from the type 3 action and falls back to 12
     * when the parse fails.
     */
    private float fontSize = 12.0F;
    public Context context;
    public ContainerNode<ViewGroup> parentFactory;
    /**
     * Action entries keyed by integer type; hasAction only checks key presence, and put replaces
     * any earlier entry of the same type.
     */
    public Map<Integer, ComponentNode> attrMap;
    /**
     * One GradientDrawable reused by setBackgroundColor and setBackgroundSpec, so each call
     * rewrites shape, colors, radii and stroke on the same instance.
     */
    private GradientDrawable background;
    /**
     * Created by createView during construction; it is null if createView is not overridden.
     */
    public T view;

    /**
     * Creates a view with no parent factory; findRootView and bindData's layout step treat it as a
     * root.
     */
    public BaseView(Context context) {
        this(context, null);
    }

    @Deprecated
    private void initActions() {
        view.setVisibility(visibility);
        float rotationZ = this.rotationZ;
        if (rotationZ != 0.0F) {
            view.setRotation(rotationZ);
        }
        NodeTree.Node clickNode = this.clickAction;
        // A clickAction whose type key is empty takes priority and reports to clickListener.
        // Otherwise action type 1 gets a dispatching listener, but only when ClickHandler is not
        // used for it.
        if (clickNode != null && TextUtils.isEmpty(clickNode.getTypeKey())) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseView.this.clickListener != null && isClickEnabled(BaseView.this)) {
                        BaseView.this.clickListener.onClick(BaseView.this);
                    }
                }
            });
        } else if (hasAction(1) && !hasClickAction) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseView.this.eventListener != null && isClickEnabled(BaseView.this)) {
                        final ActionHandler listener = BaseView.this.eventListener;
                        // The node is looked up at click time, so entries replaced in attrMap
                        // after render are still the ones dispatched.
                        ComponentNode node = BaseView.this.attrMap.get(1);
                        listener.dispatch(node, BaseView.this, BaseView.this);
                    }
                }
            });
        }
        // Type 4 needs eventListener. When type 1 also exists, the TouchHandler gets both nodes
        // and hasClickTarget becomes true, so one gesture handler covers touch and click.
        if (this.eventListener != null && hasAction(4)) {
            if (hasAction(1)) {
                hasClickTarget = true;
                touchEvent = new TouchHandler(
                        this.context,
                        attrMap.get(4),
                        attrMap.get(1),
                        hasClickTarget,
                        isShadowed());
            } else {
                touchEvent = new TouchHandler(
                        this.context,
                        attrMap.get(4),
                        hasClickTarget,
                        isShadowed());
            }
        }
        // This ClickHandler is the one onTouch tries first for type 1 when hasClickAction is true.
        if (this.eventListener != null && hasAction(1) && hasClickAction) {
            clickHandler = new ClickHandler(this.context, attrMap.get(1));
        }
        // Runs the type 18 request during render so the response can dispatch before the first
        // attach.
        requestData();

        if (this.eventListener != null && hasAction(3)) {
            // Any earlier session is released before a new one replaces it, so repeated renders
            // keep at most one live session in this field.
            RatingHandler h = UgenoManager.getInstance().getRatingHandler();
            if (h != null) {
                if (this.ratingHandler != null) {
                    this.ratingHandler.release();
                }
                this.ratingHandler = h.createSession(context, this);
                this.ratingHandler.setFontSize(fontSize);
                this.ratingHandler.show();
                this.ratingHandler.setListener(new RatingHandler.Listener() {
                    @Override
                    public void onRatingChanged(int rating) {
                        // The session is released on every rating change. The type 3 action
                        // dispatches only for rating 1, and only while the view is shown and
                        // eventListener is still set.
                        getRatingHandler(BaseView.this).release();
                        if (!BaseView.this.view.isShown()) {
                            return;
                        }
                        final ActionHandler listener = BaseView.this.eventListener;
                        if (listener == null) {
                            return;
                        }
                        if (rating == 1) {
                            listener.dispatch(BaseView.this.attrMap.get(3), BaseView.this, BaseView.this);
                        }
                    }
                });
            }
        }

        // Type 9 builds a RefreshTimer that reports to eventListener; onAttachedToWindow starts
        // it.
        if (this.eventListener != null && hasAction(9)) {
            refreshTimer = new RefreshTimer(this.context, attrMap.get(9), this);
            refreshTimer.setListener(this.eventListener);
        }

        // Unlike the other handlers this one does not check eventListener, so the timer can be
        // handed a null handler.
        if (hasAction(10)) {
            touchHandler = new DelayedActionTimer(this.context, attrMap.get(10), this);
            touchHandler.setActionHandler(eventListener);
        }
    }

    /**
     * Sends the type 18 action. A field of the node's JSON is resolved as a template against
     * dataJson and written back under another key before dispatch. A JSONException on that write
     * is ignored and dispatch still happens.
     */
    private void requestData() {
        if (eventListener == null) {
            return;
        }
        if (!hasAction(18)) {
            return;
        }
        ComponentNode node = attrMap.get(18);
        if (node == null) {
            return;
        }
        JSONObject json = node.getJson();
        if (json != null) {
            String dataKey = json.optString(NativeDecoder.decodeString(new byte[]{}, 7));
            try {
                json.put(NativeDecoder.decodeString(new byte[]{}, 122), TemplateResolver.resolveTemplate(dataKey, this.dataJson));
            } catch (JSONException ignore) {
            }
        }
        eventListener.dispatch(node, this, this);
    }

    /**
     * Static accessor so the anonymous listeners above can read the private enabled flag of the
     * outer instance.
     */
    public static boolean isClickEnabled(BaseView baseView) {
        return baseView.enabledFlag;
    }

    public static RatingHandler.Session getRatingHandler(BaseView baseView) {
        return baseView.ratingHandler;
    }

    /**
     * GradientDrawable.setCornerRadii takes eight values, an x/y pair per corner in the order
     * top-left, top-right, bottom-right, bottom-left. Example: defaultRadius 8 with only top-left
     * set to 4 gives [4,4,8,8,8,8,8,8].
     */
    private void applyCornerRadii() {
        float topLeft = radiusTopLeftSet ? radiusTopLeft : defaultRadius;
        float topRight = radiusTopRightSet ? radiusTopRight : defaultRadius;
        float bottomLeft = radiusBottomLeftSet ? radiusBottomLeft : defaultRadius;
        float bottomRight = radiusBottomRightSet ? radiusBottomRight : defaultRadius;

        float[] radii = new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
        };
        background.setCornerRadii(radii);
    }

    /**
     * Uses the current text as the view's content description; render calls it after all other
     * view setup.
     */
    private void applyContentDescription() {
        StringBuilder sb = new StringBuilder().append(text);
        view.setContentDescription(sb);
    }

    /**
     * Each transform is written only when its property was parsed, so unset ones keep the view's
     * values. rotationY is applied negated. A non-zero rotationZ is written after rotation, so it
     * wins. Example: rotation 30 and rotationZ 45 leave the view at 45.
     */
    private void applyTransforms() {
        if (translationXEnabled) {
            view.setTranslationX(translationX);
        }
        if (translationYEnabled) {
            view.setTranslationY(translationY);
        }
        if (scaleXEnabled) {
            view.setScaleX(scaleX);
        }
        if (scaleYEnabled) {
            view.setScaleY(scaleY);
        }
        if (rotationEnabled) {
            view.setRotation(rotation);
        }
        if (rotationXEnabled) {
            view.setRotationX(rotationX);
        }
        if (rotationYEnabled) {
            view.setRotationY(-rotationY);
        }
        if (alphaEnabled) {
            view.setAlpha(alpha);
        }
        float rotationZ = this.rotationZ;
        if (rotationZ != 0.0F) {
            view.setRotation(rotationZ);
        }
        // A large camera distance flattens the perspective of X/Y rotations so rotated views are
        // not visibly distorted or clipped.
        if (rotationEnabled || rotationXEnabled || rotationYEnabled) {
            view.setCameraDistance(10000.0F);
        }
    }

    /**
     * Chooses the stroke dash pattern from animationKind. For width 2 the first constant gives
     * dashes 6 long with gaps of 2, the second gives dashes 1 long with gaps of 2, and anything
     * else is solid. The width is truncated, so 2.7 draws as 2.
     */
    private void applyStroke() {
        if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 58), animationKind)) {
            background.setStroke((int) strokeWidth, borderColor, strokeWidth * 3, strokeWidth);
        } else if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 192), animationKind)) {
            background.setStroke((int) strokeWidth, borderColor, strokeWidth / 2f, strokeWidth);
        } else {
            background.setStroke((int) strokeWidth, borderColor);
        }
    }

    /**
     * Returns the cacheable flag parsed from its boolean property.
     */
    public boolean isFixed() {
        return cacheable;
    }

    public JSONObject getDataJson() {
        return dataJson;
    }

    public ActionHandler getEventListener() {
        return eventListener;
    }

    public String getWidgetId() {
        return widgetId;
    }

    /**
     * Effect values are read from the view only when it is an EffectView; other views report 0.
     * getStretch, getShine and getRubIn follow the same rule.
     */
    public float getRipple() {
        if (view instanceof EffectView) {
            return ((EffectView) view).getRipple();
        }
        return 0.0F;
    }

    public float getDefaultRadius() {
        return defaultRadius;
    }

    @Override
    public void onAttachedToWindow() {
        if (animatorSpec != null) {
            animationRunner = new ViewAnimator(view, animatorSpec);
            animationRunner.startAnimations();
        }
        if (shadowFx != null) {
            shadowFx.start();
        }
        if (borderFx != null) {
            borderFx.start();
        }
        if (contentSpec != null) {
            contentSpec.onAttach();
        }
        if (cssHandler != null) {
            cssHandler.attach();
        }
        if (touchHandler != null && hasAction(10)) {
            touchHandler.startTimer();
        }
        if (refreshTimer != null && hasAction(9)) {
            refreshTimer.start();
        }
        if (touchEvent != null) {
            touchEvent.scheduleClickReset();
        }
        lastTime = System.currentTimeMillis();
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public boolean isShadowed() {
        return hasShadow;
    }

    public boolean isContainer() {
        return container;
    }

    /**
     * Loads imageUrl asynchronously through UgenoManager's image loader. A null bitmap reports
     * failure and stops. Otherwise the listener hears success first, and the drawable is then set
     * inside a Runnable given to DensityUtils.postOnMain.
     */
    public void loadImage() {
        if (imageListener != null) {
            imageListener.onLoading();
        }
        UgenoManager.getInstance().getImageLoader().loadBitmap(loader, imageUrl, new ConfigEntry.BitmapCallback() {
            @Override
            public void onLoaded(final Bitmap imageBitmap) {
                if (imageBitmap == null) {
                    if (imageListener != null) {
                        imageListener.onImageFailed(BaseView.this, imageUrl);
                    }
                    return;
                }
                if (imageListener != null) {
                    imageListener.onImageLoaded(BaseView.this, imageUrl);
                }
                if (roundCorners) {
                    // If rounding returns null nothing is set, although onImageLoaded has already
                    // been reported.
                    Bitmap bitmap = DensityUtils.roundBitmap(context, imageBitmap, (int) cornerRadius);
                    if (bitmap != null) {
                        final Bitmap finalBitmap = bitmap;
                        DensityUtils.postOnMain(new Runnable() {
                            @Override
                            public void run() {
                                setBackgroundDrawable(new BitmapDrawable(finalBitmap));
                            }
                        });
                    }
                } else {
                    DensityUtils.postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            setBackgroundDrawable(new BitmapDrawable(imageBitmap));
                        }
                    });
                }
            }
        });
    }

    public String getText() {
        return text;
    }

    /**
     * Expects dataJson to be non-null; setData and bindData call it right after assigning
     * dataJson. A missing key yields false.
     */
    public void parseShadowFlag() {
        hasShadow = dataJson.optBoolean(NativeDecoder.decodeString(new byte[]{}, 143), false);
    }

    public float getTranslationY() {
        return this.translationY;
    }

    public Loader getLoader() {
        return loader;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public JSONObject getAnimationJson() {
        return animationJson;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Truncates the stored float; -1 and -2 survive unchanged as MATCH_PARENT and WRAP_CONTENT.
     */
    public int getHeightInt() {
        return (int) heightValue;
    }

    public int getWidthInt() {
        return (int) widthValue;
    }

    public float getRotationX() {
        return this.rotationX;
    }

    public float getStretch() {
        if (view instanceof EffectView) {
            return ((EffectView) view).getStretch();
        }
        return 0.0F;
    }

    public ActionRegistry getActionRegistry() {
        return actionRegistry;
    }

    public ContainerNode getParentFactory() {
        return parentFactory;
    }

    /**
     * Each side uses its own value when set, else paddingAll. Example: paddingAll 10 with only the
     * left set to 4 gives setPadding(4, 10, 10, 10). Values are truncated to whole pixels.
     */
    public void applyPadding() {
        float left = paddingLeftSet ? paddingLeft : paddingAll;
        float right = paddingRightSet ? paddingRight : paddingAll;
        float top = paddingTopSet ? paddingTop : paddingAll;
        float bottom = paddingBottomSet ? paddingBottom : paddingAll;

        view.setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * True exactly when aspectRatio is positive, the same test onMeasure uses before resizing.
     */
    public boolean hasRadius() {
        return aspectRatio > 0.0F;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                break;
        }
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        if (hasAction(17) && event.getAction() == MotionEvent.ACTION_DOWN && eventListener != null) {
            eventListener.dispatch(attrMap.get(17), this, this);
        }
        if (hasAction(1) && hasClickAction) {
            if (eventListener != null && clickHandler != null) {
                return clickHandler.onTouch(eventListener, this, event);
            }
        }
        // A TouchHandler, when present, returns here, so cssHandler gets no touch events in that
        // case.
        if (eventListener != null && touchEvent != null) {
            return touchEvent.onTouch(eventListener, this, event, isShadowed());
        }
        if (cssHandler != null) {
            return cssHandler.onTouch(event);
        }
        return false;
    }

    public float getTranslationX() {
        return this.translationX;
    }

    public NodeTree.Node getClickAction() {
        return clickAction;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    /**
     * Replaces the data without re-resolving animationJson; use bindData when the properties
     * should follow the new data.
     */
    public void setData(JSONObject dataJson) {
        this.dataJson = dataJson;
        parseShadowFlag();
    }

    public boolean isClipping() {
        return this.clippingFlag;
    }

    public float getShine() {
        if (view instanceof EffectView) {
            return ((EffectView) view).getShine();
        }
        return 0.0F;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getRotationZ() {
        return this.rotationZ;
    }

    public float getRubIn() {
        if (view instanceof EffectView) {
            return ((EffectView) view).getRubIn();
        }
        return 0.0F;
    }

    public T getView() {
        return view;
    }

    /**
     * Resolves every animationJson template against the new data and applies it both to this node
     * and to the parent's layout builder. The builder then yields the layout params. Finally
     * extraData is merged: containers get it nested in a new object under one key, other nodes get
     * it directly under another.
     */
    public void bindData(JSONObject dataJson) {
        this.dataJson = dataJson;
        parseShadowFlag();
        JSONObject animationJson = this.animationJson;
        if (animationJson == null) {
            // With no animationJson the method stops here, so neither layout params nor extraData
            // are updated.
            return;
        }
        Iterator<String> keys = animationJson.keys();
        ContainerNode.LayoutAttributes layoutSpec = null;
        ContainerNode<ViewGroup> parentFactory = this.parentFactory;
        // The instanceof test also rejects a null parent, leaving layoutSpec null for roots.
        if (parentFactory instanceof ContainerNode) {
            layoutSpec = parentFactory.initActions();
        }
        while (keys.hasNext()) {
            String key = keys.next();
            String value = TemplateResolver.resolveTemplate(this.animationJson.optString(key), dataJson);
            applyProperty(key, value);
            if (layoutSpec != null) {
                layoutSpec.setAttribute(context, key, value);
            }
        }
        if (layoutSpec != null) {
            setLayoutParams(layoutSpec.toLayoutParams());
        }
        if (extraData != null && this.dataJson != null) {
            try {
                if (isContainer()) {
                    JSONObject object = new JSONObject();
                    object.put(NativeDecoder.decodeString(new byte[]{}, 132), extraData);
                    this.dataJson.put(NativeDecoder.decodeString(new byte[]{}, 130), object);
                    return;
                }
                this.dataJson.put(NativeDecoder.decodeString(new byte[]{}, 170), extraData);
            } catch (JSONException e) {
                Logger2.logThrowable(e);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (animationRunner != null) {
            animationRunner.cancelAnimations();
        }
        if (shadowFx != null) {
            shadowFx.stop();
        }
        if (borderFx != null) {
            borderFx.stop();
        }
        if (contentSpec != null) {
            contentSpec.onDetach();
        }
        if (ratingHandler != null) {
            ratingHandler.release();
        }
    }

    public float getRotationY() {
        return this.rotationY;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Deprecated
    public void releaseTouchEvent() {
        if (touchEvent != null) {
            // Clears the down position stored in the TouchHandler, if one was created.
            touchEvent.resetDownPosition();
        }
    }

    /**
     * With no URL it paints the gradient or the solid color. A URL with a given prefix is treated
     * as a raw resource whose name is the rest of the string, decoded synchronously. Any other URL
     * goes to the asynchronous loadImage.
     */
    public void applyBackground() {
        if (TextUtils.isEmpty(imageUrl)) {
            if (useGradient) {
                setBackgroundSpec(gradient);
            } else {
                background.setColor(backgroundColor);
                setBackgroundColor(backgroundColor);
            }
        } else {
            if (this.imageUrl.startsWith(NativeDecoder.decodeString(new byte[]{}, 180))) {
                String rawName = this.imageUrl.replace(NativeDecoder.decodeString(new byte[]{}, 219), "");
                try {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // ARGB_4444 keeps an alpha channel for the transparent rounded corners;
                    // RGB_565 has none and uses two bytes per pixel.
                    option.inPreferredConfig = roundCorners ? Bitmap.Config.ARGB_4444 :
                            Bitmap.Config.RGB_565;
                    option.inPurgeable = true;
                    option.inInputShareable = true;
                    InputStream is = context.getResources().openRawResource(ResourceUtils.getRawId(context, rawName));
                    final Bitmap bitmap = BitmapFactory.decodeStream(is, null, option);

                    BitmapDrawable drawable;
                    if (roundCorners) {
                        Bitmap rounded = DensityUtils.roundBitmap(this.context, bitmap, (int) cornerRadius);
                        if (rounded != null) {
                            drawable = new BitmapDrawable(this.context.getResources(), rounded);
                        } else {
                            // Falls back to the unrounded bitmap when rounding returns null.
                            drawable = new BitmapDrawable(this.context.getResources(), bitmap);
                        }
                    } else {
                        drawable = new BitmapDrawable(this.context.getResources(), bitmap);
                    }
                    this.setBackgroundDrawable(drawable);
                } catch (Throwable e) {
                }
            } else {
                loadImage();
            }
        }
    }

    /**
     * createView runs inside this constructor, before any subclass field initializers, so an
     * override must not depend on subclass fields.
     */
    public BaseView(Context context, ContainerNode<ViewGroup> parentFactory) {
        this.context = context;
        this.parentFactory = parentFactory;
        this.attrMap = new HashMap<>();
        this.background = new GradientDrawable();
        this.view = createView();
    }

    /**
     * Maps the scale-type text to an ImageView.ScaleType by hash then exact match, and also stores
     * the result in scaleType. Unknown values, including empty text, give FIT_XY. The argument
     * must not be null because hashCode is called on it.
     */
    private ImageView.ScaleType parseScaleType(String scaleTP) {
        int hashCode = scaleTP.hashCode();
        int index;
        if (hashCode != -1364013995) {
            if (hashCode != 101393) {
                if (hashCode == 3062416
                        && scaleTP.equals(NativeDecoder.decodeString(new byte[]{}, 111))) {
                    index = 1;
                } else {
                    index = -1;
                }
            } else if (scaleTP.equals(NativeDecoder.decodeString(new byte[]{}, 58))) {
                index = 0;
            } else {
                index = -1;
            }
        } else if (scaleTP.equals(NativeDecoder.decodeString(new byte[]{}, 216))) {
            index = 2;
        } else {
            index = -1;
        }
        switch (index) {
            case 0:
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case 1:
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case 2:
                scaleType = ImageView.ScaleType.CENTER;
                break;
            default:
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
        }
        return scaleType;
    }

    /**
     * Checks the single shadow task first. When a border group exists its answer is returned even
     * if null, and the group decides whether the name matches.
     */
    public Task findTaskByName(String name) {
        if (shadowFx != null && TextUtils.equals(name, shadowFx.getTaskName())) {
            return shadowFx;
        }
        if (borderFx != null) {
            return borderFx.findTask(name);
        }
        return null;
    }

    public void setAnimationJson(JSONObject animationJson) {
        this.animationJson = animationJson;
    }

    /**
     * The base class only checks its own text; the name suggests container subclasses search their
     * children.
     */
    public BaseView<T> findByText(String text) {
        return findByTextExact(text);
    }

    /**
     * Empty keys and a missing cssHandler both give null rather than an empty list.
     */
    public List<BaseInteraction> getCssEvents(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (cssHandler != null) {
            return cssHandler.getInteractions(key);
        }
        return null;
    }

    /**
     * Resets the shared drawable to a rectangle and reapplies the current radii and stroke, so
     * changes to those fields show up on the next call.
     */
    public void setBackgroundColor(int color) {
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);

        applyCornerRadii();
        applyStroke();

        view.setBackground(background);
    }

    @Override
    public void onStart() {
        if (contentSpec != null && !detachedFlag) {
            detachedFlag = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void render() {
        applyBackground();
        applyPadding();
        setVisibility(visibility);
        applyTransforms();
        initActions();
        if (cssHandler != null) {
            cssHandler.prepare();
            cssHandler.bindViews();
            cssHandler.bindEvents();
        }
        view.setOnTouchListener(this);
        applyContentDescription();
        // The parent exists only if the view is already added, so parent clipping is skipped for a
        // view rendered before insertion.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.setClipChildren(!clipChildren);
        }
        if (shadowFx != null) {
            shadowFx.prepare();
        }
        if (borderFx != null) {
            borderFx.prepareTasks();
        }
        if (cssHandler != null) {
            cssHandler.applyInitialState();
        }
        if (eventListener != null && hasAction(22)) {
            eventListener.dispatch(attrMap.get(22), this, this);
        }
    }

    /**
     * Empty text gives true; only the one constant gives false, which render turns into clipping
     * on the parent.
     */
    private boolean parseClipChildren(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return !TextUtils.equals(value, NativeDecoder.decodeString(new byte[]{}, 57));
    }

    /**
     * Containers resize through ContainerView: the view itself if it is one, else its parent. Any
     * other parent type is left unchanged. Other nodes edit their current LayoutParams, which must
     * already exist.
     */
    public void setWidth(int width) {
        if (isContainer()) {
            if (view instanceof ContainerView) {
                ((ContainerView) view).setWidth(width);
                return;
            }
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup instanceof ContainerView) {
                ((ContainerView) viewGroup).setChildWidth(this.view, width);
            }
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * The base class matches a name only against its own effect tasks.
     */
    public BaseView<T> findByName(String name) {
        if (findTaskByName(name) != null) {
            return this;
        }
        return null;
    }

    public void setContainerFlag(boolean container) {
        this.container = container;
    }

    @Override
    public void onStop() {
        if (contentSpec != null && !stoppedFlag) {
            stoppedFlag = true;
        }
    }

    public BaseView<T> findByNameLoose(String name) {
        return findByName(name);
    }

    public BaseView<T> findByTagName(String tag) {
        return findByTagId(tag);
    }

    /**
     * Same routing as setWidth, applied to height.
     */
    public void setHeight(int height) {
        if (isContainer()) {
            if (view instanceof ContainerView) {
                ((ContainerView) view).setHeight(height);
                return;
            }
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup instanceof ContainerView) {
                ((ContainerView) viewGroup).setChildHeight(this.view, height);
            }
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public void setContentSpec(ContentSpec spec) {
        this.contentSpec = spec;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setPressed(boolean pressed) {
        if (contentSpec != null) {
            contentSpec.setPressed(pressed);
        }
    }

    /**
     * True whenever the type has an entry, even one holding a null node.
     */
    public boolean hasAction(int type) {
        return attrMap != null && attrMap.containsKey(type);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setHasClickAction(boolean hasAction) {
        this.hasClickAction = hasAction;
    }

    public void setEventListener(ActionHandler listener) {
        this.eventListener = listener;
    }

    /**
     * A ContainerView parent applies child visibility itself; any other parent, or none, has the
     * view updated directly.
     */
    public void setVisibility(int visibility) {
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup instanceof ContainerView) {
            ((ContainerView) viewGroup).setChildVisibility(view, visibility);
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Android Q and later accept explicit color offsets. Older versions space the colors evenly,
     * so offsets such as 0, 0.2 and 1 act like 0, 0.5 and 1 there.
     */
    public void setBackgroundSpec(ColorUtils.ColorGradient gradient) {
        if (gradient == null) {
            return;
        }
        background.setShape(GradientDrawable.RECTANGLE);
        if (gradient != null) {
            background.setOrientation(gradient.orientation);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                background.setColors(gradient.colors, gradient.offsets);
            } else {
                background.setColors(gradient.colors);
            }
        }

        applyCornerRadii();
        applyStroke();
        view.setBackground(background);
    }

    /**
     * Returns this node only when widgetId is non-empty and equals the tag exactly.
     */
    public BaseView<T> findByTagId(String tag) {
        if (!TextUtils.isEmpty(widgetId) && TextUtils.equals(widgetId, tag)) {
            return this;
        }
        return null;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    /**
     * Turns an action property into an attrMap entry. The key maps to a type through AttrType and
     * the value must be JSON, otherwise nothing is stored. Type 3 also sets fontSize from a
     * template; a non-numeric result such as "abc" gives 12. Unless eventListener is an
     * AbstractRenderTask that can render, parseEvent also links next and parent nodes.
     */
    public void applyAttribute(String key, String value) {
        if (!TextUtils.isEmpty(value) && attrMap != null) {
            try {
                int typeValue = AttrType.fromName(key).getType();
                ComponentNode cNode = new ComponentNode();
                cNode.setLevel(typeValue);
                cNode.setStyle(this);
                JSONObject attr = new JSONObject(value);
                if (typeValue == 3) {
                    String dataKey = attr.optString(NativeDecoder.decodeString(new byte[]{}, 7));
                    try {
                        this.fontSize = Float.parseFloat(TemplateResolver.resolveTemplate(dataKey, this.dataJson));
                    } catch (NumberFormatException ignore) {
                        this.fontSize = 12.0F;
                    }
                }
                if (!(eventListener instanceof AbstractRenderTask)) {
                    parseEvent(typeValue, attr, cNode);
                    return;
                }
                if (!((AbstractRenderTask) eventListener).canRender()) {
                    parseEvent(typeValue, attr, cNode);
                    return;
                }
                cNode.setJson(attr);
                // Here only the raw JSON is stored, without the linked next and parent nodes.
                attrMap.put(typeValue, cNode);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Replaces the shared GradientDrawable on the view; a later setBackgroundColor or
     * setBackgroundSpec puts it back.
     */
    public void setBackgroundDrawable(Drawable bg) {
        this.view.setBackground(bg);
    }

    /**
     * Stores the params even when view is null, so applyLayoutParams can apply them once a view
     * exists.
     */
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (view != null) {
            view.setLayoutParams(params);
        }
        this.layoutParams = params;
    }

    /**
     * Reapplies the stored params, then optionally overrides width and height with the parsed
     * values, cast to int.
     */
    public void applyLayoutParams(boolean applyWidth, boolean applyHeight) {
        if (view != null) {
            setLayoutParams(layoutParams);
            if (applyWidth) {
                setWidth((int) widthValue);
            }
            if (applyHeight) {
                setHeight((int) heightValue);
            }
        }
    }

    public void setClickAction(NodeTree.Node action) {
        this.clickAction = action;
    }

    /**
     * Empty own text never matches, even against an empty query.
     */
    public BaseView<T> findByTextExact(String text) {
        if (!TextUtils.isEmpty(this.text) && TextUtils.equals(this.text, text)) {
            return this;
        }
        return null;
    }

    public void setParentFactory(ContainerNode factory) {
        this.parentFactory = factory;
    }

    public void setLoader(Loader l) {
        this.loader = l;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
        if (animationRunner != null) {
            animationRunner.setCenter(left, top);
        }
        if (shadowFx != null) {
            shadowFx.resizeTask(left, top);
        }
        if (borderFx != null) {
            borderFx.resizeTasks(left, top);
        }
    }

    /**
     * Applies one resolved property. A switch on key.hashCode picks a case, and each case confirms
     * with equals because different strings can share a hash. A match leaves the labeled block
     * with its index; a mismatch or unknown hash falls to index -1, which the second switch
     * ignores.
     */
    public void applyProperty(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Preset so the hash case that only confirms equality keeps 21 and lands on the top-left
        // radius.
        int index = 21;
        matched: {
            switch (key.hashCode()) {
                case -1964681502:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 146))) {
                        index = 18;
                        break matched;
                    }
                    break;
                case -1901681170:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 195))) {
                        index = 57;
                        break matched;
                    }
                    break;
                case -1721943862:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 223))) {
                        index = 33;
                        break matched;
                    }
                    break;
                case -1721943861:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 159))) {
                        index = 34;
                        break matched;
                    }
                    break;
                case -1501175880:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 197))) {
                        index = 11;
                        break matched;
                    }
                    break;
                case -1375815020:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 239))) {
                        index = 66;
                        break matched;
                    }
                    break;
                case -1351184668:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 159))) {
                        index = 54;
                        break matched;
                    }
                    break;
                case -1337252761:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 151))) {
                        index = 46;
                        break matched;
                    }
                    break;
                case -1337126126:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 244))) {
                        index = 48;
                        break matched;
                    }
                    break;
                case -1336288090:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 206))) {
                        index = 52;
                        break matched;
                    }
                    break;
                case -1335874424:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 226))) {
                        index = 47;
                        break matched;
                    }
                    break;
                case -1332194002:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 208))) {
                        index = 16;
                        break matched;
                    }
                    break;
                case -1291329255:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 39))) {
                        index = 60;
                        break matched;
                    }
                    break;
                case -1267206133:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 200))) {
                        index = 41;
                        break matched;
                    }
                    break;
                case -1228066334:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 25))) {
                        break matched;
                    }
                    break;
                case -1221029593:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 125))) {
                        index = 3;
                        break matched;
                    }
                    break;
                case -1081309778:
                    // The index is written before the equals test; a mismatch still breaks out of
                    // the switch and is reset to -1.
                    index = 5;
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 196))) {
                        break matched;
                    }
                    break;
                case -1044792121:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 79))) {
                        index = 9;
                        break matched;
                    }
                    break;
                case -1013407967:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 226))) {
                        index = 56;
                        break matched;
                    }
                    break;
                case -933876756:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 115))) {
                        index = 27;
                        break matched;
                    }
                    break;
                case -925180581:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 234))) {
                        index = 38;
                        break matched;
                    }
                    break;
                case -908189618:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 99))) {
                        index = 36;
                        break matched;
                    }
                    break;
                case -908189617:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 176))) {
                        index = 37;
                        break matched;
                    }
                    break;
                case -806339567:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 5))) {
                        index = 10;
                        break matched;
                    }
                    break;
                case -681357156:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 144))) {
                        index = 59;
                        break matched;
                    }
                    break;
                case -289173127:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 235))) {
                        index = 8;
                        break matched;
                    }
                    break;
                case -133587431:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 90))) {
                        index = 67;
                        break matched;
                    }
                    break;
                case 3355:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 241))) {
                        index = 0;
                        break matched;
                    }
                    break;
                case 3176990:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 164))) {
                        index = 42;
                        break matched;
                    }
                    break;
                case 3373707:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 54))) {
                        index = 1;
                        break matched;
                    }
                    break;
                case 87811796:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 133))) {
                        index = 29;
                        break matched;
                    }
                    break;
                case 90130308:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 100))) {
                        index = 13;
                        break matched;
                    }
                    break;
                case 94750088:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 96))) {
                        index = 30;
                        break matched;
                    }
                    break;
                case 105871684:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 117))) {
                        index = 44;
                        break matched;
                    }
                    break;
                case 108285963:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 252))) {
                        index = 31;
                        break matched;
                    }
                    break;
                case 109250890:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 145))) {
                        index = 35;
                        break matched;
                    }
                    break;
                case 113126854:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 63))) {
                        index = 2;
                        break matched;
                    }
                    break;
                case 202355100:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 242))) {
                        index = 14;
                        break matched;
                    }
                    break;
                case 314070383:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 39))) {
                        index = 64;
                        break matched;
                    }
                    break;
                case 320386138:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 235))) {
                        index = 53;
                        break matched;
                    }
                    break;
                case 333432965:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 198))) {
                        index = 23;
                        break matched;
                    }
                    break;
                case 529642498:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 184))) {
                        index = 61;
                        break matched;
                    }
                    break;
                case 581268560:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 108))) {
                        index = 20;
                        break matched;
                    }
                    break;
                case 588239831:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 120))) {
                        index = 22;
                        break matched;
                    }
                    break;
                case 713848971:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 90))) {
                        index = 12;
                        break matched;
                    }
                    break;
                case 722830999:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 255))) {
                        index = 24;
                        break matched;
                    }
                    break;
                case 737768677:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 2))) {
                        index = 65;
                        break matched;
                    }
                    break;
                case 741115130:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 51))) {
                        index = 25;
                        break matched;
                    }
                    break;
                case 843948038:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 196))) {
                        index = 49;
                        break matched;
                    }
                    break;
                case 975087886:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 176))) {
                        index = 7;
                        break matched;
                    }
                    break;
                case 1052832078:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 19))) {
                        index = 32;
                        break matched;
                    }
                    break;
                case 1087723621:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 116))) {
                        index = 55;
                        break matched;
                    }
                    break;
                case 1118509956:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 96))) {
                        index = 63;
                        break matched;
                    }
                    break;
                case 1151851515:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 129))) {
                        index = 58;
                        break matched;
                    }
                    break;
                case 1158381436:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 221))) {
                        index = 51;
                        break matched;
                    }
                    break;
                case 1287124693:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 45))) {
                        index = 17;
                        break matched;
                    }
                    break;
                case 1292595405:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 37))) {
                        index = 26;
                        break matched;
                    }
                    break;
                case 1301532860:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 245))) {
                        index = 28;
                        break matched;
                    }
                    break;
                case 1349188574:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 54))) {
                        index = 19;
                        break matched;
                    }
                    break;
                case 1384173149:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 83))) {
                        index = 39;
                        break matched;
                    }
                    break;
                case 1384173150:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 155))) {
                        index = 40;
                        break matched;
                    }
                    break;
                case 1384173151:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 41))) {
                        index = 43;
                        break matched;
                    }
                    break;
                case 1490730380:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 68))) {
                        index = 50;
                        break matched;
                    }
                    break;
                case 1671308008:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 16))) {
                        index = 62;
                        break matched;
                    }
                    break;
                case 1685004456:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 39))) {
                        index = 45;
                        break matched;
                    }
                    break;
                case 1941332754:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 191))) {
                        index = 4;
                        break matched;
                    }
                    break;
                case 1970934485:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 94))) {
                        index = 6;
                        break matched;
                    }
                    break;
                case 1997542747:
                    if (key.equals(NativeDecoder.decodeString(new byte[]{}, 148))) {
                        index = 15;
                        break matched;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no case matched, so unknown keys do nothing.
            index = -1;
        }
        // Second switch: converts the value for the chosen property and stores it. Most cases
        // return at once, and nothing is pushed to the view except visibility.
        switch (index) {
            case 0:
                this.text = value;
                break;
            case 1:
                this.widgetId = value;
                return;
            case 2:
                // Two constants map to MATCH_PARENT and WRAP_CONTENT; anything else is parsed as a
                // size in pixels. Marking the width as set lets onMeasure derive height from it.
                if (TextUtils.equals(value,
                        NativeDecoder.decodeString(new byte[]{}, 106))) {
                    this.widthValue = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (TextUtils.equals(value,
                        NativeDecoder.decodeString(new byte[]{}, 124))) {
                    this.widthValue = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    this.widthValue = DensityUtils.parseSize(this.context, value);
                }
                hasWidthRatio = true;
                return;
            case 3:
                // Same mapping for height; it takes effect in onMeasure only when no width was
                // set.
                if (TextUtils.equals(value,
                        NativeDecoder.decodeString(new byte[]{}, 155))) {
                    this.heightValue = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (TextUtils.equals(value,
                        NativeDecoder.decodeString(new byte[]{}, 121))) {
                    this.heightValue = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    this.heightValue = DensityUtils.parseSize(this.context, value);
                }
                hasHeightRatioFlag = true;
                return;
            case 4:
                // Three visibility states are recognised, two of the constants meaning GONE. An
                // unknown value keeps the previous visibility, which is still written to the view
                // at once.
                if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 185), value)) {
                    visibility = View.VISIBLE;
                } else if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 189), value)) {
                    visibility = View.INVISIBLE;
                } else if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 60), value)
                        || TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 38), value)) {
                    visibility = View.GONE;
                }
                view.setVisibility(visibility);
                return;
            case 5:
                // Margins are only stored here; the per-side Set flags tell a layout reader which
                // sides were given.
                margin = DensityUtils.parseSize(context, value);
                return;
            case 6:
                marginLeft = DensityUtils.parseSize(context, value);
                marginLeftSet = true;
                return;
            case 7:
                marginRight = DensityUtils.parseSize(context, value);
                marginRightSet = true;
                return;
            case 8:
                marginTop = DensityUtils.parseSize(context, value);
                marginTopSet = true;
                return;
            case 9:
                marginBottom = DensityUtils.parseSize(context, value);
                marginBottomSet = true;
                return;
            case 10:
                this.paddingAll = DensityUtils.parseSize(this.context, value);
                paddingAllSet = true;
                return;
            case 11:
                this.paddingLeft = DensityUtils.parseSize(this.context, value);
                paddingLeftSet = true;
                return;
            case 12:
                this.paddingRight = DensityUtils.parseSize(this.context, value);
                paddingRightSet = true;
                return;
            case 13:
                this.paddingTop = DensityUtils.parseSize(this.context, value);
                paddingTopSet = true;
                return;
            case 14:
                this.paddingBottom = DensityUtils.parseSize(this.context, value);
                paddingBottomSet = true;
                return;
            case 15:
                // Clipping stays on unless the value equals this one constant.
                this.clippingFlag = !TextUtils.equals(value, NativeDecoder.decodeString(new byte[]{}, 194));
                return;
            case 16:
            // Both background keys share this case; a gradient string switches to gradient mode,
            // and anything else becomes a solid color, falling back to 0.
            case 17:
                if (ColorUtils.isGradient(value)) {
                    useGradient = true;
                    gradient = ColorUtils.parseGradient(value);
                    return;
                }
                this.backgroundColor = ColorUtils.parseColor(value, 0);
                useGradient = false;
                return;
            case 18:
                // Unparseable text keeps the view enabled.
                this.enabledFlag = ValueParser.parseBoolean(value, true);
                return;
            case 19:
                this.defaultRadius = DensityUtils.parseSize(this.context, value);
                return;
            case 20:
                this.radiusBottomLeft = DensityUtils.parseSize(this.context, value);
                radiusBottomLeftSet = true;
                return;
            case 21:
                this.radiusTopLeft = DensityUtils.parseSize(this.context, value);
                radiusTopLeftSet = true;
                return;
            case 22:
                this.radiusBottomRight = DensityUtils.parseSize(this.context, value);
                radiusBottomRightSet = true;
                return;
            case 23:
                this.radiusTopRight = DensityUtils.parseSize(this.context, value);
                radiusTopRightSet = true;
                return;
            case 24:
                this.borderColor = ColorUtils.parseColor(value);
                return;
            case 25:
                this.strokeWidth = DensityUtils.parseSize(this.context, value);
                return;
            case 26:
            case 27:
                this.imageUrl = value;
                return;
            case 28:
                scaleTypeSet = true;
                scaleType = parseScaleType(value);
                return;
            case 29:
                // A value of zero or less leaves roundCorners as it was, so it does not turn
                // rounding off once enabled.
                this.cornerRadius = ValueParser.parseFloat(value, 0.0F);
                if (this.cornerRadius > 0.0F) {
                    roundCorners = true;
                    return;
                }
                break;
            case 30:
                this.tag = value;
                return;
            case 31:
                this.aspectRatio = ValueParser.parseFloat(value, 0.0F);
                return;
            // Two floats in dp converted to pixels for X and Y; parseFloats must return at least
            // two entries.
            case 32: {
                translationXEnabled = true;
                translationYEnabled = true;
                float[] sizes = TaskParser.parseFloats(value);
                this.translationX = DensityUtils.dpToPx(context, sizes[0]);
                this.translationY = DensityUtils.dpToPx(context, sizes[1]);
                return;
            }
            case 33:
                translationXEnabled = true;
                this.translationX = DensityUtils.dpToPx(context, ValueParser.parseFloat(value, 0.0F));
                return;
            case 34:
                translationYEnabled = true;
                this.translationY = DensityUtils.dpToPx(context, ValueParser.parseFloat(value, 0.0F));
                return;
            case 35: {
                // Scale factors are used as given, with no unit conversion.
                scaleXEnabled = true;
                scaleYEnabled = true;
                float[] values = TaskParser.parseFloats(value);
                this.scaleX = values[0];
                this.scaleY = values[1];
                return;
            }
            case 36:
                scaleXEnabled = true;
                // An unparseable single scale becomes 0, which shrinks the view along that axis.
                this.scaleX = ValueParser.parseFloat(value, 0.0F);
                return;
            case 37:
                scaleYEnabled = true;
                this.scaleY = ValueParser.parseFloat(value, 0.0F);
                return;
            case 38:
                rotationEnabled = true;
                this.rotation = ValueParser.parseFloat(value, 0.0F);
                return;
            case 39:
                rotationXEnabled = true;
                this.rotationX = ValueParser.parseFloat(value, 0.0F);
                return;
            case 40:
                rotationYEnabled = true;
                this.rotationY = ValueParser.parseFloat(value, 0.0F);
                return;
            case 41:
                alphaEnabled = true;
                // Unparseable alpha falls back to 1, fully opaque.
                this.alpha = ValueParser.parseFloat(value, 1.0F);
                return;
            case 42:
                this.extraData = JsonParser.parseJson(value, (JSONObject) null);
                return;
            case 43:
                this.rotationZ = ValueParser.parseFloat(value, 0.0F);
                return;
            // These keys are actions rather than style, so they go to applyAttribute to become
            // attrMap entries.
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                applyAttribute(key, value);
                return;
            case 58:
                // The animator spec is kept but not started until the next attach.
                animatorSpec = com.bytedance.adsdk.ugeno.model.ConfigEntry.fromJsonString(value, this);
                return;
            case 59:
                this.dataTag = value;
                return;
            case 60:
                this.cssHandler = InteractionSet.parse(this, value);
                return;
            case 61:
                this.clipChildren = parseClipChildren(value);
                return;
            case 62:
                cacheable = ValueParser.parseBoolean(value, false);
                return;
            case 63:
                // Builds a single effect task from a JSON object, resolving it against dataJson.
                // Invalid JSON is logged and keeps any earlier shadowFx.
                try {
                    TaskConfig config = TaskParser.parseTask(new JSONObject(value), dataJson);
                    shadowFx = new Task(context, this, config);
                    return;
                } catch (JSONException e) {
                    Logger2.logThrowable(e);
                    return;
                }
            case 64: {
                // A border group is created only for a non-empty task list; otherwise any earlier
                // group stays.
                List<TaskConfig> tasks = TaskParser.parseTasks(value, dataJson);
                if (tasks != null && !tasks.isEmpty()) {
                    borderFx = new TaskGroup(context, this, tasks);
                    return;
                }
                break;
            }
            case 65:
                this.animationKind = value;
                return;
            case 66:
                this.shadowOffset = ValueParser.parseFloat(value, 0.0F);
                return;
            case 67:
                this.shadowRadius = ValueParser.parseFloat(value, 0.0F);
                break;
            default:
                break;
        }
    }

    /**
     * Walks parentFactory links upward to the top ContainerNode that has no parent. The chain must
     * end at a ContainerNode, because a parentless node of another kind makes the next call
     * receive null.
     */
    public BaseView findRootView(BaseView parentFactory) {
        if (parentFactory.getParentFactory() == null && parentFactory instanceof ContainerNode) {
            return parentFactory;
        }
        return findRootView(parentFactory.getParentFactory());
    }

    @Deprecated
    public void parseEvent(int event, JSONObject json, ComponentNode eNode) {
        JSONObject nextJson = json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 70));
        if (nextJson != null) {
            ComponentNode sNode = new ComponentNode();
            sNode.setJson(nextJson);
            sNode.setStyle(this);
            eNode.setNext(sNode);
        }
        JSONObject parentJson = json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 159));
        if (parentJson != null) {
            ComponentNode pNode = new ComponentNode();
            pNode.setJson(parentJson);
            pNode.setStyle(this);
            eNode.setParent(pNode);
        }
        eNode.setJson(json);
        attrMap.put(event, eNode);
    }

    @Override
    public int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0.0F) {
            if (hasWidthRatio) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                if (aspectRatio != 0.0F) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), View.MeasureSpec.EXACTLY);
                }
            } else if (hasHeightRatioFlag) {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                if (aspectRatio != 0.0F) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height * aspectRatio), View.MeasureSpec.EXACTLY);
                }
            }
        }
        // Only records the first measure while contentSpec is present.
        if (contentSpec != null && !measuredFlag) {
            measuredFlag = true;
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    @Override
    public void onLayoutChanged(int left, int top, int right, int bottom) {
        if (contentSpec != null && !layoutFlag) {
            layoutFlag = true;
        }
    }

    @Override
    public void drawRipple(Canvas canvas, RippleState state) {
        if (animationRunner != null) {
            animationRunner.drawRipple(canvas, state);
        }
    }

    @Override
    public void drawBelow(Canvas canvas) {
        if (shadowFx != null) {
            shadowFx.drawTask(canvas);
        }
        if (borderFx != null) {
            borderFx.drawTasks(canvas);
        }
    }

    @Override
    public void onDispatchEvent(ComponentNode node) {
        if (node == null || node.getJson() == null) {
            return;
        }
        if (ratingHandler != null) {
            ratingHandler.release();
        }
        JSONObject json = node.getJson();
        if (TextUtils.equals(json.optString(NativeDecoder.decodeString(new byte[]{}, 121)),
                NativeDecoder.decodeString(new byte[]{}, 88))) {
            String hideKey = json.optString(NativeDecoder.decodeString(new byte[]{}, 95));
            this.setVisibility(View.GONE);
            // findRootView requires the parent chain to end at a ContainerNode.
            parentView = (ContainerNode) findRootView(this);
            if (!TextUtils.isEmpty(hideKey) && parentView != null) {
                BaseView findVew = parentView.findByText(hideKey);
                if (findVew != null) {
                    findVew.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setActionRegistry(ActionRegistry registry) {
        this.actionRegistry = registry;
    }

    /**
     * Each matching interaction gets cssHandler as its config right before it handles the
     * forwarded arguments; unknown or empty names do nothing.
     */
    public void notifyEvent(String eventName, Object... args) {
        List<BaseInteraction> events = getCssEvents(eventName);
        if (events != null && !events.isEmpty()) {
            for (BaseInteraction interaction : events) {
                interaction.setConfig(cssHandler);
                interaction.handleEvent(args);
            }
        }
    }

    /**
     * Does nothing until a css property has created cssHandler, so call it after the properties
     * are applied.
     */
    public void setCssListener(CssListener listener) {
        if (cssHandler != null) {
            cssHandler.setListener(listener);
        }
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /**
     * Base implementation returns null, leaving view null; subclasses supply the real view here.
     */
    public T createView() {
        return null;
    }

    /**
     * Called on ACTION_DOWN before any listener or handler sees the event; empty in the base
     * class.
     */
    public void onTouchDown() {
    }

    /**
     * Called on both ACTION_UP and ACTION_CANCEL, so cancelled gestures also reset state.
     */
    public void onTouchUp() {
    }

    private NodeTree.Node nodeInfo;
    private boolean strict;
    private boolean hidden;
    private RenderCounter renderCounter;

    public void setNodeInfo(NodeTree.Node nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Stores the counter only; nothing in this class reads it.
     */
    public void setRenderCounter(RenderCounter renderCounter) {
        this.renderCounter = renderCounter;
    }

    /**
     * Same result as getRubIn; getRipple2, getShine2 and getStretch2 likewise return their plain
     * counterparts.
     */
    public float getRubIn2() {
        return getRubIn();
    }

    public float getRipple2() {
        return getRipple();
    }

    public float getShine2() {
        return getShine();
    }

    public float getStretch2() {
        return getStretch();
    }
}
