#!/usr/bin/env python3
"""Writes the placeholder art and sounds that the code names and src/main/res does not hold yet:
one solid PNG per drawable (a colour per name, a darker one for a pressed/selected state) and a
short sine tone per sound (the MIDI note in names such as tone60 or tong_60, else A4).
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
