package app.activity.grant

/** ProgressViewModel's wallpaper-state step: LaunchController's retry state (StatusFlowProvider). */
class ActivityReadinessCheck(activity: androidx.fragment.app.FragmentActivity) :
    FlowSettingsTask(app.flow.settings.LaunchController().createRetryState(activity))
