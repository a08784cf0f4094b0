#!/usr/bin/env python3
"""Builds src/main/res/raw/singlisten.zip, the SingListen staves that singAndListenMain unzips into
/sdcard/FloorData1 on first use: a few sample staves per folder (SeeSing/easy|normal|hard, and
Melody/<meter>/<key> and Rhythm/<meter> for every meter and key the drills' settings offer), written
from the short note lists in stubs/singlisten/staves.txt and
encoded like the sample scores by stubs/sdcard/tools/EncodeScore.java (the stand-in keys).
Run from the project root: python3 tools/make_singlisten.py"""
import os, shutil, subprocess, tempfile, zipfile

ROOT = os.getcwd()
POS = {'C': 7, 'D': 8, 'E': 9, 'F': 10, 'G': 11, 'A': 12, 'B': 13, 'c': 14}
# the Melody key folders and their key signatures (sharps +, flats -), as earMelody names them
KEYS = {'zero': 0, 'one': 1, 'two': 2, 'three': 3, 'done': -1, 'dtwo': -2, 'dthree': -3}


def stave(title, meter, notes, key=0):
    """meter as the drills' folders name it, denominator then numerator ('42' is 2/4, '83' 3/8);
    key the key signature; notes: bars split by '|', each note NAME/VALUE (4 quarter, 2 half, 8 eighth).
    The header's meter code is 33 for 4/4 and 35 for 2/4; the parser has none for the others (0).
    The clef record holds the key signature, then the numerator and denominator it draws
    (opern_dispose.huizhi_diaohao)."""
    bars = [b.split() for b in notes.split('|')]
    den, num = int(meter[0]), int(meter[1])
    lines = ['********************', title, 'SingListen',
             '1000,0,0,0,120,%s,%d,1,0' % ({'44': '33', '42': '35'}.get(meter, '0'), len(bars)),
             '1001,1', '1,11', '1002,0', '1003,0', '1,11,1,0,%d,%d,%d,0' % (key, num, den)]
    for b, bar in enumerate(bars, 1):
        for i, n in enumerate(bar, 1):
            name, value = n.split('/')
            lines.append('11,11,%d,%d,%d,%s,0,0,0,0,0,0,0,0' % (b, i, POS[name], value))
        lines.append('%d,11,%d,%d,0,0,0,0' % (42 if b == len(bars) else 41, b, len(bar) + 1))
    return '\n'.join(lines) + '\n'


def main():
    tmp = tempfile.mkdtemp()
    try:
        src = os.path.join(tmp, 'stubs/sdcard/tools/scores/SingListen')
        for line in open('stubs/singlisten/staves.txt', encoding='utf-8'):
            if not line.strip() or line.startswith('#'):
                continue
            path, title, meter, notes = [p.strip() for p in line.split(';')]
            os.makedirs(os.path.join(src, os.path.dirname(path)), exist_ok=True)
            with open(os.path.join(src, path + '.txt'), 'w', encoding='utf-8') as f:
                f.write(stave(title, meter, notes, KEYS.get(path.split('/')[-2], 0)))
        subprocess.check_call(['java', os.path.join(ROOT, 'stubs/sdcard/tools/EncodeScore.java')], cwd=tmp)
        out = os.path.join(tmp, 'stubs/sdcard/FloorData1')
        dest = os.path.join(ROOT, 'src/main/res/raw/singlisten.zip')
        with zipfile.ZipFile(dest, 'w', zipfile.ZIP_DEFLATED) as z:
            done = set()
            for d, dirs, files in sorted(os.walk(out)):
                dirs.sort()
                for f in sorted(files):
                    # <folder>/<name>/qupu.en becomes the stave file <folder>/<name>.en
                    rel = os.path.relpath(os.path.dirname(d), out)
                    parts = rel.split(os.sep)
                    for k in range(1, len(parts) + 1):
                        p = '/'.join(parts[:k]) + '/'
                        if p not in done:
                            done.add(p)
                            z.writestr(zipfile.ZipInfo(p), b'')
                    name = rel.replace(os.sep, '/') + '/' + os.path.basename(d) + '.en'
                    info = zipfile.ZipInfo(name)
                    info.compress_type = zipfile.ZIP_DEFLATED
                    z.writestr(info, open(os.path.join(d, f), 'rb').read())
    finally:
        shutil.rmtree(tmp)


if __name__ == '__main__':
    main()
