// Stand-in of the event manager's agent: receives SNMP traps and hands each to the driver.
package com.hp.nis.eventmgr.agent.msnmp;

import com.hp.nis.eventmgr.agent.msnmp.drivers.inmon.InmonSnmpDriver;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.Snmp;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class TrapReceiver {

	public static void main(String[] args) throws Exception {
		InmonSnmpDriver driver = new InmonSnmpDriver();
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + (args.length > 0 ? args[0] : "1162"))));
		snmp.addCommandResponder(new CommandResponder() {
			public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
				System.out.println(driver.handleMessage(new SnmpMessage(event.getPDU())));
			}
		});
		snmp.listen();
		System.out.println(driver + " listening");
	}
}
