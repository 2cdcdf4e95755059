package jclass.bwt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * A grid whose columns are as wide as their widest child and whose rows are as high as
 * their highest child. Extra width is shared among the columns; rows keep their height, so
 * unused rows take no room.
 */
public class JCGridLayout extends GridLayout {

    public JCGridLayout(int rows, int cols) {
	super(rows, cols);
    }

    // { column widths, row heights } from the children's preferred or minimum sizes
    int[][] cellSizes(Container parent, boolean minimum) {
	int n = parent.getComponentCount();
	int nrows = getRows(), ncols = getColumns();
	if (nrows > 0) {
	    // A row count fixes the columns, rounded up: 7 children in 3 rows make (7+3-1)/3 = 3
	    // columns.
	    ncols = (n + nrows - 1) / nrows;
	} else {
	    // GridLayout never lets rows and columns both be 0, so ncols is not 0 here.
	    nrows = (n + ncols - 1) / ncols;
	}
	int[][] sizes = { new int[ncols], new int[nrows] };
	for (int i = 0; i < n; i++) {
	    Component c = parent.getComponent(i);
	    Dimension d = minimum ? c.minimumSize() : c.preferredSize();
	    // Child i sits in column i % ncols and row i / ncols, so rows fill left to right.
	    sizes[0][i % ncols] = Math.max(sizes[0][i % ncols], d.width);
	    sizes[1][i / ncols] = Math.max(sizes[1][i / ncols], d.height);
	}
	return sizes;
    }

    Dimension layoutSize(Container parent, boolean minimum) {
	int[][] sizes = cellSizes(parent, minimum);
	Insets in = parent.insets();
	// Gaps lie only between cells: 3 columns have 2 gaps, and no children give no gap.
	int w = in.left + in.right + Math.max(0, sizes[0].length - 1) * getHgap();
	int h = in.top + in.bottom + Math.max(0, sizes[1].length - 1) * getVgap();
	for (int i = 0; i < sizes[0].length; i++) {
	    w += sizes[0][i];
	}
	for (int i = 0; i < sizes[1].length; i++) {
	    h += sizes[1][i];
	}
	return new Dimension(w, h);
    }

    public Dimension preferredLayoutSize(Container parent) {
	return layoutSize(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
	return layoutSize(parent, true);
    }

    public void layoutContainer(Container parent) {
	int[][] sizes = cellSizes(parent, false);
	int ncols = sizes[0].length;
	// With no children there is nothing to place.
	if (ncols == 0) {
	    return;
	}
	Insets in = parent.insets();
	// Spare width beyond the preferred size; it is negative when the parent is narrower, which
	// narrows each column.
	int extra = parent.size().width - layoutSize(parent, false).width;
	int n = parent.getComponentCount();
	int y = in.top;
	for (int r = 0; r < sizes[1].length; r++) {
	    int x = in.left;
	    // The last row may be short, so this stops at the last child.
	    for (int c = 0; c < ncols && r * ncols + c < n; c++) {
		// Each column gets an equal share and the remainder is dropped: 10 spare pixels over 3
		// columns add 3 to each.
		int w = sizes[0][c] + extra / ncols;
		parent.getComponent(r * ncols + c).reshape(x, y, Math.max(0, w), sizes[1][r]);
		x += w + getHgap();
	    }
	    y += sizes[1][r] + getVgap();
	}
    }
}
