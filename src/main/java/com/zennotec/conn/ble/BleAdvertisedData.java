/*
 * Holds the result of BLETools.parseAdertisedData: the service UUIDs found, plus the local name,
 * which is null when no name entry was present.
 */
package com.zennotec.conn.ble;

import java.util.List;
import java.util.UUID;

public class BleAdvertisedData {

	private List<UUID> uuids;
	private String name;
	
	public BleAdvertisedData(List<UUID> uuids,String name){
		this.uuids=uuids;
		this.name = name;
	}

	public List<UUID> getUuids() {
		return uuids;
	}

	public String getName() {
		return name;
	}
	
}
