// Stand-in for the promotion framework's error of a promotion phase.
package com.ralnoro.metadata.promotion;

public class MetadataPromotionException extends Exception
{
	/** Creates the exception for its cause. */
	public MetadataPromotionException(Throwable cause)
	{
		super(cause);
	}
}
