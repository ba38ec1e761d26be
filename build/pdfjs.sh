#!/usr/bin/env bash
# The guides' PDF viewer (ServiceGuideDetailsFragment: assets/pdf.js-VERSION-dist/web/viewer.html): the npm
# package pdfjs-dist at that VERSION, fetched with npm at build time (not committed), its viewer components
# laid out in OUT_DIR/pdf.js-VERSION-dist/{build,web}, beside the page in src/main/assets; android-res.sh
# packs OUT_DIR as assets too.
# usage: pdfjs.sh OUT_DIR VERSION
set -euo pipefail
out=$1/pdf.js-$2-dist
[ -f "$out/build/pdf.worker.min.js" ] && exit 0
command -v npm >/dev/null || { echo "npm not found: the PDF viewer needs the npm package pdfjs-dist" >&2; exit 1; }
tmp=$(mktemp -d)
(cd "$tmp" && npm pack --silent --prefer-offline "pdfjs-dist@$2" >/dev/null)
rm -rf "$out" && mkdir -p "$out"
tar xzf "$tmp/pdfjs-dist-$2.tgz" -C "$out" --strip-components=1 \
  package/LICENSE package/build/pdf.min.js package/build/pdf.worker.min.js \
  package/web/pdf_viewer.js package/web/pdf_viewer.css package/web/images
rm -rf "$tmp"
echo "pdfjs-dist $2: $out"
