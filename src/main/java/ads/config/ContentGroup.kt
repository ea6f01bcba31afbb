package ads.config

/** The ad config's content group (AppConfig.adCfg): its items, which the debug panel counts. */
class ContentGroup(var items: List<Any>? = null)
