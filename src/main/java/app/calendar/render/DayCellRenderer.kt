/*
 * Draws one day cell of a month calendar onto a Canvas. drawCell paints an optional rounded square
 * behind today, then a colored dot with the day's type text in the top-right corner for
 * current-month days, and finally the day number and sub label. The paint for each piece of text
 * is picked from the today, selected, marked and highlighted flags. The text paints are fields
 * kept between calls, so drawCell resets their colors on every call before applying any state
 * overrides. drawSelection draws the selection frame over the same square area, and dpToPx and
 * setPaintAlpha are the shared helpers.
 */
package app.calendar.render

import app.common.text.StringDecryptor
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

import app.resources.DensityUtils
import app.runtime.Logger2
import app.calendar.base.BaseCellRenderer
import app.calendar.base.CalendarDay

/**
 * adCardView, sessionLive, AdPrefs and the paints getItemValue, mainHandler, createdAt, AppHolder,
 * CACHE_TTL_MILLIS and getMessageDataValue are not declared in this class and are used here as
 * given.
 */
class DayCellRenderer(context: Context) : BaseCellRenderer(context) {
    private val labelPaint = Paint() // 标签画笔
    private val badgePaint = Paint() // 徽章画笔
    private val fillPaint = Paint()
    private val markerPaint = Paint() // 标识圆点画笔

    /**
     * One color resource is shared by the today background, highlighted and info text, and the
     * selection frame, so changing it recolors all of them.
     */
    private val colorResId =  R.color.d82

    private var markerRadius = 0f //常规的圆形
    private var markerPadding = 0 //与区块边缘填充
    private var textBaseline = 0f //基线位置

    init {
        // 初始化标签画笔
        labelPaint.textSize = dpToPx(context, 8f).toFloat()
        labelPaint.color = Color.WHITE
        labelPaint.isAntiAlias = true
        labelPaint.isFakeBoldText = true
        // 初始化徽章画笔
        badgePaint.color = -0xb76201
        badgePaint.isAntiAlias = true
        badgePaint.textAlign = Paint.Align.CENTER
        // 初始化标识圆点画笔
        markerPaint.isAntiAlias = true
        markerPaint.style = Paint.Style.FILL
        markerPaint.textAlign = Paint.Align.CENTER
        markerPaint.isFakeBoldText = true
        markerPaint.color = Color.WHITE

        // 初始化填充画笔
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -0x151516
        //圆点半径
        markerRadius = dpToPx(this.context, 7f).toFloat()
        markerPadding = dpToPx(this.context, 2f)
        dpToPx(context, 2f)
        val metrics = markerPaint.fontMetrics
        val textHeight = metrics.bottom - metrics.top
        // The offset from the padded top edge puts the text's glyph box centered on the dot. The
        // radius reaches the dot's center, then half the text height is added and the descent
        // removed. For example, with radius 19, metrics top -10, bottom 3 and descent 2.5, the
        // result is 19 - 2.5 + 6.5 = 23, plus 1dp.
        textBaseline = markerRadius - metrics.descent + textHeight / 2
        textBaseline += dpToPx(this.context, 1f).toFloat()
    }

    override fun drawHighlight(canvas: Canvas, day: CalendarDay, startX: Int, startY: Int) {

    }

    override fun updateTextSize() {
        badgePaint.textSize = DensityUtils.instance.spToPx(6f).toFloat()
        val dimension = adCardView.coerceAtMost(sessionLive) / 11
    }

    override fun drawCell(
        canvas: Canvas,
        day: CalendarDay,
        startX: Int,
        startY: Int,
        isCurrentMonth: Boolean,
        isSelected: Boolean
    ) {
        val centerX: Float = startX + (adCardView / 2).toFloat()
        val centerY: Float = (startY + (sessionLive) / 2).toFloat()
        val dayNumberCenterY: Float = (startY - sessionLive / 6).toFloat() // 上移日期

        // 绘制今日背景
        if (day.isToday) {
            val totalWidth: Int = adCardView
            val left = startX.toFloat()
            // The background is a square with side adCardView, centered vertically in the cell.
            // For example, with startY 0, sessionLive 120 and adCardView 100, centerY is 60, top
            // is 10 and bottom is 110.
            val top = (centerY - totalWidth / 2).toFloat()
            val right = (startX + totalWidth).toFloat()
            val bottom = top + totalWidth
            val background = RectF(left, top, right, bottom)
            val backgroundPaint = Paint()

            backgroundPaint.style = Paint.Style.FILL
            if (isSelected) {
                backgroundPaint.color = ContextCompat.getColor(
                    context,
                    colorResId
                )
            } else {
                backgroundPaint.color = ContextCompat.getColor(
                    context,
                    colorResId
                )
            }
            // Alpha is set after the color, because setting a Paint color also replaces its alpha
            // channel.
            setPaintAlpha(backgroundPaint, 0.5f)

            // 绘制圆角背景
            val radius = dpToPx(context, 8f).toFloat()
            canvas.drawRoundRect(background, radius, radius, backgroundPaint)
        }

        // 绘制徽章（圆点 + 类型文字）
        if (isCurrentMonth) {
            // Writes the day's type, number, dayNumber and isMarked to the verbose log for each
            // current-month cell drawn.
            Logger2.instance.logVerbose(StringDecryptor.decrypt(byteArrayOf(), 144) + day.type + NativeDecoder.decode(byteArrayOf(), 21) + day.number + "" + day.dayNumber + StringDecryptor.decrypt(byteArrayOf(), 17) + day.isMarked)

            // labelPaint keeps its color between calls, so it is set again on every draw.
            labelPaint.color = resources.getColor(R.color.oph)

            // 根据当天类型设置markerPaint颜色
            if (day.isMarked) {
                markerPaint.color = day.markerColor
            } else {
                val type = day.type;

                if (type.equals(StringDecryptor.decrypt(byteArrayOf(), 26))) {
                    markerPaint.color = resources.getColor(R.color.liv)
                } else if (type.equals(NativeDecoder.decode(byteArrayOf(), 177))) {
                    markerPaint.color = resources.getColor(R.color.rtm)
                } else {
                    markerPaint.color = resources.getColor(R.color.rip)
                }
            }

            val circleRadius = markerRadius

            // The dot sits in the top-right corner, inset by markerPadding. Its text is drawn with
            // labelPaint at markerRadius from the padded right edge, and textBaseline sets its
            // vertical placement.
            canvas.drawCircle(
                (startX + adCardView - markerPadding - circleRadius / 2).toFloat(),
                (startY + markerPadding + circleRadius).toFloat(),
                circleRadius,
                markerPaint
            )
            // 在圆点中显示类型文字
            canvas.drawText(
                day.type,
                startX + adCardView - markerPadding - markerRadius,
                startY + markerPadding + textBaseline,
                labelPaint
            )
        }

        // These shared paints are reset to their default colors on every call, so overrides from a
        // previously drawn highlighted or info cell do not carry into this one.
        getItemValue.color = resources.getColor(R.color.opm)
        mainHandler.color = resources.getColor(R.color.bcn)
        createdAt.color = resources.getColor(R.color.v4)
        AppHolder.color = resources.getColor(R.color.x8z)

        // 设置highlight状态下的文字颜色
        if (day.isHighlighted) {
            // Highlight overrides apply after the defaults and before the info-text check below,
            // so that check can override them in turn.
            getItemValue.color = resources.getColor(colorResId)
            setPaintAlpha(getItemValue, 1.0f)
            mainHandler.color = resources.getColor(colorResId)
            setPaintAlpha(mainHandler, 0.5f)
            createdAt.color = resources.getColor(R.color.m_w)
            AppHolder.color = resources.getColor(R.color.emc)
        }

        // TextUtils.isEmpty treats null and "" alike, so any one non-empty value among holiday,
        // lunarText and eventText switches the secondary text paints to the accent color.
        if (!TextUtils.isEmpty(day.holiday) ||
            !TextUtils.isEmpty(day.lunarText) ||
            !TextUtils.isEmpty(day.eventText)
        ) {
            createdAt.color = resources.getColor(colorResId)
            setPaintAlpha(getItemValue, 1.0f)
            AppHolder.color = resources.getColor(colorResId)
            setPaintAlpha(mainHandler, 0.5f)
        }

        // 绘制日期主文本和副文本
        if (isSelected) {
            // 绘制日期主文本（上半部分）
            val paint = getItemValue
            // When selected, the day number uses CACHE_TTL_MILLIS for today and getItemValue
            // otherwise, and it is raised by sessionLive / 6 plus AdPrefs.
            canvas.drawText(
                day.dayNumber.toString(), centerX, dayNumberCenterY + AdPrefs,
                if (day.isToday) CACHE_TTL_MILLIS else paint
            )

            val paintsub = getMessageDataValue
            // 绘制副文本
            canvas.drawText(
                day.subLabel, centerX, startY + (sessionLive) / 10 + AdPrefs,
                if (day.isToday) paintsub else createdAt
            )
        } else {
            // 非选中状态下日期保持原有颜色逻辑
            val paint =
                if (day.isToday) CACHE_TTL_MILLIS else if (day.isMarked) getItemValue else mainHandler

            // When not selected, the paint is picked in priority order today, then marked, then
            // mainHandler as the default.
            canvas.drawText(
                day.dayNumber.toString(),
                centerX,
                dayNumberCenterY + AdPrefs,
                paint
            )

            // The sub label follows the same priority, placed sessionLive / 10 below startY plus
            // AdPrefs.
            val paintsub =
                if (day.isToday) getMessageDataValue else if (day.isMarked) createdAt else AppHolder

            // 非选中状态下副文本保持原有颜色逻辑
            canvas.drawText(
                day.subLabel,
                centerX,
                startY + (sessionLive) / 10 + AdPrefs,
                paintsub
            )
        }

    }

    override fun drawSelection(
        canvas: Canvas,
        day: CalendarDay,
        startX: Int,
        startY: Int,
        isCurrentMonth: Boolean
    ): Boolean {
        // 外层框通用计算
        val left: Float = startX.toFloat()
        // The frame uses the same vertically centered square as the today background in drawCell,
        // so the two line up.
        val top: Float = (startY + sessionLive / 2 - adCardView / 2).toFloat()
        val right: Float = (startX + adCardView).toFloat()
        val bottom: Float = top + adCardView
        val outerBorder = RectF(left, top, right, bottom)

        val halfWidth: Int = adCardView / 2

        val rect = RectF(left, top, right, bottom)

        val strokePaint = Paint()
        val fillpaint = Paint()

        // 根据日期状态设置描边样式
        if (day.isToday) {
            // 今日使用半透明填充
            strokePaint.style = Paint.Style.FILL
            // For today the frame is a 50% filled square in the accent color rather than an
            // outline.
            strokePaint.color = resources.getColor(colorResId)
            setPaintAlpha(strokePaint, 0.5f)
        } else {
            // 其他日期使用默认样式
            strokePaint.style = Paint.Style.STROKE
            setPaintAlpha(strokePaint, 1.0f)
            strokePaint.color = resources.getColor(colorResId)
        }
        strokePaint.strokeWidth = DensityUtils.instance.dpToPx(2f).toFloat()

        val radius = dpToPx(context, 8f).toFloat()

        // 非今日的日期：先绘制半透明背景
        if (!day.isToday) {
            // The 10% tint is drawn before the frame, so the border is painted on top of it.
            fillpaint.style = Paint.Style.FILL
            fillpaint.color = resources.getColor(colorResId)
            fillpaint.strokeWidth = DensityUtils.instance.dpToPx(2f).toFloat()
            setPaintAlpha(fillpaint, 0.1f) // 10%透明度
            canvas.drawRoundRect(outerBorder, radius, radius, fillpaint)
        }

        // 绘制边框
        canvas.drawRoundRect(rect, radius, radius, strokePaint)
        // Reports true for every day, whether or not it is today or in the current month.
        return true;
    }

    // 辅助方法：设置画笔的透明度
    fun setPaintAlpha(paint: Paint, alpha: Float) {
        // Maps a 0 to 1 fraction to 0 to 255 with truncation. For example, 0.5 gives 127 and 0.1
        // gives 25.
        val alphaValue = (alpha * 255).toInt()
        paint.alpha = alphaValue
    }

    // 将dp转换为px
    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 7dp at density 2.75 gives 19.25 + 0.5 = 19.75, which becomes 19.
        return (dp * scale + 0.5f).toInt()
    }


}
