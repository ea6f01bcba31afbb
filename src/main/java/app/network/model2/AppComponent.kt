package app.network.model2

/** Marks the activities whose first resume starts the ad download (no activity in the sources is marked). */
interface AppComponent
