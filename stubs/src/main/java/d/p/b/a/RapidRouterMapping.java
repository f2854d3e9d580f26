// Stand-in for RapidRouter's route table (d.p.b.a.RapidRouterMapping here), which no registry
// serves: calcSimpleMapping adds the routes by exact uri, calcRegMapping the routes whose key is a regular expression.
package d.p.b.a;

import java.util.HashMap;

public abstract class RapidRouterMapping {
    public abstract HashMap<String, d.p.b.a.g.RouterTarget> calcSimpleMapping(HashMap<String, d.p.b.a.g.RouterTarget> input);

    public abstract HashMap<String, d.p.b.a.g.RouterTarget> calcRegMapping(HashMap<String, d.p.b.a.g.RouterTarget> input);
}
