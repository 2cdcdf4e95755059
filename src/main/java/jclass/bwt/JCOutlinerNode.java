package jclass.bwt;

/**
 * A node of a JCOutliner, shown as its label.
 */
public class JCOutlinerNode {

    String label;

    // depth below the root, set when the outliner lists its rows
    int level;

    public JCOutlinerNode(String label) {
	this.label = label;
    }

    public String toString() {
	// The outliner draws and measures this label.
	return label;
    }
}
