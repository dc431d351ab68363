/*
 * Opens a per-user JNLP file, chosen by operating system and architecture, through the Java Web
 * Start basic service, while a small "Initializing" window is shown. The constructor reads the
 * code base, adds the platform path and asks the service to open the URL; main passes the login
 * name and then shows the frame.
 */
package org.brarolix.video.launcher;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Launcher extends JFrame {

	
	public Launcher(String loginName) throws HeadlessException {		
		setSize(300, 200);
		setLocationRelativeTo(null);
		setLayout(new BorderLayout());
		add(new JLabel("Initializing ..."), BorderLayout.CENTER);
		try {
			// Outside a Web Start launch this lookup throws UnavailableServiceException, and the
			// handler below ends the process with status -1.
			BasicService basicService = (BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
			String osName = System.getProperty("os.name");
			String osArch = System.getProperty("os.arch");
			String url = basicService.getCodeBase().toString();
			// Append the user's JNLP file for the detected platform
			if ("Windows".equalsIgnoreCase(osName) && "x86".equalsIgnoreCase(osArch)) {
				url = url + "/jnlp/" + loginName + "_win32_video.jnlp";
			}
			if ("Windows".equalsIgnoreCase(osName) && "amd64".equalsIgnoreCase(osArch)) {
				url = url + "/jnlp/" + loginName + "_win64_video.jnlp";
			}
			if ("Linux".equalsIgnoreCase(osName) && "i386".equalsIgnoreCase(osArch)) {
				url = url + "/jnlp/" + loginName + "_linux32_video.jnlp";
			}
			if ("Linux".equalsIgnoreCase(osName) && "amd64".equalsIgnoreCase(osArch)) {
				url = url + "/jnlp/" + loginName + "_linux64_video.jnlp";
			}
			if ("Mac OS X".equalsIgnoreCase(osName) && "x86_64".equalsIgnoreCase(osArch)) {
				url = url + "/jnlp/" + loginName + "_mac64_video.jnlp";
			}
			if ("Mac OS X".equalsIgnoreCase(osName) && "i386 x86".equalsIgnoreCase(osArch)) {
				url = url + "/jnlp/" + loginName + "_mac32_video.jnlp";
			}
			// If no platform test matched, url is still the bare code base, and that is what gets
			// opened.
			try {
				URL vurl = new URL(url);
				basicService.showDocument(vurl);
			} catch (MalformedURLException murle) {
				JOptionPane.showMessageDialog(this, murle.getMessage());
			}
			setDefaultCloseOperation(EXIT_ON_CLOSE);
		} catch (UnavailableServiceException use) {
			use.printStackTrace();
			System.exit(-1);
		}
	}

	public static void main(String[] args) {
		// The login name must be the first argument; with none, args[0] throws
		// ArrayIndexOutOfBoundsException. The document request runs inside the constructor, before
		// the frame becomes visible.
		Launcher launcher = new Launcher(args[0]);
		launcher.setVisible(true);
	}

}
