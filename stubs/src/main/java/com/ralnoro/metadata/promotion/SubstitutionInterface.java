// Stand-in for the promotion framework's substitution property.
package com.ralnoro.metadata.promotion;

public interface SubstitutionInterface
{
	/** Returns the substitution's type. */
	SubstitutionType getSubstitutionType();

	/** Returns the value for the target; it starts as the source value. */
	String getTargetValue();

	/** Sets the value for the target, as a user does in the import wizard. */
	void setTargetValue(String value);

	/** The type of a substitution. */
	interface SubstitutionType
	{
		/** Returns the property's name, such as "DirPath[1]". */
		String getSubstitutionTypeName();
	}
}
