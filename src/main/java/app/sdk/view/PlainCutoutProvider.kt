package app.sdk.view

/** The cutout probe of the brand that reports no cutout of its own: the default one. */
class PlainCutoutProvider : DefaultCutoutProvider()
