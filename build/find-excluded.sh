#!/usr/bin/env bash
# Finds the source files that don't compile yet and writes them to build/excluded.txt.
# It compiles what is left (Kotlin first, then Java, as the build does), moves each file
# with an error onto the list, and repeats until both compilers pass.
# Run after `mvn -o generate-sources` (it needs the AARs, R and the Maven cache). The errors of
# each round stay in target/fx/{kotlin,javac}.N.log.
set -uo pipefail
cd "$(dirname "$0")/.."
M=~/.m2/repository; K=$M/org/jetbrains/kotlin
KCP=$K/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar:$K/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar
KCP=$KCP:$K/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar
KCP=$KCP:$M/org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar
mvn -q -o dependency:build-classpath -DincludeScope=compile -Dmdep.outputFile=target/cp.txt >/dev/null
mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt >/dev/null
CP=$(cat target/cp.txt)$(printf ':%s' target/aar/*/classes.jar)
TCP=$(cat target/test-cp.txt)$(printf ':%s' target/aar/*/classes.jar)
W=target/fx; list=$W/excluded; rm -rf $W; mkdir -p $W; : > $list; n=0
while :; do
  n=$((n+1))
  rm -rf $W/src $W/k $W/j; mkdir -p $W/src $W/k $W/j
  { find src/main/java -type f; [ ! -d stubs ] || find stubs -type f \( -name '*.java' -o -name '*.kt' \); } | sort | comm -23 - <(sort -u $list) \
    | while IFS= read -r f; do r=${f#src/main/java/}; r=${r#stubs/}; mkdir -p "$W/src/$(dirname "$r")"; echo "$f" > "$W/src/$r.origin"; cp "$f" "$W/src/$r"; done
  origin() { while IFS= read -r p; do cat "$p.origin"; done; }
  java -Xss8m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
    -cp "$CP" -d $W/k $W/src target/generated-sources/r > $W/kotlin.log 2>&1
  cp $W/kotlin.log $W/kotlin.$n.log
  bad=$(grep -oE "^$W/src/[^:]+\.kt:[0-9]+:[0-9]+: error" $W/kotlin.log | cut -d: -f1 | sort -u | origin)
  if [ -z "$bad" ] && grep -q 'error:' $W/kotlin.log; then echo "kotlinc failed without a file:"; grep error: $W/kotlin.log | head; exit 1; fi
  if [ -z "$bad" ]; then
    find $W/src target/generated-sources/r -name '*.java' > $W/javafiles
    javac -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 --release 17 -cp "$CP:$W/k" -d $W/j @$W/javafiles > $W/javac.log 2>&1
    cp $W/javac.log $W/javac.$n.log
    bad=$(grep -oE "^$W/src/[^:]+\.java:[0-9]+: error" $W/javac.log | cut -d: -f1 | sort -u | origin)
    if [ -z "$bad" ] && grep -q 'error' $W/javac.log; then echo "javac failed without a file:"; grep error $W/javac.log | head; exit 1; fi
  fi
  [ -z "$bad" ] && break
  echo "$bad" >> $list; echo "excluded so far: $(sort -u $list | wc -l)"
done
# then the tests, against the main classes that compiled
while [ -d src/test/java ]; do
  n=$((n+1)); rm -rf $W/t; mkdir -p $W/t
  find src/test/java -name '*.java' | sort | comm -23 - <(sort -u $list) > $W/testfiles
  [ -s $W/testfiles ] || break
  javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -cp "$TCP:$W/k:$W/j" -d $W/t @$W/testfiles > $W/javac.$n.log 2>&1
  bad=$(grep -oE "^src/test/java/[^:]+\.java:[0-9]+: error" $W/javac.$n.log | cut -d: -f1 | sort -u)
  if [ -z "$bad" ] && grep -q 'error' $W/javac.$n.log; then echo "javac (tests) failed without a file:"; grep error $W/javac.$n.log | head; exit 1; fi
  [ -z "$bad" ] && break
  echo "$bad" >> $list; echo "excluded so far: $(sort -u $list | wc -l)"
done
{ echo "# Source files not yet in the build (they don't compile yet); build/find-excluded.sh finds them."; sort -u $list; } > build/excluded.txt
echo "done: $(($(wc -l < build/excluded.txt) - 1)) files excluded"
