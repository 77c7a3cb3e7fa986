#!/usr/bin/env python3
"""Regenerates the locked dependency lists of build/deps/pom.xml (android-deps) and
build/test-deps/pom.xml (android-test-deps).

Run it only when the seeds below change:   python3 build/scripts/lock_deps.py [--dry-run]
It needs mvn on the PATH and rewrites only the text between the LOCK markers of the two poms.

Maven cannot resolve this graph itself (AAR POMs name AARs as jars, it takes the nearest version
and fails on conflicting [x] ranges, it never follows Gradle's KMP `available-at`), so this script
resolves it the way Gradle would and writes a flat list that Maven just downloads:
- the direct dependencies of each artifact come from `dependency:tree -Dverbose` (POMs only): one
  reactor module per artifact, declared as type pom, with every artifact seen so far managed with
  `*:*` exclusions so that only its own dependencies show, with the version they ask for;
- per artifact the highest version requested anywhere in the graph wins (the compose BOM and the
  dependencyManagement of Gradle-published POMs count as constraints, as in Gradle);
- a Kotlin-multiplatform root (or a -jvm/-desktop module of one) becomes the android variant
  (else the jvm one) that its `.module` file names, or that variant's dependencies when it has no
  files of its own (JetBrains' compose/lifecycle forks point to AndroidX that way);
- each artifact's type is its POM's packaging; PINS force versions; DROP removes artifacts.
The test list is resolved together with the main seeds (main versions pinned) minus the main list.
"""
import json
import re
import shutil
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET
from collections import defaultdict
from pathlib import Path

KOTLIN = "2.2.21"
KOIN = "4.0.1"  # koin-test-junit4 4.0.0 is not served; all of Koin moves to 4.0.1 with it
BOM = "androidx.compose:compose-bom:2024.12.01"

# g:a:v, or g:a for a version from the BOM; '#' starts a comment. Not served (so left out):
# compose ui-viewbinding (any version), runtime-livedata 1.7.6 (only 1.11+), navigation-ui 2.8.5
# (navigation-runtime 2.8.5 asks for it), room-rxjava2 2.6.1, camera 1.4.0, media3-exoplayer-hls 1.4.1.
MAIN_SEEDS = f"""
org.jetbrains.kotlin:kotlin-stdlib:{KOTLIN}
org.jetbrains.kotlin:kotlin-parcelize-runtime:{KOTLIN}
org.jetbrains.kotlinx:kotlinx-coroutines-core:1.8.1
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1
org.jetbrains.kotlinx:kotlinx-coroutines-rx2:1.8.1
androidx.compose.ui:ui
androidx.compose.ui:ui-graphics
androidx.compose.ui:ui-text
androidx.compose.ui:ui-unit
androidx.compose.ui:ui-tooling-preview
androidx.compose.foundation:foundation
androidx.compose.material:material
androidx.compose.material:material-icons-core
androidx.compose.material:material-icons-extended
androidx.compose.material3:material3
androidx.compose.runtime:runtime
androidx.compose.animation:animation
androidx.activity:activity:1.9.3
androidx.activity:activity-ktx:1.9.3
androidx.activity:activity-compose:1.9.3
androidx.core:core:1.13.1
androidx.core:core-ktx:1.13.1
androidx.appcompat:appcompat:1.7.0
androidx.fragment:fragment:1.8.5
androidx.fragment:fragment-ktx:1.8.5
androidx.lifecycle:lifecycle-runtime:2.8.7
androidx.lifecycle:lifecycle-runtime-ktx:2.8.7
androidx.lifecycle:lifecycle-viewmodel:2.8.7
androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7
androidx.lifecycle:lifecycle-viewmodel-savedstate:2.8.7
androidx.lifecycle:lifecycle-livedata:2.8.7
androidx.lifecycle:lifecycle-livedata-ktx:2.8.7
androidx.lifecycle:lifecycle-process:2.8.7
androidx.lifecycle:lifecycle-common-java8:2.8.7
androidx.lifecycle:lifecycle-runtime-compose:2.8.7
androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7
androidx.recyclerview:recyclerview:1.3.2
androidx.viewpager2:viewpager2:1.1.0
androidx.constraintlayout:constraintlayout:2.1.4
androidx.constraintlayout:constraintlayout-compose:1.1.1
androidx.swiperefreshlayout:swiperefreshlayout:1.1.0
androidx.cardview:cardview:1.0.0
androidx.databinding:viewbinding:8.7.2  # androidx.viewbinding, for the generated bindings
androidx.navigation:navigation-fragment:2.8.5
androidx.navigation:navigation-runtime:2.8.5
androidx.navigation:navigation-common:2.8.5
androidx.navigation:navigation-compose:2.8.5
androidx.room:room-runtime:2.6.1
androidx.room:room-ktx:2.6.1
androidx.room:room-common:2.6.1
androidx.sqlite:sqlite:2.4.0
androidx.sqlite:sqlite-framework:2.4.0
androidx.work:work-runtime:2.10.0
androidx.work:work-runtime-ktx:2.10.0
androidx.datastore:datastore-preferences:1.1.1
androidx.datastore:datastore-core:1.1.1
androidx.datastore:datastore:1.1.1
androidx.browser:browser:1.8.0
androidx.startup:startup-runtime:1.2.0
androidx.exifinterface:exifinterface:1.3.7
androidx.palette:palette:1.0.0
androidx.emoji2:emoji2:1.3.0
androidx.collection:collection:1.4.5
androidx.media3:media3-exoplayer:1.8.0  # media3-exoplayer-hls: nothing older than 1.8.0
androidx.media3:media3-exoplayer-hls:1.8.0
androidx.media3:media3-ui:1.8.0
androidx.media3:media3-common:1.8.0
androidx.media3:media3-datasource:1.8.0
androidx.media3:media3-database:1.8.0
androidx.camera:camera-core:1.5.3  # the oldest served
androidx.camera:camera-camera2:1.5.3
androidx.camera:camera-lifecycle:1.5.3
androidx.camera:camera-view:1.5.3
androidx.credentials:credentials:1.3.0
androidx.credentials:credentials-play-services-auth:1.3.0
com.google.android.libraries.identity.googleid:googleid:1.1.1
com.google.android.material:material:1.12.0
com.google.android.play:review:2.0.1
com.google.android.gms:play-services-ads-identifier:18.0.1
com.google.android.gms:play-services-location:21.3.0
com.google.android.gms:play-services-auth-api-phone:18.0.2
com.google.android.gms:play-services-base:18.5.0
com.google.firebase:firebase-messaging:24.1.0
com.google.zxing:core:3.5.3
io.insert-koin:koin-android:{KOIN}
io.insert-koin:koin-androidx-compose:{KOIN}
io.insert-koin:koin-androidx-workmanager:{KOIN}
io.insert-koin:koin-core:{KOIN}
com.squareup.retrofit2:retrofit:2.11.0
com.squareup.retrofit2:converter-moshi:2.11.0
com.squareup.retrofit2:converter-gson:2.11.0
com.squareup.retrofit2:converter-scalars:2.11.0
com.squareup.retrofit2:adapter-rxjava2:2.11.0
com.squareup.okhttp3:okhttp:4.12.0
com.squareup.okhttp3:logging-interceptor:4.12.0
com.squareup.okio:okio:3.9.1
com.squareup.moshi:moshi:1.15.1
com.squareup.moshi:moshi-kotlin:1.15.1
com.squareup.moshi:moshi-adapters:1.15.1
com.google.code.gson:gson:2.10.1
com.google.guava:guava:33.7.2-android  # Robolectric asks for 33.7.2(-jre)
io.reactivex.rxjava2:rxjava:2.2.21
io.reactivex.rxjava2:rxandroid:2.1.1
io.reactivex.rxjava2:rxkotlin:2.4.0
javax.inject:javax.inject:1
com.github.bumptech.glide:glide:4.16.0
com.github.bumptech.glide:okhttp3-integration:4.16.0
com.github.bumptech.glide:annotations:4.16.0
io.coil-kt:coil:2.7.0
io.coil-kt:coil-base:2.7.0
io.coil-kt:coil-compose:2.7.0
io.coil-kt:coil-gif:2.7.0
com.airbnb.android:lottie:6.6.2
com.airbnb.android:lottie-compose:6.6.2
com.jakewharton.timber:timber:5.0.1
io.sentry:sentry-android-core:7.22.5
com.braze:android-sdk-ui:30.4.0
com.braze:android-sdk-base:30.4.0
com.appsflyer:af-android-sdk:6.13.0  # the newest served
com.android.installreferrer:installreferrer:2.2  # AppsFlyer's install referrer
com.yalantis:ucrop:2.2.0  # the newest served; built on the support library (see DROP)
"""

TEST_SEEDS = f"""
org.robolectric:robolectric:4.18.1
org.robolectric:nativeruntime-dist-compat:1.0.19
androidx.test:core:1.7.0
androidx.test:monitor:1.8.0
androidx.test:runner:1.7.0
androidx.test.ext:junit:1.3.0
androidx.test.espresso:espresso-core:3.7.0
androidx.compose.ui:ui-test-junit4
androidx.compose.ui:ui-test-manifest
junit:junit:4.13.2
org.jetbrains.kotlinx:kotlinx-coroutines-test:1.8.1
com.squareup.okhttp3:mockwebserver:4.12.0
io.insert-koin:koin-test-junit4:{KOIN}
"""

# Forced versions (requests for other versions are reported).
PINS = {
    "org.jetbrains.kotlin:kotlin-stdlib": KOTLIN,
    "org.jetbrains.kotlin:kotlin-stdlib-jdk7": KOTLIN,
    "org.jetbrains.kotlin:kotlin-stdlib-jdk8": KOTLIN,
    "org.jetbrains.kotlin:kotlin-reflect": KOTLIN,
    "org.jetbrains.kotlin:kotlin-test": KOTLIN,
    "org.jetbrains.kotlin:kotlin-test-junit": KOTLIN,
    "org.robolectric:nativeruntime-dist-compat": "1.0.19",
}
# g:a patterns never followed nor listed: android-all is the app's own `provided` dependency
# (Robolectric fetches the instrumented one); ucrop 2.2.0 asks for the pre-AndroidX support library.
DROP = [r"org\.robolectric:android-all.*", r"com\.android\.support:.*"]

ROOT = Path(__file__).resolve().parents[1]
POMS = {"main": ROOT / "deps" / "pom.xml", "test": ROOT / "test-deps" / "pom.xml"}
BEGIN, END = "<!-- LOCK BEGIN", "<!-- LOCK END"
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
MARKER = "published-with-gradle-metadata"

WORK = Path(tempfile.mkdtemp(prefix="lock_deps."))
REPO = None
edges = {}        # (g, a, v) -> [(g, a, requested v)]   direct compile/runtime dependencies
missing = set()   # (g, a, v) whose POM is not served
missing_files = set()  # ((g, a, v), ext) not served
seen = defaultdict(set)  # (g, a) -> versions met anywhere (for the management of the next round)
swap_cache = {}


def log(*a):
    print(*a, file=sys.stderr, flush=True)


def mvn(args, cwd, check=True):
    r = subprocess.run(["mvn", "-B", "-U", "-Dstyle.color=never"] + args, cwd=cwd, text=True,
                       capture_output=True)
    r.stdout = re.sub(r"\x1b\[[0-9;]*m", "", r.stdout)
    if check and r.returncode:
        log(r.stdout[-5000:], r.stderr[-2000:])
        sys.exit(f"mvn {' '.join(args)} failed in {cwd}")
    return r


# ---------- versions ----------
def vkey(v):
    """Gradle-like ordering: numeric parts numerically, 1.0-alpha < 1.0 < 1.0.1."""
    parts = re.findall(r"\d+|[A-Za-z]+", v)
    special = {"dev": -3, "alpha": -2, "a": -2, "beta": -1, "b": -1, "rc": 0, "cr": 0,
               "snapshot": 1, "final": 3, "ga": 3, "release": 3, "sp": 4}
    key = []
    for p in parts:
        key.append((2, int(p), "") if p.isdigit() else (1, special.get(p.lower(), 2), p.lower()))
    return key + [(1.5, 0, "")]  # a missing part sorts between a qualifier and a number


def vmax(vs):
    return max(vs, key=vkey)


def req_version(v):
    """[1.6.0,1.6.0] -> 1.6.0; other ranges -> their lower (else upper) bound."""
    if v[:1] in "[(":
        bounds = [b.strip() for b in v.strip("[]()").split(",") if b.strip()]
        return bounds[0] if bounds else v
    return v


# ---------- local repository ----------
def path(g, a, v, ext):
    return REPO / g.replace(".", "/") / a / v / f"{a}-{v}.{ext}"


def xml(p):
    root = ET.parse(p).getroot()
    for e in root.iter():
        e.tag = e.tag.split("}")[-1]
    return root


def packaging(g, a, v):
    p = path(g, a, v, "pom")
    if not p.exists():
        return None
    e = xml(p).find("packaging")
    return (e.text or "jar").strip() if e is not None else "jar"


def gradle_published(g, a, v):
    p = path(g, a, v, "pom")
    return p.exists() and MARKER in p.read_text(errors="replace")


def managed(g, a, v):
    """dependencyManagement of a Gradle-published POM: Gradle's dependency constraints."""
    out = []
    if not gradle_published(g, a, v):
        return out
    for d in xml(path(g, a, v, "pom")).findall("dependencyManagement/dependencies/dependency"):
        f = {k: (d.findtext(k) or "").strip() for k in ("groupId", "artifactId", "version", "scope")}
        if f["scope"] == "import" or not f["version"] or "$" in f["version"]:
            continue
        out.append((f["groupId"], f["artifactId"], req_version(f["version"])))
    return out


# ---------- maven runs ----------
def exclusions_all():
    return "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"


def dep_xml(g, a, v, typ=None, excl=False):
    t = f"<type>{typ}</type>" if typ and typ != "jar" else ""
    return (f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            f"{t}{exclusions_all() if excl else ''}</dependency>")


def fetch(coords, ext):
    """Downloads g:a:v.<ext> files (POM or Gradle .module) that are not in the local repository."""
    todo = [c for c in coords if not path(*c, ext).exists() and (c, ext) not in missing_files]
    while todo:
        d = WORK / f"fetch-{ext}"
        d.mkdir(exist_ok=True)
        deps = "".join(dep_xml(g, a, v, ext, excl=True) for g, a, v in todo)
        (d / "pom.xml").write_text(
            "<project><modelVersion>4.0.0</modelVersion><groupId>lock</groupId><artifactId>fetch</artifactId>"
            f"<version>0</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
        r = mvn(["-q", f"{DEP_PLUGIN}:resolve"], d, check=False)
        if r.returncode == 0:
            return
        bad = {(g, a, v) for g, a, v in todo
               if re.search(rf"{re.escape(g)}:{re.escape(a)}:{ext}:{re.escape(v)}\b", r.stdout)}
        if not bad:
            log(r.stdout[-3000:])
            sys.exit(f"could not fetch .{ext} files")
        for c in bad:
            missing_files.add((c, ext))
        todo = [c for c in todo if c not in bad]


def expand(nodes, management):
    """Fills edges[] for the given (g, a, v): one reactor module each, run dependency:tree -Dverbose."""
    nodes = sorted(set(nodes))
    for _ in range(20):
        if not nodes:
            return
        d = WORK / "tree"
        shutil.rmtree(d, ignore_errors=True)
        d.mkdir()
        mg = "".join(dep_xml(g, a, v, t, excl=True)
                     for (g, a), v in sorted(management.items()) for t in ("jar", "aar"))
        mods = ""
        for i, (g, a, v) in enumerate(nodes):
            (d / f"m{i}").mkdir()
            (d / f"m{i}" / "pom.xml").write_text(
                "<project><modelVersion>4.0.0</modelVersion><parent><groupId>lock</groupId>"
                "<artifactId>root</artifactId><version>0</version></parent>"
                f"<artifactId>m{i}</artifactId><packaging>pom</packaging>"
                f"<dependencies>{dep_xml(g, a, v, 'pom')}</dependencies></project>")
            mods += f"<module>m{i}</module>"
        (d / "pom.xml").write_text(
            "<project><modelVersion>4.0.0</modelVersion><groupId>lock</groupId><artifactId>root</artifactId>"
            f"<version>0</version><packaging>pom</packaging><modules>{mods}</modules>"
            f"<dependencyManagement><dependencies>{mg}</dependencies></dependencyManagement>"
            "<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId>"
            "<artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration>"
            "<outputFile>${project.basedir}/tree.txt</outputFile><verbose>true</verbose>"
            "</configuration></plugin></plugins></build></project>")
        log(f"  dependency:tree on {len(nodes)} artifacts ({len(management)} managed)")
        r = mvn(["-fae", "-T", "4", "dependency:tree"], d, check=False)
        retry, grown = [], False
        for i, node in enumerate(nodes):
            tree = d / f"m{i}" / "tree.txt"
            if tree.exists():
                parse_tree(node, tree.read_text().splitlines())
                continue
            m = re.search(rf"on project m{i}: (.*)", r.stdout)
            msg = m.group(1) if m else "(no message)"
            conflict = re.search(r"version conflict among \[(.*)\]", msg)
            if not conflict:
                log(r.stdout[-4000:])
                sys.exit(f"dependency:tree failed for {':'.join(node)}: {msg[:2000]}")
            # a conflict between [x] ranges deeper down: manage what it names, and try again
            for g, a, _t, v in re.findall(r"([\w.\-]+):([\w.\-]+):(\w+):(\[[^\]]*\]|[\w.\-]+)", conflict.group(1)):
                seen[(g, a)].add(req_version(v))
                if (g, a) not in management:
                    management[(g, a)] = vmax(seen[(g, a)])
                    grown = True
            retry.append(node)
        if retry and not grown:
            sys.exit("dependency:tree keeps failing on version conflicts:\n" + r.stdout[-4000:])
        nodes = retry
    sys.exit("dependency:tree: too many retries")


LINE = re.compile(r"^([| ]*[+\\]- |)\(?([^ ()]+)(.*)$")


def parse_tree(node, lines):
    g0, a0, v0 = node
    kids = []
    for ln in lines[1:]:
        m = LINE.match(ln)
        if not m:
            continue
        depth = len(m.group(1)) // 3
        parts = m.group(2).split(":")
        if len(parts) == 6:
            g, a, t, _cls, v, scope = parts
        elif len(parts) == 5:
            g, a, t, v, scope = parts
        else:
            continue
        rest = m.group(3)
        mf = re.search(r"version managed from ([^;)\s]+)", rest)
        req = req_version(mf.group(1)) if mf else req_version(v)
        seen[(g, a)].add(req)
        if depth == 1 and (g, a, v) != node:  # relocated
            swap_cache[node] = (g, a, v)
        if depth == 2 and scope in ("compile", "runtime"):
            kids.append((g, a, req))
    edges[node] = kids
    if not path(g0, a0, v0, "pom").exists():
        missing.add(node)


# ---------- Kotlin multiplatform ----------
def module_json(g, a, v):
    p = path(g, a, v, "module")
    return json.loads(p.read_text()) if p.exists() else None


def variant_target(g, a, v):
    """For a KMP root or one of its -jvm/-desktop modules: the (g, a, v) of its android (else jvm)
    runtime variant, or the list of dependencies that stand for that variant; None: keep it."""
    m = module_json(g, a, v)
    if not m:
        return None
    comp = m.get("component") or {}
    root = (comp.get("group", g), comp.get("module", a), comp.get("version", v))
    rm = module_json(*root) if root != (g, a, v) else m
    if rm is None:
        return None
    best = None
    for var in rm.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") != "java-runtime" or at.get("org.gradle.category", "library") != "library":
            continue
        rank = {"androidJvm": 0, "jvm": 1}.get(at.get("org.jetbrains.kotlin.platform.type"))
        if rank is None:
            continue
        rank = rank * 2 + ("debug" in var["name"].lower())
        if best is None or rank < best[0]:
            best = (rank, var)
    if best is None:
        return None
    var = best[1]
    if var.get("available-at"):
        av = var["available-at"]
        t = (av["group"], av["module"], av["version"])
        return None if t == (g, a, v) else t
    if root == (g, a, v) and not var.get("files"):
        # a variant without files of its own (JetBrains' android variants): it is its dependencies
        vers = [(d["group"], d["module"], d.get("version", {})) for d in var.get("dependencies", [])]
        return [(dg, dm, dv.get("strictly") or dv.get("requires") or dv.get("prefers"))
                for dg, dm, dv in vers if dv.get("strictly") or dv.get("requires") or dv.get("prefers")]
    return None if root == (g, a, v) else root


def swaps_for(nodes):
    """Fetches .module files as needed; returns nothing, fills swap_cache."""
    new = [n for n in nodes if n not in swap_cache and n not in missing]
    pub = [n for n in new if gradle_published(*n)]
    fetch(pub, "module")
    roots = set()
    for n in pub:
        c = (module_json(*n) or {}).get("component")
        if c:
            roots.add((c["group"], c["module"], c["version"]))
    fetch(sorted(roots), "module")
    for n in new:
        swap_cache[n] = variant_target(*n) if n in pub else None


# ---------- resolution ----------
def dropped(g, a):
    return any(re.fullmatch(p, f"{g}:{a}") for p in DROP)


def parse_seeds(text, bom):
    out = []
    for ln in re.sub(r"#.*", "", text).split():
        p = ln.split(":")
        if len(p) == 2:
            if (p[0], p[1]) not in bom:
                sys.exit(f"{ln}: no version, and {BOM} does not name it")
            p.append(bom[(p[0], p[1])])
        out.append(tuple(p))
    return out


def resolve(seeds, pins, bom):
    """Gradle-like: highest requested version per (g, a) over the graph of the selected versions,
    repeated until stable. Returns (selected {(g, a): v}, final nodes, nodes not known yet,
    {pinned g:a: (pin, higher requests)})."""
    requests, cons, prev = defaultdict(set), defaultdict(set), None
    for _ in range(40):
        new_req, new_cons = defaultdict(set), defaultdict(set)
        for g, a, v in seeds:
            new_req[(g, a)].add(v)
        for ga, v in bom.items():
            new_cons[ga].add(v)
        sel, final, unknown = {}, set(), set()
        stack = [(g, a) for g, a, _ in reversed(seeds)]
        while stack:
            ga = stack.pop()
            if ga in sel:
                continue
            pin = pins.get(":".join(ga))
            v = sel[ga] = pin or vmax(requests[ga] | new_req[ga] | cons[ga] | new_cons[ga])
            node = (*ga, v)
            if node in missing:
                continue
            if node not in edges or node not in swap_cache:
                unknown.add(node)
            target = swap_cache.get(node)
            if target:
                next_ = [target] if isinstance(target, tuple) else target
            else:
                if node in edges:
                    final.add(node)
                for g2, a2, v2 in managed(*node):
                    new_cons[(g2, a2)].add(v2)
                next_ = edges.get(node, [])
            for g2, a2, v2 in next_:
                if not dropped(g2, a2):
                    new_req[(g2, a2)].add(v2)
                    stack.append((g2, a2))
        state = (new_req, new_cons, sel)
        if state == prev:
            break
        prev, requests, cons = state, new_req, new_cons
    else:
        log("warning: the resolution did not settle")
    over = {}
    for ga in sel:
        pin = pins.get(":".join(ga))
        higher = sorted((x for x in requests[ga] | cons[ga] if pin and vkey(x) > vkey(pin)), key=vkey)
        if higher:
            over[":".join(ga)] = (pin, higher)
    return sel, final, unknown, over


def closure(seeds, pins, bom):
    """Resolves, reading the POMs and .module files of what is new, until nothing is unknown."""
    while True:
        sel, final, unknown, over = resolve(seeds, pins, bom)
        if not unknown:
            return sel, final, over
        todo = [n for n in unknown if n not in edges]
        if todo:
            management = dict(sel)
            for ga, vs in seen.items():
                management.setdefault(ga, vmax(vs))
            expand(todo, management)
        swaps_for([n for n in unknown if n in edges and n not in missing])


# ---------- output ----------
def entries(final):
    out, notes = [], []
    for g, a, v in sorted(final):
        if dropped(g, a):
            continue
        pk = packaging(g, a, v)
        if pk == "pom":
            notes.append(f"{g}:{a}:{v} (packaging pom, nothing to put on the class path)")
            continue
        typ = "aar" if pk == "aar" else "jar"
        if pk not in ("aar", "jar", "bundle"):
            notes.append(f"{g}:{a}:{v} has packaging {pk}: taken as a jar")
        out.append((g, a, v, typ))
    return out, notes


def write(pom, rows, dry):
    text = pom.read_text()
    start = text.index(BEGIN)
    start = text.index("\n", start) + 1
    end = text.rindex("\n", 0, text.index(END)) + 1
    indent = re.match(r"\s*", text[text.rindex("\n", 0, text.index(BEGIN)) + 1:]).group(0)
    body = "".join(f"{indent}{dep_xml(g, a, v, t, excl=True)}\n" for g, a, v, t in rows)
    if not dry:
        pom.write_text(text[:start] + body + text[end:])


def main():
    global REPO
    dry = "--dry-run" in sys.argv
    r = mvn(["-q", "help:evaluate", "-Dexpression=settings.localRepository", "-DforceStdout"], WORK, check=False)
    REPO = Path(r.stdout.strip().splitlines()[-1] if r.returncode == 0 and r.stdout.strip()
                else Path.home() / ".m2" / "repository")
    bg, ba, bv = BOM.split(":")
    fetch([(bg, ba, bv)], "pom")
    bom = {}
    for d in xml(path(bg, ba, bv, "pom")).findall("dependencyManagement/dependencies/dependency"):
        bom[(d.findtext("groupId").strip(), d.findtext("artifactId").strip())] = d.findtext("version").strip()

    main_seeds = parse_seeds(MAIN_SEEDS, bom)
    test_seeds = parse_seeds(TEST_SEEDS, bom)
    log("resolving the main list")
    msel, mfinal, mover = closure(main_seeds, PINS, bom)
    main_rows, main_notes = entries(mfinal)
    log("resolving the test list (main versions pinned)")
    tpins = dict(PINS)
    tpins.update({f"{g}:{a}": v for g, a, v in mfinal})
    tsel, tfinal, tover = closure(main_seeds + test_seeds, tpins, bom)
    main_gas = {(g, a) for g, a, _ in mfinal}
    test_rows, test_notes = entries({n for n in tfinal if n[:2] not in main_gas})

    print("== seeds")
    for label, seeds, sel, fin in (("main", main_seeds, msel, mfinal), ("test", test_seeds, tsel, tfinal)):
        finals = {(g, a): v for g, a, v in fin}
        for g, a, v in seeds:
            n = (g, a, sel.get((g, a), v))
            if (g, a, v) in missing or n in missing:
                state = "NOT SERVED"
            elif swap_cache.get(n):
                t = swap_cache[n]
                while isinstance(t, tuple) and swap_cache.get((*t[:2], sel.get(t[:2], t[2]))):
                    t = swap_cache[(*t[:2], sel.get(t[:2], t[2]))]
                state = "-> " + (":".join((*t[:2], finals.get(t[:2], t[2]))) if isinstance(t, tuple)
                                 else " + ".join(":".join(x) for x in t))
            else:
                state = finals.get((g, a), "?")
            print(f"  {label}  {g}:{a}:{v}  {state}")
    for label, over in (("main", mover), ("test", tover)):
        for ga, (pin, higher) in sorted(over.items()):
            print(f"  note ({label}): {ga} kept at {pin}; also requested: {', '.join(higher)}")
    for n in main_notes + test_notes:
        print("  note:", n)
    unserved = sorted(":".join(n) for n in missing)
    if unserved:
        print("== POMs not served:", " ".join(unserved))
    for label, rows in (("main", main_rows), ("test", test_rows)):
        print(f"== {label}: {len(rows)} artifacts, {sum(t == 'aar' for *_, t in rows)} AARs")
    for rows in (main_rows, test_rows, main_rows + test_rows):
        gas = [(g, a) for g, a, *_ in rows]
        assert len(gas) == len(set(gas)), "an artifact is listed twice"
    write(POMS["main"], main_rows, dry)
    write(POMS["test"], test_rows, dry)


if __name__ == "__main__":
    try:
        main()
    finally:
        shutil.rmtree(WORK, ignore_errors=True)
