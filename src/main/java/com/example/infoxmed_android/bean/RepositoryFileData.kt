/*
 * Holds one repository file's server fields plus two mutable flags, isSelected and
 * isSelectVisibility, for selection state.
 */
package com.example.infoxmed_android.bean

data class RepositoryFileData(
    val createdTime: String,
    val fileKey: Any,
    val fileSize: Long,
    val fileType: String,
    val folderId: Int,
    val id: Int,
    val modifiedTime: String,
    val name: String,
    val url: String,
    val userId: Int,
    var isSelected:Boolean,
    var isSelectVisibility:Boolean
)
