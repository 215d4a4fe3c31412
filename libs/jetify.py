#!/usr/bin/env python3
"""Jetifier stand-in: rewrites the android.support names in the class files under the given dirs
to their AndroidX names (as Gradle's Jetifier does for an aar built against the support library).
Only the annotations and the names below are mapped; any other android/support name is left as is and reported.
It rewrites the CONSTANT_Utf8 entries of each class's constant pool; the rest is copied as is."""
import os
import re
import struct
import sys

MAP = {
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
}
NAME = re.compile(rb'android/support/[A-Za-z0-9_/]+')
# Constant pool entry sizes after the tag byte, for every tag but Utf8 (1).
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
         18: 4, 19: 2, 20: 2}
unmapped = set()


def rename(match):
    name = match.group(0).decode()
    if name in MAP:
        return MAP[name].encode()
    if name.startswith('android/support/annotation/'):
        return ('androidx/annotation/' + name[len('android/support/annotation/'):]).encode()
    unmapped.add(name)
    return match.group(0)


def jetify(data):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = NAME.sub(rename, data[pos + 3:pos + 3 + length])
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            pos += 3 + length
        else:
            size = SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out)


for root_dir in sys.argv[1:]:
    for root, _, files in os.walk(root_dir):
        for f in files:
            if f.endswith('.class'):
                path = os.path.join(root, f)
                with open(path, 'rb') as fh:
                    data = fh.read()
                if b'android/support/' in data:
                    with open(path, 'wb') as fh:
                        fh.write(jetify(data))
for name in sorted(unmapped):
    print('jetify: left unmapped: ' + name, file=sys.stderr)
