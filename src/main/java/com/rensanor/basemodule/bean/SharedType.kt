/*
 * Kinds of shared message, including separate signals to show and hide loading.
 */
package com.rensanor.basemodule.bean

enum class SharedType {
    ERROR, SHOW_LOADING, HIDE_LOADING, RESOURCE, TOAST, EMPTY
}
