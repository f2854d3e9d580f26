// Stand-in for RapidRouter's table factory (d.p.b.a.d.RapidRouterMappingFactory here), which no registry
// serves.
package d.p.b.a.d;

import d.p.b.a.RapidRouterMapping;

public abstract class RapidRouterMappingFactory {
    public abstract RapidRouterMapping createMapping();
}
