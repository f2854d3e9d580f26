#!/usr/bin/env python3
"""land.py: moves the live closure (pending files SplashActivity needs) into src/main/java (synthetic
stand-ins into stubs/), and adds the closure's activities to the manifest under the lead's marker.
Run from the checkout, after build/try-compile.sh of the closure reports no error."""
import os, re, subprocess, sys
files = subprocess.run(['python3', 'build/closure.py', 'src/pending/java/com/tv/wellavex/ui/splash/SplashActivity.java'],
                       capture_output=True, text=True, check=True).stdout.split()
# ButterKnife finds X_ViewBinding by reflection: it moves with X
extra = []
for f in files:
    vb = f.rsplit('.', 1)[0] + '_ViewBinding.java'
    if os.path.exists(vb) and vb not in files:
        extra.append(vb)
files += extra
acts = []
for f in files:
    rel = f[len('src/pending/java/'):]
    dst = ('stubs/src/main/java/' if rel.startswith('kotlinx/android/synthetic/') else 'src/main/java/') + rel
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    subprocess.run(['git', 'mv', f, dst], check=True)
    s = open(dst, encoding='utf-8').read()
    if re.search(r'class \w+[^{]*(:|extends)\s*[\w.]*(Activity|BaseActivity)\b', s) and not re.search(r'abstract class|open class \w+Base', s):
        acts.append(rel.rsplit('.', 1)[0].replace('/', '.'))
man = 'src/main/AndroidManifest.xml'
m = open(man, encoding='utf-8').read()
mark = '        <!-- part: application start and screens -->\n'
block = ''
for a in sorted(acts):
    if '"%s"' % a in m: continue
    if a.endswith('.SplashActivity'):
        block += ('        <activity android:name="%s" android:exported="true">\n            <intent-filter>\n'
                  '                <action android:name="android.intent.action.MAIN" />\n'
                  '                <category android:name="android.intent.category.LAUNCHER" />\n'
                  '                <category android:name="android.intent.category.LEANBACK_LAUNCHER" />\n'
                  '            </intent-filter>\n        </activity>\n') % a
    elif a.endswith('.WXEntryActivity'):
        block += '        <activity android:name="%s" android:exported="true" />\n' % a
    else:
        block += '        <activity android:name="%s" />\n' % a
m = m.replace(mark, mark + block, 1)
open(man, 'w', encoding='utf-8').write(m)
print(len(files), 'files moved;', block.count('<activity'), 'activities declared')
