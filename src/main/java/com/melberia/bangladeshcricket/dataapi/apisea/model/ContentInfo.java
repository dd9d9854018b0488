/*
 * Stores one player name alongside four string IDs, id, cricinfoID, yahooID and cricapiID, exposed
 * only through getters, with no setters or constructor.
 */
package com.melberia.bangladeshcricket.dataapi.apisea.model;

public class ContentInfo {
	private String id;
	private String cricinfoID;
	private String yahooID;
	private String cricapiID;
	private String playerName;

	public String getId() {
		return id;
	}

	public String getCricinfoID() {
		return cricinfoID;
	}

	public String getYahooID() {
		return yahooID;
	}

	public String getCricapiID() {
		return cricapiID;
	}

	public String getPlayerName() {
        return playerName;
    }
}
