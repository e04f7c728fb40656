// Stand-in for the promotion framework's substitution property.
package com.ralnoro.metadata.promotion;

public class Substitution implements SubstitutionInterface, SubstitutionInterface.SubstitutionType
{
	private String m_name;
	private String m_targetValue;

	/** Creates a substitution whose target value starts as the source value. */
	public Substitution(String name, String sourceValue)
	{
		m_name = name;
		m_targetValue = sourceValue;
	}

	public SubstitutionType getSubstitutionType() { return this; }

	public String getSubstitutionTypeName() { return m_name; }

	public String getTargetValue() { return m_targetValue; }

	public void setTargetValue(String value) { m_targetValue = value; }
}
