/*
 * Holds font asset paths and static title strings that the adapters set before they start an
 * activity.
 */
package com.quamedex.mygermanassistant.Common;

public class Common {

    public static String FONT_PATH_REGULAR = "fonts/PFBeauSansPro-Reg.ttf";
    public static String FONT_PATH = "fonts/PFBeauSansPro-Bold.ttf";
    public static String title = "";
    public static String subtitle = "";
    public static String commonTitle = "";
}
