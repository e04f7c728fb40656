// Stand-in for the framework's substitution type of file paths.
package com.ralnoro.metadata.logical.server;

public class FilePathSubstitutionType
{
}
