/*
 * Forms a trie of byte strings in which firstChild heads a child list kept in ascending
 * signed-byte order and linked through nextSibling. addByteString follows or extends the path for
 * a string and returns the node of its last byte. findByteString follows the same path and returns
 * null at the first missing byte. code stays -1 until a caller assigns one.
 */
package jclass.image;

class Node
{
    Node firstChild;
    Node nextSibling;
    byte value;
    int code = -1;
    
    Node addByteString(ByteString bs)
    {
	if (bs == null || bs.isEmpty())
	    return this;
	
	    // Find one to add it to
	byte nodeValue = bs.byteAt(0);
	// With no children, or a first child larger than the lead byte, a new chain goes at the front,
	// and the old children become its siblings.
	if (firstChild == null || firstChild.value > nodeValue) {
		// Make this node the single descendent
	    Node n = this;
	    int i;
	    for (i = 0; i < bs.length(); ++i) {
		Node p = new Node();
		p.nextSibling = n.firstChild;
		n.firstChild = p;
		p.value = bs.byteAt(i);
		n = n.firstChild;
	    }
	    return n;
	}
	Node p = null;
	Node q = firstChild;
	while (q != null) {
	    if (q.value == nodeValue) {
		    // Re-use it...
		return q.addByteString(bs.suffix());
	    } else if (q.value > nodeValue) {
		break;
	    }
	    p = q;
	    q = q.nextSibling;
	}
	
	    // Insert a new chain after the last smaller value
	Node r = new Node();
	// p is never null here, because reaching this point means the first child's value was below
	// nodeValue.
	r.nextSibling = p.nextSibling;
	p.nextSibling = r;
	r.value = nodeValue;
	r.code = -1;
	bs = bs.suffix();
	int i;
	for (i = 0; i < bs.length(); ++i) {
	    r.firstChild = new Node();
	    r.firstChild.value = bs.byteAt(i);
	    r.firstChild.code = -1;
	    r = r.firstChild;
	}
	return r;
    }
    
    Node findByteString(ByteString bs)
    {
	if (bs.isEmpty())
	    return(this);
	
	Node tmp = firstChild;
	while (tmp != null) {
	    if (tmp.value == bs.byteAt(0)) {
		return tmp.findByteString(bs.suffix());
	    } else if (tmp.value > bs.byteAt(0)) {
		// The sorted order lets the search stop at the first larger value.
		return(null);
	    }
	    tmp = tmp.nextSibling;
	}
	return(null);
    }
    
}
