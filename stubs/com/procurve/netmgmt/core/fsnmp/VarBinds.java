// Stand-in of the event manager's SNMP library: a trap's varbinds, over SNMP4J.
package com.procurve.netmgmt.core.fsnmp;

import java.util.List;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class VarBinds {

	private final List<? extends VariableBinding> vbs;

	public VarBinds(List<? extends VariableBinding> vbs) {
		this.vbs = vbs;
	}

	public int getNumVBs() {
		return vbs.size();
	}

	public Value getVal(int i) {
		return new Value(vbs.get(i).getVariable());
	}

	public static class Value {

		private final Variable v;

		Value(Variable v) {
			this.v = v;
		}

		public String stringValue() {
			return v.toString();
		}

		public String asString() {
			return v.toString();
		}

		public int asInt() {
			return v.toInt();
		}

		public String asIpString() {
			return ((IpAddress)v).getInetAddress().getHostAddress();
		}

		public String asMacString() {
			return ((OctetString)v).toHexString();
		}
	}
}
