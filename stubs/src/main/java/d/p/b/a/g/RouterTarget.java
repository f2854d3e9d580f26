// Stand-in for RapidRouter's route target (d.p.b.a.g.RouterTarget here), which no registry
// serves: the activity a uri opens and the types of its query parameters.
package d.p.b.a.g;

import java.util.HashMap;

public class RouterTarget {
    public final Class<?> target;
    public final HashMap<String, Class> params;

    public RouterTarget(Class<?> target, HashMap<String, Class> params) {
        this.target = target;
        this.params = params;
    }
}
