/*
 * Names of preference tables as string constants, kept apart from the key names in
 * PreferencesKeys.
 */
package com.yf.module_base.constants.sp;

public interface PreferencesTable {
    String USER = "user";

    String URL = "url";

    String ISFIRSTUSE = "isFirstUse";

    String GUIDE_NAVIGATION = "guideNavigation";

    String DEPARTMENT_TABLE = "department";

    String READ_DATA_QUICKLY_TABLE = "readDataQuickly";

    String vipIp = "vipIp";

    String WEB_TEST = "web_test";
}
