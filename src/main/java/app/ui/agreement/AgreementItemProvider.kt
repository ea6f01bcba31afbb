package app.ui.agreement

import app.ui.base.AppContext
import com.rkwh.ztztzs.R

object AgreementItemProvider {
    fun getItems(): List<AgreementItem> {
        val context = AppContext.getApplication()
        return mutableListOf(
                // Note: Using application context for strings is generally okay for global resources like strings
                // but be mindful of potential memory leaks if the context is stored long-term elsewhere.
                AgreementItem(R.drawable.no8, context.getString(R.string.myk)),
                AgreementItem(R.drawable.snp, context.getString(R.string.kae))
        )
    }
}
