#!/usr/bin/env python3
"""Builds the app's SQLite database src/main/res/raw/musicbook_backup from src/main/sql/musicbook.sql.
Run by tools/android_build.py before aapt (and by hand: python3 tools/make_db.py from the project root).
The file is generated, not committed (.gitignore). MyDataBaseAdapter.open copies it to the SD card
when the copy there is missing or under 14240 bytes, so the result must be larger than that."""
import os, sqlite3, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SQL = os.path.join(ROOT, 'src/main/sql/musicbook.sql')
OUT = os.path.join(ROOT, 'src/main/res/raw/musicbook_backup')


def build(sql=SQL, out=OUT):
    tmp = out + '.tmp'
    if os.path.exists(tmp):
        os.remove(tmp)
    db = sqlite3.connect(tmp)
    db.executescript(open(sql, encoding='utf-8').read())
    db.commit()
    db.close()
    if os.path.getsize(tmp) <= 14240:
        sys.exit('musicbook_backup is too small: %d bytes' % os.path.getsize(tmp))
    os.replace(tmp, out)


if __name__ == '__main__':
    build()
