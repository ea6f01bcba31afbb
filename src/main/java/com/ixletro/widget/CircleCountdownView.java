/*
 * Draws a filled circle, a clockwise arc that starts at the top and grows from 0 to 360 degrees
 * over durationMillis, and a centred block of text. The constructor reads colours, stroke width,
 * text and text size from styled attributes once, and initPaints bakes them into paints and a
 * StaticLayout, so changing those fields later does not change the drawing. startCountdown drives
 * sweepAngle from a CountDownTimer ticking every 50 ms and invalidates on each tick; the listener
 * gets onStart before the run and onFinish at its end.
 */
package com.ixletro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import app.common.text.StringDecryptor;

public class CircleCountdownView extends View {
   public static final String TAG = CircleCountdownView.class.getSimpleName();
   public int arcColor;
   public Paint arcPaint;
   public int backgroundColor;
   public Paint circlePaint;
   public CountDownTimer countDownTimer;
   public CountdownListener countDownListener;
   /**
    * Read when startCountdown creates the timer and again on every tick to turn remaining time
    * into an angle.
    */
   public long durationMillis = 4000L;
   public float strokeWidth;
   /**
    * Measured in degrees from 0 to 360 and drawn from -90, the top of the circle.
    */
   public float sweepAngle = 0.0F;
   public String text;
   public StaticLayout textLayout;
   public float textSize;
   public int textColor;

   public CircleCountdownView(Context context) {
      this(context, (AttributeSet)null);
   }

   public CircleCountdownView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Each get call's index is a position in this array: 0 background, 1 arc colour, 2 stroke
      // width, 3 text, 4 text colour, 5 text size; the dimension defaults 15 and 50 are raw
      // pixels.
      TypedArray typedArray = context.obtainStyledAttributes(attrs,
            new int[]{R.attr.circleBackgroundColor, R.attr.arcColor, R.attr.arcStrokeWidth, R.attr.countdownText,
                  R.attr.countdownTextColor, R.attr.countdownTextSize});
      this.backgroundColor = typedArray.getColor(0, 1347769685);
      this.strokeWidth = typedArray.getDimension(2, 15.0F);
      this.arcColor = typedArray.getColor(1, -9774082);
      this.text = typedArray.getString(3);
      // The fallback guarantees non-null text, since initPaints calls substring on it.
      if (this.text == null) {
         this.text = StringDecryptor.decryptString(new byte[]{}, 248);
      }
      this.textSize = typedArray.getDimension(5, 50.0F);
      this.textColor = typedArray.getColor(4, -1);
      typedArray.recycle();
      this.initPaints();
   }

   public final void initPaints() {
      this.circlePaint = new Paint();
      this.circlePaint.setAntiAlias(true);
      this.circlePaint.setDither(true);
      this.circlePaint.setColor(this.backgroundColor);
      this.circlePaint.setStyle(Paint.Style.FILL);
      TextPaint textPaint = new TextPaint();
      textPaint.setAntiAlias(true);
      textPaint.setDither(true);
      textPaint.setColor(this.textColor);
      textPaint.setTextSize(this.textSize);
      textPaint.setTextAlign(Paint.Align.CENTER);
      this.arcPaint = new Paint();
      this.arcPaint.setAntiAlias(true);
      this.arcPaint.setDither(true);
      this.arcPaint.setColor(this.arcColor);
      this.arcPaint.setStrokeWidth(this.strokeWidth);
      this.arcPaint.setStyle(Paint.Style.STROKE);
      // 文字布局宽度取前一半文字的宽度，使文字折成两行
      int textWidth = (int)textPaint.measureText(this.text.substring(0, (this.text.length() + 1) / 2));
      this.textLayout = new StaticLayout(this.text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
   }

   @Override
   public void onDraw(Canvas canvas) {
      // The diameter is the smaller side, so the circle fits and is centred in the view.
      int width = this.getMeasuredWidth();
      int height = this.getMeasuredHeight();
      float diameter;
      RectF rectF;
      if (width > height) {
         diameter = (float)height;
      } else {
         diameter = (float)width;
      }

      int radius = (int)diameter / 2;
      canvas.drawCircle((float)(width / 2), (float)(height / 2), (float)radius, this.circlePaint);
      // Insetting by half the stroke keeps the stroked arc inside the circle: for 200x100 with
      // stroke 15, radius is 50 and the rect is 57.5, 7.5, 142.5, 92.5.
      float inset = this.strokeWidth / 2.0F;
      if (width > height) {
         rectF = new RectF((float)(width / 2 - radius) + inset, 0.0F + inset, (float)(width / 2 + radius) - inset, (float)height - inset);
      } else {
         rectF = new RectF(inset, inset + (float)(height / 2 - radius), (float)width - inset, (float)(height / 2) - inset + (float)radius);
      }

      canvas.drawArc(rectF, -90.0F, this.sweepAngle, false, this.arcPaint);
      // The x shift puts the origin on the centre line, around which the CENTER-aligned text paint
      // draws each line; the y shift centres the layout's height.
      canvas.translate((float)(width / 2), (float)(height / 2 - this.textLayout.getHeight() / 2));
      this.textLayout.draw(canvas);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int wMode = MeasureSpec.getMode(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      int hMode = MeasureSpec.getMode(heightMeasureSpec);
      int widthSize;
      int heightSize;
      // 1073741824 is MeasureSpec.EXACTLY (1 << 30); in any other mode the size falls back to the
      // text layout's width or height.
      if (wMode == 1073741824) {
         widthSize = width;
      } else {
         widthSize = this.textLayout.getWidth();
      }

      if (hMode == 1073741824) {
         heightSize = height;
      } else {
         heightSize = this.textLayout.getHeight();
      }

      this.setMeasuredDimension(widthSize, heightSize);
   }

   public void setCountDownTimerListener(CountdownListener listener) {
      this.countDownListener = listener;
   }

   /**
    * Restarting mid-run cancels the old timer and resets the angle to 0; onStart fires before the
    * reset.
    */
   public void startCountdown() {
      Log.d(TAG, NativeDecoder.decode(new byte[]{}, 169) + this.sweepAngle);
      if (this.countDownListener != null) {
         this.countDownListener.onStart();
      }

      if (this.countDownTimer != null) {
         this.countDownTimer.cancel();
      }

      this.sweepAngle = 0.0F;
      this.countDownTimer = new CountDownTimer(this.durationMillis, 50L) {
         @Override
         public void onFinish() {
            // Set to 360 on finish because the last tick may come before the end, which would
            // leave the arc short.
            CircleCountdownView.this.sweepAngle = 360.0F;
            CircleCountdownView.this.invalidate();
            Log.d(TAG, NativeDecoder.decode(new byte[]{}, 89) + CircleCountdownView.this.sweepAngle);
            if (CircleCountdownView.this.countDownListener != null) {
               CircleCountdownView.this.countDownListener.onFinish();
            }
         }

         @Override
         public void onTick(long millisUntilFinished) {
            // 按已过去的时间比例换算成圆弧角度
            CircleCountdownView.this.sweepAngle = (float)(CircleCountdownView.this.durationMillis - millisUntilFinished) / (float)CircleCountdownView
               .this.durationMillis * 360.0F;
            Log.d(TAG, NativeDecoder.decode(new byte[]{}, 184) + CircleCountdownView.this.sweepAngle);
            CircleCountdownView.this.invalidate();
         }
      };
      this.countDownTimer.start();
   }

   public interface CountdownListener {
      void onFinish();

      void onStart();
   }
}
