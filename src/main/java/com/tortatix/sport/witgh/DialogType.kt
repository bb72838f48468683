package com.tortatix.sport.witgh

/**
 * ONLY_BTN_DIALOG: a MyDialog with the confirm button alone.
 */
enum class DialogType {
    /**
     * This is the only constant, so MyDialog always hides its cancel button. Any new constant
     * would show it.
     */
    ONLY_BTN_DIALOG
}
