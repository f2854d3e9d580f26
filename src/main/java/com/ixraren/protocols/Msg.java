package com.ixraren.protocols;

/**
 * Plain message holder. The int, string and object slots carry whatever the sender puts in them,
 * and msgCode says which kind of message it is.
 */
public class Msg {
    public int arg1;
    /**
     * arg2 starts at -1, while the other ints start at 0.
     */
    public int arg2 = -1;
    public int arg3;
    public String str1;
    public Object obj;
    public Object obj1;
    public Object obj2;
    public Object obj3;
    public Object obj4;
    public Object obj5;
    public Object obj6;
    public Object obj7;
    public Object obj8;
    public MsgCode msgCode;
    public long ts;
    public Msg() {
        // Records the creation time in milliseconds.
        ts=System.currentTimeMillis();
    }

    // Hands out a fresh message and records it in the pool, cycling through the slots once it is full.
    public static Msg obtainMessage() {
        Msg msg = null;
        if(msgs.length<ObseverSize){
            msg = new Msg();
            msgs[msgs.length]=msg;
        }else{
            // firstSize is advanced before the slot is written, so it stays within 0 to
            // ObseverSize-1 and wraps from 29 back to 0.
            if (firstSize < ObseverSize - 1) {
                firstSize++;
            } else {
                firstSize = 0;
            }
            msgs[firstSize] = msg = new Msg();
            if (msg == null) {
                msgs[firstSize] = msg = new Msg();
            }
        }
        return msg;
    }

    @Override
    public String toString() {
        return "[" +
                "code:" + msgCode +
                ",arg1:" + arg1 +
                ",arg2:" + arg2 +
                ",obj" + (obj == null ? "null" : obj.toString()) +
                ",obj2:" + (obj2 == null ? "null" : obj2.toString()) +
                ",obj3:" + (obj3 == null ? "null" : obj3.toString());
    }
    public static Msg[] msgs = new Msg[30];
    public static int ObseverSize = 30;
    public static int firstSize = 0;

    /**
     * Only empties the slots. firstSize keeps its current position.
     */
    public static void removeAllMsg() {
        for (int i = 0; i < msgs.length; i++) {
            msgs[i]=null;
        }
    }
}
