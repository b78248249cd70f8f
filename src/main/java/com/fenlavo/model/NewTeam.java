/*
 * Holds a team's ids and names plus a saved flag, and turns them into a Parcel and back so screens
 * can pass a team to each other. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them: Id and Name, then the five ids, the three names, and saved as one
 * byte. Id and Name come from BasicModel. The other fields have plain getters and setters that do
 * no checks.
 */
package com.fenlavo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A team as the API lists it ("Id", "Name"), with the centre, sport, competition and season it was
 * found in. Stored as JSON by SharedPrefsUtil and passed between screens as a Parcelable.
 */
public class NewTeam extends BasicModel implements Parcelable {

	private int centreId;
	private int sportId;
	private int divisionId;
	private int competitionId;
	private int seasonId;
	private String seasonName;
	private String sportName;
	private String divisionName;
	private boolean saved;

	public NewTeam () {
	}

	/**
	 * Each read must match writeToParcel field by field, because a Parcel stores no field names.
	 * If two readInt lines were swapped, the sport id would land in centreId with no error.
	 */
	protected NewTeam ( Parcel in ) {
		Id = in.readInt();
		Name = in.readString();
		centreId = in.readInt();
		sportId = in.readInt();
		divisionId = in.readInt();
		competitionId = in.readInt();
		seasonId = in.readInt();
		seasonName = in.readString();
		sportName = in.readString();
		divisionName = in.readString();
		// The boolean is stored as a byte. Any nonzero byte reads back as true, so the 1 that
		// writeToParcel writes gives saved == true.
		saved = in.readByte() != 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		dest.writeInt( Id );
		dest.writeString( Name );
		dest.writeInt( centreId );
		dest.writeInt( sportId );
		dest.writeInt( divisionId );
		dest.writeInt( competitionId );
		dest.writeInt( seasonId );
		dest.writeString( seasonName );
		dest.writeString( sportName );
		dest.writeString( divisionName );
		dest.writeByte( (byte) ( saved ? 1 : 0 ) );
	}

	/**
	 * Returning 0 says that the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents () {
		return 0;
	}

	/**
	 * Android rebuilds NewTeam objects and arrays from a Parcel through this field. The platform
	 * only finds it if it is public, static and named CREATOR.
	 */
	public static final Creator<NewTeam> CREATOR = new Creator<NewTeam>() {
		@Override
		public NewTeam createFromParcel ( Parcel in ) {
			return new NewTeam( in );
		}

		@Override
		public NewTeam[] newArray ( int size ) {
			return new NewTeam[size];
		}
	};

	public int getCentreId () {
		return centreId;
	}

	public void setCentreId ( int centreId ) {
		this.centreId = centreId;
	}

	public int getSportId () {
		return sportId;
	}

	public void setSportId ( int sportId ) {
		this.sportId = sportId;
	}

	public int getDivisionId () {
		return divisionId;
	}

	public void setDivisionId ( int divisionId ) {
		this.divisionId = divisionId;
	}

	public int getCompetitionId () {
		return competitionId;
	}

	public void setCompetitionId ( int competitionId ) {
		this.competitionId = competitionId;
	}

	public int getSeasonId () {
		return seasonId;
	}

	public void setSeasonId ( int seasonId ) {
		this.seasonId = seasonId;
	}

	public String getSeasonName () {
		return seasonName;
	}

	public void setSeasonName ( String seasonName ) {
		this.seasonName = seasonName;
	}

	public String getSportName () {
		return sportName;
	}

	public void setSportName ( String sportName ) {
		this.sportName = sportName;
	}

	public String getDivisionName () {
		return divisionName;
	}

	public void setDivisionName ( String divisionName ) {
		this.divisionName = divisionName;
	}

	public boolean isSaved () {
		return saved;
	}

	public void setSaved ( boolean saved ) {
		this.saved = saved;
	}
}
