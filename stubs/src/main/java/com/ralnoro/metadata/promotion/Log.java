// Stand-in for the promotion framework's import log.
package com.ralnoro.metadata.promotion;

import java.io.PrintStream;
import java.text.MessageFormat;

public class Log
{
	private PrintStream m_out;
	private boolean m_debug;

	/** Creates a log that writes to the stream, with debug lines only when debug is on. */
	public Log(PrintStream out, boolean debug)
	{
		m_out = out;
		m_debug = debug;
	}

	/** Returns whether debug lines are written. */
	public boolean isDebugEnabled() { return m_debug; }

	/** Writes a debug line. */
	public void debug(String message)
	{
		if (m_debug) {
			write("DEBUG", message);
		}
	}

	/** Writes a debug line from a MessageFormat pattern. */
	public void debug(String pattern, Object arg0, Object arg1)
	{
		debug(MessageFormat.format(pattern, arg0, arg1));
	}

	/** Writes an information line. */
	public void info(String message) { write("INFO", message); }

	/** Writes a warning line. */
	public void warn(String message) { write("WARN", message); }

	/** Writes an error line. */
	public void error(String message) { write("ERROR", message); }

	private void write(String level, String message)
	{
		m_out.println(level + " " + message);
	}
}
