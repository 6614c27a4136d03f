#!/usr/bin/env python3
"""Merges library manifests into the app's manifest, as the Android build does.

Usage: merge-manifests.py APP_MANIFEST OUT_MANIFEST [LIBRARY_MANIFEST ...]
Adds the libraries' <uses-permission>/<uses-feature> and <application> children, unions the
<meta-data> of a component that several libraries declare, and resolves relative class names
against each library's package and ${applicationId} against the app's package.
"""
import sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", "http://schemas.android.com/tools")


def absolute(name, package):
    if name.startswith("."):
        return package + name
    if "." not in name:
        return package + "." + name
    return name


def main():
    app_path, out_path, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
    tree = ET.parse(app_path)
    root = tree.getroot()
    app_package = root.get("package")
    application = root.find("application")
    for child in application:
        if child.get(A + "name"):
            child.set(A + "name", absolute(child.get(A + "name"), app_package))
    known = {(c.tag, c.get(A + "name")): c for c in application}
    top_known = {(c.tag, c.get(A + "name")) for c in root}
    for lib in libs:
        lib_root = ET.parse(lib).getroot()
        lib_package = lib_root.get("package")
        for child in lib_root:
            if child.tag in ("uses-permission", "uses-feature", "permission") and child.get(A + "name"):
                name = child.get(A + "name").replace("${applicationId}", app_package)
                child.set(A + "name", name)
                if (child.tag, name) not in top_known:
                    top_known.add((child.tag, name))
                    root.insert(list(root).index(application), child)
        lib_app = lib_root.find("application")
        if lib_app is None:
            continue
        for child in lib_app:
            name = child.get(A + "name")
            if not name:
                continue
            name = absolute(name, lib_package)
            child.set(A + "name", name)
            for element in child.iter():
                for key, value in element.attrib.items():
                    if "${applicationId}" in value:
                        element.set(key, value.replace("${applicationId}", app_package))
            key = (child.tag, name)
            if key in known:
                existing = known[key]
                names = {m.get(A + "name") for m in existing.findall("meta-data")}
                for meta in child.findall("meta-data"):
                    if meta.get(A + "name") not in names:
                        existing.append(meta)
            else:
                known[key] = child
                application.append(child)
    tree.write(out_path, encoding="utf-8", xml_declaration=True)


if __name__ == "__main__":
    main()
