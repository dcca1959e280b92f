/*
 * Immutable ad item: the image path the banner loads and the caption shown over it.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ADBean extends TsouBean {

	private String logo;
	private String title;

	public ADBean(String logo, String title) {
		this.logo = logo;
		this.title = title;
	}

	public String getLogo() {
		return logo;
	}

	public String getTitle() {
		return title;
	}
}
