package app.activity.grant

/** ProgressViewModel's SDK-ready step: LaunchController's IdleStateProvider. */
class LiveStateReadinessCheck : FlowSettingsTask(app.flow.settings.LaunchController.IdleStateProvider)
