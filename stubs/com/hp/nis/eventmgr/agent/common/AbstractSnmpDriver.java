// Stand-in of the event manager: the base of the agent's SNMP trap drivers.
package com.hp.nis.eventmgr.agent.common;

import com.hp.nis.eventmgr.agent.msnmp.SnmpMessage;
import com.hp.nis.eventmgr.common.IEventInfo;
import com.hp.nis.eventmgr.common.IEventMessage;
import com.hp.nis.util.common.eventmgr.SeverityEnum;

public abstract class AbstractSnmpDriver {

	public abstract String getText(SnmpMessage m);

	public abstract int getSeverity(SnmpMessage m);

	public IEventInfo handleMessage(IEventMessage msg) {
		SnmpMessage m = (SnmpMessage)msg;
		SnmpEventInfo info = new SnmpEventInfo();
		info.setSeverity(SeverityEnum.getIndex(getSeverity(m)));
		info.setBaseText(getText(m));
		return info;
	}

	protected void stackTrace(int level, String text, Exception e) {
		System.err.println(level + " " + text);
		e.printStackTrace();
	}
}
