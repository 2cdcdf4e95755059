/*
 * Checks bean introspection, customizers and property editors of the chart and bwt components by
 * building them in AWT containers and driving their widgets with hand-made events. The properties
 * helper maps property descriptors by name. The row helper finds the widget that follows a
 * property's label in an editor panel. The find helper walks nested containers for the first
 * component of a type. Tests that hit-test mouse events first pack and show the shared frame, and
 * dispose runs after each test to release it.
 */
package jclass.beans;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.Introspector;
import java.beans.PropertyEditor;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCComponent;
import jclass.bwt.JCScrolledWindow;
import jclass.bwt.JCTextField;
import jclass.chart.AnchorEditor;
import jclass.chart.AxisSelector;
import jclass.chart.ChartDataView;
import jclass.chart.FileDataSource;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import jclass.chart.JCChartAreaEditor;
import jclass.chart.JCLegend;
import jclass.util.JCVector;

import org.junit.After;
import org.junit.Test;

public class BeansTest {

	/**
	 * JUnit creates a new test instance for each test method, so each test gets its own frame.
	 */
	Frame frame = new Frame();

	@After
	public void dispose() {
		frame.dispose();
	}

	static Map<String, PropertyDescriptor> properties(Class c) throws Exception {
		Map<String, PropertyDescriptor> map = new HashMap<>();
		// Descriptors are keyed by name, so a later descriptor with the same name would replace an
		// earlier one.
		for (PropertyDescriptor pd : Introspector.getBeanInfo(c).getPropertyDescriptors())
			map.put(pd.getName(), pd);
		return map;
	}

	/** The component after the label that names a property in a JCPropertyEditor. */
	static Component row(Container editor, String name) {
		Component[] c = editor.getComponents();
		// The loop stops one short of the end because the match is the next component, so a label
		// in the last slot can never match.
		for (int i = 0; i < c.length - 1; i++)
			if (c[i] instanceof Label && ((Label) c[i]).getText().equals(name))
				return c[i + 1];
		// It throws rather than returning null, so a missing row fails the test with the row's
		// name.
		throw new AssertionError("no row " + name);
	}

	static Component find(Container c, Class type) {
		for (Component x : c.getComponents()) {
			// A match or a non-container is taken as it is, and any other container is searched
			// depth-first. The first match in component order wins, and a matching container is
			// returned without looking inside it.
			Component f = type.isInstance(x) || !(x instanceof Container) ? x : find((Container) x, type);
			if (type.isInstance(f))
				return f;
		}
		return null;
	}

	@Test
	public void chartCustomizerFromTheBeanInfoSetsADataViewsChartType() throws Exception {
		BeanInfo info = Introspector.getBeanInfo(JCChart.class);
		Map<String, PropertyDescriptor> pds = properties(JCChart.class);
		assertEquals(15, pds.size());	// the table's rows only: no superclass properties
		assertEquals(JCChartAreaEditor.class, pds.get("ChartArea").getPropertyEditorClass());
		assertEquals(IndexedPropertyEditor.class, pds.get("DataView").getPropertyEditorClass());
		assertEquals(JCPropertyEditor.class, pds.get("Legend").getPropertyEditorClass());
		assertNull(pds.get("TopMargin").getPropertyEditorClass());

		JCChart chart = new JCChart(JCChart.PLOT);
		chart.getDataView(0).setDataSource(new FileDataSource("examples/array.dat"));
		// The customizer class comes from the bean descriptor and is built through its no-argument
		// constructor.
		Customizer customizer = (Customizer) info.getBeanDescriptor().getCustomizerClass().newInstance();
		customizer.setObject(chart);
		// DataView: a list of the views, the chosen one in the editor registered for ChartDataView
		Container view = (Container) find((Container) row((Container) customizer, "DataView"), JCPropertyEditor.class);
		Choice type = (Choice) row(view, "ChartType");
		type.select("BAR");
		// Choice.select fires no item event by itself, so the event is sent by hand to make the
		// editor's listener apply BAR to the view.
		type.dispatchEvent(new ItemEvent(type, ItemEvent.ITEM_STATE_CHANGED, "BAR", ItemEvent.SELECTED));
		assertEquals(JCChart.BAR, chart.getDataView(0).getChartType());
	}

	@Test
	public void dataSourceEditorGivesTheDataViewTheEnteredFileAndKeepsItsDataForAMissingOne() throws Exception {
		JCChart chart = new JCChart(JCChart.PLOT);
		ChartDataView dv = chart.getDataView(0);
		dv.setDataSource(new FileDataSource("examples/array.dat"));
		Customizer customizer = (Customizer) Introspector.getBeanInfo(JCChart.class).getBeanDescriptor().getCustomizerClass().newInstance();
		customizer.setObject(chart);
		frame.add("Center", (Component) customizer);
		frame.pack();
		// Packing and showing the frame lays out the customizer, so the clicks at (4, 4) land
		// inside a sized checkbox.
		frame.setVisible(true);
		Container view = (Container) find((Container) row((Container) customizer, "DataView"), JCPropertyEditor.class);
		Container editor = (Container) row(view, "DataSource");
		Component fileBox = find(editor, JCCheckbox.class);	// File Data Source
		// A click is sent as a press with button 1 down, followed by a release at the same point.
		fileBox.dispatchEvent(new MouseEvent(fileBox, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
				4, 4, 1, false, MouseEvent.BUTTON1));
		fileBox.dispatchEvent(new MouseEvent(fileBox, MouseEvent.MOUSE_RELEASED, 0, 0, 4, 4, 1, false, MouseEvent.BUTTON1));
		JCTextField field = (JCTextField) find(editor, JCTextField.class);

		field.setText("examples/general.dat");
		// Enter commits the typed name. The test expects general.dat to load two series, with 5.6
		// as series 0's y value at index 5.
		field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		assertEquals(2, dv.getNumSeries());
		assertEquals(5.6, dv.getSeries(0).getY(5), 0);
		Object general = dv.getDataSource();

		field.setText("examples/missing.dat");
		field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		// The unreadable file leaves the previous source and its two series in place, but the
		// editor's initialization string is then "null".
		assertSame(general, dv.getDataSource());
		assertEquals(2, dv.getNumSeries());
		assertEquals("null", ((PropertyEditor) editor).getJavaInitializationString());
	}

	@Test
	public void enumEditorNamesValuesByTagAndJavaConstant() {
		AnchorEditor editor = new AnchorEditor();
		// The lower-case tag is accepted, so tags match without regard to case, while getAsText
		// gives the upper-case tag.
		editor.setAsText("south");
		assertEquals(Integer.valueOf(JCLegend.SOUTH), editor.getValue());
		assertEquals("SOUTH", editor.getAsText());
		assertEquals("jclass.chart.JCLegend.SOUTH", editor.getJavaInitializationString());
	}

	@Test
	public void enumEditorRefusesAnUnknownTagAndWritesAnUntaggedValueAsANumber() {
		AnchorEditor editor = new AnchorEditor();
		try {
			editor.setAsText("UP");
			fail();
		} catch (IllegalArgumentException e) {
		}
		// The value 99 has no tag, so getAsText is null and the initialization string falls back
		// to the bare number.
		editor.setValue(Integer.valueOf(99));
		assertNull(editor.getAsText());
		assertEquals("99", editor.getJavaInitializationString());
	}

	@Test
	public void superclassPropertiesAreMergedLessTheOmittedOnes() throws Exception {
		Map<String, PropertyDescriptor> pds = properties(JCScrolledWindow.class);
		assertEquals("jclass.bwt.ScrollbarDisplayEditor", pds.get("scrollbarDisplay").getPropertyEditorClass().getName());
		assertTrue(pds.containsKey("background"));	// from the superclass
		assertFalse(pds.containsKey("layout"));		// in omit_props
	}

	@Test
	public void axisSelectorChoosesTheAxisOfTheSelectedNode() {
		JCAxis a = new JCAxis(), b = new JCAxis();
		JCVector axes = new JCVector();
		axes.addElement(a);
		axes.addElement(null);	// shows no node
		axes.addElement(b);
		AxisSelector selector = new AxisSelector();
		selector.setAxes(axes);
		Vector changes = new Vector();
		selector.addPropertyChangeListener(e -> changes.addElement(e.getNewValue()));
		frame.add("Center", selector);
		frame.pack();
		frame.setVisible(true);

		// rows: the root, a, b; press on b's row, then Choose
		Component rows = find(selector, JCComponent.class);
		// Each row is taken as the font height plus 2 pixels. For h = 17, y = 34 + 8 = 42, the
		// middle of the third row (root, a, b), since the null axis shows no node.
		int h = rows.getFontMetrics(rows.getFont()).getHeight() + 2;
		rows.dispatchEvent(new MouseEvent(rows, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
				20, 2 * h + h / 2, 1, false, MouseEvent.BUTTON1));
		Button choose = (Button) find(selector, Button.class);
		choose.dispatchEvent(new ActionEvent(choose, ActionEvent.ACTION_PERFORMED, "Choose"));
		assertSame(b, selector.getValue());
		// Exactly one change is fired across the press and the Choose, and its new value is b.
		assertEquals(1, changes.size());
		assertSame(b, changes.elementAt(0));
	}
}
