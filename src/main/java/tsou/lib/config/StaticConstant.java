/*
 * Screen width in pixels, recorded by MainActivity and used for the banner height.
 */
package tsou.lib.config;

public class StaticConstant {

	/** Screen width in pixels, set by the start. */
	public static int sWidth;
}
