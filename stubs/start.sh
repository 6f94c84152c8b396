#!/usr/bin/env bash
# Starts the feed stand-in, then the reader with it as HTTP proxy and the browser stand-in on PATH.
# c:/rss.txt and iexplore.log go in the project folder.
cd "$(dirname "$0")/.." || exit 1
mkdir -p c:
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath || exit 1
java stubs/FeedServer.java 8080 &
trap 'kill $!' EXIT
until (echo > /dev/tcp/127.0.0.1/8080) 2>/dev/null; do sleep 0.2; done
PATH="$PWD/stubs:$PATH" java -Dfile.encoding=UTF-8 -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080 \
    -cp "target/classes:$(cat target/classpath)" rss.Main
