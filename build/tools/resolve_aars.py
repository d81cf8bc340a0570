#!/usr/bin/env python3
"""Gradle-like ("highest version wins") resolution of Android (AAR) dependency graphs,
done with Maven only as the downloader, emitting a FLAT, fully pinned dependency list.

Why: Maven cannot resolve androidx graphs as published:
  * many POMs (e.g. material 1.11.0, activity-compose) name AAR deps without <type>aar</type>
    -> Maven looks for a .jar that does not exist;
  * androidx uses exact ranges like [2.8.3] across lifecycle/compose -> "Could not resolve version conflict";
  * Maven's nearest-wins would pick old versions where Gradle picks the highest.

Usage: resolve_aars.py roots.txt > deps.xml   (roots.txt: one groupId:artifactId:version per line)
Output: <dependency> elements, each with <exclusions>*:*</exclusions>, <type>aar</type> for AARs.
Groups outside AAR-land (kotlin, kotlinx, guava, ...) are emitted as leaves WITHOUT exclusions
(Maven resolves their own transitive jars) and are also printed as a dependencyManagement block.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
WALK_PREFIXES = ("androidx.", "com.google.android.material", "com.google.android.flexbox", "io.insert-koin",
                 "com.google.accompanist", "com.airbnb.android", "dev.chrisbanes", "io.coil-kt", "co.touchlab",
                 "com.jakewharton.threetenabp", "com.squareup.sqldelight", "io.michaelrocks", "com.facebook.shimmer",
                 "nl.dionsegijn", "com.google.android.play", "com.google.android.gms")
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = 0 if re.match(r"(alpha|a|beta|b|rc|cr|m|dev|snapshot)\d*$", q) else 1
            out.append((rank, 0, q))
    out.append((1.5, 0, ""))  # release > same-prefix qualifier
    return out


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch_poms(gavs):
    """Download POMs with Maven (batch via dependency:copy; fall back to one by one)."""
    need = [gav for gav in gavs if not os.path.exists(pom_path(*gav))]
    if not need:
        return
    with tempfile.TemporaryDirectory() as d:
        items = "".join(
            f"<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type></artifactItem>"
            for g, a, v in need)
        open(os.path.join(d, "pom.xml"), "w").write(f"""<project><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><packaging>pom</packaging>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version>
<configuration><outputDirectory>{d}/out</outputDirectory><artifactItems>{items}</artifactItems></configuration>
</plugin></plugins></build></project>""")
        r = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:copy"],
                           capture_output=True, text=True)
        if r.returncode != 0:
            for g, a, v in need:
                subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                                "-Dtransitive=false"], capture_output=True, text=True)


def parse_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    t = lambda el, name: (el.find(NS + name).text.strip() if el.find(NS + name) is not None and el.find(NS + name).text else None)
    packaging = t(root, "packaging") or "jar"
    deps = []
    depsel = root.find(NS + "dependencies")
    if depsel is not None:
        for d in depsel.findall(NS + "dependency"):
            scope = t(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or (t(d, "optional") == "true"):
                continue
            ver = (t(d, "version") or "").strip("[]")
            if "," in ver or not ver or "$" in ver:
                ver = ver.split(",")[0].strip("[]()") or None
            deps.append((t(d, "groupId"), t(d, "artifactId"), ver, t(d, "type") or "jar"))
    cons = []
    dm = root.find(NS + "dependencyManagement")
    if dm is not None and dm.find(NS + "dependencies") is not None:
        for d in dm.find(NS + "dependencies").findall(NS + "dependency"):
            if (t(d, "scope") or "") == "import":
                continue
            ver = (t(d, "version") or "").strip("[]")
            if ver and "," not in ver and "$" not in ver:
                cons.append((t(d, "groupId"), t(d, "artifactId"), ver))
    return packaging, deps, cons


def main():
    roots = [l.strip().split(":") for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
    chosen = {}
    for g, a, v in roots:
        chosen[(g, a)] = v
    info = {}
    def request(g, a, v):
        changed = False
        # KMP alignment: g:x, g:x-jvm and g:x-android move together
        base = re.sub(r"-(jvm|android)$", "", a)
        for aa in {a, base, base + "-jvm", base + "-android"}:
            if aa != a and (g, aa) not in chosen:
                continue
            cur = chosen.get((g, aa))
            if cur is None or vkey(v) > vkey(cur):
                chosen[(g, aa)] = v
                changed = True
        return changed
    while True:
        # dependencyManagement sections of androidx POMs are Gradle constraints (family alignment)
        for gav, pi in list(info.items()):
            if pi is None:
                continue
            for cg, ca, cv in pi[2]:
                if (cg, ca) in chosen:
                    request(cg, ca, cv)
        # fetch POMs of all walkable chosen versions not yet parsed
        todo = [(g, a, v) for (g, a), v in chosen.items()
                if (g, a, v) not in info and g.startswith(WALK_PREFIXES)]
        if not todo:
            break
        fetch_poms(todo)
        for gav in todo:
            info[gav] = parse_pom(*gav)
            if info[gav] is None:
                print(f"<!-- NOT SERVED: {':'.join(gav)} -->", file=sys.stderr)
                continue
            for dg, da, dv, dt in info[gav][1]:
                if dv is None:
                    continue
                request(dg, da, dv)
    # output
    aar, jar, redirect = [], [], []
    for (g, a), v in sorted(chosen.items()):
        if g.startswith(WALK_PREFIXES):
            pi = info.get((g, a, v))
            if pi is None:
                continue
            packaging, deps, _ = pi
            # KMP root (e.g. androidx.compose.ui:ui) just points to its -android / -jvm artifact
            if any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _, _ in deps):
                redirect.append((g, a, v)); continue
            if packaging == "pom":
                redirect.append((g, a, v)); continue
            (aar if packaging == "aar" else jar).append((g, a, v))
        else:
            jar.append((g, a, v))
    ex = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    print("<!-- generated by tools/resolve_aars.py: %d AARs, %d jars; KMP roots skipped: %s -->"
          % (len(aar), len(jar), " ".join(f"{g}:{a}" for g, a, _ in redirect)))
    for g, a, v in aar:
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>{ex}</dependency>")
    for g, a, v in jar:
        excl = ex if g.startswith(WALK_PREFIXES) else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{excl}</dependency>")


if __name__ == "__main__":
    main()
