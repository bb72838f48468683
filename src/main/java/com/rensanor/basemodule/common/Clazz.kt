/*
 * Reflection helpers that return generic type information cast to Class objects.
 */
package com.rensanor.basemodule.common

import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType

object Clazz {
    fun<T> getClass(t:Any): Class<T> {
        // Reads the first type argument of the object's direct generic superclass; the cast fails
        // when that superclass isn't parameterized.
        val type = (t.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return type as Class<T>
    }


    fun <T>getFiledClazz(field: Field) :Class<T>{
        val type =field.genericType
        return  type as Class<T>
    }
}
