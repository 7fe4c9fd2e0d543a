/*
 * Wraps one DataBean payload together with a numeric code and a message string.
 */
package com.example.infoxmed_android.bean.college

data class CreationContentBean(
	val code: Int,
	val `data`: DataBean,
	val msg: String
)
