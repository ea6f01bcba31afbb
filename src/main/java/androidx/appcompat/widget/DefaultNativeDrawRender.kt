package androidx.appcompat.widget

/** The native view for the draw (third-list) types, in no file of the sources: the default native view. */
class DefaultNativeDrawRender : DefaultNativeRender()
