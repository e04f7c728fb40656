// Stand-in for the services' view of a metadata object.
package com.ralnoro.services.information.metadata;

public interface MetadataInterface
{
}
