package app.ui.agreement

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding6.binding.GawBinding
import app.databinding6.binding.Sp8Binding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The agreement and reward dialogs inflate their layouts through DataBindingUtil (the databinding6 mapper). */
@RunWith(RobolectricTestRunner::class)
class AgreementDialogInflateTest {

    @Test
    fun dialogsInflateThroughTheDatabinding6Mapper() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val agreement = AgreementDialogFragment.newInstance()
        agreement.show(activity.supportFragmentManager, "agreement")
        val reward = RewardDialog.newInstance()
        reward.show(activity.supportFragmentManager, "reward")
        ShadowLooper.idleMainLooper()
        assertTrue(DataBindingUtil.findBinding<ViewDataBinding>(agreement.requireView()) is Sp8Binding)
        assertTrue(DataBindingUtil.findBinding<ViewDataBinding>(reward.requireView()) is GawBinding)
    }
}
