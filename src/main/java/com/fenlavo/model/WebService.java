package com.fenlavo.model;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WebService {
	/**
	 * Interface fields are implicitly static final, so every user shares this one Retrofit
	 * instance. Relative paths below resolve against the base URL, which the system property
	 * "leagues.api" can point at another server.
	 */
	Retrofit retrofit = new Retrofit.Builder()
			.baseUrl( System.getProperty( "leagues.api", "https://leagues-api.example/api/v1/" ) )
			.addConverterFactory( GsonConverterFactory.create() )
			.build();

	@GET( "competitions" )
	Call<TeamDetails> getTeamDetails ( @Query( "CompetitionID" ) int competitionID );

	@GET( "venues" )
	Call<CentresResponse> getCentres ();

	@GET( "mobile_app_screens" )
	Call<MobileScreens> getMobileScreens ();
}
