package app.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

import d.p.c.SeizeRecyclerAdapter;
import d.p.c.SeizeHolder;
import d.p.c.SubAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Written from its caller (the e-sports page): a seize adapter whose sections are added in the
 * order they show, with plain views (a footer such as the refresh hint) after the last section.
 */
public class SectionAdapter extends SeizeRecyclerAdapter {
    private final List<SubAdapter> sections = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final SubAdapter footerSection = new SubAdapter() {
        @Override
        public int b() {
            return footers.size();
        }

        @Override
        public SeizeHolder c(ViewGroup parent, int viewType) {
            return new SeizeHolder(footers.get(viewType));
        }

        @Override
        public int f(int position) {
            return position;
        }

        @Override
        public void a(SeizeHolder holder, int position) {
        }
    };

    public void addAdapters(SubAdapter... adapters) {
        sections.addAll(Arrays.asList(adapters));
        apply();
    }

    public void addView(View view) {
        footers.add(view);
        apply();
    }

    private void apply() {
        List<SubAdapter> all = new ArrayList<>(sections);
        all.add(footerSection);
        a(all.toArray(new SubAdapter[0]));
    }
}
