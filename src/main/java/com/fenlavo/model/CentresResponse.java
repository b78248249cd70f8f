/*
 * Holds the body of the venues request: the list of centres, a success flag and a message. Each
 * field is bound to its capitalized JSON key by @SerializedName.
 */
package com.fenlavo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CentresResponse {
    @SerializedName ( "Centres" )
    private List<NewCentre> centres;
    @SerializedName ( "Message" )
    private String Message;

    @SerializedName ( "Success" )
    private boolean Success;

    public List<NewCentre> getCentres () {
		return centres;
	}

    public String getMessage () {
        return Message;
    }

    public boolean isSuccess () {
        return Success;
    }
}
