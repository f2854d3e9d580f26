package app.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

import d.p.c.a;
import d.p.c.c_2;
import d.p.c.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Written from its caller (the e-sports page): a seize adapter whose sections are added in the
 * order they show, with plain views (a footer such as the refresh hint) after the last section.
 */
public class SectionAdapter extends a {
    private final List<e_2> sections = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final e_2 footerSection = new e_2() {
        @Override
        public int b() {
            return footers.size();
        }

        @Override
        public c_2 c(ViewGroup parent, int viewType) {
            return new c_2(footers.get(viewType));
        }

        @Override
        public int f(int position) {
            return position;
        }

        @Override
        public void a(c_2 holder, int position) {
        }
    };

    public void addAdapters(e_2... adapters) {
        sections.addAll(Arrays.asList(adapters));
        apply();
    }

    public void addView(View view) {
        footers.add(view);
        apply();
    }

    private void apply() {
        List<e_2> all = new ArrayList<>(sections);
        all.add(footerSection);
        a(all.toArray(new e_2[0]));
    }
}
