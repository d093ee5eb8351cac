/*
 * Runs SysctlV2 the way the host does, through setParameterValues and executeV2, on a live Linux
 * system. Without the ATTRIBUTES parameter it must report every key of /sbin/sysctl -a. With it,
 * it reports only the named keys, in the given order, with blank names dropped. An unknown key
 * yields a single ERROR_LOG message instead of data, and SysctlV2test differs only in the table
 * name it fills.
 */
package linux.any;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.junit.Test;

public class SysctlV2Test {

	private static final String[] HEADER = { "ATTRIBUTE", "NUMERICVALUE", "STRINGVALUE" };

	/**
	 * When no attributes are given the parameter is never set, so the collector falls back to its
	 * default.
	 */
	private static Message[] run(CollectorV2 collector, String... attributes) {
		if (attributes.length > 0) {
			collector.setParameterValues("ATTRIBUTES", new Vector(Arrays.asList(attributes)));
		}
		return collector.executeV2();
	}

	private static String swappiness() throws Exception {
		// The expected swappiness is read straight from /proc and trimmed of its newline.
		return Files.readAllLines(Paths.get("/proc/sys/vm/swappiness")).get(0).trim();
	}

	@Test
	public void withoutParametersReportsEverySetting() throws Exception {
		Message[] messages = run(new SysctlV2());
		assertEquals(1, messages.length);
		assertEquals("LINUX_SYSCTL_V2", messages[0].getTable());
		Vector data = messages[0].getDataVector();
		assertArrayEquals(HEADER, (Object[]) data.get(0));

		Map<Object, Object[]> rows = new HashMap<Object, Object[]>();
		for (Object row : data.subList(1, data.size())) {
			rows.put(((Object[]) row)[0], (Object[]) row);
		}
		Set<String> keys = new HashSet<String>();
		// Stderr is discarded. Each key is the text before the first = of a stdout line, trimmed.
		Process sysctl = new ProcessBuilder("/sbin/sysctl", "-a").redirectError(ProcessBuilder.Redirect.DISCARD).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(sysctl.getInputStream()));
		for (String line; (line = out.readLine()) != null;) {
			keys.add(line.split("=")[0].trim());
		}
		assertEquals(keys, rows.keySet());
		// Equal sizes show that no key appears in two rows.
		assertEquals(data.size() - 1, rows.size());
		// A non-numeric value leaves NUMERICVALUE null, while a numeric one carries an Integer
		// beside the same text.
		assertArrayEquals(new Object[] { "kernel.ostype", null, "Linux" }, rows.get("kernel.ostype"));
		String swappiness = swappiness();
		assertArrayEquals(new Object[] { "vm.swappiness", Integer.valueOf(swappiness), swappiness }, rows.get("vm.swappiness"));
	}

	@Test
	public void parametersSelectRowsAndDropBlankNames() throws Exception {
		// The blank and empty names are dropped, so two data rows follow the header.
		Message[] messages = run(new SysctlV2(), "kernel.ostype", " ", "vm.swappiness", "");
		assertEquals(1, messages.length);
		Vector data = messages[0].getDataVector();
		assertEquals(3, data.size());
		assertArrayEquals(HEADER, (Object[]) data.get(0));
		assertArrayEquals(new Object[] { "kernel.ostype", null, "Linux" }, (Object[]) data.get(1));
		assertArrayEquals(new Object[] { "vm.swappiness", Integer.valueOf(swappiness()), swappiness() }, (Object[]) data.get(2));
	}

	@Test
	public void unknownNameGivesOneErrorMessage() {
		Message[] messages = run(new SysctlV2(), "kernel.ostype", "no.such.setting");
		assertEquals(1, messages.length);
		assertEquals("ERROR_LOG", messages[0].getTable());
		Object[] row = (Object[]) messages[0].getDataVector().get(1);
		assertEquals("HCVLA0030E", row[0]);
		assertTrue(row[1].toString().contains("no.such.setting"));
		// The error text names only the unknown key, not the valid key listed with it.
		assertTrue(!row[1].toString().contains("kernel.ostype"));
	}

	@Test
	public void testVariantRenamesTheTableButNotErrors() throws Exception {
		Message[] messages = run(new SysctlV2test(), "kernel.ostype");
		assertEquals("LINUX_SYSCTL_T2", messages[0].getTable());
		assertArrayEquals(HEADER, (Object[]) messages[0].getDataVector().get(0));
		assertArrayEquals(new Object[] { "kernel.ostype", null, "Linux" }, (Object[]) messages[0].getDataVector().get(1));

		// Errors from the variant still go to ERROR_LOG.
		messages = run(new SysctlV2test(), "no.such.setting");
		assertEquals(1, messages.length);
		assertEquals("ERROR_LOG", messages[0].getTable());
	}
}
