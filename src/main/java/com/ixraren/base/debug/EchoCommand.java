/*
 * Echoes each line read from the input back to the output until an empty line arrives; any
 * exception ends the command silently.
 */
package com.ixraren.base.debug;

import com.ixraren.base.util.getopt.Getopt;

import java.io.BufferedReader;
import java.io.PrintWriter;

class EchoCommand extends Console.Command {
    @Override
    public void run(Getopt opts, BufferedReader in, PrintWriter out) {
        try {
            String line;
            while (!(line = in.readLine()).isEmpty()) {
                out.println(line);
            }
        } catch (Exception e) {
        }
    }
}
