// Stand-in of the event manager's discovery: port names read from a properties file of <device IP>/<ifIndex>=<name>.
package com.hp.nis.eventmgr.agent.msnmp;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class DiscoveryUtil {

	public static String getPortName(String ip, int port) {
		Properties ports = new Properties();
		try (FileInputStream in = new FileInputStream(System.getProperty("discovery.ports", "stubs/ports.properties"))) {
			ports.load(in);
		} catch (IOException e) {
			// no discovery: no port names
		}
		String name = ports.getProperty(ip + "/" + port);
		return name == null ? "" : " (" + name + ")";
	}
}
