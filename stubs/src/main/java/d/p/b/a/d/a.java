// Stand-in for RapidRouter's table factory (named d.p.b.a.d.a in this code), which no registry
// serves.
package d.p.b.a.d;

import d.p.b.a.b_2;

public abstract class a {
    public abstract b_2 c();
}
