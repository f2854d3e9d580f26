// Stand-in for RapidRouter's entry (d.p.b.a.RapidRouter here), which no registry serves:
// holds the registered route tables and hands out routers over them.
package d.p.b.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RapidRouter {
    private static final List<d.p.b.a.d.RapidRouterMappingFactory> factories = new ArrayList<>();

    /** Adds the routes of factory's table to every router made from now on. */
    public static synchronized void register(d.p.b.a.d.RapidRouterMappingFactory factory) {
        factories.add(factory);
    }

    /** A router for context over the registered routes. */
    public static synchronized RouterStuff with(Context context) {
        HashMap<String, d.p.b.a.g.RouterTarget> routes = new HashMap<>();
        HashMap<String, d.p.b.a.g.RouterTarget> patterns = new HashMap<>();
        for (d.p.b.a.d.RapidRouterMappingFactory factory : factories) {
            RapidRouterMapping table = factory.createMapping();
            table.calcSimpleMapping(routes);
            table.calcRegMapping(patterns);
        }
        return new RouterStuff(context, routes, patterns);
    }
}
