#!/usr/bin/env python3
"""Build step (run by Maven at generate-sources, from the project root):
- builds the database res/raw/musicbook_backup from src/main/sql/musicbook.sql (tools/make_db.py);
- builds the native stand-in stubs/native/Decryption.c into target/native/libDecryption.so with gcc;
- unpacks the classes.jar of the AARs that Maven copied to target/aar (it puts no AAR on a class path);
- writes public.xml and ids.xml from the app's id table src/main/java/.../R.java for every resource
  that src/main/res holds, so each given id keeps its value;
- runs Debian's aapt to make the R class and the resource apk;
- writes Robolectric's com/android/tools/test_config.properties."""
import os, re, subprocess, zipfile, io, glob, sys, shutil
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import make_db

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
R_TABLE = os.path.join(ROOT, 'src/main/java/fxyy/fjnuit/Activity/R.java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'fxyy.fjnuit.Activity'


def unpack_aars():
    for aar in glob.glob(os.path.join(T, 'aar', '*.aar')):
        dest = os.path.join(T, 'test-classes' if 'test-' in os.path.basename(aar) else 'classes')
        with zipfile.ZipFile(aar) as z, zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as jar:
            jar.extractall(dest)


def held_resources():
    """Names that src/main/res holds, by resource type."""
    held = {}
    for d in os.listdir(RES):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(RES, d)):
            path = os.path.join(RES, d, f)
            if kind != 'values':
                held.setdefault(kind, {})[f.split('.')[0]] = f.split('.')[0]
                continue
            text = open(path, encoding='utf-8').read()
            for tag, name in re.findall(r'<(\w+(?:-array)?)\s+name="([^"]+)"', text):
                t = {'string-array': 'array', 'integer-array': 'array', 'item': None}.get(tag, tag)
                if tag == 'item':
                    m = re.search(r'<item\s+name="%s"\s+type="(\w+)"' % re.escape(name), text)
                    t = m.group(1) if m else None
                if t and t != 'declare-styleable':
                    held.setdefault(t, {})[name.replace('.', '_')] = name
            for name in re.findall(r'<attr\s+name="([^"]+)"', text):
                held.setdefault('attr', {})[name] = name
    return held


def write_public():
    table = {}
    kind = None
    for line in open(R_TABLE, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
        if m and kind != 'styleable':
            table.setdefault(kind, []).append((m.group(1), m.group(2).lower()))
    held = held_resources()
    out = os.path.join(T, 'generated-res', 'values')
    os.makedirs(out, exist_ok=True)
    public, ids = [], []
    for kind, entries in table.items():
        type_bytes = [v[:6] for _, v in entries]
        main_type = max(set(type_bytes), key=type_bytes.count)
        for name, value in entries:
            if value[:6] != main_type:
                continue  # an id filed under another type in the table
            if kind == 'id':
                ids.append('  <item type="id" name="%s"/>' % name)
            elif name not in held.get(kind, {}):
                continue
            public.append('  <public type="%s" name="%s" id="%s"/>' % (kind, held.get(kind, {}).get(name, name), value))
    with open(os.path.join(out, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(public))
    with open(os.path.join(out, 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(ids))


def run_aapt():
    """Returns whether the R class changed (classes compiled against the old ids are then stale)."""
    gen = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    r_java = os.path.join(gen, 'fxyy', 'fjnuit', 'Activity', 'R.java')
    old = open(r_java, 'rb').read() if os.path.exists(r_java) else None
    os.makedirs(ASSETS, exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
                    '-S', RES, '-S', os.path.join(T, 'generated-res'), '-A', ASSETS, '-I', FRAMEWORK,
                    '-J', gen, '-F', os.path.join(T, 'resources.ap_')], check=True)
    os.remove(os.path.join(gen, 'fxyy', 'fjnuit', 'Activity', 'Manifest.java'))  # src/main/java has it
    return open(r_java, 'rb').read() != old


def build_native():
    javac = os.path.realpath(shutil.which('javac') or '/usr/bin/javac')
    home = os.environ.get('JAVA_HOME') or os.path.dirname(os.path.dirname(javac))
    inc = os.path.join(home, 'include')
    out = os.path.join(T, 'native')
    os.makedirs(out, exist_ok=True)
    subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', inc, '-I', os.path.join(inc, 'linux'),
                    '-o', os.path.join(out, 'libDecryption.so'), os.path.join(ROOT, 'stubs/native/Decryption.c')],
                   check=True)


def write_test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n'
                'android_custom_package=%s\n' % (MANIFEST, ASSETS, os.path.join(T, 'resources.ap_'), PACKAGE))


if __name__ == '__main__':
    make_db.build()
    build_native()
    write_public()
    if run_aapt():
        # javac inlines the R constants: recompile everything against the new ids
        for d in ('classes', 'test-classes'):
            shutil.rmtree(os.path.join(T, d), ignore_errors=True)
    unpack_aars()
    write_test_config()
