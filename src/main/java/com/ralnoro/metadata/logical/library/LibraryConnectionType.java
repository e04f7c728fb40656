package com.ralnoro.metadata.logical.library;

import com.ralnoro.metadata.promotion.ConnectionType;

/**
 * The connection type of library connection points, holding their source-to-target mapping.
 */
public class LibraryConnectionType extends ConnectionType
{
}
