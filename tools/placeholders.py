#!/usr/bin/env python3
"""Writes the placeholder art and sounds that the code names and src/main/res does not hold yet:
one solid PNG per drawable (a colour per name, a darker one for a pressed/selected state) and a
short sine tone per sound (the MIDI note in names such as tone60 or tong_60, else A4).
The libGDX games' assets (src/main/assets: data/, imitationdata/, rank/, raw/, sound/, font/) get the
same treatment: solid PNGs (also for .jpg names), short tones for .ogg/.mp3 (sox; WAV data under
an .mp3 name), one-glyph-set bitmap fonts (.fnt with its page PNG), a one-emitter particle file
(.p, drawing particle.png) and a TrueType font copied from the machine under the name the code uses.
Run from the project root: python3 tools/placeholders.py"""
import glob, hashlib, math, os, re, struct, wave, zlib

RES = 'src/main/res'
refs = {}
for f in glob.glob('src/main/java/**/*.java', recursive=True):
    for kind, name in re.findall(r'(?<![\w.])R\.(drawable|raw|mipmap)\.(\w+)', open(f, encoding='utf-8', errors='replace').read()):
        refs.setdefault(kind, set()).add(name)
for f in glob.glob(RES + '/**/*.xml', recursive=True):
    for kind, name in re.findall(r'@(drawable|mipmap)/(\w+)', open(f, encoding='utf-8').read()):
        refs.setdefault(kind, set()).add(name)


def held(kind, name):
    return glob.glob('%s/%s*/%s.*' % (RES, kind, name))


# Drawables the code cuts into pieces, which need at least this size (width, height).
SIZES = {'battleback': (1000, 428), 'upbattleback': (1000, 135)}


def png(path, rgb, size=24, height=None):
    height = height or size
    row = b'\0' + bytes(rgb) * size
    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data))
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(row * height)) + chunk(b'IEND', b''))
    with open(path, 'wb') as f:
        f.write(data)


def colour(name):
    h = hashlib.md5(re.sub(r'_?(press|pressed|nopress|select|selected|down|up|on|off|\d+)$', '', name).encode()).digest()
    rgb = [64 + h[0] % 160, 64 + h[1] % 160, 64 + h[2] % 160]
    if re.search(r'(_press|_pressed|_select|_selected|_down|_on)$', name):
        rgb = [c // 2 for c in rgb]
    return rgb


def tone(path, name):
    m = re.search(r'(\d+)$', name)
    note = int(m.group(1)) if m and 21 <= int(m.group(1)) <= 108 else 69
    freq = 440.0 * 2 ** ((note - 69) / 12.0)
    rate = 8000
    with wave.open(path, 'wb') as w:
        w.setnchannels(1); w.setsampwidth(1); w.setframerate(rate)
        w.writeframes(bytes(int(128 + 100 * math.exp(-4.0 * i / rate) * math.sin(2 * math.pi * freq * i / rate))
                            for i in range(rate // 3)))


for kind in ('drawable', 'mipmap'):
    os.makedirs('%s/%s-nodpi' % (RES, kind), exist_ok=True)
    for name in sorted(refs.get(kind, ())):
        if not held(kind, name):
            png('%s/%s-nodpi/%s.png' % (RES, kind, name), colour(name))
for name, (w, h) in SIZES.items():
    path = '%s/drawable-nodpi/%s.png' % (RES, name)
    if not os.path.exists(path) or struct.unpack('>II', open(path, 'rb').read()[16:24]) != (w, h):
        png(path, colour(name), w, h)
os.makedirs(RES + '/raw', exist_ok=True)
for name in sorted(refs.get('raw', ())):
    if not held('raw', name) and name not in ('musicbook_backup', 'singlisten'):
        tone('%s/raw/%s.wav' % (RES, name), name)


# ---- libGDX assets ----
ASSETS = 'src/main/assets'
PARTICLE = """placeholder
- Delay -
active: false
- Duration - 
lowMin: 1000.0
lowMax: 1000.0
- Count - 
min: 0
max: 20
- Emission - 
lowMin: 0.0
lowMax: 0.0
highMin: 20.0
highMax: 20.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Life - 
lowMin: 0.0
lowMax: 0.0
highMin: 500.0
highMax: 500.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Life Offset - 
active: false
- X Offset - 
active: false
- Y Offset - 
active: false
- Spawn Shape - 
shape: point
- Spawn Width - 
lowMin: 0.0
lowMax: 0.0
highMin: 0.0
highMax: 0.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Spawn Height - 
lowMin: 0.0
lowMax: 0.0
highMin: 0.0
highMax: 0.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Scale - 
lowMin: 0.0
lowMax: 0.0
highMin: 0.0
highMax: 0.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Velocity - 
active: false
- Angle - 
active: false
- Rotation - 
active: false
- Wind - 
active: false
- Gravity - 
active: false
- Tint - 
colorsCount: 3
colors0: 1.0
colors1: 1.0
colors2: 1.0
timelineCount: 1
timeline0: 0.0
- Transparency - 
lowMin: 0.0
lowMax: 0.0
highMin: 0.0
highMax: 0.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Options - 
attached: false
continuous: true
aligned: false
additive: true
behind: false
- Image Path -
particle.png

"""


def asset_names():
    names = set()
    for f in glob.glob('src/main/java/**/*.java', recursive=True):
        text = open(f, encoding='utf-8', errors='replace').read()
        ints = {m.group(1): m.group(2) for m in re.finditer(r'int (\w+) = ([\d +\-*]+);', text)}
        names.update(re.findall(r'"((?:data|imitationdata|rank|raw|sound|font)/[^"+]+\.\w+)"', text))
        names.update('raw/' + n for n in re.findall(r'"(bg_\w+\.(?:mp3|ogg))"', text))
        lines = text.split('\n')
        for i, line in enumerate(lines):
            m = re.search(r'"((?:data|imitationdata|rank|raw|sound)/\w+)"\s*\+\s*\(?(\w+)(\+1)?\)?\s*(?:\+\s*"_"\s*\+\s*(\w+)\s*)?\+\s*"(\.\w+)"', line)
            if not m:
                m2 = re.search(r'"((?:data|imitationdata|rank|raw|sound)/\w+)"\s*\+\s*(\w+)\s*$', line)
                if m2 and i + 1 < len(lines):
                    m = re.search(r'"((?:data|imitationdata|rank|raw|sound)/\w+)"\s*\+\s*\(?(\w+)(\+1)?\)?\s*(?:\+\s*"_"\s*\+\s*(\w+)\s*)?\+\s*"(\.\w+)"',
                                  line.strip() + lines[i + 1].strip())
            if not m:
                continue
            prefix, v1, plus1, v2, ext = m.groups()
            ranges = {}
            for back in lines[max(0, i - 8):i][::-1]:
                fm = re.search(r'for\s*\(int (\w+)\s*=\s*([\w +\-]+);\s*\w+\s*(<=?)\s*([\w +\-]+);', back)
                if fm and fm.group(1) not in ranges:
                    try:
                        lo = eval(fm.group(2), {}, {k: eval(v) for k, v in ints.items()})
                        hi = eval(fm.group(4), {}, {k: eval(v) for k, v in ints.items()})
                    except Exception:
                        continue
                    ranges[fm.group(1)] = range(lo, hi + 1 if fm.group(3) == '<=' else hi)
            if v1 not in ranges or (v2 and v2 not in ranges):
                continue
            for a in ranges[v1]:
                a += 1 if plus1 else 0
                for b in (ranges[v2] if v2 else [None]):
                    names.add('%s%d%s%s' % (prefix, a, '' if b is None else '_%d' % b, ext))
    return names


def fnt(path):
    page = os.path.splitext(os.path.basename(path))[0] + '.png'
    chars = [32] + list(range(37, 58)) + list(range(65, 91)) + list(range(97, 123))
    out = ['info face="placeholder" size=20 bold=0 italic=0 charset="" unicode=0 stretchH=100 smooth=1 aa=1 padding=0,0,0,0 spacing=1,1',
           'common lineHeight=24 base=20 scaleW=24 scaleH=24 pages=1 packed=0',
           'page id=0 file="%s"' % page, 'chars count=%d' % len(chars)]
    out += ['char id=%d x=0 y=0 width=12 height=20 xoffset=0 yoffset=2 xadvance=14 page=0 chnl=0' % c for c in chars]
    with open(path, 'w') as f:
        f.write('\n'.join(out) + '\n')
    page_path = os.path.join(os.path.dirname(path), page)
    if not os.path.exists(page_path):
        png(page_path, colour(page))


def sound(path, name):
    m = re.search(r'(\d+)$', name)
    note = int(m.group(1)) if m and 21 <= int(m.group(1)) <= 108 else 69
    freq = 440.0 * 2 ** ((note - 69) / 12.0)
    kind = 'ogg' if path.endswith('.ogg') else 'wav'
    subprocess.run(['sox', '-n', '-r', '8000', '-c', '1', '-t', kind, path, 'synth', '0.3', 'sine', '%.1f' % freq,
                    'fade', '0', '0.3', '0.25'], check=True)


import subprocess
for name in sorted(asset_names()):
    path = os.path.join(ASSETS, name)
    if os.path.exists(path):
        continue
    os.makedirs(os.path.dirname(path), exist_ok=True)
    base, ext = os.path.splitext(os.path.basename(name))
    if ext in ('.png', '.jpg'):
        png(path, colour(base))
    elif ext in ('.ogg', '.mp3'):
        sound(path, base)
    elif ext == '.fnt':
        fnt(path)
    elif ext == '.p':
        with open(path, 'w') as f:
            f.write(PARTICLE)
        if not os.path.exists(os.path.join(os.path.dirname(path), 'particle.png')):
            png(os.path.join(os.path.dirname(path), 'particle.png'), colour('particle'))
    elif ext.lower() == '.ttf':
        fonts = sorted(glob.glob('/usr/share/fonts/truetype/**/*.ttf', recursive=True))
        if fonts:
            with open(fonts[0], 'rb') as src, open(path, 'wb') as dst:
                dst.write(src.read())
