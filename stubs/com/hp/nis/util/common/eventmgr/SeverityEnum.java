// Stand-in of the event manager: event severities, the ordinal being the severity index.
package com.hp.nis.util.common.eventmgr;

public enum SeverityEnum {
	UNKNOWN, INFORMATIONAL, WARNING, MINOR, MAJOR, CRITICAL;

	public static SeverityEnum getIndex(int index) {
		return values()[index];
	}
}
