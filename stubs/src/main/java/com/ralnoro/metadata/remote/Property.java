// Stand-in for the property object of the in-memory metadata server.
package com.ralnoro.metadata.remote;

public class Property extends Root
{
	/** Returns the property's name. */
	public String getPropertyName() { return getAttribute("PropertyName"); }

	/** Returns the property's value. */
	public String getDefaultValue() { return getAttribute("DefaultValue"); }

	/** Sets the property's value. */
	public void setDefaultValue(String value) { setAttribute("DefaultValue", value); }
}
