package com.app.webdroid.util

// Example: prints the licence for the JSON read from standard input.
fun main() = println(String(KeyProcessor.convertKeyToByte(System.`in`.readBytes().decodeToString())))
