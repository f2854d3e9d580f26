package app.jump.route;

import d.p.b.a.d.a;

/**
 * Creates a new RouteTable on every call; nothing here caches it.
 */
public class RouteFactory extends a {
    @Override
    public d.p.b.a.b_2 c() {
        return new RouteTable();
    }
}
