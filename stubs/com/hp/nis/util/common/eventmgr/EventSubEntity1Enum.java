// Stand-in of the event manager: the kind of entity that generated an event.
package com.hp.nis.util.common.eventmgr;

public enum EventSubEntity1Enum {
	SECURITY_DEVICE
}
