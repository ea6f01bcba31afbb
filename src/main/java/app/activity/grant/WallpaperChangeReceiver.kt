package app.activity.grant

/** ProgressViewModel's agreement-status step: LaunchController's TimeoutFlowLambda. */
class WallpaperChangeReceiver : FlowSettingsTask(app.flow.settings.TimeoutFlowLambda.instance)
