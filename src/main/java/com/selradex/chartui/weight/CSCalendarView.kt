/*
 * Wraps a month calendar widget in a ConstraintLayout with two arrows, a month label and an extra
 * image, and keeps it in step with shared StateHolder values. Construction inflates the layout,
 * wires the click and selection listeners, installs marked days, then shows the date held in
 * StateHolder.state. Arrow taps compute a neighbouring month from that state and pass it to the
 * widget. Selecting a day writes StateHolder.secondaryState, otherState and state, then refreshes
 * the label and the extra image's visibility. StateHolder.state is the shared selected date that
 * several methods read.
 */
package com.selradex.chartui.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.almanac.calendar.model.CalendarDate
import app.route.state.StateHolder
import app.almanac.calendar.util.CalendarUtil
import app.data.model.ConfigItem
import app.ui.calendar.binding.CalendarLayoutBinding
import app.calendar.render.DayCellRenderer
import app.logging.Logger2
import app.calendar.base.CalendarDay
import app.common.text.StringDecryptor
import app.ui.util.ActivityHost.hide
import app.ui.util.ActivityHost.show
import com.Oo.o.Oo.NativeDecoder
import com.haibin.calendarview.CalendarView
import com.rkwh.ztztzs.R
import java.util.HashMap

/**
 * Acts as its own View.OnClickListener, so the three clickable views share one onClick, which
 * tells them apart by identity.
 */
class CSCalendarView: ConstraintLayout, View.OnClickListener {
    /**
     * Assigned only in initView; because the property is lateinit, any method that touches it
     * before initView runs throws.
     */
    lateinit var mBinding: CalendarLayoutBinding


    constructor(mContext: Context) : this(mContext, null) {}
    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0) {}
    constructor(
        mContext: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(mContext, attrs, defStyle) {
        // initView must run first, because refreshDateText reads mBinding, which stays unassigned
        // until the layout is inflated.
        initView()
        refreshDateText()
    }

    fun initView() {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // ConstraintLayout.
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lmh, this, true)
        // Day cells are drawn by DayCellRenderer, which is passed as a class rather than as an
        // instance.
        mBinding.calendarView.setMonthView(DayCellRenderer::class.java)
        // All three views route to onClick below.
        mBinding.leftArrow.setOnClickListener(this)
        mBinding.rightArrow.setOnClickListener(this)
        mBinding.extraImage.setOnClickListener(this)
        mBinding.calendarView.oO00OOO0(1900, 1, 1, 2100, 12, 31)

        mBinding.calendarView.setOnCalendarSelectListener(object : CalendarView.ooOOOooo {
            override fun oOO0oOoO(calendar: CalendarDay?) {}
            // secondaryState is updated only when the selected day carries dayInfo. onDateSelected
            // is still called for a null day, and it does nothing in that case.
            override fun o0O0oo(calendarDay: CalendarDay?, isClick: Boolean) {
                if (calendarDay != null) {
                    // 点击日期时，更新 secondaryState
                    val dayInfo = calendarDay.dayInfo
                    if (dayInfo != null) {
                        // Copies year, month, day and weekday from dayInfo rather than from
                        // calendarDay's own fields, which are what onDateSelected reads.
                        val secondaryDate = CalendarDate(
                            dayInfo.year,
                            dayInfo.month,
                            dayInfo.day,
                            dayInfo.weekday
                        )
                        StateHolder.secondaryState.value = secondaryDate
                    }
                }
                onDateSelected(calendarDay)
            }
        })

        // 设置月份切换监听器，当用户左右滑动切换月份时触发
        mBinding.calendarView.setOnMonthChangeListener { year, month ->
            notifyMonthChanged(year, month)
        }
        // Marked days are installed once, during construction.
        addSchemeDates()
    }

    fun addSchemeDates() {
        val year = mBinding.calendarView.getCurYear()
        val month = mBinding.calendarView.getCurMonth()
        // Keyed by the string form of a CalendarDay built with the same date and color, so a later
        // put with an equal key replaces the earlier entry.
        val map: MutableMap<String, CalendarDay> = HashMap()
        val scheme = resources.getColor(R.color.rtm)
        val scheme2 = resources.getColor(R.color.liv)

        // The range holds one year, so the body runs once. Every loop over a day range uses the
        // rtm color and every single-day entry uses the liv color. For example, the 11..17 loop
        // marks seven consecutive days of month 2.
        for (y in 2021..2021) {
            for (day in 1..3) {
                map[createScheme(y, 1, day, scheme, StringDecryptor.decrypt(byteArrayOf(), 155)).toString()] =
                    createScheme(y, 1, day, scheme, NativeDecoder.decode(byteArrayOf(), 153))
            }
            map[createScheme(y, 2, 7, scheme2, StringDecryptor.decrypt(byteArrayOf(), 234)).toString()] =
                createScheme(y, 2, 7, scheme2, StringDecryptor.decrypt(byteArrayOf(), 123))
            map[createScheme(y, 2, 20, scheme2, NativeDecoder.decode(byteArrayOf(), 52)).toString()] =
                createScheme(y, 2, 20, scheme2, NativeDecoder.decode(byteArrayOf(), 164))
            for (day in 11..17) {
                map[createScheme(y, 2, day, scheme, NativeDecoder.decode(byteArrayOf(), 89))
                    .toString()
                ] = createScheme(y, 2, day, scheme, StringDecryptor.decrypt(byteArrayOf(), 6))
            }
            for (day in 3..5) {
                map[createScheme(y, 4, day, scheme, NativeDecoder.decode(byteArrayOf(), 119))
                    .toString()
                ] = createScheme(y, 4, day, scheme, StringDecryptor.decrypt(byteArrayOf(), 163))
            }
            map[createScheme(y, 4, 25, scheme2, NativeDecoder.decode(byteArrayOf(), 105)).toString()] =
                createScheme(y, 4, 25, scheme2, NativeDecoder.decode(byteArrayOf(), 149))
            map[createScheme(y, 5, 8, scheme2, StringDecryptor.decrypt(byteArrayOf(), 36)).toString()] =
                createScheme(y, 5, 8, scheme2, NativeDecoder.decode(byteArrayOf(), 50))
            for (day in 1..5) {
                map[createScheme(y, 5, day, scheme, NativeDecoder.decode(byteArrayOf(), 119))
                    .toString()
                ] = createScheme(y, 5, day, scheme, NativeDecoder.decode(byteArrayOf(), 55))
            }
            for (day in 12..14) {
                map[createScheme(y, 6, day, scheme, StringDecryptor.decrypt(byteArrayOf(), 109))
                    .toString()
                ] = createScheme(y, 6, day, scheme, StringDecryptor.decrypt(byteArrayOf(), 177))
            }
            map[createScheme(y, 9, 18, scheme2, NativeDecoder.decode(byteArrayOf(), 132)).toString()] =
                createScheme(y, 9, 18, scheme2, StringDecryptor.decrypt(byteArrayOf(), 79))
            for (day in 19..21) {
                map[createScheme(y, 9, day, scheme, StringDecryptor.decrypt(byteArrayOf(), 153))
                    .toString()
                ] = createScheme(y, 9, day, scheme, NativeDecoder.decode(byteArrayOf(), 215))
            }
            map[createScheme(y, 9, 26, scheme2, NativeDecoder.decode(byteArrayOf(), 56)).toString()] =
                createScheme(y, 9, 26, scheme2, NativeDecoder.decode(byteArrayOf(), 12))
            map[createScheme(y, 10, 9, scheme2, StringDecryptor.decrypt(byteArrayOf(), 157))
                .toString()
            ] = createScheme(y, 10, 9, scheme2, StringDecryptor.decrypt(byteArrayOf(), 84))
            for (day in 1..7) {
                map[createScheme(y, 10, day, scheme, NativeDecoder.decode(byteArrayOf(), 62))
                    .toString()
                ] = createScheme(y, 10, day, scheme, StringDecryptor.decrypt(byteArrayOf(), 136))
            }
        }
        // The whole map is handed to the widget in one call, after it is filled.
        mBinding.calendarView.setSchemeDate(map)
    }

    /**
     * Returns a new CalendarDay with only date, color and scheme text set; every other field keeps
     * CalendarDay's defaults.
     */
    fun createScheme(year: Int, month: Int, day: Int, color: Int, scheme: String): CalendarDay {
        val calendarDay = CalendarDay()
        calendarDay.year = year
        calendarDay.month = month
        calendarDay.day = day
        calendarDay.color = color
        calendarDay.scheme = scheme
        return calendarDay
    }

    fun changeMonth(next: Boolean) {
        // 当前月份数据源
        var state: CalendarDate = StateHolder.state.value!!
        var month = state.month
        var year = state.year
        // 切换月份和年份
        if (!next) {
            if (month == 1) {
                month = 12
                year--
            } else {
                month--
            }
        } else {
            if (month == 12) {
                month = 1
                year++
            } else {
                month++
            }
        }
        // 日期定位
        // 判断当前要切换到的月份是否为当前所在月份
        var calYear = mBinding.calendarView.getCurYear()
        var calMonth = mBinding.calendarView.getCurMonth()
        var calDay = mBinding.calendarView.getCurDay()
        // Day defaults to 1, and getCurDay is used only when the target year and month equal
        // getCurYear and getCurMonth. For example, with getCurMonth 3 in the same year, target
        // month 3 keeps getCurDay and target month 4 lands on day 1.
        var day = 1
        if (calMonth == month && calYear == year) {
            day = calDay
        }

        // This method does not write StateHolder.state; in this class only onDateSelected writes
        // it.
        mBinding.calendarView.ooOOOooo(year, month, day)
    }

    override fun onClick(view: View) {
        // Compares by reference against the bound views, so any other view is ignored.
        if (view == mBinding.leftArrow) {
            changeMonth(false)
        } else if (view == mBinding.rightArrow) {
            changeMonth(true)
        } else if (view == mBinding.extraImage) {
            scrollToToday()
        }
    }

    /**
     * Passes the widget's getCurYear, getCurMonth and getCurDay straight back to ooOOOooo; no
     * StateHolder value is touched here.
     */
    fun scrollToToday() {
        val curYear = mBinding.calendarView.getCurYear()
        val curMonth = mBinding.calendarView.getCurMonth() 
        val curDay = mBinding.calendarView.getCurDay()
        mBinding.calendarView.ooOOOooo(curYear, curMonth, curDay)
    }

    /**
     * Ignores null. For a day, it logs the day's text, scheme and url, publishes the day to
     * otherState, updates state, then refreshes the label and image.
     */
    fun onDateSelected(calendarDay: CalendarDay?) {
        // 获取选中的日期信息
        if (calendarDay != null) {
            // The date is packed into ConfigItem's hour and minute fields: year into startHour,
            // month into startMinute, day into endHour and weekday into endMinute. The scheme,
            // text and url travel as title, subtitle and url, and timestamp comes from
            // CalendarUtil.toMillis.
            val year = calendarDay.year
            val month = calendarDay.month
            val day = calendarDay.day
            val weekday = calendarDay.weekday

            // 日志输出
            Logger2.logVerboseLegacy(
                NativeDecoder.decode(byteArrayOf(), 139),
                StringDecryptor.decrypt(byteArrayOf(), 175) +
                        calendarDay.text +
                        NativeDecoder.decode(byteArrayOf(), 43)+
                        calendarDay.scheme +
                        NativeDecoder.decode(byteArrayOf(), 146)+
                        calendarDay.url
            )
            // 更新 LiveData
            StateHolder.otherState.value = ConfigItem(
                startHour = year,
                startMinute = month,
                endHour = day,
                endMinute = weekday,
                title = calendarDay.scheme,
                subtitle = calendarDay.text,
                url = calendarDay.url,
                timestamp = CalendarUtil.toMillis(year, month, day)
            )
            // 更新选中日期状态
            var dateState:CalendarDate? =StateHolder.state.value
            // state is reassigned only when year, month, day or weekday differ, so selecting the
            // already-stored day sets nothing.
            if(dateState==null || dateState.year!=year || dateState.month!=month || dateState.day!=day || dateState.weekday!=weekday){
                val newDate = CalendarDate(year, month, day, weekday = weekday)
                StateHolder.state.value = newDate
            }
            // Runs even when state was left unchanged, so the label and image are rewritten on
            // every non-null selection.
            updateSelectedDate()
        }
    }

    /**
     * 刷新日期文本显示，并定位到当前选中的日期
     */
    fun refreshDateText() {
        // Does nothing while state is null, which leaves the label as it was inflated.
        val state: CalendarDate? = StateHolder.state.value
        if(state!=null){
            // 更新 dateText 显示
            if (state.month < 10) {
                mBinding.monthText.setText(
                    state.year.toString() + StringDecryptor.decrypt(byteArrayOf(), 32) + state.month.toString() + ""
                )
            } else {
                mBinding.monthText.setText(state.year.toString() + "" + state.month.toString() + "")
            }
            // After the label is set, the widget is moved to the stored year, month and day.
            mBinding.calendarView.ooOOOooo(state.year, state.month, state.day)
        }

    }
    
    /**
     * 根据当前选中的日期更新 extraImage 的显示状态和月份文本
     */
    fun updateSelectedDate() {
        // Does nothing while state is null.
        val state: CalendarDate? = StateHolder.state.value
        if (state != null) {
            val month = state.month
            val year = state.year
            val day = state.day
            
            // 今天的日期
            val calYear = mBinding.calendarView.getCurYear()
            // These are compared with the stored date. The extra image, whose click calls
            // scrollToToday, is hidden when state equals getCurYear, getCurMonth and getCurDay,
            // and shown otherwise.
            val calMonth = mBinding.calendarView.getCurMonth()
            val calDay = mBinding.calendarView.getCurDay()
            
            // 更新 extraImage 显示状态：如果当前显示的是今天，隐藏；否则显示
            if (year == calYear && month == calMonth && day == calDay) {
                // 当前显示的是今天，隐藏 extraImage
                hide(mBinding.extraImage)
            } else {
                // 不是今天，显示 extraImage
                show(mBinding.extraImage)
            }

            // 更新显示
            if (state.month < 10) {
                // Follows the same label rule as refreshDateText, with its own decoded piece for
                // months below ten.
                mBinding.monthText.setText(
                    state.year.toString() + StringDecryptor.decrypt(byteArrayOf(), 196) + state.month.toString() + ""
                )
            } else {
                mBinding.monthText.setText(state.year.toString() + "" + state.month.toString() + "")
            }
        }
    }

    fun notifyMonthChanged(newYear: Int, newMonth: Int) {
    }
}
