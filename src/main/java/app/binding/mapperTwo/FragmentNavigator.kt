/*
 * Puts a fragment into a container with one committed transaction. A fragment that is already
 * added is only shown. Otherwise it replaces the container's content, with a tag when one is given
 * and with animations when both are set.
 */
package app.binding.mapperTwo

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.text.StringDecryptor

/**
 * Fragment 导航工具。
 */
object FragmentNavigator {
    init {
        StringDecryptor.decryptString(byteArrayOf(), 242)
    }

    /**
     * 通过 [fragmentManager] 在 [layoutId] 中显示指定 fragment
     * @param fragmentManager
     * @param layoutId 容器 id（如：R.id.fragment_container）
     * @param tag 用于定位 fragment 的 tag，为空时不设置 tag
     */
    fun show(
        fragmentManager: FragmentManager, fragment: Fragment, @IdRes layoutId: Int,
        tag: String = ""
    ) {
        // Passing 0 for both animations means no custom animation is set.
        showWithAnimation(fragmentManager, fragment, layoutId, tag, 0, 0)
    }
    /**
     * 显示 fragment，[animIn] 与 [animOut] 均不为 0 时设置切换动画
     */
    fun showWithAnimation(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        @IdRes layoutId: Int,
        tag:String,
        @AnimatorRes @AnimRes animIn: Int,
        @AnimatorRes @AnimRes animOut: Int,
    ) {
        val beginTransaction = fragmentManager.beginTransaction()
        // Both ids must be non-zero: a call like (someAnim, 0) skips animation entirely.
        if (0 != animIn && 0 != animOut) beginTransaction.setCustomAnimations(animIn, animOut)
        // show only un-hides an added fragment; it does not move it into layoutId or hide other
        // fragments.
        if (fragment.isAdded) {
            beginTransaction.show(fragment)
        } else {

            // An empty tag, which is the default, adds the fragment without a tag.
            if(tag.isEmpty())
            {
                beginTransaction.replace(layoutId, fragment);
            }
            else
            {
                beginTransaction.replace(layoutId, fragment, tag)
            }
        }
        // The commit runs asynchronously and does not throw after state was saved, but that change
        // can be lost if the activity is restored.
        beginTransaction.commitAllowingStateLoss()
    }
}
