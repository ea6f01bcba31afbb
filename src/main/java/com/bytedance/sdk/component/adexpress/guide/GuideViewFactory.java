/*
 * Assembles nine separate hint layouts in code. Each static method takes only a Context, creates a
 * new view tree, places children with RelativeLayout rules or LinearLayout order, loads images and
 * colors using names from StringDecryptor or NativeDecoder, and returns the unattached root. The
 * class has no fields, so calls share no state and can run in any order, and each call returns new
 * views. Some builders reuse the same id values for views of the same type: the hand and shake
 * guides share four ids and the portrait hint and title card share six, so code that finds
 * children by id can handle each pair the same way. Most sizes and margins pass through
 * DensityUtils.dp, while text sizes use SP or DIP units and several shadow layers use raw pixel
 * floats.
 */
package com.bytedance.sdk.component.adexpress.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.lottie.LottieAnimationView;
import com.bytedance.sdk.component.adexpress.util.ShapeUtils;
import com.bytedance.sdk.component.adexpress.widget.FlowLightView;
import com.bytedance.sdk.component.utils.DensityUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;

import app.common.text.StringDecryptor;

/**
 * Builds the guide view hierarchies in code; views are identified by fixed ids.
 */
public class GuideViewFactory {
   /**
    * Builds a full-size RelativeLayout around a 14 by 100 hand image with id 2097610732. A ring, a
    * finger and a finger line are positioned against that image, and two text lines are stacked
    * below it. The ring and finger start fully transparent and the line starts with zero height,
    * so as built only the hand and the first text show.
    */
   public static View createHandGuide(Context context) {
         RelativeLayout handLayout = new RelativeLayout(context);
         // -1 is MATCH_PARENT and -2 is WRAP_CONTENT in ViewGroup.LayoutParams, so this root fills
         // whatever parent it is added to. Clipping is turned off so that children pushed past its
         // bounds by negative margins still draw.
         handLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
         handLayout.setGravity(Gravity.CENTER_VERTICAL);
         handLayout.setClipChildren(false);


         ImageView ringView = new ImageView(context);
         ringView.setId(2097610735);
         RelativeLayout.LayoutParams ringParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 36.0f),
                    DensityUtils.dp(context, 36.0f)
           );
         ringParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         // ALIGN_BOTTOM names an id whose view is added later. RelativeLayout resolves sibling
         // rules at layout time, so the order of the addView calls below only sets drawing order,
         // not placement.
         ringParams.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
         // The negative bottom margin puts the ring's bottom edge 24 below the hand's bottom edge
         // (before DensityUtils.dp), so the ring hangs around the lower end of the hand rather
         // than sitting inside it.
         ringParams.setMargins(0, 0, 0, DensityUtils.dp(context, -24.0f));
         ringView.setLayoutParams(ringParams);
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 11), (View) ringView);
         // Alpha 0 keeps the ring invisible while it is still measured and laid out, unlike GONE,
         // so its space is already reserved.
         ringView.setAlpha(0.0f);


         ImageView fingerView = new ImageView(context);
         fingerView.setId(2097610734);
         RelativeLayout.LayoutParams fingerParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 67.0f),
                    DensityUtils.dp(context, 51.0f)
           );
         fingerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         // RIGHT_OF puts the finger's left edge at the hand's right edge. The -7 left margin then
         // pulls it back over the hand, and the -20 bottom margin drops it below the hand's
         // bottom.
         fingerParams.addRule(RelativeLayout.RIGHT_OF, 2097610732);
         fingerParams.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
         fingerParams.setMargins(DensityUtils.dp(context, -7.0f), 0, 0, DensityUtils.dp(context, -20.0f));
         fingerView.setLayoutParams(fingerParams);
         ResourceUtils.loadImage(context, NativeDecoder.decodeString(new byte[]{}, 201), (View) fingerView);
         fingerView.setAlpha(0.0f);


         ImageView fingerLineView = new ImageView(context);
         fingerLineView.setId(2097610733);
         RelativeLayout.LayoutParams fingerLineParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 10.0f),
                    0
           );
         fingerLineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         fingerLineParams.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
         fingerLineView.setLayoutParams(fingerLineParams);
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 230), (View) fingerLineView);



         ImageView handView = new ImageView(context);
         // The ring, finger, line and first text all anchor to this id. Changing it means changing
         // every ALIGN_BOTTOM, RIGHT_OF and BELOW rule that names 2097610732.
         handView.setId(2097610732);
         RelativeLayout.LayoutParams handParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 14.0f),
                    DensityUtils.dp(context, 100.0f)
           );
         handParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         handView.setLayoutParams(handParams);
         ResourceUtils.loadImage(context, NativeDecoder.decodeString(new byte[]{}, 31), (View) handView);


         TextView guideText = new TextView(context);
         guideText.setId(2097610731);
         RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
           );
         // The first text sits below the hand and the second sits below the first, so the two
         // lines stack under the hand in that order.
         textParams.addRule(RelativeLayout.BELOW, 2097610732);
         guideText.setLayoutParams(textParams);
         guideText.setTextColor(Color.WHITE);
         // This text comes from a decoded string set directly. createPortraitHint instead looks
         // its texts up as string resources.
         guideText.setText(NativeDecoder.decodeString(new byte[]{}, 178));
         guideText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
         // setShadowLayer takes radius, dx and dy in pixels, which is why they pass through
         // DensityUtils.dp. Color.parseColor throws IllegalArgumentException if the decoded string
         // is not a recognised color format, and that aborts the whole build.
         guideText.setShadowLayer(DensityUtils.dp(context, 4.0f),
                DensityUtils.dp(context, 3.0f),
                DensityUtils.dp(context, 3.0f),
                Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 240)));
         guideText.setGravity(Gravity.CENTER_HORIZONTAL);


         TextView guideText2 = new TextView(context);
         guideText2.setId(2097610730);
         RelativeLayout.LayoutParams text2Params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
           );
         text2Params.addRule(RelativeLayout.BELOW, 2097610731);
         guideText2.setLayoutParams(text2Params);
         guideText2.setTextColor(Color.WHITE);
         guideText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
         guideText2.setShadowLayer(DensityUtils.dp(context, 4.0f),
                DensityUtils.dp(context, 3.0f),
                DensityUtils.dp(context, 3.0f),
                Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 219)));
         guideText2.setGravity(Gravity.CENTER_HORIZONTAL);

         // Children draw in the order they are added. The hand and texts, added last, therefore
         // draw over the ring, finger and line wherever they overlap.
         handLayout.addView(ringView);
         handLayout.addView(fingerView);
         handLayout.addView(fingerLineView);
         handLayout.addView(handView);
         handLayout.addView(guideText);
         handLayout.addView(guideText2);

         return handLayout;
   }

   /**
    * Builds a wrap-content vertical column: two invisible text lines, a centered container holding
    * a 60-square image, and two white description lines whose text is read from string resources.
    * Ids 2097610723 through 2097610728 carry the same view types as in createTitleCard. However,
    * 2097610726 is a direct child of the column here, while in createTitleCard it sits inside the
    * framed container.
    */
   public static View createPortraitHint(Context context) {
         LinearLayout portraitHintContainer = new LinearLayout(context);
         portraitHintContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         portraitHintContainer.setOrientation(LinearLayout.VERTICAL);


         TextView topText = new TextView(context);
         topText.setId(2097610726);
         LinearLayout.LayoutParams topTextParams = new LinearLayout.LayoutParams(-2, -2);
         topTextParams.gravity = Gravity.CENTER;
         topTextParams.setMargins(0, DensityUtils.dp(context, 12.0f), 0, 0);
         topText.setLayoutParams(topTextParams);
         // INVISIBLE rather than GONE keeps this 18-size line and its 12 top margin in the
         // measured height. Switching it to VISIBLE therefore does not shift the views below.
         topText.setVisibility(View.INVISIBLE);
         topText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
         portraitHintContainer.addView(topText);


         TextView topText1 = new TextView(context);
         topText1.setId(2097610728);
         LinearLayout.LayoutParams topText1Params = new LinearLayout.LayoutParams(-2, -2);
         topText1Params.gravity = Gravity.CENTER;
         topText1.setLayoutParams(topText1Params);
         topText1.setVisibility(View.INVISIBLE);
         topText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
         portraitHintContainer.addView(topText1);

         LinearLayout ivContainer = new LinearLayout(context);
         ivContainer.setId(2097610727);
         LinearLayout.LayoutParams ivContainerParams = new LinearLayout.LayoutParams(-2, -2);
         ivContainerParams.gravity = Gravity.CENTER;
         ivContainer.setLayoutParams(ivContainerParams);

         // The inner container's own gravity centers the image inside it, while the params'
         // gravity centers the container within the outer column.
         ivContainer.setGravity(Gravity.CENTER);
         ivContainer.setOrientation(LinearLayout.VERTICAL);
         portraitHintContainer.addView(ivContainer);

         ImageView rotationView = new ImageView(context);
         rotationView.setId(2097610725);
         rotationView.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtils.dp(context, 60.0f),
                    DensityUtils.dp(context, 60.0f)
           ));
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 80), rotationView);
         ivContainer.addView(rotationView);


         TextView descText = new TextView(context);
         descText.setId(2097610724);
         LinearLayout.LayoutParams descTextParams = new LinearLayout.LayoutParams(-2, -2);
         descTextParams.gravity = Gravity.CENTER;
         descTextParams.setMargins(0, DensityUtils.dp(context, 12.0f), 0, 0);
         descText.setLayoutParams(descTextParams);
         descText.setSingleLine(true);
         // The value from getStringResId goes straight to getString. If it is not a valid string
         // resource id, getString throws Resources.NotFoundException, and nothing here catches it.
         descText.setText(context.getString(ResourceUtils.getStringResId(context, NativeDecoder.decodeString(new byte[]{}, 24))));
         descText.setTextColor(Color.WHITE);
         // Unlike createHandGuide, these shadow values are raw pixels and do not pass through
         // DensityUtils.dp.
         descText.setShadowLayer(4.0f, 3.0f, 3.0f, Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 217)));
         descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
         portraitHintContainer.addView(descText);


         TextView descText1 = new TextView(context);
         descText1.setId(2097610723);
         LinearLayout.LayoutParams descText1Params = new LinearLayout.LayoutParams(-2, -2);
         descText1Params.gravity = Gravity.CENTER;
         descText1Params.setMargins(0, DensityUtils.dp(context, 12.0f), 0, 0);
         descText1.setLayoutParams(descText1Params);
         descText1.setShadowLayer(4.0f, 3.0f, 3.0f, Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 140)));
         descText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
         // Uses the same resource lookup as the line above, with a different decoded name and a 14
         // text size.
         descText1.setText(context.getString(ResourceUtils.getStringResId(context, NativeDecoder.decodeString(new byte[]{}, 87))));
         descText1.setTextColor(Color.WHITE);
         portraitHintContainer.addView(descText1);
         return portraitHintContainer;
   }

   /**
    * Builds a wrap-content horizontal row. The container itself is handed to loadImage, and it
    * holds an image followed by a label with id 2097610747 that gets no text here.
    */
   public static View createLinkBar(Context context) {
         LinearLayout linkBarContainer = new LinearLayout(context);
         linkBarContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 28), linkBarContainer);
         // The row is wrap-content, so its size is the image plus the label plus 38 of padding on
         // each side horizontally and 20 vertically.
         linkBarContainer.setPadding(DensityUtils.dp(context, 38.0f), DensityUtils.dp(context, 20.0f), DensityUtils.dp(context, 38.0f), DensityUtils.dp(context, 20.0f));
         linkBarContainer.setGravity(Gravity.CENTER);
         linkBarContainer.setOrientation(LinearLayout.HORIZONTAL);


         ImageView linkImage = new ImageView(context);
         linkImage.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 15), (View) linkImage);


         TextView linkText = new TextView(context);
         linkText.setId(2097610747);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
         // The 8 left margin separates the label from the image. The image has no id, so the
         // label's id is the only handle into this row.
         params.setMargins(DensityUtils.dp(context, 8.0f), 0, 0, 0);
         linkText.setLayoutParams(params);
         linkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
         linkText.setTextColor(Color.WHITE);


         linkBarContainer.addView(linkImage);
         linkBarContainer.addView(linkText);
         return linkBarContainer;
   }

   /**
    * Builds a wrap-content layout with a 247 by 56 bar and a caption below it. Inside the bar, a
    * FlowLightView stretches between a left image and a right image.
    */
   public static View createFlowLightButton(Context context) {
         RelativeLayout flowLightLayout = new RelativeLayout(context);
         flowLightLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));


         RelativeLayout buttonPaddingLayout = new RelativeLayout(context);
         buttonPaddingLayout.setId(2097610746);
         RelativeLayout.LayoutParams paddingParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 247.0f),
                    DensityUtils.dp(context, 56.0f)
           );
         paddingParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         buttonPaddingLayout.setLayoutParams(paddingParams);
         // The bar layout itself, not a child view, is passed to loadImage.
         ResourceUtils.loadImage(context, NativeDecoder.decodeString(new byte[]{}, 117), buttonPaddingLayout);


         ImageView mouseImage = new ImageView(context);
         mouseImage.setId(2097610745);
         RelativeLayout.LayoutParams mouseParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 48.0f),
                    DensityUtils.dp(context, 48.0f)
           );
         mouseParams.addRule(RelativeLayout.ALIGN_PARENT_START);
         mouseParams.addRule(RelativeLayout.CENTER_VERTICAL);
         mouseParams.setMargins(DensityUtils.dp(context, 4.0f), 0, 0, 0);
         mouseImage.setLayoutParams(mouseParams);
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 36), mouseImage);


         // The view is declared as View because only View methods are called on it here.
         View progressView = new FlowLightView(context);
        progressView.setId(2097610744);
         RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp(context, 24.0f));
         progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
         progressParams.setMargins(DensityUtils.dp(context, 12.0f), 0, DensityUtils.dp(context, 12.0f), 0);
         // Because START_OF the play image and END_OF the mouse image are both set, RelativeLayout
         // takes the width from those two edges and overrides MATCH_PARENT. With the numbers as
         // written, the mouse image ends at 4 + 48 = 52 and the play image starts at 247 - 4 - 48
         // = 195. With the 12 margins the view then spans 64 to 183, a width of 119.
         progressParams.addRule(RelativeLayout.START_OF, 2097610743);
         progressParams.addRule(RelativeLayout.END_OF, 2097610745);
         progressView.setLayoutParams(progressParams);


         ImageView playImage = new ImageView(context);
         // The START_OF rule above names this id, so 2097610743 must stay in step with that rule.
         playImage.setId(2097610743);
         RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 48.0f),
                    DensityUtils.dp(context, 48.0f));
         playParams.addRule(RelativeLayout.ALIGN_PARENT_END);
         playParams.addRule(RelativeLayout.CENTER_VERTICAL);


         playParams.setMarginStart(DensityUtils.dp(context, 2.0f));
         playParams.setMarginEnd(DensityUtils.dp(context, 4.0f));
         playImage.setLayoutParams(playParams);
         ResourceUtils.loadImage(context, NativeDecoder.decodeString(new byte[]{}, 179), playImage);

         buttonPaddingLayout.addView(mouseImage);
         buttonPaddingLayout.addView(progressView);
         buttonPaddingLayout.addView(playImage);


         TextView innerText = new TextView(context);
         innerText.setId(2097610742);
         RelativeLayout.LayoutParams innerTextParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
           );
         // BELOW names the bar's id 2097610746 and stacks the caption under it with a 12 gap. This
         // works only because the bar and the caption are both direct children of flowLightLayout.
         innerTextParams.addRule(RelativeLayout.BELOW, 2097610746);
         innerTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         innerTextParams.setMargins(0, DensityUtils.dp(context, 12.0f), 0, 0);
         innerText.setLayoutParams(innerTextParams);
         innerText.setTextColor(Color.WHITE);
         // Here the radius and offsets pass through DensityUtils.dp. The color is parsed from a
         // decoded string, and a bad format throws IllegalArgumentException.
         innerText.setShadowLayer(DensityUtils.dp(context, 3.0f),
                DensityUtils.dp(context, 3.0f),
                DensityUtils.dp(context, 3.0f),
                Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 26)));


         flowLightLayout.addView(buttonPaddingLayout);
         flowLightLayout.addView(innerText);
         return flowLightLayout;
   }

   /**
    * Builds a full-size layout whose bottom-center gravity pins a 100-high column to its lower
    * edge. The column holds three overlapping chevron images, a weighted spacer and a text line
    * with id 2097610748 at the bottom.
    */
   public static View createSwipeHint(Context context) {
         LinearLayout swipeHintLayout = new LinearLayout(context);
         swipeHintLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
         swipeHintLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


         LinearLayout swipeContent = new LinearLayout(context);
         swipeContent.setLayoutParams(new LinearLayout.LayoutParams(
                    -1,
                    DensityUtils.dp(context, 100.0f)
           ));
         swipeContent.setGravity(Gravity.CENTER);
         swipeContent.setOrientation(LinearLayout.VERTICAL);

         FrameLayout swipeAnimationLayout = new FrameLayout(context);
         swipeAnimationLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    -1,
                    -2
           ));


         // The three chevrons share a 19 by 15 size and horizontal centering inside one
         // FrameLayout. Top margins of 0, 7 and 14 stagger them by 7 each, so each pair of
         // neighbours overlaps by 8. The frame wraps to the lowest one, 14 + 15 = 29 in the
         // numbers as written.
         ImageView firstChevron = new ImageView(context);
         firstChevron.setId(2097610751);
         FrameLayout.LayoutParams firstChevronParams = new FrameLayout.LayoutParams(
                    DensityUtils.dp(context, 19.0f),
                    DensityUtils.dp(context, 15.0f)
           );
         firstChevronParams.gravity = Gravity.CENTER_HORIZONTAL;
         firstChevron.setLayoutParams(firstChevronParams);
         // FIT_XY stretches an image drawable to fill the whole 19 by 15 box, ignoring its aspect
         // ratio.
         firstChevron.setScaleType(ImageView.ScaleType.FIT_XY);
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 95), firstChevron);


         ImageView secondChevron = new ImageView(context);
         secondChevron.setId(2097610750);
         FrameLayout.LayoutParams secondChevronParams = new FrameLayout.LayoutParams(
                    DensityUtils.dp(context, 19.0f),
                    DensityUtils.dp(context, 15.0f)
           );
         secondChevronParams.gravity = Gravity.CENTER_HORIZONTAL;
         secondChevronParams.topMargin = DensityUtils.dp(context, 7.0f);
         secondChevron.setLayoutParams(secondChevronParams);
         secondChevron.setScaleType(ImageView.ScaleType.FIT_XY);
         ResourceUtils.loadImage(context, NativeDecoder.decodeString(new byte[]{}, 141), secondChevron);


         ImageView thirdChevron = new ImageView(context);
         thirdChevron.setId(2097610749);
         FrameLayout.LayoutParams thirdChevronParams = new FrameLayout.LayoutParams(
                    DensityUtils.dp(context, 19.0f),
                    DensityUtils.dp(context, 15.0f)
           );
         thirdChevronParams.gravity = Gravity.CENTER_HORIZONTAL;
         thirdChevronParams.topMargin = DensityUtils.dp(context, 14.0f);
         thirdChevron.setLayoutParams(thirdChevronParams);
         thirdChevron.setScaleType(ImageView.ScaleType.FIT_XY);
         ResourceUtils.loadImage(context, NativeDecoder.decodeString(new byte[]{}, 131), thirdChevron);

         swipeAnimationLayout.addView(firstChevron);
         swipeAnimationLayout.addView(secondChevron);
         swipeAnimationLayout.addView(thirdChevron);
         swipeContent.addView(swipeAnimationLayout);


         // Height 0 with weight 1 gives the spacer all the height left in the 100-high column
         // after the chevrons and text, which pushes the text to the bottom. Without it, the
         // column's CENTER gravity would group both near the middle.
         View bottomSpacer = new View(context);
         bottomSpacer.setLayoutParams(new LinearLayout.LayoutParams(
                    -1,
                    0,
                    1.0f));
         swipeContent.addView(bottomSpacer);


         TextView swipeText = new TextView(context);
         swipeText.setId(2097610748);
         LinearLayout.LayoutParams swipeTextParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
           );
         // The 5 bottom margin lifts the text off the column's bottom edge. No text is set here,
         // so the id is how the line is reached.
         swipeTextParams.setMargins(0, 0, 0, DensityUtils.dp(context, 5.0f));
         swipeText.setLayoutParams(swipeTextParams);
         swipeText.setGravity(Gravity.CENTER_HORIZONTAL);
         swipeText.setTextColor(Color.WHITE);
         swipeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
         swipeContent.addView(swipeText);


         swipeHintLayout.addView(swipeContent);
         return swipeHintLayout;
   }

   /**
    * Builds a wrap-content column of three parts. At the top is an invisible text line, then a
    * fixed 110-square centered container, then a shadowed subtitle. The container holds an
    * invisible text, a 60-square icon and a single-line title.
    */
   public static View createTitleCard(Context context) {
         LinearLayout cardContainer = new LinearLayout(context);
         cardContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         cardContainer.setOrientation(LinearLayout.VERTICAL);


         TextView cardTopText = new TextView(context);
         cardTopText.setId(2097610728);
         LinearLayout.LayoutParams cardTopTextParams = new LinearLayout.LayoutParams(-2, -2);
         cardTopTextParams.gravity = Gravity.CENTER;
         cardTopTextParams.setMargins(0, DensityUtils.dp(context, 12.0f), 0, 0);
         cardTopText.setLayoutParams(cardTopTextParams);
         cardTopText.setVisibility(View.INVISIBLE);
         cardContainer.addView(cardTopText);


         LinearLayout cardFrameLayout = new LinearLayout(context);
         // The container is fixed at 110 square, so its three children must fit inside it. Because
         // the mid text is INVISIBLE rather than GONE, its height still counts and pushes the icon
         // and title down inside the square.
         cardFrameLayout.setId(2097610727);
         LinearLayout.LayoutParams cardFrameParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp(context, 110.0f),
                    DensityUtils.dp(context, 110.0f));
         cardFrameParams.gravity = Gravity.CENTER;
         cardFrameLayout.setLayoutParams(cardFrameParams);
         cardFrameLayout.setGravity(Gravity.CENTER);
         cardFrameLayout.setOrientation(LinearLayout.VERTICAL);
         cardContainer.addView(cardFrameLayout);


         TextView cardMidText = new TextView(context);
         cardMidText.setId(2097610726);
         LinearLayout.LayoutParams cardMidTextParams = new LinearLayout.LayoutParams(-2, -2);
         cardMidText.setLayoutParams(cardMidTextParams);
         cardMidText.setVisibility(View.INVISIBLE);
         cardMidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
         cardFrameLayout.addView(cardMidText);


         ImageView cardIcon = new ImageView(context);
         cardIcon.setId(2097610725);
         cardIcon.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtils.dp(context, 60.0f),
                    DensityUtils.dp(context, 60.0f)
           ));
         ResourceUtils.loadImage(context, NativeDecoder.decodeString(new byte[]{}, 55), cardIcon);
         cardFrameLayout.addView(cardIcon);


         TextView cardTitle = new TextView(context);
         cardTitle.setId(2097610724);
         cardTitle.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         cardTitle.setSingleLine(true);
         // The title and subtitle here are decoded strings set directly. createPortraitHint fills
         // the views with the same ids from string resources.
         cardTitle.setText(NativeDecoder.decodeString(new byte[]{}, 146));
         cardTitle.setTextColor(Color.WHITE);
         cardTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
         cardFrameLayout.addView(cardTitle);


         TextView cardSubtitle = new TextView(context);
         cardSubtitle.setId(2097610723);
         LinearLayout.LayoutParams cardSubtitleParams = new LinearLayout.LayoutParams(-2, -2);
         cardSubtitleParams.gravity = Gravity.CENTER;
         cardSubtitleParams.setMargins(0, DensityUtils.dp(context, 12.0f), 0, 0);
         cardSubtitle.setLayoutParams(cardSubtitleParams);
         // The shadow uses raw pixel values, as in createPortraitHint. No text size is set, so the
         // subtitle uses the TextView default.
         cardSubtitle.setShadowLayer(4.0f,
                3.0f,
                3.0f,
                Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 6)));
         cardSubtitle.setText(StringDecryptor.decryptString(new byte[]{}, 180));
         cardSubtitle.setTextColor(Color.WHITE);
         cardContainer.addView(cardSubtitle);
         return cardContainer;
   }

   /**
    * Builds a wrap-content column with a 110-square container holding a 100-square
    * LottieAnimationView, followed by two bold single-line hints whose text comes from string
    * resources.
    */
   public static View createLottieGuide(Context context) {
         LinearLayout lottieLayout = new LinearLayout(context);
         lottieLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         lottieLayout.setOrientation(LinearLayout.VERTICAL);


         LinearLayout animationContainer = new LinearLayout(context);
         animationContainer.setId(2097610722);
         LinearLayout.LayoutParams animationContainerParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp(context, 110.0f),
                    DensityUtils.dp(context, 110.0f)
           );
         animationContainerParams.gravity = Gravity.CENTER;
         animationContainerParams.setMargins(0, 0, 0, DensityUtils.dp(context, 4.0f));
         animationContainer.setLayoutParams(animationContainerParams);
         animationContainer.setGravity(Gravity.CENTER);
         animationContainer.setOrientation(LinearLayout.VERTICAL);
         animationContainer.setVisibility(View.VISIBLE);
         lottieLayout.addView(animationContainer);

         // The container's CENTER gravity centers this 100-square view in the 110-square
         // container, leaving 5 on each side in the numbers as written. No animation is assigned
         // here, so id 2097610706 is the way to reach the view.
         LottieAnimationView lottieView = new LottieAnimationView(context);
         lottieView.setId(2097610706);
         lottieView.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtils.dp(context, 100.0f),
                    DensityUtils.dp(context, 100.0f)
            ));
         animationContainer.addView(lottieView);


         TextView mainHint = new TextView(context);
         mainHint.setId(2097610719);
         LinearLayout.LayoutParams mainHintParams = new LinearLayout.LayoutParams(-2, -2);
         mainHintParams.gravity = Gravity.CENTER;
         mainHint.setLayoutParams(mainHintParams);
         mainHint.setSingleLine(true);
         // If the looked-up id is not a valid string resource, getString throws
         // Resources.NotFoundException and the layout is never returned.
         mainHint.setText(context.getString(ResourceUtils.getStringResId(context, NativeDecoder.decodeString(new byte[]{}, 232))));
         mainHint.setTextColor(Color.WHITE);
         mainHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
         // A null typeface with BOLD makes TextView use the default family in its bold style.
         mainHint.setTypeface(null, Typeface.BOLD);
         // This is a small, unscaled shadow: a 2-pixel blur shifted 0.5 pixels down with no
         // horizontal offset.
         mainHint.setShadowLayer(2.0f,
                0.0f,
                0.5f,
                Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 225)));
         lottieLayout.addView(mainHint);


         TextView subHint = new TextView(context);
         subHint.setId(2097610718);
         LinearLayout.LayoutParams subHintParams = new LinearLayout.LayoutParams(-2, -2);
         subHintParams.gravity = Gravity.CENTER;
         subHint.setLayoutParams(subHintParams);
         subHint.setSingleLine(true);
         // Uses the same resource lookup as mainHint, so an invalid id here also throws from
         // getString.
         subHint.setText(context.getString(ResourceUtils.getStringResId(context, StringDecryptor.decryptString(new byte[]{}, 74))));
         subHint.setTextColor(Color.WHITE);
         subHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
         subHint.setTypeface(null, Typeface.BOLD);
         subHint.setShadowLayer(2.0f,
                0.0f,
                0.5f,
                Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 199)));
         lottieLayout.addView(subHint);
         return lottieLayout;
   }

   /**
    * Builds a full-size layout whose bottom-center gravity places a 46 by 32 box at its lower
    * edge. The box has a generated background and one wrap-content image centered in it.
    */
   public static View createBottomTip(Context context) {
         LinearLayout tipContainer = new LinearLayout(context);
         tipContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
         tipContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


         LinearLayout tipContent = new LinearLayout(context);
         tipContent.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtils.dp(context, 46.0f),
                    DensityUtils.dp(context, 32.0f)));
        // The background drawable comes from ShapeUtils.createShape, which gets two colors from
        // Color.parseColor. If either decoded string fails to parse, IllegalArgumentException is
        // thrown before the view is built.
        tipContent.setBackground(ShapeUtils.createShape(0,
                Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 159)),
                new int[]{DensityUtils.dp(context, 40.0f)}, null,
                DensityUtils.dp(context, 1.0f),
                Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 97))));
         tipContent.setGravity(Gravity.CENTER);
         tipContent.setOrientation(LinearLayout.VERTICAL);


         ImageView tipImage = new ImageView(context);
         tipImage.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 62), (View) tipImage);

         tipContent.addView(tipImage);
         tipContainer.addView(tipContent);

         return tipContainer;
   }

   /**
    * Builds a full-size RelativeLayout with a centered container that holds a phone image, an
    * arrow image and a sensor image. A full-width text line hangs below the root's bottom edge.
    * Ids 2097610735, 2097610734, 2097610733 and 2097610730 carry the same view types as the ring,
    * finger, finger line and second text of createHandGuide.
    */
   public static View createShakeGuide(Context context) {
         RelativeLayout shakeRootLayout = new RelativeLayout(context);
         shakeRootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
         // Clipping is off on both the root and the container because the phone, sensor and text
         // use negative bottom margins that place them partly outside their parents.
         shakeRootLayout.setClipChildren(false);
         shakeRootLayout.setClipToPadding(false);
         shakeRootLayout.setGravity(Gravity.CENTER_VERTICAL);


         RelativeLayout phoneContainer = new RelativeLayout(context);
         phoneContainer.setId(2097610729);
         RelativeLayout.LayoutParams phoneContainerParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
           );
         phoneContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
         phoneContainerParams.setMargins(0, 0, 0, 0);
         phoneContainer.setLayoutParams(phoneContainerParams);
         phoneContainer.setClipChildren(false);
         phoneContainer.setClipToPadding(false);
         // The 60 left padding moves the content edge that children line up against. The phone
         // image therefore sits 60 in and the arrow 60 + 36 = 96 in. The sensor image has no
         // horizontal rule, so it starts at 60 + 35 = 95.
         phoneContainer.setPadding(DensityUtils.dp(context, 60.0f), 0, 0, 0);
         shakeRootLayout.addView(phoneContainer);


         ImageView phoneImage = new ImageView(context);
         phoneImage.setId(2097610735);
         RelativeLayout.LayoutParams phoneImageParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 80.0f),
                    DensityUtils.dp(context, 80.0f)
           );
         phoneImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
         phoneImageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         phoneImageParams.setMargins(0, 0, 0, -DensityUtils.dp(context, 40.0f));
         phoneImage.setLayoutParams(phoneImageParams);
         // setAlpha takes a float, so the int 0 widens to 0.0f. The image starts fully transparent
         // but is still laid out.
         phoneImage.setAlpha(0);
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 146), (View) phoneImage);
         phoneContainer.addView(phoneImage);




         ImageView arrowImage = new ImageView(context);
         arrowImage.setId(2097610733);
         // The zero height means the arrow, bottom-aligned in the container, takes no vertical
         // space as built, like the finger line in createHandGuide.
         RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 16.0f),
                    0
           );
         arrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
         arrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         arrowParams.setMargins(DensityUtils.dp(context, 36.0f), 0, 0, 0);
         arrowImage.setLayoutParams(arrowParams);
         ResourceUtils.loadImage(context, NativeDecoder.decodeString(new byte[]{}, 224), (View) arrowImage);
         phoneContainer.addView(arrowImage);

         ImageView sensorImage = new ImageView(context);
         sensorImage.setId(2097610734);
         RelativeLayout.LayoutParams sensorParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp(context, 160.0f),
                    DensityUtils.dp(context, 120.0f)
           );
         sensorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         // The -40 bottom margin matches the phone image's, so both hang the same distance below
         // the container's bottom edge.
         sensorParams.setMargins(DensityUtils.dp(context, 35.0f), 0, 0, -DensityUtils.dp(context, 40.0f));
         sensorImage.setLayoutParams(sensorParams);
         sensorImage.setAlpha(0);
         ResourceUtils.loadImage(context, StringDecryptor.decryptString(new byte[]{}, 58), (View) sensorImage);
         phoneContainer.addView(sensorImage);


         // This text is added to the root rather than to phoneContainer, so ALIGN_PARENT_BOTTOM
         // and the -95 bottom margin are measured from the root's bottom edge. In the numbers as
         // written, the 20-high line lies entirely beneath that edge, with its top 75 and its
         // bottom 95 past it.
         TextView targetText = new TextView(context);
         targetText.setId(2097610730);
         RelativeLayout.LayoutParams targetTextParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp(context, 20.0f)
           );
         targetTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
         targetTextParams.setMargins(0, 0, 0, -DensityUtils.dp(context, 95.0f));
         targetText.setLayoutParams(targetTextParams);
         targetText.setGravity(Gravity.CENTER_HORIZONTAL);
         targetText.setShadowLayer(4.0f,
                3.0f,
                3.0f,
                Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 189)));
         targetText.setTextColor(Color.WHITE);
         targetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
         shakeRootLayout.addView(targetText);
         return shakeRootLayout;
   }
}
