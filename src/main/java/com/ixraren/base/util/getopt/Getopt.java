package com.ixraren.base.util.getopt;

/** The arguments of a console command; the first one names the command. */
public class Getopt {
    private final String[] mArgs;

    public Getopt(String[] args) {
        mArgs = args;
    }

}
