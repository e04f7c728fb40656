package com.ralnoro.metadata.logical.library;

import com.ralnoro.metadata.promotion.ImportItemInterface;
import com.ralnoro.metadata.promotion.ImportOperationInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The import options of libraries: whether their optional content is imported.
 */
public class LibraryOptionsPanel extends JPanel
{
	private JCheckBox m_includeContent;
	private List m_items = new ArrayList();

	/**
	 * Creates the panel; promotion type 2 imports no content, so its box is disabled.
	 * @param promotionType
	 */
	public LibraryOptionsPanel(int promotionType)
	{
		m_includeContent = new JCheckBox(RB.getStringResource("LibraryOptionsPanel.IncludeContent.txt"));
		m_includeContent.setEnabled(promotionType != 2);
		add(m_includeContent);
	}

	/**
	 * Keeps the library items and ticks the box when every one of them includes content.
	 * @param items
	 * @param handler
	 */
	public void populateImportOptions(ImportItemInterface[] items, ImportOperationInterface handler)
	{
		// Starts true, so the box is ticked when no library items are given; one item without
		// content unticks it.
		boolean includeContent = true;
		// Items from an earlier call are dropped, so saveSettings writes only the current ones.
		m_items.clear();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof LibraryImportItem) {
				m_items.add(items[i]);
				includeContent &= ((LibraryImportItem) items[i]).m_bIncludeContent;
			}
		}
		m_includeContent.setSelected(includeContent);
	}

	/**
	 * Writes the box into each kept library item.
	 */
	public void saveSettings()
	{
		// Every kept item gets the same value, overwriting per-item choices.
		Iterator iter = m_items.iterator();
		while (iter.hasNext()) {
			((LibraryImportItem) iter.next()).m_bIncludeContent = m_includeContent.isSelected();
		}
	}
}
