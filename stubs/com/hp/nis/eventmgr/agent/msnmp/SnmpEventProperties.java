// Stand-in of the event manager: where a trap's varbinds are and where the driver's own ones start.
package com.hp.nis.eventmgr.agent.msnmp;

import com.procurve.netmgmt.core.fsnmp.VarBinds;
import org.snmp4j.PDU;

public class SnmpEventProperties {

	public VarBinds getVarbindObject(SnmpMessage m) {
		return new VarBinds(m.pdu.getVariableBindings());
	}

	// an SNMPv2c trap starts with sysUpTime.0 and snmpTrapOID.0
	public int getVarbindOffset(SnmpMessage m) {
		return m.pdu.getType() == PDU.V1TRAP ? 0 : 2;
	}
}
