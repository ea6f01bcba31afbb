package ads.config

/** The config key of an ad callback field, as [AdKey] for the ad config. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldKey(val value: String)
