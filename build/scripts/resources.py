#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt (v1) and compiles the R classes.

usage: resources.py <repo root> <android-all.jar> <aars dir> <out dir> <classes dir> <R packages>
- installs aapt and framework-res when missing; builds framework-ext.apk once (framework_ext.py);
- copies each AAR's res, rewriting what only aapt2 reads;
- pins every resource that a holder class names (holders.py) to the holder's number (public.xml;
  linked with the anim and attr type numbers exchanged, then exchanged back: swap_types.py);
- links src/main/AndroidManifest.xml, src/main/res, src/main/assets and the AAR res into
  <out>/resources.ap_ (the apk Robolectric loads), with R.java for the manifest's package, for each
  of <R packages> (colon-separated) and for each AAR's package (only that AAR's symbols);
- compiles the R classes into <classes dir>.
Nothing runs again while its inputs stay the same.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys

import holders
import swap_types

root, android_all, aars, out, classes, packages = sys.argv[1:7]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
scripts = os.path.dirname(os.path.abspath(__file__))
main = os.path.join(root, "src/main")


def run(cmd, **kw):
    p = subprocess.run(cmd, capture_output=True, text=True, **kw)
    noise = ("ResourceType W", "Package not found for resource #0101", "(skipping ", "nothing matches overlay",
             "No default translation", "warning: string", "has no default translation")
    for line in (p.stdout + p.stderr).splitlines():
        if line.strip() and not any(n in line for n in noise):
            print(line)
    if p.returncode:
        sys.exit(f"failed: {' '.join(cmd[:3])} ...")
    return p


if not shutil.which("aapt") or not os.path.exists(FRAMEWORK):
    run(["apt-get", "update", "-qq"])
    run(["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res"])

inputs = [os.path.join(main, "AndroidManifest.xml"), os.path.join(scripts, "resources.py"),
          os.path.join(scripts, "holders.py")] + list(holders.holder_files(os.path.join(main, "java")))
for tree in (os.path.join(main, "res"), os.path.join(main, "assets")):
    for folder, _, files in os.walk(tree):
        inputs += [os.path.join(folder, f) for f in files]
# the AARs are unpacked again by every build: their names and sizes stand for them
aar_files = sorted(os.path.join(f, n) for f, _, ns in os.walk(aars) for n in ns if n != "index.txt")
stamp = hashlib.sha1(("\n".join(f"{p} {os.path.getmtime(p)}" for p in sorted(inputs)) + packages
                      + "\n".join(f"{p} {os.path.getsize(p)}" for p in aar_files)).encode()).hexdigest()
stamp_file = os.path.join(out, "stamp")
r_list = os.path.join(out, "r-files.txt")
if os.path.exists(stamp_file) and open(stamp_file).read() == stamp:
    if not os.path.exists(os.path.join(classes, *packages.split(":")[0].split("."), "R.class")):
        os.makedirs(classes, exist_ok=True)
        run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes, "@" + r_list])
    print("resources up to date")
    sys.exit(0)
os.makedirs(out, exist_ok=True)

ext = os.path.join(out, "framework-ext", "framework-ext.apk")
if not os.path.exists(ext):
    run([sys.executable, os.path.join(scripts, "framework_ext.py"), android_all, FRAMEWORK,
         os.path.dirname(ext)])


def rewrite_aar_res(src, dst):
    """Copies one AAR's res, turning aapt2-only constructs into what aapt v1 reads."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    macros = {}
    for path in glob.glob(os.path.join(dst, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    for path in glob.glob(os.path.join(dst, "*", "*.xml")):
        text = original = open(path, encoding="utf-8").read()
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                          lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
            text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<dimen name="([^"]+)">([-\d.]+)</dimen>',
                          r'<item type="dimen" format="float" name="\1">\2</item>', text)
        if text != original:
            open(path, "w", encoding="utf-8").write(text)


aar_index = []  # (package, res dir or None, R.txt or None)
res_dirs = []
for folder in sorted(glob.glob(os.path.join(aars, "*", ""))):
    manifest = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    res = os.path.join(folder, "res")
    copy = None
    if os.path.isdir(res) and os.listdir(res):
        copy = os.path.join(out, "aar-res", os.path.basename(folder.rstrip("/")))
        rewrite_aar_res(res, copy)
        res_dirs.append(copy)
    rtxt = os.path.join(folder, "R.txt")
    aar_index.append((package, rtxt if os.path.exists(rtxt) and os.path.getsize(rtxt) else None))

# aapt v1 has no navigation type folder: the graphs of res/navigation are linked as xml files,
# each named in the navigation type by an alias to its file (NavInflater follows the reference)
app_res = os.path.join(main, "res")
graphs = sorted(glob.glob(os.path.join(app_res, "navigation", "*.xml")))
if graphs:
    copy = os.path.join(out, "app-res")
    shutil.rmtree(copy, ignore_errors=True)
    shutil.copytree(app_res, copy, ignore=lambda d, names: ["navigation"] if d == app_res else [])
    app_res = copy
all_res = ([app_res] if os.path.isdir(app_res) else []) + res_dirs

# ids named by @id/x: aapt v1 wants each declared before a use, even when @+id comes later
used = set()
for tree in all_res:
    for path in glob.glob(os.path.join(tree, "*", "*.xml")):
        used.update(re.findall(r'"@id/([\w.]+)"', open(path, encoding="utf-8", errors="replace").read()))
gen = os.path.join(out, "generated-res")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(os.path.join(gen, "values"))


def write_values(name, lines):
    with open(os.path.join(gen, "values", name), "w") as f:
        f.write("<resources>\n" + "".join(f"    {line}\n" for line in lines) + "</resources>\n")


if graphs:
    os.makedirs(os.path.join(gen, "xml"))
    for path in graphs:
        shutil.copy(path, os.path.join(gen, "xml"))
        used.update(re.findall(r'"@id/([\w.]+)"', open(path, encoding="utf-8").read()))
    write_values("navigation.xml", [f'<item type="navigation" name="{n}">@xml/{n}</item>' for n in
                                    (os.path.basename(p)[:-4] for p in graphs)])
write_values("ids.xml", [f'<item type="id" name="{i}"/>' for i in sorted(used)])

r_dir = os.path.join(out, "r")
manifest = os.path.join(main, "AndroidManifest.xml")


def link(extra_dirs, public_pass):
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-I", ext, "-J", r_dir, "--output-text-symbols", out]
    for d in extra_dirs + all_res:
        cmd += ["-S", d]
    if public_pass:
        # non-final ids: a class compiled against R keeps reading R, so a relink never leaves stale
        # numbers inlined in classes that were not recompiled
        cmd += ["-F", os.path.join(out, "resources.ap_"), "--extra-packages", packages, "--non-constant-id"]
        if os.path.isdir(os.path.join(main, "assets")):
            cmd += ["-A", os.path.join(main, "assets")]
    run(cmd)
    for path in [os.path.join(out, "R.txt")] + glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True):
        text = open(path).read()
        open(path, "w").write(swap_types.swap_text(text))
    if public_pass:
        swap_types.swap_apk(os.path.join(out, "resources.ap_"))
    symbols = {}
    for line in open(os.path.join(out, "R.txt")):
        parts = line.split(None, 3)
        symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


# first pass: which resources exist; then pin those the holders name
symbols = link([gen], False)
styles = {}
for tree in all_res:
    for path in glob.glob(os.path.join(tree, "values*", "*.xml")):
        for name in re.findall(r'<style\s+name="([^"]+)"', open(path, encoding="utf-8").read()):
            styles[name.replace(".", "_")] = name
pinned = holders.read(os.path.join(main, "java"))[0]
pins = {key: value for key, value in pinned.items() if key in symbols}
# a type none of whose pinned resources exists yet still gets its holder number, through its
# first resource, placed after every entry that the holders give that type
for number, kind in holders.TYPES.items():
    names = sorted(n for (k, n) in symbols if k == kind)
    if names and not any(k == kind for (k, n) in pins):
        top = max([v & 0xffff for (k, n), v in pinned.items() if k == kind], default=-1)
        pins[(kind, names[0])] = 0x7f000000 | number << 16 | (top + 1)
public = []
for (kind, name), value in sorted(pins.items(), key=lambda kv: kv[1]):
    real = styles.get(name, name) if kind == "style" else name
    value = swap_types.swap_id(value)
    public.append(f'<public type="{kind}" name="{real}" id="0x{value:08x}"/>')
write_values("public.xml", public)
write_values("public-ids.xml", [f'<item type="id" name="{n}"/>' for (k, n) in pins if k == "id"])
symbols = link([gen], True)

# one R class for each AAR package, holding that AAR's symbols with the app's final numbers
by_package = {}
for package, rtxt in aar_index:
    if rtxt:
        for line in open(rtxt):
            parts = line.split(None, 3)
            if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                by_package.setdefault(package, set()).add((parts[1], parts[2]))
app_packages = set(packages.split(":"))
for package, keys in by_package.items():
    if package in app_packages:
        continue
    body = {}
    for kind, name in sorted(keys):
        jtype, value = symbols[(kind, name)]
        jtype = "int[]" if jtype == "int[]" else "int"
        body.setdefault(kind, []).append(f"        public static {jtype} {name} = {value};")
    path = os.path.join(r_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for kind, lines in body.items():
            f.write(f"    public static final class {kind} {{\n" + "\n".join(lines) + "\n    }\n")
        f.write("}\n")

r_files = glob.glob(os.path.join(r_dir, "**", "*.java"), recursive=True)
os.makedirs(classes, exist_ok=True)
with open(r_list, "w") as f:
    f.write("\n".join(r_files))
run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes, "@" + r_list])
open(stamp_file, "w").write(stamp)
print(f"resources linked: {len(symbols)} symbols, {len(public)} pinned, {len(r_files)} R classes")
