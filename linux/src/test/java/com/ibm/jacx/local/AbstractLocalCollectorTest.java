/*
 * Tests the file-search, file-read, exec and shell helpers that AbstractLocalCollector gives its
 * subclasses, using a SysctlV2 instance. Each test gets a fresh TemporaryFolder. The command tests
 * need a Unix shell with echo, tr, head and /dev/zero. The last test runs sixteen threads on one
 * collector to check that concurrent runShCommand calls keep their outputs apart.
 */
package com.ibm.jacx.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import linux.any.SysctlV2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AbstractLocalCollectorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final AbstractLocalCollector collector = new SysctlV2();

	/**
	 * Drains an iterator that a helper returns into a list, casting each element to String.
	 */
	private static List<String> lines(Iterator iterator) {
		List<String> lines = new ArrayList<String>();
		while (iterator.hasNext()) {
			lines.add((String) iterator.next());
		}
		return lines;
	}

	@Test
	public void findKeepsFilesWithThePrefixInSubdirectories() throws Exception {
		File sub = folder.newFolder("conf", "deeper");
		File top = folder.newFile("conf.a");
		File deep = new File(sub, "conf.b");
		deep.createNewFile();
		folder.newFile("other");
		new File(sub, "other").createNewFile();

		// A prefix match at any depth finds conf.a at the top and conf.b two levels down. The
		// directory named conf is not counted.
		List found = collector.find(folder.getRoot().getPath(), "conf");
		assertEquals(2, found.size());
		assertTrue(found.containsAll(Arrays.asList(top, deep)));
		// A null prefix lists all four files: conf.a, the top other, and the two inside deeper.
		assertEquals(4, collector.find(folder.getRoot().getPath(), null).size());
		// a start that is no directory finds nothing
		assertTrue(collector.find(top.getPath(), null).isEmpty());
	}

	@Test
	public void readFileKeepsOrDropsCommentLines() throws Exception {
		File file = folder.newFile("sysctl.conf");
		Files.write(file.toPath(), Arrays.asList("# comment", "vm.swappiness = 10", "  # indented", ""));

		assertEquals(Arrays.asList("# comment", "vm.swappiness = 10", "  # indented", ""), lines(collector.readFile(file.getPath(), false)));
		// Only lines that begin with # are dropped. The indented # line and the empty line stay.
		assertEquals(Arrays.asList("vm.swappiness = 10", "  # indented", ""), lines(collector.readFile(file.getPath(), true)));
		try {
			collector.readFile(new File(folder.getRoot(), "missing").getPath(), false);
			fail("a missing file must raise IOException");
		} catch (IOException expected) {
		}
	}

	@Test
	public void execSplitsOnWhitespaceAndRunShCommandUsesTheShell() throws Exception {
		// exec splits the command on whitespace without a shell, so the quotes reach echo as plain
		// text and the run of spaces becomes one separator.
		assertEquals(Arrays.asList("'a b'"), lines(collector.exec("echo 'a   b'")));
		// runShCommand passes the whole string to a shell, so quoting, the semicolon and the pipe
		// all take effect.
		assertEquals(Arrays.asList("a b", "X"), lines(collector.runShCommand("echo 'a b'; echo x | tr x X")));
		try {
			collector.exec("");
			fail("an empty command must be refused");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test(timeout = 20000)
	public void runShCommandReadsAFullStderrPipeAndKeepsEachThreadsCommand() throws Exception {
		// Writes 200000 bytes to stderr, which would fill a pipe left unread. The timeout turns
		// such a hang into a failure.
		assertEquals(Arrays.asList("done"), lines(collector.runShCommand("head -c 200000 /dev/zero >&2; echo done")));

		final List<String> wrong = new ArrayList<String>();
		List<Thread> threads = new ArrayList<Thread>();
		// Sixteen threads make 50 calls each, all on the one shared collector.
		for (int t = 0; t < 16; t++) {
			final String word = "t" + t;
			threads.add(new Thread() {
				public void run() {
					try {
						for (int i = 0; i < 50; i++) {
							List<String> out = lines(collector.runShCommand("echo " + word));
							if (!out.equals(Arrays.asList(word))) {
								// Every thread adds to wrong, so each addition is synchronized on
								// the list.
								synchronized (wrong) { wrong.add(word + " got " + out); }
							}
						}
					} catch (IOException e) {
						synchronized (wrong) { wrong.add(word + " " + e); }
					}
				}
			});
		}
		for (Thread thread : threads) {
			thread.start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		// An empty list means every thread got back exactly its own word.
		assertEquals(new ArrayList<String>(), wrong);
	}
}
