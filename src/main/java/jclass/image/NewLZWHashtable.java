package jclass.image;

/**
 * A symbol table that is used to translate incoming characters
 * into unsigned binary strings for encoding.
 *
 */
class NewLZWHashtable
{
    int maxCode;
    int maxCodeSize;
    int nextAvailableCode;
    int initialCodeSize; // Number of bits needed to hold the first set of codes
    public int currentCodeSize; // Number of bits per code currently in use
    public int endOfInformationCode;
    public int clearCode;
   
    Node root;

    /**
     * Creates a new symbol table.
     *
     * @param maxCodeSize The maximum number of bits that can be used per code (usually 12).
     */
    public NewLZWHashtable(int maxCodeSize, int initialCodeSize)
    {
	// With maxCodeSize 12, codes run from 0 to 4095.
	this.maxCode = (1 << maxCodeSize) - 1;
	this.maxCodeSize = maxCodeSize;
	this.initialCodeSize = initialCodeSize;
	clear();
    }

    public int getCodeForString(ByteString bs)
    {
	if (bs.isEmpty()) {
	    throw(new IllegalArgumentException("Empty ByteString not allowed"));
	}
	Node n = root.findByteString(bs);
	if (n == null)
	    return(-1);
	return n.code;
    }

    /**
     * Indicates if this symbol table is full.
     */
    public boolean isFull()
    {
	if (nextAvailableCode <= maxCode)
	    return false;
	return true;
    }
	
    /**
     * Adds the next string to the internal symbol table and assingns
     * it an index.
     *
     */
    public void addString(ByteString bs)
    {
	if (bs.isEmpty())
	    return;
	Node n = root.addByteString(bs);
	if (n.code == -1) {
	    n.code = nextAvailableCode;
	    // The code width grows when codes reach one past the current power of two, e.g. code 33
	    // with a 5-bit width moves to 6 bits.
	    if (nextAvailableCode >= (1 << currentCodeSize) + 1) {
		++currentCodeSize;
	    }
	    ++nextAvailableCode;
	}
    }
	 
    /**
     * Sets all the internal variables to their default values and 
     * initializes the internal table to contain each of the possible 
     * single column strings.
     */
    public void clear()
    {
	// Codes start one bit wider than the color indexes so the clear and end codes fit.
	currentCodeSize = initialCodeSize + 1;
	root = new Node();
	nextAvailableCode = 0;
	while (nextAvailableCode < 1 << initialCodeSize) {
	    Node n = root.addByteString(new ByteString((byte) nextAvailableCode));
	    n.code = nextAvailableCode;
	    ++nextAvailableCode;
	}
	// The clear and end codes follow right after the single-byte entries, e.g. 4 and 5 for a 2-bit
	// code size.
	clearCode = nextAvailableCode++;
	endOfInformationCode = nextAvailableCode++;
    }
 
    /**
     * The number of entries currently stored in this table.
     */
    public int numEntries()
    {
	return nextAvailableCode;
    }
}
