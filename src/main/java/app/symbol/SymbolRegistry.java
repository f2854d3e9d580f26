/*
 * Process-wide map from symbol names to binders, created lazily under the class lock; each name
 * can be registered once, and lookup throws for a name never registered.
 */
package app.symbol;

import java.util.concurrent.ConcurrentHashMap;

public class SymbolRegistry {
    public static SymbolRegistry instance;
    public ConcurrentHashMap<String, SymbolBinder> symbols = new ConcurrentHashMap<>();

    public static synchronized SymbolRegistry getInstance() {
        if (instance == null) {
            instance = new SymbolRegistry();
        }
        return instance;
    }


    public SymbolRegistry register(String symbol, SymbolBinder binder) {
        // putIfAbsent checks and inserts in one atomic step, so of two registrations of one name
        // exactly one throws and the first binder stays.
        boolean has = symbols.putIfAbsent(symbol, binder) != null;
        if (has) {//Preventing duplicate symbols
            throw new RuntimeException("the symbol has been used, u must name another symbol");
        }
        return this;
    }

    public SymbolBinder lookup(String symbol) {
        SymbolBinder binder = symbols.get(symbol);
        if (binder == null) {
            throw new RuntimeException("the symbol " + symbol + " has not been added ");
        }
        return binder;
    }
}
