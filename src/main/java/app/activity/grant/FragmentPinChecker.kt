package app.activity.grant

/** ProgressViewModel's widget-pin step: LaunchController's FragmentStatusProvider. */
class FragmentPinChecker(fragment: androidx.fragment.app.Fragment) :
    FlowSettingsTask(app.flow.settings.LaunchController().createFragmentState(fragment))
