/*
 * One repository record; only fileCount is var, so it alone can change after construction.
 */
package com.example.infoxmed_android.bean.my

data class RepositoryData(
    val createdTime: String,
    var fileCount: Int,
    val id: Int,
    val modifiedTime: String,
    val name: String,
    val pid: Int,
    val userId: Int
)
