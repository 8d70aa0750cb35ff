package com.touchcomp.basementortools.tools.ftp;

public class ToolFTP {
}
