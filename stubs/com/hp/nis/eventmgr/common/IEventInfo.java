// Stand-in of the event manager: the event that a driver makes of a message.
package com.hp.nis.eventmgr.common;

public interface IEventInfo {
}
