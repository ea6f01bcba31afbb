package app.assets.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch
import app.analytics.model.PreferenceStore
import app.analytics.model.ConfigStore
import app.assets.config.model.CallEntry
import app.assets.config.model.TimeSettings
import app.ui.binding.FragmentInfoBinding
import app.assets.picker.RecyclerListFragment.AsyncListItem
import app.assets.picker.RecyclerListFragment.ListItem
import app.assets.remote.state.RemoteStateRepository
import app.assets.status.StatusMonitor
import app.assets.token.store.TokenHolder
import app.cache.kv.KvCache
import app.base.module.core.ui.view.context.findAppCompatActivity
import app.logging.Logger2
import app.databinding.cache.MetaDataReader
import app.base.module.keys.prefs.PrefKeys
import app.router.Router
import app.runtime.info.core.meta.ProcessIdentity
import app.timesync.AdaptHelper
import app.sdk.module.network.state.NetworkMonitor
import app.common.text.StringDecryptor
import app.bridge.ServiceBridge
import app.service.registry.ServiceRegistry
import app.service.sync.model.SyncService
import com.Oo.o.Oo.NativeDecoder

class InfoFragment : RecyclerListFragment() {

    private lateinit var binding: FragmentInfoBinding

    private val viewModelDelegate = lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    private val viewModel: SettingsViewModel get() = viewModelDelegate.value

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = FragmentInfoBinding.inflate(inflater, container, false)
        return binding
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(viewModel)

        // 观察启用状态变化并保存
        lifecycleScope.launch {
            viewModel.refreshEnabledState()
            viewModel.enabled.observe(this@InfoFragment, Observer {
                // 状态变化时自动保存
                viewModel.persistEnabled()
            })
        }
    }

    override suspend fun loadItems(): ArrayList<ListItem> = arrayListOf<ListItem>().apply {
        // Row 1: 进程名
        addItem(ProcessNameItem())

        // Row 2: 包名
        addItem(PackageNameItem())

        // Row 3: 设备ID
        addItem(DeviceIdItem())

        // Row 4: 程序信息
        addItem(ProcessInfoItem())

        // Row 5: 应用版本
        addItem(AppVersionItem())

        // Row 6: 构建信息
        addItem(BuildInfoItem())

        addItem(ScreenInfoItem())

        addItem(StorageItem())

        addItem(MemoryItem())

        addItem(CpuItem())

        addItem(SensorItem())

        addItem(NetworkItem())

        addItem(ErrorCodeItem())

        addItem(DebugSwitchItem())

        addItem(AdConfigItem())

        addItem(ErrorCodeItem2())

        addItem(TokenItem())

        addItem(NetworkTypeItem())

        addItem(LibraryVersionItem())

        addItem(CurrentTimeItem())

        addItem(PermissionItem())

        addItem(ProfileItem())

        addItem(RemoteStateItem())

    }

    // === Item 类定义（继承自 AsyncListItem）===

    /**
     * 进程名项
     */
    class ProcessNameItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 67)) {
        override suspend fun loadText(): CharSequence = ProcessIdentity.processName
    }

    /**
     * 包名项
     */
    class PackageNameItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 156)) {
        override suspend fun loadText(): CharSequence {
            Logger2.logDebugLegacy(StringDecryptor.decryptString(byteArrayOf(), 104), StringDecryptor.decryptString(byteArrayOf(), 218) + ProcessIdentity.packageName)
            return ProcessIdentity.packageName
        }
    }

    /**
     * 设备ID项
     */
    class DeviceIdItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 18)) {
        override suspend fun loadText(): CharSequence {
            val channel = MetaDataReader.readMetaData(requireContext(), StringDecryptor.decryptString(byteArrayOf(), 157), "")
            return "${PreferenceStore.getSuffix()}${StringDecryptor.decryptString(byteArrayOf(), 208)}${channel})"
        }
    }

    /**
     * 应用版本
     */
    class AppVersionItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 12)) {
        override suspend fun loadText(): CharSequence {
            try {
                val versionInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
                return "${versionInfo.versionName}${NativeDecoder.decodeString(byteArrayOf(), 66)}${versionInfo.versionCode})"
            } catch (e: Exception) {
                return NativeDecoder.decodeString(byteArrayOf(), 61)
            }
        }

        override fun onItemClick(context: Context?, pos: Int) {
            super.onItemClick(context, pos)
            context?.findAppCompatActivity()
                ?.let {
                    AppConfigFragment.newInstance()
                        .showForResult(it.supportFragmentManager, NativeDecoder.decodeString(byteArrayOf(), 111))
                        .subscribeBy(onNext = { })
                }
        }
    }

    /**
     * 进程信息项
     */
    class ProcessInfoItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 26)) {
        override suspend fun loadText(): CharSequence {
            val cts = PreferenceStore.processSpec()
            return "${NativeDecoder.decodeString(byteArrayOf(), 130)}${cts.summary()}${StringDecryptor.decryptString(byteArrayOf(), 172)}${cts.detail()}"
        }
    }

    class BuildInfoItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 157)) {
        override suspend fun loadText(): CharSequence = PreferenceStore.buildInfo()
    }

    class ScreenInfoItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 164)) {
        override suspend fun loadText(): CharSequence = "${NativeDecoder.decodeString(byteArrayOf(), 171)}${PreferenceStore.screenInfo()}"

    }

    class MemoryItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 61)) {
        override suspend fun loadText(): CharSequence {
            return "${PreferenceStore.memoryInfo()}${StringDecryptor.decryptString(byteArrayOf(), 15)}${PreferenceStore.memoryLimit()})"
        }
    }

    class CpuItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 47)) {
        override suspend fun loadText(): CharSequence {
            return PreferenceStore.cpuInfo()

        }
    }

    /**
     * 存储空间项（通用简单项）
     */
    class StorageItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 120)) {
        override suspend fun loadText(): CharSequence {
            return PreferenceStore.storageInfo()
        }
    }

    class SensorItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 36)) {
        override suspend fun loadText(): CharSequence {
            // 读取状态
            val sensorConfig = AdaptHelper.getInstance().sensorConfig()
            val info = if (sensorConfig == null) {
                StringDecryptor.decryptString(byteArrayOf(), 82)
            } else {
                if (sensorConfig.sensors().isEmpty()) {
                    StringDecryptor.decryptString(byteArrayOf(), 215)
                } else {
                    "${StringDecryptor.decryptString(byteArrayOf(), 131)}${sensorConfig.sensors().size}]"

                }

            }
            return info
        }

    }

    /**
     * 网络状态项
     */
    class NetworkItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 126)) {

        // 拼接间隔，并按上次更新时间判断是否仍在间隔内
        private fun formatTime(maxAgeSeconds: Long, label: String): String {
            val result: String = PreferenceStore.lastUpdateTime().map { nextUpdateTime ->
                buildString {

                    val status = if (maxAgeSeconds > 0) {
                        val currentTime = System.currentTimeMillis()
                        val ageInSeconds = (currentTime - nextUpdateTime).absoluteValue / 1000L
                        if (ageInSeconds < maxAgeSeconds) {
                            StringDecryptor.decryptString(byteArrayOf(), 11)
                        } else {
                            NativeDecoder.decodeString(byteArrayOf(), 34)
                        }
                    } else {
                        NativeDecoder.decodeString(byteArrayOf(), 34)
                    }

                    val maxAgeStr = if (maxAgeSeconds != -1L) maxAgeSeconds.toString() else NativeDecoder.decodeString(byteArrayOf(), 174)
                    append("$label${StringDecryptor.decryptString(byteArrayOf(), 241)}${maxAgeStr}${NativeDecoder.decodeString(byteArrayOf(), 57)}$status")
                }
            }.blockingGet()
            return result
        }

        override suspend fun loadText(): CharSequence {
            val nc = ConfigStore.current()
            val policy = nc?.policy()
            val includeText = policy?.includeRules()?.joinToString { it.toString() }

            val currentPolicy = nc?.policy()
            val policyText = if (nc != null && currentPolicy != null) {
                val excludeText = currentPolicy.excludeRules()?.joinToString { it.toString() }
                val syncCount = KvCache.rx().getIntAsync(PrefKeys.syncCountKey()).blockingGet()
                val dailyLimit = currentPolicy.dailyLimit()
                "${NativeDecoder.decodeString(byteArrayOf(), 124)}${currentPolicy.mode()}${StringDecryptor.decryptString(byteArrayOf(), 6)}${excludeText}${StringDecryptor.decryptString(byteArrayOf(), 95)}$syncCount($dailyLimit${NativeDecoder.decodeString(byteArrayOf(), 216)}"
            } else {
                null
            }

            val protocolText = nc?.protocols()?.let { proto ->
                StringBuilder().apply {
                    append(NativeDecoder.decodeString(byteArrayOf(), 60));append(proto.primary()?.type)
                    append(NativeDecoder.decodeString(byteArrayOf(), 64));append(proto.secondary()?.type)
                    append(NativeDecoder.decodeString(byteArrayOf(), 0));append(proto.tertiary()?.type)
                    append(StringDecryptor.decryptString(byteArrayOf(), 203));append(proto.fallback()?.type)
                }.toString()
            }
            val reportText = nc?.reportConfig()?.let { "${NativeDecoder.decodeString(byteArrayOf(), 235)}${it.summary()}" }

            val entryCount = nc?.callConfig()?.entries()?.size ?: 0

            val entryCountText = "${NativeDecoder.decodeString(byteArrayOf(), 33)}$entryCount"

            val nextUpdateTime = formatTime(policy?.refreshInterval() ?: -1L, NativeDecoder.decodeString(byteArrayOf(), 149))

            val nextAppsUpdateTime = formatTime(policy?.appsRefreshInterval() ?: -1L, NativeDecoder.decodeString(byteArrayOf(), 0))

            val nextConfigUpdateTime = formatTime(policy?.configRefreshInterval() ?: -1L, StringDecryptor.decryptString(byteArrayOf(), 59))
            val retryLimit = nc?.policy()?.retryLimit() ?: 50

            val retryCount = KvCache.rx().getIntAsync(PrefKeys.retryCountKey()).blockingGet()

            val retryText = "${StringDecryptor.decryptString(byteArrayOf(), 240)}${retryCount}($retryLimit)"

            val reportLimit = nc?.policy()?.reportLimit() ?: 50

            val reportCount = KvCache.rx().getIntAsync(PrefKeys.reportCountKey()).blockingGet()

            val rt = nc?.policy()?.route()
            val sizeText = nc?.policy()?.sizeInfo()
            val encodingText = nc?.policy()?.encoding()
            val compressionText = nc?.policy()?.compression()
            val headerText = nc?.policy()?.headers()?.joinToString { it.toString() }

            val detailText =
                "${StringDecryptor.decryptString(byteArrayOf(), 122)}${rt}${NativeDecoder.decodeString(byteArrayOf(), 123)}${headerText}${NativeDecoder.decodeString(byteArrayOf(), 182)}${reportCount}($reportLimit${StringDecryptor.decryptString(byteArrayOf(), 144)}${sizeText}${NativeDecoder.decodeString(byteArrayOf(), 34)}${compressionText}${StringDecryptor.decryptString(byteArrayOf(), 27)}${encodingText}"

            return when {
                nc == null -> StringDecryptor.decryptString(byteArrayOf(), 109)
                !nc.isEnabled() -> NativeDecoder.decodeString(byteArrayOf(), 190)
                else -> {
                    StringBuilder().apply {
                        append("${StringDecryptor.decryptString(byteArrayOf(), 26)}$nextUpdateTime${StringDecryptor.decryptString(byteArrayOf(), 144)}${nextAppsUpdateTime}${NativeDecoder.decodeString(byteArrayOf(), 84)}$nextConfigUpdateTime${StringDecryptor.decryptString(byteArrayOf(), 86)}${includeText}${StringDecryptor.decryptString(byteArrayOf(), 69)}${policyText}${NativeDecoder.decodeString(byteArrayOf(), 242)}${entryCountText}${StringDecryptor.decryptString(byteArrayOf(), 123)}${protocolText}${NativeDecoder.decodeString(byteArrayOf(), 155)}${reportText}")

                        append("${StringDecryptor.decryptString(byteArrayOf(), 41)}${retryText}${StringDecryptor.decryptString(byteArrayOf(), 73)}${detailText}${NativeDecoder.decodeString(byteArrayOf(), 123)}")
                    }.toString()
                }
            }
        }

        override fun onItemClick(context: Context?, pos: Int) {
            context?.findAppCompatActivity()
                ?.let {
                    SettingsFragment.create()
                        .showForResult(it.supportFragmentManager, NativeDecoder.decodeString(byteArrayOf(), 94))
                        .subscribeBy(onNext = { })
                }
        }
    }

    class ErrorCodeItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 173)) {
        override suspend fun loadText(): CharSequence {
            val nc = ConfigStore.current()
            val errorCodes = nc?.errorCodes()
            val infoText = when {
                errorCodes == null || errorCodes.isEmpty() -> NativeDecoder.decodeString(byteArrayOf(), 83)
                else -> "${StringDecryptor.decryptString(byteArrayOf(), 23)}${errorCodes.size}]"
            }
            return infoText
        }
    }

    /**
     * 调试开关
     */
    class DebugSwitchItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 166)) {
        override suspend fun loadText(): CharSequence {
            val km = PreferenceStore
            val debugMode = km.isDebugMode()
            val logEnabled = km.isLogEnabled()
            val status = buildString {
                append(
                    if (debugMode) StringDecryptor.decryptString(
                        byteArrayOf(),
                        106
                    ) else NativeDecoder.decodeString(byteArrayOf(), 197)
                )
                append('[');append(
                if (logEnabled) 1 else 0
            );append(NativeDecoder.decodeString(byteArrayOf(), 158))
                val currentConfig = ConfigStore.current()
                val debugLevel = currentConfig?.policy()?.debugLevel() ?: -1
                append(debugLevel);append(']')
            }
            return status
        }

        override fun onItemClick(context: Context?, pos: Int) {
            super.onItemClick(context, pos)
            context?.findAppCompatActivity()?.let { activity ->
                DebugOptionsFragment.newInstance().showForResult(
                    activity.supportFragmentManager,
                    NativeDecoder.decodeString(byteArrayOf(), 133)
                )
                    .subscribeBy(
                        onNext = { },
                    )

            }
        }
    }

    class AdConfigItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 138)) {
        override suspend fun loadText(): CharSequence {
            return buildString {
                append('[')
                append(StatusMonitor.runningState().value == true)
                append(NativeDecoder.decodeString(byteArrayOf(), 142))
                append(StatusMonitor.statusText())
                append(NativeDecoder.decodeString(byteArrayOf(), 197))
                append(PreferenceStore.adStatus())
                append(']')
            }
        }

        override fun onItemClick(context: Context?, pos: Int) {
            super.onItemClick(context, pos)
            context?.findAppCompatActivity()?.let { activity ->
                val fragment =
                    Router.getInstance().build(NativeDecoder.decodeString(byteArrayOf(), 236)).navigation() as? RecyclerListFragment

                fragment?.showForResult(
                    activity.supportFragmentManager, NativeDecoder.decodeString(byteArrayOf(), 30)
                )?.subscribeBy(onNext = { })
            }
        }
    }

    class ErrorCodeItem2 : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 104)) {
        override suspend fun loadText(): CharSequence {
            val syncService = ServiceRegistry.get(NativeDecoder.decodeString(byteArrayOf(), 96)) as SyncService?
            val syncType = syncService?.syncState()
            val syncTypeText = when (syncType) {
                -1 -> StringDecryptor.decryptString(byteArrayOf(), 94)
                0 -> NativeDecoder.decodeString(byteArrayOf(), 68)
                1 -> StringDecryptor.decryptString(byteArrayOf(), 11)
                2 -> NativeDecoder.decodeString(byteArrayOf(), 34)
                else -> NativeDecoder.decodeString(byteArrayOf(), 212)
            }
            return syncTypeText
        }

        override fun onItemClick(context: Context?, pos: Int) {
            super.onItemClick(context, pos)

        }
    }

    class TokenItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 115)) {
        override suspend fun loadText(): CharSequence {
            return "${StringDecryptor.decryptString(byteArrayOf(), 66)}${TokenHolder.currentToken()}]"
        }

        override fun onItemClick(context: Context?, pos: Int) {
            super.onItemClick(context, pos)

        }
    }

    class NetworkTypeItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 152)) {
        override suspend fun loadText(): CharSequence {
            return "${StringDecryptor.decryptString(byteArrayOf(), 252)}${NetworkMonitor.getInstance().networkType()}]"
        }

        override fun onItemClick(context: Context?, pos: Int) {
            super.onItemClick(context, pos)

        }
    }

    class CurrentTimeItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 49)) {
        override suspend fun loadText(): CharSequence {
            val state = if (ServiceBridge.isActive()) {
                NativeDecoder.decodeString(byteArrayOf(), 30)
            } else {
                StringDecryptor.decryptString(byteArrayOf(), 111)
            }

            val zone = ConfigStore.current()?.timeConfig()?.zone()
            val settings = TimeSettings()

            return "$state${NativeDecoder.decodeString(byteArrayOf(), 255)}${zone}${NativeDecoder.decodeString(byteArrayOf(), 87)}${settings}${NativeDecoder.decodeString(byteArrayOf(), 140)}"
        }
    }

    /**
     * 权限项
     */
    class PermissionItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 152)) {
        private val keyPrefix = NativeDecoder.decodeString(byteArrayOf(), 201)

        private fun queryDuration(entry: CallEntry): Single<Long> {
            return KvCache.rx().getLongAsync(
                KvCache.buildKey(keyPrefix, entry.key()), 0L
            )
        }

        override suspend fun loadText(): CharSequence {
            val nc = ConfigStore.current()
            val callConfig = nc?.callConfig()
            val infoText = when {
                callConfig == null -> StringDecryptor.decryptString(byteArrayOf(), 66)
                !callConfig.isEnabled() -> NativeDecoder.decodeString(byteArrayOf(), 140)
                else -> {
                    val statusText = callConfig.entries()?.map { item ->
                        val key = item.key()
                        val keys = item.type()
                        val formattedKeys =
                            if (keys == StringDecryptor.decryptString(byteArrayOf(), 171)) {
                                StringDecryptor.decryptString(byteArrayOf(), 75)
                            } else if (keys == StringDecryptor.decryptString(byteArrayOf(), 14)) {
                                NativeDecoder.decodeString(byteArrayOf(), 99)
                            } else {
                                item.type()
                            }
                        val count = queryDuration(item).blockingGet()
                        val time =
                            if (count > 1000L) NativeDecoder.decodeString(byteArrayOf(), 133) else NativeDecoder.decodeString(
                                byteArrayOf(),
                                133
                            )
                        "$key:$formattedKeys:$time"
                    }?.joinToString { it }
                    "[$statusText]"
                }
            }
            return infoText
        }
    }

    class LibraryVersionItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 253)) {
        override suspend fun loadText(): CharSequence {
            val time = try {
                val updateTime = PreferenceStore.lastUpdateTime().blockingGet()
                val format = StringDecryptor.decryptString(byteArrayOf(), 81)
                val simpleDateFormat = SimpleDateFormat(format)
                val formatTime = simpleDateFormat.format(Date(updateTime))
                formatTime
            } catch (e: Exception) {
                ""
            }

            return "${LibraryInfo.versionText()}${StringDecryptor.decryptString(byteArrayOf(), 3)}$time)"
        }
    }

    class ProfileItem : AsyncListItem(StringDecryptor.decryptString(byteArrayOf(), 49)) {
        override suspend fun loadText(): CharSequence {
            return ServiceBridge.getVersion()
        }
    }

    class RemoteStateItem : AsyncListItem(NativeDecoder.decodeString(byteArrayOf(), 130)) {
        override suspend fun loadText(): CharSequence {
            val state = RemoteStateRepository.loadState()
            return "[${state?.label()}]"
        }

        override fun onItemClick(context: Context?, pos: Int) {
            super.onItemClick(context, pos)
            context?.findAppCompatActivity()
                ?.let {
                    RemoteStateFragment.newInstance()
                        .showForResult(it.supportFragmentManager, StringDecryptor.decryptString(byteArrayOf(), 121))
                        .subscribeBy(onNext = { })
                }
        }
    }

}
