package com.nokia.mid.impl.jms.core;

/**
 * Stand-in for the Series 40 runtime's downloaded application archive type. The program only
 * names it (napi.DownloadListener); it calls no member of it.
 */
public class JARFile {
}
