/*
 * PrintWriter that copies each flushed chunk to a target writer with a fixed prefix, and drops
 * chunks that begin with a longer nested prefix. Autoflush is on, so each println sends one line
 * as a chunk. The Dumpper constructors take the writer, prefix and detail level from a Dumpper and
 * build the nested prefix from a delta string.
 */
package com.ixraren.base.debug;

import java.io.PrintWriter;
import java.io.Writer;

public class PrefixPrintWriter extends PrintWriter {

    public PrefixPrintWriter(Dumpper dumpper) {
        this(dumpper, "  ");
    }

    public PrefixPrintWriter(Dumpper dumpper, String deltaPrefix) {
        this(dumpper.writer(), dumpper.prefix(), PrefixPrintWriter.prefix(deltaPrefix, dumpper.detail()));
    }

    public PrefixPrintWriter(final PrintWriter writer, final String prefix, final String nestedPrefix) {
        super(new Writer() {
            private StringBuilder sb = new StringBuilder();

            @Override
            public void close() {
            }

            @Override
            public void flush() {
                String line = sb.toString();
                sb = new StringBuilder();
                // Chunks that already carry the nested prefix are skipped rather than written.
                if (!line.startsWith(nestedPrefix)) {
                    writer.print(prefix + line);
                }
            }

            @Override
            public void write(char[] buf, int offset, int count) {
                sb.append(buf, offset, count);
            }
        }, true);
    }

    /**
     * Repeats delta detail+2 times. For example, "  " with detail 1 loops for i = 1 and 0, giving
     * three copies, six spaces; a detail of -1 gives one copy.
     */
    private static String prefix(String delta, int detail) {
        String prefix = delta;
        for (int i = detail; i >= 0; --i) {
            prefix += delta;
        }
        return prefix;
    }
}
