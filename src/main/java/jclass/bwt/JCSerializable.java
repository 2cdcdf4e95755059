package jclass.bwt;

import sunw.io.Serializable;

/**
 * Interface for marking objects that require object-serialization.
 */ 

public interface JCSerializable extends sunw.io.Serializable {}
