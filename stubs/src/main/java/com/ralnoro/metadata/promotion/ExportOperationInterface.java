// Stand-in for the promotion framework's export operation.
package com.ralnoro.metadata.promotion;

public interface ExportOperationInterface
{
}
