package jclass.bwt;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

/**
 * A row of tabs over (or under) a page area that shows the page of the current tab.
 * Clicking a tab shows its page.
 */
public class JCTabManager extends JCContainer {

    TabPageArea page_area;

    Vector tabs = new Vector();
    Vector pages = new Vector();

    /**
     * -1 until the first page is added.
     */
    int current = -1;
    int tab_side = BWTEnum.TOP;

    // the current tab stands this much higher than the others
    static final int RAISE = 2;

    // room left of the first tab
    static final int INDENT = 2;

    public JCTabManager() {
	super();
	page_area = new TabPageArea(this);
	add(page_area);
    }

    /** Adds a page with a tab of the given label; the first page becomes the current one. */
    public void addPage(String label, Component page) {
	JCTabButton tab = new JCTabButton(label, this);
	tabs.addElement(tab);
	pages.addElement(page);
	add(tab);
	page_area.addPage(page);
	// Only the first page added becomes current; later pages leave the current tab as it is.
	if (current < 0) {
	    setCurrentTab(0);
	}
	invalidate();
    }

    /** The tab at the position, or null if there is none. */
    public JCTabButton getTab(int i) {
	return (i >= 0 && i < tabs.size()) ? (JCTabButton) tabs.elementAt(i) : null;
    }

    public int getCurrentTab() {
	return current;
    }

    /** Shows the page of the tab at the position. */
    public void setCurrentTab(int i) {
	// Positions out of range are ignored and the current tab stays.
	if (i < 0 || i >= pages.size()) {
	    return;
	}
	current = i;
	// Laid out again so that the new current tab is the raised one.
	layoutTabs();
	page_area.showPage((Component) pages.elementAt(i));
	repaint();
    }

    public int getTabSide() {
	return tab_side;
    }

    /** BWTEnum.TOP or BWTEnum.BOTTOM. */
    public void setTabSide(int side) {
	tab_side = side;
	invalidate();
	validate();
	repaint();
    }

    int tabHeight() {
	int h = 0;
	for (int i = 0; i < tabs.size(); i++) {
	    h = Math.max(h, getTab(i).preferredSize().height);
	}
	// Tabs of no height take no room; otherwise RAISE is added for the current tab, so tabs 18
	// high give 20.
	return (h > 0) ? h + RAISE : 0;
    }

    public Dimension preferredSize() {
	Dimension d = page_area.preferredSize();
	int w = INDENT;
	for (int i = 0; i < tabs.size(); i++) {
	    w += getTab(i).preferredSize().width;
	}
	// The tabs sit in one row after INDENT, with no gaps.
	return new Dimension(Math.max(d.width, w), d.height + tabHeight());
    }

    public void layout() {
	int th = tabHeight();
	// Tabs on top push the page area down by th; tabs at the bottom leave it at 0.
	int y = (tab_side == BWTEnum.BOTTOM) ? 0 : th;
	page_area.reshape(0, y, size().width, Math.max(0, size().height - th));
	layoutTabs();
    }

    // the tabs in a row against the page area, the current one raised
    void layoutTabs() {
	int th = tabHeight();
	int x = INDENT;
	for (int i = 0; i < tabs.size(); i++) {
	    JCTabButton tab = getTab(i);
	    int w = tab.preferredSize().width;
	    // All tabs but the current one are RAISE lower.
	    int h = (i == current) ? th : th - RAISE;
	    // Top tabs all end at th, so the shorter ones start lower; bottom tabs all start where the
	    // page area ends, so the current one reaches further down.
	    int y = (tab_side == BWTEnum.BOTTOM) ? size().height - th : th - h;
	    tab.reshape(x, y, w, h);
	    x += w;
	}
    }
}
