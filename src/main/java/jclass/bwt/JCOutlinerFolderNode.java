package jclass.bwt;

import java.util.Vector;

/**
 * A JCOutliner node that holds other nodes, shown indented below it.
 */
public class JCOutlinerFolderNode extends JCOutlinerNode {

    /**
     * Nodes in the order they were added, shown in that order one level deeper.
     */
    Vector children = new Vector();

    public JCOutlinerFolderNode(String label) {
	super(label);
    }

    /** Adds the node at the end; call the outliner's folderChanged to show it. */
    public void addNode(JCOutlinerNode node) {
	children.addElement(node);
    }
}
