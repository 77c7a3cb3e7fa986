#!/usr/bin/env python3
"""Stages the sources that build/sources.txt lets in, as symlinks under <out>, for kotlinc and javac.

sources.txt holds one rule a line: "+ path" compiles, "- path" stays out, where path is a folder
(with everything under it) or a file of src/main/java; the rule with the longest path wins.
"""
import os
import sys

root, rules_file, out = sys.argv[1], sys.argv[2], sys.argv[3]
rules = {}
for line in open(rules_file):
    line = line.split("#", 1)[0].strip()
    if line:
        sign, path = line[0], line[1:].strip().rstrip("/")
        if sign not in "+-" or not os.path.exists(os.path.join(root, path)):
            sys.exit(f"sources.txt: bad rule: {line}")
        rules[path] = sign == "+"


def wanted(rel):
    while True:
        if rel in rules:
            return rules[rel]
        if "/" not in rel:
            return rules.get(".", False)
        rel = rel.rsplit("/", 1)[0]


staged = set()
for folder, _, files in os.walk(root):
    for name in files:
        if name.endswith((".kt", ".java")):
            rel = os.path.relpath(os.path.join(folder, name), root)
            if wanted(rel):
                staged.add(rel)

for folder, _, files in os.walk(out, topdown=False):
    for name in files:
        rel = os.path.relpath(os.path.join(folder, name), out)
        if rel not in staged:
            os.remove(os.path.join(folder, name))
    if folder != out and not os.listdir(folder):
        os.rmdir(folder)
for rel in staged:
    link = os.path.join(out, rel)
    if not os.path.lexists(link):
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, rel)), link)
print(f"staged {len(staged)} source files")
