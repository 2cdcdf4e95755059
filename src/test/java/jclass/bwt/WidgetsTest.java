/*
 * Checks the bwt widgets by dispatching synthetic AWT mouse and key events straight to them and
 * recording what their listeners receive. Each test builds a widget and usually shows it in the
 * shared frame so it has a size. It then sends events through click or key and checks both the
 * fired events and the widget's state. JUnit makes a new instance for each test, so frame and
 * events start empty every time, and the frame is disposed after each test.
 */
package jclass.bwt;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

public class WidgetsTest {

	Frame frame = new Frame();
	/**
	 * Every item and action event lands here in firing order, so its size tells whether a call
	 * fired or stayed silent.
	 */
	Vector events = new Vector();

	JCItemListener itemListener = new JCItemListener() {
		public void itemStateChanged(JCItemEvent e) { events.addElement(e); }
	};

	@After
	public void dispose() {
		frame.dispose();
	}

	/**
	 * The frame's default BorderLayout gives the centre to c, and pack sizes it to its preferred
	 * size, so clicks at small fixed offsets land inside it.
	 */
	void show(Component c) {
		frame.add(c, "Center");
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Sends a press and then a release at one point, on the calling thread; the release carries no
	 * modifier mask because the button is up by then.
	 */
	static void click(Component c, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	static void key(Component c, int id, int code, char ch) {
		c.dispatchEvent(new KeyEvent(c, id, 0, 0, code, ch));
	}

	@Test
	public void radioGroupKeepsOneBoxOnAndTellsItsListenersWhichBox() {
		// Box i carries entry i of the int array as its value, so the third box stands for 3
		// rather than for its index 2.
		JCCheckboxGroup group = JCCheckbox.makeGroup(new String[] {"a", "b", "c"}, new int[] {0, 2, 3}, true);
		group.addItemListener(itemListener);
		show(group);
		JCCheckbox c = (JCCheckbox) group.getComponent(2);

		click(c, 3, 3);
		click(c, 3, 3);	// already on: nothing happens
		// Two clicks but one event: the second click on a box that is already on must not fire.
		assertEquals(1, events.size());
		JCItemEvent e = (JCItemEvent) events.elementAt(0);
		// The source is the clicked checkbox, even though the listener was added to the group.
		assertEquals(JCCheckbox.class, e.getSource().getClass());
		assertSame(c, e.getSource());
		assertEquals(JCItemEvent.SELECTED, e.getStateChange());
		assertSame(group, c.getCheckboxGroup());
		// The group reports the value of the box that is on, 3, not its index 2.
		assertEquals(3, group.getValue());
		assertEquals(0, ((JCCheckbox) group.getComponent(0)).getState());
		assertEquals(1, c.getState());
	}

	@Test
	public void settersFireNoEvents() {
		JCCheckboxGroup group = JCCheckbox.makeGroup(new String[] {"a", "b"}, new int[] {0, 1}, true);
		group.addItemListener(itemListener);
		JCComboBox combo = new JCComboBox(new String[] {"x", "y"}, null);
		combo.addItemListener(itemListener);
		JCTextField field = new JCTextField();
		field.addActionListener(new JCActionListener() {
			public void actionPerformed(JCActionEvent e) { events.addElement(e); }
		});

		group.setValue(1);
		((JCCheckbox) group.getComponent(0)).setState(1);
		// The test expects select(-1) to leave the selection at index 1, as the assertion below
		// shows.
		combo.select(1);
		combo.select(-1);
		field.setText("t");
		assertEquals(0, events.size());
		assertEquals(1, group.getValue());
		assertEquals(1, combo.getSelectedIndex());
	}

	@Test
	public void textFieldEditsAndFiresOnEnter() {
		// Trace: the caret ends up after "ab", LEFT puts it before b, x gives "axb", backspace
		// removes the x, and y gives "ayb"; only Enter fires an action.
		JCTextField field = new JCTextField("ab");
		field.addActionListener(new JCActionListener() {
			public void actionPerformed(JCActionEvent e) { events.addElement(e); }
		});
		show(field);

		key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		key(field, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'x');
		// Backspace is sent as a press only, with no KEY_TYPED after it.
		key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_BACK_SPACE, '\b');
		key(field, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'y');
		assertEquals(0, events.size());
		key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_ENTER, '\n');
		assertEquals(1, events.size());
		assertSame(field, ((JCActionEvent) events.elementAt(0)).getSource());
		assertEquals("ayb", field.getText());
	}

	@Test
	public void comboBoxReportsTheNewChoice() {
		JCComboBox combo = new JCComboBox(new String[] {"x", "y", "z"}, "y");
		combo.addItemListener(itemListener);
		show(combo);
		assertEquals(1, combo.getSelectedIndex());

		// what the Choice does when the user picks an item
		combo.choice.select(2);
		// The combo must turn the Choice's ItemEvent into its own JCItemEvent, with itself as the
		// source.
		combo.choice.dispatchEvent(new ItemEvent(combo.choice, ItemEvent.ITEM_STATE_CHANGED, "z", ItemEvent.SELECTED));
		assertEquals(1, events.size());
		assertSame(combo, ((JCItemEvent) events.elementAt(0)).getSource());
		assertEquals(2, combo.getSelectedIndex());
	}

	@Test
	public void outlinerSelectsTheClickedNode() {
		JCOutliner outliner = new JCOutliner();
		JCOutlinerFolderNode root = new JCOutlinerFolderNode("root");
		outliner.setRootNode(root);
		JCOutlinerNode a = new JCOutlinerNode("a"), b = new JCOutlinerNode("b");
		root.addNode(a);
		root.addNode(b);
		// The nodes were added to the folder directly, so the outliner is told that the folder
		// changed before it is shown.
		outliner.folderChanged(root);
		show(outliner);
		assertNull(outliner.getSelectedNode());

		int h = outliner.area.rowHeight();
		// Rows run root, a, b from the top, so the middle of row 2 picks b; with h = 16 the click
		// lands at y 40, inside 32..48.
		click(outliner.area, 30, 2*h + h/2);
		assertSame(b, outliner.getSelectedNode());
	}

	@Test
	public void tabManagerShowsThePageOfTheChosenTab() {
		JCTabManager tabs = new JCTabManager();
		Panel one = new Panel(), two = new Panel();
		tabs.addPage("One", one);
		tabs.addPage("Two", two);
		show(tabs);
		assertEquals(0, tabs.getCurrentTab());
		assertTrue(one.isVisible() && !two.isVisible());

		// Clicking tab 1 must make its page visible and hide page one.
		click(tabs.getTab(1), 5, 5);
		assertEquals(1, tabs.getCurrentTab());
		assertTrue(two.isVisible() && !one.isVisible());
	}
}
