package app.pipe.sense.web

import com.Oo.o.Oo.NativeDecoder
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.rxjava3.core.Single

/**
 * 下载文件服务
 */
interface DownloadApi : IProvider {
    
    /**
     * 下载文件
     * @param url 链接地址
     * @return 下载结果
     */
    fun download(url: String): Single<DownloadState>
    
    /**
     * 取消下载
     * @param url 链接地址
     */
    fun cancel(url: String)
    
    /**
     * 下载结果
     * @property state 下载状态
     * @property path 文件路径
     */
    data class DownloadState(val state: Int, val path: String) {
        
        /**
         * 是否下载完成
         */
        fun isFinished() = state == 8
        
        override fun toString(): String {
            return NativeDecoder.decode(byteArrayOf(), 40) + state +
                NativeDecoder.decode(byteArrayOf(), 247) + path + ")"
        }
    }
}
