package com.ixraren.base.debug;

import com.ixraren.base.util.getopt.Getopt;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Debug console of a process: modules register under a name, and a dump request (from a service's
 * dump, with its args) either dumps the modules named in args, or all of them, or runs a command.
 */
public class Console {
    private static Console sInstance;

    private final Map<String, Object> mModules = new LinkedHashMap<String, Object>();
    private final Map<String, Command> mCommands = new LinkedHashMap<String, Command>();

    public static synchronized Console getInstance() {
        if (sInstance == null) {
            sInstance = new Console();
        }
        return sInstance;
    }

    private Console() {
        mCommands.put("echo", new EchoCommand());
    }

    public synchronized void registerModule(String name, Object module) {
        mModules.put(name, module);
    }

    public void dumpModules(Dumpper dumpper) {
        Map<String, Object> modules;
        synchronized (this) {
            modules = new LinkedHashMap<String, Object>(mModules);
        }
        for (Map.Entry<String, Object> e : modules.entrySet()) {
            dumpper.dump(e.getKey(), e.getValue());
        }
    }

    /** args: [command args...] | [-d N] [module...]. Output goes to fd. */
    public void execute(FileDescriptor fd, String[] args) {
        PrintWriter out = new PrintWriter(new FileOutputStream(fd), true);
        Command command = args != null && args.length > 0 ? mCommands.get(args[0]) : null;
        if (command != null) {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fd)));
            command.run(new Getopt(args), in, out);
        } else {
            Dumpper dumpper = new Dumpper(fd, out, args);
            boolean named = false;
            for (int i = 0; args != null && i < args.length; i++) {
                Object module;
                synchronized (this) {
                    module = mModules.get(args[i]);
                }
                if (module != null) {
                    dumpper.dump(args[i], module);
                    named = true;
                }
            }
            if (!named) {
                dumpModules(dumpper);
            }
        }
        out.flush();
    }

    /** A console command: reads its input and writes its answer. */
    public abstract static class Command {
        public abstract void run(Getopt opts, BufferedReader in, PrintWriter out);
    }
}
