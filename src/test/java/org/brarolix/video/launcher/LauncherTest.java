/*
 * Checks that a launcher opens the right video JNLP for each platform through the Web Start basic
 * service. A stubbed service manager hands out a BasicService whose showDocument records the URL
 * it receives. Each case fakes os.name and os.arch, builds and disposes a launcher, and compares
 * that URL with the code base plus the expected path. The finally block restores the real
 * properties.
 */
package org.brarolix.video.launcher;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.ServiceManagerStub;

import org.junit.Test;

public class LauncherTest {

	@Test
	public void opensTheVideoJnlpOfEachPlatform() throws Exception {
		// The one-slot array lets the anonymous service store a URL, since captured locals must be
		// effectively final.
		URL codeBase = new URL("http://localhost:8000/"), shown[] = new URL[1];
		BasicService basicService = new BasicService() {
			public URL getCodeBase() { return codeBase; }
			public boolean isOffline() { return false; }
			public boolean showDocument(URL url) { shown[0] = url; return true; }
			public boolean isWebBrowserSupported() { return true; }
		};
		ServiceManager.setServiceManagerStub(new ServiceManagerStub() {
			public Object lookup(String name) { return basicService; }
			public String[] getServiceNames() { return new String[] { "javax.jnlp.BasicService" }; }
		});
		// Linux first: os.name Windows before AWT has loaded breaks its fonts
		String[][] cases = { { "Linux", "amd64", "/jnlp/alice_linux64_video.jnlp" },
				{ "Linux", "i386", "/jnlp/alice_linux32_video.jnlp" }, { "Linux", "aarch64", "" },
				{ "Mac OS X", "x86_64", "/jnlp/alice_mac64_video.jnlp" },
				{ "Mac OS X", "i386 x86", "/jnlp/alice_mac32_video.jnlp" },
				{ "Windows", "x86", "/jnlp/alice_win32_video.jnlp" },
				{ "Windows", "amd64", "/jnlp/alice_win64_video.jnlp" } };
		String osName = System.getProperty("os.name"), osArch = System.getProperty("os.arch");
		try {
			for (String[] c : cases) {
				System.setProperty("os.name", c[0]);
				System.setProperty("os.arch", c[1]);
				new Launcher("alice").dispose();
				// For aarch64 the path is empty, so the bare code base is expected.
				assertEquals(c[0] + "/" + c[1], codeBase + c[2], shown[0].toString());
			}
		} finally {
			System.setProperty("os.name", osName);
			System.setProperty("os.arch", osArch);
		}
	}

	@Test
	public void exitsWithMinusOneOutsideWebStart() throws Exception {
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Launcher.class.getName(), "alice").inheritIO().start();
		// Exit status keeps only the low eight bits, so -1 reads back as 255.
		assertEquals(255, java.waitFor());
	}
}
