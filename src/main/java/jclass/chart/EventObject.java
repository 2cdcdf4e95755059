package jclass.chart;

/**
 * The source field is never assigned by these constructors.
 */
public class EventObject {
	// The object on which the Event initially occurred.
	Object source;
	
	// Constructs a prototypical Event.
	EventObject() { }
	
	// Constructs a prototypical Event; the given source is not stored.
	public EventObject(Object source) { }

	// Always returns null.
	public Object getSource() { return null; }
	
}
