#!/usr/bin/env python3
"""build/closure.py ROOT_FILE... (run from the checkout): files (under src/main/java and src/pending/java) that the roots need, transitively,
by imports and same-package simple names. Prints pending ones; -a prints all; -m prints missing imports."""
import os, re, sys
base = os.getcwd()
roots_dirs = ['src/main/java', 'src/pending/java', 'stubs/src/main/java']
fq = {}
pkg_of = {}
for rd in roots_dirs:
    for dp, dn, fn in os.walk(os.path.join(base, rd)):
        for f in fn:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(dp, f)
                rel = os.path.relpath(dp, os.path.join(base, rd)).replace(os.sep, '.')
                name = f.rsplit('.', 1)[0]
                fq.setdefault(rel + '.' + name, p)
                pkg_of[p] = rel
by_pkg = {}
for k, p in fq.items():
    pk, n = k.rsplit('.', 1)
    by_pkg.setdefault(pk, {})[n] = p
imp_re = re.compile(r'^\s*import\s+(static\s+)?([\w.]*\w)(\.\*)?', re.M)
word = re.compile(r'\b[A-Z]\w*\b')
missing = {}
def deps(p):
    s = open(p, encoding='utf-8', errors='replace').read()
    # names in comments and string literals are no dependencies
    s = re.sub(r'/\*.*?\*/|//[^\n]*|"(?:\\.|[^"\\\n])*"', ' ', s, flags=re.S)
    out = set()
    for m in imp_re.finditer(s):
        name = m.group(2)
        if m.group(3):
            out.update(by_pkg.get(name, {}).values()); continue
        parts = name.split('.')
        found = False
        for i in range(len(parts), 0, -1):
            k = '.'.join(parts[:i])
            if k in fq:
                out.add(fq[k]); found = True; break
        if not found and not name.startswith(('android.', 'java.', 'javax.', 'kotlin', 'org.json', 'org.w3c', 'org.xml')):
            missing.setdefault(name, set()).add(p)
    same = by_pkg.get(pkg_of[p], {})
    for w in set(word.findall(s)):
        if w in same: out.add(same[w])
    # fully qualified uses
    for m in re.finditer(r'\b((?:[a-z_][\w]*\.)+[A-Z]\w*)', s):
        k = m.group(1)
        if k in fq: out.add(fq[k])
    return out
args = [a for a in sys.argv[1:] if not a.startswith('-')]
seen = set(); todo = [os.path.abspath(a) for a in args]
while todo:
    p = todo.pop()
    if p in seen: continue
    seen.add(p)
    todo.extend(deps(p) - seen)
for p in sorted(seen):
    r = os.path.relpath(p, base)
    if '-a' in sys.argv or r.startswith('src/pending'):
        print(r)
if '-m' in sys.argv:
    for k in sorted(missing):
        print('MISSING', k, len(missing[k]))
