#!/usr/bin/env python3
"""Finds the closed subset of main sources that compiles, and keeps the pom's excludes in step.

Needs one `mvn -DskipTests compile` first (it writes target/aar-tmp and target/generated-sources/r).
  tools/subset.py                 compute the subset, print the excluded files
  tools/subset.py --write-pom     also write them between the pom's EXCLUDES markers
  tools/subset.py --errors PREFIX compile everything once and print the errors in files under PREFIX
A file that names an excluded class is excluded too: javac runs with an empty source path.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
# Stays out for good: see README.
PERMANENT = {'com/google/b/b/a/i.java'}
ERR = re.compile(r'^(/[^:]+\.java):\d+: error:')


def classpath():
    cp_file = os.path.join(ROOT, 'target/classpath.txt')
    if not os.path.exists(cp_file):
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-DincludeScope=compile',
                        '-Dmdep.outputFile=' + cp_file], cwd=ROOT, check=True)
    cp = open(cp_file).read().strip().split(os.pathsep)
    cp += sorted(glob.glob(os.path.join(ROOT, 'target/aar-tmp/*/classes.jar')))
    return os.pathsep.join(cp)


def sources():
    main = sorted(os.path.relpath(p, SRC) for p in glob.glob(SRC + '/**/*.java', recursive=True))
    extra = sorted(glob.glob(ROOT + '/stubs/**/*.java', recursive=True) +
                   glob.glob(ROOT + '/target/generated-sources/r/**/*.java', recursive=True))
    return [m for m in main if m not in PERMANENT], extra


def javac(files, cp, sourcepath=''):
    out = tempfile.mkdtemp(prefix='subset-')
    with tempfile.NamedTemporaryFile('w', suffix='.args', delete=False) as f:
        f.write('\n'.join('"%s"' % p for p in files))
        args = f.name
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-implicit:none',
                        '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '1000000', '-sourcepath', sourcepath,
                        '-cp', cp, '-d', out, '@' + args], capture_output=True, text=True)
    subprocess.run(['rm', '-rf', out, args])
    return r.stdout + r.stderr


def main():
    cp = classpath()
    main_files, extra = sources()
    if len(sys.argv) > 2 and sys.argv[1] == '--errors':
        # Only the files under PREFIX, the rest through the source path: a javac crash elsewhere can't hide them.
        prefix = os.path.join(SRC, sys.argv[2])
        mine = [os.path.join(SRC, m) for m in main_files if os.path.join(SRC, m).startswith(prefix)]
        mine += [e for e in extra if e.startswith(os.path.join(ROOT, sys.argv[2]))]
        out = javac(mine, cp, os.pathsep.join([SRC, ROOT + '/stubs', ROOT + '/target/generated-sources/r']))
        if 'An exception has occurred in the compiler' in out:
            print('javac crashed: errors below are incomplete')
        keep, show = [], False
        for line in out.splitlines():
            m = ERR.match(line)
            if m:
                show = m.group(1).startswith(prefix) or m.group(1).startswith(os.path.join(ROOT, sys.argv[2]))
            if show:
                keep.append(line)
        print('\n'.join(keep))
        return 0
    included = set(main_files)
    n = 0
    while True:
        n += 1
        out = javac([os.path.join(SRC, m) for m in sorted(included)] + extra, cp)
        bad = {os.path.relpath(m.group(1), SRC) for m in map(ERR.match, out.splitlines()) if m}
        if not bad and 'An exception has occurred in the compiler' in out:
            sys.exit('javac crashed with no file errors:\n' + out[-3000:])
        if not bad:
            break
        stray = [b for b in bad if b.startswith('..')]
        if stray:
            print(out[:5000])
            sys.exit('errors outside src/main/java: ' + ', '.join(stray))
        included -= bad
        print('pass %d: %d files with errors, %d left' % (n, len(bad), len(included)), file=sys.stderr)
    excluded = sorted(set(main_files) - included) + sorted(PERMANENT)
    print('%d compile, %d excluded' % (len(included), len(excluded)), file=sys.stderr)
    if '--write-pom' in sys.argv:
        pom = os.path.join(ROOT, 'pom.xml')
        text = open(pom).read()
        head, rest = text.split('<!-- BEGIN EXCLUDES', 1)
        marker_end = rest.index('\n') + 1
        _, tail = rest.split('<!-- END EXCLUDES -->', 1)
        indent = ' ' * 12
        body = ''.join('%s<exclude>%s</exclude>\n' % (indent, e) for e in excluded)
        text = head + '<!-- BEGIN EXCLUDES' + rest[:marker_end] + body + indent + '<!-- END EXCLUDES -->' + tail
        open(pom, 'w').write(text)
    else:
        print('\n'.join(excluded))
    return 0


if __name__ == '__main__':
    sys.exit(main())
