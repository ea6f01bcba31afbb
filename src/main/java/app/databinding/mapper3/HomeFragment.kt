/*
 * Drives the home screen: initViews fills two child containers, sets a title, registers observers,
 * then starts playback into the container view. ConfigItem values from StateHolder.otherState go
 * to bindDetail, and AlmanacEntry values from the view model go to bindItem. bindDetail replaces
 * the subtitle, while bindItem appends to it, so the subtitle shown depends on which arrives last.
 */
package app.databinding.mapper3

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.almanac.calendar.model.AlmanacEntry
import app.almanac.calendar.util.CalendarUtil
import app.binding.mapperTwo.DateFormatter
import app.common.text.StringDecryptor
import app.data.model.ConfigItem
import app.data.repository.HistoryRepository
import app.databinding.content.ContentLayoutBinding
import app.fragment.restore.FragmentCache
import app.host.lifecycle.PlaybackHost
import app.host.lifecycle.PlaybackListener
import app.host.lifecycle.ViewActivityResolver
import app.pair.IntPair
import app.route.state.StateHolder
import app.runtime.FragmentUtils
import app.ui.base2.BaseBindingFragment
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R

class HomeFragment : BaseBindingFragment<ContentLayoutBinding, HomeViewModel>(R.layout.pvk) {

    /**
     * Scoped to this fragment's ViewModelStore, so the same HomeViewModel comes back when the view
     * is recreated.
     */
    override fun createViewModel(): HomeViewModel {
        return ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    /**
     * Child fragments go through childFragmentManager, so this fragment owns them; observers are
     * registered before playback starts.
     */
    override fun initViews() {
        val network2Fragment =
            FragmentCache.instance.restoreFragment(StringDecryptor.decryptString(byteArrayOf(), 83))
        FragmentUtils.replaceFragment(childFragmentManager, R.id.zht, network2Fragment)

        val network1Fragment = FragmentCache.instance.restoreFragment(
            NativeDecoder.decodeString(
                byteArrayOf(),
                234
            )
        )
        FragmentUtils.replaceFragment(childFragmentManager, R.id.t3g, network1Fragment)

        binding.titleView.text = StateHolder.INSTANCE.randomWord()

        observeData()

        loadBanner()
    }

    @SuppressLint("")
    override fun observeData() {
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed.
        StateHolder.otherState.observe(viewLifecycleOwner) { bindDetail(it) }
        viewModel.items.observe(viewLifecycleOwner) { bindItem(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * postValue lets this run from any thread; the pair is delivered on the main thread.
     */
    fun publishItem(item: ConfigItem) {
        HistoryRepository.instance.formatterLiveData.postValue(IntPair(item.startMinute, item.endHour))
    }

    fun loadBanner() {
        // Passes the fragment lifecycle, not the view lifecycle; the listener overrides nothing.
        val lifecycle = lifecycle
        val sessionName = PlaybackHost.instance.sessionName
        val defaultTag = PlaybackHost.instance.defaultTag
        val container = binding.container
        val viewActivityManager = ViewActivityResolver(container)
        PlaybackHost.instance.play(lifecycle, sessionName, defaultTag,
            viewActivityManager,
            1, listener = object : PlaybackListener {
            })
    }

    fun bindItem(data: AlmanacEntry) {

        val replacement = StringDecryptor.decryptString(byteArrayOf(), 138)
        // Uses let rather than ?.let, so a null lunarDate still runs the block and clears the
        // status view to an empty string.
        data.lunarDate?.replace(NativeDecoder.decodeString(byteArrayOf(), 253), replacement).let {
            binding.statusView.text = it ?: ""
        }
        // Appends to the existing text, so each entry adds another suffix until bindDetail resets
        // the subtitle.
        var subTitle = binding.subtitleView.text
        binding.subtitleView.text = subTitle.toString() + " ${data.avoid}"

    }

    fun bindDetail(data: ConfigItem) {
        publishItem(data)


        binding.dateView.text =
            "${DateFormatter.instance.format(
                data.timestamp,
                NativeDecoder.decodeString(byteArrayOf(), 151)
            )}${
                StringDecryptor.decryptString(
                    byteArrayOf(),
                    55
                )
            }${CalendarUtil.getWeekdayName(data.endMinute)}"

        binding.timeView.apply {
            // Shows the first non-empty of title, url and subtitle; for example, an empty title
            // and a non-empty url shows the url.
            text = when {
                data.title.isNotEmpty() -> data.title
                data.url.isNotEmpty() -> data.url        // 其次显示 URL
                data.subtitle.isNotEmpty() -> data.subtitle
                else -> ""
            }

            // 信息为空时隐藏，避免占位
            visibility =
                if (data.title.isEmpty() && data.url.isEmpty() && data.subtitle.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        // Replaces the subtitle outright: the week of year from startHour, startMinute and
        // endHour, a separator, then the weekday name from endMinute.
        binding.subtitleView.text=
                "" + CalendarUtil.getWeekOfYear(
                    data.startHour,
                    data.startMinute,
                    data.endHour
                ) + NativeDecoder.decodeString(
                    byteArrayOf(),
                    218
                ) + CalendarUtil.getWeekdayName(
                    data.endMinute
                )
    }

}
