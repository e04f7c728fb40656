// Stand-in for the promotion framework's check of object names.
package com.ralnoro.metadata.promotion;

public interface ImportNameValidatorInterface
{
	/** Returns a message when the name is not valid, else null. */
	String validate(String name);
}
