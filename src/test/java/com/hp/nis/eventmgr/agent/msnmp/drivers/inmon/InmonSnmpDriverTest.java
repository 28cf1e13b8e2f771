/*
 * Tests InmonSnmpDriver by building SNMP4J trap PDUs, wrapping each in an SnmpMessage and
 * comparing the driver's event string, text, severity index, name and delimiter with fixed
 * expectations. The event string follows SnmpEventInfo.toString: the two entity enums, the
 * severity, then the source IP, port and MAC, and the base text on the next line.
 */
package com.hp.nis.eventmgr.agent.msnmp.drivers.inmon;

import static org.junit.Assert.assertEquals;

import com.hp.nis.eventmgr.agent.msnmp.SnmpMessage;
import org.junit.Test;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class InmonSnmpDriverTest {

	private static final String TEXT = "Severity = severe \nType= threshold \nName = frames \nValue = 1200 \n"
			+ "Agent = 192.0.2.1 \nInterface = 5 (A5) \nURL = <a href=\"http://inmon/e?a=1&amp;b=2\">http://inmon/e?a=1&amp;b=2</a> \n"
			+ "Comment = flood\nHost = 198.51.100.7\nHost MAC Address = 00:11:22:33:44:55\n";

	private final InmonSnmpDriver driver = new InmonSnmpDriver();

	// a trap as the agent receives it
	private static SnmpMessage trap(PDU pdu, Variable... values) {
		for (Variable v : values) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.4300.2"), v));
		}
		return new SnmpMessage(pdu);
	}

	// a full SNMPv2c InMon trap
	private static SnmpMessage trap(String severity) {
		PDU pdu = new PDU();
		pdu.setType(PDU.TRAP);
		// sysUpTime and snmpTrapOID come first because getVarbindOffset gives 2 for any PDU type
		// but V1TRAP, so the InMon values start at index 2.
		pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(1)));
		pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID("1.3.6.1.4.1.4300.1")));
		// The value order matches the line order of TEXT: severity, type, name, value, agent,
		// interface, URL, comment, host, MAC.
		return trap(pdu, new OctetString(severity), new OctetString("threshold"), new OctetString("frames"),
				new OctetString("1200"), new IpAddress("192.0.2.1"), new Integer32(5), new OctetString("http://inmon/e?a=1&b=2"),
				new OctetString("flood"), new IpAddress("198.51.100.7"), OctetString.fromHexString("00:11:22:33:44:55"));
	}

	@Test
	public void handleMessageMakesSecurityEvent() {
		// "severe" maps to index 5, which is CRITICAL. The source field expects the agent and host
		// addresses joined by a space, and the port field expects ifIndex 5.
		assertEquals("SECURITY_DEVICE INMON CRITICAL source 192.0.2.1 198.51.100.7 port 5 mac 00:11:22:33:44:55\n" + TEXT,
				driver.handleMessage(trap("severe")).toString());
	}

	@Test
	public void getTextTellsTrap() {
		assertEquals(TEXT, driver.getText(trap("severe")));
	}

	@Test
	public void getSeverityMapsInmonSeverity() {
		// Matching ignores case, and the numbers "3" and "2" stand for severe and warn.
		assertEquals(5, driver.getSeverity(trap("SEVERE")));
		assertEquals(5, driver.getSeverity(trap("3")));
		assertEquals(2, driver.getSeverity(trap("Warn")));
		assertEquals(2, driver.getSeverity(trap("2")));
		assertEquals(1, driver.getSeverity(trap("inform")));
	}

	@Test
	public void namesItselfAndItsDelimiter() {
		assertEquals("Inmon SNMP Driver", driver.toString());
		assertEquals("*", driver.getDelimiter());
	}

	@Test
	public void trapLackingVarbindsStillGivesEvent() {
		// A PDUv1 is a V1TRAP, so the offset is 0 and the one binding is the severity. Fields with
		// no binding print as null.
		PDUv1 pdu = new PDUv1();
		assertEquals("SECURITY_DEVICE INMON WARNING source null port null mac null\nSeverity = warn \n",
				driver.handleMessage(trap(pdu, new OctetString("warn"))).toString());
	}
}
