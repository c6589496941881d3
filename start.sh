#!/usr/bin/env bash
# The start: runs an activity of the manifest under Robolectric and prints what its screen shows.
#   bash start.sh [ACTIVITY_CLASS] [URI]
cd "$(dirname "$0")" || exit 1
# native.dir: the java.library.path of the JVM surefire starts (its argLine), where the build puts libpxp_crypto.so
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dnative.dir="$PWD/target/native" \
  -Dstart.activity="${1:-app.pelvavo.ui.main.Activity}" -Dstart.uri="${2:-}" 2>&1 \
  | grep -E '^(== |text: |toast: |the activity finished|screenshot: )|ERROR|FAIL|Exception'
