// Stand-in for the outside marker interface sunw.io.Serializable (a JDK 1.1-era transitional package); it only extends java.io.Serializable.
package sunw.io;

public interface Serializable extends java.io.Serializable {}
