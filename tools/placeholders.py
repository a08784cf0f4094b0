#!/usr/bin/env python3
"""Writes the placeholder art and sounds that the code names and src/main/res does not hold yet:
one solid PNG per drawable (a colour per name, another for each member of a numbered series, a darker
one for a pressed/selected state; art that a control with no word shows carries a word from its name)
and a short sine tone per sound (the MIDI note in names such as tone60 or tong_60, else A4).
The libGDX games' assets (src/main/assets: data/, imitationdata/, rank/, raw/, sound/, font/) get the
same treatment: solid PNGs (also for .jpg names), short tones for .ogg/.mp3 (sox; WAV data under
an .mp3 name), one-glyph-set bitmap fonts (.fnt with its page PNG), a one-emitter particle file
(.p, drawing particle.png) and a TrueType font copied from the machine under the name the code uses.
The sample pack's book covers (stubs/sdcard) carry their books' names.
Run from the project root: python3 tools/placeholders.py"""
import colorsys, glob, hashlib, math, os, re, struct, wave, zlib

RES = 'src/main/res'
refs = {}
for f in glob.glob('src/main/java/**/*.java', recursive=True):
    for kind, name in re.findall(r'(?<![\w.])R\.(drawable|raw|mipmap)\.(\w+)', open(f, encoding='utf-8', errors='replace').read()):
        refs.setdefault(kind, set()).add(name)
for f in glob.glob(RES + '/**/*.xml', recursive=True):
    for kind, name in re.findall(r'@(drawable|mipmap)/(\w+)', open(f, encoding='utf-8').read()):
        refs.setdefault(kind, set()).add(name)


def held(kind, name):  # art other than this script's placeholders (the -nodpi folders hold only those)
    return [path for path in glob.glob('%s/%s*/%s.*' % (RES, kind, name)) if '-nodpi' not in path]


# Art that a control with no word shows (an image button's or clickable image view's art, a
# button's or clicked view's art when it has no text, art the code sets on a view it clicks) gets
# a placeholder carrying a word from the art's name: see the end. A selector's states carry its word.
# Art the code sets behind an image that carries a word (a key's, a tab's state art) carries none, so one
# word reads, unless it is also a control's own art elsewhere.
CONTROLS = ('ImageButton', 'Button', 'CheckBox', 'RadioButton', 'ToggleButton')
selectors, PRESSED = {}, set()
for f in glob.glob(RES + '/drawable*/*.xml'):
    text = open(f, encoding='utf-8').read()
    for item in re.findall(r'<item\b[^>]*>', text) if '<selector' in text else ():
        state = re.search(r'@drawable/(\w+)', item)
        if state:
            selectors.setdefault(os.path.basename(f)[:-4], []).append(state.group(1))
            if re.search(r'state_(pressed|selected|checked)="true"', item):
                PRESSED.add(state.group(1))
dimens = dict(re.findall(r'<dimen name="(\w+)">(\d+)dp<', ''.join(open(f, encoding='utf-8').read() for f in glob.glob(RES + '/values/*.xml'))))


def fit(tag):  # the width (px at mdpi, padding aside) that an image button of fixed size shows its image in
    width = re.search(r'android:layout_width="(?:(\d+)dp|@dimen/(\w+))"', tag)
    return width and int(width.group(1) or dimens.get(width.group(2), 999)) - 8


tags, worded, fits, behind, unsure, swaps = {}, set(), {}, set(), set(), {}
for layout in glob.glob(RES + '/layout/*.xml'):
    for m in re.finditer(r'<([\w.]+)\b[^>]*>', open(layout, encoding='utf-8').read()):
        kind, tag = m.group(1), m.group(0)
        view = re.search(r'android:id="@\+id/(\w+)"', tag)
        if view:
            tags.setdefault(view.group(1), []).append(tag)
        art = re.search(r'android:src="@drawable/(\w+)"', tag) or re.search(r'android:background="@drawable/(\w+)"', tag)
        if art and (kind == 'ImageButton' or kind == 'ImageView' and re.search(r'clickable="true"|android:onClick', tag)
                    or kind in CONTROLS and not re.search(r'android:text="[^"]', tag)):
            worded.add(art.group(1))
            if 'android:src=' in art.group(0) and fit(tag):
                fits[art.group(1)] = min(fit(tag), fits.get(art.group(1), 999))
for f in glob.glob('src/main/java/**/*.java', recursive=True):
    text = open(f, encoding='utf-8', errors='replace').read()
    ids = {}
    for var, view in re.findall(r'(\w+)\s*=\s*\(\s*\w+\s*\)\s*[\w.\s]*?findViewById\(\s*R\.id\.(\w+)', text):
        ids.setdefault(var, set()).add(view)
    cases = set(re.findall(r'case\s+R\.id\.(\w+)\s*:', text))
    clicked = set(re.findall(r'(\w+)(?:\[[^\]]*\])?\s*\.\s*setOn(?:Click|Touch|LongClick|CheckedChange)Listener', text)) | {'v'}
    image_buttons = set(re.findall(r'(\w+)\s*=\s*\(\s*ImageButton\s*\)', text))
    for names in re.findall(r'\bImageButton(?:\[\])?\s+(\w+(?:\s*(?:=[^,;]*)?,\s*\w+)*)', text):
        image_buttons.update(re.findall(r'(?:^|,)\s*(\w+)', names))
    for m in re.finditer(r'(\w+)(?:\[[^\]]*\])?\s*\.\s*set(Image|Background)(?:Resource|Drawable)\(([^;]*)\);', text):
        var, how, arg = m.groups()
        if var == 'v':  # the clicked view of a listener made in place: the view it is set on
            var = next((o.group(1) for o in reversed(list(re.finditer(r'(\w+)\s*\.\s*setOn\w+Listener\(\s*new\b', text[:m.start()])))
                        if text.count('{', o.end(), m.start()) > text.count('}', o.end(), m.start())), var)
        views = [tag for view in ids.get(var, ()) for tag in tags.get(view, ())]
        if how == 'Image':  # art that takes the place of a worded image button's image keeps within its width
            for name in re.findall(r'(?<![\w.])R\.drawable\.(\w+)', arg):
                swaps.setdefault(name, []).extend(tag for tag in views if re.search(r'android:src="@drawable/ib_', tag))
        if how == 'Background' and views and all(re.search(r'android:contentDescription="[^"@]', tag) or set(re.findall(r'android:src="@drawable/(\w+)"', tag)) & worded for tag in views):
            behind.update(re.findall(r'(?<![\w.])R\.drawable\.(\w+)', arg))
            continue  # an image button whose image carries a word (its layout's or its art's): the state art behind shows by colour
        if not (var in clicked or ids.get(var, set()) & cases or var in image_buttons
                or any(tag.startswith(('<ImageButton', '<Button')) for tag in views)
                or any(re.search(r'\bvoid %s\(' % call, text) for tag in views for call in re.findall(r'android:onClick="(\w+)"', tag))):
            continue
        if var not in image_buttons and not any(tag.startswith(('<ImageButton', '<ImageView')) for tag in views) and (
                re.search(r'\b%s\s*\.\s*setText\(' % var, text) or any(re.search(r'android:text="[^"]', tag) for tag in views)):
            continue  # it shows a word of its own
        (unsure if how == 'Background' and not views else worded).update(re.findall(r'(?<![\w.])R\.drawable\.(\w+)', arg))
worded = {state: name for name in worded | unsure - behind if not name.startswith('ib_') for state in selectors.get(name, [name])}


# Drawables the code cuts into pieces, which need at least this size (width, height).
SIZES = {'battleback': (1000, 428), 'upbattleback': (1000, 135)}

# Art that no control shows but that shows a result, a grade or a rank, which a user must tell apart,
# carries the word the code maps it to (its name where the name says it): see the end.
SHOWN = {'evluation_rank_s': 'S', 'evluation_rank_a': 'A', 'evluation_rank_b': 'B', 'evluation_rank_c': 'C',  # the exam card's rank
         'score_1': '不及格', 'score_2': '及格', 'score_3': '良', 'score_4': '优',  # the teacher's grade on a review (crScore)
         'win': 'WIN', 'lose': 'LOSE', 'draw': 'DRAW',  # the horse race's end (DistanceProgress)
         'estimatebad': 'BAD', 'estimatesoso': 'SOSO', 'estimategood': 'GOOD',  # the horse game's verdict (GameView)
         'kaoji_jieguo': '考级结果', 'kaoji_tg': '考级通过', 'kaoji_shibai': '考级失败',  # the level exam's result title (kaoji_stave_diy)
         'ele_kaoji_result': '考级结果', 'ele_pass': '考级通过', 'ele_kaoji_fail': '考级失败',
         'audio_checkall_bt_nopress': '全选', 'audio_cancelall_bt_nopress': '取消全选',  # the recorder's select-all, which AudioMain turns into cancel-all
         'gamecenter_sifticon_allof': '全部记录', 'gamecenter_sifticon_online': '联网记录', 'gamecenter_sifticon_offline': '单机记录',  # the records filter (ChallengeMod)
         'number3': '3', 'number2': '2', 'number1': '1', 'go': 'GO', 'estimateclose': '关闭',  # its countdown and close (GameView)
         'jump': 'JUMP', 'miss': 'MISS',  # the horse's jump and collision prompts (Horse)
         'smallstop': '暂停', 'smallstart': '开始', 'pianobabypause': '暂停', 'pianobabygameover': 'GAMEOVER',  # its pause button, paused and over (GameView)
         'debatego': 'GO', 'debatecd1': '1', 'debatecd2': '2', 'debatecd3': '3', 'breakmark': ':',  # the note game's countdown and clock (GameNoteSurfaceView)
         'bloodfill': '满', 'bloodhalf': '半', 'bloodempty': '空',  # its lives, in full, half and empty hearts (drawblood)
         'rhythm_right': '对', 'rhythm_before': '偏', 'rhythm_wrong': '错',  # a rhythm tap's mark: green, yellow, red (earRhythm_Panel)
         'test_single_title': '单音', 'test_double_title': '音程', 'test_chord_title': '和弦',  # the ear exam's part (题型 0-单音，1-音程，2-和弦)
         'gamecenter_listview_nodata': '无数据'}  # the game centre's empty record list (无数据)
SHOWN.update(('gamecenter_num_%d' % n, str(n)) for n in range(10))  # the game centre's numbers and ranks (GameCenterMain.getImage)
SHOWN.update(('gamecenter_rank_%d' % n, str(n)) for n in range(1, 4))
SHOWN.update(('debatenumber%d' % n, str(n)) for n in range(10))  # the note game's counts and clock (drawnumber, Timer)

# The sample pack's book covers carry the book's name, from the Organization row whose image address is the cover.
COVERS = {'stubs/sdcard/FloorData1/' + path: name for rows in re.findall(r'INSERT INTO Organization \(.*?;', open('src/main/sql/musicbook.sql', encoding='utf-8').read(), re.S)
          for name, path in re.findall(r"\(\d+, '([^']*)', '[^']*', '/FloorData/([^']+)'", rows)}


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
    number = re.search(r'\d+$', name)
    if number:  # a numbered series: each number turns the hue and steps the lightness
        n = int(number.group(0))
        hue, light, sat = colorsys.rgb_to_hls(*[c / 255.0 for c in rgb])
        rgb = [int(c * 255) for c in colorsys.hls_to_rgb((hue + 0.382 * n) % 1, 0.3 + 0.4 * (0.618 * n % 1), max(sat, 0.5))]
    if name in PRESSED or re.search(r'(_press|_pressed|_select|_selected|_down|_on)$', name):
        rgb = [c // 2 for c in rgb]
    if re.search(r'(^|_)bg(\d|_|$)|background|caidanbg', name):  # a screen's ground: dark, so the theme's light text reads on it
        rgb = [c * 2 // 5 for c in rgb]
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
        if not held(kind, name) and not name.startswith('ib_') and name not in worded and name not in SHOWN:  # words: see the end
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


# An image button that names no art gets a placeholder that carries a word, its contentDescription or else
# the button's id, on a clear ground, so that the background the code sets to show its state stays seen.
FONT = {  # 5x7 capitals and digits, one row of five bits per line
    'A': '0E11111F111111', 'B': '1E11111E11111E', 'C': '0E11101010110E', 'D': '1E11111111111E',
    'E': '1F10101E10101F', 'F': '1F10101E101010', 'G': '0E11101711110F', 'H': '1111111F111111',
    'I': '0E04040404040E', 'J': '0702020212120C', 'K': '11121418141211', 'L': '1010101010101F',
    'M': '111B1515111111', 'N': '11111915131111', 'O': '0E11111111110E', 'P': '1E11111E101010',
    'Q': '0E111111151209', 'R': '1E11111E141211', 'S': '0F10100E01011E', 'T': '1F040404040404',
    'U': '1111111111110E', 'V': '11111111110A04', 'W': '11111115151B11', 'X': '11110A040A1111',
    'Y': '11110A04040404', 'Z': '1F01020408101F', '0': '0E11131519110E', '1': '040C040404040E',
    '2': '0E11010204081F', '3': '1F02040201110E', '4': '02060A121F0202', '5': '1F101E0101110E',
    '6': '0608101E11110E', '7': '1F010204080808', '8': '0E11110E11110E', '9': '0E11110F01020C',
}


GLYPHS = {}


def glyph(ch):  # a character FONT lacks (a Chinese word): 16 rows of 16 pixels drawn by tools/Glyphs.java
    if ch not in GLYPHS:  # one run draws every character of the layouts' contentDescriptions, SHOWN and COVERS
        said = re.findall(r'android:contentDescription="([^"@]+)"', ''.join(open(f, encoding='utf-8').read() for f in glob.glob(RES + '/layout/*.xml')))
        said += list(SHOWN.values()) + list(COVERS.values())
        jar = sorted(glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/nativeruntime-dist-compat/*/*.jar')))[-1]
        out = subprocess.run(['java', '-Djava.awt.headless=true', 'tools/Glyphs.java', jar, ''.join(set(''.join(said) + ch))],
                             capture_output=True, text=True, check=True).stdout
        GLYPHS.update((line[0], line[2:].split('|')) for line in out.splitlines())
    return GLYPHS[ch]


def word_width(word):  # the width of a word's image in large letters (Latin) or 16-pixel glyphs
    return (6 * len(word) + 3) * 2 if all(ch in FONT for ch in word) else 17 * len(word) + 3


def word_png(path, rgb, word, fit=None):  # rgb None: a clear ground (the button's background shows), letters edged in white
    latin = all(ch in FONT for ch in word)  # else every character a 16-pixel glyph, 17 apart
    scale, lines = 2, [word]
    if fit and word_width(word) > fit:  # an image of fixed size: small letters, on more lines if need be
        scale, count = 1, -(-len(word) // max(1, (fit - 3) // (6 if latin else 17)))
        lines = [word[i:i + -(-len(word) // count)] for i in range(0, len(word), -(-len(word) // count))]
    if latin:
        width, height = (6 * max(map(len, lines)) + 3) * scale, (9 * len(lines) + 2) * scale
    else:
        width, height = 17 * max(map(len, lines)) + 3, 18 * len(lines) + 2
    ground = (0, 0, 0, 0) if rgb is None else tuple(rgb) + (255,)
    ink = (0, 0, 0, 255) if rgb is None or 299 * rgb[0] + 587 * rgb[1] + 114 * rgb[2] > 128000 else (255, 255, 255, 255)
    pixels = [[ground] * width for _ in range(height)]
    for line, text in enumerate(lines):
        for i, ch in enumerate(text):
            if not latin:
                for y, row in enumerate(glyph(ch)):
                    for x, dot in enumerate(row):
                        if dot == '#':
                            pixels[2 + 18 * line + y][2 + 17 * i + x] = ink
                continue
            rows = FONT[ch].replace(' ', '')
            for y in range(7):
                bits = int(rows[2 * y:2 * y + 2], 16)
                for x in range(5):
                    if bits & (0x10 >> x):
                        for dy in range(scale):
                            for dx in range(scale):
                                pixels[(2 + 9 * line + y) * scale + dy][(2 + 6 * i + x) * scale + dx] = ink
    if rgb is None:
        for y, x in [(y, x) for y in range(height) for x in range(width) if pixels[y][x] == ink]:
            for ny, nx in ((y - 1, x), (y + 1, x), (y, x - 1), (y, x + 1)):
                if 0 <= ny < height and 0 <= nx < width and pixels[ny][nx] == ground:
                    pixels[ny][nx] = (255, 255, 255, 255)
    raw = b''.join(b'\0' + b''.join(bytes(p) for p in row) for row in pixels)
    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def button_word(button_id):
    parts = [p for p in re.split(r'[_\W]+', button_id.upper()) if p]
    word = parts[-1] if parts else 'OK'
    if len(word) < 3 and len(parts) > 1:
        word = parts[-2] + word
    return re.sub(r'[^A-Z0-9]', '', word)[:10] or 'OK'


def label_image_buttons(layout):
    text = open(layout, encoding='utf-8').read()
    def label(m):
        tag = m.group(0)
        button = re.search(r'android:id="@\+id/(\w+)"', tag)
        src = re.search(r'android:src="@drawable/(\w+)"', tag)
        if not button or (src and not src.group(1).startswith('ib_')) or (not src and 'android:background=' in tag):
            return tag
        name = src.group(1) if src else 'ib_' + button.group(1).lower()
        path = '%s/drawable-nodpi/%s.png' % (RES, name)
        said = re.search(r'android:contentDescription="([^"@]+)"', tag)
        word_png(path, None, said.group(1) if said else button_word(button.group(1)), fit(tag))
        return tag if src else tag.replace('<ImageButton', '<ImageButton android:src="@drawable/%s"' % name, 1)
    new = re.sub(r'<ImageButton\b[^>]*>', label, text)
    if new != text:
        with open(layout, 'w', encoding='utf-8') as f:
            f.write(new)


for layout in sorted(glob.glob(RES + '/layout/*.xml')):
    label_image_buttons(layout)


# Other art that a control with no word shows (see the top) carries a word from its name: its last
# part that says something (the one before it too where that part is short or names other art as
# well). The two numbered states of one control (x1/x2, x_1/x_2) share a word; a longer numbered
# series keeps its number.
GENERIC = {'IB', 'BTN', 'BUTTON', 'IMAGEBUTTON', 'ICON', 'BG', 'IMG', 'IMGE', 'IMAGE', 'LABLE', 'LABEL', 'ANNIU',
           'NEW', 'PRESS', 'PRESSED', 'NOPRESS', 'NOR', 'NORMAL', 'SELECT', 'SELECTED', 'CHECK', 'UNCHECK'}


def art_parts(name):
    series = re.sub(r'_?\d+$', '', name)
    if sum(re.sub(r'_?\d+$', '', other) == series for other in refs['drawable']) < 3:
        name = series
    parts = []
    for part in re.split(r'_+', name.upper()):
        if part and part not in GENERIC and part not in parts[-1:]:
            parts.append(part)
    return parts or [name.upper()]


parts = {name: art_parts(word_name) for name, word_name in worded.items()}
for name in sorted(worded):
    last = parts[name][-1]
    shared = {tuple(other) for other in parts.values() if other[-1] == last}
    word = last if len(last) >= 3 and len(shared) == 1 else ''.join(parts[name][-2:])
    if not held('drawable', name):
        said = [(re.findall(r'android:contentDescription="([^"@]+)"', tag) + [button_word(re.search(r'android:id="@\+id/(\w+)"', tag).group(1))])[0]
                for tag in swaps.get(name, ())]  # the words of the image buttons whose image it takes the place of
        word_png('%s/drawable-nodpi/%s.png' % (RES, name), colour(name), word, min([fits.get(name, 999)] + [word_width(w) for w in said]))


# An image view that the layout gives a word (android:contentDescription, as a drawer's handle that a
# user drags) carries that word, as an image button does.
for layout in sorted(glob.glob(RES + '/layout/*.xml')):
    for tag in re.findall(r'<ImageView\b[^>]*>', open(layout, encoding='utf-8').read()):
        src, said = re.search(r'android:src="@drawable/(\w+)"', tag), re.search(r'android:contentDescription="([^"@]+)"', tag)
        if src and said and not held('drawable', src.group(1)):
            word_png('%s/drawable-nodpi/%s.png' % (RES, src.group(1)), colour(src.group(1)), said.group(1), fit(tag))


for name, word in sorted(SHOWN.items()):
    if not held('drawable', name):
        word_png('%s/drawable-nodpi/%s.png' % (RES, name), colour(name), word)
for path, name in sorted(COVERS.items()):  # on the cover's own ground (its first pixel; a new cover: a colour by its book), in two lines at most (within the 48 pixels' height the covers had)
    old = open(path, 'rb').read() if os.path.exists(path) else b''
    at = old.find(b'IDAT')
    ground = list(zlib.decompress(old[at + 4:at + 4 + struct.unpack('>I', old[at - 4:at])[0]])[1:4]) if old else colour(name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    word_png(path, ground, name, word_width(name[:-(-len(name) // 2)]))
