package com.ibm.jacx.local;

import com.ibm.jacx.AbstractCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * <p>This is an abstract class that contains methods which can be used to 
 * execute commands and read files on the local system.</p>
 */
public abstract class AbstractLocalCollector extends AbstractCollector {

	private static Logger log = Logger.getLogger(AbstractLocalCollector.class);

	private static final String M_FIND = "find(String absolutePath,FileFilter fileFilter,List files) - ";
	private static final String MSG_OMIT_RECURSION = "omitting recursion for ";

	/**
	 * This method is used by collectors to find files meeting certain criteria on the local system.
	 * The starting absolute path is specified as part of the method call. If a prefix is specified,
	 * files matching the prefix will be found.
	 * 
	 * @param absolutePath the path to begin the search.
	 * @param prefixFilter the prefix of the files to find. If a null value is passed in, all files are returned.
	 * @return a List of File objects representing each file found that meets the criteria.
	 */
	protected List find(String absolutePath, final String prefixFilter) {
		/* The prefix to use when a null value is passed in is the empty string. This is done so that
		* the startsWith method will potentially match all file names. */
        String prefix = prefixFilter == null ? "" : prefixFilter;
        
		// Directories pass the filter whatever their name, so the search descends into every
		// subdirectory; the prefix only decides which plain files are kept.
		class PrefixFilter implements FileFilter {

			private String prefix;
			
			PrefixFilter(String prefix) {
				this.prefix = prefix;
			}
		
			public boolean accept(File pathname) {
				return pathname.isDirectory() || pathname.getName().startsWith(prefix);
			}
		}

		return find(absolutePath, new PrefixFilter(prefix), new ArrayList());
	}

	/**
	 * Depth-first walk that adds matching plain files to files and returns that same list.
	 * Directories themselves are never added.
	 */
	private List find(String absolutePath, FileFilter fileFilter, List files) {
		// A SecurityException while listing one directory, or an IOException while resolving a real
		// path in it, ends the walk of that directory only.
		// Files already gathered are kept, and the caller's loop goes on with the next sibling.
		try {
			// listFiles returns null for a path that is not a directory or cannot be listed.
			File[] found = new File(absolutePath).listFiles(fileFilter);
			List list = found == null ? new ArrayList() : Arrays.asList(found);
			Path realPath = new File(absolutePath).toPath().toRealPath();
			for (ListIterator iterator = list.listIterator(); iterator.hasNext();) {
				File file = (File)iterator.next();
				if (file.isDirectory()) {
					// A link back to this directory or one of its ancestors is not walked again.
					if (!realPath.startsWith(file.toPath().toRealPath())) {
						files = find(file.getAbsolutePath(), fileFilter, files);
					}
				} else {
					files.add(file);
				}	
			}
		} catch (SecurityException | IOException e) {
			/* A security or I/O exception occurred while attempting to find files beneath a directory.
			*  Log this fact with an appropriate message and continue. */
			if (log.isDebugEnabled()) {
				log.debug(M_FIND + MSG_OMIT_RECURSION + absolutePath);
			}
			log.warn(e);
		}            

		return files;
	}

	/**	 Default encoding. */
	private static final String DEFAULT_ENCODING 			= System.getProperty("file.encoding");	//input/output files encoding
	/** Message reading a file. */
	protected static final String M_READ 						= "read(String fileName,boolean ignoreComments) - ";
	/** Execute method name. */
	protected static final String M_EXEC 						= "exec(String cmd) - ";
	/** Error message for file not found. */
	protected static final String MSG_READ_FILE_ERROR 	= "Error reading file ";
	/** Error message for empty command. */
	protected static final String MSG_EMPTY_CMD 			= "Empty command";
	/** Error message for closing file. */
	protected static final String MSG_CLOSE_FILE_ERROR = "Error closing file ";
	/** Error message File does not exist or is not readable. */
	protected static final String MSG_FILE_NOT_READABLE      = " does not exists or is not readable.";
	/**	Shell command used to run system commands. */
	protected static final String 	SHELL_CMD 				= "/bin/sh";		
	/** Shell flag used to run system commands. */
	static final String SHELL_FLAG_C 				= "-c";	

	/**	 
	 * <p>This method is used by collectors to read a file from the local system.</p>
	 * @param fileName the name of the file.
	 * @param ignoreComments determines if the comments should be ignored.
	 * @return an Iterator containing the lines read from a file.
	 * @throws IOException
	 */
	protected Iterator readFile(String fileName, boolean ignoreComments) throws IOException {
		File file = new File(fileName);
		// A missing or unreadable file raises IOException instead of returning an empty iterator.
		if (file.exists() && file.canRead()) {
			BufferedReader in = null;
			String line = null;
			List list = new ArrayList();
			try {
				in = new BufferedReader( new FileReader(fileName));
				while ((line = in.readLine()) != null) {
					// Only lines whose first character is '#' count as comments; an indented '#'
					// line is kept.
					if ( ignoreComments && line.startsWith("#")) continue;
					list.add( line);
				}
				// The whole file is held in memory, so the returned iterator does not depend on
				// the reader the finally block closes.
				return list.iterator();	            
			} finally {
				try {
					in.close();
				} catch (Throwable t) {
					if (log.isDebugEnabled()) {
						log.debug(M_READ + MSG_CLOSE_FILE_ERROR + t);
					}
				}
			}
		}
		else {
			throw new IOException(M_READ + MSG_READ_FILE_ERROR + fileName + MSG_FILE_NOT_READABLE);
		}	
	}

	/**	 
	 * <p>This method executes a command on the local system.</p>
	 * 
	 * @param cmd The command that will be run on the local system.
	 * @return an Iterator containing the lines of output resulting from the
	 * execution of the specified command.
	 * @throws IOException
	 */
	protected Iterator exec(String cmd) throws IOException {
		// A null cmd throws NullPointerException here; an empty one is rejected explicitly.
		if ( cmd.length() == 0) {
			throw new IllegalArgumentException( M_EXEC + MSG_EMPTY_CMD);
		}
		// Splits on whitespace only and ignores quotes, so "echo 'a b'" becomes three arguments.
		// Use runShCommand when shell parsing is needed.
		StringTokenizer st = new StringTokenizer(cmd);
		String[] cmdarray = new String[st.countTokens()];
		int count = 0;
		while (st.hasMoreTokens()) {
			cmdarray[count++] = st.nextToken();
		}
		return exec(cmdarray);
	}

	/**	 
	 * <p>This method executes a command on the local system.</p>
	 * 
	 * @param cmdarray A string array containing the command to be executed
	 * and any arguments that are to be passed to it.
	 * @return an Iterator containing the lines of output resulting from the
	 * execution of the specified command.
	 * @throws IOException
	 */
	protected Iterator exec(String[] cmdarray) throws IOException {
		return exec(cmdarray, null, null);
	}

	/**	 
	 * <p>This method executes a command on the local system.</p>
	 * 
	 * @param cmdarray A string array containing the command to be executed
	 * and any arguments that are to be passed to it.
	 * @param enc
	 * @return an Iterator containing the lines of output resulting from the
	 * execution of the specified command.
	 * @throws IOException
	 */
	protected Iterator exec(String[] cmdarray, String enc) throws IOException {
		return exec(cmdarray, null, enc);
	}

	/**	 
	 * <p>This method executes a command on the local system.</p>
	 * 
	 * @param cmdarray A string array containing the command to be executed
	 * and any arguments that are to be passed to it.
	 * @param envp A string array containing environment settings that will
	 * be used when the command is executed.
	 * @param enc
	 * @return an Iterator containing the lines of output resulting from the
	 * execution of the specified command.
	 * @throws IOException
	 */
	protected Iterator exec(String[] cmdarray, String[] envp, String enc) throws IOException {
		Process process = null;
		BufferedReader in = null;
		BufferedReader err = null;
		String line = null;
		ArrayList list = new ArrayList();
		try {
			// A null encoding falls back to the file.encoding system property, read once when the
			// class loads.
			if ( enc == null) enc = DEFAULT_ENCODING;
			// A null envp makes the child inherit this process's environment.
			process = Runtime.getRuntime().exec(cmdarray, envp);
			in = new BufferedReader( new InputStreamReader(process.getInputStream(), enc));
			err = new BufferedReader( new InputStreamReader(process.getErrorStream(), enc));
			// Stderr is read on its own thread while stdout is read here, so a child that fills the
			// stderr pipe does not block. Stderr lines go only to the debug log and never into the
			// returned lines.
			final BufferedReader errReader = err;
			Thread errThread = new Thread() {
				public void run() {
					String error_line = null;
					try {
						while ((error_line = errReader.readLine()) != null) {
							log.debug("error_line:"+ error_line);
						}
					} catch (IOException e) {
						log.debug(M_EXEC + e);
					}
				}
			};
			errThread.start();
			while ((line = in.readLine()) != null) {
				list.add( line);
			}
			try {
				errThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// The exit status is never examined, so a failing command returns whatever it printed
			// to stdout, possibly nothing.
			return list.iterator();
		} finally {
			if ( in != null) {
					in.close();
			}
			if ( process != null) {
				// This runs after both streams are read to the end, and the collected lines are
				// already in list.
				process.destroy();
			}
		}
	}
	
	/**
	 * The shell and its flag. runShCommand puts the command text in the third slot of its own copy,
	 * so calls from several threads do not overwrite each other's command.
	 */
	private static final String[] cmd = {SHELL_CMD, SHELL_FLAG_C, null};

	/**
	 * <p>This method executes a shell command.</p>
	 * 
	 * @param command The command that will be run on the local system.
	 * @return an Iterator containing the lines of output resulting from the
	 * execution of the specified command.
	 * @throws IOException
	 */
	protected Iterator runShCommand(String command) throws IOException {
		// The whole command string becomes the single argument after -c, so the shell handles
		// quoting, pipes and redirection, not StringTokenizer.
		String[] cmd = AbstractLocalCollector.cmd.clone();
		cmd[2] = command;
		return exec(cmd);
	}
}
