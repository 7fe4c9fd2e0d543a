package com.example.infoxmed_android.manager.glide

/**
 * Only the URLs listed in imageUrls are preloaded. Constants left out of that list, such as
 * Examples through Examples14, are fetched only when first shown. Each toolbar feature has four
 * variants in the list: selected, dark, unselected and unselected dark, all preloaded together.
 */
object ImageUrlProvider {


    /**
     * 名医主页面 - 会诊专家页面用户端 -首页- banner
     */
    const val HOME_BANNER = "https://img.cdn-assets.example/ai_home_banner.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 -首页- 标准诊疗主题ximagView1
     */
    const val STANDARD_TRAINING_TOPICS1 = "https://img.cdn-assets.example/icon_ai_home_standard_raining_topics1.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 -首页- 标准诊疗主题ximagView2
     */
    const val STANDARD_TRAINING_TOPICS2 = "https://img.cdn-assets.example/icon_ai_home_standard_raining_topics2.png"


    /**
     * 名医主页面 - 会诊专家页面用户端 -首页- 身份证件人像面
     */
    const val IDENTITY_FRONT = "https://img.cdn-assets.example/icon_information_identity_front.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 -首页- 身份证件国徽面
     */
    const val IDENTITY_BACK = "https://img.cdn-assets.example/icon_information_identity_back.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 -首页- 执业证书
     */
    const val PRACTICING_CERTIFICATE = "https://img.cdn-assets.example/icon_information_practicing_certificate1.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 -首页- 职称证
     */
    const val TITLE_CERTIFICATE = "https://img.cdn-assets.example/icon_information_title_certificate1.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 -首页- 医师资格证
     */
    const val MEDICAL_QUALIFICATION = "https://img.cdn-assets.example/icon_information_medical_qualification1.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图- 执业证书  会诊专家页面
     */
    const val Examples = "https://img.cdn-assets.example/%E6%89%A7%E4%B8%9A%E8%AF%81%E6%A0%B7%E5%BC%8F.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图- 职称证
     */
    const val Examples1 = "https://img.cdn-assets.example/%E8%81%8C%E7%A7%B0%E8%AF%81%E4%B9%A6%E6%A0%B7%E5%BC%8F.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图- 医师资格证
     */
    const val Examples2 = "https://img.cdn-assets.example/%E5%8C%BB%E5%B8%88%E8%B5%84%E6%A0%BC%E8%AF%81.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 - 我的界面 会员认证页面 - 已是会员
     */
    const val AuthenticationActivitiesSentMembers = "https://img.cdn-assets.example/icon_send_members.png"

    /**
     * 名医主页面 - 会诊专家页面用户端 - 我的界面 会员认证页面 - 身份认证 - 背景
     */
    const val MY_AUTHENTICATIONACTIVITIESSENTMEMBERS = "https://img.cdn-assets.example/我的页面的身份认证.gif"

    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图-证书赠送
     */
    const val Examples3 = "https://img.cdn-assets.example/icon_certificate3.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图-证书
     */
    const val Examples4 = "https://img.cdn-assets.example/icon_certificate4.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图-证书
     */
    const val Examples5 = "https://img.cdn-assets.example/icon_certificate5.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图-证书
     */
    const val Examples6 = "https://img.cdn-assets.example/icon_certificate6.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图-证书
     */
    const val Examples7 = "https://img.cdn-assets.example/icon_certificate7.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图-证书征集
     */
    const val Examples8 = "https://img.cdn-assets.example/icon_certificate8.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图-证书
     */
    const val Examples9 = "https://img.cdn-assets.example/icon_certificate9.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图- 证书10
     */
    const val Examples10 = "https://img.cdn-assets.example/icon_certificate10.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图- 证书11
     */
    const val Examples11 = "https://img.cdn-assets.example/icon_certificate11.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图-证书2
     */
    const val Examples12 = "https://img.cdn-assets.example/icon_certificate2.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -示例图-证书12
     */
    const val Examples13 = "https://img.cdn-assets.example/icon_certificate12.png"
    /**
     * 名医主页面 - 会诊专家页面用户端 -工作证图片
     */
    const val Examples14 = "https://img.cdn-assets.example/img-%E5%B7%A5%E4%BD%9C%E7%89%8C.png"











    /**
     * 所有预加载图片URL列表
     */
    val imageUrls: List<String> = listOf(
        // 名医主页面 - 会诊专家页面用户端 -首页- banner
        HOME_BANNER,
        // 名医主页面 - 会诊专家页面用户端 -首页- 标准诊疗主题ximagView1
        STANDARD_TRAINING_TOPICS1,
        // 名医主页面 - 会诊专家页面用户端 -首页- 标准诊疗主题ximagView2
        STANDARD_TRAINING_TOPICS2,
        // 名医主页面 - 会诊专家页面用户端 -首页- 身份证件人像面
        IDENTITY_FRONT,
        // 名医主页面 - 会诊专家页面用户端 -首页- 身份证件国徽面
        IDENTITY_BACK,
        // 名医主页面 - 会诊专家页面用户端 -首页- 执业证书
        PRACTICING_CERTIFICATE,
        // 名医主页面 - 会诊专家页面用户端 -首页- 职称证
        TITLE_CERTIFICATE,
        // 名医主页面 - 会诊专家页面用户端 -首页- 医师资格证
        MEDICAL_QUALIFICATION,
        // 名医主页面 - 会诊专家页面用户端 -示例图- 执业证书  会诊专家页面
        Examples,
        // 名医主页面 - 会诊专家页面用户端 -示例图- 职称证
        Examples1,
        // 名医主页面 - 会诊专家页面用户端 -示例图- 医师资格证
        Examples2,
        // 名医主页面 - 会诊专家页面用户端 - 我的界面 会员认证页面 - 已是会员
        AuthenticationActivitiesSentMembers,
        // 名医主页面 - 会诊专家页面用户端 - 我的界面 会员认证页面 - 身份认证 - 背景
        MY_AUTHENTICATIONACTIVITIESSENTMEMBERS,
        // 工具栏图片
        "https://img.cdn-assets.example/icon_chinese_literature.png",
        "https://img.cdn-assets.example/icon_chinese_literature_dark.png",
        "https://img.cdn-assets.example/icon_chinese_literature_no_select.png",
        "https://img.cdn-assets.example/icon_chinese_literature_no_select_dark.png",

        "https://img.cdn-assets.example/icon_chinese_guideline.png",
        "https://img.cdn-assets.example/icon_chinese_guideline_dark.png",
        "https://img.cdn-assets.example/icon_chinese_guideline_no_select.png",
        "https://img.cdn-assets.example/icon_chinese_guideline_no_select_dark.png",

        "https://img.cdn-assets.example/icon_clinical_path.png",
        "https://img.cdn-assets.example/icon_clinical_path_dark.png",
        "https://img.cdn-assets.example/icon_clinical_path_no_select.png",
        "https://img.cdn-assets.example/icon_clinical_path_no_select_dark.png",

        "https://img.cdn-assets.example/icon_drug_instruction.png",
        "https://img.cdn-assets.example/icon_drug_instruction_dark.png",
        "https://img.cdn-assets.example/icon_drug_instruction_no_select.png",
        "https://img.cdn-assets.example/icon_drug_instruction_no_select_dark.png",

        "https://img.cdn-assets.example/icon_disease_knowledge.png",
        "https://img.cdn-assets.example/icon_disease_knowledge_dark.png",
        "https://img.cdn-assets.example/icon_disease_knowledge_no_select.png",
        "https://img.cdn-assets.example/icon_disease_knowledge_no_select_dark.png",

        "https://img.cdn-assets.example/icon_foreign_literature.png",
        "https://img.cdn-assets.example/icon_foreign_literature_dark.png",
        "https://img.cdn-assets.example/icon_foreign_literature_no_select.png",
        "https://img.cdn-assets.example/icon_foreign_literature_no_select_dark.png",

        "https://img.cdn-assets.example/icon_foreign_guideline.png",
        "https://img.cdn-assets.example/icon_foreign_guideline_dark.png",
        "https://img.cdn-assets.example/icon_foreign_guideline_no_select.png",
        "https://img.cdn-assets.example/icon_foreign_guideline_no_select_dark.png",

        "https://img.cdn-assets.example/icon_evidence_data.png",
        "https://img.cdn-assets.example/icon_evidence_data_dark.png",
        "https://img.cdn-assets.example/icon_evidence_data_no_select.png",
        "https://img.cdn-assets.example/icon_evidence_data_no_select_dark.png"
    )

    /**
     * 获取所有预加载图片URL列表
     */
    fun getAllImageUrls(): List<String> {
        // Returns the list itself in declaration order, which is the order preloadAllImages
        // requests them. The list holds 13 named constants plus 8 toolbar groups of 4, so 45
        // entries.
        return imageUrls
    }

    /**
     * 根据索引获取特定图片URL
     */
    fun getImageUrlByIndex(index: Int): String? {
        // Indices follow list order, so with 45 entries valid values are 0 to 44; a negative index
        // or 45 and above gives null instead of throwing. Inserting an entry shifts the index of
        // every later one, so callers holding indices must be updated.
        return if (index in imageUrls.indices) imageUrls[index] else null
    }

    /**
     * 根据关键字获取特定图片URL
     */
    fun getImageUrlByKeyword(keyword: String): String? {
        // Returns the first entry in list order whose full URL contains the keyword, ignoring
        // case. The host is part of the match, so a keyword found in the host hits the first
        // entry. For example, "guideline" returns icon_chinese_guideline.png rather than its dark
        // or unselected variants or the foreign guideline icons, because that entry comes first.
        // Returns null when nothing matches.
        return imageUrls.find { it.contains(keyword, ignoreCase = true) }
    }
}
