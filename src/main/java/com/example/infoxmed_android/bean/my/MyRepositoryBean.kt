/*
 * Response shape holding a status code, a message and a list of RepositoryData records.
 */
package com.example.infoxmed_android.bean.my

data class MyRepositoryBean(
    val code: Int,
    val `data`: List<RepositoryData>,
    val msg: String
)
