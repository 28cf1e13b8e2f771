// Stand-in of the event manager: the event made of an SNMP trap.
package com.hp.nis.eventmgr.agent.common;

import com.hp.nis.eventmgr.common.IEventInfo;
import com.hp.nis.util.common.eventmgr.EventSubEntity1Enum;
import com.hp.nis.util.common.eventmgr.EventSubEntity2Enum;
import com.hp.nis.util.common.eventmgr.SeverityEnum;

public class SnmpEventInfo implements IEventInfo {

	private EventSubEntity1Enum subEntity1;
	private EventSubEntity2Enum subEntity2;
	private SeverityEnum severity;
	private String baseText;
	private String sourceIp;
	private String sourcePort;
	private String sourceMac;

	public void setGeneratingSubEntity1(EventSubEntity1Enum subEntity1) {
		this.subEntity1 = subEntity1;
	}

	public void setGeneratingSubEntity2(EventSubEntity2Enum subEntity2) {
		this.subEntity2 = subEntity2;
	}

	public void setSeverity(SeverityEnum severity) {
		this.severity = severity;
	}

	public void setBaseText(String baseText) {
		this.baseText = baseText;
	}

	public void setSecuritySourceIp(String sourceIp) {
		this.sourceIp = sourceIp;
	}

	public void setSecuritySourcePort(String sourcePort) {
		this.sourcePort = sourcePort;
	}

	public void setSecuritySourceMac(String sourceMac) {
		this.sourceMac = sourceMac;
	}

	public String toString() {
		return subEntity1 + " " + subEntity2 + " " + severity + " source " + sourceIp
				+ " port " + sourcePort + " mac " + sourceMac + "\n" + baseText;
	}
}
