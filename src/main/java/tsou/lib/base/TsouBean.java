package tsou.lib.base;

import java.io.Serializable;

/** Base of the beans. Beans travel in an Intent, so they are Serializable. */
public class TsouBean implements Serializable {
}
