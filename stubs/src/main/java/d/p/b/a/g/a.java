// Stand-in for RapidRouter's route target (named d.p.b.a.g.a in this code), which no registry
// serves: the activity a uri opens and the types of its query parameters.
package d.p.b.a.g;

import java.util.HashMap;

public class a {
    public final Class<?> target;
    public final HashMap<String, Class> params;

    public a(Class<?> target, HashMap<String, Class> params) {
        this.target = target;
        this.params = params;
    }
}
