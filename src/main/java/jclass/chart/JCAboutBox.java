/*
 * Builds a modal about dialog for the chart. A centered panel holds parsed rich text and a logo
 * image that makeKLImage draws from the kl_logo character rows. A three-row south panel holds the
 * version string, a line naming the detected browser and Java version, and an OK button. The
 * constructor does all of the assembly, and the dialog then reacts to two events: the window-close
 * event in handleEvent and the OK button in action, each of which hides and disposes it. getParent
 * reports the applet passed in rather than the owning frame.
 */
package jclass.chart;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

import jclass.bwt.JCLabel;
import jclass.util.JCEnvironment;
import jclass.util.JCImageCreator;
import jclass.util.JCString;

/**
* The JCAbout Dialog class.  It shows the product logo,
* the version and the browser and Java environment.
*/
public class JCAboutBox extends Dialog {
	// logo pixels, one character per pixel (see makeKLImage for the colors)
	private static String [] kl_logo = {"ooooooooooooooooooooooooooooooooooooooooobafeooooooooooo.djnnmoooooooooooooooooooooooooooooooooooooo",
										"ooooooooooooooooooooooooooooooooooooooahmnnnmoooooooo#glnnnnnmoooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooooooooooooo.jnnnnnlbooooo#dknnnnnnnh.oooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooooooooooo#hnnnnnnj#oooocinnnnnnje.ooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooooooooooelnnnnnngooo.flnnnnnmg.oooooooooooooooooooooooooooooooooooooooooooo",
										"ooooooooooooooooooooooooooooooo#innnnnnlaoo#gnnnnnnng#oooooooooooooooooooooooooooooooooooooooooooooo",
										"ooooooooooooooooooooooooooooooamnnnnmnhoooemnnnnnnlaoooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooooo#jnnnnnnndooajnnnnnmni#ooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooooohnnnnmnmbo.hnnnnnnnneabooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooo#knnnnnnmbocmnnnnnnnmnnnnnnnljjgcaoooooooooooooooooooooooooooooooooooooooo",
										"ooooooooooooooooooooooooo.hnnnnmnnbognnnnnnmnnnnnnnnnnnnnnnnnnljifcboooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooo#knnnmnnmaohnnnnnmnnnnnnnnnnnnnnnnnnnnnnnnnnlgda#ooooooooooooooooooooooooooo",
										"ooooooooooooooooooooooo#knnnnnnncobnnnnmnnnnmnnmnmjjjhfjjjjjjjjmnnnnnnnnnlid.ooooooooooooooooooooooo",
										"ooooooooooooooooooooooohnnnnnnnioobnnnnnljjfffea.oooooooooooooooobaafjknnnnnnlgaoooooooooooooooooooo",
										"oooooooooooooooooooooofnnnnnmnl#ooobdfc#oooooooooooooooooooooooooooooooooaefjlnnmgoooooooooooooooooo",
										"ooooooooooooooooooooobnnnnmnnmbooooooooooooooooooooooooooooooooooooooooooooooooagj.ooooooooooooooooo",
										"oooooooooooooooooooo.mnnnnnnnfoooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooohnnnmnnnlooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooojnnnnnnnaooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooojnmnnmnjoooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"ooooooooooooooooooooblnnnnm.oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooofjjh#ooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo",
										"ooooooooooooooooooooooooooooooooooooobaaaa.ooooooooooooooooooooooaaaaooooooooooooooooooooooooooooooo",
										"nnnfoelnnleooojnnjoooooooooooooooeimnnnnnnnioooannnnnnnnkcooobhmnnnnnnlh#ooojnnjoooannnaoofnnnnnnnke",
										"nnnilnnleooooojnnjoooooooooooooohnnnha.oooaboooannnaoennnioo.mnnkboocmnnlooojnnjoooannnaoofnnno#innn",
										"nnnnnnncoooooojnnjoooooooooooooonnnjooannnnnoooannnnnnnnh#ooennncoooofnnnaoojnnjoooannnaoofnnnjmnnng",
										"nmnggnnnjaoooojnnlffffeooooooooognnnheboennnoooannnabinnmboo.mnnkc..emnnkoooinnmcobjnnnboofnnnaaaaoo",
										"nnnfobjnnnj.oojnnnnnnnjooooooooooahknnnnnnnnoooannnaooknnmboo.gknnnnnnjd#ooo#hlnnnnnmiaooofnnnoooooo"};
	/**
	 * Kept so action can tell an OK click apart from other action events by comparing the event
	 * target against it.
	 */
	private Button okButton;
	private JCLabel label1;
	private JCLabel label2;
	private JCString text;
	/**
	 * Returned by getParent in place of the frame that owns the dialog.
	 */
	private Applet applet;
	private Image kl_img;

	/**
	* Creates a JCAbout Dialog.
	* @param f the parent frame.
	* @param a the applet.
	*/
	public JCAboutBox(Frame f, Applet a) {
		// The third argument makes the dialog modal over the frame f.
		super(f, "About LiveChart", true);
		// Assigned before anything else, so getParent already returns the applet while the rest of
		// the constructor runs.
		applet = a;
		// Uses the same color value as the 'o' pixels in makeKLImage, so the logo's background
		// matches the dialog's.
		setBackground(new Color(12632256));
		resize(300, 170);
		setLayout(new BorderLayout());

		// Built before the labels because label2 is constructed directly from this image.
		kl_img = makeKLImage(this);

		Panel p1 = new Panel();
		p1.setLayout(new FlowLayout(FlowLayout.CENTER));

		// The text has two lines, and the second is wrapped in an HREF tag that JCString.parse
		// interprets; the dialog is passed as the component context for parsing.
		text = JCString.parse(this,
				"JClass Chart!\n" +
				"[HREF=http://www.acme-soft.example]From Acme Soft[/HREF]");
		label1 = new JCLabel(text);
		label2 = new JCLabel(kl_img);
		p1.add(label1);
		p1.add(label2);

		add("Center", p1);

		// Both values are numeric codes, and the two switches below turn them into readable names.
		int browser = JCEnvironment.getBrowser(this);
		int java = JCEnvironment.getJavaVersion();

		// The result has the form "<browser> and <java>", so a browser code of 2 with a Java code
		// of 110 gives "JDK Appletviewer and JDK 1.1".
		String java_info = new String();
		switch (browser) {
		case 1:
			java_info += "No Browser";
			break;
		case 2:
			java_info += "JDK Appletviewer";
			break;
		case 3:
			java_info += "Netscape Navigator";
			break;
		case 4:
			java_info += "MS Internet Explorer";
			break;
		// Any browser code other than 1 to 4 falls here.
		default:
			java_info += "Unknown browser";
			break;
		}
		java_info += " and ";
		switch (java) {
		case 102:
			java_info += "JDK 1.0.2";
			break;
		case 110:
			java_info += "JDK 1.1";
			break;
		// Only the codes 102 and 110 are recognized; every other value is reported as unknown.
		default:
			java_info += "Unknown Java Flavor";
			break;
		}

		Label about_copy = new Label(JCVersion.getVersionString(),
												Label.CENTER);
		Label java_label = new Label(java_info, Label.CENTER);

		// OK button
		Panel p2 = new Panel();
		okButton = new Button("Ok");
		p2.add(okButton);

		Panel p3 = new Panel();
		// Three rows of equal height, holding the version label, the environment label and the
		// button panel, in the order they are added.
		p3.setLayout(new GridLayout(3, 1));
		p3.add(about_copy);
		p3.add(java_label);
		// The button sits in its own flow-layout panel so that it keeps its preferred size instead
		// of stretching across the whole grid cell.
		p3.add(p2);

		add("South", p3);
		// Lays out the components after all of them have been added; resizing is then switched
		// off, so the 300 by 170 size stays fixed.
		layout();
		setResizable(false);
	}

	/** Return the parent applet. */
	public Container getParent() {
		return applet;
	}

	/**
	 * On a window-close request the dialog hides and disposes itself, but the event is still
	 * forwarded to the superclass afterwards.
	 */
	public boolean handleEvent(Event evt) {
		switch (evt.id) {
		case Event.WINDOW_DESTROY:
			hide();
			dispose();
			break;
		}
		return super.handleEvent(evt);
	}

	/**
	 * Returns true for every action event, so none propagates further; only one whose target is
	 * okButton closes the dialog.
	 */
	public boolean action(Event evt, Object arg) {
		if (evt.target == okButton) {
			hide();
			dispose();
		}
		return true;
	}

	/**
	 * Static, so it can render the logo for any component; the constructor passes the dialog
	 * itself.
	 */
	public static Image makeKLImage(Component comp) {
		// The 100 by 32 size matches the 32 row strings in kl_logo.
		JCImageCreator creator = new JCImageCreator(comp, 100, 32);

		// Each setColor call maps one character of kl_logo to a color before the rows are handed
		// over below.
		creator.setColor('o', new Color(12632256));
		creator.setColor('.', new Color(11908533));
		creator.setColor('#', new Color(12434877));
		creator.setColor('a', new Color(10855853));
		creator.setColor('b', new Color(11382197));
		creator.setColor('c', new Color(10263717));
		creator.setColor('d', new Color(9211036));
		creator.setColor('e', new Color(9737381));
		creator.setColor('f', new Color(8684700));
		creator.setColor('g', new Color(8092564));
		creator.setColor('h', new Color(7566220));
		creator.setColor('i', new Color(7039884));
		creator.setColor('j', new Color(6513540));
		creator.setColor('k', new Color(5921403));
		creator.setColor('l', new Color(5395067));
		creator.setColor('m', new Color(4868723));
		creator.setColor('n', new Color(4342387));
		// The rows are read as characters and resolved through the mapping above; create then
		// returns the finished image.
		creator.setPixels(kl_logo);
		return creator.create();
	}

}
