// Stand-in of the event manager: a message that the agent hands to a driver.
package com.hp.nis.eventmgr.common;

public interface IEventMessage {
}
