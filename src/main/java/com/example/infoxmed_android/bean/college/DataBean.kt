/*
 * Holds one record as immutable values, with counts, text and image fields, Long timestamps and
 * Int flags such as ifCollect and ifLike.
 */
package com.example.infoxmed_android.bean.college

/**
 * As a data class it gets value-based equals, hashCode, copy and toString, and every property is
 * declared non-nullable.
 */
data class DataBean(
	val collectCount: Int,
	val content: String,
	val createdTime: Long,
	val ext1: String,
	val ext2: String,
	val ext3: String,
	val ext4: String,
	val header: String,
	val iconImg: String,
	val imageUrl: String,
	val secondLevelForums: String,
	val id: Int,
	val levelForumsId: Int,
	val ifCollect: Int,
	val ifLike: Int,
	val introduction: String,
	val label: String,
	val likeCount: Int,
	val modifiedTime: Long,
	val name: String,
	val pageView: Int,
	val status: Boolean,
	val title: String,
	val type: Int,
	val typeValue: String,
	val userId: Int,
	val verify: Int,
	val verifyReason: String
)
