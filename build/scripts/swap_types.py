#!/usr/bin/env python3
"""aapt v1 insists that attr be the package's first type (id 0x01), while the holders give that
number to anim (and 0x04 to attr). resources.py links with the two type numbers exchanged; this
module exchanges them back in everything the link wrote: R.txt and R.java (text) and, inside the
apk, resources.arsc and every compiled XML file (chunk formats of ResourceTypes.h)."""
import re
import struct
import zipfile

A, B = 0x01, 0x04  # the two type numbers exchanged, in package 0x7f


def swap_id(value):
    if value >> 24 == 0x7f and (value >> 16) & 0xff in (A, B):
        return (value & 0xff00ffff) | ((B if (value >> 16) & 0xff == A else A) << 16)
    return value


def swap_text(text):
    return re.sub(r"0x7f0[14][0-9a-fA-F]{4}", lambda m: f"0x{swap_id(int(m.group(0), 16)):08x}", text)


REFERENCES = (0x01, 0x02, 0x07, 0x08)  # Res_value types whose data is a resource id


def swap_value(buf, at):
    """Res_value at offset `at`: size(2) res0(1) dataType(1) data(4)."""
    if buf[at + 3] in REFERENCES:
        struct.pack_into("<I", buf, at + 4, swap_id(struct.unpack_from("<I", buf, at + 4)[0]))


def swap_word(buf, at):
    struct.pack_into("<I", buf, at, swap_id(struct.unpack_from("<I", buf, at)[0]))


def swap_arsc(buf):
    _, header_size, _ = struct.unpack_from("<HHI", buf, 0)
    at = header_size
    while at < len(buf):
        ctype, hsize, size = struct.unpack_from("<HHI", buf, at)
        if ctype == 0x0200:  # package
            swap_package(buf, at, hsize, size)
        at += size


def swap_package(buf, start, hsize, size):
    type_strings = struct.unpack_from("<I", buf, start + 8 + 4 + 256)[0]
    pool = start + type_strings  # exchange the type names at positions A-1 and B-1
    pool_hsize = struct.unpack_from("<H", buf, pool + 2)[0]
    offsets = pool + pool_hsize
    a, b = struct.unpack_from("<I", buf, offsets + 4 * (A - 1))[0], struct.unpack_from("<I", buf, offsets + 4 * (B - 1))[0]
    struct.pack_into("<I", buf, offsets + 4 * (A - 1), b)
    struct.pack_into("<I", buf, offsets + 4 * (B - 1), a)
    at = start + hsize
    while at < start + size:
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, at)
        if ctype in (0x0201, 0x0202):  # type, type spec: the id byte follows the chunk header
            if buf[at + 8] in (A, B):
                buf[at + 8] = B if buf[at + 8] == A else A
        if ctype == 0x0201:
            swap_type_chunk(buf, at, chsize)
        at += csize


def swap_type_chunk(buf, at, hsize):
    flags = buf[at + 9]
    count, entries_start = struct.unpack_from("<II", buf, at + 12)
    sparse = flags & 0x01
    for i in range(count):
        if sparse:
            offset = struct.unpack_from("<H", buf, at + hsize + 4 * i + 2)[0] * 4
        else:
            offset = struct.unpack_from("<I", buf, at + hsize + 4 * i)[0]
            if offset == 0xffffffff:
                continue
        entry = at + entries_start + offset
        esize, eflags = struct.unpack_from("<HH", buf, entry)
        if eflags & 0x0001:  # map entry: parent(4) count(4), then name(4) + Res_value(8) each
            swap_word(buf, entry + 8)
            n = struct.unpack_from("<I", buf, entry + 12)[0]
            for j in range(n):
                item = entry + esize + 12 * j
                swap_word(buf, item)
                swap_value(buf, item + 4)
        else:
            swap_value(buf, entry + esize)


def swap_xml(buf):
    if len(buf) < 8 or struct.unpack_from("<H", buf, 0)[0] != 0x0003:
        return False
    at = struct.unpack_from("<H", buf, 2)[0]
    while at < len(buf):
        ctype, hsize, size = struct.unpack_from("<HHI", buf, at)
        if ctype == 0x0180:  # resource map
            for i in range((size - hsize) // 4):
                swap_word(buf, at + hsize + 4 * i)
        elif ctype == 0x0102:  # start element: attrExt after the 16-byte node header
            ext = at + hsize
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(attr_count):
                swap_value(buf, ext + attr_start + attr_size * i + 12)
        elif ctype == 0x0104:  # CDATA: data(4) then Res_value
            swap_value(buf, at + hsize + 4)
        at += size
    return True


def swap_apk(path):
    with zipfile.ZipFile(path) as z:
        items = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(path, "w") as z:
        for info, data in items:
            if info.filename == "resources.arsc":
                data = bytearray(data)
                swap_arsc(data)
            elif info.filename.endswith(".xml") and not info.filename.startswith("res/raw"):
                data = bytearray(data)
                swap_xml(data)
            z.writestr(info, bytes(data))
