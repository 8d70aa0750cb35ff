package com.touchcomp.basementortools.tools.date;

/**
 * The date tools under another name (see ToolDate).
 */
public class TDate extends ToolDate {
}
