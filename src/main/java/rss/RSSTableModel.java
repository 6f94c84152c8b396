/*
 * Adapts a parsed feed to a JTable: the constructor hands the address to RSSParser, and each cell
 * is read from that parser on demand.
 */
package rss;

import javax.swing.table.AbstractTableModel;

public class RSSTableModel extends AbstractTableModel {
	/**
	 * Only column 0, the titles, is displayed; getValueAt also serves description (1) and URL (2)
	 * to direct callers.
	 */
	private static final int     COLUMNCOUNT = 1;

	private static final String  COLUMNNAMES[] = {
		"머릿기사"
	};

	private RSSParser parser = null;

	// Constructor
	public RSSTableModel(String url) {
		parser = new RSSParser(url);
	}

	public RSSItem getChannel() {
            return parser.getChannel();
        }
	
	@Override
	public int getColumnCount() {
		return COLUMNCOUNT;
	}

	@Override
	public int getRowCount() {
		return parser.itemCount();
	}
	
	@Override
	public String getColumnName(int col) {
		return COLUMNNAMES[col];
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public void setValueAt(Object aValue, int row, int col) {}
	
	@Override
	public Object getValueAt(int row, int col) {
		RSSItem item = parser.getItem(row);

		switch( col ) {
			case 0:
				return item.getTitle();
			case 1:
				return item.getDescription();
			case 2:
				return item.getURL();
		}

		// Any other column yields an empty string.
		return "";
	}

	@Override
	public Class getColumnClass(int c) {
		return "".getClass();
	}
}
