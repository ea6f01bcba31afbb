package app.core.ui.viewmodel

import app.core.viewmodel.BaseViewModel

/** The view model of the pages that keep no state of their own (detail, host and container pages). */
class DetailViewModel : BaseViewModel()
