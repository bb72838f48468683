/*
 * Runtime-retained class annotation that holds any number of URL strings.
 */
package com.rensanor.basemodule.annotation

@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindUrls(vararg val values: String)
