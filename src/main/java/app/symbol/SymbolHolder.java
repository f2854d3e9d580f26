/*
 * Ties a named symbol to a SymbolBinder: the constructor registers a fresh binder under the symbol
 * in the shared SymbolRegistry, lets the subclass fill a class-to-mapper map, and hands this
 * holder and that map to the binder. Later string values are parsed by the subclass and pushed to
 * the binder only when they differ from the last one stored.
 */
package app.symbol;

import androidx.annotation.NonNull;

import app.dbmapper.DbEntityMapper;
import app.db.orm.core.sql.config.SymbolValue;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SymbolHolder<T extends SymbolValue> {
    public SymbolBinder binder;
    public String currentValue;
    public String symbol;


    public SymbolHolder(@NonNull String symbol) {
        this.symbol = symbol;
        // registerTypes is called during construction, before subclass fields are initialized; a
        // symbol already in the registry makes registration throw here, before any binder setup.
        initBinder();
    }

    public final void checkSymbol() {
        if (symbol == null) {
            throw new RuntimeException("you must the call setSymbol first");
        }
    }


    public final void initBinder() {
        checkSymbol();
        binder = new SymbolBinder();
        SymbolRegistry.getInstance().register(symbol, binder);
        ConcurrentHashMap<Class, DbEntityMapper> mappers = new ConcurrentHashMap<>();
        registerTypes(mappers);
        binder.setup(this, mappers);
    }

    public SymbolBinder getBinder() {
        checkSymbol();
        return binder;
    }


    public abstract void registerTypes(ConcurrentHashMap<Class, DbEntityMapper> mappers);


    /**
     * @return true if the symbol value has been changed
     */
    public boolean updateValue(@NonNull String value) {
        checkSymbol();

        if (value.equals(currentValue)) {
            return false;
        }
        currentValue = value;
        binder.update(parseValue(value));
        return true;
    }

    public abstract boolean isEnabled();

    public abstract T parseValue(@NonNull String value);


}
