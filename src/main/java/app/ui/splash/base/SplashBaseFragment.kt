package app.ui.splash.base

import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseBindingFragment
import app.ui.calendar.binding.CsCalendarBinding
import app.ui.calendar.holder.CalendarBindingHolder
import com.rkwh.ztztzs.R

/**
 * Fragment showing layout R.layout.ren with a CalendarBindingHolder model; its initViews sets
 * nothing up.
 */
class SplashBaseFragment : BaseBindingFragment<CsCalendarBinding, CalendarBindingHolder>(R.layout.ren) {

    override fun createViewModel(): CalendarBindingHolder {
        // NewInstanceFactory builds the holder through its no-argument constructor, scoped to this
        // fragment.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[CalendarBindingHolder::class.java]
    }

    override fun initViews() {
    }
}
