/*
 * Mutable global settings: the base URL for every list and image load, plus the banner switches.
 * The tests repoint SERVER_URL at local stub files.
 */
package tsou.lib.config;

import android.view.Gravity;

public class TsouConfig {

	/** Base URL of the content server; relative paths and image URLs resolve against it. */
	public static String SERVER_URL = "http://localhost:8080/";

	// AD banner switches. Title, points, navigator and points gravity apply in compatible mode.
	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_HAS_TITLE = true;
	public static boolean AD_HAS_POINTS = true;
	public static boolean AD_NAV_ABLE = false;
	public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	public static boolean AD_AUTO_SCROLL = true;
}
