// Stand-in for the promotion framework's check of the connection mapping.
package com.ralnoro.metadata.promotion;

public interface ConnectionValidatorInterface
{
	/** Returns a message when the operation's connections do not fit, else null. */
	String validate(ImportOperationInterface operation) throws MetadataPromotionException;
}
