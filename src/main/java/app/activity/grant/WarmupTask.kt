package app.activity.grant

/** ProgressViewModel's warm-up step: LaunchController's FlowFactoryLambda. */
class WarmupTask : FlowSettingsTask(app.flow.settings.FlowFactoryLambda.instance)
