/*
 * Carries one item's id, text, cover, publish date and view count. Only type can change after
 * construction, and Serializable allows Java object serialization.
 */
package com.yf.module_data.home.ai

import java.io.Serializable

data class WSResponseInformationBean(
    val id: Int,
    var type : Int,
    val category: Int,
    val title: String,
    val cover: String,
    val subtitle: String,
    val publishDate: Long,
    val viewcount: Int,
) : Serializable
