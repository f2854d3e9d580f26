package unnamed;

import app.adapter.MultiTypeAdapter;

/** The multi-type seize sub-adapter under the name part of the code gives it. */
public class EntityProvider<T> extends MultiTypeAdapter<T> {
}
