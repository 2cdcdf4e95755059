package jclass.chart;

import jclass.bwt.JCSerializable;

// Contains major, minor and orthogonal extents information.

class Extents implements JCSerializable {
	// extents in axis major direction (ie, the direction of increasing value)
	int major;	
	int minor;	// extents in axis minor direction
	int ortho;	// extents orthogonal to plane of axis (ie, z-values)
}
