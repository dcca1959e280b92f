/*
 * Immutable channel item; its id selects the next channel list to load, and its logo is its image
 * path.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {

	private String id;
	private String logo;

	public ChannelBean(String id, String logo) {
		this.id = id;
		this.logo = logo;
	}

	public String getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}
}
