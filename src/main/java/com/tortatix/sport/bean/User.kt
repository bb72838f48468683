/*
 * Holds one mutable phone string; equals and hashCode follow its current value.
 */
package com.tortatix.sport.bean

data class User(var phone: String)
