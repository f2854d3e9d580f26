/*
 * Supplies RapidRouter with RouteTable as its route mapping.
 */
package app.jump.route;

import d.p.b.a.d.RapidRouterMappingFactory;

public class RouteFactory extends RapidRouterMappingFactory {
    @Override
    public d.p.b.a.RapidRouterMapping createMapping() {
        return new RouteTable();
    }
}
