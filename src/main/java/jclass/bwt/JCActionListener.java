/*
 * Callback interface through which components report a performed action.
 */
package jclass.bwt;

/**
 * Listener for actions.
 */
public interface JCActionListener extends JCEventListener {

    public void actionPerformed(JCActionEvent e);
}
