/*
 * Turns an InMon SNMP trap into event details by reading varbinds at fixed positions counted from
 * the message's varbind offset. getText renders them as a multi-line text block, and getSeverity
 * maps the first one to a numeric severity. handleMessage lets the base driver build the event
 * info, then setSpecialFields overwrites its severity, base text and security source fields from
 * the same varbinds. Both text builders use the same index constants and the same loop, so the two
 * renderings match line for line.
 */
package com.hp.nis.eventmgr.agent.msnmp.drivers.inmon;

import com.hp.nis.eventmgr.agent.common.AbstractSnmpDriver;
import com.hp.nis.eventmgr.agent.common.SnmpEventInfo;
import com.hp.nis.eventmgr.agent.msnmp.DiscoveryUtil;
import com.hp.nis.eventmgr.agent.msnmp.SnmpEventProperties;
import com.hp.nis.eventmgr.agent.msnmp.SnmpMessage;
import com.hp.nis.eventmgr.common.IEventInfo;
import com.hp.nis.eventmgr.common.IEventMessage;
import com.hp.nis.util.common.eventmgr.EventSubEntity1Enum;
import com.hp.nis.util.common.eventmgr.EventSubEntity2Enum;
import com.hp.nis.util.common.eventmgr.SeverityEnum;
import com.procurve.netmgmt.core.fsnmp.VarBinds;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Driver for the Inmon snmp trap
 */

public class InmonSnmpDriver extends AbstractSnmpDriver {

	/**
	 * Positions are relative to the varbind offset, so PDU_AGENT_IDX 4 with an offset of 2 reads
	 * varbind 6.
	 */
	public static final int PDU_SEVERITY_IDX 	= 0;
	public static final int PDU_TYPE_IDX 		= 1; 
	public static final int PDU_NAME_IDX 		= 2;
	public static final int PDU_VALUE_IDX 		= 3;
	public static final int PDU_AGENT_IDX 		= 4;
	public static final int PDU_INTERFACE_IDX	= 5;
	public static final int PDU_URL_IDX 		= 6;
	public static final int PDU_COMMENT_IDX 	= 7;
	public static final int PDU_HOST_IDX 		= 8;
	public static final int PDU_HOST_MAC_IDX 	= 9;
	public static final int MAX_ELEMENTS 		= 10;
	
	public static final String SEVERE_SEV = "severe";
	public static final String WARN_SEV = "warn";
	public static final String INFORM_SEV = "inform";
	
	/**
	 * Builds the text by walking loop positions 0 to getNumVBs()-1, reading varbind startIdx+i and
	 * labelling it by position; positions without a case add nothing.
	 */
	public String getText(SnmpMessage m) {
		SnmpEventProperties e = (SnmpEventProperties)m.getEventProperties();
		VarBinds vbs = e.getVarbindObject(m);
		int startIdx = e.getVarbindOffset(m);
		
		StringBuilder res = new StringBuilder(12);
		String val;
		int port;
		String ip = null;
		
		// The agent IP is captured at position 4 and used at position 5, so the port-name lookup
		// depends on this ascending order.
		for (int i =0; i<vbs.getNumVBs(); i++){
			switch (i) {
			case PDU_SEVERITY_IDX:
				val = vbs.getVal(startIdx+i).stringValue();				
				res.append("Severity = " +  val + " \n");
				break;
			case PDU_TYPE_IDX:
				res.append("Type= " +  vbs.getVal(startIdx+i).stringValue() + " \n");
				break;
			case PDU_NAME_IDX:
				res.append("Name = " +  vbs.getVal(startIdx+i).stringValue() + " \n");
				break;
			case PDU_VALUE_IDX:
				res.append("Value = " +  vbs.getVal(startIdx+i).stringValue() + " \n");
				break;
			case PDU_AGENT_IDX:
				ip = vbs.getVal(startIdx+i).asIpString();
				res.append("Agent = " +  ip + " \n");
				break;
			case PDU_INTERFACE_IDX:
				// The raw interface value is followed directly by the port name looked up for the
				// agent IP and the interface number read as an int.
				res.append("Interface = " +  vbs.getVal(startIdx+i).stringValue());
				port = vbs.getVal(startIdx+i).asInt();
				String portName = DiscoveryUtil.getPortName(ip, port);
				res.append( portName + " \n");
				break;
			case PDU_URL_IDX:
				// The URL is HTML-escaped before it is placed in both the href and the link text.
				val = StringEscapeUtils.escapeHtml4(vbs.getVal(startIdx+i).stringValue());
				res.append("URL = <a href=\"" + val + "\">" +  val + "</a> \n");
				break;
			case PDU_COMMENT_IDX:
				res.append("Comment = " +  vbs.getVal(startIdx+i).stringValue()+"\n");
				break;
			case PDU_HOST_IDX:
				res.append("Host = " +  vbs.getVal(startIdx+i).asIpString() + "\n");
				break;
			case PDU_HOST_MAC_IDX:
				res.append("Host MAC Address = " +  vbs.getVal(startIdx+i).asMacString() + "\n");
				break;
			default:
				break;					
			}
		}
		return res.toString();
	}
	
	/**
	 * Returns the delimiter string
	 */
	public String getDelimiter() {
		return "*";
	}
	
	/**
	 * Returns the severity taken from the trap varbinds
	 */
	public int getSeverity(SnmpMessage m) {
		SnmpEventProperties e = (SnmpEventProperties)m.getEventProperties();
		VarBinds vbs = e.getVarbindObject(m);
		int startIdx = e.getVarbindOffset(m);
		// Only the first varbind after the offset decides the severity.
		return mapInmonSeverityToPCMSeverity(vbs.getVal(startIdx + PDU_SEVERITY_IDX).stringValue());
	}
	
	/**
	 * Matches either the word or its digit, so "Severe" and "3" both give 5, "warn" and "2" give
	 * 2, and anything else, such as "inform" or "1", falls back to 1.
	 */
	private int mapInmonSeverityToPCMSeverity(String severity) {
		int sev = 1;
		
		if(severity.equalsIgnoreCase(SEVERE_SEV) || severity.equals("3")) {
			sev = 5;
		} else if(severity.equalsIgnoreCase(WARN_SEV) || severity.equals("2")) {
			sev = 2;
		}
		
		return sev;
	}
	
	@Override
	public IEventInfo handleMessage(IEventMessage msg) {
		SnmpMessage m = (SnmpMessage)msg;
		// The base driver builds the event info first, so the fields set afterwards replace
		// whatever it derived.
		IEventInfo evtInfo = super.handleMessage(m);

		setSpecialFields(evtInfo, m);

		return evtInfo;
	}

	// set up security specific fields in the event info
	private void setSpecialFields(IEventInfo evtInfo, SnmpMessage m) {
		// Any exception below is logged at level 8 and swallowed, so the event info keeps the
		// fields already set when the failure happened.
		try {
			SnmpEventInfo info = (SnmpEventInfo) evtInfo;
			String agentStr = null;
			String hostStr = null;
			
			info.setGeneratingSubEntity1(EventSubEntity1Enum.SECURITY_DEVICE);
			info.setGeneratingSubEntity2(EventSubEntity2Enum.INMON);
			
			SnmpEventProperties e = (SnmpEventProperties)m.getEventProperties();
			VarBinds vbs = e.getVarbindObject(m);
			int startIdx = e.getVarbindOffset(m);
			
			StringBuilder res = new StringBuilder(12);

			for (int i =0; i<vbs.getNumVBs(); i++) {
				String val;
				
				switch (i) {
				case PDU_SEVERITY_IDX:
					val = vbs.getVal(startIdx+i).stringValue();				
					res.append("Severity = " +  val + " \n");		
					// Severity is set here from the same mapping as getSeverity, converted to an
					// index through SeverityEnum.
					info.setSeverity(SeverityEnum.getIndex(mapInmonSeverityToPCMSeverity(vbs.getVal(startIdx+i).asString())));
					break;
				case PDU_TYPE_IDX:
					res.append("Type= " +  vbs.getVal(startIdx+i).stringValue() + " \n");
					break;
				case PDU_NAME_IDX:
					res.append("Name = " +  vbs.getVal(startIdx+i).stringValue() + " \n");
					break;
				case PDU_VALUE_IDX:
					res.append("Value = " +  vbs.getVal(startIdx+i).stringValue() + " \n");
					break;
				case PDU_AGENT_IDX:
					agentStr = vbs.getVal(startIdx+i).asIpString();
					res.append("Agent = " +  agentStr + " \n");
					
					break;
				case PDU_INTERFACE_IDX:   
					res.append("Interface = " +  vbs.getVal(startIdx+i).stringValue());
					
					int port = vbs.getVal(startIdx+i).asInt();
					// The interface number is stored as the security source port, separate from
					// the text line.
					info.setSecuritySourcePort(String.valueOf(port));
					
					String portName = DiscoveryUtil.getPortName(agentStr, port);
					res.append( portName + " \n");
					break;
				case PDU_URL_IDX:
					val = StringEscapeUtils.escapeHtml4(vbs.getVal(startIdx+i).stringValue());
					res.append("URL = <a href=\"" + val + "\">" +  val + "</a> \n");
					break;
				case PDU_COMMENT_IDX:
					res.append("Comment = " +  vbs.getVal(startIdx+i).stringValue()+"\n");
					break;
				case PDU_HOST_IDX:
					hostStr = vbs.getVal(startIdx+i).asIpString();
					res.append("Host = " +  hostStr + "\n");
					break;
				case PDU_HOST_MAC_IDX:
					String macStr = vbs.getVal(startIdx+i).asMacString();
					info.setSecuritySourceMac(macStr);
					res.append("Host MAC Address = " +  macStr + "\n");
					break;
				default:
					break;					
				}				
			}

			// This replaces the base text with the same layout that getText produces.
			info.setBaseText(res.toString());
			
			StringBuilder sourceIpList = new StringBuilder(agentStr);
			if (hostStr != null) {
				sourceIpList.append(" " + hostStr);
			}
			info.setSecuritySourceIp(sourceIpList.toString());

		}
		catch (Exception e) {
			stackTrace(8, 
			"Cisco Trap Driver: Failed to set " +
					"all security fields. [Exception: " +
					e.getMessage() + "]", e);
		}
	}

	
	/**
	 * Returns a fixed label for the driver.
	 */
	public String toString(){
		return "Inmon SNMP Driver";
	}
}
