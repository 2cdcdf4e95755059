// Stand-in for the applet host (a web browser or the JDK's applet viewer): reads an HTML page's applet tag and shows the applet in a Frame.
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer implements AppletStub, AppletContext {
	static final Pattern APPLET = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

	final URL base;
	final Map<String, String> attributes, params = new HashMap<>();
	Applet applet;

	/** Reads the first applet tag of the page: its attributes and its param tags (names in lower case). */
	public AppletViewer(File page) throws Exception {
		base = page.getAbsoluteFile().getParentFile().toURI().toURL();
		Matcher m = APPLET.matcher(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
		if (!m.find())
			throw new IllegalArgumentException("no applet tag in " + page);
		attributes = attributes(m.group(1));
		Matcher p = PARAM.matcher(m.group(2));
		while (p.find()) {
			Map<String, String> a = attributes(p.group(1));
			params.put(a.get("name").toLowerCase(), a.get("value"));
		}
	}

	static Map<String, String> attributes(String tag) {
		Map<String, String> map = new HashMap<>();
		Matcher m = ATTR.matcher(tag);
		while (m.find()) {
			String v = m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5);
			map.put(m.group(1).toLowerCase(), v);
		}
		return map;
	}

	/** Creates the applet named by the code attribute, hands it this stub and calls init() and start(). */
	public Applet start() throws Exception {
		String code = attributes.get("code").replaceAll("\\.class$", "");
		// Class.forName loads the applet from this program's class path, while a browser loads it
		// from the code base; the tag's codebase and archive attributes are ignored here.
		applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applet.setSize(Integer.parseInt(attributes.get("width")), Integer.parseInt(attributes.get("height")));
		applet.init();
		applet.start();
		return applet;
	}

	public static void main(String[] args) throws Exception {
		AppletViewer viewer = new AppletViewer(new File(args[0]));
		Applet applet = viewer.start();
		Frame frame = new Frame(args[0]);
		frame.add("Center", applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		// pack() makes the frame's insets known; the applet keeps the tag's width and height
		frame.pack();
		frame.setSize(frame.getInsets().left + frame.getInsets().right + Integer.parseInt(viewer.attributes.get("width")),
			frame.getInsets().top + frame.getInsets().bottom + Integer.parseInt(viewer.attributes.get("height")));
		frame.setVisible(true);
	}

	// AppletStub
	public boolean isActive() { return applet != null; }
	public URL getDocumentBase() { return base; }
	/**
	 * Always the page's folder here, whereas a browser honours the tag's codebase attribute.
	 */
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { applet.setSize(width, height); }

	// AppletContext
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return applet != null && name.equals(attributes.get("name")) ? applet : null; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
	public void showDocument(URL url) { System.out.println("showDocument: " + url); }
	public void showDocument(URL url, String target) { System.out.println("showDocument: " + url + " in " + target); }
	public void showStatus(String status) { System.out.println("status: " + status); }
	/**
	 * Streams are dropped and never returned here, while AppletContext asks its host to keep each
	 * one under its key.
	 */
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
