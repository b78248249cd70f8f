/*
 * Base for models that carry an id and a name, set from the JSON keys Id and Name.
 */
package com.fenlavo.model;

public class BasicModel {

	protected int Id;
	protected String Name;

	public int getId () {
		return Id;
	}

	public String getName () {
		return Name;
	}

	public void setId ( int id ) {
		Id = id;
	}

	public void setName ( String name ) {
		Name = name;
	}
}
