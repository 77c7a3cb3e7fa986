#!/usr/bin/env python3
"""Reads the resource-id holder classes of src/main/java (AppResources, R_2, Resources2, the
app/onboarding, app/resources, app/res, app/res2 and app/editor/resources holders): the numbers
they give resource names. Module used by resources.py; run alone it checks the holders agree."""
import os
import re
import sys

HOLDERS = ["com/welledor/sdk/AppResources.java", "com/mirerio/profile/R_2.java",
           "com/mirerio/searchscreen/Resources2.java", "app/onboarding", "app/resources", "app/res2",
           "app/res/DrawableRes.java", "app/editor/resources"]
# aapt2's type numbers in the app that the holders come from
TYPES = {0x01: "anim", 0x04: "attr", 0x06: "color", 0x07: "dimen", 0x08: "drawable", 0x09: "font",
         0x0a: "id", 0x0b: "integer", 0x0d: "layout", 0x11: "navigation", 0x13: "raw",
         0x14: "string", 0x15: "style", 0x17: "xml"}


def holder_files(src):
    for h in HOLDERS:
        path = os.path.join(src, h)
        if os.path.isdir(path):
            yield from sorted(os.path.join(path, f) for f in os.listdir(path) if f.endswith(".java"))
        else:
            yield path


def read(src):
    """{(type, field name): id} over all holders, plus a list of disagreements."""
    ids, clashes = {}, []
    for path in holder_files(src):
        for name, value in re.findall(r"static int (\w+) *= *(0x[0-9a-fA-F]+|\d+);", open(path).read()):
            value = int(value, 0)
            kind = TYPES.get((value >> 16) & 0xff)
            if value >> 24 != 0x7f or kind is None:
                continue
            old = ids.setdefault((kind, name), value)
            if old != value:
                clashes.append(f"{kind}/{name}: {old:#x} vs {value:#x} in {path}")
    return ids, clashes


if __name__ == "__main__":
    ids, clashes = read(sys.argv[1] if len(sys.argv) > 1 else "src/main/java")
    by_id = {}
    for key, value in ids.items():
        by_id.setdefault(value, []).append(key)
    print(len(ids), "names;", len(clashes), "clashes")
    print("\n".join(clashes[:40]))
    for value, keys in by_id.items():
        if len(keys) > 1:
            print(f"{value:#x} has several names: {keys}")
