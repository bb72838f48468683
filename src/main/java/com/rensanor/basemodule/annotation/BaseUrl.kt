/*
 * Runtime-retained annotation for fields or classes that carries one URL string.
 */
package com.rensanor.basemodule.annotation

@MustBeDocumented
@Target(AnnotationTarget.FIELD,AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl (val value: String)
