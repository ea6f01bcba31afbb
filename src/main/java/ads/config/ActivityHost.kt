package ads.config

/** One animation style entry of the ad callback config (its fields are read by nothing). */
class ActivityHost
