package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Vector;

/**
 * A scrolled list of the nodes under a root folder, one a row, each folder's nodes indented
 * below it. A click selects the node in its row.
 */
public class JCOutliner extends JCScrolledWindow {

    JCOutlinerFolderNode root;
    /**
     * null while nothing is selected; setRootNode clears it.
     */
    JCOutlinerNode selected;

    // rows of the preferred height; 0 for all rows
    int visible_rows = 0;

    Area area = new Area();

    // indent of each level
    static final int INDENT = 16;

    public JCOutliner() {
	super();
	setInsets(new Insets(2, 2, 2, 2));
	// Goes through addImpl, so the area becomes the scrolled component.
	add(area);
    }

    public void setVisibleRows(int rows) {
	visible_rows = rows;
	invalidate();
    }

    /** Shows the tree under the root; no node is selected. */
    public void setRootNode(JCOutlinerFolderNode root) {
	this.root = root;
	selected = null;
	folderChanged(root);
    }

    public JCOutlinerFolderNode getRootNode() {
	return root;
    }

    /** Shows the nodes of a folder again after they were changed. */
    public void folderChanged(JCOutlinerNode folder) {
	// The folder is not used: the whole area is laid out and repainted again.
	area.invalidate();
	validate();
	area.repaint();
    }

    public JCOutlinerNode getSelectedNode() {
	return selected;
    }

    // the nodes in row order, each with its level set
    Vector rows() {
	// Built again on every call; with no root the list is empty.
	Vector v = new Vector();
	if (root != null) {
	    addRows(v, root, 0);
	}
	return v;
    }

    void addRows(Vector v, JCOutlinerNode node, int level) {
	// level is rewritten on every listing, so it holds only after rows() has run.
	node.level = level;
	v.addElement(node);
	// Depth first: a folder comes just before its nodes.
	if (node instanceof JCOutlinerFolderNode) {
	    Vector c = ((JCOutlinerFolderNode) node).children;
	    for (int i = 0; i < c.size(); i++) {
		addRows(v, (JCOutlinerNode) c.elementAt(i), level + 1);
	    }
	}
    }

    /** With visible rows set, as high as that many rows. */
    public Dimension preferredSize() {
	Dimension d = super.preferredSize();
	// A size fixed through setPreferredSize wins over visible_rows.
	if (isPreferredSizeSet() || visible_rows <= 0) {
	    return d;
	}
	// Swaps the area's full height for visible_rows rows: 5 rows of 16 pixels make the area part
	// 80 high.
	d.height += visible_rows * area.rowHeight() - area.preferredSize().height;
	return d;
    }

    public void paintInterior(Graphics g) {
	Shadow.draw(g, 3, 2, 0, 0, size().width, size().height, getBackground(), getForeground());
    }

    /** The scrolled list itself. */
    class Area extends JCComponent {

	Area() {
	    super();
	    setBackground(Color.white);
	    enable11Events(AWTEvent.MOUSE_EVENT_MASK);
	}

	int rowHeight() {
	    // 2 pixels of room under each line.
	    return getFontMetrics(getFont()).getHeight() + 2;
	}

	protected int preferredWidth() {
	    FontMetrics fm = getFontMetrics(getFont());
	    Vector v = rows();
	    int w = 0;
	    for (int i = 0; i < v.size(); i++) {
		JCOutlinerNode n = (JCOutlinerNode) v.elementAt(i);
		// Room for the indent, the folder mark and the label: a level-1 node with a 50-pixel label
		// needs 2*16+50+4 = 86.
		w = Math.max(w, (n.level + 1) * INDENT + fm.stringWidth(n.toString()) + 4);
	    }
	    return w;
	}

	protected int preferredHeight() {
	    return rows().size() * rowHeight();
	}

	public boolean mouseDown(Event evt, int x, int y) {
	    Vector v = rows();
	    // Rows start at the top of the area; a click below the last row selects nothing.
	    int i = y / rowHeight();
	    if (i >= 0 && i < v.size()) {
		selected = (JCOutlinerNode) v.elementAt(i);
		repaint();
	    }
	    return true;
	}

	protected void paintComponent(Graphics g) {
	    FontMetrics fm = getFontMetrics(getFont());
	    Vector v = rows();
	    int h = rowHeight();
	    Color fg = (getForeground() != null) ? getForeground() : Color.black;
	    for (int i = 0; i < v.size(); i++) {
		JCOutlinerNode n = (JCOutlinerNode) v.elementAt(i);
		// Each level moves INDENT to the right; the label starts one INDENT further, past the
		// folder mark.
		int x = n.level * INDENT + 2, y = i * h;
		if (n instanceof JCOutlinerFolderNode) {
		    // a folder: a box with a tab
		    g.setColor(fg);
		    g.drawRect(x, y + h/2 - 3, 11, 7);
		    g.drawLine(x + 1, y + h/2 - 4, x + 4, y + h/2 - 4);
		}
		if (n == selected) {
		    g.setColor(Color.blue.darker());
		    // The highlight covers the label with 2 pixels on each side.
		    g.fillRect(x + INDENT - 2, y, fm.stringWidth(n.toString()) + 4, h);
		    g.setColor(Color.white);
		} else {
		    g.setColor(fg);
		}
		g.drawString(n.toString(), x + INDENT, y + 1 + fm.getAscent());
	    }
	}
    }
}
