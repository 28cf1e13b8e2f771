// Stand-in of the event manager: an SNMP trap that the agent received.
package com.hp.nis.eventmgr.agent.msnmp;

import com.hp.nis.eventmgr.common.IEventMessage;
import org.snmp4j.PDU;

public class SnmpMessage implements IEventMessage {

	final PDU pdu;

	public SnmpMessage(PDU pdu) {
		this.pdu = pdu;
	}

	public Object getEventProperties() {
		return new SnmpEventProperties();
	}
}
