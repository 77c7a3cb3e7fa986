#!/usr/bin/env python3
"""Builds framework-ext.apk: the public framework resources of android-all (API 35) that Debian's
framework-res.apk (API 29) lacks, each at its real id, so that aapt can link AndroidX and Material
resources that name them (android:lStar, @android:color/system_* ...). Used at link time only:
Robolectric loads the real framework resources from android-all.
usage: framework_ext.py <android-all.jar> <framework-res.apk> <out dir>
"""
import os
import re
import subprocess
import sys
import zipfile

jar, framework_res, out = sys.argv[1:4]
have = set()
for line in subprocess.run(["aapt", "dump", "resources", framework_res], capture_output=True,
                           text=True).stdout.splitlines():
    m = re.search(r"spec resource 0x\w+ android:(\w+)/(\S+):", line)
    if m:
        have.add((m.group(1), m.group(2).replace(".", "_")))

types = sorted(n[len("android/R$"):-len(".class")] for n in zipfile.ZipFile(jar).namelist()
               if re.fullmatch(r"android/R\$\w+\.class", n))
types = [t for t in types if t != "styleable"]
javap = subprocess.run(["javap", "-constants", "-cp", jar] + ["android.R$" + t for t in types],
                       capture_output=True, text=True, check=True).stdout
missing, kind = [], None
for line in javap.splitlines():
    m = re.search(r"class android\.R\$(\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r"public static final int (\w+) = (-?\d+);", line)
    if m and kind and (kind, m.group(1)) not in have:
        value = int(m.group(2)) & 0xffffffff
        if value >> 24 == 0x01 and (value >> 16) & 0xff < 0x20:  # skip staged and flagged ids
            missing.append((kind, m.group(1), value))

values = {"attr": '<attr name="{n}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
          "color": '<color name="{n}">#ff000000</color>', "dimen": '<dimen name="{n}">0dp</dimen>',
          "string": '<string name="{n}">{n}</string>', "style": '<style name="{n}"/>',
          "id": '<item type="id" name="{n}"/>', "bool": '<bool name="{n}">false</bool>',
          "integer": '<integer name="{n}">0</integer>', "array": '<array name="{n}"/>',
          "fraction": '<item type="fraction" name="{n}">1%</item>'}
res = os.path.join(out, "res", "values")
os.makedirs(res, exist_ok=True)
items, public = [], []
for kind, name, value in missing:
    if kind == "style":
        name = name.replace("_", ".")
    item = values.get(kind, '<item type="{k}" name="{n}">@null</item>')
    items.append("    " + item.format(n=name, k=kind))
    public.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>')
with open(os.path.join(res, "values.xml"), "w") as f:
    f.write("<resources>\n" + "\n".join(items) + "\n</resources>\n")
with open(os.path.join(res, "public.xml"), "w") as f:
    f.write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
with open(os.path.join(out, "AndroidManifest.xml"), "w") as f:
    f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(out, "AndroidManifest.xml"),
                "-S", os.path.join(out, "res"), "-F", os.path.join(out, "framework-ext.apk")],
               check=True)
print(f"framework-ext.apk: {len(missing)} resources")
