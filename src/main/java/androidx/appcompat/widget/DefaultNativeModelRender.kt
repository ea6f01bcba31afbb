package androidx.appcompat.widget

/** The native view for the fourth media kind, in no file of the sources: the default native view. */
class DefaultNativeModelRender : DefaultNativeRender()
