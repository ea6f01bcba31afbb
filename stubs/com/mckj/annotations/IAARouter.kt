// Stand-in for the marker annotation of an outside routing library (not served): the tab services carry it; nothing reads it here.
package com.mckj.annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class IAARouter
