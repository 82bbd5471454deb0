#!/usr/bin/env bash
# Compiles the staged Kotlin sources (with the Java ones and R as references) into target/classes,
# before javac. $1 is the project's compile class path. The compiler runs in its own JVM: run
# inside Maven (kotlin-maven-plugin) it could not read the AARs' nested Java classes.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -n "$(find target/staged -name '*.kt' | head -1)" ] || exit 0
java -Xss8m -cp "$(printf '%s:' target/kotlinc/*.jar)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -module-name tyres-android -nowarn \
  -cp "$1" -d target/classes target/staged target/generated-sources/r
