// Stand-in of the event manager: the entity that generated an event.
package com.hp.nis.util.common.eventmgr;

public enum EventSubEntity2Enum {
	INMON
}
