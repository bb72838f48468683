/*
 * Mutable title, url and isStart flag; changing any field alters equals and hashCode, so an
 * instance kept in a hash set can no longer be found there.
 */
package com.tortatix.sport.bean

data class Video(var title:String,var url:String,var isStart:Boolean)
