/*
 * Holds a growable byte sequence in contents[0..size), widening the array by factor slots whenever
 * an append finds it full. Node walks these strings one byte at a time through byteAt and suffix.
 * The copy constructor and clone duplicate the backing array, so appending to a copy leaves the
 * source untouched.
 */
package jclass.image;

/**
 * A modifiable byte buffer.
 */
class ByteString implements Cloneable
{
    private byte[] contents;
    private int size;
    private static final int factor = 5;
    
    public ByteString()
    {
	contents = null;
	size = 0;
    }
    
    public ByteString(byte b)
    {
	contents = new byte[factor];
	contents[0] = b;
	size = 1;
    }
    public ByteString(byte[] bytes)
    {
	if (bytes == null) {
	    contents = new byte[factor];
	    size = 0;
	    return;
	}
	// Capacity is the next multiple of factor strictly above the length, so 7 bytes give (7/5+1)*5
	// = 10 slots, and 5 bytes also give 10.
	contents = new byte[(bytes.length / factor + 1) * factor];
	size = bytes.length;
	System.arraycopy(bytes, 0, contents, 0, bytes.length);
    }
    
    public ByteString(ByteString bs)
    {
	if (bs == null || bs.contents == null) {
	    contents = null;
	    size = 0;
	    return;
	}
	
	// The whole backing array is copied, unused slots included, so the copy keeps the same
	// capacity.
	contents = new byte[bs.contents.length];
	System.arraycopy(bs.contents, 0, contents, 0, contents.length);
	size = bs.size;
    }
    
    protected Object clone()
    {
	// Copies the backing array and the size, so the clone holds the same bytes.
	return new ByteString(this);
    }
    
    public void clear()
    {
	// The backing array is kept, and later appends overwrite the old bytes from index 0.
	size = 0;
    }
    
    public boolean isEmpty()
    {
	if (contents == null || size == 0)
	    return(true);
	return(false);
    }
    
    public boolean equals(Object o)
    {
	if (o == null)
	    return(false);
	
	if (o instanceof ByteString) {
	    ByteString bs = (ByteString) o;
	    if (contents == bs.contents)
		return true;
	    if (bs.size == size) {
		for (int i = 0; i < size; ++i) {
		    if (bs.contents[i] != contents[i])
			return false;
		}
	    } else {
		return false;
	    }
	    return true;
	} else if (o instanceof byte[]) {
	    byte[] bs = (byte[]) o;
	    if (contents == bs) {
		return(true);
	    }
	    if (bs.length == size) {
		int i = 0;
		while (i < size && bs[i] == contents[i]) {
		    ++i;
		}
		return(i == size);
	    } else {
		return(false);
	    }
	}

	return(false);
    }
    
	/**
	 * Append a byte to the ByteString.
	 */
    public ByteString append(byte b)
    {
	if (contents == null) {
	    contents = new byte[factor];
	    contents[0] = b;
	    size = 1;
	} else if (size == contents.length) {
	    // A full array grows by factor slots, for example from 5 to 10, and the new byte goes at
	    // the old length, which equals size.
	    byte[] newData = new byte[contents.length + factor];
	    System.arraycopy(contents, 0, newData, 0, contents.length);
	    newData[contents.length] = b;
	    contents = newData;
	    ++size;
	} else {
	    contents[size] = b;
	    ++size;
	}
	return this;
    }
	/**
	 * Print the ByteString as pairs of hexadecimal digits with no separation.
	 */
    public String toString()
    {
	StringBuffer sb = new StringBuffer();
	if (contents == null)
	   return "(null)";
	for (int i = 0; i < size; ++i) {
	    String s = Integer.toString((int) contents[i], 16);
	    if (s.length() == 1) {
		sb.append('0');
		sb.append(s);
	    } else {
		sb.append(s);
	    }
	}
	return sb.toString();
    }
    
    public byte byteAt(int i)
    {
	// Indices between size and the capacity are rejected even though the array holds them.
	if (i < size)
	    return contents[i];
	throw(new IndexOutOfBoundsException("index " + i + " out of bounds"));
    }
    
    public int length()
    {
	if (contents == null)
	    return 0;
	return size;
    }

	/**
	 * Return a new ByteString with everything but the first byte.
	 */
    public ByteString suffix()
    {
	ByteString bs = new ByteString();
	if (contents == null || size == 0 || size == 1)
	    return bs;
	// The copy keeps the source's capacity and shifts bytes 1..size-1 to the front, so a 3-byte
	// string yields a 2-byte one.
	bs.contents = new byte[contents.length];
	bs.size = size - 1;
	System.arraycopy(contents, 1, bs.contents, 0, bs.size);
	return bs;
    }    
}
