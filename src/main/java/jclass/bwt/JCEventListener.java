package jclass.bwt;

/**
 * Marker interface of the listeners.
 */
public interface JCEventListener extends java.util.EventListener {}
