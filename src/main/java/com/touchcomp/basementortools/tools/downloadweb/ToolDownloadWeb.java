package com.touchcomp.basementortools.tools.downloadweb;

public class ToolDownloadWeb {
}
