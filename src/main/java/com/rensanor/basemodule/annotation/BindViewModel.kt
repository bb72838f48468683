/*
 * Runtime-retained marker annotation for fields that carries no values.
 */
package com.rensanor.basemodule.annotation

@MustBeDocumented
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindViewModel
