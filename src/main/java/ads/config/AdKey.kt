package ads.config

/** The config key of an ad config field whose name the key hides; [AnnotatedFieldNaming] gives gson the name it stands for. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class AdKey(val value: String)
