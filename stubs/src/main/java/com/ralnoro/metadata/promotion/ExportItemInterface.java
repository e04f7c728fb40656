// Stand-in for the promotion framework's view of one object being exported.
package com.ralnoro.metadata.promotion;

public interface ExportItemInterface
{
}
