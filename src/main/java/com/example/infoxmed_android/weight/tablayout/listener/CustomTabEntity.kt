package com.example.infoxmed_android.weight.tablayout.listener

/**
 * One tab of CommonTabLayout: its title and its selected / unselected icons (0 for none).
 * Kotlin, so that Kotlin tabs can give the title as a property (tabTitle) while Java tabs
 * implement getTabTitle().
 */
interface CustomTabEntity {
    val tabTitle: String?

    fun getTabSelectedIcon(): Int

    fun getTabUnselectedIcon(): Int
}
