// Stand-in for the promotion framework's options panel provider.
package com.ralnoro.metadata.promotion.visuals;

import com.ralnoro.metadata.promotion.ExportItemInterface;
import com.ralnoro.metadata.promotion.ExportOperationInterface;
import com.ralnoro.metadata.promotion.ImportItemInterface;
import com.ralnoro.metadata.promotion.ImportOperationInterface;

import javax.swing.JPanel;

public interface PromotionOptionsInterface
{
	/** Returns the export options panel, or null. */
	JPanel getOptionsPanel(ExportItemInterface[] items, ExportOperationInterface handler);

	/** Returns the import options panel, or null. */
	JPanel getOptionsPanel(ImportItemInterface[] items, ImportOperationInterface handler);

	/** Saves the settings of the panel. */
	void saveSettings();
}
