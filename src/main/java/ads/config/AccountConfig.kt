package ads.config

/** The splash part of the app config (AppConfig.splash); the debug panel prints it whole. A plain holder. */
class AccountConfig
