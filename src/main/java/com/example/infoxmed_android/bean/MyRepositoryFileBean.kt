/*
 * Wraps a server reply listing repository files, with status code and message.
 */
package com.example.infoxmed_android.bean

data class MyRepositoryFileBean(
    val code: Int,
    val data: List<RepositoryFileData>,
    val msg: String
)
