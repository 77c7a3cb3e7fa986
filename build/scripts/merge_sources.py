#!/usr/bin/env python3
"""git merge driver for build/sources.txt (parts flip their own lines in parallel):
   git config merge.sources.driver "python3 build/scripts/merge_sources.py %O %A %B"
Per path, a side's change from the base wins; when both sides changed a path differently, "+"
wins. Comment lines stay with the rule that follows them; the rules come out sorted by path."""
import sys

base_file, ours_file, theirs_file = sys.argv[1:4]


def read(path):
    head, rules, notes, pending = [], {}, {}, []
    for line in open(path):
        if line[:2] in ("+ ", "- "):
            key = line[2:].split("#", 1)[0].strip()
            rules[key] = line
            if pending:
                notes[key], pending = pending, []
        elif rules:
            pending.append(line)
        else:
            head.append(line)
    return head, rules, notes


_, base, _ = read(base_file)
head, ours, notes = read(ours_file)
_, theirs, their_notes = read(theirs_file)
for key, lines in their_notes.items():
    notes.setdefault(key, lines)
merged = {}
for path in set(base) | set(ours) | set(theirs):
    b, o, t = base.get(path), ours.get(path), theirs.get(path)
    if o == t or t == b:
        value = o
    elif o == b:
        value = t
    else:
        value = o if (o or "")[:1] == "+" or not t else t
    if value:
        merged[path] = value
with open(ours_file, "w") as f:
    f.writelines(head)
    for path in sorted(merged):
        f.writelines(notes.get(path, []))
        f.write(merged[path])
