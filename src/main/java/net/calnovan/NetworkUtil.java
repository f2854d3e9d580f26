package net.calnovan;

/** NetworkUtil2 under the name the Java callers use; its members are NetworkUtil2's. */
public class NetworkUtil extends NetworkUtil2 {
}
