// Stand-in for RapidRouter's route table (named d.p.b.a.b_2 in this code), which no registry
// serves: b adds the routes by exact uri, a the routes whose key is a regular expression.
package d.p.b.a;

import java.util.HashMap;

public abstract class b_2 {
    public abstract HashMap<String, d.p.b.a.g.a> b(HashMap<String, d.p.b.a.g.a> input);

    public abstract HashMap<String, d.p.b.a.g.a> a(HashMap<String, d.p.b.a.g.a> input);
}
