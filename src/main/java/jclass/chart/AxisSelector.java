/*
 * Presents a list of axes in an outliner whose root folder is labelled with the current target,
 * and lets the user pick one. Choose sets the value to the selected axis and Select None sets it
 * to null. Each action rebuilds the tree and fires a property change from the old target to the
 * new one. The nodes list runs parallel to the axis list so a selected node can be mapped back to
 * its axis.
 */
package jclass.chart;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclass.beans.JCTabEditor;
import jclass.bwt.BWTEnum;
import jclass.bwt.JCOutliner;
import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerNode;
import jclass.util.JCVector;

public class AxisSelector extends JCTabEditor implements ActionListener
{
    // ---------------------------------------------------------------------------------------------
    protected JCOutliner outliner;
    protected JCVector objects;
    // the node of each entry of objects, null for a null entry
    JCVector nodes = new JCVector();

    // ---------------------------------------------------------------------------------------------
    public AxisSelector()
    {
        setLayout(new BorderLayout());
        outliner = new JCOutliner();
        add(outliner, "Center");
        outliner.setScrollbarDisplay(BWTEnum.DISPLAY_NONE);
        outliner.setPreferredSize(200, 100);
        outliner.setVisibleRows(2);

        Container buttonPanel = new Panel();
        buttonPanel.setLayout(new FlowLayout());
        add(buttonPanel, "South");

        Button choose = new Button("Choose");
        buttonPanel.add(choose);
        choose.addActionListener(this);

        Button none = new Button("Select None");
        buttonPanel.add(none);
        none.addActionListener(this);
    }

    // ---------------------------------------------------------------------------------------------
    public void setAxes(JCVector axes)
    {
        // A null list is stored but leaves the current tree and nodes untouched.
        this.objects = axes;
        if (objects == null)
        {
            return;
        }

        String s;
        if (target == null)
        {
            s = new String("No Axis Selected");
        }
        else
        {
            s = target.toString();
        }

        JCOutlinerFolderNode root = new JCOutlinerFolderNode(s);
        outliner.setRootNode(root);
        // Nodes are made fresh on every rebuild, so only nodes from the latest call can be found
        // by indexOf.
        nodes = new JCVector();
        for (int i = 0; i < objects.size(); i++)
        {
            Object axis = objects.elementAt(i);
            // Null entries are skipped, so node positions can differ from list indices; nodes
            // keeps the list's indices.
            nodes.addElement(axis == null ? null : new JCOutlinerNode(axis.toString()));
            if (axis != null)
            {
                root.addNode((JCOutlinerNode) nodes.lastElement());
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    public void setValue(Object value)
    {
        // The tree is rebuilt after the value is stored so the root label can show the new target.
        super.setValue(value);

        setAxes(objects);
        outliner.folderChanged(outliner.getRootNode());
        outliner.repaint();
    }

    // ---------------------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event)
    {
        JCOutlinerNode selected = outliner.getSelectedNode();
        // The root folder is never in nodes, so selecting it gives -1, just as no selection does.
        int index = (selected == null) ? -1 : nodes.indexOf(selected);
        if (index >= objects.size())
        {
            return; // Do nothing
        }
        // With no axis node selected (none, or the root), Choose picks the first axis, if any.
        if (index < 0)
        {
            index = 0;
        }

        // The previous target is kept so the change event carries both the old and the new value.
        Object old = target;

        String s = event.getActionCommand();
        // With an empty list, index 0 fails this test and Choose does nothing.
        if (s.equals("Choose") && index < objects.size())
        {
            setValue(objects.elementAt(index));
        }
        else if (s.equals("Select None"))
        {       // No axis
            setValue(null);
        }

        setAxes(objects);
        // A null property name is passed, so listeners are not told which property changed.
        support.firePropertyChange(null, old, this.target);
    }

} // AxisSelector
