package com.touchcomp.basementortools.tools.email;

public class ToolSendEmail {
}
