// Stand-in for the framework's substitution type of directory paths.
package com.ralnoro.metadata.logical.server;

public class DirectoryPathSubstitutionType
{
}
