package app.core.ads.viewmodel

import app.viewmodel.CoroutineViewModel

/** The reader page's view model (com.zalratec.viewer.ReaderActivity): it only hosts the page's scope. */
class ReaderViewModel : CoroutineViewModel()
