# Fails when aapt gave any entry of the committed R.java another number than R.java holds.
import re, sys

def entries(path):
    found, cls = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and cls != 'styleable':
            found[cls + '.' + m.group(1)] = int(m.group(2), 0)
    return found

committed, packed = entries(sys.argv[1]), entries(sys.argv[2])
moved = [k for k in committed if packed.get(k) != committed[k]]
for k in moved:
    print('R.%s: R.java has 0x%08x, aapt gave %s' % (k, committed[k], packed.get(k) and hex(packed[k])))
sys.exit(1 if moved else 0)
