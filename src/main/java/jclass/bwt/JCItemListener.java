package jclass.bwt;

/**
 * Listener for item state changes.
 */
public interface JCItemListener extends JCEventListener {

    /**
     * Called with an event whose getStateChange gives the new state.
     */
    public void itemStateChanged(JCItemEvent e);
}
