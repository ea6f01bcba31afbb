/*
 * Builds a generic base activity that, on creation, creates its data binding and view model from
 * the subclass's two type arguments, then applies ImmersionBar status-bar settings and hides the
 * action bar. Subclasses share a confirm dialog assembled through a builder and one lazily created
 * ToastView reused as a loading indicator, whose lock showLoadingDialog and hideLoadingDialog
 * release before acting. Overridable hooks decide back-key interception, status-bar styling, title
 * and theme color, while onRestart and onStop keep isForeground in step with visibility.
 */
package app.ui.base4

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.text.StringDecryptor
import app.ui.message.ToastView
import app.ui.toast.ColorUtils
import com.Oo.o.Oo.NativeDecoder
import com.rkwh.ztztzs.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import com.gyf.immersionbar.ImmersionBar

/**
 * Activity中缓存 View 的基类
 * 中间做了一层处理逻辑
 */
abstract class BaseBindingActivity<T : ViewDataBinding, M : ViewModel> : AppCompatActivity() {
    // DataBinding实例
    lateinit var binding: T
    lateinit var viewModel: M
    /**
     * Starts true and is only changed by onRestart (true) and onStop (false), so it is true right
     * after creation.
     */
    var isForeground: Boolean = true
    private var loadingDialog: ToastView? = null
    /**
     * Reads genericSuperclass of the runtime class, so the concrete activity must extend this
     * class directly with concrete class arguments, binding first and view model second.
     */
    private fun initBindingAndViewModel() {
        val modelClass: Class<*>
        val type = javaClass.genericSuperclass as ParameterizedType
        try {
            // 传递的第一个泛型T
            modelClass = type.actualTypeArguments[0] as Class<*>
            // The binding's static inflate(inflater, parent, attach), taken by its parameters (its name is hidden).
            val method = modelClass.declaredMethods.firstOrNull {
                // The first static method taking (LayoutInflater, ViewGroup, boolean) is taken as
                // the inflater, whatever its name.
                Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )) } ?: throw NoSuchMethodException(modelClass.name)
            // 把viewBinding转换为T
            binding = method.invoke(null, layoutInflater, null, false) as T
            // The inflated root becomes the content view only once inflation succeeds.
            setContentView((binding).root)
            // viewModel的创建
            val modelType = type.actualTypeArguments[1]
            // 绑定viewModel的Clazz
            viewModel = ViewModelProvider(this)[modelType as Class<M>]
        } catch (e: NoSuchMethodException) {
            // On any caught failure the trace is printed and onCreate goes on, so binding or
            // viewModel may stay unset and a later read of it throws
            // UninitializedPropertyAccessException.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    fun showConfirmDialog(
        message: String = NativeDecoder.decode(byteArrayOf(), 49),
        title: String = "",
        isCancelable: Boolean = true,
        confirmBtnTxt: String? = NativeDecoder.decode(byteArrayOf(), 221),
        confirmBtnAction: (() -> Unit)? = null,
        cancelBtnTxt: String? = "",
        cancelBtnAction: (() -> Unit)? = null,
        dismissAction: (() -> Unit)? = null
    ) {
        val builder = ConfirmDialog.Builder(this)
        builder.setTitleText(title)
        builder.setMessageText(message)
        builder.setCancelable(isCancelable)
        // A button is added only for non-null, non-empty text; its action may be null, leaving a
        // button that does nothing extra.
        if (!confirmBtnTxt.isNullOrEmpty()) {
            builder.setPositiveButton(confirmBtnTxt, object : ActionClickListener {
                override fun onClick() {
                    confirmBtnAction?.invoke()
                }
            })
        }
        // cancelBtnTxt defaults to an empty string, so no negative button appears unless a text is
        // passed.
        if (!cancelBtnTxt.isNullOrEmpty()) {
            builder.setNegativeButton(cancelBtnTxt, object : AdCallback {
                override fun onClick() {
                    cancelBtnAction?.invoke()
                }
            })
        }
        val dialog = builder.build()
        if (dismissAction != null) {
            dialog.setOnDismissListener { dismissAction() }
        }
        dialog.show()
    }
    /**
     * Pairs with hideLoadingDialog, which releases the lock again; dismissLoading alone hides
     * without unlocking.
     */
    fun showLoadingDialog(message: String? = StringDecryptor.decryptString(byteArrayOf(), 161)) {
        // 先解锁以便更新内容，显示后重新锁定
        loadingDialog?.setLocked(false)
        showLoading(message)
        loadingDialog?.setLocked(true)
    }
    fun showLoading(message: String? = StringDecryptor.decryptString(byteArrayOf(), 10)) {
        // Created once on first use and reused for every later show, update and hide.
        if (loadingDialog == null) {
            loadingDialog = ToastView(this)
        }
        loadingDialog!!.showMessage(message)
    }
    // 仅在加载框显示时更新其文字
    fun updateLoadingMessage(message: String) {
        // Does nothing before the first showLoading or while the view is hidden.
        if (loadingDialog?.isShown() == true) {
            loadingDialog?.update(message)
        }
    }
    open fun onMessage(message: String) {
    }
    fun hideLoadingDialog() {
        loadingDialog?.setLocked(false)
        dismissLoading()
    }
    fun dismissLoading() {
        loadingDialog?.hide()
    }
    open fun onNotice(message: String) {
    }

    open fun onSetup() {
    }

    /**
     * Returning true makes onKeyDown consume the back key.
     */
    open fun interceptBackKey(): Boolean = false
    open fun getTitleText(): String = title.toString()
    open fun getLoadingView(): View? = null
    open fun getThemeColor(): Int = ColorUtils.getActivityColor(this, R.color.white)
    override fun isImmersive(): Boolean = false
    open fun configImmersionBar(immersionBar: ImmersionBar): ImmersionBar {
        return immersionBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 根据泛型动态把真正的类注入进来，完成DataBinding绑定
        initBindingAndViewModel()
        // statusBarDarkFont receives isImmersive(), which is false here unless overridden;
        // configImmersionBar may adjust the builder before init applies it.
        configImmersionBar(ImmersionBar.with(this).apply { statusBarDarkFont(isImmersive()) }).init()
        supportActionBar?.hide()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && interceptBackKey()) return true
        // Every key other than an intercepted back key goes to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        super.onRestart()
        this.isForeground = true
    }

    override fun onStop() {
        super.onStop()
        this.isForeground = false
    }
}
