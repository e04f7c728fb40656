package com.ralnoro.metadata.logical.library;

import com.ralnoro.metadata.promotion.ImportNameValidatorInterface;

/**
 * Validates the names of imported libraries.
 */
public class LibraryNameValidator implements ImportNameValidatorInterface
{
	/**
	 * Validates a library name.
	 * @param name
	 * @return null for a valid name, else the message that tells why it is not.
	 */
	public String validate(String name)
	{
		// Null, empty and whitespace-only names such as " " are refused.
		if (name == null || name.trim().length() == 0) {
			return RB.getStringResource("LibraryNameValidator.BlankName.txt");
		}
		// The separators of folder paths (see BIPTreeUtil) can't be part of a name.
		if (name.indexOf('\\') >= 0 || name.indexOf('/') >= 0) {
			return RB.getStringResource("LibraryNameValidator.PathSeparator.txt");
		}
		// Null means valid; any other return value is the message shown.
		return null;
	}
}
